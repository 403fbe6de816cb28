/*
 * Declares one source that exposes its data of type T as LiveData wrapped in Resource2.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public interface DataSource5<T> {

    LiveData<Resource2<T>> getData();

}
