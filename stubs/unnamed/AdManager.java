// Stand-in for the ad SDK's initialisation: logs the app key, starts nothing.
package unnamed;

import android.content.Context;
import android.util.Log;

public class AdManager {

    public static void initialize(Context context, String key) {
        Log.d("AdManager", "initialized with key " + key);
    }
}
