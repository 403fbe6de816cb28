package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.keyframe.o;
import com.airbnb.lottie.model.animatable.b;
import com.airbnb.lottie.model.animatable.d;
import com.airbnb.lottie.model.animatable.f;
import com.airbnb.lottie.model.layer.a_2;
import com.airbnb.lottie.p;

/**
 * Holds the nine transform properties. Any of them may be null.
 */
public class TransformModel implements LottieLayerFactory {

  @Nullable private final PointKeyframes anchorPoint;
  @Nullable private final AnimatableProperty<PointF, PointF> position;
  @Nullable private final f scale;
  @Nullable private final b rotation;
  @Nullable private final d opacity;
  @Nullable private final b skew;
  @Nullable private final b skewAngle;

  @Nullable private final b startOpacity;
  @Nullable private final b endOpacity;

  public TransformModel() {
    // Leaves all nine properties null.
    this(null,null,null,null,null,null,null,null,null);
  }

  /**
   * Arguments are positional and several share type b. Keep the order: rotation, then skew before
   * skewAngle, then startOpacity before endOpacity.
   */
  public TransformModel(@Nullable PointKeyframes anchorPoint,
                  @Nullable AnimatableProperty<PointF, PointF> position,
                  @Nullable f scale, @Nullable b rotation,
                  @Nullable d opacity,
                  @Nullable b skew, @Nullable b skewAngle,
                  @Nullable b startOpacity,
                  @Nullable b endOpacity) {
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
  public LayerContent createLayer(p contentFactory, a_2 layerModel) {
    // Always returns null, so this model contributes no layer content. Its values are used through
    // createAnimation.
    return null;
  }

  public o createAnimation() {
    // Each call constructs a new instance from this model. Nothing is cached.
    return new o(this);
  }

  @Nullable
  public PointKeyframes getAnchorPoint() {
    return anchorPoint;
  }

  @Nullable
  public b getSkewAngle() {
    return skewAngle;
  }

  @Nullable
  public d getOpacity() {
    return opacity;
  }

  @Nullable
  public AnimatableProperty<PointF, PointF> getPosition() {
    return position;
  }

  @Nullable
  public b getRotation() {
    return rotation;
  }

  @Nullable
  public f getScale() {
    return scale;
  }

  @Nullable
  public b getStartOpacity() {
    return startOpacity;
  }

  @Nullable
  public b getEndOpacity() {
    return endOpacity;
  }

  @Nullable
  public b getSkew() {
    return skew;
  }
}
