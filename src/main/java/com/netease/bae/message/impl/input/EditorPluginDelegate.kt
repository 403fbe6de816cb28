/*
 * Keeps a chat input EditText in step with the activity-scoped InputViewModel and
 * MessageDetailViewModel2, and stores its text as a per-session draft. On start, a stored draft
 * for the current session is loaded and appended, and the keyboard is shown. On stop, the text is
 * saved or cleared through IDraftLoader. Observers on the view model move focus, show or hide the
 * keyboard, log a click when a reward is pending, and scroll to the caret once the next layout is
 * done.
 */
package com.netease.bae.message.impl.input

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.cloudmusic.utils.UIUtil
import com.netease.cloudmusic.utils.alwaysLifecycle
import com.netease.cloudmusic.utils.attach
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.list.draft.Draft
import com.netease.live.im.contact.list.draft.IDraftLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActionEvent
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.ServiceLocator

/**
 * Every use of input is null-safe, so with a null EditText all view work is skipped; textChanged
 * then stays false, so no draft is ever saved.
 */
class EditorPluginDelegate(val host: Fragment, val input: EditText?) {

    /**
     * Both view models come from the activity's store, so this delegate shares their state with
     * every other user of the same activity.
     */
    private val inputViewModel by lazy {
        ViewModelProvider(host.requireActivity()).get(InputViewModel::class.java)
    }

    // Scoped to the hosting activity's view model store
    private val detailViewModel: MessageDetailViewModel2 by host.requireActivity().let { activity ->
        ViewModelLazy(
            MessageDetailViewModel2::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory }
        )
    }

    private val draftLoader = ServiceLocator.instance.getService(IDraftLoader::class.java)
    /**
     * Set when the guide forces focus; it stays true only while each later onVisibilityChanged
     * call reports visible.
     */
    private var pendingFocus = false
    /**
     * Set by any edit; saveDraftIfNeeded writes nothing until the text has changed at least once.
     */
    private var textChanged = false
    /**
     * Set once a non-empty draft has been loaded; onStart then skips reloading, so the draft is
     * not appended a second time.
     */
    private var restoring = false

    init {
        // Reading viewLifecycleOwner in init means the delegate must be built after the fragment's
        // view exists.
        inputViewModel.getGuideVisible().observeWithNoStick(host.viewLifecycleOwner, {
            if (it) {
                input?.apply {
                    requestFocus()
                    UIUtil.showKeyboard(context, this)
                    pendingFocus = true
                }
            } else {
                input?.let {
                    UIUtil.hideKeyboard(it.context, it)
                }
            }
        })
    }

    fun bind() {
        // bind should run once per view; each call adds another text watcher and more observers.
        host.attach(
            onStart = {
                if (restoring) {
                    return@attach
                }
                detailViewModel.sessionIdData.value?.takeIf { it.isNotEmpty() }?.let {
                    host.lifecycleScope.launch {
                        initInput(it)
                    }
                }
            },
            onStop = {
                val text = input?.text?.toString() ?: ""
                GlobalCoroutineScope.instance.launch {
                    // The text was read on the main thread before launch; the global scope lets
                    // the save finish after the fragment has stopped or gone.
                    saveDraftIfNeeded(text)
                }
            }
        )
        input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                textChanged = true
            }
        })
        input?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                inputViewModel.onIntroShown()

                // The click is logged only while a reward exists but its bar is hidden.
                if (inputViewModel.getMaleUserRewardLive().value != null && !inputViewModel.isRewardVisible()) {
                    ActionEvent.click().doLog {
                        val dot = "9134"
                        val mspm = "26.P17.S000.M000.K124.$dot"
                        setMspm(mspm)
                        appendBIResource(resourceId = inputViewModel.getSessionId().value, resourceType = "accid")
                    }
                }
            }
        }
        inputViewModel.getRewardVisible().observe(host.viewLifecycleOwner, { show ->
            if (show) {
                input?.requestFocus()
            } else {
                input?.clearFocus()
            }
        })
        inputViewModel.getSendEnabled().observeWithNoStick(host.alwaysLifecycle, {
            input?.apply {
                // The listener removes itself on its first call, so each send-enabled change moves
                // the caret and scrolls just once, after the next layout.
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                        v.removeOnLayoutChangeListener(this)
                        // Move the caret to the end and scroll so the last line is visible
                        val textView = this@apply
                        textView.setSelection(textView.text.length)

                        val line = layout
                        // The inner height excludes padding; with 500 px of text and a 200 px
                        // inner height, scrollY becomes 300, which puts the last line at the
                        // bottom.
                        val viewHeight = height - (totalPaddingTop + totalPaddingBottom)
                        scrollTo(
                            scrollX,
                            line.getLineTop(line.lineCount) - viewHeight
                        )
                    }
                })
            }
        })
    }

    fun onVisibilityChanged(visible: Boolean, any: Any?) {
        // Focus is restored only when a guide-driven focus is pending and the view turns visible;
        // a hidden report clears the pending state.
        pendingFocus = if (pendingFocus && visible) {
            input?.let {
                it.requestFocus()
                UIUtil.showKeyboard(it.context, it)
            }

            true
        } else {
            false
        }
    }

    private suspend fun initInput(sessionId: String) {
        // The query runs on the IO dispatcher, and the UI work after it resumes in the caller's
        // context.
        val draft = withContext(IoDispatcher.dispatcher()) {
            draftLoader.query(QueryRequest(sessionId))
        }
        if (draft != null && draft.content.isNotEmpty()) {
            inputViewModel.appendText(draft.content)
            restoring = true
            input?.let {
                // If the scope is cancelled during this 200 ms wait, focus and the keyboard are
                // not requested.
                delay(200)
                it.requestFocus()
                UIUtil.showKeyboard(it.context, it)
                restoring = true
            }
        }
    }

    private suspend fun saveDraftIfNeeded(text: String) {
        // An input that was never edited leaves any stored draft as it is.
        if (!textChanged) {
            return
        }
        val sessionId = detailViewModel.sessionIdData.value
        if (sessionId.isNullOrEmpty()) {
            return
        }
        withContext(IoDispatcher.dispatcher()) {
            val draft = ServiceLocator.instance.getService(IDraftLoader::class.java).query(QueryRequest(sessionId))
            val newDraft = Draft(sessionId, text, 0, System.currentTimeMillis())
            // Non-empty text is saved with sessionType 0 and the current time, but only if it
            // differs from the stored content; a missing draft counts as different.
            if (text.isNotEmpty()) {
                if (text != draft?.content) {
                    draftLoader.save(newDraft)
                }
            } else if (draft != null) {
                draftLoader.save(Draft(sessionId, text, draft.sessionType, draft.lastSaveTime))
            }
        }
    }

}
