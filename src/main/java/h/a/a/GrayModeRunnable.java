/*
 * When run, this turns a greyscale rendering of the current activity's whole window on or off. It
 * also records the choice in the static ZZXCacheManager.grayMode.
 */
package h.a.a;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import lano.zzx.reactModule.ZZXCacheManager;

/**
 * Turns grey mode on or off: a saturation-0 colour filter on the current activity's window.
 */
public class GrayModeRunnable implements Runnable {
    public final ZZXCacheManager manager;
    public final boolean gray;

    public GrayModeRunnable(ZZXCacheManager manager, boolean gray) {
        this.manager = manager;
        this.gray = gray;
    }

    @Override
    public void run() {
        // The flag is stored before the activity check, so the choice is kept even when no
        // activity is current.
        ZZXCacheManager.grayMode = gray;
        Activity activity = manager.context.getCurrentActivity();
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 maps every colour to a grey of its luminance.
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            // A hardware layer drawn with this paint passes the decor view and all its children
            // through the filter.
            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            // LAYER_TYPE_NONE drops the layer and its paint, so colours return to normal.
            decorView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
