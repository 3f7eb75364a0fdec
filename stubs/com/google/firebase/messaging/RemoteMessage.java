// Stand-in for Firebase's push message: built from a Bundle, the body under key "body".
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    /** The notification. */
    public Notification a() {
        return new Notification(data.getString("body"));
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        /** The body. */
        public String a() {
            return body;
        }
    }
}
