package unnamed

/**
 * 表示消息的的索引范围
 * @property startIndex  消息开始索引
 * @property endIndex    消息结束索引
 * @property position    参考索引位置
 */
class IndexRange {
    var startIndex: Int
        private set
    var endIndex: Int
        private set
    var position: Int
        private set

    /**
     * All three fields start at -1, and only this class can change them.
     */
    init {
        this.startIndex = -1
        this.endIndex = -1
        this.position = -1
    }
}
