// Stand-in for the StartApp SDK, which no registry here serves: only what the app calls.
// It shows no ad: each call is logged under the tag StartAppAd.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartAppAd";

    /**
     * The context is ignored, unlike the StartApp SDK.
     */
    public StartAppAd(Context context) {
    }

    public static void showSlider(Activity activity) {
        Log.i(TAG, "showSlider");
    }

    public void showAd() {
        Log.i(TAG, "showAd");
    }

    public void loadAd() {
        Log.i(TAG, "loadAd");
    }

    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }
}
