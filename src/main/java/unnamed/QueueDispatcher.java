package unnamed;

/**
 * 队列处理源-分发器
 */
public interface QueueDispatcher {

    /**
     * 向队列中投放元素
     */
    boolean offer(BundleType type);

    /**
     * 分派消息
     */
    void dispatch(NativeRpcMessage message);

    /**
     * 释放资源
     */
    void release();
}
