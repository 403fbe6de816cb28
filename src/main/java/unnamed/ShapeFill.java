/*
 * Immutable description of a Lottie shape fill: name, fill rule, optional animatable color and
 * opacity, and enabled and hidden flags. createLayer hands this object to a new FillContent
 * together with the drawable and layer, and the getters expose the settings.
 */
package unnamed;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.FillContent;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapeFill implements LottieLayerFactory {
    private final boolean fillEnabled;
    private final Path.FillType fillType;
    @Nullable
    private final AnimatableColorValue color;
    private final boolean hidden;
    private final String name;
    @Nullable
    private final AnimatableIntegerValue opacity;

    /**
     * Stores the values as given; color and opacity may be null, so callers of their getters must
     * handle null.
     */
    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, @Nullable AnimatableColorValue color, @Nullable AnimatableIntegerValue opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public Content createLayer(LottieDrawable drawable, BaseLayer layer) {
        // Each call creates a new FillContent, so every layer gets its own content object built
        // from this one unchanging fill.
        return new FillContent(drawable, layer, this);
    }

    @Nullable
    public AnimatableColorValue getColor() {
        return this.color;
    }

    @Nullable
    public AnimatableIntegerValue getOpacity() {
        return this.opacity;
    }

    public Path.FillType getFillType() {
        return this.fillType;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public String toString() {
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }
}
