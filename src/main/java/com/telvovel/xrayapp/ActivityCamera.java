/*
 * Shows a full-screen live preview from the device camera. onCreate hides the action bar and
 * registers the activity as callback on the surface's holder. The camera is opened and previewed
 * only once the surface exists, and stopped and released when it goes away, so mCamera is non-null
 * only between those callbacks.
 */
package com.telvovel.xrayapp;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class ActivityCamera extends ActionBarActivity implements SurfaceHolder.Callback {
    SurfaceView srfCamera;
    Camera mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_camera);
        srfCamera = (SurfaceView) findViewById(R.id.srfCamera);
        srfCamera.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Camera.open() opens the first back-facing camera.
        mCamera = Camera.open();
        try {
            // The preview needs a ready surface, which is why this runs here rather than in
            // onCreate.
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCamera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mCamera.stopPreview();
        mCamera.release();
        // Cleared so the released camera object is never used again.
        mCamera = null;
    }
}
