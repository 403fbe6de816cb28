/*
 * Turns an incoming IM message type code into a new, empty instance of the matching message class,
 * or null for a code it does not list. Type 0 is the only code whose result also depends on the
 * envelope. First, a gift attachment on the raw chat-room message takes priority. If there is
 * none, a type value inside the payload's clientExt object chooses between the two sticker classes
 * and plain text. Every branch creates a fresh object, and the factory reads nothing else from the
 * envelope.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.chat.im.ChatGiftAttachment
import com.netease.cloudmusic.live.demo.chat.message.FollowMessage
import com.netease.cloudmusic.live.demo.chat.message.HatKingChangeMessage
import com.netease.cloudmusic.live.demo.chat.message.RocketComingMessage
import com.netease.cloudmusic.live.demo.chat.message.RocketProgressMessage
import com.netease.cloudmusic.live.demo.chat.message.StickerEjectEndMessage
import com.netease.cloudmusic.live.demo.chat.message.StickerMessage
import com.netease.cloudmusic.live.demo.chat.message.TextMessage
import com.netease.cloudmusic.live.demo.chat.message.TurnGameRefreshMessage
import com.netease.cloudmusic.live.demo.chat.message.UserEnterRoomImMsg
import com.netease.cloudmusic.live.demo.chat.message.UserLeaveRoomImMsg
import com.netease.cloudmusic.live.demo.familyteam.message.FamilyModeChangeMessage
import com.netease.cloudmusic.live.demo.gift.meta.ChatBigRocketLuckyPrizeDrawMessage
import com.netease.cloudmusic.live.demo.gift.meta.ChatBigRocketLuckyPrizeHitMessage
import com.netease.cloudmusic.live.demo.gift.meta.ChatBigRocketMessage
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.cloudmusic.live.demo.gift.meta.MysteryBoxMessage
import com.netease.cloudmusic.live.demo.message.AntiSpamMessage
import com.netease.cloudmusic.live.demo.message.AvatarFrameChangeMessage
import com.netease.cloudmusic.live.demo.message.ChangeLockTypeMessage
import com.netease.cloudmusic.live.demo.message.ChatGetRewardsMessage
import com.netease.cloudmusic.live.demo.message.CommonGetRewardsMessage
import com.netease.cloudmusic.live.demo.message.EjectSingleMessage
import com.netease.cloudmusic.live.demo.message.FriendOnMicSendGiftMessage
import com.netease.cloudmusic.live.demo.message.GameModeSwitchMessage
import com.netease.cloudmusic.live.demo.message.GiftDynamicChangeMessage
import com.netease.cloudmusic.live.demo.message.GiftWallRewardsMessage
import com.netease.cloudmusic.live.demo.message.GroundAdminOpMessage
import com.netease.cloudmusic.live.demo.message.GroundChangeMessage
import com.netease.cloudmusic.live.demo.message.GroundUserOpMessage
import com.netease.cloudmusic.live.demo.message.IconChangeMessage
import com.netease.cloudmusic.live.demo.message.MicPositionCpInfoChangeMessage
import com.netease.cloudmusic.live.demo.message.NoticeChangeMessage
import com.netease.cloudmusic.live.demo.message.ObtainRewardSlotInfoMessage
import com.netease.cloudmusic.live.demo.message.OnPosTypeSwitchMessage
import com.netease.cloudmusic.live.demo.message.PKInviteRoomMessage
import com.netease.cloudmusic.live.demo.message.PkFightOtherRoomMessage
import com.netease.cloudmusic.live.demo.message.PkFightOurRoomMessage
import com.netease.cloudmusic.live.demo.message.PkStateRoomMessage
import com.netease.cloudmusic.live.demo.message.PrivacyChatEndMessage
import com.netease.cloudmusic.live.demo.message.PrivacyChatStartMessage
import com.netease.cloudmusic.live.demo.message.PrivacyUpdateTimeMessage
import com.netease.cloudmusic.live.demo.message.PetsStatusChangeMessage
import com.netease.cloudmusic.live.demo.message.RoomBgMessage
import com.netease.cloudmusic.live.demo.message.RoomCarGameMessage
import com.netease.cloudmusic.live.demo.message.RoomInviteMessage
import com.netease.cloudmusic.live.demo.message.RoomLevelUpMessage
import com.netease.cloudmusic.live.demo.message.RoomSyncMessage
import com.netease.cloudmusic.live.demo.message.RtcChangeMessage
import com.netease.cloudmusic.live.demo.message.SetAdminMessage
import com.netease.cloudmusic.live.demo.message.SloganChangeMessage
import com.netease.cloudmusic.live.demo.message.TurnWinningMessage
import com.netease.cloudmusic.live.demo.notice.meta.NoticeMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

internal class ChatMessageFactory : MessageFactory3 {
    /**
     * The result comes from the when expression, except for the gift case under type 0, which
     * returns early. Any code that matches no branch falls to else and yields null, and so does a
     * negative code.
     */
    override fun createMessage(type: Int, wrapper: ImEnvelope): AbsMessage? {
        return when (type) {
            0 -> {
                // This check runs before clientExt is read. A chat-room message that carries a
                // ChatGiftAttachment becomes a ChatGiftMessage no matter what its payload holds,
                // and any other raw object continues to the clientExt lookup.
                if (wrapper.raw is ChatRoomMessage && (wrapper.raw as ChatRoomMessage).attachment is ChatGiftAttachment) {
                    return ChatGiftMessage()
                }
                // The safe calls give null when the payload or clientExt is missing, and optInt
                // gives 0 when clientExt has no numeric type. Both cases fall to else, so such
                // messages become TextMessage. Example: clientExt {"type":103} gives
                // StickerMessage, {"type":104} gives StickerEjectEndMessage, and {"type":7} gives
                // TextMessage.
                when (wrapper.payload?.optJSONObject("clientExt")?.optInt("type")) {
                    103 -> {
                        StickerMessage()
                    }
                    104 -> {
                        StickerEjectEndMessage()
                    }
                    else -> {
                        TextMessage()
                    }
                }
            }
            // The codes from here on are top-level message types. They are compared with the type
            // argument, not with clientExt, so 105 here and the nested 103 and 104 above never
            // compete.
            105 -> EjectSingleMessage()
            // The codes are in no sorted order. Each branch compares the exact value, so order
            // would matter only if a code appeared twice, and then the first branch would win. No
            // code is repeated now.
            11215 -> UserEnterRoomImMsg()
            11213 -> UserLeaveRoomImMsg()
            30000 -> ChatGetRewardsMessage()
            30001 -> CommonGetRewardsMessage()
            11432 -> IconChangeMessage()
            11433 -> NoticeChangeMessage()
            11230 -> FollowMessage()
            111017 -> SetAdminMessage()
            11430 -> AntiSpamMessage()
            11217 -> SloganChangeMessage()
            26669 -> ObtainRewardSlotInfoMessage()
            11201 -> GroundUserOpMessage()
            11202 -> GroundAdminOpMessage()
            11204 -> GroundChangeMessage()
            11211 -> ChangeLockTypeMessage()
            11212 -> GiftDynamicChangeMessage()
            11236 -> AvatarFrameChangeMessage()
            116001 -> RoomInviteMessage()
            91000 -> RoomSyncMessage()
            26668 -> GameModeSwitchMessage()
            11209 -> OnPosTypeSwitchMessage()
            // The codes 113000 to 113004 are spread over five separate branches. 113000 comes
            // last, but it still matches only its own exact value.
            113001 -> RoomCarGameMessage()
            113002 -> TurnWinningMessage()
            113003 -> GiftWallRewardsMessage()
            113004 -> FriendOnMicSendGiftMessage()
            113000 -> MysteryBoxMessage()
            // The 114xxx codes map to the rocket message classes. 114002 has no branch, so it
            // returns null.
            114000 -> RocketComingMessage()
            114001 -> ChatBigRocketMessage()
            114003 -> RocketProgressMessage()
            114004 -> ChatBigRocketLuckyPrizeDrawMessage()
            114005 -> ChatBigRocketLuckyPrizeHitMessage()
            115005 -> PetsStatusChangeMessage()
            115006 -> TurnGameRefreshMessage()
            116002 -> HatKingChangeMessage()
            117001 -> MicPositionCpInfoChangeMessage()
            6011 -> FamilyModeChangeMessage()
            // Within the 118xxx range only 118001, 118002, 118007 and 118010 have branches. Any
            // other code in that range, such as 118003, returns null.
            118010 -> PKInviteRoomMessage()
            26667 -> RoomBgMessage()
            118001 -> PkFightOurRoomMessage()
            118002 -> PkFightOtherRoomMessage()
            118007 -> PkStateRoomMessage()
            11319 -> RtcChangeMessage()
            9003 -> RoomLevelUpMessage()
            // NoticeMessage comes from the notice meta package rather than the chat or room
            // message packages, but the same lookup resolves it.
            666 -> NoticeMessage()
            // The three consecutive codes 119004 to 119006 cover privacy chat updates: time
            // update, chat start and chat end.
            119004 -> PrivacyUpdateTimeMessage()
            119005 -> PrivacyChatStartMessage()
            119006 -> PrivacyChatEndMessage()
            else -> null
        }
    }
}
