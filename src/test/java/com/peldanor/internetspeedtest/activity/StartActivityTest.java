/*
 * Drives the start screen through Robolectric: each test builds and sets up the activity, then
 * acts on a button, the back key or a dialog. It then checks dialogs, toasts, started intents and
 * whether the activity is finishing. The ad stubs post their loads to the main looper, so a step
 * that depends on a load or on posted work runs the looper with idle() first. Network state is
 * changed through the shadow ConnectivityManager, and the back test advances the looper's clock
 * instead of sleeping.
 */
package com.peldanor.internetspeedtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.peldanor.internetspeedtest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * setup() takes the activity through create, start and resume; the tests expect the stub ads
     * to be loaded right after it returns.
     */
    private static Start_Activity launch() {
        return Robolectric.buildActivity(Start_Activity.class).setup().get();
    }

    /**
     * Runs every task posted to the main looper up to the current clock, such as a stub ad load or
     * work queued by a dialog click.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsTermsAndAsksForPermissionsAndCancelCloses() {
        Start_Activity activity = launch();

        assertTrue(activity.findViewById(R.id.btn_start) != null);
        // The permission request is expected with request code 1, read from the shadow's record of
        // the last request.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Terms of Service", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message.startsWith("We DO NOT collect"));
        // Checks section order: the numbered permission item must come before the policy-changes
        // paragraph.
        assertTrue(message.indexOf("1. Your prior permission.") < message.indexOf("Privacy Policy Changes."));
        assertTrue(message.endsWith("If you click on Accept, you acknowledge that it makes the content present and all the content"
                + " of our Terms of Service and implies that you have read our Privacy Policy."));

        // Declining the terms is expected to close the activity once the posted work has run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startShowsLoadedInterstitialThenHomeOpensAtOnceWhileTheNextLoads() {
        Start_Activity activity = launch();
        assertTrue(activity.interstitialAd.isAdLoaded());

        // First press with a loaded ad: the stub show() clears its loaded flag and reports display
        // and dismissal at once, and Home starts without animation.
        activity.startButton.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, home.getFlags());
        // The next load is only posted, so the ad stays unloaded until the looper runs.
        assertFalse(activity.interstitialAd.isAdLoaded());

        // Second press with no loaded ad still starts Home straight away.
        activity.startButton.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle();
        assertTrue(activity.interstitialAd.isAdLoaded());
    }

    @Test
    public void startWithoutNetworkShowsDialogWhoseOkCloses() {
        Start_Activity activity = launch();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the test makes the activity see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);

        activity.startButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet...", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() {
        Start_Activity activity = launch();
        activity.rateButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.peldanor.internetspeedtest", intent.getDataString());
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithin2000Ms() {
        Start_Activity activity = launch();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Advancing exactly 2000 ms puts the next press outside the window, so it counts as a
        // first press again; only the third, immediate press finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadedNativeAdIsBoundIntoItsContainer() {
        Start_Activity activity = launch();
        LinearLayout container = activity.findViewById(R.id.native_ad_container);
        // Child 0 is the AdChoices view and child 1 holds the title view, whose text is the stub's
        // fixed advertiser name.
        assertTrue(container.getChildAt(0) instanceof AdChoicesView);
        assertEquals(R.id.native_ad_title, container.getChildAt(1).findViewById(R.id.native_ad_title).getId());
        assertEquals("Advertiser", ((TextView) activity.findViewById(R.id.native_ad_title)).getText().toString());
    }
}
