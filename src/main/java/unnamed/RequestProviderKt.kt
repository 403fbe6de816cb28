/*
 * Maps a request's supplier code to a voice provider. Any unknown code falls back to YUNXIN.
 */
package unnamed

import meta.Request

fun Request.toProvider(): VoiceProvider {
    return when (supplier) {
        1 -> VoiceProvider.YUNXIN
        0 -> VoiceProvider.AGORA
        4 -> VoiceProvider.ALI
        else -> VoiceProvider.YUNXIN
    }
}
