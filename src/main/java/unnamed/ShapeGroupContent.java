/*
 * Holds a named, possibly hidden, list of child LottieLayerFactory items. When asked for a layer,
 * it returns a Lottie ContentGroup built from the drawable, the layer and this object. The list is
 * stored and returned as passed in, without a copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Model content class for the Shape Group element.
 */
public class ShapeGroupContent implements LottieLayerFactory {
  private final String name;
  private final List<LottieLayerFactory> items;
  private final boolean hidden;

  public ShapeGroupContent(String name, List<LottieLayerFactory> items, boolean hidden) {
    this.name = name;
    this.items = items;
    this.hidden = hidden;
  }

  @Override public Content createLayer(com.airbnb.lottie.LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer) {
    return new com.airbnb.lottie.animation.content.ContentGroup(drawable, layer, this);
  }

  public List<LottieLayerFactory> getItems() {
    return items;
  }

  public String getName() {
    return name;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override public String toString() {
    // Builds the text from items.toArray(), so a null items list makes this throw
    // NullPointerException.
    return "ShapeGroup{" + "name='" + name + "'"  + " Shapes: " +Arrays.toString(items.toArray()) + '}';
  }
}
