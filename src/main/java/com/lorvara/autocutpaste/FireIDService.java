package com.lorvara.autocutpaste;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import unnamed.cxq;

/**
 * Runs whenever the instance token changes; logs it and passes "auto2.0" to cxq.
 */
public class FireIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String tocken= FirebaseInstanceId.a().c();
        Log.d("Not", "Token ["+ tocken +"]");
        cxq fcm= cxq.a();
        fcm.a("auto2.0");
    }

}
