/*
 * Shows a grid of sticker images for the category held in the application object, and on a tap
 * adds the chosen image to the editor's shared sticker view before closing. onCreate reads the
 * category from Global, and one of six loader methods fills stickerResIds with drawable IDs.
 * StickerAdapter is then built over that list and attached to the GridView. The click listener
 * indexes the same list by grid position, so the adapter and the list must stay in step. The
 * editor is reached only through the static TextEditing.stickerView, which must be non-null by the
 * time a sticker is tapped.
 */
package com.ixlero.photo.editor.LogoMakerForBusiness.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixlero.photo.editor.LogoMakerForBusiness.Global;
import com.ixlero.photo.editor.LogoMakerForBusiness.R;
import com.ixlero.photo.editor.LogoMakerForBusiness.StickerAdapter;
import com.xiaopo.flying.sticker.DrawableSticker;

import java.util.ArrayList;

public class AddStickerActivity extends Activity {

    GridView gridView;
    /**
     * Resource ID of the most recently tapped sticker, set just before that sticker is handed to
     * the editor.
     */
    int selectedResId;
    private String emptyText = "";
    /**
     * Application object cast to Global; it supplies the category that picks the list and receives
     * the sticker-added flag.
     */
    Global app;
    StickerAdapter stickerAdapter;
    /**
     * Drawable wrapping the bitmap decoded for the most recent tap; each tap replaces it.
     */
    Drawable selectedDrawable;
    /**
     * Drawable IDs in grid order, so grid position i shows and adds element i. If the category
     * matches none of the six names, this stays null and is passed to the adapter as null.
     */
    ArrayList<Integer> stickerResIds;

    TextEditing textEditing;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        // The cast throws ClassCastException unless the manifest declares Global as the
        // application class.
        app = (Global) getApplication();
        gridView = findViewById(R.id.grid_boy);


        // The checks are separate ifs rather than else-ifs, but a string can equal at most one of
        // these literals, so at most one loader runs. Each loader creates a fresh list rather than
        // appending. A null category makes this first equals call throw NullPointerException.
        if (app.getCategory().equals("All_Logo")) {
            loadAllLogoStickers();
        }
        if (app.getCategory().equals("Fashion")) {
            loadFashionStickers();
        }
        if (app.getCategory().equals("Food_Drink")) {
            loadFoodDrinkStickers();
        }
        if (app.getCategory().equals("Art_Photo")) {
            loadArtPhotoStickers();
        }
        if (app.getCategory().equals("Real_Estate")) {
            loadRealEstateStickers();
        }
        if (app.getCategory().equals("Sport_Tech")) {
            loadSportTechStickers();
        }

        // Logs the ID list at error level under the tag "hello"; String.valueOf prints "null" when
        // no category matched.
        Log.e("hello", String.valueOf(stickerResIds));

        // The adapter receives the same list instance that the click handler reads, so its
        // positions line up with the indexes used below.
        stickerAdapter = new StickerAdapter(this, stickerResIds);
        gridView.setAdapter(stickerAdapter);


