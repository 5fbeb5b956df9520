/*
 * Lists body-part rows plus a camera row, and opens the screen each row points to. onCreate fills
 * arrData first, then builds the list and its click handler over that same list, then requests a
 * banner ad. A tap on the camera row starts ActivityCamera. Any other tap starts PlayActivity,
 * passing the row's drawable id as the image to show. The banner goes on screen only after it has
 * loaded.
 */
package com.telvovel.xrayapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.telvovel.xrayapp.adapter.ElementAdapter;
import com.telvovel.xrayapp.code.Config;
import com.telvovel.xrayapp.code.ElementEntity;

import java.util.ArrayList;

public class ElementsActivity extends ActionBarActivity{
    ElementAdapter adapter;
    ListView lsvElements;
    ArrayList<ElementEntity> arrData = new ArrayList<ElementEntity>();
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elements);
        // Must run before initControl because the adapter is built over arrData, so the first
        // layout already shows all seven rows.
        addData();
        initControl();
        initAds();
    }

    private void initControl(){
        lsvElements = (ListView) findViewById(R.id.lsvElements);
        lsvElements.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intentGoToPlay;
                // The camera row is found by its drawable id, not its position, so reordering
                // addData keeps this working as long as only that row uses R.drawable.camera.
                if(arrData.get(position).getImage() == R.drawable.camera){
                    intentGoToPlay = new Intent(getApplicationContext(), ActivityCamera.class);
                }else {
                    intentGoToPlay = new Intent(getApplicationContext(), PlayActivity.class);
                    // PlayActivity reads this int with getIntExtra and loads it as the drawable it
                    // scrolls.
                    intentGoToPlay.putExtra(Config.NAME_ELEMENT, arrData.get(position).getImage());
                }
                startActivity(intentGoToPlay);
            }
        });
        adapter = new ElementAdapter(getApplicationContext(),R.layout.element_item, arrData);
        lsvElements.setAdapter(adapter);
    }

    private void initAds() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Config.AdmobBanner);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                LinearLayout lnrBanner = (LinearLayout) findViewById(R.id.lnrBanner);
                // Adding only to an empty container stops later onAdLoaded calls from adding the
                // same AdView again, which addView refuses once the view already has a parent.
                if (lnrBanner != null && lnrBanner.getChildCount() <=0){
                    lnrBanner.addView(adView);
                }
            }
        });
    }

    private void addData(){
        arrData.add(new ElementEntity(R.drawable.left_hand,"Left Hand"));
        arrData.add(new ElementEntity(R.drawable.right_hand,"Right Hand"));
        arrData.add(new ElementEntity(R.drawable.head,"Head"));
        arrData.add(new ElementEntity(R.drawable.body,"Cheast"));
        arrData.add(new ElementEntity(R.drawable.left_foot,"Left Foot"));
        arrData.add(new ElementEntity(R.drawable.right_foot,"Right Foot"));
        arrData.add(new ElementEntity(R.drawable.camera,"Camera Scanner"));
    }

}
