/*
 * Data binding adapters that set the noble, user id and click-enabled attributes on a
 * NobleLevelView.
 */
@file:JvmName("NobleBindingAdapters")
package unnamed

import androidx.databinding.BindingAdapter

import com.netease.bae.user.i.meta.Noble
import com.netease.bae.user.i.noble.NobleLevelView

@BindingAdapter("nobleLevel")
fun setNobleLevel(nobleLevelView: NobleLevelView, noble: Noble?) {
    // A null noble, like a null userId below, leaves the view's earlier value in place instead of
    // clearing it.
    noble?.let {
        nobleLevelView.bindNoble(it)
    }
}

@BindingAdapter("userId")
fun setUserId(nobleLevelView: NobleLevelView, userId: String?) {
    userId?.let {
        nobleLevelView.userId = it
    }
}

@BindingAdapter("enableClick")
fun setEnableClick(nobleLevelView: NobleLevelView, enable: Boolean) {
    nobleLevelView.setClickEnabled(enable)
}
