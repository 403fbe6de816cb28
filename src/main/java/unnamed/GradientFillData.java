/*
 * Immutable holder of the animatable properties of a Lottie gradient fill shape, together with its
 * name, fill rule and hidden flag. The constructor stores every argument as given, and createLayer
 * turns the data into a GradientFillContent for a given drawable and layer, passing this object
 * along.
 */
package unnamed;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.animatable.AnimatablePointValue;

/**
 * The data for gradient fills.
 */
public class GradientFillData implements LottieLayerFactory {
    private final GradientType gradientType;
    /**
     * Android Path fill rule applied when the gradient's path is filled.
     */
    private final Path.FillType fillType;
    /**
     * Names and types pair as declared: startPoint holds an AnimatableGradientColorValue and
     * endPoint an AnimatableIntegerValue, and their getters return these unchanged.
     */
    private final com.airbnb.lottie.model.animatable.AnimatableGradientColorValue startPoint;
    private final com.airbnb.lottie.model.animatable.AnimatableIntegerValue endPoint;
    private final String name;
    @Nullable
    private final com.airbnb.lottie.model.animatable.AnimatableFloatValue highlightLength;
    @Nullable
    private final com.airbnb.lottie.model.animatable.AnimatableFloatValue highlightAngle;
    private final AnimatablePointValue gradientColor;
    private final AnimatablePointValue opacity;
    private final boolean hidden;

    /**
     * Argument order differs from field order: gradientColor and opacity come before the two
     * nullable highlight values, and name comes first.
     */
    public GradientFillData(String name, GradientType gradientType, Path.FillType fillType,
                            com.airbnb.lottie.model.animatable.AnimatableGradientColorValue startPoint,
                            com.airbnb.lottie.model.animatable.AnimatableIntegerValue endPoint, AnimatablePointValue gradientColor, AnimatablePointValue opacity,
                            com.airbnb.lottie.model.animatable.AnimatableFloatValue highlightLength,
                            com.airbnb.lottie.model.animatable.AnimatableFloatValue highlightAngle, boolean hidden) {
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.gradientColor = gradientColor;
        this.opacity = opacity;
        this.name = name;
        this.highlightLength = highlightLength;
        this.highlightAngle = highlightAngle;
        this.hidden = hidden;
    }

    @Override
    public AnimationContent createLayer(com.airbnb.lottie.LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer) {
        // Each call builds a new content object for the given drawable and layer.
        return new com.airbnb.lottie.animation.content.GradientFillContent(lottieDrawable, layer, this);
    }

    public AnimatablePointValue getOpacity() {
        return opacity;
    }

    public Path.FillType getFillType() {
        return fillType;
    }

    public com.airbnb.lottie.model.animatable.AnimatableGradientColorValue getStartPoint() {
        return startPoint;
    }

    public GradientType getGradientType() {
        return gradientType;
    }

    public String getName() {
        return name;
    }

    public com.airbnb.lottie.model.animatable.AnimatableIntegerValue getEndPoint() {
        return endPoint;
    }

    public AnimatablePointValue getGradientColor() {
        return gradientColor;
    }

    public boolean isHidden() {
        return hidden;
    }
}
