/*
 * Runs the logo editing screen: a StickerView canvas seeded with the logo drawable whose id Global
 * holds, where the user adds styled text stickers, sets the selected sticker's opacity, and colors
 * the background image view or fills it with a cropped gallery picture. Font index and text color
 * live in Global, while the bold and italic flags live on the activity, so each new text dialog
 * opens with the last choices. Saving locks the canvas, snapshots it from the drawing cache,
 * writes a PNG on a background thread and then opens the share screen, after an interstitial ad
 * when one has loaded.
 */
package com.ixlero.photo.editor.LogoMakerForBusiness.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ixlero.photo.editor.LogoMakerForBusiness.ColorPickerDialog;
import com.ixlero.photo.editor.LogoMakerForBusiness.FontAdapter;
import com.ixlero.photo.editor.LogoMakerForBusiness.Global;
import com.ixlero.photo.editor.LogoMakerForBusiness.ImageStore;
import com.ixlero.photo.editor.LogoMakerForBusiness.R;
import com.xiaopo.flying.sticker.ActionIcon;
import com.xiaopo.flying.sticker.DeleteActionEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipActionEvent;
import com.xiaopo.flying.sticker.ScaleActionEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextStickerBuilder;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import lal.adhish.gifprogressbar.GifView;

/**
 * Implements ColorPickedListener so every ColorPickerDialog shown here reports back to
 * onColorPicked, which tells the text picker and the background picker apart by the dialog tag.
 */
public class TextEditing extends AppCompatActivity implements ColorPickerDialog.ColorPickedListener {
    private static final String TAG = "TextEditing";
    /**
     * Static, so it holds the view found by the most recent onCreate; the nested listeners reach
     * it as TextEditing.stickerView.
     */
    public static StickerView stickerView;
    AlertDialog adDialog;
    LinearLayout bannerContainer;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    ImageView colorButton, menuButton, galleryButton, logoButton, saveButton;
    ImageView backButton, textButton;
    ImageView galleryImage;
    RelativeLayout canvasLayout, secondaryLayout;
    ArrayList<Integer> stickerResIds;
    SeekBar opacitySeekBar;
    LinearLayout blurLayout;
    /**
     * The bold and italic flags belong to the activity, not the dialog, so they carry over from
     * one text dialog to the next and decide the style of both the input preview and the sticker
     * built on OK.
     */
    boolean isBold = false, isItalic = false;
    EditText textInput;
    Global appGlobal;
    Drawable stickerIcon;
    int stickerOpacity, textOpacity;
    Dialog textDialog;
    /**
     * fontChanged turns true on the first font pick and is not cleared when a new dialog opens;
     * until then the bold and italic buttons restyle the default typeface instead of reloading the
     * asset font.
     */
    boolean isTextDialogOpen = false, fontChanged = false;
    /**
     * Twenty font asset names. Both the index stored in Global and the font list position index
     * this array, so they must stay within 0 to 19 or the array access throws.
     */
    String[] fontFiles = {
            "ic_edtfont_text1.ttf", "ic_edtfont_text2.ttf", "ic_edtfont_text3.ttf",
            "ic_edtfont_text4.ttf", "ic_edtfont_text5.ttf", "ic_edtfont_text6.ttf",
            "ic_edtfont_text7.ttf", "ic_edtfont_text8.ttf", "ic_edtfont_text9.ttf",
            "ic_edtfont_text10.ttf", "ic_edtfont_text11.ttf", "ic_edtfont_text12.ttf",
            "ic_edtfont_text13.ttf", "ic_edtfont_text14.ttf", "ic_edtfont_text15.ttf",
            "ic_edtfont_text16.ttf", "ic_edtfont_text17.ttf", "ic_edtfont_text18.ttf",
            "ic_edtfont_text19.ttf", "ic_edtfont_text20.ttf"};

    /**
     * Set by a crop result or by a tap in the dialog's sticker list, and reset to null each time
     * the text dialog opens; a crop result is also handed to Global and shown in galleryImage.
     */
    Bitmap selectedBitmap;

