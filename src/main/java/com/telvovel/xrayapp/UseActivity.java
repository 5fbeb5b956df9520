/*
 * Shows the activity_use layout and does nothing else; the action bar is left as the theme gives
 * it.
 */
package com.telvovel.xrayapp;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class UseActivity extends ActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use);
    }
}
