/*
 * Checks the per-second traffic sampling of DataService and how its results reach the screens.
 * Traffic counters are set through the shadow TrafficStats, and nextSecond() advances one second
 * of main-looper time. The static SpeedSamples fields, the todaydata and monthdata preference
 * files and the posted notifications are then read back. Usage is read from the download key, with
 * -1 when it is absent. The last test writes usage directly, opens HomeActivity and resets the
 * usage from SettingsActivity.
 */
package com.peldanor.internetspeedtest.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.peldanor.internetspeedtest.R;
import com.peldanor.internetspeedtest.activity.HomeActivity;
import com.peldanor.internetspeedtest.activity.SettingsActivity;
import com.peldanor.internetspeedtest.utils.PrefsUtils;
import com.peldanor.internetspeedtest.utils.SpeedSamples;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Advancing the paused main looper by one second lets the service's per-second sampling run
     * once.
     */
    private static void nextSecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static long last(List<Long> history) {
        return history.get(history.size() - 1);
    }

    private long usage(String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong("download", -1);
    }

    private String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void eachSecondTrafficBecomesTheSpeedTheHistoryAndTheUsage() {
        ShadowTrafficStats.setTotalRxBytes(1000);
        ShadowTrafficStats.setTotalTxBytes(500);
        // A stored period far in the past with a large count: the expected 3000 below shows that
        // the old count is dropped, not added to.
        context.getSharedPreferences("todaydata", Context.MODE_PRIVATE).edit().putString("period", "1999-01-01").putLong("download", 99999).commit();
        ServiceController<DataService> service = Robolectric.buildService(DataService.class).create().startCommand(0, 1);
        assertTrue(DataService.isRunning);

        // Worked case: download is 4000 - 1000 = 3000 B in that second, and upload is 1500 - 500 =
        // 1000 B.
        ShadowTrafficStats.setTotalRxBytes(4000);
        ShadowTrafficStats.setTotalTxBytes(1500);
        nextSecond();
        assertEquals(3000L, (long) SpeedSamples.currentDownload);
        assertEquals(1000L, (long) SpeedSamples.currentUpload);
        // The histories keep a fixed 300 samples, so a new sample pushes the oldest out and the
        // newest sits last.
        assertEquals(300, SpeedSamples.downloadHistory.size());
        assertEquals(300, SpeedSamples.uploadHistory.size());
        assertEquals(3000L, last(SpeedSamples.downloadHistory));
        assertEquals(1000L, last(SpeedSamples.uploadHistory));
        assertEquals(3000L, usage("todaydata"));
        assertEquals(3000L, usage("monthdata"));

        // Only rx moves: 5000 - 4000 = 1000 B this second, and both usage totals grow to 3000 +
        // 1000 = 4000.
        ShadowTrafficStats.setTotalRxBytes(5000);
        nextSecond();
        assertEquals(1000L, last(SpeedSamples.downloadHistory));
        assertEquals(4000L, usage("todaydata"));
        assertEquals(4000L, usage("monthdata"));

        service.destroy();
        // The static running flag is expected to follow the service's lifetime.
        assertFalse(DataService.isRunning);
    }

    @Test
    public void speedNotificationShowsOnlyWhileTheFlagIsOn() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PrefsUtils.putBoolean(context, "notification", true);
        // The service is only created, not started, yet the test expects the per-second sampling
        // and the notification to run.
        ServiceController<DataService> service = Robolectric.buildService(DataService.class).create();
        ShadowTrafficStats.setTotalRxBytes(2048);
        nextSecond();
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertTrue(shadowOf(shown.get(0)).getContentText().toString().startsWith("Download: "));

        // With the flag off, the next tick is expected to remove the notification, not merely stop
        // updating it.
        PrefsUtils.putBoolean(context, "notification", false);
        nextSecond();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        service.destroy();
    }

    @Test
    public void historyTabShowsStoredUsageAndZeroAfterReset() {
        SharedPreferences today = context.getSharedPreferences("todaydata", Context.MODE_PRIVATE);
        today.edit().putLong("download", 1536).putLong("upload", 512).commit();
        // 3 << 20 is 3 MiB and 1 << 20 is 1 MiB, so the month total 4 MiB shows as 4 MB; today
        // 1536 B shows as 1.5 KB and 1536 + 512 = 2048 B as 2 KB.
        context.getSharedPreferences("monthdata", Context.MODE_PRIVATE).edit().putLong("download", 3 << 20).putLong("upload", 1 << 20).commit();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertEquals("Today download: 1.5 KB", text(home, R.id.today_download));
        assertEquals("Today total: 2 KB", text(home, R.id.today_total));
        assertEquals("This month upload: 1 MB", text(home, R.id.month_upload));
        assertEquals("This month total: 4 MB", text(home, R.id.month_total));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Reset asks for confirmation, and the positive button of the latest dialog performs it.
        settings.findViewById(R.id.lout_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and resuming the home screen makes it read the stored usage again, which is now
        // zero.
        controller.pause().resume();
        assertEquals("Today download: 0 B", text(home, R.id.today_download));
        assertEquals("This month total: 0 B", text(home, R.id.month_total));
    }
}
