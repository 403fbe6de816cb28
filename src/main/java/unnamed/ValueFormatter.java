/*
 * Turns a float value into display text, which must not be null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ValueFormatter {
    @NonNull
    String format(float value);
}
