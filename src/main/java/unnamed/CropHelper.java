package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

/**
 * Starts uCrop's crop screen and reads its result. The screen answers request
 * UCrop.REQUEST_CROP (69), with UCrop.RESULT_ERROR (96) on failure.
 */
public class CropHelper {

    private final UCrop uCrop;

    private CropHelper(UCrop uCrop) {
        this.uCrop = uCrop;
    }

    public static CropHelper of(Uri source, Uri destination) {
        return new CropHelper(UCrop.of(source, destination));
    }

    public CropHelper withOptions(CropOptions options) {
        uCrop.withOptions(options);
        return this;
    }

    public void start(Activity activity) {
        uCrop.start(activity);
    }

    public static Uri getOutput(Intent result) {
        return UCrop.getOutput(result);
    }

    public static Throwable getError(Intent result) {
        return UCrop.getError(result);
    }

    /**
     * uCrop's options: toolbar and status bar colours, compression format and quality, bottom
     * controls, and free-style cropping.
     */
    public static class CropOptions extends UCrop.Options {
        public void setFreeStyle(boolean enabled) {
            setFreeStyleCropEnabled(enabled);
        }
    }
}
