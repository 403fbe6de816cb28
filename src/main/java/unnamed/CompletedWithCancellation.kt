/*
 * Pairs a completed result with a callback to run on cancellation; @JvmField exposes both as plain
 * fields.
 */
package unnamed

internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (Throwable) -> Unit
)
