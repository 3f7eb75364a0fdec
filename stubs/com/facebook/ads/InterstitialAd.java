// Stand-in for the Facebook ad SDK's interstitial: never filled; the listener hears of the failure.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

public class InterstitialAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void destroy() {
    }

    /** Never: no request is filled. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing shows. */
    public boolean show() {
        return false;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** The listener's onError is posted to the main looper, never called from here. */
    public void loadAd(EnumSet<CacheFlag> flags) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(InterstitialAd.this, new AdError());
            }
        });
    }
}
