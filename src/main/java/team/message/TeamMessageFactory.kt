/*
 * Turns a raw IM message into the team message class for its type. A text message becomes a
 * FamilyStickerMessage when clientExt type is 103, and a TeamTextMessage otherwise. Image, audio
 * and tip messages get their own classes. Other types, or input that is not an IMMessage, give
 * null. Each created message is then parsed with an envelope from a converter that this factory
 * shares across calls.
 */
package team.message

import com.netease.bae.message.impl.attachment.FamilyStickerMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.Serializable
import org.json.JSONObject
import team.meta.TeamMessage
import unnamed.ImMessageConverter
import unnamed.MessageConverter3

class TeamMessageFactory : MessageConverter3 {

    /**
     * The Lazy is held apart from the delegated property, so ImMessageConverter is built on the
     * first parse only.
     */
    private val lazyParser = lazy { ImMessageConverter() }

    private val parser by lazyParser

    override fun toAbsMessage(message: Serializable): AbsMessage? {
        return (message as? IMMessage)?.run {
            (when (msgType) {
                MsgTypeEnum.text -> {
                    val clientExt = try {
                        // A remoteExtension that is not valid JSON is logged and leaves clientExt
                        // null, so the message falls back to TeamTextMessage.
                        JSONObject(remoteExtension).optJSONObject("clientExt")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    when (clientExt?.optInt("type")) {
                        103 -> {
                            FamilyStickerMessage(this)
                        }
                        else -> {
                            TeamTextMessage(this)
                        }
                    }
                }
                MsgTypeEnum.image -> {
                    TeamImageMessage(this)
                }
                MsgTypeEnum.audio -> {
                    TeamAudioMessage(this)
                }
                MsgTypeEnum.tip -> {
                    TeamTipMessage(this)
                }
                else -> null
            } as TeamMessage?)?.also {
                // The when result is cast to TeamMessage?, so every branch, FamilyStickerMessage
                // included, must be a TeamMessage before parse runs.
                it.parse(parser.wrap(this))
            }
        }
    }
}
