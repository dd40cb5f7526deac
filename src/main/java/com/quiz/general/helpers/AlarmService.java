/*
 * Schedules a broadcast through AlarmManager that repeats once a day, and AlarmReceiver turns each
 * broadcast into a notification that opens HomeActivity when tapped.
 */
package com.quiz.general.helpers;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.quiz.general.HomeActivity;
import com.quiz.general.R;

// A daily reminder to play, scheduled on the first run
public class AlarmService {

    private static final String CHANNEL = "reminder";

    private Context context;

    public AlarmService(Context context) {
        this.context = context;
    }

    public void startAlarm() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with the same explicit intent yields the same PendingIntent, so calling
        // startAlarm again replaces the alarm instead of adding a second one; FLAG_IMMUTABLE is
        // required from Android 12.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        // Fires first one day after the call, then every day; RTC_WAKEUP wakes the device, and the
        // system may shift the exact time to batch alarms.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android 8; creating one again with the same id each time
            // does no harm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            PendingIntent openHome = PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity.class), PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                    .setSmallIcon(android.R.drawable.ic_popup_reminder)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.reminder_text))
                    .setContentIntent(openHome)
                    .setAutoCancel(true);
            // The fixed id 1 makes a new reminder replace one that is still showing rather than
            // stack beside it.
            notificationManager.notify(1, builder.build());
        }
    }
}
