package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.m;

import java.util.List;

/**
 * Point property whose x and y come from two separate dimension values.
 */
public class SplitDimensionPathValue implements AnimatableProperty<PointF, PointF> {
  private final com.airbnb.lottie.model.animatable.b xDimension;
  private final com.airbnb.lottie.model.animatable.b yDimension;

  public SplitDimensionPathValue(com.airbnb.lottie.model.animatable.b animatableXDimension,
      com.airbnb.lottie.model.animatable.b animatableYDimension) {
    xDimension = animatableXDimension;
    yDimension = animatableYDimension;
  }

  @Override
  public com.airbnb.lottie.animation.keyframe.a_2<PointF, PointF> getAnimatableValue() {
    return new m(xDimension.a(), yDimension.a());
  }

  @Override
  public List<com.airbnb.lottie.value.a_2<PointF>> getKeyframes() {
    // There is no single keyframe list; callers must use getAnimatableValue, which is built from
    // both dimensions.
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override
  public boolean isStatic() {
    return xDimension.isStatic() && yDimension.isStatic();
  }
}
