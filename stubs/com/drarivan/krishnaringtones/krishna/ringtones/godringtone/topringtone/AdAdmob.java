/*
 * Stand-in for the app's ad layer. No ad network is reachable here: banners and interstitials
 * show nothing, and an interstitial hands straight on to its callback.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdAdmob {

    private static AdAdmob instance;

    public static AdAdmob getInstance() {
        if (instance == null) {
            instance = new AdAdmob();
        }
        return instance;
    }

    /** Shows no ad: the banner container stays empty. */
    public void loadAdmobBanner(Activity activity, LinearLayout bannerContainer) {
    }

    /** Shows no ad and goes on at once. */
    public void displayAdmobInterstitial(Activity activity, AdmobCallback callback) {
        callback.callbackCall();
    }

    public interface AdmobCallback {
        void callbackCall();
    }
}
