/*
 * Contract for a pool that hands out resources of type T and takes them back one at a time or as a
 * list.
 */
package unnamed

interface ObjectPool2<T> {
    /**
     * 清空池
     */
    fun clear();

    /**
     * 池是否为空
     */
    fun isEmpty(): Boolean;

    /**
     * 从池中获取一个资源
     */
    fun pool(): T?;

    /**
     * 将资源放入池中
     */
    fun queue(data: T);

    /**
     * 将一组资源放入池中
     */
    fun queueList(list: List<T>?);
}
