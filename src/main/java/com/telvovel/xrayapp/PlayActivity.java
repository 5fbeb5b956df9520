/*
 * Shows the chosen x-ray drawable, scrolls it vertically as the device tilts, and sweeps a laser
 * image up and down over it. onCreate reads the drawable id, measures the screen and both bitmaps
 * to find how far each may scroll, then starts a thread that posts a message about every 2 ms to a
 * main-thread Handler. onSensorChanged only stores a tilt state; on each tick the Handler moves
 * the laser two pixels and the x-ray one pixel by that state. The accelerometer is registered in
 * onResume and released in onPause.
 */
package com.telvovel.xrayapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.Display;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.telvovel.xrayapp.code.Config;

public class PlayActivity extends ActionBarActivity implements SensorEventListener{
    ImageView imgXray;
    ImageView imgLazer;
    String sensor_pos = "stop";
    String direction_lazer = "up";
    /**
     * scroll_position has the opposite sign to the x-ray view's scroll: it rises when scrollBy
     * gets -1. scroll_position_lazer has the same sign as the laser view's scroll.
     */
    int scroll_position = 0;
    int scroll_position_lazer = 0;
    float limit;
    float limit_lazer;
    Handler mHandler;
    Thread mThread;
    int screen_width;
    int screen_height;
    int imageId;
    AdView adView;
    private Sensor mAccelerometer;
    private SensorManager mSensorManager;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_play);
        initAds();
        mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Defaults to 0 when the extra is absent. Callers must pass a valid drawable id, because
        // the next lines load it and cast it to BitmapDrawable.
        imageId = getIntent().getIntExtra(Config.NAME_ELEMENT,0);
        imgXray = (ImageView) findViewById(R.id.imgXray);
        imgLazer = (ImageView) findViewById(R.id.imgLazer);
        imgXray.setImageDrawable(getResources().getDrawable(imageId));
        Display display = getWindowManager().getDefaultDisplay();
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            screen_width = size.x;
            screen_height = size.y;
        } else {
            screen_width = display.getWidth();
            screen_height = display.getHeight();
        }

        Bitmap b = ((BitmapDrawable)imgXray.getDrawable()).getBitmap();
        int w = b.getWidth();
        int h = b.getHeight();

        // Half the bitmap's height when scaled to screen width, minus half the screen height,
        // which is how far the image reaches past the screen on each side. Example: a 1080x1920
        // screen and a 540x1600 bitmap give 1080/540*1600/2 = 1600, minus 960, so limit = 640.
        // screen_height / 2 is integer division.
        limit = Math.abs((float)screen_width / w * h /2 - screen_height / 2);
        Bitmap bLazer = ((BitmapDrawable)imgLazer.getDrawable()).getBitmap();
        int wLazer = bLazer.getWidth();
        int hLazer = bLazer.getHeight();
        limit_lazer = Math.abs((float)screen_width / wLazer * hLazer /2 - screen_height / 2);
        // Moves the laser up and down between its limits and scrolls the x-ray image by tilt
        mHandler = new Handler(){
            public void handleMessage(Message msg){
                // Bounds are checked before the move, so the laser can pass a limit by up to 2 px.
                // With limit_lazer 641 it steps from 640 to 642, then flips to down on the next
                // tick.
                if(scroll_position_lazer <= -limit_lazer){
                    direction_lazer = "up";
                }
                if(scroll_position_lazer >= limit_lazer){
                    direction_lazer = "down";
                }
                int moveLazer = 2;
                if(direction_lazer.equals("up")){
                    imgLazer.scrollBy(0,moveLazer);
                    scroll_position_lazer+=moveLazer;
                }else if(direction_lazer.equals("down")){
                    imgLazer.scrollBy(0,-moveLazer);
                    scroll_position_lazer-=moveLazer;
                }

                if(sensor_pos.equals("up")){
                    // This check also runs before the move, so the x-ray offset can end at limit +
                    // 1. In the stop state the x-ray does not move.
                    if(scroll_position <= limit) {
                        imgXray.scrollBy(0, -1);
                        scroll_position++;
                    }

                }else if(sensor_pos.equals("down")){
                    if(scroll_position >= -limit) {
                        imgXray.scrollBy(0, 1);
                        scroll_position--;
                    }
                }

            }
        };

        // This thread only paces ticks about every 2 ms, until onDestroy interrupts it. The Handler
        // was created on the main thread, so all view and field updates run there.
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true){
                    mHandler.sendEmptyMessage(0);
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        // If the interrupt arrives outside sleep, the interrupted flag stays set
                        // and the next sleep throws at once, so the loop still ends.
                        return;
                    }
                }
            }
        });
        mThread.start();
    }

    private void initAds() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Config.AdmobBanner);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                LinearLayout lnrBanner = (LinearLayout) findViewById(R.id.lnrBanner) ;
                if (lnrBanner != null && lnrBanner.getChildCount() <=0){
                    lnrBanner.addView(adView);
                }
            }
        });
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSensorManager.registerListener(this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once unregistered, sensor_pos keeps its last value, and the tick thread keeps running
        // until onDestroy.
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mThread.interrupt();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the accelerometer's x-axis reading in m/s². Above 1 sets up and below -0.5
        // sets down. Anything in between, such as 0.3, stops the x-ray.
        if(event.values[0] > 1){
            sensor_pos = "up";
        }else if(event.values[0] < -0.5){
            sensor_pos = "down";
        }else{
            sensor_pos = "stop";
        }
    }
}
