/*
 * Reads the path last recorded in ImageStore and decodes that file into the preview. The share
 * button wraps the same File in a FileProvider content Uri and sends it as a PNG through an
 * ACTION_SEND chooser. ImageStore.imagePath must be set before this activity starts.
 */
package com.ixlero.photo.editor.LogoMakerForBusiness.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.ixlero.photo.editor.LogoMakerForBusiness.ImageStore;
import com.ixlero.photo.editor.LogoMakerForBusiness.R;

import java.io.File;

/**
 * Shows the image that TextEditing saved last and shares it with other apps.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The File is built once and captured by the click listener, so the shared file is always
        // the one that was previewed.
        final File image = new File(ImageStore.imagePath);
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(image.getPath()));

        // Other apps get a content Uri with a read grant: file Uris are refused from API 24.
        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority is the package name plus ".provider". It must match a FileProvider
                // declared for this app whose paths cover the file, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".provider", image);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/png");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser asks the user for a target app every time, with the share string as
                // its title.
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}
