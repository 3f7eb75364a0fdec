// Stand-in for the Facebook ad SDK's interstitial listener (obfuscated callback names).
package com.facebook.ads;

public interface InterstitialAdListener {

    void onError(Ad ad, AdError adError);

    /** Loaded. */
    void a(Ad ad);

    /** Clicked. */
    void b(Ad ad);

    /** Impression logged. */
    void c(Ad ad);

    /** Displayed. */
    void d(Ad ad);

    /** Dismissed. */
    void e(Ad ad);
}
