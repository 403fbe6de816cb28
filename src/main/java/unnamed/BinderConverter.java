/*
 * Converts an Android IBinder into a typed object T through a single method.
 */
package unnamed;

import android.os.IBinder;

public interface BinderConverter<T> {
  T fromBinder(IBinder binder);
}
