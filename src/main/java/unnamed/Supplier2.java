/*
 * Single-method source of a value of type T; nothing more.
 */
package unnamed;

public interface Supplier2<T> {
    /**
     * 获取数据
     */
    T get();
}
