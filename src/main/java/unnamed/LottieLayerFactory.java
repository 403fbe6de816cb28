/*
 * Factory that may build Lottie content for a drawable's layer, or return null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface LottieLayerFactory {
    @Nullable
    com.airbnb.lottie.animation.content.Content createLayer(com.airbnb.lottie.LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer);
}
