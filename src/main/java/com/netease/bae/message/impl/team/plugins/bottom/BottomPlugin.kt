/*
 * Acts as the audio record bottom holder: it places an audio record plugin in the factory's
 * content frame and an entrance plugin in its action frame. The record plugin's first callback
 * cycles the input state, and its second sends a fake audio message. When the listener gets the
 * audio data, it uploads it through AudioRecordViewModel and passes the result to
 * TeamInputViewModel.onInputResult. Every view model comes from the host activity, so this holder
 * shares it with the controller.
 */
package com.netease.bae.message.impl.team.plugins.bottom

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.impl.input.AudioMsgData
import com.netease.bae.message.impl.input.AudioRecordPlugin
import com.netease.bae.message.impl.input.AudioRecordViewModel
import com.netease.bae.message.impl.team.plugins.PluginFactory
import com.netease.bae.message.impl.team.plugins.bottom.plugins.TeamEntrancePlugin
import com.netease.bae.message.impl.team.vm.TeamInputViewModel
import unnamed.AudioMsgCallback
import unnamed.InfoBinder
import unnamed.MetaPageBase

class BottomPlugin(host: Fragment, factory: PluginFactory):MetaPageBase<Any,InfoBinder<Any>>() {

    /**
     * Created on first send and then reused for every later audio message.
     */
    private val audioListener:AudioMsgListener by lazy{
        AudioMsgListener(host)
    }

    init {
        // Each lambda looks up the view model when it is called, and requireActivity throws if the
        // host is detached at that moment.
        addChild(AudioRecordPlugin(host, factory.contentFrame, {
            ViewModelProvider(host.requireActivity()).get(TeamInputViewModel::class.java).cycleInputState()
        }, {
            ViewModelProvider(host.requireActivity()).get(TeamInputViewModel::class.java).sendFakeAudio(it, audioListener)
        }))
        addChild(TeamEntrancePlugin(host, factory.actionFrame))
    }

    private class AudioMsgListener(private val fragment: Fragment): AudioMsgCallback{

        override fun onAudioMsg(audioMsgData: AudioMsgData) {
            val audioRecordViewModel = ViewModelProvider(fragment.requireActivity()).get(AudioRecordViewModel::class.java)
            // Handles the upload result in the same activity-scoped input view model the
            // controller observes.
            audioRecordViewModel.upload(audioMsgData){
                ViewModelProvider(fragment.requireActivity()).get(TeamInputViewModel::class.java).onInputResult(it)
            }
        }

    }


}
