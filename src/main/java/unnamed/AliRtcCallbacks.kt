package unnamed

import com.alivc.rtc.AliRtcEngine
import com.alivc.rtc.AliRtcEngineEventListener
import com.alivc.rtc.AliRtcEngineNotify

/**
 * 阿里语音通话的监听回调对象
 */
class AliRtcCallbacks(
    /**
     * 语音通话事件处理
     */
    val handler: AliRtcEngineEventListener,

    /**
     * 推流、订阅其他人流之类的监听
     */
    val notify: AliRtcEngineNotify,

    /**
     * 音量检测
     */
    val observer: AliRtcEngine.AliRtcAudioVolumeObserver
)
