/*
 * A broadcast receiver that posts one notification whose title is the app name and whose text is a
 * random entry from a string array. If picking the entry throws, the receiver posts a default
 * message instead. showNotification builds a notification that, when tapped, starts the splash
 * activity in a new task. On Android O and later it first creates a notification channel. A fixed
 * notify ID means each new notification replaces the previous one.
 */
package com.ellelix.valsarel.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import com.valsarel.freeskins.robuxclothes.R;
import com.ellelix.valsarel.Activities.ActivitySplash;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.Random;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

        try {
            String[] messages = context.getResources().getStringArray(
                    R.array.notification_message);

            Random random = new Random();
            // nextInt(length) returns a value from 0 to length minus 1; with 5 messages the index
            // is 0 to 4. An empty array makes nextInt throw, which the catch below handles.
            int index = random.nextInt(messages.length);

            showNotification(context, context.getString(R.string.app_name), messages[index]);

        } catch (Exception exception) {

            showNotification(context, context.getString(R.string.app_name), context.getString(R.string.default_notification));
        }

    }

    // Create Notification
    public static void showNotification(Context context, String contentTitle, String contentBody) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent resultIntent = new Intent(context, ActivitySplash.class);
        // NEW_TASK with CLEAR_TASK clears any existing task, so a tap opens the splash screen on a
        // fresh task.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int notificationId = 99;
        int notifyID = 93;
        PendingIntent resultPendingIntent;
        // Both branches use request code 99 and an immutable intent; before O it is also one-shot,
        // so it can be sent only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            resultPendingIntent = PendingIntent.getActivity(context, notificationId,
                    resultIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent = PendingIntent.getActivity(context, notificationId,
                    resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }

        // Channel ID and name are both derived from the app name; creating a channel again with an
        // existing ID does not add a second one.
        String channelID = context.getString(R.string.app_name) + "_channel";
        CharSequence name = context.getString(R.string.app_name) + "_channel";


        // This is for Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelID, name, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(context.getString(R.string.app_name));
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelID);
            builder.setContentTitle(contentTitle);
            builder.setContentText(contentBody);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setColor(ContextCompat.getColor(context, R.color.color_button));
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            builder.setAutoCancel(true);

            long[] vibrationPattern = {1000, 1000, 1000, 1000, 1000};
            builder.setVibrate(vibrationPattern);
            builder.setContentIntent(resultPendingIntent);

            builder.setSound(RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));


            Notification notification = builder.build();

            // The fixed ID 93 replaces an earlier notification from this method instead of
            // stacking a new one.
            notificationManager.notify(notifyID, notification);

        } else {

            // The channel ID given to the builder is ignored on versions before O, which have no
            // channels.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelID);
            builder.setContentTitle(contentTitle);
            builder.setContentText(contentBody);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setColor(ContextCompat.getColor(context, R.color.color_button));
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            // Pattern values alternate wait and vibrate times in milliseconds: wait 1 s, vibrate 1
            // s, wait 1 s, vibrate 1 s, wait 1 s.
            long[] vibrationPattern = {1000, 1000, 1000, 1000, 1000};
            builder.setVibrate(vibrationPattern);
            builder.setContentIntent(resultPendingIntent);

            builder.setSound(RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));


            Notification notification = builder.build();

            notificationManager.notify(notifyID, notification);

        }


    }

}
