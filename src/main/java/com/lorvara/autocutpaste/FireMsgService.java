package com.lorvara.autocutpaste;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FireMsgService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Any message posts a notification that opens Splash; CLEAR_TOP reuses an existing Splash
        // in the task. A data-only message has no notification part, so no text.
        Intent intent = new Intent(this,Splash.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // One-shot intent: the notification opens Splash at most once.
        PendingIntent i = PendingIntent.getActivity(this,1410, intent,PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher).setContentTitle("Message").setContentText(remoteMessage.getNotification() == null ? null : remoteMessage.getNotification().getBody()).setAutoCancel(true).setContentIntent(i);
        NotificationManager manager=( NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 1410, so each new message replaces the previous notification.
        manager.notify(1410,builder.build());
    }
}
