// Stand-in for the StartApp SDK, which no registry here serves: only what the app calls.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public final class StartAppSDK {
    /**
     * Only logs, setting nothing up.
     */
    public static void init(Context context, String devId, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + devId + " " + appId);
    }
}
