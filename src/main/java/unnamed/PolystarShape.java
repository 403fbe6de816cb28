/*
 * Holds, in final fields, the description of a star or polygon shape: its kind, a position, a
 * point count, a rotation, inner and outer radius and roundedness, all as animatable values, plus
 * hidden and reversed flags. Nothing here computes geometry. createLayer hands the whole model to
 * a new PolystarContent, which reads these values back through the getters.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.animation.content.PolystarContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;

public class PolystarShape implements ContentModel {

  /**
   * Shape kind, each constant tied to an integer code: STAR is 1 and POLYGON is 2.
   */
  public enum Type {
    STAR(1),
    POLYGON(2);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Scans every constant for a matching code, so forValue(2) returns POLYGON and forValue(3)
     * returns null. Callers must be ready for a null type when the code is anything other than 1
     * or 2.
     */
    public static Type forValue(int value) {
      for (Type type : values()) {
        if (type.value == value) {
          return type;
        }
      }
      return null;
    }
  }

  private final Type type;
  private final AnimatableValue<PointF, PointF> position;
  private final AnimatableFloatValue points;
  private final AnimatableFloatValue rotation;
  private final AnimatableFloatValue innerRadius;
  private final AnimatableFloatValue outerRadius;
  private final AnimatableFloatValue innerRoundedness;
  private final AnimatableFloatValue outerRoundedness;

  private final String name;
  private final boolean hidden;
  private final boolean reversed;

  /**
   * Stores each argument as given, with no null checks. Note that points comes before position
   * here, unlike the field order.
   */
  public PolystarShape(String name, Type type, AnimatableFloatValue points,
      AnimatableValue<PointF, PointF> position, AnimatableFloatValue rotation,
      AnimatableFloatValue innerRadius, AnimatableFloatValue outerRadius,
      AnimatableFloatValue innerRoundedness, AnimatableFloatValue outerRoundedness, boolean hidden,
      boolean reversed) {
    this.name = name;
    this.type = type;
    this.points = points;
    this.position = position;
    this.rotation = rotation;
    this.innerRadius = innerRadius;
    this.outerRadius = outerRadius;
    this.innerRoundedness = innerRoundedness;
    this.outerRoundedness = outerRoundedness;
    this.hidden = hidden;
    this.reversed = reversed;
  }

  /**
   * Each call builds a fresh PolystarContent and passes this model, so that content takes its
   * geometry from the getters below.
   */
  @Override public Content createLayer(LottieDrawable drawable, BaseLayer layer) {
    return new PolystarContent(drawable, layer, this);
  }

  public AnimatableFloatValue getInnerRadius() {
    return innerRadius;
  }

  public AnimatableFloatValue getInnerRoundedness() {
    return innerRoundedness;
  }

  public String getName() {
    return name;
  }

  public AnimatableFloatValue getOuterRadius() {
    return outerRadius;
  }

  public AnimatableFloatValue getOuterRoundedness() {
    return outerRoundedness;
  }

  public AnimatableFloatValue getPoints() {
    return points;
  }

  public AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatableFloatValue getRotation() {
    return rotation;
  }

  public Type getType() {
    return type;
  }

  public boolean isHidden() {
    return hidden;
  }

  public boolean isReversed() {
    return reversed;
  }
}
