// Stand-in for Firebase messaging's topic subscriptions: keeps and logs topics, no server.
package unnamed;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class cxq {

    private static final cxq INSTANCE = new cxq();

    private final Set<String> topics = new LinkedHashSet<>();

    /** The instance. */
    public static cxq a() {
        return INSTANCE;
    }

    /** Subscribe to a topic. */
    public void a(String topic) {
        topics.add(topic);
        Log.d("cxq", "Subscribed to topic " + topic);
    }
}
