package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.animation.content.l;
import com.airbnb.lottie.model.animatable.b;
import com.airbnb.lottie.model.layer.a_2;
import com.airbnb.lottie.p;

/**
 * Immutable rectangle model for a Lottie layer.
 */
public class RectangleShape implements LottieLayerFactory {
    private final String name;

    private final AnimatableProperty<PointF, PointF> position;

    private final AnimatableProperty<PointF, PointF> size;

    private final b cornerRadius;
    private final boolean hidden;

    public RectangleShape(
            String name,
            AnimatableProperty<PointF, PointF> position,
            AnimatableProperty<PointF, PointF> size,
            b cornerRadius,
            boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    @Override
    public Content createLayer(p drawable, a_2 layer) {
        return new l(drawable, layer, this);
    }

    public b getCornerRadius() {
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
        return "RectangleShape{"
                + "position="
                + position
                + ", size="
                + size
                + '}';
    }
}
