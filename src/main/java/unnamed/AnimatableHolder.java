/*
 * Wraps one Lottie animatable float value, fixed at construction, and returns it through a getter.
 */
package unnamed;

public class AnimatableHolder {

  final com.airbnb.lottie.model.animatable.AnimatableFloatValue value;

  public AnimatableHolder(com.airbnb.lottie.model.animatable.AnimatableFloatValue value) { this.value = value; }

  public com.airbnb.lottie.model.animatable.AnimatableFloatValue getValue() { return value; }
}
