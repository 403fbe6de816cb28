package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

/**
 * Objects that may wish to match a candidate keypath and value can implement this interface.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface KeyPathConsumer {
  /**
   * Returns nothing, so results reach the caller only through the accumulator list it passes in.
   */
  void resolveKeyPath(com.airbnb.lottie.model.KeyPath keyPath, int depth, List<com.airbnb.lottie.model.KeyPath> accumulator, com.airbnb.lottie.model.KeyPath currentPartialKeyPath);

  <T> void bindValueCallback(T property, @Nullable KeyframeValueProvider<T> callback);
}
