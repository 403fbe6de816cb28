/*
 * Fills a fixed array with items from newItem at construction and hands them out in stack order.
 * acquire returns the item at index and advances it, and release(count) steps index back by count.
 */
package unnamed;

public abstract class ObjectPool<E> {

    private final int capacity;
    private final Object[] items;
    private int index;
    private final Object[] scratch;

    public ObjectPool(int capacity, int scratchSize) {
        this.capacity = capacity;
        items = new Object[capacity];
        for (int i = 0; i < capacity; i++) {
            items[i] = newItem();
        }
        index = 0;
        scratch = new Object[scratchSize];
    }

    protected abstract E newItem();

    public final E acquire() {
        return (E) items[index++];
    }

    public final void release(int count) {
        index -= count;
    }
}
