/*
 * Builds one process-wide table that ties each model class shown in the chat detail, team, video
 * chat and session lists to a view holder class and a layout id from LayoutIds2. A static
 * initializer fills the table once, when the class is first initialized. getMappings then hands
 * that same list object to every caller, so the class needs no setup call and keeps no other
 * state. A model class may appear in several entries with different holders and layouts. Every
 * holder class appears in exactly one entry, so the holder class is what singles out an entry.
 */
package unnamed;

import com.netease.bae.message.impl.attachment.GroupBroadCastMessage;
import com.netease.bae.message.impl.attachment.TeamCommonTipMessage;
import com.netease.bae.message.impl.detail.holder.SecretaryLargeImageHolder;
import com.netease.bae.message.impl.detail.holder.SecretaryTextHolder;
import com.netease.bae.message.impl.detail.holder.SecretaryThumbnailHolder;
import com.netease.bae.message.impl.detail.holder.vh.InviteCallAllViewHolder;
import com.netease.bae.message.impl.detail.holder.vh.InviteCallViewHolder;
import com.netease.bae.message.impl.detail.holder.vh.MaleFreeVideoTipsViewHolder;
import com.netease.bae.message.impl.detail.holder.vh.MaleInviteViewHolder;
import com.netease.bae.message.impl.detail.holder.vh.MaskMatchCardVH;
import com.netease.bae.message.impl.detail.holder.vh.MessageCardVH;
import com.netease.bae.message.impl.detail.holder.vh.MessageFamilyCardVH;
import com.netease.bae.message.impl.detail.holder.vh.MessageFingerGuessResultReceiveHolder;
import com.netease.bae.message.impl.detail.holder.vh.MessageFingerGuessResultSenderHolder;
import com.netease.bae.message.impl.detail.holder.vh.MessageFingerGuessTextVH;
import com.netease.bae.message.impl.detail.holder.vh.MessageInvitedTipVH;
import com.netease.bae.message.impl.detail.holder.vh.MessageQuestionVH;
import com.netease.bae.message.impl.detail.holder.vh.PrivacyRoomInviteHolder;
import com.netease.bae.message.impl.detail.holder.vh.SysImageMessageHolder;
import com.netease.bae.message.impl.detail.holder.vh.SysTipMessageHolder;
import com.netease.bae.message.impl.detail.holder.vh.TemplateHolder;
import com.netease.bae.message.impl.detail.holder.vh.TipMessageHolder;
import com.netease.bae.message.impl.detail.holder.vh.receiver.AudioChatReceiveHolder;
import com.netease.bae.message.impl.detail.holder.vh.receiver.AudioReceiveHolder;
import com.netease.bae.message.impl.detail.holder.vh.receiver.CoinShopNoticeReceiveHolder;
import com.netease.bae.message.impl.detail.holder.vh.receiver.CommonTipsReceiveHolder;
import com.netease.bae.message.impl.detail.holder.vh.receiver.GiftReceiveHolder;
import com.netease.bae.message.impl.detail.holder.vh.receiver.ImageReceiveHolder;
import com.netease.bae.message.impl.detail.holder.vh.receiver.MaskShareReceiveHolder;
import com.netease.bae.message.impl.detail.holder.vh.receiver.NormalShareReceiveHolder;
import com.netease.bae.message.impl.detail.holder.vh.receiver.PartyShareReceiveHolder;
import com.netease.bae.message.impl.detail.holder.vh.receiver.PointTransferReceiveViewHolder;
import com.netease.bae.message.impl.detail.holder.vh.receiver.TemplateReceiveHolder;
import com.netease.bae.message.impl.detail.holder.vh.receiver.TextReceiveHolder;
import com.netease.bae.message.impl.detail.holder.vh.receiver.UgcActivityShareCardReceiveHolder;
import com.netease.bae.message.impl.detail.holder.vh.receiver.VideoChatReceiveHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.AudioChatSendHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.AudioSendHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.CoinShopNoticeSendViewHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.CommonTipsSendHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.GiftSendHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.GroupBroadCastSendHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.ImageSendHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.MaskShareSendHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.NormalShareSenderHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.PartyShareSendHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.PointTransferSendViewHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.TemplateSendHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.TextSendHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.UgcActivityShareCardSendHolder;
import com.netease.bae.message.impl.detail.holder.vh.sender.VideoChatSendHolder;
import com.netease.bae.message.impl.detail.mask.meta.QuestionDto;
import com.netease.bae.message.impl.message.AudioChatMessage;
import com.netease.bae.message.impl.message.AudioMessage;
import com.netease.bae.message.impl.message.CoinShopNoticeMessage;
import com.netease.bae.message.impl.message.CommonTipsMessage;
import com.netease.bae.message.impl.message.FamilyGuideMessage;
import com.netease.bae.message.impl.message.FingerGuessInviteMessage;
import com.netease.bae.message.impl.message.FingerGuessQuestionsMessage;
import com.netease.bae.message.impl.message.FingerGuessResultMessage;
import com.netease.bae.message.impl.message.FingerGuessTextMessage;
import com.netease.bae.message.impl.message.GiftMessage;
import com.netease.bae.message.impl.message.ImageMessage;
import com.netease.bae.message.impl.message.InviteCallMessage;
import com.netease.bae.message.impl.message.MaleFreeVChatTipsMessage;
import com.netease.bae.message.impl.message.MaskCharacterShareMessage;
import com.netease.bae.message.impl.message.MessageCardNotice;
import com.netease.bae.message.impl.message.NormalShareMessage;
import com.netease.bae.message.impl.message.PartyShareMessage;
import com.netease.bae.message.impl.message.PointTransferMessage;
import com.netease.bae.message.impl.message.PrivacyRoomInviteMessage;
import com.netease.bae.message.impl.message.SecretaryLargeImageMessage;
import com.netease.bae.message.impl.message.SecretaryTextMessage;
import com.netease.bae.message.impl.message.SecretaryThumbnailMessage;
import com.netease.bae.message.impl.message.SingleMessage;
import com.netease.bae.message.impl.message.SysImageMessage;
import com.netease.bae.message.impl.message.SysTipMessage;
import com.netease.bae.message.impl.message.TemplateMessage;
import com.netease.bae.message.impl.message.TextMessage;
import com.netease.bae.message.impl.message.TipMessage;
import com.netease.bae.message.impl.message.UgcActivityShareMessage;
import com.netease.bae.message.impl.message.VideoChatMessage;
import com.netease.bae.message.impl.session.calling.CallingItemViewHolder;
import com.netease.bae.message.impl.session.intimacy.IntimacyPageItemViewHolder2;
import com.netease.bae.message.impl.session.item.IntimacySessionViewHolder;
import com.netease.bae.message.impl.session.item.PartyRoomSessionViewHolder;
import com.netease.bae.message.impl.session.item.SingleSessionViewHolder2;
import com.netease.bae.message.impl.session.item.intimacy.IntimacyItemViewHolder2;
import com.netease.bae.message.impl.session.item.intimacy.IntimacyMeta;
import com.netease.bae.message.impl.session.item.intimacy.RecallItemViewHolder;
import com.netease.bae.message.impl.session.meta.CallListItem;
import com.netease.bae.message.impl.session.meta.IntiMacySession;
import com.netease.bae.message.impl.session.meta.PartyRoomSession;
import com.netease.bae.message.impl.session.meta.TeamRecommendSession;
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta;
import com.netease.bae.message.impl.session2.unreply.UnReplySession;
import com.netease.bae.message.impl.session2.unreply.UnReplySessionViewHolder;
import com.netease.bae.message.impl.team.plugins.bottom.SelectUserSingleItem;
import com.netease.bae.message.impl.team.plugins.chat.viewholder.parent.TeamParentCenterParentSingleViewHolder;
import com.netease.bae.message.impl.team.plugins.chat.viewholder.parent.TeamParentCenterTeamParentViewHolder;
import com.netease.bae.message.impl.team.plugins.chat.viewholder.parent.TeamParentParentReceiverViewHolder;
import com.netease.bae.message.impl.team.plugins.chat.viewholder.parent.TeamParentParentSenderViewHolder;
import com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.NormalTeamTextViewHolder;
import com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.TeamChildAudioViewHolder;
import com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.TeamChildCommonTipsViewHolder;
import com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.TeamChildImageViewHolder;
import com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.center.TeamChildTemplateImgViewHolder;
import com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.center.TeamChildTemplateTextViewHolder;
import com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.center.TeamChildTipViewHolder;
import com.netease.bae.message.impl.team.plugins.header.TeamOnlineViewHolder;
import com.netease.bae.message.impl.team.session.TeamRecommendViewHolder;
import com.netease.bae.message.impl.team.session.TeamSessionViewHolder;
import com.netease.bae.message.impl.team.session.TeamSessionViewMeta;
import com.netease.bae.message.impl.team.vm.OnlineSingleMeta;
import com.netease.bae.message.impl.vchat.msg.holder.OfficialMsgHolder;
import com.netease.bae.message.impl.vchat.msg.holder.VChatGiftHolder;
import com.netease.bae.message.impl.vchat.msg.holder.VChatReceiveTextHolder;
import com.netease.bae.message.impl.vchat.msg.holder.VChatSendTextHolder;

