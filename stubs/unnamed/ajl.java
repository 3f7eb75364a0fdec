// Stand-in for the ad SDK's interstitial listener: callbacks do nothing unless overridden.
package unnamed;

public class ajl {

    /** Loaded. */
    public void b() {
    }

    /** Closed. */
    public void c() {
    }
}
