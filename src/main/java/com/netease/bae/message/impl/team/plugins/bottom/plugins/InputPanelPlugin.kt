/*
 * Drives a team chat's text input bar: it binds the layout to an activity-scoped
 * TeamInputViewModel, handles taps on the voice and send buttons, and passes visibility results to
 * an editor delegate. The view model and the delegate are both created lazily on first read. The
 * delegate captures binding?.inputEdit when it is created, so if it is first read before a binding
 * exists it holds null. Sending cleans up the text, copies and clears the view model's attachment
 * list, writes the text back, then passes the copy to sendCurrentInput.
 */
package com.netease.bae.message.impl.team.plugins.bottom.plugins

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.permission.BaePermission
import com.netease.bae.message.databinding.SearchInputBinding
import com.netease.bae.message.impl.team.plugins.bottom.inputs.TeamEditorPluginDelegate
import com.netease.bae.message.impl.team.vm.TeamInputViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.BaseCallback
import unnamed.LayoutIds
import unnamed.MediaPermissions
import unnamed.ViewHost
import unnamed.ViewIds

class InputPanelPlugin(
        val host: Fragment,
        locator: ViewHost
) : PluginBase<SearchInputBinding, Any>(locator, host, 3600000L) {
    /**
     * Scoped to the host's activity, so any plugin asking that activity's provider for
     * TeamInputViewModel gets this same instance.
     */
    private val teamViewModel by lazy { ViewModelProvider(host.requireActivity()).get(TeamInputViewModel::class.java) }

    private val inputPanel:TeamEditorPluginDelegate by lazy {
        TeamEditorPluginDelegate(host, binding?.inputEdit, TeamInputViewModel::class.java)
    }

    override fun onVisibilityChanged(result: Boolean, data: Any?) {
        super.onVisibilityChanged(result, data)
        // Passes both the result flag and its payload to the delegate to handle the insert.
        inputPanel.handleInsertResult(result, data)
    }

    override fun onBind(binding: SearchInputBinding) {
        super.onBind(binding)
        binding.lifecycleOwner = lifecycleOwner()
        binding.setTeamViewModel(teamViewModel)
        binding.setClickListener(clickListener)
        inputPanel.initInput()
    }

    private val clickListener = View.OnClickListener(::onClickView)

    private fun onClickView(v: View) {
        when (v.id) {
            ViewIds.teamVoiceButton -> {
                // Permissions are chained: RECORD_AUDIO, then MediaPermissions.audioPermission,
                // and the input state cycles only after both succeed; in state 2 the chain starts
                // at the second step.
                val callback = object : BaseCallback {
                    override fun onSuccess() {
                        teamViewModel.cycleInputState()
                    }
                }
                val checkAudioPermission = object : BaseCallback {
                    override fun onSuccess() {
                        BaePermission.requestPermission(host.activity, MediaPermissions.audioPermission, callback)
                    }
                }
                // The record permission is only requested outside input state 2
                if (teamViewModel.getInputState() != 2)
                    BaePermission.requestPermission(host.activity, Manifest.permission.RECORD_AUDIO, checkAudioPermission)
                else
                    checkAudioPermission.onSuccess()
            }
            ViewIds.teamSendButton -> sendText()
        }
    }

    private fun sendText() {
        val inputText = teamViewModel.inputText.value ?: ""
        // Each newline becomes one space, so "a\nb" becomes "a b" with the same length and
        // attachment indices still match.
        var sendText: CharSequence = inputText.replace("\\n".toRegex(), " ")
        val attachments = teamViewModel.attachments
        if (attachments.size > 0) {
            // Whitespace is kept when an attachment ends at the last character
            var hasTailAttach = false
            // Any attachment ending at the last index blocks trimming; leading whitespace is kept so
            // attachment indices stay valid.
            for (a in attachments) if (a.endIndex == sendText.length - 1) {
                // For "hi @x" with an attachment ending at index 4, trimming is skipped.
                hasTailAttach = true
            }
            // Only characters up to ' ' (spaces and control characters) are cut from the end, so
            // "hi  " becomes "hi".
            if (!hasTailAttach) sendText = sendText.trimEnd { it <= ' ' }
        } else {
            // With no attachments both ends are trimmed, so "  hi " becomes "hi".
            sendText = sendText.trim { it <= ' ' }
        }
        // The copy is taken first because the next line empties the shared list that this send
        // must still carry.
        val sendAttachs = attachments.toList()
        attachments.clear()
        // Written back first so the view model holds the cleaned-up text when sendCurrentInput
        // runs.
        teamViewModel.inputText.value = sendText.toString()
        teamViewModel.sendCurrentInput(sendAttachs)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_team_input_panel
    }

    companion object
}
