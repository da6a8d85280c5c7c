/*
 * Checks the speed graph tab of HomeActivity. openGraphTab() builds the activity, pages to the
 * third tab and finds the SpeedGraphFragment, whose chart is read back through the LineChart stub,
 * which keeps data and axes but draws nothing. The charted samples come from the static
 * SpeedSamples histories. While the activity is resumed, a refresher thread updates the chart
 * about once a second, so the tests pause the activity to stop it. A stored photo list lets the
 * tab open without fetching one.
 */
package com.peldanor.internetspeedtest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdChoicesView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.peldanor.internetspeedtest.R;
import com.peldanor.internetspeedtest.activity.HomeActivity;
import com.peldanor.internetspeedtest.utils.PrefsStore;
import com.peldanor.internetspeedtest.utils.SpeedSamples;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GraphTabTest {
    private static final String PHOTOS = "[{\"title\":\"a\"},{\"title\":\"b\"}]";
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> home;

    @Before
    public void emptyHistory() {
        // The histories are static and outlive a single test, and DataServiceTest changes them
        // too, so each test starts from the same 300 zero samples.
        SpeedSamples.downloadHistory = new ArrayList<>(Collections.nCopies(300, 0L));
        SpeedSamples.uploadHistory = new ArrayList<>(Collections.nCopies(300, 0L));
    }

    private SpeedGraphFragment openGraphTab() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        ((ViewPager) home.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        // Lets the pager attach the page's fragment before the fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SpeedGraphFragment) {
                return (SpeedGraphFragment) fragment;
            }
        }
        throw new AssertionError("no Graph tab");
    }

    private static List<Entry> points(SpeedGraphFragment graph, int set) {
        // Data set 0 holds upload and data set 1 holds download, both in KB/s, as the numbers
        // checked below show.
        return ((LineDataSet) graph.lineChart.getData().getDataSets().get(set)).getValues();
    }

    private static String text(SpeedGraphFragment graph, int id) {
        return ((TextView) graph.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void chartShowsTheLastMinuteAndRefreshesEachSecondUntilPaused() throws Exception {
        PrefsStore.savePhotoJson(context, PHOTOS);
        // 300000 B/s is 300000 / 1024 = 292.97 KB/s of download, and 2000 * 1024 B/s is 2000 KB/s
        // of upload, both as the newest sample.
        SpeedSamples.downloadHistory.set(299, 300000L);
        SpeedSamples.uploadHistory.set(299, 2000L * 1024);
        SpeedSamples.currentDownload = 1536L;
        SpeedSamples.currentUpload = 1572864L;
        SpeedGraphFragment graph = openGraphTab();

        assertEquals(2, graph.lineChart.getData().getDataSets().size());
        // Only the newest 60 of the 300 samples are charted, at x values 0 to 59.
        assertEquals(60, points(graph, 0).size());
        assertEquals(2000f, points(graph, 0).get(59).getY(), 0.01f);
        assertEquals(292.97f, points(graph, 1).get(59).getY(), 0.01f);
        assertEquals(59f, points(graph, 1).get(59).getX(), 0f);

        SpeedSamples.downloadHistory.add(102400L);
        SpeedSamples.downloadHistory.remove(0);
        // The refresher runs on its own thread in real time, so the test sleeps past one period
        // and then runs the UI update it queued.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        // The new 100 KB/s sample is now the newest, and the earlier one has moved to x = 58.
        assertEquals(100f, points(graph, 1).get(59).getY(), 0.01f);
        assertEquals(292.97f, points(graph, 1).get(58).getY(), 0.01f);
        YAxis left = graph.lineChart.getAxisLeft();
        // The 2000 KB/s upload peak gives a maximum of 4096 and a limit line labelled with the
        // peak, 2000 / 1024 = 1.95 MB/s.
        assertEquals(4096f, left.getAxisMaximum(), 0f);
        assertEquals("1.95 MB/s", left.getLimitLines().get(0).getLabel());
        assertEquals("1 KB/s", text(graph, R.id.text_download));
        assertEquals("1.5 MB/s", text(graph, R.id.text_upload));
        IAxisValueFormatter seconds = graph.lineChart.getXAxis().getValueFormatter();
        // The labels count seconds back: 60 at the oldest point, 0 at the newest and 30 midway at
        // 29.5.
        assertEquals("60", seconds.getFormattedValue(0f, null));
        assertEquals("30", seconds.getFormattedValue(29.5f, null));
        assertEquals("0", seconds.getFormattedValue(59f, null));

        // Pausing must end the refresher thread and resuming must start a new one; the final pause
        // keeps it from outliving the test.
        Thread refresher = graph.speedThread;
        home.pause();
        refresher.join(3000);
        assertFalse(refresher.isAlive());
        home.resume();
        assertNotSame(refresher, graph.speedThread);
        assertTrue(graph.speedThread.isAlive());
        home.pause();
    }

    @Test
    public void peakPicksTheAxisMaximumAndTheLimitLabel() {
        PrefsStore.savePhotoJson(context, PHOTOS);
        SpeedGraphFragment graph = openGraphTab();
        // Stops the refresher so that only the direct refreshChart() calls below change the chart.
        home.pause();
        // Each step is a peak in KB/s, the expected left maximum and the expected label. The
        // maximum is a power of two with room above the peak, so 250 already gives 512 and 1000
        // gives 2048. Labels switch to MB/s from 1024 KB/s on, so 1536 gives 1.5 MB/s.
        Object[][] steps = {
                {200, 256f, "200 KB/s"}, {250, 512f, "250 KB/s"}, {800, 1024f, "800 KB/s"},
                {1000, 2048f, "1000 KB/s"}, {1536, 2048f, "1.5 MB/s"}, {3000, 4096f, "2.93 MB/s"},
                {5120, 8192f, "5 MB/s"}, {10240, 16384f, "10 MB/s"}, {20480, 32768f, "20 MB/s"}};
        for (Object[] step : steps) {
            // Index 280 lies inside the charted last 60 samples, 240 to 299.
            SpeedSamples.uploadHistory.set(280, (int) step[0] * 1024L);
            graph.refreshChart();
            YAxis left = graph.lineChart.getAxisLeft();
            assertEquals(step[1], left.getAxisMaximum());
            assertEquals(step[2], left.getLimitLines().get(0).getLabel());
            // The right axis shows the same range in MB/s: the left maximum divided by 1024.
            assertEquals((float) step[1] / 1024, graph.lineChart.getAxisRight().getAxisMaximum(), 0f);
        }
    }

    @Test
    public void graphTabBindsItsLoadedNativeAd() {
        PrefsStore.savePhotoJson(context, PHOTOS);
        SpeedGraphFragment graph = openGraphTab();
        LinearLayout container = graph.getView().findViewById(R.id.native_ad_container);
        assertTrue(container.getChildAt(0) instanceof AdChoicesView);
        assertEquals("Ad body", ((TextView) container.findViewById(R.id.native_ad_body)).getText().toString());
        home.pause();
    }

    @Test
    public void photoListResponseIsStoredAndReadBackWithoutAFetch() throws Exception {
        // An empty stored list and no network let the tab open without photos and without a fetch.
        PrefsStore.savePhotoJson(context, "");
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SpeedGraphFragment graph = openGraphTab();
        String photo = "{\"id\":\"%d\",\"title\":\"%s\",\"url_o\":\"u\",\"description\":{\"_content\":\"d\"}}";
        String response = "{\"stat\":\"ok\",\"photoset\":{\"photo\":[" + String.format(photo, 1, "A_B") + ","
                + String.format(photo, 2, "C_D") + "]}}";

        // A title without an underscore makes the whole response rejected, so nothing is stored.
        graph.new PhotoResponseHandler().onSuccess(200, null, response.replace("C_D", "C").getBytes());
        assertEquals("", PrefsStore.getPhotoJson(context));

        // Each title is split at the underscore into title and subtitle, so A_B gives A and B.
        graph.new PhotoResponseHandler().onSuccess(200, null, response.getBytes());
        JSONArray stored = new JSONArray(PrefsStore.getPhotoJson(context));
        assertEquals("A", stored.getJSONObject(0).getString("title"));
        assertEquals("B", stored.getJSONObject(0).getString("subtitle"));
        assertEquals("D", stored.getJSONObject(1).getString("subtitle"));

        // loadData() is expected to read the stored list back, giving both photos without a
        // network.
        graph.loadData();
        assertEquals(2, graph.photos.size());
        home.pause();
    }
}
