/*
 * Part of the stand-in for the sticker library, which is not to be had here; written from the
 * app's calls.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * A sticker of one line of text. The setters act on its text paint in the order they are called,
 * as Paint's own do (a colour set after an alpha brings its own alpha); build() sizes the sticker
 * to the text.
 */
public class TextStickerBuilder extends Sticker {
    private final Context context;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int width;
    private int height;

    public TextStickerBuilder(Context context) {
        this.context = context;
    }

    public TextStickerBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public TextStickerBuilder setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public TextStickerBuilder setTextAlpha(int alpha) {
        paint.setAlpha(alpha);
        return this;
    }

    /**
     * The size in sp.
     */
    public TextStickerBuilder setTextSize(float size) {
        paint.setTextSize(size * context.getResources().getDisplayMetrics().scaledDensity);
        return this;
    }

    public TextStickerBuilder setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextStickerBuilder build() {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        width = (int) Math.ceil(paint.measureText(text));
        height = metrics.descent - metrics.ascent;
        return this;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return paint.getColor();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        int textAlpha = paint.getAlpha();
        canvas.save();
        canvas.concat(getMatrix());
        paint.setAlpha(textAlpha * alpha / 255);
        canvas.drawText(text, 0, -paint.getFontMetricsInt().ascent, paint);
        paint.setAlpha(textAlpha);
        canvas.restore();
    }
}
