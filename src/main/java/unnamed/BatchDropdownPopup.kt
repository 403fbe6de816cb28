/*
 * Shows a modal dropdown list of BatchInfo entries under a button, sized to the number of items
 * and lined up with the button's trailing edge. The constructor sets up one ListPopupWindow.
 * show() opens it and starts the optional rotating drawable, and the dismiss listener rotates the
 * drawable back, so the drawable follows whether the popup is visible. Picking an item passes it
 * to the caller's listener and then dismisses the popup.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.ListPopupWindow
import com.netease.cloudmusic.ui.drawable.RotatingDrawableWrapper
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ReflectUtils
import com.netease.heatup.gift.impl.panel.dropdown.BucketAdapter
import com.netease.play.gift.meta.BatchInfo

class BatchDropdownPopup(
    context: Context,
    private val rotatingDrawable: RotatingDrawableWrapper?,
    target: View,
    data: List<BatchInfo>,
    buttonWidth: Int,
    callback: ItemClickListener<BatchInfo>
) {


    private val popupWindow: ListPopupWindow = ListPopupWindow(
        context
    )


    private companion object {
        // The caller's callback runs before dismiss(), so it handles the click while the popup is
        // still showing. The dismissal then fires onDismissed, which resets the rotation.
        fun onItemClicked(
            callback: ItemClickListener<BatchInfo>,
            this0: BatchDropdownPopup,
            view: View,
            i: Int,
            item: BatchInfo
        ) {
            callback.onItemClick(view, i, item)
            this0.popupWindow.dismiss()
        }

        fun onDismissed(this0: BatchDropdownPopup) {
            this0.updateRotation(false)
        }


    }

    init {
        // Reaches the inner PopupWindow by reflection to remove its elevation shadow and replace
        // its background. If the cast fails, the error is only logged and those defaults stay.
        try {
            val field = ReflectUtils.getField(
                ListPopupWindow::class.java,
                popupWindow, "mPopup"
            ) as PopupWindow
            field.elevation = 0f
            field.setBackgroundDrawable(ColorDrawable(-0x100))
        } catch (cce: ClassCastException) {
            // just in case
            cce.printStackTrace()
        }
        val itemClickListener: ItemClickListener<BatchInfo> =
            ItemClickListener<BatchInfo> { view, i, item ->
                onItemClicked(callback, this@BatchDropdownPopup, view, i, item)
            }

        popupWindow.setOnDismissListener {
            onDismissed(this@BatchDropdownPopup)
        }
        // The adapter gets its own copy of the list, so later changes to the caller's list do not
        // reach the popup.
        popupWindow.setAdapter(BucketAdapter(data.toMutableList(), itemClickListener))
        popupWindow.isModal = true
        popupWindow.setBackgroundDrawable(
            context.getDrawable(DrawableResources8.background_gift_panel_dropdown)
        )
        // The width is a fixed 132dp and each row is 36dp, so the height grows with data.size.
        // With horizontalOffset = buttonWidth - width, a 300px button and a 396px popup give
        // -96px, which shifts the popup so the two right edges line up. The vertical offset raises
        // the popup 10dp.
        val width = DimensionUtils.dpToPx(132f)
        val height = DimensionUtils.dpToPx(36f) * data.size
        popupWindow.verticalOffset = -DimensionUtils.dpToPx(10f)
        popupWindow.horizontalOffset = buttonWidth - width
        popupWindow.anchorView = target
        if (RtlUtils.isRtl()) {
            popupWindow.setDropDownGravity(Gravity.END)
        }
        popupWindow.setContentWidth(width)
        popupWindow.height = height
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
    }

    fun show() {
        popupWindow.show()
        updateRotation(true)
    }

    private fun updateRotation(rotate: Boolean) {
        rotatingDrawable?.animateRotation(rotate)
    }
}
