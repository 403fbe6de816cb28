/*
 * Gives empty default bodies to the player state callbacks it overrides, so implementers override
 * only the events they need.
 */
package unnamed

import com.netease.cloudmusic.media.player.IMetaData
import com.netease.cloudmusic.media.player.OnStateInfoListener

interface StateInfoListener : OnStateInfoListener {
    override fun onStartInfo(data: IMetaData?, reason: String?) {}

    override fun onEndInfo(data: IMetaData?, reason: String?) {}

    override fun onFirstFrameInfo(data: IMetaData?, reason: String?) {}

    override fun onTimer10sInfo(data: IMetaData?, reason: String?) {}

    override fun onExceptionInfo(data: IMetaData?, reason: String?) {}

    /**
     * SEI events also carry an int type.
     */
    override fun onSEIInfo(data: IMetaData?, type: Int, reason: String?) {}

    override fun onSwitchInfo(data: IMetaData?, reason: String?) {}

    override fun onConnectInfo(data: IMetaData?, reason: String?) {}

    /**
     * Timestamp events carry an int timestamp instead of a reason.
     */
    override fun onTimeStampInfo(data: IMetaData?, timestamp: Int) {}

}
