/*
 * Drives a voice-signature view from an audio player view model. The player is built once during
 * construction. Player status is mapped to view states, and timer ticks become percent progress.
 * Both arrive through LiveData observed with the activity as lifecycle owner. setSource must first
 * accept a non-empty url and a positive duration; until then, play and resume only set the view to
 * state 1.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.netease.bae.profile.person.voice.VoiceSignView
import com.netease.cloudmusic.media.player.PlayStatus
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.video.easyaudioplayer.viewmodel.PlayerViewModel2
import kotlin.math.roundToInt

class VoiceSignPlayerController(private val activity: AppCompatActivity, private val voiceSignView: VoiceSignView) {

    /**
     * Set during construction by initPlayer, so the later non-null assertions on it hold.
     */
    private var playerViewModel: PlayerViewModel2? = null
    /**
     * Set only by setSource when both checks pass; hasSource tests it.
     */
    private var audioSource: UrlSource2? = null

    private var url: String? = null
    private var duration: Long = 0
    private var tag: String? = null

    init {
        initPlayer()
    }

    private fun initPlayer() {
        // 重复初始化
        if (playerViewModel != null)
            return

        playerViewModel = PlayerViewModel2().apply {
            lifecycleOwner = this@VoiceSignPlayerController.activity
            context = this@VoiceSignPlayerController.activity

            // audio player
            state = PlayerConfig.audio.apply {
                setLocalControl(false)
                setEventToService(false)
            }
            // Each timer step reaches onTimerTick through timeLiveData.
            player.setTimerStep(50)
            statusLiveData.observe(activity) { status: PlayStatus? ->
                onPlayStatusChanged(status)
            }
            timeLiveData.observe(activity) { integer: Int? ->
                onTimerTick(integer)
            }
        }
    }

    private fun reset() {
    }

    private fun onTimerTick(integer: Int?) {
        Logger3.f("jdoe", "timer: $integer")
        // Progress moves only while the view is in state 0 (playing) or 4 (paused), as set by
        // onPlayStatusChanged; null ticks are ignored.
        if (integer != null && (voiceSignView.getState() == 0 || voiceSignView.getState() == 4)) {
            // 500 is subtracted before scaling. For example, duration 10 and tick 5500 give 5000 *
            // 100.0 / 10 / 1000 = 50.
            val progress = ((integer - 500) * 100.0 / duration / 1000)
                    .roundToInt()
            voiceSignView.setProgress(progress)
        }
    }

    private fun onPlayStatusChanged(status: PlayStatus?) {
        Logger3.f("jdoe", "playstatus: $status")
        // Preparing and prepared map to 2, playing to 0 and paused to 4. Stopped, error and any
        // other status, including null, map to 1, and error also shows a network-error toast.
        when (status) {
            PlayStatus.STATUS_PREPARING, PlayStatus.STATUS_PREPARED -> voiceSignView.setState(2)
            PlayStatus.STATUS_PLAYING -> voiceSignView.setState(0)
            PlayStatus.STATUS_STOPPED -> {
                reset()
                voiceSignView.setState(1)
            }
            PlayStatus.STATUS_ERROR -> {
                reset()
                voiceSignView.setState(1)
                ToastHelper.showToast(StringResourceIds3.common_networkError)
            }
            PlayStatus.STATUS_PAUSED -> voiceSignView.setState(4)
            else -> {
                reset()
                voiceSignView.setState(1)
            }
        }
    }

    private fun stopPlayer() {
        playerViewModel?.player
    }

    fun isPlaying(): Boolean {
        playerViewModel?.let {
            return it.isPlaying
        }
        return false
    }

    fun hasSource(): Boolean {
        return audioSource != null
    }

    /**
     * play passes reset true, which calls stopPlayer first, and resume passes false. Both continue
     * a paused player the same way.
     */
    fun play() {
        startPlayback(true)
    }

    fun resume() {
        startPlayback(false)
    }

    fun setTag(tag: String?) {
        this.tag = tag
    }

    /**
     * The view always receives the url, even a null or empty one. The controller's url, duration
     * and source change only when both checks pass; otherwise any earlier source is kept.
     */
    fun setSource(url: String?, duration: Long) {
        voiceSignView.url = url
        if (!url.isNullOrEmpty() && duration > 0) {
            this.url = url
            this.duration = duration
            audioSource = UrlSource2(url)
        }
    }

    /**
     * While playing, this pauses through playOrPause; otherwise it starts playback with reset.
     */
    fun togglePlay() {
        if (isPlaying()) {
            playOrPause()
        } else {
            play()
        }
    }

    /**
     * playOrPause calls reset() before toggling, while togglePlaybackNoReset skips that call.
     */
    fun playOrPause() {
        togglePlayback(true)
    }

    fun togglePlaybackNoReset() {
        togglePlayback(false)
    }

    private fun togglePlayback(reset: Boolean) {
        // With no source or no view model, the view falls back to state 1.
        if (!hasSource()) {
            voiceSignView.setState(1)
        } else {
            if (playerViewModel == null) {
                voiceSignView.setState(1)
            } else {
                if (reset) {
                    reset()
                }
                playerViewModel!!.run {
                    // Inside run, isPaused and release resolve against the view model. A paused
                    // player is released rather than resumed, and a running one is paused.
                    if (player.isPaused()) {
                        release()
                    } else {
                        player.pause(false)
                    }
                }
            }
        }
    }

    fun startPlayback(reset: Boolean) {
        // Without a source from setSource, only the view state changes.
        if (!hasSource()) {
            voiceSignView.setState(1)
            return
        }
        playerViewModel!!.run {
            // isPlaying here is the view model's property, not this class's isPlaying(), so an
            // already playing player is left alone.
            if (isPlaying) {
                return
            }
            if (reset) {
                stopPlayer()
            }
            // A paused player continues from where it stopped. Otherwise play(audioSource)
            // resolves to the view model's method through run, and any failure is printed instead
            // of thrown.
            if (player.isPaused()) {
                player.resume()
            } else {
                kotlin.runCatching {
                    play(audioSource!!)
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
    }
}
