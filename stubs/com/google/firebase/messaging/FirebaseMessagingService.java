// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging); only the members this app calls: onMessageReceived(RemoteMessage), onBind.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A plain Service that never receives anything by itself: nothing in this stand-in talks to
 * Firebase. A subclass overrides {@link #onMessageReceived}; a test may call it directly with a
 * {@link RemoteMessage} it builds.
 */
public class FirebaseMessagingService extends Service {

    /** Called for each data message. Does nothing unless overridden. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Not a bound service. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
