/*
 * Immutable holder for a message's what code, two int arguments, an optional Bundle and an
 * optional object.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle

@SuppressLint("NoCommentError")
class MessageData(
    val what: Int,
    val arg1: Int,
    val arg2: Int,
    val data: Bundle?,
    val obj: Any?
)
