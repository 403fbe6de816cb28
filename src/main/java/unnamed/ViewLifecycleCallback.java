/*
 * Generic callback pair notified when a view of type T is attached and when it is detached.
 */
package unnamed;

import android.view.View;

public interface ViewLifecycleCallback<T extends View> {

    void attachView(T view);

    void detachView(T view);

}
