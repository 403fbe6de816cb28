package unnamed;

public interface ResultConsumer<Consumer extends ConsumableProcessor, ConsumeResult>
{
}
