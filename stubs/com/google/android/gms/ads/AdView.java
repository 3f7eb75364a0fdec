// Stand-in for the ad SDK's banner view: never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import unnamed.ajn;

public class AdView extends View {

    private static final String TAG = "AdView";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Load: the request is never filled, so the banner stays blank. */
    public void a(ajn request) {
        Log.w(TAG, "Banner failed to load: no fill");
    }

    /** Resume. */
    public void a() {
        Log.d(TAG, "resume");
    }

    /** Pause. */
    public void b() {
        Log.d(TAG, "pause");
    }

    /** Destroy. */
    public void c() {
        Log.d(TAG, "destroy");
    }
}
