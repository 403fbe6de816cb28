/*
 * Receiver contract: items are put in and emptiness can be checked, while reset defaults to doing
 * nothing.
 */
package unnamed

/**
 * 接收消息的容器
 */
interface Sink2<OUT> {

    fun put(item: OUT)

    fun isEmpty(): Boolean

    /**
     * 重置一切数据
     */
    fun reset() {

    }

}
