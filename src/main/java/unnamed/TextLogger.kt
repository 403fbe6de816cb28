/*
 * A single-method logging contract that takes a tag and possibly null text.
 */
package unnamed

import android.annotation.SuppressLint

public interface TextLogger {
    @SuppressLint("NoCommentError")
    public fun log(tag: String, text: String?)
}
