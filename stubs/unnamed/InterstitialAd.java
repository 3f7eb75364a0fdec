// Stand-in for the Facebook ad SDK's interstitial: never filled; the listener hears of the failure.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdListener;

import java.util.EnumSet;

public class InterstitialAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener facebookListener;

    public InterstitialAd(Context context, String placementId) {
    }

    /** Destroy. */
    public void a() {
    }

    /** Loaded? Never: no request is filled. */
    public boolean b() {
        return false;
    }

    /** Show: nothing is loaded, so nothing shows. */
    public void c() {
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
