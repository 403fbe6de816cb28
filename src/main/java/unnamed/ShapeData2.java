package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.e;

/**
 * Immutable value holder. All five fields are set once in the constructor and only read
 * afterwards.
 */
public class ShapeData2 implements ContentFactory {
    private final boolean hidden;
    private final String name;
    private final boolean reversed;
    private final AnimatableValue<PointF, PointF> position;
    private final e shape;

    public ShapeData2(String name, AnimatableValue<PointF, PointF> animatableValue, e shape, boolean hidden, boolean reversed) {
        this.name = name;
        this.position = animatableValue;
        this.shape = shape;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    @Override
    public AnimationContent createLayer(com.airbnb.lottie.p lottie, com.airbnb.lottie.model.layer.a_2 layer) {
        // The created content receives this instance itself along with both arguments.
        return new com.airbnb.lottie.animation.content.d(lottie, layer, this);
    }

    public String getName() {
        return this.name;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return this.position;
    }

    public e getShape() {
        return this.shape;
    }

    public boolean isReversed() {
        return this.reversed;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
