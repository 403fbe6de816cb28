/*
 * Builds an icon button with 12dp padding, pinned to the parent's top-end corner and offset by
 * topSpace and endSpace. A click goes to clickListener when one is given, and otherwise dismisses
 * the dialog returned by getDialog().
 */
package unnamed

import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.dp

/**
 * 关闭按钮，点击即关闭弹窗
 */
class DialogCloseButton(
    context: FragmentActivity,
    @DrawableRes private val iconRes: Int,
    private val topSpace: Int = 0,
    private val endSpace: Int = 0,
    private val clickListener: ((CommonDialogFragment?, View) -> Unit)? = null
) : BaseConstraintBanner<ImageView>(context) {

    private val iconView = ImageView(context)

    init {
        iconView.setImageResource(iconRes)
        iconView.setOnClickListener { onCloseClick(it) }
        iconView.setPadding(12.dp(), 12.dp(), 12.dp(), 12.dp())
    }

    private fun onCloseClick(v: View) {
        // A given listener replaces the default dismiss entirely and receives the dialog, which
        // may be null, along with the clicked view.
        if (clickListener != null) {
            clickListener.invoke(getDialog(), v)
        } else {
            getDialog()?.dismiss()
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
            .apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = topSpace
                marginEnd = endSpace
            }
    }

    /**
     * Returns the same ImageView set up in init on every call.
     */
    override fun createView(): ImageView = iconView
}
