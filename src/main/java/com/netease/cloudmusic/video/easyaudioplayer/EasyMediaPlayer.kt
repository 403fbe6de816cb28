/*
 * Wraps a single MediaPlayerProxy with playback controls and ties it to a LifecycleOwner, audio
 * focus and network-state events. Callers build it through create, set their listeners, then call
 * setPlaySourceAndPrepare; the proxy prepares asynchronously and onPrepared starts playback. The
 * inner ListenerDelegator is the one object registered with the proxy, the audio focus helper, the
 * lifecycle and the network receiver. It forwards player and info callbacks to the caller's
 * listeners and reacts to lifecycle and focus changes by pausing, resuming, stopping or releasing
 * the shared proxy. The flags lifecyclePaused and wasPlayingBeforePause carry state between those
 * callbacks.
 */
package com.netease.cloudmusic.video.easyaudioplayer

import android.content.Context
import android.net.NetworkInfo
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.appground.IAppGlobalEventManager
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.media.player.IMetaData
import com.netease.cloudmusic.media.player.MediaPlayerProxy
import com.netease.cloudmusic.media.player.PlayStatus
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.AudioFocusHelper
import com.netease.cloudmusic.utils.AudioFocusHelper.AudioFocusChangeListener
import com.netease.cloudmusic.utils.ToastHelper
import kotlinx.coroutines.launch
import unnamed.ContextDataSource
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.LifecycleComponent
import unnamed.MediaLogger
import unnamed.NetworkChangeListener
import unnamed.PlayerConfig
import unnamed.PlayerStateListener
import unnamed.ServiceFacade
import unnamed.StateInfoListener
import unnamed.StringResIds
import unnamed.VideoMetaData

