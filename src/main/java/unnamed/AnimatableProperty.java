/*
 * Contract for a keyframe-backed property that can build its own keyframe animation.
 */
package unnamed;

import java.util.List;

public interface AnimatableProperty<K, A> {
  com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<K, A> createAnimation();
  List<com.airbnb.lottie.value.Keyframe<K>> getKeyframes();
  boolean isStatic();
}
