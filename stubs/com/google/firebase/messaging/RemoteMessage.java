// Stand-in for Firebase's push message: built from a Bundle, the body under key "body"; a message
// without one carries data only and has no notification part.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    /** The notification, or null for a data-only message. */
    public Notification getNotification() {
        return data.containsKey("body") ? new Notification(data.getString("body")) : null;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