import java.util.ArrayList;
import java.util.List;

import team.message.TeamAudioMessage;
import team.message.TeamImageMessage;
import team.message.TeamSysImageMessage;
import team.message.TeamSysTipMessage;
import team.message.TeamTextMessage;
import team.message.TeamTipMessage;
import team.meta.TeamMessage;

/**
 * Has no instance fields or instance methods; all of its data sits in the static list below and is
 * reached through getMappings.
 */
public class MessageHolderRegistry {

    /**
     * Each entry is built from three arguments: a model class, a view holder class and a layout
     * id. Being an ArrayList, the list keeps entries in the order the static block adds them. It
     * holds repeated model classes side by side rather than merging them. The field is not final
     * and the list is mutable.
     */
    private static List<ClassPairKey> mappings = new ArrayList<>();

    static {
        // The first entries pair single-use models with their own layouts. Each of these model
        // classes gets exactly one entry in the whole table.
        mappings.add(new ClassPairKey(UnReplySession.class, UnReplySessionViewHolder.class, LayoutIds2.layout_unreply_session));
        mappings.add(new ClassPairKey(SecretaryLargeImageMessage.class, SecretaryLargeImageHolder.class, LayoutIds2.message_official_large_image_item));
        // The question card and its inner rows are registered separately.
        // FingerGuessQuestionsMessage maps to the outer MessageQuestionVH, and the next entry maps
        // the per-row QuestionDto to the nested QuestionItemHolder on its own item layout.
        mappings.add(new ClassPairKey(FingerGuessQuestionsMessage.class, MessageQuestionVH.class, LayoutIds2.layout_mask_question));
        mappings.add(new ClassPairKey(QuestionDto.class, MessageQuestionVH.QuestionItemHolder.class, LayoutIds2.layout_mask_question_item));
        // The shared centered layout id is read once into this local and reused for every centered
        // entry in the block. That covers the two lines below and the later InviteCallMessage and
        // SysImageMessage entries. Entries with the same model and this layout differ only by
        // holder class.
        int msg_detail_middle_item = LayoutIds2.msg_detail_middle_item;
        mappings.add(new ClassPairKey(InviteCallMessage.class, InviteCallViewHolder.class, msg_detail_middle_item));
        mappings.add(new ClassPairKey(SysTipMessage.class, SysTipMessageHolder.class, msg_detail_middle_item));
        // Local copy of the shared receive layout. FingerGuessResultMessage gets its receive-side
        // holder on it here, and its send-side holder just after the send layout local below. The
        // same model therefore maps to two holders on two base layouts.
        int message_detail_receive_item_base = LayoutIds2.message_detail_receive_item_base;
        mappings.add(new ClassPairKey(FingerGuessResultMessage.class, MessageFingerGuessResultReceiveHolder.class, message_detail_receive_item_base));
        mappings.add(new ClassPairKey(FingerGuessTextMessage.class, MessageFingerGuessTextVH.class, LayoutIds2.layout_mask_guess_finger_text));
        // Send-side holders for most chat message types share this one base layout, so the layout
        // id alone never identifies one of these entries. For example, TextMessage pairs with
        // TextSendHolder on this id, and further down with TextReceiveHolder on
        // message_detail_receive_item_base.
        int message_detail_send_item_base = LayoutIds2.message_detail_send_item_base;
        mappings.add(new ClassPairKey(FingerGuessResultMessage.class, MessageFingerGuessResultSenderHolder.class, message_detail_send_item_base));
        mappings.add(new ClassPairKey(AudioChatMessage.class, AudioChatSendHolder.class, message_detail_send_item_base));
        mappings.add(new ClassPairKey(CommonTipsMessage.class, CommonTipsSendHolder.class, message_detail_send_item_base));
        // GroupBroadCastMessage sits inside the send block but uses its own
        // group_broadcast_message layout instead of the shared send base. It has no receive-side
        // entry anywhere in this table.
        mappings.add(new ClassPairKey(GroupBroadCastMessage.class, GroupBroadCastSendHolder.class, LayoutIds2.group_broadcast_message));
        mappings.add(new ClassPairKey(VideoChatMessage.class, VideoChatSendHolder.class, message_detail_send_item_base));
        mappings.add(new ClassPairKey(GiftMessage.class, GiftSendHolder.class, message_detail_send_item_base));
        mappings.add(new ClassPairKey(PartyShareMessage.class, PartyShareSendHolder.class, message_detail_send_item_base));
        mappings.add(new ClassPairKey(AudioMessage.class, AudioSendHolder.class, message_detail_send_item_base));
        mappings.add(new ClassPairKey(TextMessage.class, TextSendHolder.class, message_detail_send_item_base));
        mappings.add(new ClassPairKey(TemplateMessage.class, TemplateSendHolder.class, message_detail_send_item_base));
        mappings.add(new ClassPairKey(NormalShareMessage.class, NormalShareSenderHolder.class, message_detail_send_item_base));
        mappings.add(new ClassPairKey(UgcActivityShareMessage.class, UgcActivityShareCardSendHolder.class, message_detail_send_item_base));
        mappings.add(new ClassPairKey(CoinShopNoticeMessage.class, CoinShopNoticeSendViewHolder.class, message_detail_send_item_base));
        mappings.add(new ClassPairKey(PointTransferMessage.class, PointTransferSendViewHolder.class, message_detail_send_item_base));
        mappings.add(new ClassPairKey(ImageMessage.class, ImageSendHolder.class, message_detail_send_item_base));
        mappings.add(new ClassPairKey(MaskCharacterShareMessage.class, MaskShareSendHolder.class, message_detail_send_item_base));
        // FamilyGuideMessage and the three models after it (FingerGuessInviteMessage, TipMessage,
        // MaleFreeVChatTipsMessage) each have a single entry with a dedicated layout, so no send
        // and receive split applies to them.
        mappings.add(new ClassPairKey(FamilyGuideMessage.class, MessageFamilyCardVH.class, LayoutIds2.message_family_card_notice));
        mappings.add(new ClassPairKey(FingerGuessInviteMessage.class, MessageInvitedTipVH.class, LayoutIds2.message_invited_notice));
        mappings.add(new ClassPairKey(TipMessage.class, TipMessageHolder.class, LayoutIds2.message_detail_tips_item));
        mappings.add(new ClassPairKey(MaleFreeVChatTipsMessage.class, MaleFreeVideoTipsViewHolder.class, LayoutIds2.layout_male_free_video_tips));
        // This is the second of three TemplateMessage entries: TemplateSendHolder on the send
        // base, this TemplateHolder on msg_detail_offical_item, and TemplateReceiveHolder on the
        // receive base.
        mappings.add(new ClassPairKey(TemplateMessage.class, TemplateHolder.class, LayoutIds2.msg_detail_offical_item));
        mappings.add(new ClassPairKey(MessageCardNotice.class, MaskMatchCardVH.class, LayoutIds2.message_mask_match_card));
        // The tag rows inside the match card are keyed on java.lang.String itself rather than on a
        // message type. MaskTagHolder, nested in MaskMatchCardVH, gives those rows their own entry
        // next to the card's entry above.
        mappings.add(new ClassPairKey(String.class, MaskMatchCardVH.MaskTagHolder.class, LayoutIds2.layout_mask_tag_item));
        // The receive block starts here. Every model that has a holder on
        // message_detail_send_item_base also has one on message_detail_receive_item_base, and the
        // reverse holds too. The receive block lists them in a different order, so the two blocks
        // cannot be paired by position.
        mappings.add(new ClassPairKey(NormalShareMessage.class, NormalShareReceiveHolder.class, message_detail_receive_item_base));
        mappings.add(new ClassPairKey(PartyShareMessage.class, PartyShareReceiveHolder.class, message_detail_receive_item_base));
        mappings.add(new ClassPairKey(UgcActivityShareMessage.class, UgcActivityShareCardReceiveHolder.class, message_detail_receive_item_base));
        mappings.add(new ClassPairKey(GiftMessage.class, GiftReceiveHolder.class, message_detail_receive_item_base));
        mappings.add(new ClassPairKey(TemplateMessage.class, TemplateReceiveHolder.class, message_detail_receive_item_base));
        mappings.add(new ClassPairKey(VideoChatMessage.class, VideoChatReceiveHolder.class, message_detail_receive_item_base));
        // TextMessage's receive-side entry, the counterpart of TextSendHolder. Reordering entries
        // changes which TextMessage entry comes first in the list.
        mappings.add(new ClassPairKey(TextMessage.class, TextReceiveHolder.class, message_detail_receive_item_base));
        mappings.add(new ClassPairKey(MaskCharacterShareMessage.class, MaskShareReceiveHolder.class, message_detail_receive_item_base));
        mappings.add(new ClassPairKey(AudioChatMessage.class, AudioChatReceiveHolder.class, message_detail_receive_item_base));
        mappings.add(new ClassPairKey(AudioMessage.class, AudioReceiveHolder.class, message_detail_receive_item_base));
        mappings.add(new ClassPairKey(CoinShopNoticeMessage.class, CoinShopNoticeReceiveHolder.class, message_detail_receive_item_base));
        mappings.add(new ClassPairKey(CommonTipsMessage.class, CommonTipsReceiveHolder.class, message_detail_receive_item_base));
        mappings.add(new ClassPairKey(ImageMessage.class, ImageReceiveHolder.class, message_detail_receive_item_base));
        mappings.add(new ClassPairKey(PointTransferMessage.class, PointTransferReceiveViewHolder.class, message_detail_receive_item_base));
        // This is the second InviteCallMessage entry on the centered layout. Together with the
        // earlier InviteCallViewHolder entry and the InviteCallAllViewHolder entry below, three
        // holders share both this model and this layout.
        mappings.add(new ClassPairKey(InviteCallMessage.class, MaleInviteViewHolder.class, msg_detail_middle_item));
        // MessageCardNotice also appears above with MaskMatchCardVH. Here it pairs with
        // MessageCardVH on message_card_notice, a different layout.
        mappings.add(new ClassPairKey(MessageCardNotice.class, MessageCardVH.class, LayoutIds2.message_card_notice));
        mappings.add(new ClassPairKey(InviteCallMessage.class, InviteCallAllViewHolder.class, msg_detail_middle_item));
        mappings.add(new ClassPairKey(PrivacyRoomInviteMessage.class, PrivacyRoomInviteHolder.class, LayoutIds2.layout_privacy_room_invite));
        // SysImageMessage reuses the shared centered layout local, and it has this single entry in
        // the table.
        mappings.add(new ClassPairKey(SysImageMessage.class, SysImageMessageHolder.class, msg_detail_middle_item));
        mappings.add(new ClassPairKey(SecretaryThumbnailMessage.class, SecretaryThumbnailHolder.class, LayoutIds2.message_official_small_image_item));
        mappings.add(new ClassPairKey(SecretaryTextMessage.class, SecretaryTextHolder.class, LayoutIds2.message_official_text_item));
        // TeamCommonTipMessage comes from the attachment package, not from team.message like the
        // team child models that follow. It still maps to a team child holder with its own team
        // common tips layout.
        mappings.add(new ClassPairKey(TeamCommonTipMessage.class, TeamChildCommonTipsViewHolder.class, LayoutIds2.biz_message_layout_team_common_tips));

        // Team child entries: each team.message model here and in the lines down to
        // TeamAudioMessage has exactly one entry, with its own holder and layout, and no send and
        // receive split.
        mappings.add(new ClassPairKey(TeamSysTipMessage.class, TeamChildTemplateTextViewHolder.class, LayoutIds2.layout_team_template_text_holder));
        mappings.add(new ClassPairKey(TeamSysImageMessage.class, TeamChildTemplateImgViewHolder.class, LayoutIds2.layout_team_template_img_holder));

        mappings.add(new ClassPairKey(TeamTipMessage.class, TeamChildTipViewHolder.class, LayoutIds2.layout_team_tip_holder));

        mappings.add(new ClassPairKey(TeamImageMessage.class, TeamChildImageViewHolder.class, LayoutIds2.layout_team_image_holder));
        mappings.add(new ClassPairKey(TeamTextMessage.class, NormalTeamTextViewHolder.class, LayoutIds2.layout_team_text_holder));
        mappings.add(new ClassPairKey(TeamAudioMessage.class, TeamChildAudioViewHolder.class, LayoutIds2.layout_team_audio_holder));

        // SingleMessage keys the centered single parent holder. The three entries after it all key
        // on TeamMessage, split across sender, receiver and centered team layouts, so TeamMessage
        // alone picks none of them.
        mappings.add(new ClassPairKey(SingleMessage.class, TeamParentCenterParentSingleViewHolder.class, LayoutIds2.layout_team_normal_center_single_holder));
        mappings.add(new ClassPairKey(TeamMessage.class, TeamParentParentSenderViewHolder.class, LayoutIds2.layout_team_normal_sender_holder));
        mappings.add(new ClassPairKey(TeamMessage.class, TeamParentParentReceiverViewHolder.class, LayoutIds2.layout_team_normal_receive_holder));
        mappings.add(new ClassPairKey(TeamMessage.class, TeamParentCenterTeamParentViewHolder.class, LayoutIds2.layout_team_normal_center_team_holder));

        // OnlineSingleMeta drives two holders, each on its own layout: the select-user item from
        // the bottom plugin package and the online row from the header plugin package.
        mappings.add(new ClassPairKey(OnlineSingleMeta.class, SelectUserSingleItem.class, LayoutIds2.layout_team_select_user_item));
        mappings.add(new ClassPairKey(OnlineSingleMeta.class, TeamOnlineViewHolder.class, LayoutIds2.layout_team_online_single));

        // Team session list rows. The recommend model and the team session view meta have one
        // entry each.
        mappings.add(new ClassPairKey(TeamRecommendSession.class, TeamRecommendViewHolder.class, LayoutIds2.layout_team_recommend_item));
        mappings.add(new ClassPairKey(TeamSessionViewMeta.class, TeamSessionViewHolder.class, LayoutIds2.layout_team_session));

        // Video chat holders reuse the chat detail models. TextMessage gets its third and fourth
        // entries here, split into vchat receive and send layouts.
        mappings.add(new ClassPairKey(TextMessage.class, VChatReceiveTextHolder.class, LayoutIds2.vchat_msg_text_receive));
        mappings.add(new ClassPairKey(TextMessage.class, VChatSendTextHolder.class, LayoutIds2.vchat_msg_text_send));
        // GiftMessage likewise gets its third and fourth entries: the vchat gift holder and
        // OfficialMsgHolder, each on its own layout, after GiftSendHolder and GiftReceiveHolder
        // earlier.
        mappings.add(new ClassPairKey(GiftMessage.class, VChatGiftHolder.class, LayoutIds2.vchat_msg_gift));
        mappings.add(new ClassPairKey(GiftMessage.class, OfficialMsgHolder.class, LayoutIds2.vchat_official_msg));

        //===============消息列表===============
        mappings.add(new ClassPairKey(CallListItem.class, CallingItemViewHolder.class, LayoutIds2.layout_calllist_item));
        // SingleSessionViewMeta maps to two holders on two layouts, session_list_single_item and
        // session_list_single_item2, so the same session model has two possible row entries.
        mappings.add(new ClassPairKey(SingleSessionViewMeta.class, IntimacyPageItemViewHolder2.class, LayoutIds2.session_list_single_item));
        mappings.add(new ClassPairKey(SingleSessionViewMeta.class, SingleSessionViewHolder2.class, LayoutIds2.session_list_single_item2));
        // PartyRoomSession has this single entry, on its own session list layout.
        mappings.add(new ClassPairKey(PartyRoomSession.class, PartyRoomSessionViewHolder.class, LayoutIds2.session_list_party_room_item));
        // IntimacyMeta likewise pairs with two holders, the intimacy item and the recall item,
        // each on a separate layout.
        mappings.add(new ClassPairKey(IntimacyMeta.class, IntimacyItemViewHolder2.class, LayoutIds2.item_intimacy_v2));
        mappings.add(new ClassPairKey(IntimacyMeta.class, RecallItemViewHolder.class, LayoutIds2.item_recall));
        // This is the last entry added. After the static block ends, nothing in this class adds or
        // removes entries.
        mappings.add(new ClassPairKey(IntiMacySession.class, IntimacySessionViewHolder.class, LayoutIds2.session_intimacy_item));
    }

    /**
     * Returns the backing list itself rather than a copy, in insertion order. Any change a caller
     * makes to it is seen by every other caller for the rest of the process.
     */
    public static List<ClassPairKey> getMappings() {
        // By the time this runs, the static block has already filled the list during class
        // initialization.
        return mappings;
    }
}
