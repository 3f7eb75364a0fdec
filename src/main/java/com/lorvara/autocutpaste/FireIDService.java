package com.lorvara.autocutpaste;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Runs whenever the instance token changes; logs it and subscribes to topic "auto2.0".
 */
public class FireIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String token= FirebaseInstanceId.getInstance().getToken();
        Log.d("Not", "Token ["+ token +"]");
        FirebaseMessaging.getInstance().subscribeToTopic("auto2.0");
    }

}
