/*
 * Builds one fixed-width TextView cell per font file and, on each bind, draws a short sample in
 * that font, loaded from the app's assets. The adapter keeps no selection and sets no click
 * handler, so whoever listens to the list must map a position back to the fontFiles array.
 */
package com.ixlero.photo.editor.LogoMakerForBusiness;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lists fonts from the assets, each shown as a short sample written in it. Taps are read by the
 * list's touch listener.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {

    private final Context context;
    private final String[] fontFiles;

    public FontAdapter(Context context, String[] fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView sample = new TextView(context);
        // Converts 64 dp to pixels, so at density 2.0 a cell is 128 px wide. The cell fills the
        // list's height.
        int width = (int) (64 * context.getResources().getDisplayMetrics().density);
        sample.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        sample.setGravity(Gravity.CENTER);
        sample.setTextSize(20);
        return new Holder(sample);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.sample.setText("Abc");
        // Creates the Typeface from the asset on every bind, including binds of recycled holders.
        // Each entry must be an asset path that exists, or createFromAsset fails.
        holder.sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
    }

    @Override
    public int getItemCount() {
        // There is one cell per font file, so an empty array gives an empty list.
        return fontFiles.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView sample;

        Holder(TextView sample) {
            super(sample);
            this.sample = sample;
        }
    }
}
