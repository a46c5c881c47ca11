/*
 * Shows a grid of logo images for the category held in the shared application object. When the
 * user taps one, it records that image's drawable id back in the same object, opens the text
 * editing screen and closes itself. onCreate makes the window full-screen and shows a banner ad
 * only when a network is active. It then fills logoIds through one category loader and hands that
 * list to the grid adapter. The click listener indexes that same list, so grid positions and list
 * indexes line up. The ad view is kept in a field so onDestroy can release it.
 */
package com.ixlero.photo.editor.LogoMakerForBusiness.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ixlero.photo.editor.LogoMakerForBusiness.Global;
import com.ixlero.photo.editor.LogoMakerForBusiness.LogoGridAdapter;
import com.ixlero.photo.editor.LogoMakerForBusiness.R;

import java.util.ArrayList;

public class Display_logo_activity extends AppCompatActivity {

    GridView logoGrid;
    LogoGridAdapter logoAdapter;

    /**
     * Drawable resource id of the most recently tapped logo, copied into the application object
     * before leaving this screen.
     */
    int selectedLogo;
    /**
     * Drawable ids for the current category in display order; element i is what grid position i
     * shows and what a tap on position i selects.
     */
    ArrayList<Integer> logoIds;
    TextEditing textEditing;
    /**
     * Banner bar whose visibility depends on the network check in onCreate.
     */
    LinearLayout bannerBottom;
    /**
     * Application object that carries the chosen category in and the selected logo out, shared
     * with other screens.
     */
    Global app ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_logo_activity);
        // Hides the status bar so the grid uses the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The cast only succeeds if the manifest declares Global as the application class;
        // otherwise this throws ClassCastException.
        app = (Global) getApplicationContext();
        bannerBottom = findViewById(R.id.baannnerbottom);

        // Offline, no ad request is made and the bar is set to GONE rather than INVISIBLE, so it
        // takes no layout space and the grid can use that area.
        if (isNetworkAvailable()){
            loadBannerAd();
            bannerBottom.setVisibility(View.VISIBLE);
        }else{
            bannerBottom.setVisibility(View.GONE);
        }

        textEditing = new TextEditing();

        logoGrid = findViewById(R.id.logo_grid_sticker);

        // The category strings are distinct and compared with equals, so at most one loader runs,
        // and it replaces logoIds with a fresh list. For example, "Fashion" runs loadFashionLogos
        // and leaves 56 ids.
        if(app.getCategory().equals("All_Logo")){
            loadAllLogos();
        }
        if(app.getCategory().equals("Fashion")){
            loadFashionLogos();
        }
        if(app.getCategory().equals("Food_Drink")){
            loadFoodLogos();
        }
        if(app.getCategory().equals("Art_Photo")){
            loadArtLogos();
        }
        if(app.getCategory().equals("Real_Estate")){
            loadRealEstateLogos();
        }
        if(app.getCategory().equals("Sport_Tech")){
            loadSportTechLogos();
        }

        // Built only after the loaders have run, so the adapter receives the filled list for the
        // chosen category.
        logoAdapter = new LogoGridAdapter(this, logoIds);
        logoGrid.setAdapter(logoAdapter);
        logoGrid.setOnItemClickListener(new LogoClickListener());


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds 24 ids, all_1 through all_24, in order; that order becomes the grid order.
     */
    private void loadAllLogos() {

        logoIds = new ArrayList<Integer>();

        logoIds.add(R.drawable.all_1);
        logoIds.add(R.drawable.all_2);
        logoIds.add(R.drawable.all_3);
        logoIds.add(R.drawable.all_4);
        logoIds.add(R.drawable.all_5);
        logoIds.add(R.drawable.all_6);

        logoIds.add(R.drawable.all_7);
        logoIds.add(R.drawable.all_8);
        logoIds.add(R.drawable.all_9);
        logoIds.add(R.drawable.all_10);
        logoIds.add(R.drawable.all_11);
        logoIds.add(R.drawable.all_12);

        logoIds.add(R.drawable.all_13);
        logoIds.add(R.drawable.all_14);
        logoIds.add(R.drawable.all_15);
        logoIds.add(R.drawable.all_16);
        logoIds.add(R.drawable.all_17);
        logoIds.add(R.drawable.all_18);

        logoIds.add(R.drawable.all_19);
        logoIds.add(R.drawable.all_20);
        logoIds.add(R.drawable.all_21);
        logoIds.add(R.drawable.all_22);
        logoIds.add(R.drawable.all_23);
        logoIds.add(R.drawable.all_24);

    }

    /**
     * Builds 56 ids, f1 through f56, in grid order.
     */
    private void loadFashionLogos() {

        logoIds = new ArrayList<Integer>();

        logoIds.add(R.drawable.f1);
        logoIds.add(R.drawable.f2);
        logoIds.add(R.drawable.f3);
        logoIds.add(R.drawable.f4);
        logoIds.add(R.drawable.f5);
        logoIds.add(R.drawable.f6);

        logoIds.add(R.drawable.f7);
        logoIds.add(R.drawable.f8);
        logoIds.add(R.drawable.f9);
        logoIds.add(R.drawable.f10);
        logoIds.add(R.drawable.f11);
        logoIds.add(R.drawable.f12);


        logoIds.add(R.drawable.f13);
        logoIds.add(R.drawable.f14);
        logoIds.add(R.drawable.f15);
        logoIds.add(R.drawable.f16);
        logoIds.add(R.drawable.f17);
        logoIds.add(R.drawable.f18);


        logoIds.add(R.drawable.f19);
        logoIds.add(R.drawable.f20);
        logoIds.add(R.drawable.f21);
        logoIds.add(R.drawable.f22);
        logoIds.add(R.drawable.f23);
        logoIds.add(R.drawable.f24);


        logoIds.add(R.drawable.f25);
        logoIds.add(R.drawable.f26);
        logoIds.add(R.drawable.f27);
        logoIds.add(R.drawable.f28);
        logoIds.add(R.drawable.f29);
        logoIds.add(R.drawable.f30);


        logoIds.add(R.drawable.f31);
        logoIds.add(R.drawable.f32);
        logoIds.add(R.drawable.f33);
        logoIds.add(R.drawable.f34);
        logoIds.add(R.drawable.f35);
        logoIds.add(R.drawable.f36);


        logoIds.add(R.drawable.f37);
        logoIds.add(R.drawable.f38);
        logoIds.add(R.drawable.f39);
        logoIds.add(R.drawable.f40);
        logoIds.add(R.drawable.f41);
        logoIds.add(R.drawable.f42);


        logoIds.add(R.drawable.f43);
        logoIds.add(R.drawable.f44);
        logoIds.add(R.drawable.f45);
        logoIds.add(R.drawable.f46);
        logoIds.add(R.drawable.f47);
        logoIds.add(R.drawable.f48);


        logoIds.add(R.drawable.f49);
        logoIds.add(R.drawable.f50);
        logoIds.add(R.drawable.f51);
        logoIds.add(R.drawable.f52);
        logoIds.add(R.drawable.f53);
        logoIds.add(R.drawable.f54);


        logoIds.add(R.drawable.f55);
        logoIds.add(R.drawable.f56);


    }

    /**
     * Builds 16 ids, food1 through food16, in grid order.
     */
    private void loadFoodLogos() {

        logoIds = new ArrayList<Integer>();

        logoIds.add(R.drawable.food1);
        logoIds.add(R.drawable.food2);
        logoIds.add(R.drawable.food3);
        logoIds.add(R.drawable.food4);
        logoIds.add(R.drawable.food5);
        logoIds.add(R.drawable.food6);

        logoIds.add(R.drawable.food7);
        logoIds.add(R.drawable.food8);
        logoIds.add(R.drawable.food9);
        logoIds.add(R.drawable.food10);
        logoIds.add(R.drawable.food11);
        logoIds.add(R.drawable.food12);

        logoIds.add(R.drawable.food13);
        logoIds.add(R.drawable.food14);
        logoIds.add(R.drawable.food15);
        logoIds.add(R.drawable.food16);

    }

    /**
     * Builds 34 ids, art1 through art34, in grid order.
     */
    private void loadArtLogos() {
        logoIds = new ArrayList<Integer>();

        logoIds.add(R.drawable.art1);
        logoIds.add(R.drawable.art2);
        logoIds.add(R.drawable.art3);
        logoIds.add(R.drawable.art4);
        logoIds.add(R.drawable.art5);
        logoIds.add(R.drawable.art6);

        logoIds.add(R.drawable.art7);
        logoIds.add(R.drawable.art8);
        logoIds.add(R.drawable.art9);
        logoIds.add(R.drawable.art10);
        logoIds.add(R.drawable.art11);
        logoIds.add(R.drawable.art12);

        logoIds.add(R.drawable.art13);
        logoIds.add(R.drawable.art14);
        logoIds.add(R.drawable.art15);
        logoIds.add(R.drawable.art16);
        logoIds.add(R.drawable.art17);
        logoIds.add(R.drawable.art18);

        logoIds.add(R.drawable.art19);
        logoIds.add(R.drawable.art20);
        logoIds.add(R.drawable.art21);
        logoIds.add(R.drawable.art22);
        logoIds.add(R.drawable.art23);
        logoIds.add(R.drawable.art24);

        logoIds.add(R.drawable.art25);
        logoIds.add(R.drawable.art26);
        logoIds.add(R.drawable.art27);
        logoIds.add(R.drawable.art28);
        logoIds.add(R.drawable.art29);
        logoIds.add(R.drawable.art30);

        logoIds.add(R.drawable.art31);
        logoIds.add(R.drawable.art32);
        logoIds.add(R.drawable.art33);
        logoIds.add(R.drawable.art34);

    }

    /**
     * Builds 27 ids, real1 through real27, in grid order.
     */
    private void loadRealEstateLogos() {
        logoIds = new ArrayList<Integer>();

        logoIds.add(R.drawable.real1);
        logoIds.add(R.drawable.real2);
        logoIds.add(R.drawable.real3);
        logoIds.add(R.drawable.real4);
        logoIds.add(R.drawable.real5);
        logoIds.add(R.drawable.real6);

        logoIds.add(R.drawable.real7);
        logoIds.add(R.drawable.real8);
        logoIds.add(R.drawable.real9);
        logoIds.add(R.drawable.real10);
        logoIds.add(R.drawable.real11);
        logoIds.add(R.drawable.real12);

        logoIds.add(R.drawable.real13);
        logoIds.add(R.drawable.real14);
        logoIds.add(R.drawable.real15);
        logoIds.add(R.drawable.real16);
        logoIds.add(R.drawable.real17);
        logoIds.add(R.drawable.real18);

        logoIds.add(R.drawable.real19);
        logoIds.add(R.drawable.real20);
        logoIds.add(R.drawable.real21);
        logoIds.add(R.drawable.real22);
        logoIds.add(R.drawable.real23);
        logoIds.add(R.drawable.real24);

        logoIds.add(R.drawable.real25);
        logoIds.add(R.drawable.real26);
        logoIds.add(R.drawable.real27);

    }

    /**
     * Builds 20 ids, tech1 through tech20, in grid order.
     */
    private void loadSportTechLogos() {
        logoIds = new ArrayList<Integer>();

        logoIds.add(R.drawable.tech1);
        logoIds.add(R.drawable.tech2);
        logoIds.add(R.drawable.tech3);
        logoIds.add(R.drawable.tech4);
        logoIds.add(R.drawable.tech5);
        logoIds.add(R.drawable.tech6);

        logoIds.add(R.drawable.tech7);
        logoIds.add(R.drawable.tech8);
        logoIds.add(R.drawable.tech9);
        logoIds.add(R.drawable.tech10);
        logoIds.add(R.drawable.tech11);
        logoIds.add(R.drawable.tech12);

        logoIds.add(R.drawable.tech13);
        logoIds.add(R.drawable.tech14);
        logoIds.add(R.drawable.tech15);
        logoIds.add(R.drawable.tech16);
        logoIds.add(R.drawable.tech17);
        logoIds.add(R.drawable.tech18);

        logoIds.add(R.drawable.tech19);
        logoIds.add(R.drawable.tech20);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Turns a tap into a selection. The tapped position indexes logoIds directly: in the Fashion
     * category, position 2 (the third cell) yields R.drawable.f3.
     */
    class LogoClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View container, int position, long id) {
            // The selected flag is set alongside the id so the next screen can tell a logo was
            // chosen.
            app.setLogoSelected(true);
            selectedLogo = logoIds.get(position);
            app.setSelectedLogo(selectedLogo);
            // finish() after starting the editor removes this grid from the back stack, so
            // pressing back in the editor does not return here.
            startActivity(new Intent(Display_logo_activity.this,TextEditing.class));
            finish();
        }
    }

    /**
     * Held as a field so onDestroy can release it; it stays null when onCreate found no network,
     * because loadBannerAd never ran.
     */
    private AdView adView;

    private void loadBannerAd() {
        // The placement id comes from the banner_fb string resource and the size is the 50dp-high
        // banner. The application context is used, so the view does not hold this activity.
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The view is attached to banner_container before the request, so a loaded ad appears
        // without further layout work.
        adContainer.addView(adView);

        // Only failures are acted on, by logging the error message and code; the load, click and
        // impression callbacks do nothing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Starts an asynchronous request; success or failure arrives later through the listener
        // set above.
        adView.loadAd();
    }

    public void like(View v){

    }

    /**
     * Reports whether the active network is connected or still connecting. When there is no active
     * network, getActiveNetworkInfo gives null and the method returns false. A network that is
     * only connecting counts as available, so the ad may be requested before the link is fully up.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the offline case, in which no ad view was ever created; destroy
        // releases the view when one exists.
        if(adView != null){
            adView.destroy();
        }
    }
}
