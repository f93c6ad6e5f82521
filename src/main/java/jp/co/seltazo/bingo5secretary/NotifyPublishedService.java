/*
 * Receives Firebase Cloud Messaging messages and turns them into system notifications that open
 * the app. A data payload is treated as a publication notice on the published channel and also
 * saves a flag through AppEasyDB. A notification payload is shown on the information channel. Both
 * paths go through notifyUser, which clears this app's notifications and posts a single one under
 * a fixed id.
 */
package jp.co.seltazo.bingo5secretary;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import jp.co.seltazo.lotonumutility.AppEasyDB;

public class NotifyPublishedService extends FirebaseMessagingService {

    /**
     * Set in onCreate, before any message callback uses it.
     */
    NotificationManager notificationManager;
    ProjectUtil prjUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = getSystemService(NotificationManager.class);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The two payload parts are handled independently. A message carrying both posts twice,
        // and the second post replaces the first because notifyUser cancels everything before
        // posting.
        if(remoteMessage.getData().size() > 0) {
            // If the data has no message key, message is null and the notification shows no text.
            String message =  remoteMessage.getData().get("message");
            notifyPublished(message);
        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null){
            notifyUser(notification.getBody(), getString(R.string.notification_channel_information));
        }
    }

    public void notifyPublished(String message) {
        notifyUser(message, getString(R.string.notification_channel_published));

        // Sets isInterstitialTerminate on a new AppEasyDB and saves it, so each publication notice
        // also stores this flag for other code to read.
        AppEasyDB appEasyDB = new AppEasyDB();
        appEasyDB.isInterstitialTerminate = true;
        appEasyDB.save();
    }

    private void notifyUser(String message, String channelId) {
        // The intent opens SplashActivity_ as the app's main entry. NEW_TASK is needed because a
        // service has no task of its own, and FLAG_IMMUTABLE is required for PendingIntents on
        // Android 12 and later.
        Intent notifyIntent = new Intent(this, SplashActivity_.class);
        notifyIntent.setAction(Intent.ACTION_MAIN);
        notifyIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent notifyPendingIntent = PendingIntent
                .getActivity(this, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setTicker(message)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(notifyPendingIntent)
                .setAutoCancel(true);

        Notification notification = notifyBuilder.build();

        // Clearing everything first and reusing R.string.app_name as the id keeps at most one
        // notification from this service visible.
        notificationManager.cancelAll();
        notificationManager.notify(R.string.app_name, notification);
    }
}
