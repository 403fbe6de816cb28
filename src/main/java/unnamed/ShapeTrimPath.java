/*
 * Holds the settings of a Lottie trim path: a name, animatable start, end and offset values, and a
 * hidden flag. createLayer hands these settings to the renderer.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.content.TrimPathContent;

public class ShapeTrimPath implements LottieLayerFactory {
    private final String name;
    private final com.airbnb.lottie.model.animatable.AnimatableFloatValue start;
    private final com.airbnb.lottie.model.animatable.AnimatableFloatValue end;
    /**
     * offset is typed with this package's AnimatableFloatValue, while start and end use Lottie's
     * own class.
     */
    private final AnimatableFloatValue offset;
    private final boolean hidden;

    public ShapeTrimPath(String name, com.airbnb.lottie.model.animatable.AnimatableFloatValue start, com.airbnb.lottie.model.animatable.AnimatableFloatValue end, AnimatableFloatValue offset,
                         boolean hidden) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    public com.airbnb.lottie.model.animatable.AnimatableFloatValue getStart() {
        return start;
    }

    public String getName() {
        return name;
    }

    public com.airbnb.lottie.model.animatable.AnimatableFloatValue getEnd() {
        return end;
    }

    public AnimatableFloatValue getOffset() {
        return offset;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Nullable
    @Override public Content createLayer(com.airbnb.lottie.LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer) {
        // This object is passed to TrimPathContent together with the drawable and the layer, so
        // the content takes its start, end and offset from here.
        return new TrimPathContent(drawable, layer, this);
    }

}
