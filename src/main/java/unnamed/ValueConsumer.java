/*
 * Callback accepting one value; the annotation allows calls from any thread.
 */
package unnamed;

import androidx.annotation.AnyThread;

public interface ValueConsumer<T> {
    @AnyThread
    void accept(T valueToSet);
}
