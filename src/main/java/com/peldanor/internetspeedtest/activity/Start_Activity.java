/*
 * Entry screen. onCreate sets up push notifications, asks for storage and camera permissions when
 * neither is granted, passes the policy texts to a d_2 instance, and loads a native and an
 * interstitial ad. It then wires the start and rate buttons. Each phase sits in its own try block,
 * and failures are ignored. Helper classes share this activity's state: BackPressResetTask clears
 * exitPending, StartNativeAdListener compares against nativeAd, and StartButtonListener and
 * StartInterstitialAdListener show and reload interstitialAd. A back press exits only when a
 * second press follows within two seconds.
 */
package com.peldanor.internetspeedtest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.peldanor.internetspeedtest.AdConfig;
import com.peldanor.internetspeedtest.R;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import g.a.a.a.d_2;

public class Start_Activity extends AppCompatActivity {
    ImageView startButton, rateButton;
    /**
     * Set to this at the start of onCreate; hasPermissions and requestPermissions read these
     * fields, so they must be assigned first.
     */
    private Context context;
    private Activity activity;
    NativeAd nativeAd;
    private LinearLayout adView;
    private LinearLayout adContainer;

    /**
     * Stays null if an earlier step in onCreate's ad block throws, which StartButtonListener
     * checks before showing it.
     */
    InterstitialAd interstitialAd;
    /**
     * True only between a first back press and the BackPressResetTask run two seconds later; while
     * true, the next back press exits.
     */
    boolean exitPending = false;

    /**
     * True as soon as either permission is granted, so a request is made only when neither
     * permission passes.
     */
    private boolean hasPermissions() {
        String[] permissions = new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
        };

        int storageStatus = ContextCompat.checkSelfPermission(this.context, permissions[0]);
        int cameraStatus = ContextCompat.checkSelfPermission(this.context, permissions[1]);

        return (storageStatus == PackageManager.PERMISSION_GRANTED || cameraStatus == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Replacing nativeAd before loading makes StartNativeAdListener ignore callbacks from any
     * earlier ad object.
     */
    private void loadNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, AdConfig.nativePlacementId);

        // Set a listener to get notified when the ad was loaded.
        nativeAd.setAdListener(new StartNativeAdListener(this));

        // Request an ad
        nativeAd.loadAd();


    }

    private void requestPermissions() {
        String[] permissions = new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
        };

        // Request code 1 is the one onRequestPermissionsResult matches. Both permissions go in one
        // request, so grantResults comes back in this array's order.
        ActivityCompat.requestPermissions(this.activity, permissions, 1);
    }

    /**
     * Builds a d_2 with two identical address strings and a PolicyListener. It passes the policy
     * paragraphs in the order written, then two color ints, the text "Terms of Service" and a
     * template string with {accept}, {terms} and {privacy} markers, and finally calls b(). An
     * IOException or any other exception is absorbed by the try block in onCreate.
     */
    private void showPrivacyPolicy() throws IOException {
        d_2 privacyDialog = new d_2(this, "https://policy-pages.example/privacy-policy.html", "https://policy-pages.example/privacy-policy.html");

        privacyDialog.a(new PolicyListener(this));

        privacyDialog.a("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
        privacyDialog.a("Protecting your privacy is important to us. We hope the following statement will help you understand how app deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
        privacyDialog.a("1. Your prior permission.");
        privacyDialog.a("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
        privacyDialog.a("3. By requests from public and governmental authorities.");
        privacyDialog.a("2. Ad Networks and Cross Promotion Ads\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or share any of your personal identification information to display ads.");
        privacyDialog.a("Privacy Policy Changes.");
        privacyDialog.a("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");


        privacyDialog.b(Color.parseColor("#222222"));
        privacyDialog.a(ContextCompat.getColor(this, R.color.colorAccent));
        privacyDialog.c("Terms of Service");
        privacyDialog.b("If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.");
        privacyDialog.b();
    }

    /**
     * Returns true only when an active network exists and reports both available and connected. No
     * active network, a disconnected one or any exception gives false.
     */
    public boolean isNetworkAvailable()
    {
        try {        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Example: presses at 0 ms and 1500 ms exit, since the reset posted at 0 ms has not run
        // yet. Presses at 0 ms and 2500 ms show the toast twice and stay on screen.
        if (this.exitPending) {
            super.onBackPressed();
        } else {
            this.exitPending = true;
            Toast.makeText(Start_Activity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // new Handler() binds to the calling thread's looper, the main thread here, so the
            // reset runs on the UI thread.
            new Handler().postDelayed(new BackPressResetTask(this), 2000L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.start_activity);
        this.context = this;
        this.activity = this;
        try {
            // Failures in push setup are ignored, so the rest of onCreate continues;
            // inFocusDisplaying asks for a notification even while the app is in the foreground.
            OneSignal.Builder pushBuilder = OneSignal.startInit(this);
            pushBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
            pushBuilder.a(true);
            pushBuilder.init();
        } catch (Exception ignored) {
        }

        // The request is skipped on API 21 and below, and whenever hasPermissions finds either
        // permission already granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !hasPermissions()) {
            requestPermissions();
        }

        // One try covers the policy dialog and both ads. An exception in any step skips the steps
        // after it, leaving nativeAd or interstitialAd unset.
        try {
            showPrivacyPolicy();
            loadNativeAd();
            interstitialAd = new InterstitialAd(this, AdConfig.interstitialPlacementId);
            interstitialAd.loadAd();
            interstitialAd.setAdListener(new StartInterstitialAdListener(this));



        } catch (Exception ignored){

        }

        startButton=(ImageView) findViewById(R.id.btn_start);
        rateButton=(ImageView) findViewById(R.id.btn_rateus);

        // Both listeners hold this activity and read its fields at click time, so they see the ad
        // and network state as of the tap.
        startButton.setOnClickListener(new StartButtonListener(this));
        rateButton.setOnClickListener(new RateButtonListener(this));



    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Matches the request code used in requestPermissions; index 0 of grantResults is storage
        // and index 1 is camera, following that array.
        if(requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                int cameraPermissionStatus = grantResults[1];

            }
        }

    }

    /**
     * Called from StartNativeAdListener only when the loaded ad is still the current nativeAd;
     * unregistering first clears any earlier view binding before the registration at the end.
     */
    void showNativeAd(NativeAd nativeAd) {

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, adContainer, false);
        adContainer.addView(adView);
        // Index 0 places the AdChoices view ahead of the ad unit added just before it.
        adContainer.addView(new AdChoicesView(this, nativeAd, true), 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = (AdIconView) findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) findViewById(R.id.native_ad_sponsored_label);

        Button nativeAdCallToAction = (Button) findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);


    }

}
