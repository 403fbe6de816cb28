/*
 * Wraps a ListPopupWindow, anchored to the target view, that lists picture buckets through a
 * BucketAdapter. Choosing a bucket passes the view, index and bucket to the caller's callback and
 * then dismisses the popup. show turns the optional rotating drawable one way and the dismiss
 * listener turns it back, so the indicator follows the popup's state.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.ListPopupWindow
import com.netease.appcommon.picker.meta.Bucket
import com.netease.appcommon.picker.ui.BucketAdapter
import com.netease.cloudmusic.ui.drawable.RotatingDrawableWrapper
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ReflectUtils

/**
 * 图片选择器，目录弹窗
 */
class BucketPickerPopup(
    context: Context,
    private val rotatingDrawable: RotatingDrawableWrapper?,
    target: View, data: List<Bucket>, private val callback: ItemClickListener<Bucket>) {

    /**
     * Created here and fully configured in init, so it is ready before show is called.
     */
    private val bucketPopup = ListPopupWindow(context)

    init {
        // Reads the private mPopup field by reflection to remove its elevation and give the inner
        // PopupWindow its own ColorDrawable. If the field is not a PopupWindow, the cast fails and
        // only the stack trace is printed.
        try {
            (ReflectUtils.getField(ListPopupWindow::class.java, bucketPopup, "mPopup") as PopupWindow).let { popupWindow ->
                popupWindow.elevation = 0f
                popupWindow.setBackgroundDrawable(ColorDrawable(0xffffff00.toInt()))
            }
        }catch(e: ClassCastException) {
            e.printStackTrace()
        }

        val itemClickListener = ItemClickListener<Bucket> { view, i, bucket ->
            onBucketSelected(view, i, bucket)
        }

        // Every dismissal reaches onDismiss, including the one in onBucketSelected, so the
        // drawable turns back however the popup closes.
        bucketPopup.setOnDismissListener(this::onDismiss)
        bucketPopup.setAdapter(BucketAdapter(data, itemClickListener))
        bucketPopup.isModal = true
        bucketPopup.setBackgroundDrawable(ColorDrawable(0xffffffff.toInt()))
        bucketPopup.setDropDownGravity(Gravity.BOTTOM)
        bucketPopup.anchorView = target
        // The content width is set to the screen width, while width MATCH_PARENT sizes the window
        // itself.
        bucketPopup.setContentWidth(DimensionUtils.getScreenWidth(context))
        bucketPopup.width = ViewGroup.LayoutParams.MATCH_PARENT
        bucketPopup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bucketPopup.animationStyle = R.style.TopDialogAnimFade
        bucketPopup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
    }

    private fun onBucketSelected(view: View, index: Int, bucket: Bucket) {
        callback.onItemClick(view, index, bucket)
        // The callback runs before dismissal, so the popup is still showing while the caller
        // handles the choice.
        bucketPopup.dismiss()
    }

    fun show() {
        bucketPopup.show()
        updateRotation(true)
    }

    private fun onDismiss() {
        updateRotation(false)
    }

    private fun updateRotation(show: Boolean) {
        rotatingDrawable?.animateRotation(show)
    }
}
