// Stand-in for the ad SDK's interstitial listener: callbacks do nothing unless overridden.
package unnamed;

public class AdCompletionListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
