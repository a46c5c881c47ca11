/*
 * Saves the editor canvas and follows it into sharing. save() taps edit_menu, checks that the
 * sticker view refuses touches during the capture, then polls until the ad dialog or a toast
 * appears. The tests check the written PNG and the timed ad dialog shown before ShareActivity
 * opens. They also check the failure path when the folder is blocked, and the content Uri the
 * share screen sends.
 */
package com.ixlero.photo.editor.LogoMakerForBusiness;

import static com.ixlero.photo.editor.LogoMakerForBusiness.EditorTest.openEditor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixlero.photo.editor.LogoMakerForBusiness.activity.ShareActivity;
import com.ixlero.photo.editor.LogoMakerForBusiness.activity.TextEditing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    /**
     * Taps edit_menu and waits for the background write, until the ad dialog or a toast shows.
     */
    static Dialog save(TextEditing editor) throws InterruptedException {
        // Clears earlier starts, so the Intent read after saving is the one this save started.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.edit_menu).performClick();
        View sticker = editor.findViewById(R.id.sticker_view);
        long now = SystemClock.uptimeMillis();
        // A false return means the sticker view consumed nothing, because the editor blocks
        // touches while the capture runs.
        assertFalse("locked while captured", sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // Tries at most 200 rounds of 25 ms, about 5 seconds. Each sleep lets the writing thread
        // progress, and each idle runs what it posted to the main thread. The loop stops once the
        // dialog holding gifView or any toast is shown.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().findViewById(R.id.gifView) == null
                && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void saveWritesAPngThenShowsTheAdAndOpensSharing() throws Exception {
        TextEditing editor = openEditor();
        Dialog adDialog = save(editor);
        File saved = new File(ImageStore.imagePath);
        // The file goes in a folder named after the app on external storage. Its name is eight
        // digits, an underscore, six digits and ".png".
        assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.png"));
        byte[] signature = new byte[4];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(4, in.read(signature));
        }
        // The first four bytes are the PNG signature, so the file really was written as a PNG.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, signature);

        ShadowActivity shadow = shadowOf(editor);
        assertTrue(adDialog.isShowing());
        // While the ad dialog shows, no activity has been started yet.
        assertNull(shadow.getNextStartedActivityForResult());
        // After 2 seconds of main-looper time, the dialog is gone and ShareActivity has been
        // started for result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(adDialog.isShowing());
        ShadowActivity.IntentForResult share = shadow.getNextStartedActivityForResult();
        assertEquals(ShareActivity.class.getName(), share.intent.getComponent().getClassName());
    }

    @Test
    public void aFailedWriteSaysSoAndOpensNoShareScreen() throws Exception {
        TextEditing editor = openEditor();
        // A plain file where the folder should be makes the write fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).createNewFile());
        save(editor);
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Even after the 2 seconds, no share screen is started.
        assertNull(shadowOf(editor).getNextStartedActivity());
        long now = SystemClock.uptimeMillis();
        // After the failure, touches reach the sticker view again.
        assertTrue("unlocked", editor.findViewById(R.id.sticker_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }

    @Test
    public void shareShowsTheSavedImageAndSendsAContentUri() throws Exception {
        TextEditing editor = openEditor();
        save(editor);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        ImageView image = share.findViewById(R.id.share_image);
        View canvas = editor.findViewById(R.id.main_relative);
        // The preview is as wide as main_relative, so the saved image is a full-size capture of
        // that view.
        assertEquals(canvas.getWidth(), ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri under the package's ".provider" authority, not a file Uri.
        assertEquals("content", stream.getScheme());
        assertEquals(share.getPackageName() + ".provider", stream.getAuthority());
    }
}
