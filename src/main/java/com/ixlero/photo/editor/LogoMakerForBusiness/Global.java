/*
 * Keeps the user's choices in plain fields of the single Application instance, so every screen can
 * reach them by casting getApplication(). The fields are the launcher's category, the picked logo,
 * whether a sticker was added, a font index, a text colour, a gallery bitmap and the last text.
 * Nothing is persisted, so the values last only while the process lives.
 */
package com.ixlero.photo.editor.LogoMakerForBusiness;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The application object, which carries the user's choices from one screen to the next.
 */
public class Global extends Application {

    private String category;
    private boolean logoSelected;
    private int selectedLogo;
    private boolean stickerAdded;
    private int fontIndex;
    /**
     * Starts as opaque black until a screen sets another colour. The other fields start at the
     * Java defaults of null, false or 0.
     */
    private int textColor = Color.BLACK;
    /**
     * Holds the Bitmap object itself, so it stays reachable for as long as this field refers to
     * it.
     */
    private Bitmap galleryBitmap;
    private String lastText;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * True once a logo has been picked.
     */
    public boolean isLogoSelected() {
        return logoSelected;
    }

    public void setLogoSelected(boolean logoSelected) {
        this.logoSelected = logoSelected;
    }

    /**
     * The drawable id of the picked logo.
     */
    public int getSelectedLogo() {
        return selectedLogo;
    }

    public void setSelectedLogo(int selectedLogo) {
        this.selectedLogo = selectedLogo;
    }

    public boolean isStickerAdded() {
        return stickerAdded;
    }

    public void setStickerAdded(boolean stickerAdded) {
        this.stickerAdded = stickerAdded;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public Bitmap getGalleryBitmap() {
        return galleryBitmap;
    }

    public void setGalleryBitmap(Bitmap galleryBitmap) {
        this.galleryBitmap = galleryBitmap;
    }

    public String getLastText() {
        return lastText;
    }

    public void setLastText(String lastText) {
        this.lastText = lastText;
    }
}
