/*
 * Converts the integer codes and the orientation enum that the mic layer passes around into the
 * Ali RTC engine's enums, one function per setting. Each function is a plain mapping with a
 * fallback. Any code not listed, including negative ones, gets the engine's default or basic
 * choice instead of failing, so an unknown code lands on that default.
 */
package unnamed

import com.alivc.rtc.AliRtcEngine.AliRTCSdkChannelProfile
import com.alivc.rtc.AliRtcEngine.AliRtcAudioFrameObserverOperationMode
import com.alivc.rtc.AliRtcEngine.AliRtcAudioNumChannel
import com.alivc.rtc.AliRtcEngine.AliRtcAudioProfile
import com.alivc.rtc.AliRtcEngine.AliRtcAudioSampleRate
import com.alivc.rtc.AliRtcEngine.AliRtcAudioScenario
import com.alivc.rtc.AliRtcEngine.AliRtcVideoEncoderOrientationMode
import io.agora.rtc.video.VideoEncoderConfiguration.ORIENTATION_MODE

/**
 * Turns the Agora-style codes that the mic layer passes around into the Ali engine's enums.
 */

/** 0 default, 1 speech, 2 music, 3 music stereo, 4 music high quality, 5 music high quality stereo. */
fun toAudioProfile(profile: Int): AliRtcAudioProfile = when (profile) {
    // Code 0 and every unlisted code, such as 7, fall to the basic quality mode.
    1 -> AliRtcAudioProfile.AliRtcEngineLowQualityMode
    2 -> AliRtcAudioProfile.AliRtcEngineHighQualityMode
    3 -> AliRtcAudioProfile.AliRtcEngineStereoHighQualityMode
    4 -> AliRtcAudioProfile.AliRtcEngineSuperHighQualityMode
    5 -> AliRtcAudioProfile.AliRtcEngineStereoSuperHighQualityMode
    else -> AliRtcAudioProfile.AliRtcEngineBasicQualityMode
}

/** 0 default, 1 and 5 chat rooms, 2 education, 3 game streaming, 4 show room. */
fun toAudioScenario(scenario: Int): AliRtcAudioScenario = when (scenario) {
    // The two chat-room codes share media mode, and game streaming and show room both use music
    // mode.
    1, 5 -> AliRtcAudioScenario.AliRtcSceneMediaMode
    2 -> AliRtcAudioScenario.AliRtcSceneEducationMode
    3, 4 -> AliRtcAudioScenario.AliRtcSceneMusicMode
    else -> AliRtcAudioScenario.AliRtcSceneDefaultMode
}

/** 0 communication, 1 live broadcasting, 2 low-latency live. */
fun toChannelProfile(profile: Int): AliRTCSdkChannelProfile = when (profile) {
    // Code 0 and unknown codes both give communication.
    1 -> AliRTCSdkChannelProfile.AliRTCSdkInteractiveLive
    2 -> AliRTCSdkChannelProfile.AliRTCSdkInteractiveWithLowLatencyLive
    else -> AliRTCSdkChannelProfile.AliRTCSdkCommunication
}

/** Sample rate in Hz; an unsupported rate gives 48000. */
fun toSampleRate(sampleRate: Int): AliRtcAudioSampleRate = when (sampleRate) {
    // Only exact rates match: 44000 is not rounded to 44100 but falls to 48000.
    8000 -> AliRtcAudioSampleRate.AliRtcAudioSampleRate_8000
    11025 -> AliRtcAudioSampleRate.AliRtcAudioSampleRate_11025
    16000 -> AliRtcAudioSampleRate.AliRtcAudioSampleRate_16000
    22050 -> AliRtcAudioSampleRate.AliRtcAudioSampleRate_22050
    32000 -> AliRtcAudioSampleRate.AliRtcAudioSampleRate_32000
    44100 -> AliRtcAudioSampleRate.AliRtcAudioSampleRate_44100
    else -> AliRtcAudioSampleRate.AliRtcAudioSampleRate_48000
}

/** 2 is stereo; any other count is mono. */
fun toChannels(channels: Int): AliRtcAudioNumChannel =
    if (channels == 2) AliRtcAudioNumChannel.AliRtcStereoAudio else AliRtcAudioNumChannel.AliRtcMonoAudio

/** 0 read only, 1 write only, 2 read and write. */
fun toMode(mode: Int): AliRtcAudioFrameObserverOperationMode = when (mode) {
    // Code 0 and unknown codes give read only.
    1 -> AliRtcAudioFrameObserverOperationMode.AliRtcAudioFrameObserverOperationModeWriteOnly
    2 -> AliRtcAudioFrameObserverOperationMode.AliRtcAudioFrameObserverOperationModeReadWrite
    else -> AliRtcAudioFrameObserverOperationMode.AliRtcAudioFrameObserverOperationModeReadOnly
}

/**
 * The parameter is nullable. Null, like any mode other than the two fixed ones, gives adaptive.
 */
fun toOrientationMode(mode: ORIENTATION_MODE?): AliRtcVideoEncoderOrientationMode = when (mode) {
    // Each fixed orientation maps to the engine's fixed orientation of the same kind.
    ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE -> AliRtcVideoEncoderOrientationMode.AliRtcVideoEncoderOrientationModeFixedLandscape
    ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT -> AliRtcVideoEncoderOrientationMode.AliRtcVideoEncoderOrientationModeFixedPortrait
    else -> AliRtcVideoEncoderOrientationMode.AliRtcVideoEncoderOrientationModeAdaptive
}
