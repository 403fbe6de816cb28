/*
 * Mutable settings for an Agora live transcoding push to url, defaulting to 360x640 video at
 * bitrate 400, 15 fps, gop 30, H.264 high profile, and 44.1 kHz mono LC-AAC audio at bitrate 48.
 * Participants are kept as SessionStats in users, added without equal duplicates and removed by
 * session id. toLiveTranscoding copies every setting into a new LiveTranscoding and turns each
 * SessionStats into one TranscodingUser layout entry.
 */
package unnamed

import io.agora.rtc.live.LiveTranscoding
import io.agora.rtc.live.LiveTranscoding.AudioCodecProfileType
import io.agora.rtc.live.LiveTranscoding.AudioSampleRateType
import io.agora.rtc.live.LiveTranscoding.TranscodingUser
import io.agora.rtc.live.LiveTranscoding.VideoCodecProfileType
import io.agora.rtc.live.LiveTranscoding.VideoCodecType
import io.agora.rtc.video.AgoraImage

class TranscodingConfig(val url: String) {
    var width: Int
    var height: Int
    var bitrate: Int
    var frameRate: Int
    var gop: Int
    var watermark: AgoraImage
    var backgroundImage: AgoraImage
    var audioSampleRate: AudioSampleRateType
    var audioBitrate: Int
    var audioChannels: Int
    var audioCodecProfile: AudioCodecProfileType
    var videoCodecProfile: VideoCodecProfileType
    var videoCodecType: VideoCodecType?
    var sei: String?

    val users: ArrayList<SessionStats>

    var enabled: Boolean = false
    var priority: Int = 0

    init {
        width = 360
        height = 640
        bitrate = 400
        frameRate = 15
        gop = 30
        watermark = AgoraImage()
        backgroundImage = AgoraImage()
        audioSampleRate = AudioSampleRateType.TYPE_44100
        audioBitrate = 48
        audioChannels = 1
        audioCodecProfile = AudioCodecProfileType.LC_AAC
        videoCodecProfile = VideoCodecProfileType.HIGH
        videoCodecType = VideoCodecType.H264
        sei = null
        this.users = ArrayList()
    }

    fun addUser(user: SessionStats) {
        // contains uses SessionStats equality, so an equal entry is skipped, while two entries
        // sharing a sessionId but otherwise unequal can both be added.
        if (!this.users.contains(user)) {
            this.users.add(user)
        }
    }

    fun removeUser(uid: Long) {
        // Only the first entry with a matching sessionId is removed; returning right after
        // removeAt keeps the loop from indexing past the shrunken list. No match leaves users
        // unchanged.
        val length = this.users.size
        for (i in 0 until length) {
            if ((this.users[i]).sessionId == uid) {
                this.users.removeAt(i)
                return
            }
        }
    }

    fun toLiveTranscoding(): LiveTranscoding {
        val transcoding = LiveTranscoding()
        transcoding.width = this.width
        transcoding.height = this.height
        transcoding.videoBitrate = this.bitrate
        transcoding.videoFramerate = this.frameRate
        transcoding.videoGop = this.gop
        transcoding.watermark = this.watermark
        transcoding.backgroundImage = this.backgroundImage
        transcoding.audioSampleRate = this.audioSampleRate
        transcoding.audioBitrate = this.audioBitrate
        transcoding.audioChannels = this.audioChannels
        transcoding.audioCodecProfile = this.audioCodecProfile
        transcoding.videoCodecProfile = this.videoCodecProfile
        transcoding.videoCodecType = this.videoCodecType
        transcoding.userConfigExtraInfo = this.sei
        for (x in this.users) {
            val user = TranscodingUser()
            // sessionId is a Long and toInt keeps only its low 32 bits, so 2147483648 becomes
            // -2147483648.
            user.uid = x.sessionId.toInt()
            user.x = x.count
            user.y = x.total
            user.width = x.mode
            user.height = x.type
            user.alpha = x.volume
            // A disabled user's audio channel is fixed to 6 rather than taken from position.
            if (x.enabled) {
                user.audioChannel = x.position
            } else {
                user.audioChannel = 6
            }
            user.zOrder = x.index
            transcoding.addUser(user)
        }
        return transcoding
    }

    override fun toString(): String {
        val buffer = StringBuilder()
        // sei is appended once per user, so it repeats for each entry, and an empty users list
        // gives an empty string.
        for (x in this.users) {
            buffer.append("user=" + x.sessionId + ". x=" + x.count + ". y=" + x.total + ". w=" + x.mode + ". h=" + x.type + "\n")
            buffer.append("sei=" + this.sei + "\n")
        }
        return buffer.toString()
    }

    companion object
}
