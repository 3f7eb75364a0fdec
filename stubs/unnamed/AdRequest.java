// Stand-in for the ad SDK's ad request and its builder.
package unnamed;

public class AdRequest {

    AdRequest() {
    }

    public static class AdRequestBuilder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
