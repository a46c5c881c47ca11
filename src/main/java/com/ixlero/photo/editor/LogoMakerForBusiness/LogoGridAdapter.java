/*
 * Adapts a list of drawable resource ids to a GridView and reuses cells through convertView,
 * resetting only the image on each call. Both the item and the item id at a position are that
 * resource id.
 */
package com.ixlero.photo.editor.LogoMakerForBusiness;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows drawables, given by resource id, as square cells of a grid, in list order.
 */
public class LogoGridAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Integer> resIds;

    public LogoGridAdapter(Context context, ArrayList<Integer> resIds) {
        this.context = context;
        this.resIds = resIds;
    }

    @Override
    public int getCount() {
        return resIds.size();
    }

    @Override
    public Object getItem(int position) {
        return resIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The resource id doubles as the row id, so an item-click listener's id argument is the
        // drawable to show.
        return resIds.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // Only a freshly made cell gets its size and scale type, because a recycled one
            // already has them. 96 dp is 288 px at density 3.0.
            int size = (int) (96 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Runs for new and recycled cells alike, so a reused cell never keeps the previous
        // position's image.
        imageView.setImageResource(resIds.get(position));
        return imageView;
    }
}
