/*
 * Narrows OnStateChangeListener to one required callback: each other player event declared here
 * gets an empty default body, so implementers override only what they need.
 */
package unnamed

import com.netease.cloudmusic.media.player.IMetaData
import com.netease.cloudmusic.media.player.OnStateChangeListener

interface PlayerStateListener : OnStateChangeListener {

    override fun onSeekCompleted(data: IMetaData?) {}

    override fun onPrepared(data: IMetaData?, mediaType: Int, sourceType: Int) {}

    override fun onStarted(data: IMetaData?, repeatCount: Int) {}

    override fun onBufferingStarted(data: IMetaData?) {}

    override fun onBufferingUpdate(data: IMetaData?, i: Int) {}

    override fun onBufferFinished(data: IMetaData?) {}

    override fun onBufferingDone(data: IMetaData?) {}

    override fun onPaused(data: IMetaData?) {}

    /**
     * It has no body, so it stays abstract and every implementer must handle the stop callback
     * even if it ignores the rest.
     */
    override fun onStoped(data: IMetaData?)

    override fun onCompleted(data: IMetaData?) {}

    override fun onError(data: IMetaData?, what: Int, extra: Int) {}

    override fun onBindWidthUpdate(data: IMetaData?, i: Int) {}

    override fun onVideoFormatUnSupport(data: IMetaData?) {}

    override fun onVideoFormatchanged(data: IMetaData?, width: Int, height: Int) {}

    override fun onAudioFormatUnSupport(data: IMetaData?) {}

    override fun onVideoCodecType(data: IMetaData?, type: Int) {}

    override fun onVideoEfficiency(data: IMetaData?, what: Int, extra: Int) {}

    override fun onFirstFrameAvailable(data: IMetaData?) {}

}
