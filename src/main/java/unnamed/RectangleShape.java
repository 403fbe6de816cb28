/*
 * Immutable description of a Lottie rectangle: a name, an animated position and size, an animated
 * corner radius and a hidden flag. createLayer turns it into a RectangleContent bound to the
 * drawable and layer, which reads these values back through the getters.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.animation.content.RectangleContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;

public class RectangleShape implements LottieLayerFactory {
    private final String name;

    private final AnimatableProperty<PointF, PointF> position;

    private final AnimatableProperty<PointF, PointF> size;

    private final AnimatableFloatValue cornerRadius;
    private final boolean hidden;

    public RectangleShape(
            String name,
            AnimatableProperty<PointF, PointF> position,
            AnimatableProperty<PointF, PointF> size,
            AnimatableFloatValue cornerRadius,
            boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    @Override
    public Content createLayer(LottieDrawable drawable, BaseLayer layer) {
        // A new content object is created on each call; this model holds no per-layer state.
        return new RectangleContent(drawable, layer, this);
    }

    public AnimatableFloatValue getCornerRadius() {
        return cornerRadius;
    }

    public String getName() {
        return name;
    }

    public AnimatableProperty<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatableProperty<PointF, PointF> getSize() {
        return size;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        // Only position and size appear in the text; the name, corner radius and hidden flag are
        // left out.
        return "RectangleShape{"
                + "position="
                + position
                + ", size="
                + size
                + '}';
    }
}
