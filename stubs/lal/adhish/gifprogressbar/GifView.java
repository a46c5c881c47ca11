/*
 * Stand-in for the GIF view library, which is not to be had here: it shows the image given to
 * setImageResource, as a still picture.
 */
package lal.adhish.gifprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
