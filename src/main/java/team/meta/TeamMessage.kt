/*
 * Base model for team chat messages built on P2PMessage. After the base parse it copies the time
 * from the raw message, strips dashes from uuid and applies any local extension JSON to itself.
 * Sender details such as nickname, avatar, identity and user id are resolved on read: a set value
 * wins, else the serverExt entry, else for most of them the current session. Status reads and
 * writes go straight to the raw IMMessage.
 */
package team.meta

import android.content.Context
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.im.queue.Priorable
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import org.json.JSONObject
import unnamed.ImEnvelope
import unnamed.ImMessageParser
import unnamed.MessageCallback2
import unnamed.ParseField
import unnamed.ServiceLocator

abstract class TeamMessage(type: Int, raw: IMMessage) : P2PMessage(type, raw), Priorable {
    companion object {
        const val TEAM_IDENTITY_LEADER = "300"
        const val TEAM_IDENTITY_MEMBER = "200"
        const val TEAM_IDENTITY_NOT_IN = "600"
        const val TEAM_IDENTITY_TOURIST = "100"
    }

    @Json(name = "user")
    var user: Profile? = null
        get() = field ?: Session.instance.profile

    @ParseField(false)
    var showTime = false

    @ParseField(false)
    private val moshi: Moshi by lazy {
        ServiceLocator.instance.getService(INetworkService::class.java).moshi
    }

    fun setNeedShowTime(message: TeamMessage?) {
        // Shows a time label for the first message, or when more than five minutes (300000 ms)
        // passed since the previous one; a gap of exactly 300000 ms hides it.
        showTime = message == null || raw.time - message.raw.time > 5 * 60 * 1000L
    }

    var nickname = ""
        get() {
            return if (field.isEmpty()) {
                // A missing or non-string serverExt entry falls back to the session profile, then
                // to an empty string.
                return serverExt["nickname"] as? String ?: Session.instance.profile?.nickName ?: ""
            } else {
                field
            }
        }

    var avatarUrl = ""
        get() {
            return if (field.isEmpty()) {
                return serverExt["avatarImgUrl"] as? String ?: Session.instance.profile?.avatarImgUrl ?: ""
            } else {
                field
            }
        }

    var identity = ""
        get() {
            return if (field.isEmpty()) {
                // There is no session fallback here, so an unknown identity stays empty and
                // matches none of the TEAM_IDENTITY constants.
                return serverExt["identity"] as? String ?: ""
            } else {
                field
            }
        }

    var userId = ""
        get() {
            return if (field.isEmpty()) {
                // A missing or non-string serverExt entry falls back to the session's user id.
                return serverExt["userId"] as? String ?: Session.instance.userId
            } else {
                field
            }
        }

    fun needShowProgress(): Boolean {
        return true
    }

    @ParseField(false)
    var status: MsgStatusEnum
        get() = raw.status
        set(value) {
            // Writes through to raw, so the change is seen by anyone holding the same IMMessage.
            raw.status = value
        }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return null
    }

    override val prior: Int
        get() = 0

    /**
     * Equals time, which parse copies from raw.time.
     */
    override val receiveTime: Long
        get() = time

    override fun parse(wrap: ImEnvelope) {
        super.parse(wrap)
        time = raw.time
        // Runs after super.parse, so the dashes are removed from whatever uuid the base parse set.
        uuid = uuid.replace("-", "")
        val localExtension = raw.localExtension
        // Null or empty extensions are skipped; a non-JSON string makes the JSONObject constructor
        // throw.
        if (!localExtension.isNullOrEmpty()) {
            val json = JSONObject(localExtension)
            ImMessageParser(moshi).parse(this, json, json)
        }
    }

    override fun getContentJson(extension: JSONObject?): JSONObject? {
        // Null when extension is null or has no serverExt object.
        return extension?.optJSONObject("serverExt")
    }

    fun showInDetails(): Boolean {
        // True only when the message is valid, has content and is not invisible.
        return isValid() && hasContent() && !isInVisible()
    }
}
