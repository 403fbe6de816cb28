/*
 * Stack of pre-created objects supplied by the subclass's createElement. pop hands out the element
 * at head and advances; when head reaches capacity, it first grows to double size. push steps head
 * back and stores the returned object in that slot.
 */
package unnamed;

public abstract class ObjectPool4<E> implements ObjectStack<E> {

    private Object[] objects = null;
    private int capacity;
    private int head;

    public ObjectPool4(final int initSize) {
        head = 0;
        grow(initSize);
    }

    private void grow(int newCapacity) {
        Object[] objectsNew = new Object[newCapacity];
        if (objects != null) {
            System.arraycopy(objects, 0, objectsNew, 0, capacity);
        }
        for (int i = 0; i < newCapacity; i++) {
            objectsNew[i] = createElement();
        }
        objects = objectsNew;
        capacity = newCapacity;
    }

    protected abstract E createElement();

    @Override
    public final E pop() {
        if (head >= capacity) {
            grow(capacity * 2);
        }
        return (E) objects[head++];
    }

    @Override
    public final void push(E obj) {
        // push must follow a matching pop: with head at 0 the index becomes -1 and the store
        // throws.
        objects[--head] = obj;
    }
}
