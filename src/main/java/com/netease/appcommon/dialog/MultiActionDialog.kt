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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val binding =  DialogMultiBinding.inflate(inflater, container, false)
        configClose(binding.close)
        bindTitle(binding.title,binding.content)
        addButtons(inflater,binding)
        return binding.root
    }
    protected fun addButtons(inflater: LayoutInflater,binding:DialogMultiBinding){
        val dismissListener = config.dismissListener
        // Registered before the null-buttons return, so it applies even when there are no buttons.
        dismissListener?.also {
            this.setOnDismissListener(dismissListener)
        }
        val list = config.buttons?:return
        // Null when autoDismiss is off, so button taps do not dismiss the dialog.
        val close = config.autoDismiss.takeIf {
            it
        }?.let {
            View.OnClickListener {
                onCloseClick(this,it)
            }
        }

        // With neither title nor content, the button block moves to the top and a normal button at
        // index 0 loses its divider.
        val isNoTitle = config.title == null && config.content == null
        // The cast throws unless the container's parent gives it margin layout params.
        val layout = (binding.buttonContainer.layoutParams as ViewGroup.MarginLayoutParams)
        if (isNoTitle){
            layout.topMargin = 0
        }
        // The divider line of the next normal button is hidden after an enhanced button
        var hideBg = false
        // A TextDialog button does not reset hideBg. After TitleButton, TextDialog, normal, the
        // normal button still loses its line.
        list.forEachIndexed { index, item ->
            if (item is TitleButton){
                val data= EnhanceButtonBinding.inflate(inflater,binding.buttonContainer,false)
                item.bind(this,data.button,close)
                // Item margins are given in dp and converted to pixels.
                data.root.setMarginTop(item.marginTop.dp())
                data.root.setMarginBottom(item.marginBottom.dp())
                binding.buttonContainer.addView(data.root)
                hideBg = true
            }else if (item is TextDialog){
                val data= SecondButtonBinding.inflate(inflater,binding.buttonContainer,false)
                item.bind(this,data.button,close)
                data.root.setMarginTop(item.marginTop.dp())
                data.root.setMarginBottom(item.marginBottom.dp())
                binding.buttonContainer.addView(data.root)
            }else{
                val data= NormalButtonBinding.inflate(inflater,binding.buttonContainer,false)
                if (hideBg){
                    data.line.visibility = View.GONE
                    hideBg = false
                }

                // Only a normal button at index 0 is affected. A TitleButton or TextDialog there
                // leaves later lines shown.
                if (isNoTitle){
                    if (index==0){
                        data.line.visibility = View.GONE
                    }
                }
                item.bind(this,data.button,close)
                data.root.setMarginTop(item.marginTop.dp())
                data.root.setMarginBottom(item.marginBottom.dp())
                binding.buttonContainer.addView(data.root)
            }
        }
    }



}
