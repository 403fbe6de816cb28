/*
 * Declares a single encode operation over untyped data and target that may throw IOException.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface Encoder<T> {

  void encode(@NonNull Object data, @NonNull Object target) throws IOException;
}
