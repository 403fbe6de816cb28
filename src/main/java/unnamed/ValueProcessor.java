package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * @param <S> type of the processed values
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class ValueProcessor<S> {
    public ValueProcessor() {
    }

    /**
     * @param value value to be processed
     */
    public abstract void process(@NonNull S value);

    /**
     * Empty by default. Subclasses that keep state override it.
     */
    public void reset() {
    }
}
