package unnamed;

public class AnimatableHolder {

  final com.airbnb.lottie.model.animatable.b value;

  /**
   * The value is fixed at construction; getValue() returns the same reference.
   */
  public AnimatableHolder(com.airbnb.lottie.model.animatable.b value) { this.value = value; }

  public com.airbnb.lottie.model.animatable.b getValue() { return value; }
}
