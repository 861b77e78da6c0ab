// Stand-in for Firebase Cloud Messaging (not served here): a plain service whose
// onMessageReceived a run or a test calls with a RemoteMessage, as the FCM client would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
