/*
 * Generic source of a result that is handed its consumer through setConsumer and produces a
 * ConsumeResult from consume.
 */
package unnamed;

public interface ResultConsumer<Consumer extends ConsumableProcessor, ConsumeResult>
{
    ConsumeResult consume();

    void setConsumer(Consumer consumer);
}
