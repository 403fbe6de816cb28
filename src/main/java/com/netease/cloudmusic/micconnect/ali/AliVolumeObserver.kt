/*
 * Turns the Ali engine's speaker volume reports into an array of SpeakerVolumeWrapper entries and
 * posts it to playerEvent on the UI thread, while active-speaker callbacks are ignored.
 */
package com.netease.cloudmusic.micconnect.ali

import android.os.Handler
import com.alivc.rtc.AliRtcEngine.AliRtcAudioVolume
import com.alivc.rtc.AliRtcEngine.AliRtcAudioVolumeObserver
import com.netease.cloudmusic.imicconnect.meta.IEngineEvent
import com.netease.cloudmusic.micconnect.EnginePlayer
import com.netease.cloudmusic.micconnect.RtcLogger
import unnamed.RtcEventListener
import unnamed.SpeakerVolumeWrapper

// AliVolumeObserver extends AliRtcAudioVolumeObserver
class AliVolumeObserver(
    private val player: EnginePlayer,               // 播放器
    private val logger: RtcLogger,                  // 日志
    private val uiHandler: Handler,                 // 主线程 Handler
    private val playerEvent: RtcEventListener,      // 玩家事件回调
    private var iEngineEvent: IEngineEvent           // 引擎事件包装
) : AliRtcAudioVolumeObserver() {

    override fun onActiveSpeaker(uid: String?) {  // 活跃说话人
        // 空实现
    }

    /**
     * A null or empty list posts nothing, so playerEvent never receives an empty array;
     * totalVolume is not used.
     */
    override fun onAudioVolume(
        speakers: MutableList<AliRtcAudioVolume>?,
        totalVolume: Int
    ) {
        // 如果列表为空，直接返回
        if (speakers == null || speakers.isEmpty()) {
            return
        }

        // 主线程更新音量
        uiHandler.post(object : Runnable {
            override fun run() {
                // Entries keep their list order. A null or empty mUserId becomes 0, and any other
                // id must parse as Long, e.g. "1001" with volume 30 gives
                // SpeakerVolumeWrapper(1001, 30, 0, ""). The list is read when the runnable runs,
                // not when the callback arrives.
                val volumes = Array<SpeakerVolumeWrapper>(speakers.size) { i ->
                    SpeakerVolumeWrapper(
                        if (speakers.get(i)!!.mUserId == null ||
                            speakers.get(i)!!.mUserId!!.isEmpty()
                        ) 0
                        else speakers.get(i)!!.mUserId!!.toLong(),
                        speakers.get(i)!!.mVolume,
                        0,
                        ""
                    )
                }
                playerEvent.onSpeakersChanged(volumes)
            }
        })
    }
}
