/*
 * Links the chat input panel to the shared ChatViewModel and to app-wide events. It opens the
 * panel when the view model asks for it, and it adds a mention attachment when a Profile arrives
 * on the "userDetailDialogAt" event. It opens or closes the panel with the soft keyboard, and on
 * send it cleans up the text before passing it and its attachments to the view model. The init
 * block must run after the fragment's view exists, because it observes through viewLifecycleOwner.
 */
package com.netease.cloudmusic.live.demo.chat.keyboard

import androidx.fragment.app.Fragment
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.utils.attach
import com.netease.cloudmusic.utils.keyboard.KeyboardVisibilityEvent
import unnamed.ServiceLocator
import unnamed.ViewHost

class ChatKeyboardController(
    host: Fragment,
    locator: ViewHost
) : InputKeyboardPanel(host, locator) {

    /**
     * requireActivity throws if the fragment is not attached, so the controller can only be built
     * while it is attached.
     */
    private val chatViewModel = ChatViewModel.of(host.requireActivity())

    init {
        chatViewModel.showKeyboardEvent.observeWithNoStick(host.viewLifecycleOwner) {
            showOrHide(true)
        }
        ServiceLocator.getService(IEventCenter::class.java).get<Any?>("userDetailDialogAt").observeNoSticky(host.viewLifecycleOwner)  {
            // The mention is added only when the payload is a Profile and pageState is 0. Any
            // other payload or state is dropped.
            if (getRoomDetailViewModel().pageState.value == 0 && it is Profile) {
                addMentionAttachment(it)
            }
        }
        // The returned handle is kept so the same listener can be unregistered when the activity
        // is destroyed.
        val keyBoardEvent = KeyboardVisibilityEvent.setEventListener(host.activity) { isOpen, _ ->
            // 仅在页面有焦点时响应键盘变化
            if (host.activity?.hasWindowFocus() != true) {
                return@setEventListener
            }
            // Keyboard changes are ignored unless pageState is 0.
            if (getRoomDetailViewModel().pageState.value != 0) {
                return@setEventListener
            }
            showOrHide(isOpen)
        }
        // The listener is unregistered on activity destroy. runCatching swallows any failure
        // there, for example when host.activity is already null.
        host.activity?.attach(onDestroy = {
            runCatching {
                KeyboardVisibilityEvent.unSetEventListener(keyBoardEvent, host.activity)
            }
        })
    }

    override fun onSend() {
        // A null text is treated as an empty message.
        var message = getInputState().text.get() ?: ""
        // Each newline is swapped for exactly one space, so the length and all attachment indices
        // stay the same.
        message = message.replace(Regex("\\n")," ")
        if (getAttachments().size <= 0){
            // 无附件时，去掉头尾的空白字符
            message = message.trim { it <= ' ' }
        } else {
            var isLastEndWithTextAttachment = false
            getAttachments().forEach {
                // For example, in "hi @Ann" (length 7) an attachment with endIndex 6 ends on the
                // last character, so trimming is skipped.
                if(it.endIndex == message.length - 1) {
                    isLastEndWithTextAttachment = true
                }
            }
            // 末尾是附件时不去掉头尾的空白字符
            if (!isLastEndWithTextAttachment) {
                // Only the end is trimmed, because trimming the start would shift every attachment
                // offset.
                message = message.trimEnd { it <= ' ' }
            }
        }
        // The attachments are copied before clear(), so the list sent on is not emptied
        // afterwards.
        val messageAttachments = getAttachments().toList()
        getAttachments().clear()
        chatViewModel.sendMessage(message, messageAttachments)
        chatViewModel.updateInputState(2)
        getInputState().text.set("")
        showOrHide(false)
    }
}
