/*
 * Exposes animation control on a wrapped drawable that also carries an image reference: each
 * Animatable call is forwarded to the drawable returned by getDrawable() when it is an Animatable,
 * and otherwise does nothing.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;

public class AnimatableWrapperDrawable extends CloseableBitmapDrawable implements Animatable {

    public AnimatableWrapperDrawable(Drawable wrappedDrawable, CloseableReference<CloseableImage> reference) {
        super(wrappedDrawable, reference);
    }

    @Override
    public boolean isRunning() {

        // Reports false rather than failing when the wrapped drawable is null or cannot animate.
        return (getDrawable() != null && (getDrawable() instanceof Animatable)) && ((Animatable)getDrawable()).isRunning();
    }

    @Override
    public void start() {
        if (getDrawable() != null && (getDrawable() instanceof Animatable)) {
            ((Animatable)getDrawable()).start();
        }
    }

    @Override
    public void stop() {
        if (getDrawable() != null && (getDrawable() instanceof Animatable)) {
            ((Animatable)getDrawable()).stop();
        }
    }
}
