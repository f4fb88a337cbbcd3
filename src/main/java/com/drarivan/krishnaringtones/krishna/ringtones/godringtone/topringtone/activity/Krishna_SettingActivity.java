/*
 * Builds the settings screen and handles its three buttons: back closes the activity, rate opens
 * the app's store page, and share sends the store link as plain text through a chooser.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.R;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.other.Krishna_AppUtility;

/**
 * Settings screen: back, rate the app on its store page, share the app.
 */
public class Krishna_SettingActivity extends Krishna_ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.krishnasound_setting);
        setClick(R.id.btnBack);
        setClick(R.id.rate);
        setClick(R.id.share);
    }

    @Override
    public void onClick(View view) {
        // The link is the store URL with the id taken from R.string.app_link; it is built on every
        // click, back included, and shared by the rate and share branches.
        String storeLink = "https://play.google.com/store/apps/details?id=" + getResStringBy(R.string.app_link);
        if (view.getId() == R.id.btnBack) {
            closeActivity();
        } else if (view.getId() == R.id.rate) {
            Krishna_AppUtility.openPlayStore(this, storeLink);
        } else if (view.getId() == R.id.share) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // The shared text is the shareapp string, a space, then the store link.
            sendIntent.putExtra(Intent.EXTRA_TEXT, getResStringBy(R.string.shareapp) + " " + storeLink);
            sendIntent.setType("text/plain");
            // The chooser lets the user pick the receiving app, titled "Choose".
            startActivity(Intent.createChooser(sendIntent, "Choose"));
        }
    }
}
