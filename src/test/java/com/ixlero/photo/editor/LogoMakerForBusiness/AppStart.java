package com.ixlero.photo.editor.LogoMakerForBusiness;

import android.widget.ListView;

import com.ixlero.photo.editor.LogoMakerForBusiness.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: launches the launcher activity under Robolectric and prints what it
 * shows. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = LogoPickerTest.categoryList(main);
        System.out.println(main.getString(R.string.app_name) + " started: " + main.getClass().getSimpleName());
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
    }
}
