/*
 * Wraps an Animatable as the value held by a ValueDrawable and keeps the ImageInfo it was created
 * with.
 */
package unnamed;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.ImageInfo;

public class CloseableAnimatedImage2 extends ValueDrawable<Animatable> {
    private final ImageInfo imageInfo;

    public CloseableAnimatedImage2(ImageInfo imageInfo, Animatable animatable) {
        super(animatable);
        this.imageInfo = imageInfo;
    }
}
