package unnamed;

import android.graphics.Bitmap;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * The app's Fresco image listener: the drawee controller's events, plus the progress and bitmap
 * events of a bitmap fetched without a view. Every hook does nothing until it is overridden.
 */
public class BaseControllerListener extends com.facebook.drawee.controller.BaseControllerListener<ImageInfo>
        implements ControllerListener<ImageInfo> {

    /** Progress of a fetch in percent, 0 to 100. */
    public void onUpdateProgress(int progress) {
    }

    /** Each bitmap that a fetch delivers, intermediate or final. */
    public void onBitmapSet(Bitmap bitmap, PlatformBitmapFactory platformBitmapFactory, ExecutorSupplier executorSupplier) {
    }

    public void onIntermediateBitmapSet(Bitmap bitmap, PlatformBitmapFactory platformBitmapFactory, ExecutorSupplier executorSupplier) {
    }

    public void onFinalBitmapSet(Bitmap bitmap, PlatformBitmapFactory platformBitmapFactory, ExecutorSupplier executorSupplier) {
    }
}
