/*
 * Binds a decoded MatchSuccessMessage into the voice-match top bar. onBind fills the layout, loads
 * a fixed background image, builds a caller Request from the message's fields and logs an
 * impression. A click consumes the message on PushDispatcher and logs it. When IMediaMutex allows
 * a match and an activity is active, the click then asks for RECORD_AUDIO and enters the match
 * once permission is granted. accepted and callRequest carry state from bind to unbind: onUnbind
 * hangs up with the stored request unless the user accepted or the plugin is already released.
 */
package com.netease.bae.message.impl.topbar2

import android.Manifest
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.netease.appcommon.mediamutex.IMediaMutex
import com.netease.appcommon.permission.BaePermission
import com.netease.bae.message.MatchSuccessMessage
import com.netease.bae.message.databinding.MatchSuccessBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.structure.plugin.PluginBase
import meta.Request
import unnamed.ActionEvent
import unnamed.ActivityProvider
import unnamed.LayoutIds2
import unnamed.MatchDescriptor
import unnamed.OnActionCallback
import unnamed.PushDispatcher
import unnamed.ServiceLocator
import unnamed.ViewHost

class VoiceMatchTopBarPlugin(owner: LifecycleOwner, locator: ViewHost) :
    PluginBase<MatchSuccessBinding, DecodeResult<MatchSuccessMessage>>(
        locator,
        owner,
    ) {
    /**
     * Replaced on every bind and read in onUnbind for the hangup.
     */
    private var callRequest: Request? = null
    /**
     * Set back to false on every bind; only a permission success sets it to true.
     */
    private var accepted: Boolean = false

    private val vchatViewModel = VChatViewModel

    private val imageUrl: String =
        "https://images.example/obj/top_voice_match_bg.png"

    private fun onVoiceMatchClick(
        meta: DecodeResult<MatchSuccessMessage>,
        voiceMatchMeta: MatchSuccessMessage,
        view: View,
    ) {
        (ServiceLocator.getService(PushDispatcher::class.java) as PushDispatcher<Any>).consume(meta.data)
        ActionEvent.click().doLog {
            setMspm("26.P102.S000.M000.K486.23412")
        }
        // The consume and the click log have already run at this point, so if the mutex refuses or
        // no activity is active, the message is still consumed and no match starts.
        if (ServiceLocator.getService(IMediaMutex::class.java)
                .canStart(
                    MatchDescriptor(0, "match", "match"),
                )
        ) {
            val context =
                ServiceLocator.getService(ActivityProvider::class.java).nowActiveActivity
                    ?: return
            val permission = Manifest.permission.RECORD_AUDIO
            BaePermission.requestPermission(
                context,
                permission,
                object : OnActionCallback {
                    override fun onSuccess() {
                        accepted = true
                        vchatViewModel.enterMatch(voiceMatchMeta)
                    }

                    // Cancelling leaves accepted false, so the later onUnbind hangs up with
                    // callRequest.
                    override fun onCancel() {
                    }
                },
            )
        }
    }

    override fun onUnbind(data: DecodeResult<MatchSuccessMessage>) {
        super.onUnbind(data)

        // Hangs up only when the user did not accept and the plugin is not released; the false
        // argument and the stored request go to VChatViewModel.hangup as they are.
        if (!accepted && !isReleased()) {
            vchatViewModel.hangup(false, callRequest)
        }
    }

    override fun onBind(
        meta: DecodeResult<MatchSuccessMessage>,
        onlyBackgroundChanged: Boolean,
    ) {
        super.onBind(meta, onlyBackgroundChanged)
        val msg = meta.data
        getBinding()?.setMatchMessage(msg)
        ServiceLocator.getService(IImage::class.java)
            .loadImage(getBinding()?.backgroundImage, imageUrl)
        val callType = msg.callType
        val request = Request(callType, msg.generateProfile(), 3)
        // A null token becomes an empty string; the other fields are copied from the message
        // unchanged.
        request.token = msg.token ?: ""
        request.channel = msg.channel
        request.caller = true
        request.supplier = msg.supplier
        request.freeTime = msg.freeTime
        this.callRequest = request
        // Reset here so that an acceptance from an earlier bind cannot stop the hangup for this
        // message.
        accepted = false

        ActionEvent.impress().doLog {
            setMspm("26.P102.S000.M000.K0000.23410")
            putExtra("type", "page")
            putExtra("id", "voiceMatchBreakDialog")
        }

        // The listener captures this bind's meta and msg; a later bind sets a new listener that
        // replaces it.
        getBinding()?.topBar?.setOnClickListener {
            onVoiceMatchClick(
                meta,
                msg,
                it,
            )
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_top_voice_match
    }
}
