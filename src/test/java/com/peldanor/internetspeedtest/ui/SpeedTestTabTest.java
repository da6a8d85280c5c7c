/*
 * Runs the speed test tab of HomeActivity against a local SpeedTestServer. The RotateValues
 * fragment is found among the activity's fragments. awaitEnd() alternates short real-time sleeps
 * with main-looper runs until the test ends with its retry button shown. Each server is opened in
 * try-with-resources, so its port is closed before the next test. The checks read the result and
 * status views and count toasts.
 */
package com.peldanor.internetspeedtest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldanor.internetspeedtest.R;
import com.peldanor.internetspeedtest.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import speedtestserver.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestTabTest {
    /** The second server of the app's list; nothing answers on the first. */
    private static final int SERVER_PORT = 28182;

    private static RotateValues openSpeedTestTab() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RotateValues) {
                return awaitEnd((RotateValues) fragment);
            }
        }
        throw new AssertionError("no Speed Test tab");
    }

    /** Runs the UI updates until the test shows its retry button. */
    private static RotateValues awaitEnd(RotateValues tab) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 s, so a run that never ends fails on the Try Again
        // check instead of hanging.
        for (int i = 0; i < 400 && tab.retryButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Try Again", tab.retryButton.getText().toString());
        return tab;
    }

    private static String text(RotateValues tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void testFindsTheAnsweringServerAndShowsDownloadAndUploadInMbps() throws Exception {
        try (SpeedTestServer server = new SpeedTestServer(SERVER_PORT)) {
            RotateValues tab = openSpeedTestTab();
            assertEquals(View.VISIBLE, tab.resultLayout.getVisibility());
            assertEquals(View.GONE, tab.statusText.getVisibility());
            // Results are plain numbers in Mbps, and the speed view keeps the last measured phase,
            // upload.
            assertTrue(Double.parseDouble(text(tab, R.id.download_text)) > 0);
            assertTrue(Double.parseDouble(text(tab, R.id.upload_text)) > 0);
            assertEquals(text(tab, R.id.upload_text), text(tab, R.id.speed_text));
            assertEquals("Mbps", text(tab, R.id.unit_text));
            assertEquals("Upload", text(tab, R.id.test_type_text));
            assertEquals(0, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void withoutNetworkOrServerItSaysNoConnectionAndTryAgainRunsAgain() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the test is expected to end at once, with a No Connection toast
        // and no results.
        shadowOf(cm).setActiveNetworkInfo(null);
        RotateValues tab = openSpeedTestTab();
        assertEquals("No Connection...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tab.resultLayout.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        tab.retryButton.performClick();
        // Retry hides itself at once and the run restarts; with the network back but no server
        // listening, it ends with a second toast.
        assertEquals(View.GONE, tab.retryButton.getVisibility());
        awaitEnd(tab);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.GONE, tab.resultLayout.getVisibility());

        try (SpeedTestServer server = new SpeedTestServer(SERVER_PORT)) {
            tab.retryButton.performClick();
            awaitEnd(tab);
            assertEquals(View.VISIBLE, tab.resultLayout.getVisibility());
            // A successful run adds no toast, so the count stays at 2.
            assertEquals(2, ShadowToast.shownToastCount());
        }
    }
}
