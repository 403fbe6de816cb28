package unnamed

/**
 * A processor that wraps another one; subclasses decide when delegateProcess runs it.
 */
abstract class DelegatingProcessor<IN, OUT>(
    private val delegate: TimestampedProcessor<IN, OUT>
) : TimestampedProcessor<IN, OUT> {

    protected suspend fun delegateProcess(timestamp: Long, input: IN): OUT =
        delegate.process(timestamp, input)
}
