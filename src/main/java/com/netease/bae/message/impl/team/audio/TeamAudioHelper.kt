package com.netease.bae.message.impl.team.audio

import android.text.TextUtils
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.netease.bae.message.impl.detail.audio.AudioPlaybackController
import com.netease.bae.message.impl.team.vm.TeamInputViewModel
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import team.message.TeamAudioMessage
import team.meta.TeamMessage
import unnamed.Logger3
import unnamed.ServiceLocator

class TeamAudioHelper(val fragment: Fragment) {

    private val teamViewModel: TeamMessageDetailViewModel by fragment.requireActivity().viewModels()
    private val chatViewModel: TeamInputViewModel by fragment.requireActivity().viewModels()
    private val player: AudioPlaybackController by lazy { AudioPlaybackController(fragment) }

    private var currentMessage: TeamAudioMessage? = null
    private var playingIndex: Int = -1

    init {
        observePlayState()
    }

    private fun ensureDownloaded(msg: TeamAudioMessage): Boolean {
        if (msg.isReceivedMsg && !msg.getTransferred() && msg.getNotSuccess()) {
            chatViewModel.api.downloadAttachment(msg.raw, false)
            return false
        }
        return true
    }

    // Plays the nearest unread received audio message from the finished one back to the start of the list.
    private fun playNextUnread() {
        val list = teamViewModel.currentMessages()
        if (list.isNullOrEmpty()) return
        for (i in playingIndex downTo 0) {
            val message = list[i]
            if (isUnreadAudio(message)) {
                play(message as TeamAudioMessage, i)
                return
            }
        }
    }

    private fun onPlayStateChanged(status: Int?) {
        val msg = currentMessage ?: return
        msg.playing.set(status == AudioPlaybackController.PLAY_STATE.getStatePlaying())
        if (status == AudioPlaybackController.PLAY_STATE.getStateCompleted()) {
            playNextUnread()
        }
    }

    fun play(msg: TeamAudioMessage, messagePosition: Int) {
        val playing = msg.playing.get()
        stop()
        if (!ensureDownloaded(msg)) return
        val path = msg.attachment?.pathForSave ?: return
        if (playing || TextUtils.isEmpty(path)) return
        currentMessage = msg
        playingIndex = messagePosition
        player.load(path, msg.attachment?.duration?.toInt() ?: 0)
        player.play()
        Logger3.e("AudioHelper", "is read ${msg.uuid} ${msg.getRead()}")
        if (!msg.getRead() && msg.isReceivedMsg) {
            msg.raw.status = MsgStatusEnum.read
            ServiceLocator.getService(ISessionService::class.java)
                .getP2p(msg.sessionId).property.refresh()
            chatViewModel.api.updateMessage(msg.raw)
        }
    }

    fun stop() {
        if (player.isPlayerPlaying) {
            player.pause()
        }
        currentMessage?.playing?.set(false)
        currentMessage = null
        playingIndex = -1
    }

    private fun observePlayState() {
        player.stateLiveData.observe(fragment.viewLifecycleOwner) {
            onPlayStateChanged(it)
        }
    }

    private fun isUnreadAudio(msg: TeamMessage?): Boolean {
        if (msg is TeamAudioMessage) {
            if (msg.isReceivedMsg && msg.getTransferred() && !msg.getRead()) {
                return true
            }
        }
        return false
    }

}
