package unnamed;

import androidx.annotation.Nullable;

public interface LottieLayerFactory {
    /**
     * May return null, so callers must handle a layer with no content.
     */
    @Nullable
    Content createLayer(com.airbnb.lottie.p drawable, com.airbnb.lottie.model.layer.a_2 layer);
}
