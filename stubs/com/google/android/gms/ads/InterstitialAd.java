// Stand-in for the Google ad SDK's interstitial: never filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The request fails on the main looper without a fill; no callback follows. */
    public void loadAd(AdRequest request) {
        loading = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                Log.w(TAG, "Interstitial " + adUnitId + " failed to load: no fill");
            }
        });
    }

    /** No request is ever filled, so the listener is never called. */
    public void setAdListener(AdListener listener) {
    }

    /** Never: no request is filled. */
    public boolean isLoaded() {
        return false;
    }

    /** Only until the pending request fails. */
    public boolean isLoading() {
        return loading;
    }

    /** Nothing is loaded, so nothing shows. */
    public void show() {
        Log.w(TAG, "Interstitial " + adUnitId + " not shown: not loaded");
    }
}
