/* Stand-in for Firebase Cloud Messaging (served, but it needs a FirebaseApp and AndroidX): a push message read from the extras of the
 * intent that delivers it ("from", and "title"/"body" when it carries a notification). */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data != null ? data : new Bundle();
    }

    public String getFrom() {
        return data.getString("from");
    }

    public Notification getNotification() {
        if (data.getString("title") == null && data.getString("body") == null) {
            return null;
        }
        return new Notification(data.getString("title"), data.getString("body"));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
