/*
 * Holds settings for a voice engine. They are filled through public setters or through the
 * chainable custom, engineType and logPath methods, each of which changes and returns this same
 * instance. Several flags have private setters, so outside code can read them but not change them.
 * engineName maps the engine type to a lowercase label.
 */
package unnamed

class RtcConfig constructor() {

    /**
     * Only custom() changes this; its argument defaults to false, so calling custom() with no
     * argument sets it back to false.
     */
    var isCustomRefreshToken: Boolean = false
        private set
    var engineType: VoiceProvider = VoiceProvider.AGORA
    var profile: Int = -1
    var scenario: Int = -1
    var isDisablePcmCallBack: Boolean = false
    var logPath: String? = null
    var isRecreateEngine: Boolean = true
        private set
    var isCheckJoinChannel: Boolean = true
        private set
    var isEnableAudioVolumeIndication: Boolean = true
        private set
    var isSwitchRoleInLeave: Boolean = true
        private set
    var isEnableJoinDirect: Boolean = false
    var isAudioOnly: Boolean = true
    var autoSubscribe: Boolean = true
    var enableNoiseSuppress: Boolean = false
    var isRecreating: Boolean = false
        private set
    var sleepTime: Int = 500
        private set

    fun custom(custom: Boolean = false): RtcConfig {
        return this.apply {
            this.isCustomRefreshToken = custom
        }
    }

    fun engineType(type: VoiceProvider): RtcConfig {
        return this.apply {
            this.engineType = type
        }
    }

    fun logPath(path: String?): RtcConfig {
        return this.apply {
            this.logPath = path
        }
    }

    /**
     * True only for YUNXIN; for example, the default AGORA gives false.
     */
    val isYunxin: Boolean
        get() = engineType == VoiceProvider.YUNXIN

    /**
     * The four listed providers map to lowercase names; any other VoiceProvider gives unknown.
     */
    val engineName: String
        get() {
            return when (engineType) {
                VoiceProvider.AGORA -> "agora"
                VoiceProvider.YUNXIN -> "yunxin"
                VoiceProvider.ZEGO -> "zego"
                VoiceProvider.ALI -> "ali"
                else -> "unknown"
            }
        }

    /**
     * Lists every field except isAudioOnly, autoSubscribe and enableNoiseSuppress.
     */
    override fun toString(): String {
        return "Config(" +
                "customRefreshToken=" + isCustomRefreshToken +
                ", engineType=" + engineType +
                ", profile=" + profile +
                ", scenario=" + scenario +
                ", disablePCMCallBack=" + isDisablePcmCallBack +
                ", logPath=${this.logPath}" +
                ", recreateEngine=" + isRecreateEngine +
                ", checkJoinChannel=" + isCheckJoinChannel +
                ", enableAudioVolumeIndication=" + isEnableAudioVolumeIndication +
                ", switchRoleInLeave=" + isSwitchRoleInLeave +
                ", enableJoinDirect=" + isEnableJoinDirect +
                ", recreating=" + isRecreating +
                ", sleepTime=" + sleepTime +
                ')'
    }

}
