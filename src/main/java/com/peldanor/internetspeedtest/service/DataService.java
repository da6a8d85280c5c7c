/*
 * Background service that samples traffic from onCreate until onDestroy through a self-reposting
 * TrafficSampleTask on the main looper. Each sample is the growth of the device-wide received and
 * sent byte totals since the previous one. It goes into the shared SpeedSamples, into two
 * preferences files keyed by period, and into an ongoing notification. onDestroy must clear the
 * handler, or the task would keep reposting itself.
 */
package com.peldanor.internetspeedtest.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.peldanor.internetspeedtest.R;
import com.peldanor.internetspeedtest.utils.PrefsUtils;
import com.peldanor.internetspeedtest.utils.SpeedSamples;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Samples the device's traffic once a second into SpeedSamples, adds it to today's and this
 * month's usage, and shows the current speed in a notification while the "notification" flag is
 * on.
 */
public class DataService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy; HomeSettingsTest expects a second HomeActivity not
     * to start the service while it is true.
     */
    public static boolean isRunning = false;
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "speed";
    /**
     * Bound to the main looper, so every sample and every SpeedSamples update runs on the UI
     * thread, one at a time.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Byte totals at the previous sample; the difference to the next totals is that second's
     * traffic.
     */
    private long lastReceived, lastSent;

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        // The baseline is taken here so the first sample, one second later, counts only traffic
        // since creation.
        lastReceived = TrafficStats.getTotalRxBytes();
        lastSent = TrafficStats.getTotalTxBytes();
        // Notification channels exist only from API 26, and a notification posted there must name
        // one; creating the same id again keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager().createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Speed", NotificationManager.IMPORTANCE_LOW));
        }
        // The first sample is one second out so that it covers a full interval.
        handler.postDelayed(new TrafficSampleTask(this), 1000L);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate again with a fresh baseline.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        // Removing every callback stops TrafficSampleTask, which would otherwise repost itself
        // forever.
        handler.removeCallbacksAndMessages(null);
        notificationManager().cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Takes one sample: the bytes since the last one are this second's speed.
     */
    void sample() {
        long received = TrafficStats.getTotalRxBytes();
        long sent = TrafficStats.getTotalTxBytes();
        // Example: a received total going from 10000 to 12048 gives a download of 2048, shown as 2
        // KB/s.
        long download = received - lastReceived;
        long upload = sent - lastSent;
        lastReceived = received;
        lastSent = sent;

        SpeedSamples.currentDownload = download;
        SpeedSamples.currentUpload = upload;
        // Adding and then removing index 0 keeps each history at 300 entries and drops the oldest.
        SpeedSamples.downloadHistory.add(download);
        SpeedSamples.downloadHistory.remove(0);
        SpeedSamples.uploadHistory.add(upload);
        SpeedSamples.uploadHistory.remove(0);

        // Both periods come from one Date, so a sample lands in the day and month of the same
        // instant.
        Date now = new Date();
        // SimpleDateFormat uses the default time zone, so the day and month roll over at local
        // midnight.
        addUsage("todaydata", new SimpleDateFormat("yyyy-MM-dd").format(now), download, upload);
        addUsage("monthdata", new SimpleDateFormat("yyyy-MM").format(now), download, upload);
        showSpeed(download, upload);
    }

    /**
     * Adds to the usage of one period, starting over when the stored period is another.
     */
    private void addUsage(String file, String period, long download, long upload) {
        SharedPreferences usage = getSharedPreferences(file, Context.MODE_PRIVATE);
        // A stored period that differs, including after a reset empties the file, restarts both
        // totals.
        boolean samePeriod = period.equals(usage.getString("period", ""));
        // Example: a stored download of 500 for the same period plus 100 gives 600; for a new
        // period it gives 100.
        usage.edit()
                .putString("period", period)
                .putLong("download", (samePeriod ? usage.getLong("download", 0) : 0) + download)
                .putLong("upload", (samePeriod ? usage.getLong("upload", 0) : 0) + upload)
                .apply();
    }

    private void showSpeed(long download, long upload) {
        // The flag is read on every sample, so switching it off removes the notification within
        // about a second.
        if (!PrefsUtils.getBoolean(this, "notification")) {
            notificationManager().cancel(NOTIFICATION_ID);
            return;
        }
        // Notifying with the same id replaces the previous notification; setOnlyAlertOnce keeps
        // the updates after the first silent.
        notificationManager().notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Download: " + SpeedSamples.format(download) + "/s  Upload: "
                        + SpeedSamples.format(upload) + "/s")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build());
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
