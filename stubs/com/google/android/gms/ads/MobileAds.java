// Stand-in for the Google ad SDK's initialisation: logs the app id, starts nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String appId) {
        Log.d("MobileAds", "initialized with app id " + appId);
    }
}
