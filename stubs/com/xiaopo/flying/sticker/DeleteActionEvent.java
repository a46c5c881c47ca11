/*
 * Part of the stand-in for the sticker library, which is not to be had here; written from the
 * app's calls.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Removes the selected sticker when the icon is released.
 */
public class DeleteActionEvent implements ActionIcon.ActionEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.remove(view.getCurrentSticker());
    }
}
