// Stands in for the data-binding runtime (androidx.databinding:databinding-runtime, which no
// registry serves): a float value that tells bindings when it changes.
package androidx.databinding;

public class ObservableFloat extends BaseObservable {

    private float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }

    public ObservableFloat() {
    }

    public float get() {
        return mValue;
    }

    /** Stores value and, when it differs, notifies the callbacks. */
    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
