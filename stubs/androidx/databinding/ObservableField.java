// Stands in for the data-binding runtime (androidx.databinding:databinding-runtime, which no
// registry serves): a value that tells bindings when it is replaced.
package androidx.databinding;

import androidx.annotation.Nullable;

public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    @Nullable
    public T get() {
        return mValue;
    }

    /** Stores value and, when it is another object, notifies the callbacks. */
    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
