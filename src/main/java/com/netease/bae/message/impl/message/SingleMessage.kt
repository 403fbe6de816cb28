/*
 * Wraps a raw IM SDK message as a point-to-point chat item that can also be queued by priority.
 * Parsing runs the base parse, copies the raw time, strips dashes from the uuid, and then fills
 * the fields not marked JsonParse(false) from the raw message's local extension map through
 * ImMessageParser. Most derived flags either test type and bizType or read the local extension
 * again on each access, so they reflect later extension updates without re-parsing. Subclasses opt
 * in by overriding isShow, needOperate and canCopy, and the list diff callbacks compare items by
 * uuid and by the reward-related fields.
 */
package com.netease.bae.message.impl.message

import android.content.Context
import com.netease.bae.message.impl.message.ext.PushInfo
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.im.queue.Priorable
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import org.json.JSONObject
import unnamed.HeatUpVariant
import unnamed.ImEnvelope
import unnamed.ImMessageParser
import unnamed.JsonParse
import unnamed.MessageCallback2
import unnamed.MessageFormatterRegistry
import unnamed.RoomType
import unnamed.ServiceLocator
import unnamed.StringResources

abstract class SingleMessage(type: Int, raw: IMMessage) : P2PMessage(type, raw), Priorable {

    /**
     * Fetched from the network service on first use, which is the first parse that has a non-empty
     * local extension.
     */
    @JsonParse(false)
    private val moshi by lazy {
        ServiceLocator.getService(INetworkService::class.java).moshi
    }

    @JsonParse(false)
    var isHistory: Boolean = false
    /**
     * Set only through setNeedShowTime, which compares this message's time with the previous
     * message's time.
     */
    @JsonParse(false)
    var showTime: Boolean = false
    @Json(name = "userBase")
    var user: UserBase? = null
    var coin: String? = null
    var credit: String? = null

    @Json(name = "type")
    var creditType: String? = null
    var rmb: String? = null
    /**
     * This flag and gmoyiShow both default to true, so a message stays visible unless the
     * extension sets the flag that showInThisFlavor picks.
     */
    var similarShow: Boolean = true
    var gmoyiShow: Boolean = true
    /**
     * Defaults to empty, so every bizType-based check is false when the key is absent.
     */
    var bizType: String = ""
    @Json(name = "/pushInfo")
    var pushInfo: PushInfo? = null

    @JsonParse(false)
    val status: MsgStatusEnum
        get() = raw.status

    /**
     * Read from the local extension under CHAT_UP_TYPE_KEY on every access; gives "" when the key
     * is missing or not a string, so isClearChatUpMsg is false then.
     */
    @JsonParse(false)
    private var chatUpType: String? = null
        get() {
            val params = raw.localExtension ?: emptyMap()
            return params[CHAT_UP_TYPE_KEY] as? String ?: ""
        }

    /**
     * Picks a localized string by the "type" of the "EffectMsgHandler" map and fills its
     * placeholders with v1 and v2. For example, "charger_2" with v1 "10" and v2 "5" formats both
     * values into message_charger_2. The result is null for the cancel type, for unknown types, or
     * when the map is missing.
     */
    @JsonParse(false)
    val creditMsg: String?
        get() {
            val params = raw.localExtension
            val map = params?.get("EffectMsgHandler") as? Map<*, *>

            val effectType = map?.get("type") as? String
            val v1 = map?.get("v1") as? String
            val v2 = map?.get("v2") as? String

            return when (effectType) {
                CHAT_UP_CANCEL_TYPE -> null
                "refund_1" -> String.format(
                    getString(StringResources.message_refund_1)
                )
                "refund_2" -> String.format(
                    getString(StringResources.message_refund_2),
                    v1,
                    v2
                )
                "charger_1" -> String.format(
                    getString(StringResources.message_charger_1),
                    v1
                )
                "charger_2" -> String.format(
                    getString(StringResources.message_charger_2),
                    v1,
                    v2
                )
                "reply_1" -> getString(StringResources.message_obtainedPoints)
                "payer_2" -> String.format(
                    getString(StringResources.message_payer_2),
                    v1,
                    v2
                )
                else -> null
            }
        }

    /**
     * The "point" value of the "MaleReplyRewardMsgHandler" map; null when the map is absent or the
     * value is not a string.
     */
    @JsonParse(false)
    val replyRewards: String?
        get() {
            val params = raw.localExtension
            val map = params?.get("MaleReplyRewardMsgHandler") as? Map<*, *>
            return map?.get("point") as? String
        }

    val isChatMatchMsg: Boolean
        get() = 1 == type && "chat_match_msg".equals(
            bizType
        )

    /**
     * Type 1 with bizType "accost" or "sys_accost".
     */
    val isOriginalChatUpMsg: Boolean
        get() = 1 == type && ("accost".equals(
            bizType
        ) || "sys_accost".equals(bizType))

    val isClearChatUpMsg: Boolean
        get() = CHAT_UP_CANCEL_TYPE == chatUpType

