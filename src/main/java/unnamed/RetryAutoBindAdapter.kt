/*
 * A multi-type adapter built with an optional retry click listener and, optionally, a diff
 * callback. onViewLog forwards to the private delegate only when that delegate is non-null; it
 * starts as null.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import com.netease.cloudmusic.log.auto.base.LogInfo

open class RetryAutoBindAdapter<T : Any> : MultiTypeAdapter<T>, ClickTrackable {
    private var delegate: ClickTrackable? = null

    constructor(retry: View.OnClickListener? = null) : super(retry)

    constructor(retry: View.OnClickListener, callback: DiffUtil.ItemCallback<T>) : super(retry, callback)

    override fun onViewLog(view: View?, logInfo: LogInfo?) {
        delegate?.let {
            it.onViewLog(view, logInfo)
        }
    }
}
