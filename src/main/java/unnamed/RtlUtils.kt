/*
 * Reports whether the default locale lays text out right-to-left, checking again on every call.
 */
package unnamed

import android.text.TextUtils
import android.view.View

import java.util.Locale

object RtlUtils {
	@JvmStatic
	fun isRtl(): Boolean {
		return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
	}
}
