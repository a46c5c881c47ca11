package com.ixlero.photo.editor.LogoMakerForBusiness;

import android.content.Context;

import java.util.ArrayList;

/**
 * The sticker picker's grid: the same cells as the logo grid.
 */
public class StickerAdapter extends LogoGridAdapter {

    public StickerAdapter(Context context, ArrayList<Integer> resIds) {
        super(context, resIds);
    }
}
