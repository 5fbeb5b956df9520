/*
 * Start screen with four buttons and the app's ad setup. onCreate hides the action bar, builds the
 * store rating link from the package name, and wires all four buttons to the shared onClick. It
 * then starts both ad SDKs. An interstitial is requested at start and shown as soon as it loads;
 * if it fails to load, a StartApp ad is shown instead. The StartApp object also receives this
 * activity's back, resume and pause events.
 */
package com.telvovel.xrayapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.telvovel.xrayapp.code.Config;

public class MainActivity extends ActionBarActivity implements View.OnClickListener {
    Button btnScan;
    Button btnUse;
    Button btnRate;
    Button btnMore;
    private InterstitialAd interstitial;
    private StartAppAd startAppAd;
    String moreUrl = "https://play.google.com/store/apps/developer?id=example-developer";
    String rateUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        // Built at runtime so the link follows whatever package name the app is installed under.
        rateUrl = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        initControl();
        initAds();
    }

    private void initControl(){
        btnScan = (Button) findViewById(R.id.btnScan);
        btnScan.setOnClickListener(this);

        btnUse = (Button) findViewById(R.id.btnUse);
        btnUse.setOnClickListener(this);

        btnRate = (Button) findViewById(R.id.btnRate);
        btnRate.setOnClickListener(this);

        btnMore = (Button) findViewById(R.id.btnMore);
        btnMore.setOnClickListener(this);
    }

    private void initAds(){
        // Init runs first so that the StartAppAd created next and the slider are set up after the
        // SDK has its ids from Config.
        StartAppSDK.init(this, Config.StartappDevID, Config.StartAppID, false);
        startAppAd = new StartAppAd(this);
        StartAppAd.showSlider(this);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Config.AdmobFullBanner);
        interstitial.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // The interstitial is shown as soon as it loads. The else path repeats the failure
                // fallback: it shows a StartApp ad, then loads the next one.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    Log.e("Admob Customer","Load admob not loaded");
                    startAppAd.showAd();
                    startAppAd.loadAd();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Admob Customer","Load admob failed");
                startAppAd.showAd();
                startAppAd.loadAd();
            }

        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

    }
    @Override
    public void onBackPressed() {
        // Forwarded before super so the StartApp object sees the back press before the activity
        // finishes.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onClick(View v){
        // Stays null for any view id not listed, so clicks from other views start nothing.
        Intent intentForThis = null;
        switch (v.getId()){
            case R.id.btnScan:
                intentForThis = new Intent(getApplicationContext(), ElementsActivity.class);
                break;
            case R.id.btnUse:
                intentForThis = new Intent(getApplicationContext(), UseActivity.class);
                break;
            case R.id.btnRate:
                // Rate and More open their URLs with ACTION_VIEW, so the system chooses which app
                // handles the link.
                intentForThis = new Intent(Intent.ACTION_VIEW);
                intentForThis.setData(Uri.parse(rateUrl));
                break;
            case R.id.btnMore:
                intentForThis = new Intent(Intent.ACTION_VIEW);
                intentForThis.setData(Uri.parse(moreUrl));
                break;
        }
        if(intentForThis != null ) {
            startActivity(intentForThis);
        }
    }

}
