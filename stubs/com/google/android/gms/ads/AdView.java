// Stand-in for the ad SDK's banner view: never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private static final String TAG = "AdView";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The request is never filled, so the banner stays blank. */
    public void loadAd(AdRequest request) {
        Log.w(TAG, "Banner failed to load: no fill");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void destroy() {
        Log.d(TAG, "destroy");
    }
}
