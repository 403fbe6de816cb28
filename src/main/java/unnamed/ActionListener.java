/*
 * Callbacks for start, stop, and a changed or removed item.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ActionListener {

    void onStart();

    void onItemChanged(Object item);

    void onItemRemoved(@NonNull Object item);

    void onStop();

}