        // Adds the tapped sticker to the editor's sticker view and closes this screen
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Records in Global that a sticker was added, before the sticker itself is
                // created.
                app.setStickerAdded(true);
                // Each tap decodes a new Bitmap from the resource, so tapping the same cell twice
                // yields two independent stickers rather than a shared one.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stickerResIds.get(i));
                // Passing the Resources lets the drawable take its density from the current
                // display metrics.
                selectedDrawable = new BitmapDrawable(getResources(), bitmap);
                selectedResId = stickerResIds.get(i);
                // The sticker is pushed straight into the editor's static view instead of being
                // returned through an Intent result.
                TextEditing.stickerView.addSticker(new DrawableSticker(selectedDrawable));
                // Closes this screen without calling setResult; the caller learns of the new
                // sticker only through the static view and the flag in Global.
                finish();
            }
        });

    }

    /**
     * Fills the list for "All_Logo" with 24 IDs, all_1 through all_24, in order. For example,
     * tapping grid position 0 adds all_1 and position 23 adds all_24.
     */
    private void loadAllLogoStickers() {
        stickerResIds = new ArrayList<Integer>();
        stickerResIds.add(R.drawable.all_1);
        stickerResIds.add(R.drawable.all_2);
        stickerResIds.add(R.drawable.all_3);
        stickerResIds.add(R.drawable.all_4);
        stickerResIds.add(R.drawable.all_5);
        stickerResIds.add(R.drawable.all_6);
        stickerResIds.add(R.drawable.all_7);
        stickerResIds.add(R.drawable.all_8);
        stickerResIds.add(R.drawable.all_9);
        stickerResIds.add(R.drawable.all_10);
        stickerResIds.add(R.drawable.all_11);
        stickerResIds.add(R.drawable.all_12);
        stickerResIds.add(R.drawable.all_13);
        stickerResIds.add(R.drawable.all_14);
        stickerResIds.add(R.drawable.all_15);
        stickerResIds.add(R.drawable.all_16);
        stickerResIds.add(R.drawable.all_17);
        stickerResIds.add(R.drawable.all_18);
        stickerResIds.add(R.drawable.all_19);
        stickerResIds.add(R.drawable.all_20);
        stickerResIds.add(R.drawable.all_21);
        stickerResIds.add(R.drawable.all_22);
        stickerResIds.add(R.drawable.all_23);
        stickerResIds.add(R.drawable.all_24);
    }

    /**
     * Fills the list for "Fashion" with 56 IDs, f1 through f56. For example, tapping position 9
     * decodes f10, because the index is one below the numeric suffix.
     */
    private void loadFashionStickers() {
        stickerResIds = new ArrayList<Integer>();
        stickerResIds.add(R.drawable.f1);
        stickerResIds.add(R.drawable.f2);
        stickerResIds.add(R.drawable.f3);
        stickerResIds.add(R.drawable.f4);
        stickerResIds.add(R.drawable.f5);
        stickerResIds.add(R.drawable.f6);
        stickerResIds.add(R.drawable.f7);
        stickerResIds.add(R.drawable.f8);
        stickerResIds.add(R.drawable.f9);
        stickerResIds.add(R.drawable.f10);
        stickerResIds.add(R.drawable.f11);
        stickerResIds.add(R.drawable.f12);
        stickerResIds.add(R.drawable.f13);
        stickerResIds.add(R.drawable.f14);
        stickerResIds.add(R.drawable.f15);
        stickerResIds.add(R.drawable.f16);
        stickerResIds.add(R.drawable.f17);
        stickerResIds.add(R.drawable.f18);
        stickerResIds.add(R.drawable.f19);
        stickerResIds.add(R.drawable.f20);
        stickerResIds.add(R.drawable.f21);
        stickerResIds.add(R.drawable.f22);
        stickerResIds.add(R.drawable.f23);
        stickerResIds.add(R.drawable.f24);
        stickerResIds.add(R.drawable.f25);
        stickerResIds.add(R.drawable.f26);
        stickerResIds.add(R.drawable.f27);
        stickerResIds.add(R.drawable.f28);
        stickerResIds.add(R.drawable.f29);
        stickerResIds.add(R.drawable.f30);
        stickerResIds.add(R.drawable.f31);
        stickerResIds.add(R.drawable.f32);
        stickerResIds.add(R.drawable.f33);
        stickerResIds.add(R.drawable.f34);
        stickerResIds.add(R.drawable.f35);
        stickerResIds.add(R.drawable.f36);
        stickerResIds.add(R.drawable.f37);
        stickerResIds.add(R.drawable.f38);
        stickerResIds.add(R.drawable.f39);
        stickerResIds.add(R.drawable.f40);
        stickerResIds.add(R.drawable.f41);
        stickerResIds.add(R.drawable.f42);
        stickerResIds.add(R.drawable.f43);
        stickerResIds.add(R.drawable.f44);
        stickerResIds.add(R.drawable.f45);
        stickerResIds.add(R.drawable.f46);
        stickerResIds.add(R.drawable.f47);
        stickerResIds.add(R.drawable.f48);
        stickerResIds.add(R.drawable.f49);
        stickerResIds.add(R.drawable.f50);
        stickerResIds.add(R.drawable.f51);
        stickerResIds.add(R.drawable.f52);
        stickerResIds.add(R.drawable.f53);
        stickerResIds.add(R.drawable.f54);
        stickerResIds.add(R.drawable.f55);
        stickerResIds.add(R.drawable.f56);
    }

    /**
     * Fills the list for "Food_Drink" with 16 IDs, food1 through food16. Positions 0 to 15 are
     * valid, and the grid never offers a higher one.
     */
    private void loadFoodDrinkStickers() {
        stickerResIds = new ArrayList<Integer>();
        stickerResIds.add(R.drawable.food1);
        stickerResIds.add(R.drawable.food2);
        stickerResIds.add(R.drawable.food3);
        stickerResIds.add(R.drawable.food4);
        stickerResIds.add(R.drawable.food5);
        stickerResIds.add(R.drawable.food6);
        stickerResIds.add(R.drawable.food7);
        stickerResIds.add(R.drawable.food8);
        stickerResIds.add(R.drawable.food9);
        stickerResIds.add(R.drawable.food10);
        stickerResIds.add(R.drawable.food11);
        stickerResIds.add(R.drawable.food12);
        stickerResIds.add(R.drawable.food13);
        stickerResIds.add(R.drawable.food14);
        stickerResIds.add(R.drawable.food15);
        stickerResIds.add(R.drawable.food16);

    }

    /**
     * Fills the list for "Art_Photo" with 34 IDs, art1 through art34, in ascending order, which
     * fixes the order shown in the grid.
     */
    private void loadArtPhotoStickers() {
        stickerResIds = new ArrayList<Integer>();
        stickerResIds.add(R.drawable.art1);
        stickerResIds.add(R.drawable.art2);
        stickerResIds.add(R.drawable.art3);
        stickerResIds.add(R.drawable.art4);
        stickerResIds.add(R.drawable.art5);
        stickerResIds.add(R.drawable.art6);
        stickerResIds.add(R.drawable.art7);
        stickerResIds.add(R.drawable.art8);
        stickerResIds.add(R.drawable.art9);
        stickerResIds.add(R.drawable.art10);
        stickerResIds.add(R.drawable.art11);
        stickerResIds.add(R.drawable.art12);
        stickerResIds.add(R.drawable.art13);
        stickerResIds.add(R.drawable.art14);
        stickerResIds.add(R.drawable.art15);
        stickerResIds.add(R.drawable.art16);
        stickerResIds.add(R.drawable.art17);
        stickerResIds.add(R.drawable.art18);
        stickerResIds.add(R.drawable.art19);
        stickerResIds.add(R.drawable.art20);
        stickerResIds.add(R.drawable.art21);
        stickerResIds.add(R.drawable.art22);
        stickerResIds.add(R.drawable.art23);
        stickerResIds.add(R.drawable.art24);
        stickerResIds.add(R.drawable.art25);
        stickerResIds.add(R.drawable.art26);
        stickerResIds.add(R.drawable.art27);
        stickerResIds.add(R.drawable.art28);
        stickerResIds.add(R.drawable.art29);
        stickerResIds.add(R.drawable.art30);
        stickerResIds.add(R.drawable.art31);
        stickerResIds.add(R.drawable.art32);
        stickerResIds.add(R.drawable.art33);
        stickerResIds.add(R.drawable.art34);
    }

    /**
     * Fills the list for "Real_Estate" with 27 IDs, real1 through real27. Position 26 is the last
     * cell and adds real27.
     */
    private void loadRealEstateStickers() {
        stickerResIds = new ArrayList<Integer>();
        stickerResIds.add(R.drawable.real1);
        stickerResIds.add(R.drawable.real2);
        stickerResIds.add(R.drawable.real3);
        stickerResIds.add(R.drawable.real4);
        stickerResIds.add(R.drawable.real5);
        stickerResIds.add(R.drawable.real6);
        stickerResIds.add(R.drawable.real7);
        stickerResIds.add(R.drawable.real8);
        stickerResIds.add(R.drawable.real9);
        stickerResIds.add(R.drawable.real10);
        stickerResIds.add(R.drawable.real11);
        stickerResIds.add(R.drawable.real12);
        stickerResIds.add(R.drawable.real13);
        stickerResIds.add(R.drawable.real14);
        stickerResIds.add(R.drawable.real15);
        stickerResIds.add(R.drawable.real16);
        stickerResIds.add(R.drawable.real17);
        stickerResIds.add(R.drawable.real18);
        stickerResIds.add(R.drawable.real19);
        stickerResIds.add(R.drawable.real20);
        stickerResIds.add(R.drawable.real21);
        stickerResIds.add(R.drawable.real22);
        stickerResIds.add(R.drawable.real23);
        stickerResIds.add(R.drawable.real24);
        stickerResIds.add(R.drawable.real25);
        stickerResIds.add(R.drawable.real26);
        stickerResIds.add(R.drawable.real27);

    }

    /**
     * Fills the list for "Sport_Tech" with 20 IDs, tech1 through tech20. Adding or removing an ID
     * here changes both the grid and the click mapping together, since both read this one list.
     */
    private void loadSportTechStickers() {
        stickerResIds = new ArrayList<Integer>();
        stickerResIds.add(R.drawable.tech1);
        stickerResIds.add(R.drawable.tech2);
        stickerResIds.add(R.drawable.tech3);
        stickerResIds.add(R.drawable.tech4);
        stickerResIds.add(R.drawable.tech5);
        stickerResIds.add(R.drawable.tech6);
        stickerResIds.add(R.drawable.tech7);
        stickerResIds.add(R.drawable.tech8);
        stickerResIds.add(R.drawable.tech9);
        stickerResIds.add(R.drawable.tech10);
        stickerResIds.add(R.drawable.tech11);
        stickerResIds.add(R.drawable.tech12);
        stickerResIds.add(R.drawable.tech13);
        stickerResIds.add(R.drawable.tech14);
        stickerResIds.add(R.drawable.tech15);
        stickerResIds.add(R.drawable.tech16);
        stickerResIds.add(R.drawable.tech17);
        stickerResIds.add(R.drawable.tech18);
        stickerResIds.add(R.drawable.tech19);
        stickerResIds.add(R.drawable.tech20);

    }



}
