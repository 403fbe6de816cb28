/*
 * Immutable pair of flags for a message: whether it is silenced, and whether it should raise an
 * alert.
 */
package unnamed

class MessageAlertFlags(
    val silence: Boolean,
    // 是否应该发出提示
    val notify: Boolean
)
