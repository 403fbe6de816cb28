/*
 * Immutable holder for the animatable parts of a layer transform: anchor point, position, scale,
 * rotation, opacity, two skew values, and start and end opacity, any of which may be null. It
 * produces no layer content of its own. createAnimation builds a TransformKeyframeAnimation over
 * the whole model.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;

public class TransformModel implements LottieLayerFactory {

  @Nullable private final PointKeyframes anchorPoint;
  @Nullable private final AnimatableProperty<PointF, PointF> position;
  @Nullable private final AnimatableScaleValue scale;
  @Nullable private final AnimatableFloatValue rotation;
  @Nullable private final AnimatableIntegerValue opacity;
  @Nullable private final AnimatableFloatValue skew;
  @Nullable private final AnimatableFloatValue skewAngle;

  @Nullable private final AnimatableFloatValue startOpacity;
  @Nullable private final AnimatableFloatValue endOpacity;

  public TransformModel() {
    // The no-argument form leaves all nine parts null.
    this(null,null,null,null,null,null,null,null,null);
  }

  /**
   * Arguments are stored as given, with no null checks. Argument order matters because several
   * share a type; for example, skew and skewAngle are both AnimatableFloatValue, and rotation,
   * startOpacity and endOpacity are too.
   */
  public TransformModel(@Nullable PointKeyframes anchorPoint,
                  @Nullable AnimatableProperty<PointF, PointF> position,
                  @Nullable AnimatableScaleValue scale, @Nullable AnimatableFloatValue rotation,
                  @Nullable AnimatableIntegerValue opacity,
                  @Nullable AnimatableFloatValue skew, @Nullable AnimatableFloatValue skewAngle,
                  @Nullable AnimatableFloatValue startOpacity,
                  @Nullable AnimatableFloatValue endOpacity) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
    this.skew = skew;
    this.skewAngle = skewAngle;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
  }
  @Nullable
  @Override
  public LayerContent createLayer(LottieDrawable contentFactory, BaseLayer layerModel) {
    // Always returns null, so no layer content is ever created from this model.
    return null;
  }

  public TransformKeyframeAnimation createAnimation() {
    // Builds a new animation on every call; a caller that needs one shared instance has to keep
    // it.
    return new TransformKeyframeAnimation(this);
  }

  @Nullable
  public PointKeyframes getAnchorPoint() {
    return anchorPoint;
  }

  @Nullable
  public AnimatableFloatValue getSkewAngle() {
    return skewAngle;
  }

  @Nullable
  public AnimatableIntegerValue getOpacity() {
    return opacity;
  }

  @Nullable
  public AnimatableProperty<PointF, PointF> getPosition() {
    return position;
  }

  @Nullable
  public AnimatableFloatValue getRotation() {
    return rotation;
  }

  @Nullable
  public AnimatableScaleValue getScale() {
    return scale;
  }

  @Nullable
  public AnimatableFloatValue getStartOpacity() {
    return startOpacity;
  }

  @Nullable
  public AnimatableFloatValue getEndOpacity() {
    return endOpacity;
  }

  @Nullable
  public AnimatableFloatValue getSkew() {
    return skew;
  }
}
