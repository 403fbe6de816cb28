/*
 * This abstract plugin panel shows a text input over a fragment and tracks @-mention attachments
 * as inclusive index ranges within the text. The decor-view insets listener records bottom insets
 * under 300 as keyboardHeight. The container listener uses that value to offset the input frame
 * when the inset exceeds 300. The text watcher moves or drops attachments before each edit, and
 * backspace removes a whole mention at once. After each edit the text is cut to 100 characters.
 * Showing and hiding the panel toggles the keyboard and saves or restores the selection.
 * Subclasses supply onSend and may override the text-limit hooks.
 */
package com.netease.cloudmusic.live.demo.chat.keyboard

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.netease.appcommon.attachment.Attachment
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.bottom.BottomDialogs
import com.netease.cloudmusic.live.demo.databinding.SearchInputBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginHolder
import com.netease.cloudmusic.utils.UIUtil
import com.netease.cloudmusic.utils.attach
import com.netease.cloudmusic.utils.setMarginBottom
import kotlin.math.max
import kotlin.math.min
import unnamed.AtAttachment
import unnamed.LayoutIds5
import unnamed.SearchInputModel
import unnamed.ViewHost
import unnamed.ViewIds5
import unnamed.showOrHide

abstract class InputKeyboardPanel(
    private val host: Fragment,
    locator: ViewHost,
) : PluginHolder<SearchInputBinding, AtAttachment>(
    locator = locator,
    owner = host.viewLifecycleOwner,
    timeout = 30 * 1000L,
) {

    /**
     * requireContext throws unless the fragment is attached, so the panel must be built while the
     * host is attached.
     */
    private val context: Context = host.requireContext()
    /**
     * Written by trimToLimit, capped at 100, and read by addMentionAttachment to refuse mentions
     * that would pass the limit.
     */
    private var textLength = 0
    /**
     * Each entry carries inclusive startIndex and endIndex values into the edit text. The list is
     * kept in step by the text watcher, handleBackspace, onMetaInserted and trimToLimit.
     */
    private val attachments = mutableListOf<Attachment>()
    private val inputState: SearchInputModel = SearchInputModel()
    private val roomDetailViewModel = RoomDetailViewModel.instance()

    /**
     * Written when the panel hides or a mention is inserted, and read back to restore the cursor
     * when the panel shows again.
     */
    private var savedSelectionStart = 0
    private var savedSelectionEnd = 0
    /**
     * The last decor-view bottom inset below 300; BottomInsetListener subtracts it from the
     * keyboard inset.
     */
    private var keyboardHeight = 0

    init {
        setupInsetsListener()
        // Any pageState emission hides the panel, whatever its value.
        roomDetailViewModel.pageState.observeWithNoStick(host) {
            onHideRequest(it)
        }
        // The block given to host.attach removes the decor-view listener installed by
        // setupInsetsListener.
        host.attach {
            host.activity?.window?.decorView?.run {
                ViewCompat.setOnApplyWindowInsetsListener(this, null)
            }
        }
    }

    private val clickListener = View.OnClickListener {
        onButtonClick(it)
    }

    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        onEditorAction(v, actionId, event)
    }

    private val textWatcher = object : TextWatcher {


        // Attachment end indexes are inclusive. delta is the net length change, e.g. replacing 2
        // chars with 5 gives +3. Attachments ending before start are untouched. A change covering
        // an attachment removes it; otherwise a change at or before its start shifts both ends.
        // A change inside it moves only the end.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // 1. 计算文本变化的总增量
            val delta = after - count

            // 2. 更新所有附件的位置信息
            val iterator = attachments.iterator()
            // The callback runs before the edit, so start, count and indices refer to the old
            // text. Example: an attachment at 4..7 with 2 chars inserted at 2 (count 0) becomes
            // 6..9. If the insertion is at 5 instead, it becomes 4..9. Deleting 6 chars from 3
            // covers it and removes it.
            while (iterator.hasNext()) {
                val attachment = iterator.next()
                val attachmentStart = attachment.startIndex
                val attachmentEnd = attachment.endIndex

                // 2.1 判断变化点是否在附件之后，如果是，则附件无需更新
                if (attachmentEnd < start) {
                    continue // 附件在变化点之前
                }

                if (start <= attachmentStart && start + count > attachmentEnd) {
                    iterator.remove()
                    continue
                }

                // 2.2 判断变化点是否在附件之前或包含附件的起始点
                if (start <= attachmentStart) {
                    attachment.startIndex = max(0, attachmentStart + delta) // 确保起始位置不小于 0
                    attachment.endIndex = attachmentEnd + delta
                } else {
                    // 变化点在附件内部
                    attachment.endIndex = attachmentEnd + delta // 只更新结束位置
                }

                // 2.3 检查附件是否有效 (长度大于0)，如果失效则移除
                if (attachment.endIndex < 0 || attachment.endIndex <= attachment.startIndex) {
                    iterator.remove()
                }
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        // trimToLimit's delete goes through the watcher again, so beforeTextChanged also adjusts
        // attachments for the removed tail.
        override fun afterTextChanged(s: Editable) {
            if (isTextLimitEnabled()) {
                trimToLimit(s)
            }
        }
    }

    init {
        // This init comes after the listener fields in declaration order, so those fields are
        // already initialized if starting leads to onBind.
        setStarted(true)
    }

    override fun getLayoutId(): Int {
        return LayoutIds5.layout_keyboard
    }

    override fun onBind(binding: SearchInputBinding) {
        binding.lifecycleOwner = lifecycleOwner()
        binding.setClickListener(clickListener)
        binding.setInputModel(inputState)
        setupBindingInsets(binding)
        binding.editText.run {
            addTextChangedListener(textWatcher)
            // The key listener returns true only when it deletes a whole mention; otherwise the
            // editor applies its normal key handling.
            setOnKeyListener { v, i, keyEvent ->
                handleBackspace(this, v, i, keyEvent)
            }
            setOnEditorActionListener(editorActionListener)
        }
        // Applies the bound model and click listener right away instead of on the next frame.
        binding.executePendingBindings()
    }

    private fun setupBindingInsets(binding: SearchInputBinding) {
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.container,
            BottomInsetListener(binding, this)
        )
    }

    class BottomInsetListener(
        private val binding: SearchInputBinding,
        private val panel: InputKeyboardPanel
    ) : OnApplyWindowInsetsListener {

        override fun onApplyWindowInsets(
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val imeHeight = insets.systemWindowInsetBottom
            // A bottom inset above 300 is treated as the keyboard being open. The margin is set
            // only while it is still 0, so later inset changes keep the first value; a smaller
            // inset resets it to 0. Example: an inset of 900 with keyboardHeight 48 gives a margin
            // of 852.
            if (imeHeight > 300) {
                // 只在尚未设置底部边距时调整输入框位置
                if (((binding.frame.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) == 0) {
                    binding.frame.setMarginBottom(imeHeight - panel.getKeyboardHeight())
                }
            } else {
                binding.frame.setMarginBottom(0)
            }
            return insets
        }
    }

    private fun handleBackspace(
        editText: AppCompatEditText,
        view: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // 检查是否是按下的退格键事件
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            val cursorPosition = editText.selectionStart // 获取当前光标位置
            val selectionEnd = editText.selectionEnd

            // 检查光标是否在一个有效位置或选区可删除
            if (cursorPosition != selectionEnd) {
                // 暂不处理有文字选区时的逻辑
                return false
            }

            // 查找光标前是否紧邻某个附件（如 @ 提及），有则整体删除
            run {
                val iterator = attachments.iterator()
                while (iterator.hasNext()) {
                    val attachment = iterator.next()
                    // Example: a mention at 4..7 with the cursor at 8 matches 8-1, so chars 4 to 7
                    // are deleted and the cursor moves to 4. The entry is removed before delete,
                    // so the watcher pass that delete triggers does not see it. The method returns
                    // right away, so this iterator is not advanced after the watcher has walked
                    // the list.
                    if (attachment.endIndex == cursorPosition - 1) {
                        val editable = editText.editableText
                        val startIndex = attachment.startIndex
                        iterator.remove()
                        editable.delete(startIndex, cursorPosition)
                        editText.setSelection(startIndex)
                        return true
                    }
                }
            }
            // 如果以上条件都不满足，说明退格应该执行标准行为（删除单个字符）
            // 返回 false 让系统或其他监听器处理
            return false
        }

        // 如果不是按下的退格，则返回 false
        return false
    }

    private fun onButtonClick(it: View) {
        when (it.id) {
            ViewIds5.sendButton -> {
                onSend()
            }
            ViewIds5.keyboardBackground -> {
                showOrHide(false)
            }
        }
    }

    /**
     * Does nothing by default; subclasses send the text from here. It is called both by the send
     * button and by the IME send action.
     */
    open fun onSend() {

    }

    override fun onVisibilityChanged(visible: Boolean, data: AtAttachment?) {
        if (visible) {
            getBinding()?.editText?.requestFocus()
            getBinding()?.root?.bringToFront()
            UIUtil.showKeyboard(context, getBinding()?.editText)
            // Restore cursor position
            getBinding()?.editText?.editableText?.run {
                // The saved range is clamped to the current text. For example, a saved 5..9 with 7
                // chars of text becomes 5..7.
                val end = minOf(length, savedSelectionEnd)
                val start = minOf(savedSelectionStart, end)
                if (start >= 0) {
                    getBinding()?.editText?.setSelection(start, end)
                }
            }
        } else {
            UIUtil.hideKeyboard(context, getBinding()?.editText)
            // Save cursor position
            savedSelectionStart = getBinding()?.editText?.selectionStart ?: 0
            savedSelectionEnd = getBinding()?.editText?.selectionEnd ?: 0
        }
        getBinding()?.root?.visibility = if (visible) View.VISIBLE else View.GONE
        // The panel's own keyboard and visibility work is done before the superclass handles the
        // change.
        super.onVisibilityChanged(visible, data)
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            onSend()
            return true
        }
        // Other IME actions return false, leaving them to the editor's default handling.
        return false
    }

    private fun onHideRequest(i: Int?) {
        showOrHide(false)
    }

    protected fun setKeyboardHeight(height: Int) {
        keyboardHeight = height
    }

    /**
     * The mention is inserted at the selection start, and any selected text is left in place.
     * Example: with the cursor at 3 and a 5-char at-string, the attachment spans 3..7 and the
     * saved cursor moves to 8.
     */
    override fun onMetaInserted(meta: AtAttachment, newline: Boolean) {
        getBinding()?.editText?.run {
            val editable = editableText
            val attachment = meta.attachment
            val atString = meta.atString
            val spanLength = atString.length

            savedSelectionStart = getBinding()?.editText?.selectionStart ?: 0
            savedSelectionEnd = getBinding()?.editText?.selectionEnd ?: 0
            // The watcher fires for this insert before the new attachment is added. Existing
            // attachments at or after the insert point shift by the string length, while the new
            // one is not shifted by its own insertion.
            editable.insert(
                savedSelectionStart,
                atString
            )

            attachment.run {
                startIndex = savedSelectionStart
                endIndex = savedSelectionStart + spanLength - 1
            }
            attachments.add(attachment)

            // Only a collapsed cursor is advanced past the mention; a range selection keeps its
            // saved values.
            if (savedSelectionStart == savedSelectionEnd) {
                savedSelectionStart += spanLength
                savedSelectionEnd += spanLength
            }
        }
    }

    protected fun addMentionAttachment(profile: Profile) {

        val nickName = profile.nickName
        val attachment: Attachment = Attachment().apply {
            type = 1
            resource = profile
            resourceId = profile.userId
        }
        val atString = Attachment.generateAtString(nickName)
        attachment.resourceName = Attachment.generateAtString(nickName)
        // The mention is dropped silently if its measured length plus the current textLength
        // exceeds 100.
        if (Attachment.measureStringLength(atString) + textLength > 100) {
            return
        }
        BottomDialogs.instance.dismissAll()
        // Hands the mention to PluginHolder with 300 as given; onMetaInserted is the hook that
        // inserts it into the text.
        deliverMeta(AtAttachment(attachment, atString), 300)
    }

    open fun isTextLimitEnabled(): Boolean {
        return true
    }

    /**
     * Example: with 105 chars, keptSize reaches 101 at i=100, so trimIndex is 100 and textLength
     * is 100. Mentions straddling index 100 are dropped, chars 100 to 104 are deleted, and the
     * cursor moves to the end. With 100 chars or fewer, trimIndex stays -1 and textLength equals
     * the length.
     */
    open fun trimToLimit(s: Editable) {
        val length = s.length
        var keptSize = 0
        var trimIndex = -1
        for (i in 0 until length) {
            keptSize++
            if (keptSize > 100) {
                trimIndex = i
                break
            }
        }
        textLength = min(keptSize, 100)
        // 删除超出的部分
        if (trimIndex > 0) {
            val iterator = attachments.iterator()
            while (iterator.hasNext()) {
                val attachment = iterator.next()
                // Only attachments that straddle the cut are removed; those ending before
                // trimIndex are kept.
                if (attachment.startIndex < trimIndex && attachment.endIndex >= trimIndex) {
                    iterator.remove()
                }
            }
            s.delete(trimIndex, s.length) // 从 trimIndex 到字符串末尾删除所有字符
            getBinding()?.editText?.run {
                setSelection(s.length)
            }
        }
    }

    protected fun getRoomDetailViewModel(): RoomDetailViewModel {
        return roomDetailViewModel
    }

    /**
     * Returns the live list, so subclass edits change what the watcher and backspace logic track.
     */
    protected fun getAttachments(): MutableList<Attachment> {
        return attachments
    }

    protected fun getInputState(): SearchInputModel {
        return inputState
    }

    fun getHost(): Fragment {
        return host
    }

    protected fun getKeyboardHeight(): Int {
        return keyboardHeight
    }

    private fun setupInsetsListener() {
        // The decor view is the host activity's window root; the listener returns the insets
        // unchanged after reading them.
        val rootView = host.requireActivity().window.decorView
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val imeHeight = insets.systemWindowInsetBottom
            if (imeHeight < 300) {
                setKeyboardHeight(imeHeight)
            }
            insets
        }
        // Asks for an insets dispatch now, so keyboardHeight can be set before the keyboard first
        // opens.
        rootView.requestApplyInsets()
    }

}
