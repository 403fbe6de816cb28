package unnamed

/**
 * 事件类型
 */
enum class DataEventType {

    /**
     * 正在加载数据
     */
    READY,

    /**
     * 加载成功
     */
    SUCCESS,

    /**
     * 加载数据失败
     */
    ERROR,

    /**
     * 显示正在处理的加载框
     */
    LOADING,

    /**
     * 没有数据
     */
    EMPTY,

    /**
     * 没有更多数据
     */
    NOMORE,

    /**
     * 插入数据
     */
    INSERTED,

    /**
     * 删除数据
     */
    REMOVED,

    /**
     * 列表数据清空
     */
    CLEAR,

    /**
     * 列表整体更新
     */
    SET,

    /**
     * 对象值变化
     */
    CHANGE,

    /**
     * 批量处理数据
     */
    BATCH

}
