/*
 * Replays the launcher and the logo picker with real taps and returns the Intents they start, so
 * other tests can build the next activity from them. The tests check the category list, the picker
 * grid's contents and order, the tap into the editor, the back button and the banner shown only
 * when a network is active.
 */
package com.ixlero.photo.editor.LogoMakerForBusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.ads.AdView;
import com.ixlero.photo.editor.LogoMakerForBusiness.activity.Display_logo_activity;
import com.ixlero.photo.editor.LogoMakerForBusiness.activity.MainActivity;
import com.ixlero.photo.editor.LogoMakerForBusiness.activity.TextEditing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoPickerTest {

    /**
     * The launcher's list of categories, its whole content.
     */
    static ListView categoryList(MainActivity main) {
        // MainActivity sets the ListView as its content view, so it is the first child of
        // android.R.id.content.
        return (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Taps the category's row on the launcher and returns the Intent it started.
     */
    static Intent pickCategory(String category) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = categoryList(main);
        // Rows are matched by their string. If no row matches, nothing is clicked and
        // getNextStartedActivity returns null.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(category)) {
                // Passes the position as the id too, because an ArrayAdapter's item id is its
                // position.
                list.performItemClick(null, i, i);
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Picks the category, then its logo at the position, and returns the Intent for the editor.
     */
    static Intent pickLogo(String category, int position) {
        // Builds the picker from the launcher's own Intent, while the category itself reaches the
        // picker through Global, set by that click.
        Display_logo_activity picker = Robolectric.buildActivity(Display_logo_activity.class, pickCategory(category)).setup().get();
        GridView grid = picker.findViewById(R.id.logo_grid_sticker);
        // Clicking the grid item makes the picker start the editor, and that started Intent is
        // what the caller gets.
        grid.performItemClick(null, position, position);
        return shadowOf(picker).getNextStartedActivity();
    }

    static Global global() {
        // Robolectric's application is an instance of the app's application class, Global here, so
        // the cast holds.
        return (Global) RuntimeEnvironment.getApplication();
    }

    @Test
    public void launcherListsCategoriesAndOpensThePicker() {
        ListView list = categoryList(Robolectric.buildActivity(MainActivity.class).setup().get());
        // There are six categories, in array order, with Sport_Tech at index 5.
        assertEquals(6, list.getCount());
        assertEquals("Sport_Tech", list.getItemAtPosition(5));

        Intent started = pickCategory("Food_Drink");
        assertEquals("Food_Drink", global().getCategory());
        assertEquals(Display_logo_activity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void pickerShowsTheCategoryInOrderAndATapOpensTheEditor() {
        // Each row holds a count, a first drawable and a last drawable. Fashion runs f1 to f56 and
        // Food_Drink runs food1 to food16, in order.
        int[][] expected = {{56, R.drawable.f1, R.drawable.f56}, {16, R.drawable.food1, R.drawable.food16}};
        String[] categories = {"Fashion", "Food_Drink"};
        for (int c = 0; c < categories.length; c++) {
            Display_logo_activity picker = Robolectric.buildActivity(Display_logo_activity.class, pickCategory(categories[c])).setup().get();
            GridView grid = picker.findViewById(R.id.logo_grid_sticker);
            assertEquals(expected[c][0], grid.getCount());
            assertEquals(expected[c][1], grid.getItemAtPosition(0));
            assertEquals(expected[c][2], grid.getItemAtPosition(grid.getCount() - 1));
        }

        Display_logo_activity picker = Robolectric.buildActivity(Display_logo_activity.class, pickCategory("Fashion")).setup().get();
        GridView grid = picker.findViewById(R.id.logo_grid_sticker);
        // Position 3 is the fourth logo, f4. The tap marks a logo as selected, starts TextEditing
        // and finishes the picker.
        grid.performItemClick(null, 3, 3);
        assertTrue(global().isLogoSelected());
        assertEquals(R.drawable.f4, global().getSelectedLogo());
        assertEquals(TextEditing.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());

        Activity other = Robolectric.buildActivity(Display_logo_activity.class, pickCategory("Art_Photo")).setup().get();
        // The back view only finishes the picker, with no other effect checked.
        other.findViewById(R.id.back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void bannerShowsOnlyWithANetwork() {
        Intent intent = pickCategory("All_Logo");
        // Robolectric's default connectivity reports an active network, so the banner container
        // gets one AdView and baannnerbottom is visible.
        Activity online = Robolectric.buildActivity(Display_logo_activity.class, intent).setup().get();
        LinearLayout container = online.findViewById(R.id.banner_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, online.findViewById(R.id.baannnerbottom).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, a picker built from the same Intent adds no AdView and hides
        // baannnerbottom with GONE.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity offline = Robolectric.buildActivity(Display_logo_activity.class, intent).setup().get();
        assertEquals(0, ((LinearLayout) offline.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(View.GONE, offline.findViewById(R.id.baannnerbottom).getVisibility());
    }
}
