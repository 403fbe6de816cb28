package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter based on a list of items.
 * @param <T> type of items
 * @param <VH> type of {@link RecyclerView.ViewHolder}
 */
public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements ContentItemSource<T> {

    /**
     * Get the list of items backing this adapter.
     * @return the items
     */
    public abstract List<T> getItems();

    @Override
    public T getContentItem(int position) {
        final List<T> items = getItems();
        // A null list, or a negative or past-the-end position, returns null instead of throwing.
        // The null check must come first.
        if (items == null || items.size() <= position || position < 0) {
            return null;
        }
        return getItems().get(position);
    }

    /** An adapter that gives its items by index, with their count. */
    public interface Indexed<T> {
        T getItem(int index);

        int getItemsCount();
    }
}
