// Stands in for the data-binding runtime (androidx.databinding:databinding-runtime, which no
// registry serves): a int value that tells bindings when it changes.
package androidx.databinding;

public class ObservableInt extends BaseObservable {

    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    /** Stores value and, when it differs, notifies the callbacks. */
    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
