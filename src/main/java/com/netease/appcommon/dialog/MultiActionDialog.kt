/*
 * Builds a dialog whose body is a vertical list of buttons inflated one by one from
 * `config.items`. `createContentView` binds the close icon and the title, then calls `addButtons`.
 * `addButtons` picks a layout per item type: enhanced for `TitleButton`, secondary for
 * `TextDialog`, and normal for everything else. Each inflated row gets its item's margins and is
 * appended to `binding.container` in list order. A flag carried across iterations hides the
 * divider of the next normal row that follows an enhanced one.
 */
package com.netease.appcommon.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.appcommon.databinding.DialogMultiBinding
import com.netease.appcommon.databinding.EnhanceButtonBinding
import com.netease.appcommon.databinding.NormalButtonBinding
import com.netease.appcommon.databinding.SecondButtonBinding
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.setMarginBottom
import com.netease.cloudmusic.utils.setMarginTop

class MultiActionDialog : BaeDialog(){

    companion object{

        private fun onCloseClick(dialog: MultiActionDialog, view: View?) {
            dialog.dismiss()
        }

    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val binding =  DialogMultiBinding.inflate(inflater, container, false)
        configClose(binding.icon)
        bindTitle(binding.title,binding.content)
        addButtons(inflater,binding)
        return binding.root
    }
    protected fun addButtons(inflater: LayoutInflater,binding:DialogMultiBinding){
        // The dismiss listener is registered before the items check, so it applies even when there
        // are no items.
        val dismissListener = config.onDismissListener
        dismissListener?.also {
            this.setDismissListener(dismissListener)
        }
        val list = config.items?:return
        // Item clicks close the dialog only when it is cancelable; otherwise each item is bound
        // with a null listener.
        val close = config.cancelable.takeIf {
            it
        }?.let {
            View.OnClickListener {
                onCloseClick(this,it)
            }
        }

        // True when neither a positive nor a negative button is configured. The container then
        // loses its top margin, and a normal row at index 0 hides its divider.
        val isNoTitle = config.positiveButton == null && config.negativeButton == null
        // This is an unchecked cast, so the container must have margin layout params or it throws
        // `ClassCastException`.
        val layout = (binding.container.layoutParams as ViewGroup.MarginLayoutParams)
        if (isNoTitle){
            layout.topMargin = 0
        }
        // The divider line of the next normal button is hidden after an enhanced button
        var hideBg = false
        // Example: for items `[TitleButton, TextDialog, other]`, the `TextDialog` leaves `hideBg`
        // set. The third row therefore still has its divider hidden, and only then is the flag
        // cleared.
        list.forEachIndexed { index, item ->
            if (item is TitleButton){
                val data= EnhanceButtonBinding.inflate(inflater,binding.container,false)
                item.bindTo(this,data.button,close)
                // Item margins are given in dp and converted before being applied to the inflated
                // root.
                data.root.setMarginTop(item.marginTop.dp())
                data.root.setMarginBottom(item.marginBottom.dp())
                binding.container.addView(data.root)
                hideBg = true
            }else if (item is TextDialog){
                val data= SecondButtonBinding.inflate(inflater,binding.container,false)
                item.bindTo(this,data.button,close)
                data.root.setMarginTop(item.marginTop.dp())
                data.root.setMarginBottom(item.marginBottom.dp())
                binding.container.addView(data.root)
            }else{
                val data= NormalButtonBinding.inflate(inflater,binding.container,false)
                if (hideBg){
                    data.background.visibility = View.GONE
                    hideBg = false
                }

                if (isNoTitle){
                    // Only the very first item is affected. If it is a `TitleButton` or
                    // `TextDialog`, no divider is hidden by this rule.
                    if (index==0){
                        data.background.visibility = View.GONE
                    }
                }
                item.bindTo(this,data.text,close)
                data.root.setMarginTop(item.marginTop.dp())
                data.root.setMarginBottom(item.marginBottom.dp())
                binding.container.addView(data.root)
            }
        }
    }



}
