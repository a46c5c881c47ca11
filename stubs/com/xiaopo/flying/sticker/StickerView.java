/*
 * Stand-in for the sticker library's view, which is not to be had here; written from the app's
 * calls, under the member names the app uses. A FrameLayout that draws its children, then its
 * stickers, and around the selected one a border and the action icons.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerView extends FrameLayout {

    /**
     * Told when a sticker is added, clicked, deleted, dragged, zoomed, flipped and double tapped.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    /**
     * The position that addSticker(Sticker, int) places in the view's top quarter.
     */
    public static final int TOP = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private final Map<Sticker, Integer> unplaced = new HashMap<>();
    private List<ActionIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private final int touchSlop;
    private Sticker currentSticker;
    private ActionIcon currentIcon;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean constrained;
    private boolean moved;
    private float downX, downY, midX, midY;
    private Sticker lastTapped;
    private long lastTapTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2);
        iconRadius = 12 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Locked, the view draws no border or icons and takes no touches.
     */
    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    /**
     * Keeps the centre of a moved sticker inside the view.
     */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
        return this;
    }

    public void setIcons(List<ActionIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public List<Sticker> getStickers() {
        return Collections.unmodifiableList(stickers);
    }

    public StickerView addSticker(Sticker sticker) {
        return addSticker(sticker, 1);
    }

    /**
     * Adds a sticker and selects it. It is placed centred across the view, in its top quarter for
     * TOP and in its middle otherwise; before the view is laid out, once it is.
     */
    public StickerView addSticker(Sticker sticker, int position) {
        stickers.add(sticker);
        currentSticker = sticker;
        if (getWidth() == 0) {
            unplaced.put(sticker, position);
        } else {
            place(sticker, position);
        }
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        return this;
    }

    private void place(Sticker sticker, int position) {
        float top = position == TOP ? getHeight() / 4f : getHeight() / 2f;
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth()) / 2f, top - sticker.getHeight() / 2f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (Map.Entry<Sticker, Integer> entry : unplaced.entrySet()) {
            place(entry.getKey(), entry.getValue());
        }
        unplaced.clear();
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        invalidate();
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        return true;
    }

    public void flipCurrentSticker() {
        if (currentSticker == null) {
            return;
        }
        float[] points = currentSticker.getMappedPoints();
        currentSticker.getMatrix().postScale(-1, 1, points[8], points[9]);
        invalidate();
        if (listener != null) {
            listener.onStickerFlipped(currentSticker);
        }
    }

    /**
     * Scales and turns the selected sticker about its centre by how far the touch has moved from
     * where it went down, measured from that centre.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        float scale = (float) (Math.hypot(event.getX() - midX, event.getY() - midY) / Math.hypot(downX - midX, downY - midY));
        double turn = Math.atan2(event.getY() - midY, event.getX() - midX) - Math.atan2(downY - midY, downX - midX);
        Matrix matrix = currentSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postScale(scale, scale, midX, midY);
        matrix.postRotate((float) Math.toDegrees(turn), midX, midY);
        invalidate();
    }

    public void zoomCurrentStickerFinished() {
        if (currentSticker != null && listener != null) {
            listener.onStickerZoomFinished(currentSticker);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || currentSticker == null) {
            return;
        }
        float[] p = currentSticker.getMappedPoints();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        for (ActionIcon icon : icons) {
            icon.draw(canvas, p[2 * icon.getCorner()], p[2 * icon.getCorner() + 1], iconRadius);
        }
    }

    /**
     * A touch that goes down on an icon of the selected sticker goes to the icon's event; else it
     * selects the topmost sticker under it, which it then drags. A release without a move is a
     * click, and a second one soon after on the same sticker a double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                currentIcon = findIcon(downX, downY);
                if (currentIcon == null) {
                    currentSticker = findSticker(downX, downY);
                }
                if (currentSticker != null) {
                    downMatrix.set(currentSticker.getMatrix());
                    float[] points = currentSticker.getMappedPoints();
                    midX = points[8];
                    midY = points[9];
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
                if (currentIcon != null) {
                    currentIcon.getActionEvent().onActionMove(this, event);
                } else if (currentSticker != null && moved) {
                    drag(event.getX() - downX, event.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                Sticker sticker = currentSticker;
                if (currentIcon != null) {
                    currentIcon.getActionEvent().onActionUp(this, event);
                    currentIcon = null;
                    sticker = null;
                } else if (sticker != null && listener != null) {
                    if (moved) {
                        listener.onStickerDragFinished(sticker);
                    } else {
                        listener.onStickerClicked(sticker);
                        if (sticker == lastTapped && event.getEventTime() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                            sticker = null;
                            listener.onStickerDoubleTapped(lastTapped);
                        }
                    }
                }
                lastTapped = moved ? null : sticker;
                lastTapTime = event.getEventTime();
                break;
        }
        return true;
    }

    private void drag(float dx, float dy) {
        Matrix matrix = currentSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postTranslate(dx, dy);
        if (constrained) {
            float[] points = currentSticker.getMappedPoints();
            matrix.postTranslate(Math.min(Math.max(points[8], 0), getWidth()) - points[8],
                    Math.min(Math.max(points[9], 0), getHeight()) - points[9]);
        }
        invalidate();
    }

    private ActionIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] points = currentSticker.getMappedPoints();
        for (ActionIcon icon : icons) {
            int corner = icon.getCorner();
            if (Math.hypot(x - points[2 * corner], y - points[2 * corner + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
