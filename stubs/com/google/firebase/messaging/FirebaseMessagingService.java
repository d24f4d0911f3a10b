/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (see RemoteMessage.java for
 * why push messaging is a stand-in): a plain Service whose callbacks the app overrides and tests
 * call.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {}

    public void onNewToken(String token) {}

    public void onDeletedMessages() {}

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
