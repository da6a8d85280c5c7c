/*
 * Robolectric tests of HomeActivity and SettingsActivity: tabs and pager fragments, starting
 * DataService only when not running, the interstitial before settings, the notification switch,
 * the reset dialog, the up arrow and the native ad. Each test builds its own activities with
 * setup(), which runs them through create, start and resume. Static fields such as
 * DataService.isRunning are not reset between tests, so the tests that depend on them set them
 * explicitly.
 */
package com.peldanor.internetspeedtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;

import com.facebook.ads.AdChoicesView;
import com.google.android.material.tabs.TabLayout;
import com.peldanor.internetspeedtest.R;
import com.peldanor.internetspeedtest.service.DataService;
import com.peldanor.internetspeedtest.ui.HistoryFragment;
import com.peldanor.internetspeedtest.ui.RotateValues;
import com.peldanor.internetspeedtest.ui.SpeedGraphFragment;
import com.peldanor.internetspeedtest.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so views and listeners
     * exist before any click.
     */
    private static SettingsActivity openSettings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static int switchImage(SettingsActivity settings) {
        // getCreatedFromResId gives the drawable resource the background was loaded from, so tests
        // compare resource ids rather than drawables.
        return shadowOf(settings.notificationSwitch.getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeShowsNameAndTabsAndStartsDataService() {
        // isRunning is static and outlives earlier tests, so it is cleared before expecting
        // HomeActivity to start the service.
        DataService.isRunning = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals("Internet Speed Test", ((TextView) home.findViewById(R.id.tv_tital)).getText().toString());
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Speed Test", tabs.getTabAt(0).getText().toString());
        assertEquals("History", tabs.getTabAt(1).getText().toString());
        assertEquals("Graph", tabs.getTabAt(2).getText().toString());
        FragmentPagerAdapter adapter = home.pagerAdapter;
        assertTrue(adapter.getItem(0) instanceof RotateValues);
        assertTrue(adapter.getItem(1) instanceof HistoryFragment);
        assertTrue(adapter.getItem(2) instanceof SpeedGraphFragment);
        // Returns the first recorded startService intent and removes it from the queue.
        Intent service = shadowOf(home).getNextStartedService();
        assertEquals(DataService.class.getName(), service.getComponent().getClassName());
        // With the flag set, a second HomeActivity must not start the service; the flag is cleared
        // right after so that later tests see false.
        DataService.isRunning = true;
        HomeActivity second = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DataService.isRunning = false;
        assertEquals(null, shadowOf(second).getNextStartedService());

        // Back on the home screen must finish the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsOpensAfterALoadedInterstitialElseDirectly() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The interstitial is already loaded after setup, so the first menu click takes the ad
        // path.
        assertTrue(home.interstitialAd.isAdLoaded());

        shadowOf(home).clickMenuItem(R.id.menu_setting);
        // Showing the ad uses it up, so isAdLoaded turns false, and SettingsActivity must still be
        // started.
        assertFalse(home.interstitialAd.isAdLoaded());
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The second click has no loaded ad and must open settings directly.
        shadowOf(home).clickMenuItem(R.id.menu_setting);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationSwitchFlipsTheStoredFlagAndIsShownOnReopening() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsActivity settings = openSettings();
        // The flag is absent and reads false, so the switch starts off.
        assertEquals(R.drawable.iv_switch_off, switchImage(settings));

        settings.findViewById(R.id.lout_notification).performClick();
        assertTrue(PrefsUtils.getBoolean(context, "notification"));
        assertEquals(R.drawable.iv_switch_on, switchImage(settings));
        // A newly opened SettingsActivity shows the stored flag, so it outlives the first
        // instance.
        assertEquals(R.drawable.iv_switch_on, switchImage(openSettings()));

        settings.findViewById(R.id.lout_notification).performClick();
        assertFalse(PrefsUtils.getBoolean(context, "notification"));
        assertEquals(R.drawable.iv_switch_off, switchImage(settings));
    }

    @Test
    public void resetAsksAndYesEmptiesUsageWhileNoKeepsIt() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences today = context.getSharedPreferences("todaydata", Context.MODE_PRIVATE);
        SharedPreferences month = context.getSharedPreferences("monthdata", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the values are in place before SettingsActivity opens.
        today.edit().putLong("download", 5).commit();
        month.edit().putLong("download", 7).commit();
        SettingsActivity settings = openSettings();

        settings.findViewById(R.id.lout_reset).performClick();
        // The cast to the androidx AlertDialog must match the dialog SettingsActivity shows, or it
        // throws.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("All data will be removed!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button must leave the files alone; idling the looper lets any posted work
        // finish before the check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, today.getLong("download", 0));

        settings.findViewById(R.id.lout_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button both files must hold no keys at all, not just zeros, and a
        // toast must confirm it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(today.getAll().isEmpty());
        assertTrue(month.getAll().isEmpty());
        assertEquals("Data Removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upArrowSetsResultAndCloses() {
        SettingsActivity settings = openSettings();
        // The up arrow has no id of its own, so the toolbar's ImageButton children are clicked
        // instead.
        for (int i = 0; i < settings.toolbar.getChildCount(); i++) {
            View child = settings.toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        // The activity must set RESULT_OK as well as finish.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsBindsItsLoadedNativeAd() {
        // The ad loads during setup, so binding has already happened when the container is read.
        LinearLayout container = openSettings().findViewById(R.id.native_ad_container);
        // The AdChoicesView must be the container's first child, ahead of the rest of the ad
        // layout.
        assertTrue(container.getChildAt(0) instanceof AdChoicesView);
        assertEquals("Install", ((TextView) container.findViewById(R.id.native_ad_call_to_action)).getText().toString());
    }
}
