// Stand-in for the ad configuration: the Facebook interstitial's placement id.
package unnamed;

public class AdConfig {

    public static final String placementId = "eraser_interstitial";
}
