/*
 * Builds the whole screen in code as a single ListView of category names, with no layout file. The
 * Intent that starts the logo picker carries no extras, so the category travels only through the
 * Global application object.
 */
package com.ixlero.photo.editor.LogoMakerForBusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixlero.photo.editor.LogoMakerForBusiness.Global;

/**
 * The launcher: lists the logo categories. A tap stores the category in Global and opens the logo
 * picker for it.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * A row's position indexes this array, and these exact strings are what Global receives. For
     * example, a tap on position 2 stores "Food_Drink".
     */
    static final String[] CATEGORIES = {
            "All_Logo", "Fashion", "Food_Drink", "Art_Photo", "Real_Estate", "Sport_Tech"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView categoryList = new ListView(this);
        categoryList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, CATEGORIES));
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((Global) getApplication()).setCategory(CATEGORIES[position]);
                // Global is written before startActivity, so the category is already set when the
                // next screen starts.
                startActivity(new Intent(MainActivity.this, Display_logo_activity.class));
            }
        });
        // The list is the content view's only child, and the tests find it as child 0 of
        // android.R.id.content.
        setContentView(categoryList);
    }
}
