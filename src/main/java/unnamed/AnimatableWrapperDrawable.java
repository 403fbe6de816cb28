package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Forwards Animatable calls to the wrapped drawable only when that drawable is itself Animatable.
 * Otherwise start and stop do nothing and isRunning returns false.
 */
public class AnimatableWrapperDrawable extends CloseableBitmapDrawable implements Animatable {

    public AnimatableWrapperDrawable(Drawable wrappedDrawable, CloseableReference<CloseableImage> reference) {
        super(wrappedDrawable, reference);
    }

    @Override
    public boolean isRunning() {

        return (getWrappedDrawable() != null && (getWrappedDrawable() instanceof Animatable)) && ((Animatable)getWrappedDrawable()).isRunning();
    }

    @Override
    public void start() {
        if (getWrappedDrawable() != null && (getWrappedDrawable() instanceof Animatable)) {
            ((Animatable)getWrappedDrawable()).start();
        }
    }

    @Override
    public void stop() {
        if (getWrappedDrawable() != null && (getWrappedDrawable() instanceof Animatable)) {
            ((Animatable)getWrappedDrawable()).stop();
        }
    }
}
