/*
 * Describes an animated point whose x and y are animated separately by two float values.
 * createAnimation builds one animation per dimension and combines them in a
 * SplitDimensionPathKeyframeAnimation. The value counts as static only when both dimensions are
 * static.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

import java.util.List;

public class SplitDimensionPathValue implements AnimatableProperty<PointF, PointF> {
  private final com.airbnb.lottie.model.animatable.AnimatableFloatValue xDimension;
  private final com.airbnb.lottie.model.animatable.AnimatableFloatValue yDimension;

  public SplitDimensionPathValue(com.airbnb.lottie.model.animatable.AnimatableFloatValue animatableXDimension,
      com.airbnb.lottie.model.animatable.AnimatableFloatValue animatableYDimension) {
    xDimension = animatableXDimension;
    yDimension = animatableYDimension;
  }

  @Override
  public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    // Each call builds new animations from both dimensions; nothing is cached between calls.
    return new SplitDimensionPathKeyframeAnimation(xDimension.createAnimation(), yDimension.createAnimation());
  }

  @Override
  public List<com.airbnb.lottie.value.Keyframe<PointF>> getKeyframes() {
    // There is no single keyframe list; callers must use createAnimation, which is built from
    // both dimensions.
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override
  public boolean isStatic() {
    // If either dimension animates, the point as a whole is treated as animated.
    return xDimension.isStatic() && yDimension.isStatic();
  }
}
