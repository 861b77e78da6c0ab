/*
 * Handles incoming Firebase push messages. The "body" data field is parsed as JSON for type, url
 * and title, and moveActivity turns these into an Intent. Because isCurrentActionMainActivity
 * returns false, each parsed push posts a system notification whose tap opens SplashActivity with
 * kind, type and url extras, rather than targeting MainActivity directly.
 */
package com.norvivio.nissan_service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norvivio.nissan_service.activity_service.MainActivity;
import com.norvivio.nissan_service.activity_service.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFcmListenerService extends FirebaseMessagingService {

    public static final String MainActivity = "com.norvivio.nissan_service.activity_service.MainActivity";
    private Context mContext;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        mContext = getApplicationContext();

        Log.d("MyFcmListenerService ", message.getData().get("body"));

        JSONObject obj = null;
        String type = "";
        String url = "";
        String title = "";

        try {
            // Keys missing from the JSON leave their value as the empty string; if the body is not
            // valid JSON, the exception is swallowed and no notification is shown.
            obj = new JSONObject(message.getData().get("body"));
            if (obj.has("type"))
                type = obj.getString("type");
            if (obj.has("url"))
                url = obj.getString("url");
            if (obj.has("title"))
                title = obj.getString("title");

            moveActivity(type, url, title);
            Log.d("MyFcmListenerService", message.getData().get("body"));


       } catch (JSONException e1) {
        }
    }

    public void moveActivity( String type, String url, String title) {

        // The first branch builds an Intent for MainActivity with the same extras and passes it to
        // startActivity; only the else branch builds a notification.
        if( isCurrentActionMainActivity()) {
            // push받은 Activity가 이미 실행되어 있다면 해당 Activity에 intent전달
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("kind", "push");
            intent.putExtra("type", type);
            intent.putExtra("url", url);

            startActivity(intent);
        } else {
            // Activity가 실행되어 있지 않다면 SplashActivity에 이동후 Intent 전달
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("kind", "push");
            // When the JSON lacked these keys, the extras hold "" rather than being absent.
            intent.putExtra("type", type);
            intent.putExtra("url", url);

            // FLAG_ONE_SHOT lets the pending intent fire only once; a second tap on the same
            // notification does nothing. FLAG_UPDATE_CURRENT gives it this push's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 65110944 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            // The title appears only in the notification and is not put into the Intent;
            // setAutoCancel removes the notification once it is tapped.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(getNotificationIcon())
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo))
                    .setContentTitle(title)
                    .setContentText("")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            builder.setColor(0xc01621);

            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // In Android's pattern format this waits 1000 ms, vibrates 500 ms, pauses 1000 ms,
            // then vibrates 500 ms.
            long[] vibrate = {1000, 500, 1000, 500};
            builder.setVibrate(vibrate);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Because the notification id is fixed, each new push replaces the previous
            // notification instead of adding another one.
            notificationManager.notify(17051745, builder.build());
        }
    }

    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_logo : R.drawable.ic_logo;
    }

    private boolean isCurrentActionMainActivity() {
        return false;
    }
}
