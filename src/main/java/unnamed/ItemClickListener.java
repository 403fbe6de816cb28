package unnamed;

import android.view.View;

/**
 * Called when an item of a list is clicked: the clicked view, the item's position in the list and
 * the item itself.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}
