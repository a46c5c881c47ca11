/*
 * Holds the helpers the other editor tests share, plus tests of the editor screen. openEditor
 * follows the user's path to a logo, and touch, tap and drag send synthetic MotionEvents straight
 * to a view. logged checks which sticker callbacks fired by reading the "TextEditing" log tag, and
 * pixelOf compares drawables by their top-left pixel because stickers hold new drawable objects.
 * The tests cover the initial logo on white, adding a sticker through AddStickerActivity, gestures
 * on the sticker's corners and centre, and the opacity panel.
 */
package com.ixlero.photo.editor.LogoMakerForBusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import com.ixlero.photo.editor.LogoMakerForBusiness.activity.AddStickerActivity;
import com.ixlero.photo.editor.LogoMakerForBusiness.activity.TextEditing;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Opens the editor as the app does: the launcher, the Fashion category, its first logo.
     */
    static TextEditing openEditor() {
        // pickLogo clicks through the launcher, the Fashion row and the first logo, then hands
        // back the Intent that the picker started for the editor.
        TextEditing editor = Robolectric.buildActivity(TextEditing.class, LogoPickerTest.pickLogo("Fashion", 0)).setup().get();
        // Idles so that any work the editor posted during setup has run before the tests read
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event goes through dispatchTouchEvent on the view itself, so x and y are in that
        // view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // A down and an up at one point, with no move between them, is handled as a tap.
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // A single move event jumps straight to the target, so the whole displacement arrives in
        // one step.
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    static boolean logged(String message) {
        // Only messages logged under the tag "TextEditing" count, and each must match the message
        // exactly.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TextEditing")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    static int pixelOf(int resId) {
        // Compares by pixel (0,0) of the resource's bitmap, which needs the resource to load as a
        // BitmapDrawable or the cast fails.
        return ((BitmapDrawable) ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), resId)).getBitmap().getPixel(0, 0);
    }

    @Test
    public void editorOpensWithTheChosenLogoOnWhite() {
        TextEditing editor = openEditor();
        StickerView stickerView = editor.findViewById(R.id.sticker_view);
        assertEquals(Color.WHITE, ((ColorDrawable) stickerView.getBackground()).getColor());
        // Exactly one sticker is present, the logo at Fashion position 0, which is f1.
        assertEquals(1, stickerView.getStickers().size());
        DrawableSticker logo = (DrawableSticker) stickerView.getStickers().get(0);
        assertEquals(pixelOf(R.drawable.f1), ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void addStickerPutsTheTappedDrawableOnTheEditor() {
        TextEditing editor = openEditor();
        editor.findViewById(R.id.logo_btn).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        AddStickerActivity picker = Robolectric.buildActivity(AddStickerActivity.class, started).setup().get();
        GridView grid = picker.findViewById(R.id.grid_boy);
        // The sticker picker opened from logo_btn lists 56 drawables.
        assertEquals(56, grid.getCount());

        // Position 2 is f3. It becomes the editor's second sticker, Global records that a sticker
        // was added, and the picker finishes.
        grid.performItemClick(null, 2, 2);
        StickerView stickerView = editor.findViewById(R.id.sticker_view);
        assertEquals(2, stickerView.getStickers().size());
        DrawableSticker added = (DrawableSticker) stickerView.getStickers().get(1);
        assertEquals(pixelOf(R.drawable.f3), ((BitmapDrawable) added.getDrawable()).getBitmap().getPixel(0, 0));
        assertTrue(LogoPickerTest.global().isStickerAdded());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void touchesSelectMoveFlipScaleAndDelete() {
        TextEditing editor = openEditor();
        StickerView view = editor.findViewById(R.id.sticker_view);
        Sticker logo = view.getStickers().get(0);

        // A tap at (1,1), outside the logo, leaves nothing selected.
        tap(view, 1, 1);
        assertNull(view.getCurrentSticker());
        // The tests treat p[8],p[9] as the sticker's centre. They treat (2,3) as the flip corner,
        // (6,7) as the zoom corner and (0,1) as the delete corner.
        float[] p = logo.getMappedPoints();
        tap(view, p[8], p[9]);
        assertSame(logo, view.getCurrentSticker());
        assertTrue(logged("onStickerClicked"));

        drag(view, p[8], p[9], p[8] + 20, p[9] + 10);
        // A drag of (20,10) from the centre moves the centre by exactly that much.
        assertEquals(p[8] + 20, logo.getMappedPoints()[8], 0.01);
        assertEquals(p[9] + 10, logo.getMappedPoints()[9], 0.01);
        assertTrue(logged("onStickerDragFinished"));

        p = logo.getMappedPoints();
        tap(view, p[2], p[3]);
        // The flip mirrors the sticker horizontally, so the x values of points 0 and 2 swap.
        assertEquals(p[2], logo.getMappedPoints()[0], 0.01);
        assertEquals(p[0], logo.getMappedPoints()[2], 0.01);
        assertTrue(logged("onStickerFlipped"));

        p = logo.getMappedPoints();
        float width = Math.abs(p[2] - p[0]);
        // Drags the zoom corner to 2*corner - centre, which doubles its distance from the centre
        // and so doubles the width. For example, a corner at 150 with the centre at 100 goes to
        // 200.
        drag(view, p[6], p[7], 2 * p[6] - p[8], 2 * p[7] - p[9]);
        p = logo.getMappedPoints();
        assertEquals(2 * width, Math.abs(p[2] - p[0]), 0.5);
        assertTrue(logged("onStickerZoomFinished"));

        // Kept inside: a drag far past the left edge stops the centre at it.
        drag(view, p[8], p[9], p[8] - 5000, p[9]);
        // A 5000 px drag to the left leaves the centre's x at 0, the view's left edge.
        assertEquals(0, logo.getMappedPoints()[8], 0.01);

        p = logo.getMappedPoints();
        // A tap on corner 0 of the selected sticker removes it and clears the selection.
        tap(view, p[0], p[1]);
        assertEquals(0, view.getStickers().size());
        assertNull(view.getCurrentSticker());
        assertTrue(logged("onStickerDeleted"));
    }

    @Test
    public void opacityPanelNeedsASelectedStickerAndSetsItsAlpha() {
        TextEditing editor = openEditor();
        StickerView view = editor.findViewById(R.id.sticker_view);
        Sticker logo = view.getStickers().get(0);

        // Clears the selection first, because with nothing selected save_btn only shows a toast
        // and ll_blurbg stays hidden.
        tap(view, 1, 1);
        editor.findViewById(R.id.save_btn).performClick();
        assertEquals("Please Add Sticker..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.ll_blurbg).getVisibility());

        float[] p = logo.getMappedPoints();
        tap(view, p[8], p[9]);
        editor.findViewById(R.id.save_btn).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_blurbg).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seek)).setProgress(100);
        // The seek bar's progress is applied directly as the selected sticker's alpha, so progress
        // 100 gives alpha 100.
        assertEquals(100, logo.getAlpha());
    }
}
