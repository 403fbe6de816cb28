package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.content.m;

/**
 * Immutable trim-path model. Start, end and offset are fixed at construction and shared by every
 * content object built from it.
 */
public class ShapeTrimPath implements LottieLayerFactory {
    private final String name;
    private final com.airbnb.lottie.model.animatable.b start;
    private final com.airbnb.lottie.model.animatable.b end;
    private final AnimatableFloatValue offset;
    private final boolean hidden;

    public ShapeTrimPath(String name, com.airbnb.lottie.model.animatable.b start, com.airbnb.lottie.model.animatable.b end, AnimatableFloatValue offset,
                         boolean hidden) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    public com.airbnb.lottie.model.animatable.b getStart() {
        return start;
    }

    public String getName() {
        return name;
    }

    public com.airbnb.lottie.model.animatable.b getEnd() {
        return end;
    }

    public AnimatableFloatValue getOffset() {
        return offset;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Builds a new content object on every call. Nothing is cached, and hidden is not checked
     * here.
     */
    @Nullable
    @Override public Content createLayer(com.airbnb.lottie.p drawable, com.airbnb.lottie.model.layer.a_2 layer) {
        return new m(drawable, layer, this);
    }

}
