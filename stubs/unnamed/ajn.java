// Stand-in for the ad SDK's ad request and its builder.
package unnamed;

public class ajn {

    ajn() {
    }

    /** Builder. */
    public static class a {

        /** Build. */
        public ajn a() {
            return new ajn();
        }
    }
}
