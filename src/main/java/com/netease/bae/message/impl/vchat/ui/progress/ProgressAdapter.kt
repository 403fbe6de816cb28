/*
 * Chooses which progress hint to show during a chat call, and where, from VChatViewModel's call
 * status, match flag, media type and caller role. Each callStatus change computes a hint string
 * and a render index. Index 1 or 3 places a ProgressHintHolder at the top locator, 2 places one at
 * the bottom locator, and any other index uses a bare StringBinder. The string is passed to render
 * together with the index.
 */
package com.netease.bae.message.impl.vchat.ui.progress

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import unnamed.InfoBinder
import unnamed.StringBinder
import unnamed.StringResources3

/**
 * 进度 匹配or连接还是呼叫
 */
class ProgressAdapter(
    private val host: FragmentActivity,
    private val binding: ActivityVchatBinding
) : PluginDispatcher<String, InfoBinder<String>>() {

    companion object

    /**
     * Refers to the VChatViewModel object itself; ProgressHintHolder reads the same one.
     */
    private val viewModel = VChatViewModel

    private val hintPresenter: ProgressViewFactory by lazy {
        ProgressViewFactory(host, binding)
    }

    init {
        viewModel.callStatus.observe(host){
            onConnectionChanged(it)
        }
    }

    override fun createMeta(status: Int): String? {
        return null
    }

    override fun createPlugin(type: Int): InfoBinder<String> {
        return when (type) {
            // Types 1 and 3 both build a top-positioned holder.
            3, 1 -> ProgressHintHolder(
                host,
                hintPresenter.createTopLocator()
            )
            2 -> ProgressHintHolder(
                host,
                hintPresenter.createBottomLocator()
            )
            else -> StringBinder()
        }
    }

    private fun onConnectionChanged(connection : Int?){
        val isMatch = viewModel.isMatch.value == true
        // Example: matched with status 0 gives the match-success tip; matched with status 1 on
        // video gives the video-connecting tip. When not matched, the caller sees the
        // wait-for-answer tip and the callee sees a video or audio invitation.
        val tip = if(isMatch){
            when {
                connection?.equals(0) == true -> {
                    StringResources3.match_matchSuccessfullyTip
                }
                viewModel.isVideo.value == true -> {
                    StringResources3.vchat_videoConnecting
                }
                else -> {
                    StringResources3.vchat_voiceConnecting
                }
            }
        }else{
            if(viewModel.isCaller() == true){
                StringResources3.vchat_waitForAnswer
            }else{
                if(viewModel.isVideo.value == true){
                    StringResources3.vchat_inviteToVideoCall
                }else{
                    StringResources3.vchat_inviteToAudioCall
                }
            }
        }
        // Example: status 0 in a video call gives 3 (top); status 0, not a video call, caller on
        // video gives 2 (bottom); status 1 as callee gives 1; null or any other status gives 0,
        // which falls to StringBinder.
        val index = if(connection?.equals(0) == true){
            if(viewModel.isVideoCall()){
                3
            }else if(viewModel.isCaller() && viewModel.isVideo.value == true){
                2
            }else{
                1
            }
        }else if(connection?.equals(1) == true){
            if(viewModel.isCaller() && viewModel.isVideo.value == true){
                2
            }else{
                1
            }
        }else{
            0
        }
        render(index, host.getString(tip))
    }

}
