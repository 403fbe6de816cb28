/*
 * Bridges an EasyMediaPlayer to LiveData for the UI: the player reports state and timing through
 * the listener callbacks, and each callback posts the matching status, finished flag or position.
 * The player is built lazily on first access, so lifecycleOwner and context must be assigned
 * before play, release or isPlaying is first used, or the lateinit access throws. The state config
 * is read only when the player is created, so it must be set beforehand; later changes do not
 * reach an existing player.
 */
package com.netease.cloudmusic.video.easyaudioplayer.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.media.player.IMetaData
import com.netease.cloudmusic.media.player.PlayStatus
import com.netease.cloudmusic.video.easyaudioplayer.EasyMediaPlayer
import timber.log.Timber
import unnamed.BaseViewModel
import unnamed.PlayerConfig
import unnamed.PlayerStateListener
import unnamed.StateInfoListener
import unnamed.VideoMetaData

class PlayerViewModel2 : BaseViewModel(), PlayerStateListener, StateInfoListener {
    /**
     * Each LiveData is created on first read by its factory object, and every update uses
     * postValue, so the callbacks may update them from any thread.
     */
    val timeLiveData: MutableLiveData<Int> by lazy(TimeLiveDataFactory)
    val statusLiveData: MutableLiveData<PlayStatus> by lazy(PlayStatusLiveDataFactory)
    val finishedLiveData: MutableLiveData<Boolean> by lazy(FlagLiveDataFactory)
    lateinit var lifecycleOwner: LifecycleOwner
    lateinit var context: Context

    val isPlaying: Boolean get() = player.isPlaying()
    var state: PlayerConfig = PlayerConfig.default()
    val player: EasyMediaPlayer by lazy {
        EasyMediaPlayer.create(lifecycleOwner, context, state).apply {
            setStateInfoListener(this@PlayerViewModel2)
            setStateListener(this@PlayerViewModel2)
        }
    }

    override fun onAudioFormatUnSupport(data: IMetaData?) {
        super.onAudioFormatUnSupport(data)
    }

    override fun onPrepared(data: IMetaData?, videoWidth: Int, videoHeight: Int) {
        super.onPrepared(data, videoWidth, videoHeight)
    }


    override fun onMVBiteRateNotSupport(data: IMetaData?) {
    }

    override fun onPlayerLaggingTime10s(data: IMetaData?, count: Int) {
    }

    override fun onMVLiveBufferPercentToShow(data: IMetaData?) {
    }

    override fun onMVVideoReadyToPush(data: IMetaData?) {
    }

    override fun onCompleted(data: IMetaData?) {
        super.onCompleted(data)
        Timber.d("onCompleted")
        statusLiveData.postValue(PlayStatus.STATUS_STOPPED)
        // Completion is the only callback that sets the finished flag to true; error, pause, start
        // and stop all reset it to false.
        finishedLiveData.postValue(true)
    }

    override fun onError(data: IMetaData?, pos: Int, value: Int) {
        super.onError(data, pos, value)
        statusLiveData.postValue(PlayStatus.STATUS_ERROR)
        finishedLiveData.postValue(false)
        Timber.d("onError")
    }

    override fun onPaused(data: IMetaData?) {
        super.onPaused(data)
        statusLiveData.postValue(PlayStatus.STATUS_PAUSED)
        finishedLiveData.postValue(false)
        Timber.d("onPaused")
    }

    override fun onStarted(data: IMetaData?, lastpos: Int) {
        super.onStarted(data, lastpos)
        statusLiveData.postValue(PlayStatus.STATUS_PLAYING)
        finishedLiveData.postValue(false)
        Timber.d("onStarted")
    }

    override fun onStoped(data: IMetaData?) {
        statusLiveData.postValue(PlayStatus.STATUS_STOPPED)
        finishedLiveData.postValue(false)
        Timber.d("onStoped")
    }

    /**
     * Calls stop on the player; if the player was never created, this first builds it through the
     * lazy initializer.
     */
    fun release() {
        player.stop()
    }

    override fun onTimeStampInfo(data: IMetaData?, pos: Int) {
        timeLiveData.postValue(pos)
    }

    override fun onVideoEfficiency(data: IMetaData?, what: Int, pos: Int) {
        super.onVideoEfficiency(data, what, pos)
    }

    /**
     * State changes reported by the player after this call arrive through the listener callbacks
     * above.
     */
    fun play(playSource: VideoMetaData) {
        player.setPlaySourceAndPrepare(playSource)
    }
}
