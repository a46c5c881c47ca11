package com.ixlero.photo.editor.LogoMakerForBusiness;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

/**
 * Lets the user pick one colour of a palette and hands it to the activity, which must implement
 * ColorPickedListener. The dialog's tag is the int given to show, as a String, so the activity can
 * tell what the colour is for.
 */
public class ColorPickerDialog extends DialogFragment {

    public interface ColorPickedListener {
        void onColorPicked(DialogFragment dialog, int color);
    }

    static final String[] NAMES = {"Black", "White", "Red", "Orange", "Yellow", "Green", "Cyan", "Blue", "Magenta", "Gray"};
    static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY};

    public static void show(FragmentActivity activity, int tag) {
        new ColorPickerDialog().show(activity.getSupportFragmentManager(), String.valueOf(tag));
    }

    /**
     * Opens the picker with the given colour checked, when the palette holds it.
     */
    public static void show(FragmentActivity activity, int tag, int color) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        args.putInt("color", color);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), String.valueOf(tag));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int checked = -1;
        if (getArguments() != null) {
            for (int i = 0; i < COLORS.length; i++) {
                if (COLORS[i] == getArguments().getInt("color")) {
                    checked = i;
                }
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(NAMES, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        ((ColorPickedListener) getActivity()).onColorPicked(ColorPickerDialog.this, COLORS[which]);
                    }
                })
                .create();
    }
}
