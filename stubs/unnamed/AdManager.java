// Stand-in for the ad SDK's initialisation: keeps the app key, starts nothing.
package unnamed;

import android.content.Context;
import android.util.Log;

public class AdManager {

    private static String appKey;

    public static void initialize(Context context, String key) {
        appKey = key;
        Log.d("AdManager", "initialized with key " + appKey);
    }
}