    /**
     * Locks the canvas, snapshots canvasLayout and hands the bitmap to SaveImageTask. The lock is
     * lifted again in onResume or, if the write fails, in onSaved.
     */
    private void saveImage() {
        stickerView.setLocked(true);
        canvasLayout.setDrawingCacheEnabled(true);
        canvasLayout.buildDrawingCache();
        // The drawing cache is built before getDrawingCache is read, and caching is switched off
        // only after the bitmap has been handed to the task.
        Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
        // The task ignores its file arguments, so it is given none.
        new SaveImageTask(bitmap).execute();
        canvasLayout.setDrawingCacheEnabled(false);
    }

    /**
     * Holds the last dialog from showAlertDialog so onStop can close it if it is still showing.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editing);

        // The interstitial is requested whatever the network state. The banner is created and
        // shown only when isNetworkAvailable reports a connection; otherwise its container is
        // hidden.
        loadInterstitialAd();
        bannerContainer = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        // The cast requires the application class to be Global. appGlobal carries the logo id,
        // font index, text color and gallery bitmap that this activity reads and writes.
        appGlobal = (Global) getApplication();
        canvasLayout = findViewById(R.id.main_relative);
        secondaryLayout = findViewById(R.id.main_relative1);
        stickerView = findViewById(R.id.sticker_view);
        opacitySeekBar = findViewById(R.id.seek);
        blurLayout = findViewById(R.id.ll_blurbg);
        galleryImage = findViewById(R.id.galaryimage);
        backButton = findViewById(R.id.edit_back_btn1);
        saveButton = findViewById(R.id.save_btn);
        galleryButton = findViewById(R.id.galary_btn);
        logoButton = findViewById(R.id.logo_btn);
        menuButton = findViewById(R.id.edit_menu);
        textButton = findViewById(R.id.text_btn1);
        colorButton = findViewById(R.id.color_btn);


        // Every sticker gets three handle icons (delete, scale and flip), each an ActionIcon bound
        // to the event that runs when that handle is touched. The second constructor argument is
        // passed to the sticker library unchanged.
        Drawable deleteIcon = ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp);
        ActionIcon deleteActionIcon = new ActionIcon(deleteIcon, 0);
        deleteActionIcon.setActionEvent(new DeleteActionEvent());
        Drawable scaleIcon = ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp);
        ActionIcon scaleActionIcon = new ActionIcon(scaleIcon, 3);
        scaleActionIcon.setActionEvent(new ScaleActionEvent());
        Drawable flipIcon = ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp);
        ActionIcon flipActionIcon = new ActionIcon(flipIcon, 1);
        flipActionIcon.setActionEvent(new FlipActionEvent());
        stickerView.setIcons(Arrays.asList(deleteActionIcon, scaleActionIcon, flipActionIcon));

        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setOnStickerOperationListener(new StickerEventListener());
        // The logo drawable comes from the resource id held in Global, so that id must name
        // a drawable.
        stickerIcon = ContextCompat.getDrawable(getApplicationContext(), appGlobal.getSelectedLogo());
        stickerView.addSticker(new DrawableSticker(stickerIcon));

        // menuButton saves the canvas, while saveButton opens the opacity panel through
        // OpacityButtonListener. The text, logo, color and gallery buttons hide that panel before
        // doing their own work.
        menuButton.setOnClickListener(new MenuButtonListener());
        backButton.setOnClickListener(new BackButtonListener());
        textButton.setOnClickListener(new TextButtonListener());
        saveButton.setOnClickListener(new OpacityButtonListener());
        logoButton.setOnClickListener(new AddStickerListener());
        colorButton.setOnClickListener(new TextEditing.ColorButtonListener());
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                blurLayout.setVisibility(View.GONE);
                openGallery();
            }
        });
    }

    /**
     * Builds and shows a new full-screen text dialog on each call, prefilled with text. Tapping OK
     * with non-empty text adds a text sticker on top of the canvas, built from the font index and
     * color in Global and from the bold and italic flags. textInput is repointed to this dialog's
     * input, which onColorPicked later recolors.
     */
    @SuppressLint({"WrongConstant", "ResourceType"})
    private void showTextEditor(String text) {
        isTextDialogOpen = false;

        textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        textDialog.setCancelable(true);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setContentView(R.layout.new_text_dialog);

        RecyclerView stickerRecycler = textDialog.findViewById(R.id.sticker_recycler);
        final RecyclerView textRecycler = textDialog.findViewById(R.id.text_recycler);
        final SeekBar textOpacitySeekBar = textDialog.findViewById(R.id.seektext_opacity);
        ImageView fontButton = textDialog.findViewById(R.id.text_font);
        ImageView colorButton = textDialog.findViewById(R.id.text_color);
        ImageView boldButton = textDialog.findViewById(R.id.text_bold);
        ImageView italicButton = textDialog.findViewById(R.id.text_italic);
        ImageView opacityButton = textDialog.findViewById(R.id.text_opacity);
        ImageView cancelButton = textDialog.findViewById(R.id.textView_cancel);
        ImageView okButton = textDialog.findViewById(R.id.textview_ok);
        ImageView bgImage = textDialog.findViewById(R.id.text_bg_image);
        // Clearing selectedBitmap here drops a crop result or an earlier sticker tap, so only a
        // sticker picked in this dialog is held when OK is tapped.
        selectedBitmap = null;
        textInput = textDialog.findViewById(R.id.text_user_input1);
        textRecycler.setVisibility(View.GONE);

        // The preview starts in the stored color and the stored font with the current bold and
        // italic style; the same four-way style choice is repeated on each font pick.
        textInput.setTextColor(appGlobal.getTextColor());
        Typeface typeface = Typeface.createFromAsset(getAssets(), fontFiles[appGlobal.getFontIndex()]);
        if (isBold && isItalic) {
            textInput.setTypeface(typeface, Typeface.BOLD_ITALIC);
        } else if (isBold) {
            textInput.setTypeface(typeface, Typeface.BOLD);
        } else if (isItalic) {
            textInput.setTypeface(typeface, Typeface.ITALIC);
        } else {
            textInput.setTypeface(typeface);
        }

        // The text is empty when the dialog is opened from the text button, or it is the old
        // sticker's text when a double tap reopens it.
        textInput.setText(text);
        SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is an int, so progress / 255 is 0 for every value below 255 and 1 at
                // 255. The preview fades over 300 ms using float division, so progress 128 gives
                // an alpha of about 0.50.
                textOpacity = (progress / 255);
                textInput.animate().alpha(progress / 255.0f).setDuration(300);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // A tap in the sticker list decodes the drawable whose resource id sits at the tapped
        // position in stickerResIds.
        stickerRecycler.addOnItemTouchListener(
                new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.ItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        selectedBitmap = BitmapFactory.decodeResource(getResources(), stickerResIds.get(position));
                    }
                })
        );
        textRecycler.addOnItemTouchListener(
                new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.ItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Storing the index in Global makes the pick last for later dialogs and
                        // for the sticker built on OK; fontChanged then makes the bold and italic
                        // buttons reload this font.
                        appGlobal.setFontIndex(position);
                        fontChanged = true;
                        Typeface typeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
                        if (isBold && isItalic) {
                            textInput.setTypeface(typeface, Typeface.BOLD_ITALIC);
                        } else if (isBold) {
                            textInput.setTypeface(typeface, Typeface.BOLD);
                        } else if (isItalic) {
                            textInput.setTypeface(typeface, Typeface.ITALIC);
                        } else {
                            textInput.setTypeface(typeface);
                        }
                    }
                })
        );

        fontButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Toggles the horizontal font list and hides the opacity seek bar when opening it.
                // A new FontAdapter and layout manager are set each time the list opens.
                if (textRecycler.getVisibility() == View.GONE) {
                    if (textOpacitySeekBar.getVisibility() == View.VISIBLE) {
                        textOpacitySeekBar.setVisibility(View.GONE);
                    }
                    textRecycler.setVisibility(View.VISIBLE);
                    FontAdapter fontAdapter = new FontAdapter(getApplicationContext(), fontFiles);
                    textRecycler.setAdapter(fontAdapter);
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the item
                    // order unreversed.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), 0, false);
                    textRecycler.setLayoutManager(layoutManager);
                } else {
                    textRecycler.setVisibility(View.GONE);
                }
            }
        });
        // Opens the picker with tag 1, so onColorPicked recolors the text rather than the
        // background.
        colorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ColorPickerDialog.show(TextEditing.this, 1);
            }
        });
        // Flips isBold and restyles the preview for the new bold and italic pair. With a font
        // picked it reloads that asset font; otherwise it passes a null typeface, which gives the
        // default font in that style. For example, with bold on, italic off and no font picked,
        // the preview shows the default font in BOLD.
        boldButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isBold) {
                    isBold = false;

                    if (isItalic) {
                        if (fontChanged) {
                            textInput.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[appGlobal.getFontIndex()]), Typeface.ITALIC);
                        } else {
                            textInput.setTypeface(null, Typeface.ITALIC);
                        }
                    } else {
                        if (fontChanged) {
                            textInput.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[appGlobal.getFontIndex()]));
                        } else {
                            textInput.setTypeface(null, Typeface.NORMAL);
                        }
                    }
                } else {
                    isBold = true;

                    if (isItalic) {
                        if (fontChanged) {
                            textInput.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[appGlobal.getFontIndex()]), Typeface.BOLD_ITALIC);
                        } else {
                            textInput.setTypeface(null, Typeface.BOLD_ITALIC);
                        }
                    } else {
                        if (fontChanged) {
                            textInput.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[appGlobal.getFontIndex()]), Typeface.BOLD);
                        } else {
                            textInput.setTypeface(null, Typeface.BOLD);
                        }
                    }
                }
            }
        });
        // Mirrors the bold handler with the roles of the two flags swapped.
        italicButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isItalic) {
                    isItalic = false;

                    if (isBold) {
                        if (fontChanged) {
                            textInput.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[appGlobal.getFontIndex()]), Typeface.BOLD);
                        } else {
                            textInput.setTypeface(null, Typeface.BOLD);
                        }
                    } else {
                        if (fontChanged) {
                            textInput.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[appGlobal.getFontIndex()]));
                        } else {
                            textInput.setTypeface(null, Typeface.NORMAL);
                        }
                    }
                } else {
                    isItalic = true;

                    if (isBold) {
                        if (fontChanged) {
                            textInput.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[appGlobal.getFontIndex()]), Typeface.BOLD_ITALIC);
                        } else {
                            textInput.setTypeface(null, Typeface.BOLD_ITALIC);
                        }
                    } else {
                        if (fontChanged) {
                            textInput.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[appGlobal.getFontIndex()]), Typeface.ITALIC);
                        } else {
                            textInput.setTypeface(null, Typeface.ITALIC);
                        }
                    }
                }
            }
        });
        // Shows the opacity seek bar and hides the font and sticker lists, or hides the seek bar
        // if it is already showing. The change listener is attached each time the bar is shown.
        opacityButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                textRecycler.setVisibility(View.GONE);
                if (textOpacitySeekBar.getVisibility() == View.GONE) {
                    if (textRecycler.getVisibility() == View.VISIBLE || stickerRecycler.getVisibility() == View.VISIBLE) {
                        textRecycler.setVisibility(View.GONE);
                        stickerRecycler.setVisibility(View.GONE);
                    }
                    textOpacitySeekBar.setVisibility(View.VISIBLE);
                    textOpacitySeekBar.setOnSeekBarChangeListener(change);
                } else {
                    textOpacitySeekBar.setVisibility(View.GONE);
                }
            }
        });
        // Cancel closes the dialog without adding a sticker, and a sticker removed by a double tap
        // before this dialog opened stays removed.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                textDialog.cancel();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String text = textInput.getText().toString();
                // check if text is empty or not
                if (text.matches("")) {
                    Toast.makeText(getApplicationContext(), "Enter Some Text First!", Toast.LENGTH_SHORT).show();
                } else {
                    textInput.setCursorVisible(false);
                    // The sticker's font always comes from Global's index, so a pick made in this
                    // dialog applies to the sticker as well as to the preview.
                    Typeface typeface = Typeface.createFromAsset(getAssets(), fontFiles[appGlobal.getFontIndex()]);
                    if (selectedBitmap == null) {
                        // The text alpha passed to the builder depends only on the style: 150 for
                        // bold italic, 100 for bold, 50 for italic and 20 for plain. Every text
                        // sticker uses size 30 and Global's current color, and is added at
                        // StickerView.TOP.
                        if (isBold && isItalic) {
                            stickerView.addSticker(new TextStickerBuilder(TextEditing.this.getApplicationContext()).setText(text).setTypeface(Typeface.create(typeface, Typeface.BOLD_ITALIC)).setTextAlpha(150).setTextSize(30f).setTextColor(appGlobal.getTextColor()).build(), StickerView.TOP);
                        } else if (isBold) {
                            stickerView.addSticker(new TextStickerBuilder(TextEditing.this.getApplicationContext()).setText(text).setTypeface(Typeface.create(typeface, Typeface.BOLD)).setTextAlpha(100).setTextSize(30f).setTextColor(appGlobal.getTextColor()).build(), StickerView.TOP);
                        } else if (isItalic) {
                            stickerView.addSticker(new TextStickerBuilder(TextEditing.this.getApplicationContext()).setText(text).setTypeface(Typeface.create(typeface, Typeface.ITALIC)).setTextAlpha(50).setTextSize(30f).setTextColor(appGlobal.getTextColor()).build(), StickerView.TOP);
                        } else {
                            stickerView.addSticker(new TextStickerBuilder(TextEditing.this.getApplicationContext()).setText(text).setTypeface(typeface).setTextAlpha(20).setTextSize(30f).setTextColor(appGlobal.getTextColor()).build(), StickerView.TOP);
                        }
                    } else {
                        // Uses the same style-to-alpha mapping and builder settings as the branch
                        // above.
                        if (isBold && isItalic) {
                            stickerView.addSticker(new TextStickerBuilder(TextEditing.this.getApplicationContext()).setText(text).setTypeface(Typeface.create(typeface, Typeface.BOLD_ITALIC)).setTextAlpha(150).setTextSize(30f).setTextColor(appGlobal.getTextColor()).build(), StickerView.TOP);
                        } else if (isBold) {
                            stickerView.addSticker(new TextStickerBuilder(TextEditing.this.getApplicationContext()).setText(text).setTypeface(Typeface.create(typeface, Typeface.BOLD)).setTextAlpha(100).setTextSize(30f).setTextColor(appGlobal.getTextColor()).build(), StickerView.TOP);
                        } else if (isItalic) {
                            stickerView.addSticker(new TextStickerBuilder(TextEditing.this.getApplicationContext()).setText(text).setTypeface(Typeface.create(typeface, Typeface.ITALIC)).setTextAlpha(50).setTextSize(30f).setTextColor(appGlobal.getTextColor()).build(), StickerView.TOP);
                        } else {
                            stickerView.addSticker(new TextStickerBuilder(TextEditing.this.getApplicationContext()).setText(text).setTypeface(typeface).setTextAlpha(20).setTextSize(30f).setTextColor(appGlobal.getTextColor()).build(), StickerView.TOP);
                        }
                    }
                    // The dialog is dismissed only after a sticker has been added; an empty input
                    // leaves it open.
                    textDialog.dismiss();
                }
            }
        });
        textDialog.show();
    }

    @Override
    public void onColorPicked(DialogFragment dialog, int color) {
        // The dialog tag is parsed as an integer, so every picker shown here must carry a numeric
        // tag. Tags other than 1 and 2 are ignored; tag 1 comes from the text dialog and tag 2
        // from the background color button.
        switch (Integer.valueOf(dialog.getTag())) {
            case 1:
                // Stores the color for later text stickers and recolors the input of the most
                // recent text dialog; the gallery image's background is cleared as well.
                appGlobal.setTextColor(color);
                textInput.setTextColor(color);
                galleryImage.setBackground(null);
                // Reopens the picker with the chosen color, so the picker shows again after each
                // pick.
                ColorPickerDialog.show(this, 1, color);
                break;

            case 2:
                // Clears any background drawable and paints galleryImage with the picked color.
                galleryImage.setBackground(null);
                galleryImage.setBackgroundColor(color);
                ColorPickerDialog.show(this, 2, color);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint({"NewApi", "WrongConstant"})
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK and UCrop.RESULT_ERROR are ignored.
        if (resultCode == RESULT_OK) {
            // The crop screen's request carries the cropped image, read back through
            // UCrop.getOutput.
            if (requestCode == UCrop.REQUEST_CROP) {
                try (InputStream in = getApplicationContext()
                        .getContentResolver().openInputStream(UCrop.getOutput(data))) {
                    // If opening or reading the stream throws, the trace is printed and
                    // selectedBitmap keeps its earlier value, which is then still stored and
                    // shown. decodeStream returns null for data it cannot decode.
                    selectedBitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Global keeps the cropped bitmap beyond this activity's own field, and
                // galleryImage displays it.
                appGlobal.setGalleryBitmap(selectedBitmap);
                galleryImage.setImageBitmap(selectedBitmap);
            } else if (requestCode == 1) {
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    // The picked image is not used directly. It first goes to the crop screen,
                    // whose result comes back with UCrop.REQUEST_CROP.
                    startCrop(uri);
                } else {
                    Toast.makeText(this, "Can not retrive selected image", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // The crop error result is checked apart from RESULT_OK and sends the intent to the crop
        // error handling.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * Opens the system picker for any image type. On API 16 and up it first requires read storage
     * permission; without it, the permission is requested with code 101 and this call returns
     * without opening the picker.
     */
    private void openGallery() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getString(R.string.permission_read_storage_rationale), 101);
                return;
            }
        }
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits results to items that can be opened as a stream, which is how
        // the crop result is read back.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent,
                getString(R.string.label_select_picture)), 1);
    }

    private void startCrop(@NonNull Uri uri) {
        // The crop output always goes to the same file in the cache directory, so each crop
        // overwrites the previous one.
        configureCrop(UCrop.of(uri,
                Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpg")))).start(this);
    }

    private UCrop configureCrop(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.black));
        options.setStatusBarColor(getResources().getColor(R.color.black));
        // Output is JPEG at quality 100. Free-style crop is off, so the crop frame cannot be
        // resized by dragging, and the bottom controls stay visible.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(false);
        options.setHideBottomControls(false);
        return uCrop.withOptions(options);
    }

    protected void requestPermissionWithRationale(final String permission,
                                                  String rationale, final int requestCode) {
        // When the system says a rationale should be shown, the permission is requested only after
        // the user taps OK in the explanation dialog; Cancel has no listener and just closes it.
        // Otherwise the permission is requested straight away.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(TextEditing.this, new String[]{permission}, requestCode);
                }
            }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    protected void showAlertDialog(@Nullable String title, @Nullable String message,
                                   @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener,
                                   @NonNull String positiveText,
                                   @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener,
                                   @NonNull String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        // show() returns the dialog it builds, and keeping it lets onStop dismiss it.
        alertDialog = builder.show();
    }

    protected void onStop() {
        super.onStop();
        // Closes a rationale dialog that is still showing when the activity stops.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @SuppressLint("WrongConstant")
    private void handleCropError(@NonNull Intent result) {
        // UCrop.getError reads the error from the result intent. When there is one, its message is
        // shown in a long toast; otherwise a generic error string is shown.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("Startactivity", "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    protected void onResume() {
        // Unlocks the canvas on every return to the screen, which undoes the lock saveImage sets
        // before the share screen opens.
        stickerView.setLocked(false);
        super.onResume();
    }

    /**
     * Bound to saveButton. It shows the opacity panel and routes the seek bar to whichever sticker
     * is currently selected.
     */
    class OpacityButtonListener implements View.OnClickListener {
        class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
            OpacityChangeListener() {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // As in the text dialog, the integer division leaves stickerOpacity at 0 for any
                // progress below 255 and at 1 at 255. The sticker itself gets the raw progress as
                // its alpha.
                stickerOpacity = (progress / 255);
                // With no current sticker the bar moves but nothing changes.
                if (TextEditing.stickerView.getCurrentSticker() != null) {
                    TextEditing.stickerView.invalidate();
                    TextEditing.stickerView.getCurrentSticker().setAlpha(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }

        OpacityButtonListener() {
        }

        @SuppressLint({"WrongConstant"})
        public void onClick(View view) {
            // Without a current sticker, only a toast is shown and the panel stays as it was.
            if (TextEditing.stickerView.getCurrentSticker() == null) {
                Toast.makeText(TextEditing.this.getApplicationContext(), "Please Add Sticker..", Toast.LENGTH_SHORT).show();
            } else {

                // The panel always ends visible, since a visible panel is hidden and then at once
                // shown again.
                if (blurLayout.getVisibility() == View.VISIBLE) {
                    blurLayout.setVisibility(View.GONE);
                }
                blurLayout.setVisibility(View.VISIBLE);
                // A new listener replaces the previous one on each tap. It reads the current
                // sticker on every move, so the bar acts on whichever sticker is selected at that
                // moment.
                opacitySeekBar.setOnSeekBarChangeListener(new OpacityChangeListener());

            }
        }
    }

    /**
     * Hides the opacity panel and opens AddStickerActivity; no result is awaited from it.
     */
    class AddStickerListener implements View.OnClickListener {
        @SuppressLint({"WrongConstant"})
        public void onClick(View view) {
            blurLayout.setVisibility(View.GONE);
            TextEditing.this.startActivity(new Intent(TextEditing.this, AddStickerActivity.class));
        }
    }

    class ColorButtonListener implements View.OnClickListener {
        @SuppressLint({"WrongConstant"})
        public void onClick(View view) {
            blurLayout.setVisibility(View.GONE);
            // Tag 2 makes onColorPicked paint galleryImage's background instead of the text.
            ColorPickerDialog.show(TextEditing.this, 2);
        }
    }

    /**
     * Turns single taps on a RecyclerView's items into ItemClickListener callbacks without
     * consuming the touch stream, so scrolling keeps working.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        GestureDetector gestureDetector;
        private ItemClickListener clicklistener;

        class GestureListener extends GestureDetector.SimpleOnGestureListener {
            GestureListener() {
            }

            /**
             * Returning true on tap-up makes gestureDetector.onTouchEvent report true only for the
             * event that ends a single tap, so drags and flings never count as clicks.
             */
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        }

        public interface ItemClickListener {
            void onItemClick(View view, int i);
        }

        public RecyclerTouchListener(Context context, ItemClickListener clicklistener) {
            this.clicklistener = clicklistener;
            this.gestureDetector = new GestureDetector(context, new GestureListener());
        }


        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View focusChild = rv.findChildViewUnder(e.getX(), e.getY());
            // A click fires only when a child lies under the touch point, a listener is set and
            // the detector saw a single tap. Because the checks short-circuit, the detector is fed
            // an event only when the first two checks pass.
            if (!(focusChild == null || this.clicklistener == null || !this.gestureDetector.onTouchEvent(e))) {
                // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a view that
                // is no longer bound, and that value is passed on as is.
                this.clicklistener.onItemClick(focusChild, rv.getChildAdapterPosition(focusChild));
            }
            // Always returns false, so the RecyclerView keeps handling the touch itself and
            // onTouchEvent below is never asked to act.
            return false;
        }

        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    class BackButtonListener implements View.OnClickListener {
        BackButtonListener() {
        }

        public void onClick(View view) {
            // Delegates to the activity's back handling, which by default finishes the screen.
            TextEditing.this.onBackPressed();
        }
    }

    class TextButtonListener implements View.OnClickListener {

        @SuppressLint({"WrongConstant"})
        public void onClick(View view) {

            blurLayout.setVisibility(View.GONE);
            // Opens an empty text dialog. The new dialog replaces textInput and clears
            // selectedBitmap.
            showTextEditor("");
        }
    }

    /**
     * Saving only happens once Global reports a selected logo. Otherwise the tap just closes the
     * opacity panel.
     */
    class MenuButtonListener implements View.OnClickListener {
        @SuppressLint({"WrongConstant"})
        public void onClick(View view) {
            blurLayout.setVisibility(View.GONE);
            if (TextEditing.this.appGlobal.isLogoSelected()) {
                saveImage();
            }
        }
    }

    /**
     * Logs each sticker event; only a double tap changes any state.
     */
    class StickerEventListener implements StickerView.OnStickerOperationListener {
        StickerEventListener() {
        }

        @Override
        public void onStickerAdded(@NonNull Sticker sticker) {
            Log.d(TAG, "onStickerAdded");
        }

        @Override
        public void onStickerClicked(@NonNull Sticker sticker) {
            Log.d(TAG, "onStickerClicked");
        }

        @Override
        public void onStickerDeleted(@NonNull Sticker sticker) {
            Log.d(TAG, "onStickerDeleted");
        }

        @Override
        public void onStickerDragFinished(@NonNull Sticker sticker) {
            Log.d(TAG, "onStickerDragFinished");
        }

        @Override
        public void onStickerZoomFinished(@NonNull Sticker sticker) {
            Log.d(TAG, "onStickerZoomFinished");
        }

        @Override
        public void onStickerFlipped(@NonNull Sticker sticker) {
            Log.d(TAG, "onStickerFlipped");
        }

        @Override
        public void onStickerDoubleTapped(@NonNull Sticker sticker) {
            // Only text stickers react: their text is saved in Global, a text dialog opens
            // prefilled with it, and the old sticker is removed so that OK adds its replacement.
            // Other stickers are only logged.
            if (sticker instanceof TextStickerBuilder) {
                appGlobal.setLastText(((TextStickerBuilder) sticker).getText());
                TextEditing.this.showTextEditor(((TextStickerBuilder) sticker).getText());
                stickerView.remove(sticker);
            }
            Log.d(TAG, "onDoubleTapped: double tap will be with two click");
        }
    }

    /**
     * Writes the snapshot in the background. onPreExecute shows a blocking progress dialog,
     * doInBackground calls saveBitmapToFile, and onPostExecute passes the file or null to onSaved,
     * which closes that dialog.
     */
    class SaveImageTask extends AsyncTask<File, Void, File> {
        ProgressDialog progressDialog;
        Bitmap bitmap;

        protected File doInBackground(File... fileArr) {
            return saveBitmapToFile(fileArr);
        }

        protected void onPostExecute(File file) {
            onSaved(file);
        }

        public SaveImageTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Runs on the main thread after the write, with the file returned by saveBitmapToFile, or
         * null when the write failed.
         */
        protected void onSaved(File path) {
            this.progressDialog.dismiss();
            if (path == null) {
                stickerView.setLocked(false);
                Toast.makeText(TextEditing.this, "Could not save the image", Toast.LENGTH_SHORT).show();
                return;
            }
            // Asks the media scanner to index the new file so it appears in gallery apps; the
            // completion callback does nothing.
            MediaScannerConnection.scanFile(TextEditing.this, new String[]{path.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });

            // With a loaded interstitial, the ad dialog shows for 2000 ms, after which it is
            // dismissed, the share screen starts and the interstitial is shown. Otherwise the
            // share screen starts at once.
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                showAdDialog();
                // new Handler() binds to the looper of the thread running onSaved, which is the
                // main thread because onPostExecute runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adDialog.dismiss();
                        startActivityForResult(new Intent(TextEditing.this, ShareActivity.class), 1);
                        interstitialAd.show();
                    }
                }, 2000);
            } else {
                startActivityForResult(new Intent(TextEditing.this, ShareActivity.class), 1);
            }

        }

        protected File saveBitmapToFile(File... params) {
            // Saves under a folder named after the app name string at the root of external
            // storage. The result of mkdirs is not checked, so a missing folder shows up as a
            // failed write that returns null.
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/" + TextEditing.this.getResources().getString(R.string.app_name));
            dir.mkdirs();

            // The name is a 15-character timestamp in the form yyyyMMdd_HHmmss plus .png, so two
            // saves within the same second write to the same file and the second overwrites the
            // first.
            String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
            File imageFile = new File(dir, fileName);

            // ImageStore.imagePath is set to the same path before the write is attempted, so it is
            // updated even when the write then fails.
            ImageStore.imagePath = sdCard.getAbsolutePath() + "/" + TextEditing.this.getResources().getString(R.string.app_name) + "/" + fileName;

            // On failure the exception is printed and null is returned, so onSaved opens no share
            // screen.
            try {
                FileOutputStream out = new FileOutputStream(imageFile);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return imageFile;
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is created on the main thread before the background work starts,
            // so onSaved always has one to dismiss.
            progressDialog = new ProgressDialog(TextEditing.this);
            progressDialog.setTitle("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Shows a non-cancellable, transparent dialog with an animated GIF. It is stored in adDialog
     * so that the delayed runnable in onSaved can dismiss it.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_ad, null);
        builder.setView(view);
        builder.setCancelable(false);
        GifView gifView = view.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);
        adDialog = builder.create();
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adDialog.show();
    }

    private void loadInterstitialAd() {
        // The placement id comes from a string resource. The ad is loaded once here and again
        // after each dismissal, so a later save can show a fresh one; load errors are only logged.
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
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

        interstitialAd.loadAd();
    }

    private void loadBannerAd() {
        // Builds a 50 dp high banner with the placement id from resources, adds it to
        // banner_container and then loads it; errors are only logged.
        bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);
        bannerAd.setAdListener(new AdListener() {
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
        bannerAd.loadAd();

    }

    /**
     * Counts a network that is connected or still connecting as available, and returns false when
     * there is no active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    // destroy ads
    @Override
    protected void onDestroy() {
        // Both ads are destroyed along with the activity, with null checks in case either was
        // never created.
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
