/*
 * Starts the two push-messaging services under Robolectric with hand-built intents and checks
 * their effects through shadows: the notification posted by the message service, with the screen
 * its tap opens, and the lines the token service logs. Each service is built, created and sent a
 * single start command, so each check covers what one delivery does.
 */
package com.lorvara.autocutpaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FireServicesTest {

    /** A push message posts notification 1410 with the body; its tap opens Splash. */
    @Test
    public void messagePostsNotificationThatOpensSplash() {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(app, FireMsgService.class).putExtra("body", "Hello there");
        // The start command uses flags 0 and start id 1; the second message uses id 2.
        Robolectric.buildService(FireMsgService.class, push).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both messages post under id 1410, so reading that id after the second message returns
        // the notification that replaced the first.
        Notification n = shadowOf(nm).getNotification(1410);
        assertEquals("Message", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello there", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(2131492864, n.getSmallIcon().getResId());
        // The shadow hands back the intent the PendingIntent wraps, so the test can check both its
        // target and its flags.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // A data-only message has no notification part: it posts the notification with no text.
        Intent data = new Intent(app, FireMsgService.class).putExtra("score", "3");
        Robolectric.buildService(FireMsgService.class, data).create().startCommand(0, 2);
        n = shadowOf(nm).getNotification(1410);
        assertEquals("Message", n.extras.getString(Notification.EXTRA_TITLE));
        assertNull(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** A token refresh logs the token under "Not" and subscribes topic "auto2.0". */
    @Test
    public void tokenRefreshLogsTokenAndSubscribesTopic() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(FireIDService.class, new Intent(app, FireIDService.class)).create().startCommand(0, 1);

        // Exactly one line is logged under the tag "Not".
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Not");
        assertEquals(1, logs.size());
        // The expected token is read from FirebaseInstanceId when the assertion runs, so it is
        // whatever that call returns here.
        assertEquals("Token [" + FirebaseInstanceId.getInstance().getToken() + "]", logs.get(0).msg);
        assertEquals("Subscribed to topic auto2.0", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
    }
}
