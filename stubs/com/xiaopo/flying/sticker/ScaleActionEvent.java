/*
 * Part of the stand-in for the sticker library, which is not to be had here; written from the
 * app's calls.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Dragging the icon scales and turns the selected sticker about its centre.
 */
public class ScaleActionEvent implements ActionIcon.ActionEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.zoomCurrentStickerFinished();
    }
}
