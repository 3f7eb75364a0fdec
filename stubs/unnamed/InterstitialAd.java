// Stand-in for the two ad SDKs' interstitials: never filled; the Facebook face reports the failure.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdListener;

import java.util.EnumSet;

public class InterstitialAd implements Ad {

    private static final String TAG = "InterstitialAd";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdCompletionListener listener;
    private InterstitialAdListener facebookListener;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public InterstitialAd(Context context, String placementId) {
        this.adUnitId = placementId;
    }

    /** Ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        a(adUnitId);
    }

    /** Load: the request fails on the main looper without a fill; no callback follows. */
    public void a(AdRequest request) {
        loading = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                Log.w(TAG, "Interstitial " + adUnitId + " failed to load: no fill");
            }
        });
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    /** Listener. */
    public void a(AdCompletionListener listener) {
        this.listener = listener;
    }

    public void setAdListener(AdCompletionListener listener) {
        a(listener);
    }

    /** Loaded? Never: no request is filled. */
    public boolean a() {
        return false;
    }

    public boolean isLoaded() {
        return a();
    }

    /** Loading? Only until the pending request fails. */
    public boolean b() {
        return loading;
    }

    public boolean isLoading() {
        return b();
    }

    /** Show: nothing is loaded, so nothing shows. */
    public void c() {
        Log.w(TAG, "Interstitial " + adUnitId + " not shown: not loaded");
    }

    public void show() {
        c();
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.facebookListener = listener;
    }

    /** Load: the listener's onError is posted to the main looper, never called from here. */
    public void loadAd(EnumSet<CacheFlag> flags) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                facebookListener.onError(InterstitialAd.this, new AdError());
            }
        });
    }
}
