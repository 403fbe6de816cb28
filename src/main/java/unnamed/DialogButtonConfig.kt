/*
 * Holds a dialog button's close flag, an optional drawable resource and an optional click
 * callback.
 */
package unnamed

import android.view.View

import androidx.annotation.DrawableRes

import com.netease.cloudmusic.bottom.CommonDialogFragment

class DialogButtonConfig(
    val close: Boolean,
    @DrawableRes val closeRes: Int? = null,
    val click: ((View, CommonDialogFragment) -> Unit)? = null
)
