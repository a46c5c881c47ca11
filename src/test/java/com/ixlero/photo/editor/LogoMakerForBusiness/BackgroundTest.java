/*
 * Drives the editor's background controls under Robolectric, opening each editor through the real
 * launcher and logo picker. One test checks that a colour chosen in the picker dialog paints the
 * image view's background and that the next picker opens with that colour checked. The other walks
 * the gallery button through the permission request, the rationale dialog, the image chooser,
 * uCrop and both crop outcomes, feeding results back with receiveResult.
 */
package com.ixlero.photo.editor.LogoMakerForBusiness;

import static com.ixlero.photo.editor.LogoMakerForBusiness.EditorTest.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.ixlero.photo.editor.LogoMakerForBusiness.activity.TextEditing;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * Idles the main looper first because DialogFragment.show commits asynchronously, and until
     * then findFragmentByTag returns null. The tag is the int the editor passed to
     * ColorPickerDialog.show, written as a string.
     */
    static DialogFragment picker(TextEditing editor, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void pickedColourBecomesTheBackgroundAndThePickerReopensAtIt() {
        TextEditing editor = openEditor();
        editor.findViewById(R.id.color_btn).performClick();
        DialogFragment first = picker(editor, "2");
        ((AlertDialog) first.getDialog()).getListView().performItemClick(null, 3, 3);

        ImageView background = editor.findViewById(R.id.galaryimage);
        // Palette position 3 is orange, 0xFFFF9800, and the click must land on the galaryimage
        // view's background as a ColorDrawable.
        assertEquals(0xFFFF9800, ((ColorDrawable) background.getBackground()).getColor());
        // No second tap is made here, yet the assertions require a different fragment under tag
        // "2" with row 3 checked.
        DialogFragment again = picker(editor, "2");
        assertNotSame(first, again);
        assertEquals(3, ((AlertDialog) again.getDialog()).getListView().getCheckedItemPosition());
    }

    @Test
    public void galleryAsksForPermissionThenPicksAndCropsAPicture() throws Exception {
        TextEditing asked = openEditor();
        asked.findViewById(R.id.galary_btn).performClick();
        // With the permission missing and no rationale due, the click requests
        // READ_EXTERNAL_STORAGE with code 101 at once. Robolectric records that request as an
        // ACTION_REQUEST_PERMISSIONS start, and nothing else is started.
        assertEquals(101, shadowOf(asked).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(asked).getNextStartedActivity().getAction());
        assertNull(shadowOf(asked).getNextStartedActivity());

        TextEditing editor = openEditor();
        ShadowActivity shadow = shadowOf(editor);
        // When a rationale is due, the click shows an explanation dialog instead of requesting.
        // Only that dialog's positive button issues the request with code 101.
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        editor.findViewById(R.id.galary_btn).performClick();
        assertNull(shadow.getLastRequestedPermission());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, shadow.getLastRequestedPermission().requestCode);
        // Drops the recorded permission start, so the next started activity read is the gallery
        // chooser.
        shadow.clearNextStartedActivities();

        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.findViewById(R.id.galary_btn).performClick();
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // A result with no data Uri is reported by a toast and starts no crop.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Can not retrive selected image", ShadowToast.getTextOfLatestToast());

        // Writes a real 40x30 PNG in the cache dir, so the editor gets a readable file Uri.
        File picture = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picked Uri goes to uCrop with REQUEST_CROP, and the output is SampleCropImage.jpg in
        // the cache dir.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(editor.getCacheDir(), "SampleCropImage.jpg")), crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));

        // The crop output Uri points back at the 40x30 PNG. The shown width of 40 and the height
        // of 30 stored in Global prove the result was decoded, displayed and kept.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.galaryimage)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, LogoPickerTest.global().getGalleryBitmap().getHeight());

        // A crop error shows the Throwable's message as a toast.
        shadow.receiveResult(crop.intent, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new Throwable("crop failed")));
        assertEquals("crop failed", ShadowToast.getTextOfLatestToast());
    }
}
