/*
 * Extends the shared keyboard input panel for the family team room. Any sendingLiveData emission
 * opens the panel. While pageState is 1, a Profile arriving on the userDetailDialogAt event
 * becomes a mention, and the panel follows the keyboard opening and closing. onSend normalizes the
 * text, passes it with the attachments to sendMessage, then clears the input and hides the panel.
 * The keyboard listener is removed when the activity is destroyed.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.bottom

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.live.demo.chat.keyboard.InputKeyboardPanel
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamViewModel
import com.netease.cloudmusic.utils.attach
import com.netease.cloudmusic.utils.keyboard.KeyboardVisibilityEvent
import unnamed.ServiceLocator
import unnamed.ViewHost
import unnamed.showOrHide

class FamilyTeamInputPlugin(host: Fragment, locator: ViewHost) :
    InputKeyboardPanel(host, locator) {

    private val familyTeamViewModel = FamilyTeamViewModel.create()

    init {
        // 点击评论后展示输入面板
        familyTeamViewModel.sendingLiveData.observeWithNoStick(
            host.viewLifecycleOwner,
            ::onLiveStateChanged
        )
        ServiceLocator.getService(IEventCenter::class.java)
            .get<Any?>("userDetailDialogAt")
            .observeNoSticky(host.viewLifecycleOwner, Observer {
                onUserDetailChanged(it)
            })

        val listener = KeyboardVisibilityEvent.setEventListener(host.activity) { isOpen, heightPx ->
            onKeyboardVisibilityChanged(host, isOpen, heightPx)
        }

        // Any exception thrown while unregistering is caught and dropped.
        host.activity?.attach(onDestroy = {
            kotlin.runCatching {
                KeyboardVisibilityEvent.unSetEventListener(
                    listener,
                    host.activity
                )
            }
        })
    }

    override fun onSend() {
        // Each newline becomes a space; null content becomes an empty string.
        var sendText = getInputState().content.get()?.replace("\\n".toRegex(), " ") ?: ""
        // 去掉首尾的空白符
        if (getAttachments().size > 0) {
            // Trailing whitespace is kept when an attachment ends at the last character, for
            // example text of length 6 with an attachment whose endIndex is 5. With attachments
            // present, leading whitespace is never trimmed.
            val needMask = getAttachments().any {
                it.endIndex == sendText.length - 1
            }
            if (!needMask) {
                sendText = sendText.trimEnd { it <= ' ' }
            }
        } else {
            sendText = sendText.trim { it <= ' ' }
        }

        // Copied before clear(), so the list that is sent survives the panel's attachments being
        // emptied.
        val extensions = getAttachments().toList()
        getAttachments().clear()

        familyTeamViewModel.sendMessage(sendText, false, extensions)
        getInputState().content.set("")

        showOrHide(false)
    }

    /**
     * The emitted value is ignored, so false opens the panel as well.
     */
    private fun onLiveStateChanged(sending: Boolean) {
        showOrHide(true)
    }

    private fun onUserDetailChanged(it: Any?) {
        val currentPageState = getRoomDetailViewModel().pageState.value
        if (currentPageState == 1 && it is Profile) {
            it.let {
                addMentionAttachment(it)
            }
        }
    }

    private fun onKeyboardVisibilityChanged(host: Fragment, isOpen: Boolean, heightPx: Int) {
        val activity = host.activity
        // Keyboard changes are ignored while the activity lacks window focus or has no activity.
        if (activity != null && activity.hasWindowFocus()) {
            val currentPageState = getRoomDetailViewModel().pageState.value
            if (currentPageState == 1) {
                showOrHide(isOpen)
            }
        }
    }
}
