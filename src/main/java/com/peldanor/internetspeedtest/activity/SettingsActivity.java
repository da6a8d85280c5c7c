/*
 * Settings screen. onCreate inflates the layout, requests a native ad while ignoring any failure,
 * then setupViews wires the toolbar back action, the notification toggle row and the reset row.
 * SettingsNativeAdListener calls showNativeAd only when the loaded ad is still the one held in
 * nativeAd. showNativeAd inflates the ad unit into its container and binds the ad's text. The
 * package-private nativeAd and notificationSwitch fields are shared with those listener classes.
 */
package com.peldanor.internetspeedtest.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.peldanor.internetspeedtest.AdConfig;
import com.peldanor.internetspeedtest.R;
import com.peldanor.internetspeedtest.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity {

    Toolbar toolbar;
    RelativeLayout notificationLayout,resetLayout;
    /**
     * Package-private so NotificationToggleListener can swap its background after each toggle.
     */
    ImageView notificationSwitch;
    /**
     * SettingsNativeAdListener compares a loaded ad with this reference, so callbacks from an ad
     * object that has since been replaced are ignored.
     */
    NativeAd nativeAd;
    private LinearLayout adView;
    private LinearLayout adContainer;

    /**
     * Each call replaces nativeAd before loading, so only the latest request can reach
     * showNativeAd.
     */
    private void loadNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, AdConfig.nativePlacementId);

        // Set a listener to get notified when the ad was loaded.
        nativeAd.setAdListener(new SettingsNativeAdListener(this));

        // Request an ad
        nativeAd.loadAd();


    }
    /**
     * Must run after setContentView, because every lookup targets the activity_setting layout.
     */
    public void setupViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Valid only after setSupportActionBar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Setting");
        // The navigation icon finishes through SettingsBackListener, which sets RESULT_OK first.
        toolbar.setNavigationOnClickListener(new SettingsBackListener(this));

        notificationLayout = (RelativeLayout) findViewById(R.id.lout_notification);
        resetLayout = (RelativeLayout) findViewById(R.id.lout_reset);
        notificationSwitch = (ImageView) this.findViewById(R.id.ivnotification);

        // The initial switch image mirrors the stored preference; NotificationToggleListener keeps
        // it in step afterwards.
        if(PrefsUtils.getBoolean(getApplicationContext(),"notification")) {
            notificationSwitch.setBackgroundResource(R.drawable.iv_switch_on);
        }else {
            notificationSwitch.setBackgroundResource(R.drawable.iv_switch_off);

        }
        notificationLayout.setOnClickListener(new NotificationToggleListener(this));
        resetLayout.setOnClickListener(new ResetClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Ad setup errors are swallowed so setupViews still runs.
        try {
            loadNativeAd();


        }catch (Exception ignored){

        }
        setupViews();

    }


    /**
     * Unregistering first drops any earlier view binding for this ad before the new layout is
     * registered at the end.
     */
    void showNativeAd(NativeAd nativeAd) {

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
         adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, adContainer, false);
        adContainer.addView(adView);
        // Added at index 0 after adView, so the AdChoices view comes first in the container, ahead
        // of the ad unit.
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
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
