/*
 * Everything runs inside one Robolectric method. The activity is built first so its server list
 * can be read, the server is opened in try-with-resources so it closes when printing ends, and
 * print walks the view tree depth first.
 */
package com.peldanor.internetspeedtest;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldanor.internetspeedtest.activity.Start_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import speedtestserver.SpeedTestServer;

/**
 * The start command, not a test (see the README): starts the stand-in speed-test server on the
 * listed port, launches Start_Activity under Robolectric, runs its looper and prints what the
 * screen and its terms dialog show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {

    @Test
    public void launch() throws Exception {
        Start_Activity activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
        // Index 1 picks the second configured server, so the array needs at least two entries or
        // this throws.
        String server = activity.getResources().getStringArray(R.array.speed_test_servers)[1];
        try (SpeedTestServer ignored = new SpeedTestServer(Uri.parse(server).getPort())) {
            // Idling runs everything queued on the main looper, such as posted UI updates, while
            // the server is up.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Speed-test stand-in server on " + server);
            System.out.println("Screen:");
            print(activity.findViewById(android.R.id.content), "  ");
            // Returns the last android.app.AlertDialog shown; the prints below expect one to
            // exist.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            System.out.println(shadowOf(dialog).getMessage());
            System.out.println("[" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "] ["
                    + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]");
        }
    }

    private static void print(View view, String indent) {
        // Views without an id print none; the others print their resource entry name after "#".
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // TextView subclasses such as Button also print their text in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // Each level is indented two more spaces, and children print in index order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
