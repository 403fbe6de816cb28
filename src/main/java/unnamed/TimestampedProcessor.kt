/*
 * Suspending transformer from timestamped input to output, contravariant in input and covariant in
 * output.
 */
package unnamed

interface TimestampedProcessor<in IN, out OUT> {
  suspend fun process(timestamp: Long, data: IN): OUT
}
