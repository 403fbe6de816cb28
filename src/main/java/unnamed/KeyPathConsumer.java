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
  void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath);

  <T> void bindValueCallback(T property, @Nullable KeyframeValueProvider<T> callback);
}
