// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
// It loads through an AdView that is never shown; show() logs instead of showing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private final AdView mAdView;

    public InterstitialAd(Context context) {
        mAdView = new AdView(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdView.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        mAdView.setAdListener(adListener);
    }

    public void loadAd(AdRequest adRequest) {
        mAdView.loadAd(adRequest);
    }

    public boolean isLoaded() {
        return mAdView.isLoaded();
    }

    /**
     * Only logs; the SDK would open a full-screen ad here.
     */
    public void show() {
        Log.i("InterstitialAd", "show");
    }
}
