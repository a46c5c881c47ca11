/*
 * Part of the stand-in for the sticker library, which is not to be had here; written from the
 * app's calls.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * An icon drawn at one corner of the selected sticker (0 top left, 1 top right, 2 bottom left,
 * 3 bottom right); touches that start on it go to its action event.
 */
public class ActionIcon {

    public interface ActionEvent {
        void onActionMove(StickerView view, MotionEvent event);

        void onActionUp(StickerView view, MotionEvent event);
    }

    private final Drawable drawable;
    private final int corner;
    private ActionEvent actionEvent;

    public ActionIcon(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }

    public void setActionEvent(ActionEvent actionEvent) {
        this.actionEvent = actionEvent;
    }

    public ActionEvent getActionEvent() {
        return actionEvent;
    }

    public int getCorner() {
        return corner;
    }

    public void draw(Canvas canvas, float x, float y, float radius) {
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }
}