class EasyMediaPlayer private constructor(
        private val lifecycleOwner: LifecycleOwner,
        private val context: Context,
        val config: PlayerConfig
) {

    companion object {
        /**
         * The constructor is private, so this factory is the only way to get an instance; the init
         * block then binds the lifecycle and registers for network changes straight away.
         */
        fun create(lifecycleOwner: LifecycleOwner, context: Context, config: PlayerConfig): EasyMediaPlayer {
            return EasyMediaPlayer(lifecycleOwner, context, config)
        }
    }

    /**
     * Declared before the lazy properties and the init block, so it already exists when they use
     * it as their listener.
     */
    private val listenerDelegator = ListenerDelegator()

    /**
     * Built on first access, and every player and info callback is routed to listenerDelegator
     * before any control call reaches the proxy.
     */
    private val playerProxy: MediaPlayerProxy by lazy {
        MediaPlayerProxy().apply {
            setOnStateChangeListener(listenerDelegator)
            setOnStateInfoListener(listenerDelegator)
            MediaLogger.log("mListenerDelegator: $listenerDelegator")
        }
    }


    /**
     * The delegator is passed as the focus listener, so focus loss and gain arrive in onAudioPause
     * and onAudioResume.
     */
    private val audioFocusHelper: AudioFocusHelper by lazy {
        AudioFocusHelper(context, listenerDelegator)
    }

    private val eventManager: IAppGlobalEventManager by lazy {
        ServiceFacade.getService(IAppGlobalEventManager::class.java)
    }

    /**
     * Set true by onPause and onStop and false by onResume and onStart; onAudioResume checks it so
     * that regaining focus does not resume playback while the owner is in the background.
     */
    private var lifecyclePaused = false

    private var audioFocusChangeListener: AudioFocusChangeListener? = null

    private var stateListener: PlayerStateListener? = null

    private var stateInfoListener: StateInfoListener? = null

    fun setStateInfoListener(stateInfoListener: StateInfoListener) {
        this.stateInfoListener = stateInfoListener
    }

    fun setStateListener(stateListener: PlayerStateListener) {
        this.stateListener = stateListener
    }

    /**
     * Runs after the fields above are initialised; reading eventManager here resolves the lazy
     * service lookup at construction time.
     */
    init {
        listenerDelegator.bindLifecycle(lifecycleOwner)
        eventManager.registerNetworkStateReceiver(listenerDelegator)
    }

    /**
     * Pauses, seeks to the given position with seek type 1, and resumes through the proxy's
     * no-argument resume rather than resume(true) used by the public resume. onCompleted calls it
     * with the default 0 to restart audio-only sources.
     */
    fun seekAndResume(seekToPosition: Long = 0) {
        playerProxy.pause()
        seekTo(seekToPosition, 1)
        playerProxy.resume()
    }

    fun resume() = playerProxy.resume(true)

    fun setTimerStep(milliSec: Int) {
        playerProxy.setTimerStep(milliSec)
    }

    fun start() = playerProxy.start()

    fun stop() = playerProxy.stop()

    fun pause(pauseFromUser: Boolean = true) = playerProxy.pause(pauseFromUser)

    fun getCurrentPosition() = playerProxy.currentPosition

    /**
     * Only STATUS_PAUSED counts; prepared, stopped or any other status returns false.
     */
    fun isPaused(): Boolean {
        return when (playerProxy.playStatus) {
            PlayStatus.STATUS_PAUSED -> true
            else -> false
        }
    }

    /**
     * Returns whatever position the proxy reports for the seek, which may differ from msec, and
     * logs both values.
     */
    fun seekTo(msec: Long, seekType: Int): Long {
        val realSeekToPosition = playerProxy.seekTo(msec, seekType)
        MediaLogger.log("seekTo: $msec,  realSeekToPosition: $realSeekToPosition")
        return realSeekToPosition
    }

    fun isPlaying(): Boolean {
        return playerProxy.isPlaying()
    }

    private fun prepare() {
        playerProxy.prepareAsync()
    }

    fun release() {
        playerProxy.release()
    }

    fun reset() {
        playerProxy.reset()

    }

    /**
     * Stops a playing source and resets the proxy before the new metadata and data source are set.
     * Preparation is asynchronous, so nothing plays when this returns; playback begins when
     * onPrepared sees STATUS_PREPARED.
     */
    fun setPlaySourceAndPrepare(source: VideoMetaData) {
        if (isPlaying()) {
            stop()
        }
        reset()
        MediaLogger.log("setPlaySourceAndPrepare: $source")
        playerProxy.setMediaPlayerMeta(source)
        if (AppUtils.isAppDebug()) {
            MediaPlayerProxy.setLogOpenSwitch(1)
        }
        val dataSource = source.getCodec()
        // Sources that ContextDataSource recognises are wrapped with the application context
        // instead of being passed as a plain string; both paths pass the source's rotation.
        if (ContextDataSource.isContextUri(dataSource)) {
            playerProxy.setDataSourceAsync(ContextDataSource(ApplicationWrapper.getInstance().applicationContext, dataSource), source.getRotation())
        } else {
            playerProxy.setDataSourceAsync(dataSource, source.getRotation())
        }
        prepare()
    }

    /**
     * Implements every callback interface used here so that one instance can be handed to the
     * proxy, the focus helper, the lifecycle and the network receiver. Most player callbacks call
     * the super implementation, log, and forward to stateListener or stateInfoListener when one is
     * set.
     */
    private inner class ListenerDelegator : PlayerStateListener, StateInfoListener, AudioFocusChangeListener, LifecycleComponent, NetworkChangeListener {

        override fun onBindWidthUpdate(data: IMetaData?, bandwidth: Int) {
            super.onBindWidthUpdate(data, bandwidth)
            stateListener?.onBindWidthUpdate(data, bandwidth)
        }

        override fun onAudioFormatUnSupport(data: IMetaData?) {
            MediaLogger.log("onAudioFormatUnSupport")
            super.onAudioFormatUnSupport(data)
            stateListener?.onAudioFormatUnSupport(data)
        }

        /**
         * With background playback the player is stopped rather than paused on focus loss;
         * otherwise it is paused only if currently playing.
         */
        override fun onAudioPause() {
            MediaLogger.log("onAudioPause")
            audioFocusChangeListener?.onAudioPause()
            if (config.isBackgroundPlayback) {
                stop()
                return
            }
            if (isPlaying()) {
                pause()
            }
        }

        /**
         * Only the canDuck case can resume: for example, with the owner in the foreground and the
         * proxy in STATUS_PAUSED, canDuck true calls resume(). With canDuck false, or with
         * background playback, no playback change is made here.
         */
        override fun onAudioResume(canDuck: Boolean) {
            MediaLogger.log("onAudioResume: $canDuck")
            audioFocusChangeListener?.onAudioResume(canDuck)
            if (config.isBackgroundPlayback) {
                return
            }
            if (canDuck) {
                if (!lifecyclePaused && playerProxy.playStatus == PlayStatus.STATUS_PAUSED) {
                    resume()
                }
                return
            }
        }

        override fun onAudioDuck() {
            audioFocusChangeListener?.onAudioDuck()
        }

        override fun onBufferFinished(data: IMetaData?) {
            super.onBufferFinished(data)
            MediaLogger.log("onBufferFinished")
            stateListener?.onBufferFinished(data)

        }

        override fun onBufferingDone(data: IMetaData?) {
            MediaLogger.log("onBufferingDone")
            super.onBufferingDone(data)
            stateListener?.onBufferingDone(data)
        }

        override fun onBufferingStarted(data: IMetaData?) {
            MediaLogger.log("onBufferingStarted")
            super.onBufferingStarted(data)
            stateListener?.onBufferingStarted(data)
        }

        override fun onBufferingUpdate(data: IMetaData?, percentage: Int) {
            MediaLogger.log("onBufferingUpdate")
            super.onBufferingUpdate(data, percentage)
            stateListener?.onBufferingUpdate(data, percentage)
        }

        /**
         * Audio-only sources restart from position 0 after completion, so they loop; other sources
         * simply end after listeners are told.
         */
        override fun onCompleted(data: IMetaData?) {
            MediaLogger.log("onCompleted")
            super.onCompleted(data)
            stateListener?.onCompleted(data)
            if ((data as? VideoMetaData)?.isAudioOnly() == true){
                seekAndResume()
            }
        }

        override fun onConnectInfo(data: IMetaData?, reason: String?) {
            MediaLogger.log("onConnectInf: $reason")
            super.onConnectInfo(data, reason)
            stateInfoListener?.onConnectInfo(data, reason)
        }

        /**
         * When lifecycle management is on, the helper's listener is registered. Focus is requested
         * here only without background playback; with background playback it is requested in
         * onStarted instead.
         */
        override fun onCreate() {
            MediaLogger.log("ILifeCycleComponent onCreate")
            super.onCreate()
            if (config.isLifecycleManaged) {
                audioFocusHelper.apply {
                    registerStateListener()
                    if (!config.isBackgroundPlayback) {

                        if (config.isTransientFocus) {
                            requestAudioFocusTransient()
                        } else {
                            requestAudioFocus()
                        }
                    }

                }
            }
            // Covers the case where the network is already in state 1 when the owner is created,
            // since onNetworkChanged only fires on later transitions.
            if (eventManager.networkState == 1) {
                showNetworkToastIfNeeded()
            }
        }

        /**
         * Focus is abandoned only in the mode that requested it in onCreate. A playing source is
         * stopped synchronously, while release runs on the IO dispatcher in the global scope so
         * the lifecycle thread does not wait on it.
         */
        override fun onDestroy() {
            super.onDestroy()
            MediaLogger.log("ILifeCycleComponent onDestroy")
            if (config.isLifecycleManaged) {
                audioFocusHelper.apply {
                    unRegisterStateListener()

                    if (!config.isBackgroundPlayback) {
                        abandonAudioFocus()
                    }
                }
            }
            if (isPlaying()) {
                stop()
            }
            GlobalCoroutineScope.instance.launch(IoDispatcher.dispatcher()) {
                MediaLogger.log("release")
                release()
            }

            eventManager.unregisterNetworkStateReceiver(listenerDelegator)
        }

        override fun onEndInfo(data: IMetaData?, reason: String?) {
            MediaLogger.log("onEndInfo: $reason")
            super.onEndInfo(data, reason)
            stateInfoListener?.onEndInfo(data, reason)
        }

        override fun onError(data: IMetaData?, what: Int, extra: Int) {
            MediaLogger.log("onError: p1: $what, p2: $extra")
            super.onError(data, what, extra)
            stateListener?.onError(data, what, extra)
        }

        override fun onExceptionInfo(data: IMetaData?, reason: String?) {
            MediaLogger.log("onExceptionInfo: $reason")
            super.onExceptionInfo(data, reason)
            stateInfoListener?.onExceptionInfo(data, reason)
        }

        override fun onFirstFrameAvailable(data: IMetaData?) {
            super.onFirstFrameAvailable(data)
            stateListener?.onFirstFrameAvailable(data)
        }

        override fun onFirstFrameInfo(data: IMetaData?, reason: String?) {
            MediaLogger.log("onFirstFrameInfo: $reason")
            super.onFirstFrameInfo(data, reason)
            stateInfoListener?.onFirstFrameInfo(data, reason)
        }

        override fun onMVBiteRateNotSupport(data: IMetaData?) {

        }

        /**
         * Defaults to false when no audioFocusChangeListener has been set.
         */
        override fun isSilent(): Boolean {
            return audioFocusChangeListener?.isSilent() ?: false
        }

        override fun onMVVideoReadyToPush(data: IMetaData?) {
        }

        override fun onMVLiveBufferPercentToShow(data: IMetaData?) {
        }

        /**
         * Remembers whether playback was active so onResume or onStart can resume it later; when
         * isPauseOnBackground is off, the flag is left as it was and nothing is paused.
         */
        override fun onPause() {
            MediaLogger.log("ILifeCycleComponent onPause")
            super.onPause()
            lifecyclePaused = true
            if (config.isPauseOnBackground) {
                wasPlayingBeforePause = isPlaying()
                if (wasPlayingBeforePause) {
                    pause()
                }
            }
        }

        override fun onPaused(data: IMetaData?) {
            MediaLogger.log("onPaused")
            super.onPaused(data)
            stateListener?.onPaused(data)

        }

        override fun onPlayerLaggingTime10s(data: IMetaData?, laggingTimeTenSecs: Int) {
        }

        /**
         * Prepared is only acted on if the proxy still reports STATUS_PREPARED, so a source that
         * was stopped or reset in the meantime is not started. The pair from getResolution, when
         * present, is applied as the play range's two bounds before start.
         */
        override fun onPrepared(data: IMetaData?, mediaType: Int, sourceType: Int) {
            MediaLogger.log("onPrepared")
            super.onPrepared(data, mediaType, sourceType)
            stateListener?.onPrepared(data, mediaType, sourceType)

            if (playerProxy.playStatus == PlayStatus.STATUS_PREPARED) {
                (data as? VideoMetaData)?.getResolution()?.let {
                    MediaLogger.log("playRange: $it")
                    playerProxy.setPlayRange(it.first.toLong(), it.second.toLong())
                }
                start()
            }

        }

        /**
         * Resumes only if playback was active before the pause, the config allows resuming and the
         * proxy is still paused; a user pause after returning leaves nothing to restore here.
         */
        override fun onResume() {
            MediaLogger.log("ILifeCycleComponent onResume")
            super.onResume()
            lifecyclePaused = false
            if (wasPlayingBeforePause && config.isResumeOnForeground && playerProxy.playStatus == PlayStatus.STATUS_PAUSED) {
                resume()
            }
        }

        override fun onSEIInfo(data: IMetaData?, type: Int, reason: String?) {
            MediaLogger.log("onSEIInfo : p2")
            super.onSEIInfo(data, type, reason)
            stateInfoListener?.onSEIInfo(data, type, reason)
        }

        override fun onSeekCompleted(data: IMetaData?) {
            MediaLogger.log("onSeekCompleted")
            super.onSeekCompleted(data)
            stateListener?.onSeekCompleted(data)
        }

        /**
         * Same resume rule as onResume, since a start after a stop can occur without a matching
         * resume callback.
         */
        override fun onStart() {
            super.onStart()
            MediaLogger.log("ILifeCycleComponent onStart")
            lifecyclePaused = false
            if (wasPlayingBeforePause && config.isResumeOnForeground && playerProxy.playStatus == PlayStatus.STATUS_PAUSED) {
                resume()
            }
        }

        override fun onStartInfo(data: IMetaData?, reason: String?) {
            MediaLogger.log("onStartInfo: $reason")
            super.onStartInfo(data, reason)
            stateInfoListener?.onStartInfo(data, reason)
        }

        /**
         * In background-playback mode focus is abandoned and requested again on every start,
         * transient or not as configured, instead of once in onCreate.
         */
        override fun onStarted(data: IMetaData?, repeatCount: Int) {
            MediaLogger.log("onStarted")
            super.onStarted(data, repeatCount)
            stateListener?.onStarted(data, repeatCount)
            if (config.isLifecycleManaged && config.isBackgroundPlayback) {
                audioFocusHelper.abandonAudioFocus()
                if (config.isTransientFocus) {
                    audioFocusHelper.requestAudioFocusTransient()
                } else {
                    audioFocusHelper.requestAudioFocus()
                }
            }
        }

        /**
         * The OR keeps the earlier answer: if onPause already paused a playing source, isPlaying()
         * is now false but the flag stays true. Without it, pause then stop would clear the flag
         * and onStart would not resume.
         */
        override fun onStop() {
            MediaLogger.log("ILifeCycleComponent onStop")
            super.onStop()
            lifecyclePaused = true
            if (config.isPauseOnBackground) {
                wasPlayingBeforePause = wasPlayingBeforePause || isPlaying()
                if (wasPlayingBeforePause) {
                    pause()
                }
            }
        }

        /**
         * Unlike the other callbacks, this one does not call the super implementation before
         * forwarding.
         */
        override fun onStoped(data: IMetaData?) {
            MediaLogger.log("onStoped")
            stateListener?.onStoped(data)
        }

        override fun onSwitchInfo(data: IMetaData?, reason: String?) {
            MediaLogger.log("onSwitchInfo: $reason")
            super.onSwitchInfo(data, reason)
            stateInfoListener?.onSwitchInfo(data, reason)
        }

        override fun onTimeStampInfo(data: IMetaData?, timestamp: Int) {
            super.onTimeStampInfo(data, timestamp)

            stateInfoListener?.onTimeStampInfo(data, timestamp)
        }

        override fun onTimer10sInfo(data: IMetaData?, reason: String?) {
            super.onTimer10sInfo(data, reason)
            stateInfoListener?.onTimer10sInfo(data, reason)
        }

        override fun onVideoCodecType(data: IMetaData?, type: Int) {
            super.onVideoCodecType(data, type)
            stateListener?.onVideoCodecType(data, type)
        }

        override fun onVideoEfficiency(data: IMetaData?, what: Int, extra: Int) {
            super.onVideoEfficiency(data, what, extra)
            stateListener?.onVideoEfficiency(data, what, extra)
        }

        override fun onVideoFormatUnSupport(data: IMetaData?) {
            MediaLogger.log("onVideoFormatUnSupport")
            super.onVideoFormatUnSupport(data)
            stateListener?.onVideoFormatUnSupport(data)
        }

        override fun onVideoFormatchanged(data: IMetaData?, width: Int, height: Int) {
            MediaLogger.log("onVideoFormatchanged")
            super.onVideoFormatchanged(data, width, height)
            stateListener?.onVideoFormatchanged(data, width, height)
        }

        override fun isAudioPlaying(): Boolean {
            return playerProxy.isPlaying()
        }

        /**
         * Shows the toast at most once per config object, because isNetworkToastShown is set
         * before showing. A networkToastRule that reports suppression blocks it without marking it
         * shown, so a later call can still show it.
         */
        private fun showNetworkToastIfNeeded() {
            if (config.isNetworkToastEnabled) {
                if (config.isNetworkToastShown) {
                    return
                }
                if (config.networkToastRule != null && config.networkToastRule?.isToastSuppressed() == true) {
                    return
                }

                config.isNetworkToastShown = true
                ToastHelper.showToast(StringResIds.playerNetworkChangeToast)
            }

        }

        /**
         * Shared between onPause, onStop, onResume and onStart; only onPause overwrites it with
         * the current playing state, while onStop can only set it to true.
         */
        private var wasPlayingBeforePause = false

        fun bindLifecycle(owner: LifecycleOwner) {
            bindTo(owner)
        }

        /**
         * Only a transition into state 1 from another state triggers the toast; repeated reports
         * of state 1, for example oldState 1 and newState 1, do nothing.
         */
        override fun onNetworkChanged(oldState: Int, newState: Int, networkInfo: NetworkInfo?) {
            MediaLogger.log("onReceiveNetworkState oldState: $oldState , newState: $newState, networkInfo: $networkInfo")
            if (oldState != 1 && newState == 1) {
                showNetworkToastIfNeeded()
            }
        }
    }

}
