// Stand-in for the ad SDK's interstitial: never loads an ad.
package unnamed;

import android.content.Context;
import android.util.Log;

public class ajr {

    private static final String TAG = "ajr";

    private String adUnitId;
    private ajl listener;

    public ajr(Context context) {
    }

    /** Ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Load: the request is never filled, so no callback follows. */
    public void a(ajn request) {
        Log.w(TAG, "Interstitial " + adUnitId + " failed to load: no fill");
    }

    /** Listener. */
    public void a(ajl listener) {
        this.listener = listener;
    }

    /** Loaded? Never: no request is filled. */
    public boolean a() {
        return false;
    }

    /** Show: nothing is loaded, so nothing shows. */
    public void c() {
        Log.w(TAG, "Interstitial " + adUnitId + " not shown: not loaded");
    }
}
