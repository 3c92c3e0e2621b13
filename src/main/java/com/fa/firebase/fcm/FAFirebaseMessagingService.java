/*
 * Base messaging service that forwards each incoming Firebase Cloud Messaging message unchanged to
 * handleMessage, which every concrete subclass must implement.
 */
package com.fa.firebase.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public abstract class FAFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        handleMessage(remoteMessage);
    }

    protected abstract void handleMessage(RemoteMessage remoteMessage);

}
