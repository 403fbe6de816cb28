/*
 * Shows a bottom sheet with one row per config item, ending in a cancel row. createSettings styles
 * the window as a draggable, dimmed bottom panel, and createContentView inflates the list and
 * fills it through addButtons. Every row is bound with the same listener, which dismisses the
 * dialog only when config.cancelable is true.
 */
package com.netease.appcommon.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.netease.appcommon.databinding.CancelItemBinding
import com.netease.appcommon.databinding.DialogMultiItemBinding
import com.netease.appcommon.databinding.NormalItemBinding
import unnamed.BottomDialogConfig
import unnamed.DrawableIds
import unnamed.StyleIds

class MultiItemDialog : BaeDialog() {
    override fun createSettings(): BottomDialogConfig {
        // Starts from the BaeDialog defaults and overrides only the settings applied below.
        val window = super.createSettings()
        window.setGravity(Gravity.BOTTOM)
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        window.setAnimationRes(StyleIds.BottomDialogAnim)
        window.setDimEnabled(true)
        window.setDimAmount(0.6f)
        window.setCancelOnTouchOutside(true)
        window.setBackPressEnabled(true)
        window.setDimBehind(false)
        window.setBackground(
            ContextCompat.getDrawable(
                requireContext(),
                DrawableIds.background_multi_item_dialog
            )
        )
        window.setDraggable(true)
        return window
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DialogMultiItemBinding.inflate(inflater, container, false)
        addButtons(inflater, binding)
        return binding.root
    }

    protected fun addButtons(inflater: LayoutInflater, binding: DialogMultiItemBinding) {
        // With no items the function returns here, so not even the fallback cancel row is added
        // and the container stays empty.
        val items = config.items ?: return
        // With cancelable false every row is bound with a null listener.
        val onClick = if (config.cancelable) View.OnClickListener { dismiss() } else null
        // Records whether any item is a CancelButton, so a default cancel row is appended only
        // when the list has none.
        var hasCanceled = false
        items.onEachIndexed { index, item ->
            if (item is CancelButton) {
                hasCanceled = true
                // A cancel item gets the cancel layout, with no divider handling, and sits
                // wherever it appears in the list, not necessarily last.
                val cancelBinding = CancelItemBinding.inflate(inflater, binding.container, false)
                item.bindTo(this, cancelBinding.message, onClick)
                binding.container.addView(cancelBinding.root)
            } else {
                val itemBinding = NormalItemBinding.inflate(inflater, binding.container, false)
                item.bindTo(this, itemBinding.text, onClick)
                // no divider after the last item or right before a cancel button
                val isLast = !items.indices.contains(index + 1) || items[index + 1] is CancelButton || index == items.lastIndex
                // Example: for items [A, B, CancelButton], B's divider is hidden because a cancel
                // row follows, while A keeps its divider; for [A, B], only B's divider is hidden.
                if (isLast) {
                    itemBinding.divider.visibility = View.GONE
                }
                binding.container.addView(itemBinding.root)
            }
        }
        if (!hasCanceled) {
            // This onClick calls dismiss only when config.cancelable is false, the case in which
            // the row itself is bound with a null listener.
            val cancel = CancelButton {
                if (!config.cancelable) {
                    dismiss()
                }
            }
            val cancelBinding = CancelItemBinding.inflate(inflater, binding.container, false)
            cancel.bindTo(this, cancelBinding.message, onClick)
            binding.container.addView(cancelBinding.root)
        }
    }
}
