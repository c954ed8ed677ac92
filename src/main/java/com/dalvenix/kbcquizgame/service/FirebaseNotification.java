/*
 * Receives Firebase Cloud Messaging pushes, turns each into a system notification, and stores
 * every refreshed registration token in a static holder. Title and body come from the notification
 * payload when there is one, otherwise from the data map's title and body keys, and an optional
 * image key is downloaded and shown as a big picture. On Android 8.0 and later the channel is
 * created before posting, and every notification uses id 1, so a new one replaces any previous one
 * still shown.
 */
package com.dalvenix.kbcquizgame.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.dalvenix.kbcquizgame.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import androidx.core.app.NotificationCompat;
import unnamed.NotificationTokenHolder;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseNotification extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        RemoteMessage.Notification notification = message.getNotification(); // null for a data-only message
        showNotification(
                notification != null ? notification.getTitle() : message.getData().get("title"),
                notification != null ? notification.getBody() : message.getData().get("body"),
                message.getData().get("image"));
    }


    //Override this method to get the token
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Stored statically so other code can read the latest token; each new token overwrites the
        // previous one.
        NotificationTokenHolder.token = token;
    }

    public final void showNotification(String title, String message, String bigImageUrl) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,
                getResources().getString(R.string.notification_channel_id));
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset its light, vibration or
            // importance, so these settings only take effect the first time.
            NotificationChannel mNotificationChannel = new NotificationChannel(
                    getResources().getString(R.string.notification_channel_id),
                    getResources().getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);

            // sets a custom light color for the notification.
            mNotificationChannel.enableLights(true);
            mNotificationChannel.setLightColor(Color.RED);
            // enables vibration for the notification.
            mNotificationChannel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds, starting with a 100 ms
            // wait, then 200 ms of vibration, then 300 ms off.
            mNotificationChannel.setVibrationPattern(new long[]{100, 200, 300});

            mNotificationManager.createNotificationChannel(mNotificationChannel);

        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        mBuilder.setContentTitle(title);
        mBuilder.setContentText(message);
        mBuilder.setSmallIcon(R.drawable.ic_help);
        // On Android 8.0 and later the channel's sound setting is used instead of this one.
        mBuilder.setSound(soundUri);
        mBuilder.setAutoCancel(true);//To dismiss on click

        if (bigImageUrl != null) {
            // The download blocks, so the notification is posted only after it finishes or fails;
            // a failed download yields a null bitmap, which is still set on the style and as the
            // large icon.
            Bitmap bitmap = downloadBitmap(bigImageUrl);
            NotificationCompat.BigPictureStyle notificationStyle = new NotificationCompat.BigPictureStyle();
            notificationStyle.bigPicture(bitmap);
            // A null big large icon hides the large icon while the notification is expanded, so
            // the image does not appear twice.
            notificationStyle.bigLargeIcon(null);
            mBuilder.setStyle(notificationStyle);
            mBuilder.setLargeIcon(bitmap);
        }
        mNotificationManager.notify(1, mBuilder.build());
    }

    //Download bigImage
    public Bitmap downloadBitmap(String imageUrl) {
        try {
            URL url = new URL(imageUrl);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream and the finally block then disconnects, whether
            // decoding succeeds or throws; decodeStream returns null for data it cannot decode.
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
