/*
 * Binding adapters that pass a user level and a text size to UserLevelView.
 */
package unnamed

import androidx.databinding.BindingAdapter
import biz.zalrefen.UserLevelView
import com.netease.cloudmusic.utils.sp

object UserLevelBindings {
	@JvmStatic
	@BindingAdapter("userLevel")
	fun setUserLevel(view: UserLevelView, level: Int) {
		view.setLevel(level)
	}
	@JvmStatic
	@BindingAdapter("userTextSize")
	fun setUserTextSize(view: UserLevelView, size: Int) {
		// The size is converted with sp(); each call applies a new TextBackgroundStyle that sets
		// only textSize.
		view.applyStyle(TextBackgroundStyle(textSize = size.sp()))
	}
}
