/*
 * Binds a team chat EditText to the activity-scoped TeamInputViewModel and keeps @ mention
 * attachments in step with the text. Mentions arrive as Profile events from the event center. Each
 * one is inserted as text, plus an Attachment whose inclusive start and end indexes go into the
 * view model's attachments list. The text watcher shifts those ranges on every edit, and backspace
 * deletes a mention as a whole. A group draft is loaded on resume when the input is empty and
 * written on stop once the text has changed; construction needs an attached activity and a created
 * view, since init reads both.
 */
package com.netease.bae.message.impl.team.plugins.bottom.inputs

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.appcommon.attachment.Attachment
import com.netease.bae.message.impl.team.plugins.bottom.SelectUserDialog
import com.netease.bae.message.impl.team.vm.TeamInputViewModel
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.bottom.BottomDialogs
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.UIUtil
import com.netease.cloudmusic.utils.attach
import com.netease.cloudmusic.utils.getAlwaysLifecycle
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.list.draft.Draft
import com.netease.live.im.contact.list.draft.IDraftLoader
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AtMessageInfo
import unnamed.ServiceLocator
import unnamed.showDialog

/**
 * The view model's inputFocused value drives two observers: the one in init shows or hides the
 * keyboard without replaying the stored value, and the one in initInput requests or clears focus
 * and does replay it.
 */
