/*
 * Holds one ConsumableProcessor, replaceable through setConsumer, and runs it on demand. consume
 * calls the held processor's consume with a null argument, and returns null when no processor has
 * been set.
 */
package unnamed;

/**
 * 持有消费者的抽象类
 * @param <Consumer> 持有并且使用的具体的consumer
 * @param <ConsumeResult>  执行消费返还的结果
 */
public abstract class AbstractConsumerHolder<Consumer extends ConsumableProcessor<?,ConsumeResult>,ConsumeResult>
        implements ResultConsumer<Consumer, ConsumeResult> {

    protected Consumer consumer;

    @Override
    public ConsumeResult consume(){
        return this.consumer != null ? consumer.consume(null) : null;
    }

    @Override
    public void setConsumer(Consumer consumer) {
        this.consumer = consumer;
    }
}