    /**
     * An original chat-up message whose extension has not been set to the cancel type.
     */
    val isNotMarkedChatUpMsg: Boolean
        get() = isOriginalChatUpMsg && CHAT_UP_CANCEL_TYPE != chatUpType

    @JsonParse(false)
    val isRemoteRead: Boolean
        get() = raw.isRemoteRead

    val isMatchMaker: Boolean
        get() = 1 == type && "matchmaker".equals(
            bizType
        )

    val isFemaleNewMatchMsg: Boolean
        get() = "newuser_accost" == bizType

    val isFemaleNewMatchRespMsg: Boolean
        get() = "newuser_msg" == bizType

    /**
     * Uses the receiver or sender invisibility flag depending on direction, and also hides the
     * message when the flag chosen for the current variant is false.
     */
    override fun isInVisible(): Boolean {
        return if (isReceivedMsg) {
            receiverInvisible || !showInThisFlavor()
        } else {
            senderInvisible || !showInThisFlavor()
        }
    }

    override fun isVisibleInSession(): Boolean {
        return isShow()
    }

    fun getString(res: Int): String {
        return ApplicationWrapper.getInstance().getString(res)
    }

    fun setStatus(value: MsgStatusEnum) {
        raw.status = value
    }

    open fun canCopy(): Boolean {
        return false
    }

    /**
     * Only sent messages qualify, and only when the subclass opts in through needOperate and the
     * status is success, read or unread.
     */
    open fun canRevoke(): Boolean {
        return !isReceivedMsg && needOperate() && (status in successStateList)
    }

    /**
     * Every message has the same priority of 0, and receiveTime is the time copied from raw in
     * parse.
     */
    override val prior: Int
        get() = 0

    override val receiveTime: Long
        get() = time

    open fun isOfficialMsg(): Boolean {
        return false
    }

    open fun isShow(): Boolean {
        return false
    }

    open fun needOperate(): Boolean {
        return false
    }

    /**
     * The content object is the "serverExt" entry of the extension, or null when either is
     * missing.
     */
    override fun getContentJson(extension: JSONObject?): JSONObject? {
        return extension?.optJSONObject("serverExt")
    }

    /**
     * Order matters: the base parse runs first, then time and the normalized uuid are set, and
     * only then do the local-extension values overwrite the parsed fields.
     */
    override fun parse(wrap: ImEnvelope) {
        super.parse(wrap)
        time = raw.time
        // Dashes are removed so that areItemsTheSame compares uuids in one form.
        uuid = uuid.replace("-", "")
        val localExtension = raw.localExtension
        // Skips extension parsing when the map is null or empty.
        if (localExtension?.isNotEmpty() == true) {
            val envelope = JSONObject(localExtension)
            ImMessageParser(moshi).parse(this, envelope, envelope)
        }
    }

    /**
     * 300000 ms is five minutes. With the previous message at 0 and this one at 300001, showTime
     * is true; at exactly 300000 it is false. A null previous message always shows the time.
     */
    fun setNeedShowTime(message: SingleMessage?) {
        showTime = message == null || raw.time - message.raw.time > 300000L
    }

    private fun showInThisFlavor(): Boolean {
        return when (HeatUpVariant.variant) {
            RoomType.VEST -> similarShow
            else -> gmoyiShow
        }
    }

    open fun needShowProgress(): Boolean {
        return true
    }

    open fun needShowPush(): Boolean {
        return true
    }

    /**
     * Identity of the list item rests on the uuid alone.
     */
    override fun areItemsTheSame(other: Any): Boolean {
        return if (other is SingleMessage) {
            this.uuid == other.uuid
        } else {
            super.areItemsTheSame(other)
        }
    }

    /**
     * An object that is not a SingleMessage counts as unchanged. Otherwise creditMsg and
     * replyRewards are derived again from both extensions, so an extension update marks the item
     * as changed.
     */
    override fun areContentsTheSame(other: Any): Boolean {
        return other !is SingleMessage
                || (uuid == other.uuid
                && coin == other.coin
                && credit == other.credit
                && creditMsg == other.creditMsg
                && replyRewards == other.replyRewards)
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return null
    }

    override fun toString(): String {
        return MessageFormatterRegistry.format(this).toString()
    }

    /**
     * True only for messages with success status that are text, gift, audio or image messages.
     */
    val isValidMatchMsg: Boolean
        get() = status == MsgStatusEnum.success && (this is TextMessage || this is GiftMessage || this is AudioMessage || this is ImageMessage)

    companion object {
        const val CHAT_UP_CANCEL_TYPE = "refund_accost_1"
        const val CHAT_UP_TYPE_KEY = "type"
        // 女生的新人秒回回应的消息
        const val FEMALE_NEW_RESP_MATCH = "newuser_msg"
        // 女生的新人秒回消息
        const val FEMALE_NEW_MATCH = "newuser_accost"

        // The statuses in which canRevoke allows revoking.
        private val successStateList = listOf(MsgStatusEnum.success, MsgStatusEnum.read, MsgStatusEnum.unread)
    }
}
