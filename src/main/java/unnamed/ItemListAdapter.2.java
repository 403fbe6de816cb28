package unnamed;

public interface ItemListAdapter<T> {
    T getItem(int index);

    int getItemsCount();
}
