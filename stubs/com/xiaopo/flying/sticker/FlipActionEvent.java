/*
 * Part of the stand-in for the sticker library, which is not to be had here; written from the
 * app's calls.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Mirrors the selected sticker left to right when the icon is released.
 */
public class FlipActionEvent implements ActionIcon.ActionEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
