/*
 * Result holder with an error code and muted and remote flags. notify defaults to true and state
 * defaults to SUCCESS.
 */
package unnamed

import unnamed.DataResult.Status

class Result3(
    val error: Int,
    val muted: Boolean,
    val remote: Boolean,
    val notify: Boolean = true,
    val state: Status = Status.SUCCESS
)
