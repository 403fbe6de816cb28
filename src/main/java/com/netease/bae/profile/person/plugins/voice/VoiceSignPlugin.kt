/*
 * Shows a profile's voice signature and plays it. init forwards the fragment's resume and pause to
 * the view. bind first calls playOrPause on any existing player, then bindProfile. When the
 * profile has an audio intro with a non-empty URL and the fragment's activity is an
 * AppCompatActivity, the view is set to state 1 with the duration, and a click toggles playback.
 * Otherwise updateVoiceSign shows the view in state 3 with a click that opens the editor for the
 * current user, and hides it for anyone else. onUnbind returns the view to state 3.
 */
package com.netease.bae.profile.person.plugins.voice

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.VoiceSignBinding
import com.netease.bae.profile.person.voice.VoiceSignView
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.isCurrentUser
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.attach
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ConstraintLayoutFactory
import unnamed.LayoutRes5
import unnamed.Logger3
import unnamed.VoiceSignPlayerController

class VoiceSignPlugin(locator: ConstraintLayoutFactory, private val fragment: Fragment) :
    PluginBase<VoiceSignBinding, Profile>(locator, fragment) {

    /**
     * Created on the first playable bind and kept for later binds, and nothing shown here resets
     * it to null.
     */
    private var signPlayer: VoiceSignPlayerController? = null

    init {
        updateState(0)

        fragment.attach(onResume = {
            binding?.voiceSignView?.resume()
        }, onPause = {
            binding?.voiceSignView?.pause()
        })
    }

    private fun updateVoiceSign(voiceSignView: VoiceSignView, isCurrentUser: Boolean) {
        Logger3.log("tester", "noVoiceSign")
        if (isCurrentUser) {
            voiceSignView.isVisible = true
            voiceSignView.setState(3)
            // Only a player left from an earlier bind is touched, and its source is cleared with a
            // null URL and zero duration.
            signPlayer?.setSource(null, 0)

            voiceSignView.setOnClickPlayListener {
                openSignEditor(it)
            }

        } else {
            voiceSignView.isVisible = false
        }
    }

    private fun bindProfile(profile: Profile?) {
        // Without a binding, nothing is updated.
        val b = binding ?: return

        // Stays false when there is no audio intro, the URL is empty, or the activity is not an
        // AppCompatActivity, and each of these falls back to updateVoiceSign.
        var handled = false
        val audioIntro = profile?.userInfo?.audioIntro
        if (audioIntro != null) {
            val url = audioIntro.audioIntroUrl
            val tag = audioIntro.key
            if (url.isNotEmpty()) {
                b.voiceSignView.isVisible = true
                (fragment.activity as? AppCompatActivity)?.let { activity ->
                    val player =
                        signPlayer ?: VoiceSignPlayerController(activity, b.voiceSignView)
                    signPlayer = player

                    player.togglePlaybackNoReset()
                    player.setSource(url, audioIntro.audioIntroDuration)
                    player.setTag(tag)

                    b.voiceSignView.setState(1)
                    b.voiceSignView.setDuration(audioIntro.audioIntroDuration)
                    b.voiceSignView.setOnClickPlayListener {
                        signPlayer?.togglePlay()
                    }
                    if (signPlayer?.isPlaying() == true){
                        signPlayer?.togglePlaybackNoReset()
                    }
                    signPlayer?.resume()
                    handled = true
                }
            }
        }
        if (!handled) {
            // A null profile counts as not the current user, so the view is hidden.
            updateVoiceSign(b.voiceSignView, profile?.isCurrentUser() ?: false)
        }
    }

    override fun onUnbind(meta: Profile) {
        super.onUnbind(meta)
        binding?.voiceSignView?.setState(3)
    }

    override fun bind(meta: Profile, isCurrentUser: Boolean) {
        super.bind(meta, isCurrentUser)
        // On the first bind signPlayer is still null, so only later binds reach the old player
        // before the new profile is applied.
        signPlayer?.playOrPause()
        bindProfile(meta)
    }

    override fun getLayoutId() = LayoutRes5.layout_voice_sign

    /**
     * requireContext throws if the fragment is not attached, and the target comes from the mapped
     * key rn_editVoiceSign.
     */
    private fun openSignEditor(it: View) {
        val request = UriRequest(
            fragment.requireContext(),
            WebUrlResolver.instance.resolveMappedUrl("rn_editVoiceSign")
        )
        KRouter.route(request)
    }
}
