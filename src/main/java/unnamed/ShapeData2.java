/*
 * Immutable holder for a Lottie shape: a name, an animatable position, an AnimatablePointValue,
 * and hidden and reversed flags. On each call, createLayer builds a fresh EllipseContent around
 * this holder for the given drawable and layer.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatablePointValue;

public class ShapeData2 implements ContentFactory {
    private final boolean hidden;
    private final String name;
    private final boolean reversed;
    private final AnimatableValue<PointF, PointF> position;
    private final AnimatablePointValue shape;

    /**
     * Stores the references as given; nothing is copied or checked for null.
     */
    public ShapeData2(String name, AnimatableValue<PointF, PointF> animatableValue, AnimatablePointValue shape, boolean hidden, boolean reversed) {
        this.name = name;
        this.position = animatableValue;
        this.shape = shape;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    @Override
    public AnimationContent createLayer(com.airbnb.lottie.LottieDrawable lottie, com.airbnb.lottie.model.layer.BaseLayer layer) {
        // Returns a new object on each call; nothing is cached.
        return new com.airbnb.lottie.animation.content.EllipseContent(lottie, layer, this);
    }

    public String getName() {
        return this.name;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return this.position;
    }

    public AnimatablePointValue getShape() {
        return this.shape;
    }

    public boolean isReversed() {
        return this.reversed;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
