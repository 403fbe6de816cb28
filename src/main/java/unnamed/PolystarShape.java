package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.animation.content.k;
import com.airbnb.lottie.model.animatable.b;
import com.airbnb.lottie.model.layer.a_2;
import com.airbnb.lottie.p;

/**
 * Immutable description of a star or polygon. createLayer builds the drawing content from it.
 */
public class PolystarShape implements ContentModel {

  public enum Type {
    STAR(1),
    POLYGON(2);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Matches on the numeric value (1 star, 2 polygon), not the ordinal. Any other value returns
     * null.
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
  private final b points;
  private final b rotation;
  private final b innerRadius;
  private final b outerRadius;
  private final b innerRoundedness;
  private final b outerRoundedness;

  private final String name;
  private final boolean hidden;
  private final boolean reversed;

  /**
   * Arguments are stored as given with no checks. A null type or property is passed on to
   * createLayer's content.
   */
  public PolystarShape(String name, Type type, b points,
      AnimatableValue<PointF, PointF> position, b rotation,
      b innerRadius, b outerRadius,
      b innerRoundedness, b outerRoundedness, boolean hidden,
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

  @Override public Content createLayer(p drawable, a_2 layer) {
    // Each call builds new content that reads its values from this shape.
    return new k(drawable, layer, this);
  }

  public b getInnerRadius() {
    return innerRadius;
  }

  public b getInnerRoundedness() {
    return innerRoundedness;
  }

  public String getName() {
    return name;
  }

  public b getOuterRadius() {
    return outerRadius;
  }

  public b getOuterRoundedness() {
    return outerRoundedness;
  }

  public b getPoints() {
    return points;
  }

  public AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  public b getRotation() {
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
