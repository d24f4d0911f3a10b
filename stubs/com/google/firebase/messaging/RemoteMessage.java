/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging).
 * Push delivery needs Google's servers and the Google Play services app, absent under
 * Robolectric, and the library is not served; so push messaging is a plain stand-in. Tests build
 * messages with the Builder and hand them to the service's onMessageReceived.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String to;
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(String to, Map<String, String> data, Notification notification) {
        this.to = to;
        this.data = Collections.unmodifiableMap(data);
        this.notification = notification;
    }

    public String getTo() { return to; }
    public Map<String, String> getData() { return data; }
    public Notification getNotification() { return notification; }

    @Override public String toString() { return "RemoteMessage{data=" + data + (notification == null ? "" : ", notification=" + notification.getTitle()) + "}"; }

    public static class Notification {
        private final String title;
        private final String body;

        /**
         * Public here; the real Notification cannot be built by apps.
         */
        public Notification(String title, String body) { this.title = title; this.body = body; }

        public String getTitle() { return title; }
        public String getBody() { return body; }
    }

    public static class Builder {
        private final String to;
        private final Map<String, String> data = new LinkedHashMap<>();
        private Notification notification;

        public Builder(String to) { this.to = to; }
        public Builder addData(String key, String value) { data.put(key, value); return this; }
        public Builder setData(Map<String, String> more) { data.clear(); data.putAll(more); return this; }
        /** Stand-in addition: the notification part a message from the console would carry. */
        public Builder setNotification(String title, String body) { notification = new Notification(title, body); return this; }
        public RemoteMessage build() { return new RemoteMessage(to, new LinkedHashMap<>(data), notification); }
    }
}
