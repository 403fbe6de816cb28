/*
 * Text-input plugin shown while the input panel is visible. It binds its layout to the shared
 * BottomBarState and to MessageViewModel, copies each edit into the state's input text, and shows
 * or hides the keyboard as the visibility flag changes. The send button reads that copied text,
 * passes non-empty text to sendMessage and clears both the field and the state. The translate
 * switch toggles translation. ChatInputAdapter reads getInputHeight to place its guideline.
 */
package com.netease.bae.message.impl.vchat.ui.input

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.VchatInputBinding
import com.netease.bae.message.impl.vchat.msg.vm.MessageViewModel
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.UIUtil
import unnamed.BottomBarState
import unnamed.LayoutIds2
import unnamed.ViewHost
import unnamed.ViewIds3

/**
 * 聊天-文字输入框
 */
class ChatInputHolder (val host: FragmentActivity, locator: ViewHost) :
    PluginBase<VchatInputBinding, Any>(locator, host) {

    private val viewModel : BottomBarState by lazy {
        ViewModelProvider(host)[BottomBarState::class.java]
    }

    /**
     * Read from VChatViewModel on first use and may be null; every call on it is null-safe, so
     * send and translate then do nothing.
     */
    private val messageViewModel : MessageViewModel? by lazy {
        VChatViewModel.messageViewModel
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_vchat_input
    }

    override fun onVisibilityChanged(active: Boolean, data: Any?) {
        super.onVisibilityChanged(active, data)
        // The field takes focus before the keyboard is shown, so the keyboard opens for this
        // field.
        if(active){
            getBinding()?.editText?.requestFocus()
            UIUtil.showKeyboard(host, getBinding()?.editText)
        }else{
            UIUtil.hideKeyboard(host)
        }
    }

    override fun bindMeta(data: Any, refresh: Boolean) {
        super.bindMeta(data, refresh)
        getBinding()?.lifecycleOwner = host
        getBinding()?.inputState = viewModel
        getBinding()?.chatViewModel = messageViewModel
        // Keeps the keyboard in step with the same flag that ChatInputAdapter's keyboard listener
        // and footer touch handler write.
        viewModel.inputVisible().observe(host){
            onFocusChanged(it)
        }
        getBinding()?.editText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke overwrites the state text, so inputText follows the field's
                // current content.
                viewModel.setInputText(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        getBinding()?.setClickListener {
            onButtonClick(it)
        }
    }

    private fun onFocusChanged(focus : Boolean){
        getBinding()?.apply {
            if(focus){
                editText.requestFocus()
                UIUtil.showKeyboard(host, this.editText)
            }else{
                UIUtil.hideKeyboard(host)
            }
        }
    }

    private fun onButtonClick(view : View){
        if(view.id == ViewIds3.translateSwitch){
            messageViewModel?.toggleTranslate()
        }else if(view.id == ViewIds3.sendButton){
            val text = viewModel.inputText().value
            // Null or empty text sends nothing and leaves the field as it is.
            if(text?.isNotEmpty() == true){
                messageViewModel?.sendMessage(text)
                getBinding()?.editText?.apply {
                    // Clearing the field fires onTextChanged, which also writes an empty input
                    // text.
                    this.setText("")
                }
                viewModel.setInputText("")
            }
        }
    }

    fun getInputHeight() : Int?{
        // Null before the binding exists, and 0 before the layout is first measured.
        return getBinding()?.rootLayout?.measuredHeight
    }

}
