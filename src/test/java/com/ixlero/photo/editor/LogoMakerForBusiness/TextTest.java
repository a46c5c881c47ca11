/*
 * Robolectric tests that drive the text editor through its text dialog and check the stickers it
 * puts on the sticker view. Each test calls openEditor, then openTextDialog to click the text
 * button and fetch the dialog, then write to type into its input and press OK. lastSticker reads
 * back the newest sticker. Font index, text colour and last text are read from the shared state
 * that LogoPickerTest.global() returns.
 */
package com.ixlero.photo.editor.LogoMakerForBusiness;

import static com.ixlero.photo.editor.LogoMakerForBusiness.EditorTest.openEditor;
import static com.ixlero.photo.editor.LogoMakerForBusiness.EditorTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.ixlero.photo.editor.LogoMakerForBusiness.activity.TextEditing;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextStickerBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    static Dialog openTextDialog(TextEditing editor) {
        editor.findViewById(R.id.text_btn1).performClick();
        // Idling the main looper runs the work the click posted, so the dialog exists before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static void write(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.text_user_input1)).setText(text);
        dialog.findViewById(R.id.textview_ok).performClick();
    }

    static TextStickerBuilder lastSticker(StickerView view) {
        // addSticker appends, so the last entry is the newest sticker. The cast throws if that
        // sticker is not text.
        return (TextStickerBuilder) view.getStickers().get(view.getStickers().size() - 1);
    }

    @Test
    public void okAddsATextStickerAndEmptyTextIsRefused() {
        TextEditing editor = openEditor();
        StickerView view = editor.findViewById(R.id.sticker_view);
        Dialog dialog = openTextDialog(editor);
        write(dialog, "Hello");
        // The count is 2, not 1, because the editor already holds one sticker when it opens.
        assertEquals(2, view.getStickers().size());
        assertEquals("Hello", lastSticker(view).getText());
        assertFalse(dialog.isShowing());

        dialog = openTextDialog(editor);
        // With empty text, OK only shows a toast. The sticker count stays at 2 and the dialog
        // stays open until Cancel is pressed.
        write(dialog, "");
        assertEquals("Enter Some Text First!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, view.getStickers().size());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.textView_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogStylesTheText() {
        TextEditing editor = openEditor();
        Dialog dialog = openTextDialog(editor);
        EditText input = dialog.findViewById(R.id.text_user_input1);

        RecyclerView fonts = dialog.findViewById(R.id.text_recycler);
        // The font list stays hidden until the font button is pressed.
        assertEquals(View.GONE, fonts.getVisibility());
        dialog.findViewById(R.id.text_font).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fonts.getVisibility());
        assertEquals(20, fonts.getAdapter().getItemCount());
        // A down and an up at the centre of the child at index 3 act as a tap on it. The expected
        // font index of 3 depends on the list not being scrolled.
        View third = fonts.getChildAt(3);
        float x = third.getLeft() + third.getWidth() / 2f, y = third.getTop() + third.getHeight() / 2f;
        fonts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        fonts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(3, LogoPickerTest.global().getFontIndex());

        dialog.findViewById(R.id.text_bold).performClick();
        dialog.findViewById(R.id.text_italic).performClick();
        assertEquals(Typeface.BOLD_ITALIC, input.getTypeface().getStyle());
        // Bold toggles, so a second press drops it from BOLD_ITALIC and leaves ITALIC.
        dialog.findViewById(R.id.text_bold).performClick();
        assertEquals(Typeface.ITALIC, input.getTypeface().getStyle());

        dialog.findViewById(R.id.text_opacity).performClick();
        SeekBar opacity = dialog.findViewById(R.id.seektext_opacity);
        assertEquals(View.VISIBLE, opacity.getVisibility());
        opacity.setProgress(51);
        // Idling for a second lets delayed work finish. Progress 51 out of 255 gives an alpha of
        // 51/255 = 0.2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0.2f, input.getAlpha(), 0.01);

        dialog.findViewById(R.id.text_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The colour picker is a dialog fragment found under the tag "1". Clicking list position 2
        // is expected to choose red.
        DialogFragment picker = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("1");
        ((AlertDialog) picker.getDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals(Color.RED, LogoPickerTest.global().getTextColor());
        assertEquals(Color.RED, input.getCurrentTextColor());
        write(dialog, "Red");
        // The colour chosen in the dialog carries over to the sticker built on OK.
        assertEquals(Color.RED, lastSticker((StickerView) editor.findViewById(R.id.sticker_view)).getTextColor());
    }

    @Test
    public void doubleTapEditsATextSticker() {
        TextEditing editor = openEditor();
        StickerView view = editor.findViewById(R.id.sticker_view);
        write(openTextDialog(editor), "Hello");
        Sticker hello = lastSticker(view);

        // Points 8 and 9 are the sticker's centre on the view. Two taps there on the same sticker
        // within the double-tap timeout count as a double tap.
        float[] p = hello.getMappedPoints();
        tap(view, p[8], p[9]);
        tap(view, p[8], p[9]);
        assertEquals("Hello", LogoPickerTest.global().getLastText());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Hello", ((EditText) dialog.findViewById(R.id.text_user_input1)).getText().toString());
        // The sticker is taken off the view while its text is being edited.
        assertFalse(view.getStickers().contains(hello));

        write(dialog, "World");
        // The count is back to 2, so editing replaces the old sticker instead of adding to it.
        assertEquals(2, view.getStickers().size());
        assertEquals("World", lastSticker(view).getText());
    }
}