class TeamEditorPluginDelegate(
    val host: Fragment,
    val input: EditText?,
    val inputVMClazz: Class<out TeamInputViewModel>
) {
    /**
     * Set when the keyboard is shown or a mention event arrives; handleInsertResult inserts only
     * while it is true.
     */
    private var pendingAtInsert = false
    /**
     * Stays false until the first text change, so stopping before any edit writes no draft.
     */
    private var draftSaveEnabled = false
    /**
     * Caret range read just before a mention is inserted; advanced past the inserted text when the
     * range was collapsed.
     */
    private var selectionStartIndex: Int = 0
    private var selectionEndIndex: Int = 0
    /**
     * Last seen value of the view model's distinctState; range shifting in beforeTextChanged runs
     * only while the two match.
     */
    private var savedCursor: Int = 0

    private val inputVm: TeamInputViewModel by lazy {
        ViewModelProvider(host.requireActivity()).get(inputVMClazz)
    }
    private val hostVm: TeamMessageDetailViewModel by host.requireActivity().viewModels()
    private val draftLoader = ServiceLocator.instance.getService(IDraftLoader::class.java)

    init {
        // Non-sticky, so a focus value stored before this delegate existed does not reopen the
        // keyboard.
        inputVm.inputFocused.observeWithNoStick(host.viewLifecycleOwner,::applyKeyboardState)
        ServiceLocator.instance.getService(IEventCenter::class.java).get<Any?>("key_at").observeNoSticky(host) {
            onAtEvent(it)
        }
        ServiceLocator.instance.getService(IEventCenter::class.java).get<Any?>("key_at_select").observeNoSticky(host) {
            onAtSelectEvent(it)
        }
    }

    fun initInput(){
        host.attach(
            onResume = {
                val currentText = inputVm.inputText.value
                val groupId = hostVm.groupIdLive.value
                if (currentText.isNullOrEmpty() && !groupId.isNullOrEmpty()) {
                    // Runs only when the view model holds no text, so a restored draft does not
                    // overwrite text already present; the query runs on the IO dispatcher and the
                    // result is applied back in the lifecycle scope.
                    host.lifecycleScope.launch {
                        val draft = withContext(Dispatchers.IO) {
                            draftLoader.query(QueryRequest(groupId, SessionTypeEnum.Team))
                        }
                        if (draft != null && draft.content.isNotEmpty()) {
                            inputVm.inputText.value = draft.content
                            // Focus and keyboard are requested 200 ms after the draft is set
                            // rather than at once.
                            input?.postDelayed({
                                input.requestFocus()
                                UIUtil.showKeyboard(input.context, input)
                            }, 200)
                        }
                    }
                }
            },
            onStop = {
                val groupId = hostVm.groupIdLive.value
                val draftContent = input?.text?.toString().orEmpty()
                if (draftSaveEnabled && !groupId.isNullOrEmpty()) {
                    // GlobalScope is not cancelled with the fragment, so the save can finish after
                    // the view is gone; the text was read before launching.
                    GlobalScope.launch {
                        saveDraft(groupId, draftContent)
                    }
                }
            },
        )
        input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                val distinctState = inputVm.distinctState.value
                // When distinctState has changed since the last edit, this edit only records the
                // new value and leaves the ranges as they are.
                if (distinctState == null || savedCursor != distinctState) {
                    savedCursor = inputVm.distinctState.value ?: 0
                } else {
                    // 按本次文本变化平移 @ 附件的区间，失效的移除
                    val offset = after - count
                    val mutableAttach = inputVm.attachments
                    val iterator = mutableAttach.iterator()
                    while (iterator.hasNext()) {
                        val attachment = iterator.next()
                        val attachStart = attachment.startIndex
                        val attachEnd = attachment.endIndex

                        // Example: for a mention at 3..7, inserting two characters at 0 (count 0,
                        // after 2) gives offset 2 and moves it to 5..9; an edit starting at 8
                        // leaves it untouched.
                        if (attachEnd < start) {
                            continue
                        }
                        if (start <= attachStart) {
                            attachment.startIndex = maxOf(0, attachStart + offset)
                            attachment.endIndex = attachEnd + offset
                        } else {
                            // An edit starting inside the range moves only the end: deleting one
                            // character at 3 from a mention at 2..3 gives end 2, and the check
                            // below removes it.
                            attachment.endIndex = attachEnd + offset
                        }
                        if (attachment.endIndex < 0 || attachment.endIndex <= attachment.startIndex) {
                            iterator.remove()
                        }
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val newInput = s?.toString().orEmpty()
                // Opens the dialog only when a single "@" was just typed.
                if (count == 1 && start < newInput.length && newInput[start] == '@') {
                    host.requireActivity().showDialog(
                        SelectUserDialog::class.java
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
                draftSaveEnabled = true
            }
        })
        input?.setOnKeyListener { view, keyCode, event ->
            onInputKey(view, keyCode, event)
        }
        input?.setOnFocusChangeListener { view, focus ->
            onInputFocusChange(view, focus)
        }
        // Sticky observer: the current focus value is applied as soon as observation starts.
        inputVm.inputFocused.observe(host.viewLifecycleOwner){
            applyFocusRequest(it)
        }
        inputVm.caretScroll.observeWithNoStick(host.getAlwaysLifecycle()){
            scrollCaretOnLayout(it)
        }
    }

    private fun onInputFocusChange(view: View, focus: Boolean) {
        if (focus) {
            val editText = view as? EditText
            val editable = editText?.text
            // Gaining focus always puts the caret after the last character before the view model
            // is told.
            editText?.setSelection(editable?.length ?: 0)
            inputVm.onFocusGained()
        }
    }

    private fun applyFocusRequest(requestFocus: Boolean) {
        if (requestFocus) {
            input?.requestFocus()
        } else {
            input?.clearFocus()
        }
    }

    /**
     * Adds a one-shot layout listener; on the next layout it moves the caret to the end and
     * scrolls so the last line's bottom meets the bottom of the text area. Example: last line
     * bottom 300, height 200, vertical padding 20 gives scrollY 120.
     */
    private fun scrollCaretOnLayout(caretScroll: Boolean) {
        input?.also { editText ->
            editText.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so later layouts do not scroll again.
                    v.removeOnLayoutChangeListener(this)
                    val current = input
                    if (current == null) return
                    current.setSelection(current.text.length)
                    val editLayout = current.layout
                    val padding = current.totalPaddingTop + current.totalPaddingBottom
                    val line = editLayout.lineCount - 1
                    // getLineTop(lineCount) is the bottom of the last line.
                    val lineBottom = editLayout.getLineTop(line + 1)

                    val first = lineBottom - (current.height - padding)
                    current.scrollTo(current.scrollX, first)
                }
            })
        }
    }

    private fun onInputKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            val editText = view as? EditText ?: return false
            val rangeStart = editText.selectionStart
            val rangeEnd = editText.selectionEnd
            // Only a collapsed caret is handled; with a selected range the key is not consumed and
            // default deletion runs.
            if (rangeStart == rangeEnd) {
                val iterator = inputVm.attachments.iterator()
                while (iterator.hasNext()) {
                    val attachment = iterator.next()
                    // endIndex is inclusive, so this matches a mention ending right before the
                    // caret. Example: mention at 0..3, caret at 4: backspace deletes 0 to 4, puts
                    // the caret at 0 and returns true to consume the key.
                    if (attachment.endIndex == rangeEnd - 1) {
                        val editable = editText.editableText
                        val attachStart = attachment.startIndex
                        // Removed before the delete so the text watcher does not shift it; the
                        // method returns right after, so the iterator is not used once the list
                        // has changed.
                        iterator.remove()
                        editable.delete(attachStart, rangeEnd)
                        editText.setSelection(attachStart)
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun applyKeyboardState(show: Boolean) {
        val editText = input ?: return
        if (show) {
            editText.requestFocus()
            UIUtil.showKeyboard(editText.context, editText)
            pendingAtInsert = true
        } else {
            UIUtil.hideKeyboard(editText.context, editText)
        }
    }

    private fun onAtEvent(data: Any?) {
        if (data is Profile) {
            insertAtProfile(data, isSelect = false)
        }
    }

    private fun onAtSelectEvent(data: Any?) {
        if (data is Profile) {
            insertAtProfile(data, isSelect = true)
        }
    }

    /**
     * With isSelect the raw nickname is both the inserted text and resourceName; otherwise the
     * text comes from generateAtString and resourceName from generateAtSendString.
     */
    private fun insertAtProfile(profile: Profile, isSelect: Boolean) {
        var atNickname = profile.nickName
        val attachment = Attachment().apply {
            type = 1
            resource = profile
            resourceId = profile.userId
            if (isSelect) {
                resourceName = atNickname
            } else {
                resourceName = Attachment.generateAtSendString(atNickname)
                atNickname = Attachment.generateAtString(atNickname)
            }
        }
        BottomDialogs.instance.dismissAll()
        // Sets the flag so the call below takes its insert branch.
        pendingAtInsert = true
        handleInsertResult(true, AtMessageInfo(attachment, atNickname))
    }

    fun handleInsertResult(
        isNewmsgMode: Boolean,
        data: Any?
    ) {
        // Clears the flag and does nothing unless both the flag and isNewmsgMode are set; after an
        // insert the flag stays true.
        pendingAtInsert = if (!pendingAtInsert || !isNewmsgMode) {
            false
        } else {
            input?.let { editText ->
                editText.requestFocus()
                UIUtil.showKeyboard(editText.context, editText)
            }
            if (data is AtMessageInfo){
                insertAttachment(data)
            }
            true
        }
    }

    private fun insertAttachment(info: AtMessageInfo){
        val editText = input ?: return
        val editable = editText.editableText
        val attachment: Attachment = info.attachment
        val atNickname: String = info.atString
        val length = atNickname.length
        selectionStartIndex = editText.selectionStart
        selectionEndIndex = editText.selectionEnd
        // Text goes in at the selection start without replacing a selected range; it is inserted
        // before the attachment is added, so the watcher shifts only existing mentions, not the
        // new one.
        editable.insert(selectionStartIndex, atNickname)
        attachment.startIndex = selectionStartIndex
        // Inclusive end: a 6-character string inserted at 5 covers 5..10, and the stored indexes
        // become 11.
        attachment.endIndex = selectionStartIndex + length - 1
        inputVm.attachments.add(attachment)
        if (selectionStartIndex == selectionEndIndex) {
            selectionStartIndex += length
            selectionEndIndex += length
        }
    }

    /**
     * Here input is the draft text, shadowing the EditText property.
     */
    private suspend fun saveDraft(accId: String, input: String) {
        withContext(Dispatchers.IO) {
            val loader = ServiceLocator.instance.getService(IDraftLoader::class.java)

            val before = loader.query(QueryRequest(accId, SessionTypeEnum.Team))
            val draft = Draft(
                accId,
                input,
                1,
                System.currentTimeMillis()
            )

            // Non-empty text is saved with session type 1 and the current time only when it
            // differs from the stored content; empty text with no stored draft writes nothing.
            if (input.isNotEmpty()) {
                if (input != before?.content) {
                    draftLoader.save(draft)
                }
            } else if (before != null) {
                // 空文本时以空内容覆盖已有草稿，保留原会话类型和保存时间
                draftLoader.save(Draft(accId, input, before.sessionType, before.lastSaveTime))
            }
        }
    }
}
