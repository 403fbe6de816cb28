/*
 * Push and pop operations for a stack holding elements of type E.
 */
package unnamed;

public interface ObjectStack<E> {
    void push(E e);
    E pop();
}
