/*
 * Holds a named Lottie shape path: its shape data, index and hidden flag. createLayer turns it
 * into a ShapeContent bound to the given drawable and layer, passing this object in as the source.
 * The getters expose the name, the shape data and the hidden flag.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.ShapeContent;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapeContentPath implements LottieLayerFactory {

    private final String name;
    private final int index;
    private final AnimatableShapeValue shapeData;
    private final boolean hidden;

    public ShapeContentPath(String name, int index, AnimatableShapeValue shapeData, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapeData = shapeData;
        this.hidden = hidden;
    }

    @Override
    public Content createLayer(LottieDrawable lottieDrawable, BaseLayer baseLayer) {
        return new ShapeContent(lottieDrawable, baseLayer, this);
    }

    public String getName() {
        return name;
    }

    public AnimatableShapeValue getShapeData() {
        return shapeData;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * The index appears only in this debug string; no getter exposes it.
     */
    @Override
    public String toString() {
        return "ShapePath{" +
                "name=" + name +
                ", index=" + index +
                '}';
    }
}
