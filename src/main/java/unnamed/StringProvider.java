/*
 * Supplies a single String value that may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface StringProvider {
  @Nullable
  String getValue();
}
