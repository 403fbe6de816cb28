// Stands in for the data-binding runtime (androidx.databinding:databinding-runtime, which no
// registry serves): a long value that tells bindings when it changes.
package androidx.databinding;

public class ObservableLong extends BaseObservable {

    private long mValue;

    public ObservableLong(long value) {
        mValue = value;
    }

    public ObservableLong() {
    }

    public long get() {
        return mValue;
    }

    /** Stores value and, when it differs, notifies the callbacks. */
    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
