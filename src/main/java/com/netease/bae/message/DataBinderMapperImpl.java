/*
 * Maps the layouts listed here to the binding classes that bind their views, for the androidx
 * data-binding library. A layout resource id is first turned into a code from 1 to 191 through
 * layoutIdCodes. getDataBinder then picks one of four create methods by block of 50 codes, and
 * that method checks the root view's tag against the single expected string before it constructs
 * the binding. A second getDataBinder overload serves the 22 layouts whose bindings are built from
 * an array of root views. getLayoutId turns a tag back into a resource id through LayoutTagMap,
 * convertBrIdToString names binding variable ids through BrNameTable, and collectDependencies
 * returns the mappers of 26 other packages.
 */
package com.netease.bae.message;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.MessageInputBinding;
import com.netease.bae.message.databinding.MessageInputBinding2;
import com.netease.bae.message.databinding.InputPanelBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AccostInputBinding;
import unnamed.ActivityTipsBinding;
import unnamed.AudioMessageBinding;
import unnamed.AudioMessageBinding2;
import unnamed.AvatarBinding;
import unnamed.AvatarImageBinding;
import unnamed.AvatarItemBinding;
import unnamed.AvatarWithIconBinding;
import unnamed.BeautyPanelBinding;
import unnamed.BeautySettingItemBindingImpl;
import unnamed.BeautyTabBinding;
import unnamed.ButtonBindingImpl;
import unnamed.ButtonTipsBinding;
import unnamed.CallListItemBinding;
import unnamed.ChatRoomAnimBinding;
import unnamed.ChatTextBindingImpl;
import unnamed.ChatTranslateBinding;
import unnamed.ChatUpBinding2;
import unnamed.ClickableBinding2;
import unnamed.CoinShopNoticeBindingImpl;
import unnamed.CommentInputBinding;
import unnamed.ContentTextBinding;
import unnamed.CottageDraweeBinding;
import unnamed.CoverClickBinding;
import unnamed.CurrencyCreditBinding;
import unnamed.DialogMatchEntranceBinding;
import unnamed.FamilyInviteBinding;
import unnamed.FingerGuessBinding;
import unnamed.FingerViewBinding;
import unnamed.FingerViewBinding2;
import unnamed.FlyHeartBinding;
import unnamed.FragmentEmojiBinding;
import unnamed.FragmentIntimacySessinBinding;
import unnamed.FragmentLevelUpBinding;
import unnamed.GiftEntranceBinding;
import unnamed.GiftEntryBinding;
import unnamed.GiftMessageBinding;
import unnamed.GiftMessageBinding2;
import unnamed.GiftMessageDetailBinding;
import unnamed.GiftSlotBinding;
import unnamed.GuideCoinItemBinding;
import unnamed.HangupButtonBinding;
import unnamed.IconTextBinding2;
import unnamed.IconTextBinding3;
import unnamed.InputBarBinding;
import unnamed.InputLayoutBinding;
import unnamed.IntimacyItemBindingImpl;
import unnamed.IntimacyItemBinding2;
import unnamed.IntimacyListBinding;
import unnamed.IntimacyWheelBinding;
import unnamed.IntroMaskBinding2;
import unnamed.InviteBinding;
import unnamed.InviteCallMessageBinding;
import unnamed.InviteCallMessageBinding2;
import unnamed.InvitedItemBinding;
import unnamed.ItemActionBinding;
import unnamed.LayoutAudioInputGuideBinding;
import unnamed.LayoutEmojiPanelBinding;
import unnamed.LayoutIds2;
import unnamed.LayoutMaskEntryBinding;
import unnamed.LayoutRemoteCameraBinding;
import unnamed.LayoutTeamRecommendItemBinding;
import unnamed.LayoutTipsCaleeBinding;
import unnamed.LayoutTipsCaleeFemaleBinding;
import unnamed.LayoutTopMessageBarBinding;
import unnamed.LayoutVchatProgressHintBinding;
import unnamed.LinearTextBinding;
import unnamed.LiveRoomBinding;
import unnamed.MaleUserRewardTimerBinding;
import unnamed.MarqueeTextBindingImpl;
import unnamed.MaskShareMessageBinding;
import unnamed.MaskShareMessageBinding2;
import unnamed.MaskTagItemBinding;
import unnamed.MaskUnreadBinding;
import unnamed.MaskUserMatchItemBinding;
import unnamed.MatchAlertRejectBinding;
import unnamed.MatchProfileBinding;
import unnamed.MatchSuccessBinding;
import unnamed.MatchSuccessHeaderBinding;
import unnamed.MessageBubbleBinding;
import unnamed.MessageCardBindingImpl;
import unnamed.MessageContentBinding;
import unnamed.MessageDataBinding;
import unnamed.MsgDetailBinding;
import unnamed.MessageDetailBinding2;
import unnamed.MessageDetailBinding3;
import unnamed.MessageDetailBinding4;
import unnamed.MessageDetailTextBindingImpl;
import unnamed.MessageGiftDetailBinding;
import unnamed.MessageItemBinding;
import unnamed.MessageItemBinding2;
import unnamed.MessageItemBinding3;
import unnamed.MessageKeyboardBinding;
import unnamed.MessageListBinding;
import unnamed.MessageStatusBinding;
import unnamed.MessageTextBinding;
import unnamed.MsgDetailImageItemBinding;
import unnamed.MsgDetailMiddleItemBinding;
import unnamed.NicknameItemBinding;
import unnamed.NormalShareBinding;
import unnamed.NormalShareMessageBinding;
import unnamed.OfficialAccountMsgDetailFragmentBinding;
import unnamed.OfficialSmallImageItemBinding;
import unnamed.OfficialVChatMsgBindingImpl;
import unnamed.OnlineSingleBinding;
import unnamed.PartyRoomBinding2;
import unnamed.PartyTextBinding;
import unnamed.PointTransferItemBindingImpl;
import unnamed.PornWarningBinding;
import unnamed.PrivacyRoomInviteBinding;
import unnamed.ProfileAgeBinding;
import unnamed.ProfileAvatarBinding;
import unnamed.ProfileInfoBinding;
import unnamed.ProfileSummaryBinding;
import unnamed.PushBarBinding;
import unnamed.QuestionPanelBindingImpl;
import unnamed.RecallReplyGuideBinding;
import unnamed.ReceiveTaskCompleteBinding;
import unnamed.RecyclerBinding;
import unnamed.ReplyListBinding;
import unnamed.SelectableRecyclerBinding;
import unnamed.SessionAvatarBinding;
import unnamed.SessionItemBinding;
import unnamed.SettingListBinding;
import unnamed.ShareLinkMessageBinding;
import unnamed.ShareReceiveItemBindingImpl;
import unnamed.SideNewTipsBinding;
import unnamed.SimpleCardBinding;
import unnamed.IconTextItemBinding;
import unnamed.SingleMessageItemBinding;
import unnamed.SingleMessageViewBinding;
import unnamed.SingleSessionBinding;
import unnamed.SingleSessionViewBinding;
import unnamed.SingleTextBinding;
import unnamed.SingleTextBinding2;
import unnamed.SpaceRedPointBinding;
import unnamed.SpannableTextBinding;
import unnamed.StickerListBinding;
import unnamed.SwipeRecyclerBinding;
import unnamed.SystemMessageBinding;
import unnamed.TaskPanelBinding2;
import unnamed.MessageAudioBinding;
import unnamed.TeamChatBarBinding;
import unnamed.TeamChatBinding;
import unnamed.TeamDetailHeaderBinding;
import unnamed.TeamImageBinding;
import unnamed.TeamInputLayoutBinding;
import unnamed.TeamMessageBinding;
import unnamed.TeamMessageBinding2;
import unnamed.TeamOnlineBinding;
import unnamed.TeamSessionItemBinding;
import unnamed.TeamTemplateImgHolderBinding;
import unnamed.TeamTipMessageBinding;
import unnamed.TeamUserDetailBinding;
import unnamed.TeamUserDetailItemBinding;
import unnamed.TeamVisitorNoticeBinding;
import unnamed.TextActionBindingImpl;
import unnamed.TextBinding;
import unnamed.TextCardBinding;
import unnamed.TextMessageBindingImpl;
import unnamed.TextMessageBinding2;
import unnamed.TextMessageItemBinding;
import unnamed.ThemeBackgroundBinding;
import unnamed.TipMessageBinding;
import unnamed.TipsBinding;
import unnamed.TitleBinding;
import unnamed.TopBarBinding;
import unnamed.TopicItemBinding;
import unnamed.TranslateItemBinding;
import unnamed.TranslateMessageBinding;
import unnamed.TwoViewBackgroundBinding;
import unnamed.UnReplySessionItemBinding;
import unnamed.UseLeadMessageBinding;
import unnamed.UserProfileBinding3;
import unnamed.VChatButtonsBinding;
import unnamed.VChatCameraStatusBinding;
import unnamed.VChatControlBinding;
import unnamed.VChatControlsBinding;
import unnamed.VChatMaleBreakBindingImpl;
import unnamed.VChatProfileBinding;
import unnamed.VchatCallStatusBinding;
import unnamed.VideoFilterBinding;
import unnamed.VideoFilterItemBinding;
import unnamed.VideoFilterItemBinding2;
import unnamed.VideoMatchTextBinding;
import unnamed.VideoStickerBinding;
import unnamed.VideoStickerItemBinding;
import unnamed.VideoToolsBinding;
import unnamed.VisibilityBinding;
import unnamed.VoiceCancelBinding;

/**
 * Holds no instance state: every table is static and filled once, so any number of instances give
 * the same answers. Four places must stay in step when a layout is added or removed: its code in
 * layoutIdCodes, a case in the create method that its code selects, its tag entry in LayoutTagMap,
 * and, when its binding is built from a View array, a case in the array overload of getDataBinder.
 * If one of these is missing, that layout resolves one way but not the other, or the lookup
 * returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids taken from LayoutIds2, and values are the codes 1 to 191 that the
   * switch statements branch on. SparseIntArray.get returns 0 for a key it does not hold, and no
   * code here is 0, so a 0 result means the layout is not one of this mapper's. The capacity hint
   * of 191 equals the number of puts in the static block, so the array does not grow while it is
   * filled.
   */
  private static final SparseIntArray layoutIdCodes = new SparseIntArray(191);

  static {
    // Codes are given in the alphabetical order of the layout names and start at 1, which leaves 0
    // for "not found". If two LayoutIds2 fields ever held the same id, the later put would
    // overwrite the earlier code, and the first layout could no longer be reached.
    layoutIdCodes.put(LayoutIds2.activity_vchat, 1);
    layoutIdCodes.put(LayoutIds2.biz_message_item_user_operate, 2);
    layoutIdCodes.put(LayoutIds2.biz_message_layout_cp_cottage, 3);
    layoutIdCodes.put(LayoutIds2.biz_message_layout_rcmd_match_push, 4);
    layoutIdCodes.put(LayoutIds2.biz_message_layout_team_common_tips, 5);
    layoutIdCodes.put(LayoutIds2.biz_message_user_operate_team, 6);
    layoutIdCodes.put(LayoutIds2.biz_message_user_tags_team, 7);
    layoutIdCodes.put(LayoutIds2.blurry_guide_layout, 8);
    layoutIdCodes.put(LayoutIds2.chat_pickme_plugin, 9);
    layoutIdCodes.put(LayoutIds2.chat_up_bottom_layout, 10);
    layoutIdCodes.put(LayoutIds2.dialog_match_entrance, 11);
    layoutIdCodes.put(LayoutIds2.dialog_user_detail_team, 12);
    layoutIdCodes.put(LayoutIds2.dialog_vchat_balance_tips, 13);
    layoutIdCodes.put(LayoutIds2.fragment_emoji, 14);
    layoutIdCodes.put(LayoutIds2.fragment_female_greet, 15);
    layoutIdCodes.put(LayoutIds2.fragment_intimacy_sessin, 16);
    layoutIdCodes.put(LayoutIds2.fragment_level_up, 17);
    layoutIdCodes.put(LayoutIds2.group_broadcast_message, 18);
    layoutIdCodes.put(LayoutIds2.item_intimacy_v2, 19);
    layoutIdCodes.put(LayoutIds2.item_recall, 20);
    // Code 21 is the lowest of the 22 codes whose bindings are built from an array of root views.
    // Each of these codes has a case in both getDataBinder overloads.
    layoutIdCodes.put(LayoutIds2.layout_acalling_bottom, 21);
    layoutIdCodes.put(LayoutIds2.layout_achat_floating, 22);
    layoutIdCodes.put(LayoutIds2.layout_achat_normal_info, 23);
    layoutIdCodes.put(LayoutIds2.layout_audio_input_guide, 24);
    layoutIdCodes.put(LayoutIds2.layout_audio_panel, 25);
    layoutIdCodes.put(LayoutIds2.layout_audio_record, 26);
    layoutIdCodes.put(LayoutIds2.layout_callee, 27);
    layoutIdCodes.put(LayoutIds2.layout_calling_list, 28);
    layoutIdCodes.put(LayoutIds2.layout_calllist_item, 29);
    layoutIdCodes.put(LayoutIds2.layout_chat_title, 30);
    layoutIdCodes.put(LayoutIds2.layout_coin_shop_notice, 31);
    layoutIdCodes.put(LayoutIds2.layout_component_voice_match, 32);
    layoutIdCodes.put(LayoutIds2.layout_dialing, 33);
    layoutIdCodes.put(LayoutIds2.layout_emoji_panel, 34);
    layoutIdCodes.put(LayoutIds2.layout_entrance_container, 35);
    layoutIdCodes.put(LayoutIds2.layout_feedback_dialog, 36);
    layoutIdCodes.put(LayoutIds2.layout_female_credit_income, 37);
    layoutIdCodes.put(LayoutIds2.layout_female_guide, 38);
    layoutIdCodes.put(LayoutIds2.layout_female_notice_guide, 39);
    layoutIdCodes.put(LayoutIds2.layout_floating_screen, 40);
    layoutIdCodes.put(LayoutIds2.layout_fragment_beauty_setting, 41);
    layoutIdCodes.put(LayoutIds2.layout_fragment_video_filter, 42);
    layoutIdCodes.put(LayoutIds2.layout_free, 43);
    layoutIdCodes.put(LayoutIds2.layout_free_chat_guide, 44);
    layoutIdCodes.put(LayoutIds2.layout_free_chat_up_bubble, 45);
    layoutIdCodes.put(LayoutIds2.layout_gift_entry, 46);
    layoutIdCodes.put(LayoutIds2.layout_gift_wall_intro, 47);
    layoutIdCodes.put(LayoutIds2.layout_input, 48);
    layoutIdCodes.put(LayoutIds2.layout_input_editor_inparty, 49);
    // Code 50 closes the first block: (50 - 1) / 50 = 0, so getDataBinder hands it to
    // createBindingGroup1.
    layoutIdCodes.put(LayoutIds2.layout_input_extra, 50);
    // Code 51 opens the second block: (51 - 1) / 50 = 1 selects createBindingGroup2. It is also
    // built from a View array.
    layoutIdCodes.put(LayoutIds2.layout_input_panel, 51);
    layoutIdCodes.put(LayoutIds2.layout_item_vchat_beauty_setting, 52);
    layoutIdCodes.put(LayoutIds2.layout_item_video_filter_resource, 53);
    layoutIdCodes.put(LayoutIds2.layout_item_video_filter_resource_no, 54);
    layoutIdCodes.put(LayoutIds2.layout_item_video_filter_resource_split, 55);
    layoutIdCodes.put(LayoutIds2.layout_item_video_filter_title, 56);
    layoutIdCodes.put(LayoutIds2.layout_male_free_video_tips, 57);
    layoutIdCodes.put(LayoutIds2.layout_male_user_rewards_finish, 58);
    layoutIdCodes.put(LayoutIds2.layout_male_user_rewards_timer, 59);
    layoutIdCodes.put(LayoutIds2.layout_mark_session_read, 60);
    layoutIdCodes.put(LayoutIds2.layout_mask_entry, 61);
    layoutIdCodes.put(LayoutIds2.layout_mask_fist, 62);
    layoutIdCodes.put(LayoutIds2.layout_mask_floating, 63);
    layoutIdCodes.put(LayoutIds2.layout_mask_guess_finger_text, 64);
    layoutIdCodes.put(LayoutIds2.layout_mask_guide, 65);
    layoutIdCodes.put(LayoutIds2.layout_mask_match_floating, 66);
    layoutIdCodes.put(LayoutIds2.layout_mask_question, 67);
    layoutIdCodes.put(LayoutIds2.layout_mask_question_item, 68);
    layoutIdCodes.put(LayoutIds2.layout_mask_tag_item, 69);
    layoutIdCodes.put(LayoutIds2.layout_mask_user_match, 70);
    layoutIdCodes.put(LayoutIds2.layout_match_connecting_order_dialog, 71);
    layoutIdCodes.put(LayoutIds2.layout_matched_header, 72);
    layoutIdCodes.put(LayoutIds2.layout_matching_header, 73);
    layoutIdCodes.put(LayoutIds2.layout_matching_info, 74);
    layoutIdCodes.put(LayoutIds2.layout_new_vchat_header, 75);
    layoutIdCodes.put(LayoutIds2.layout_normal_share_message_receive, 76);
    layoutIdCodes.put(LayoutIds2.layout_normal_share_message_send, 77);
    layoutIdCodes.put(LayoutIds2.layout_normal_team_msg_header, 78);
    layoutIdCodes.put(LayoutIds2.layout_point_transfer_receive, 79);
    layoutIdCodes.put(LayoutIds2.layout_porn_tips_dialog, 80);
    layoutIdCodes.put(LayoutIds2.layout_privacy_room_invite, 81);
    layoutIdCodes.put(LayoutIds2.layout_privacy_room_invite_topbar, 82);
    layoutIdCodes.put(LayoutIds2.layout_privacy_room_pendant, 83);
    layoutIdCodes.put(LayoutIds2.layout_push_normal_topbar, 84);
    layoutIdCodes.put(LayoutIds2.layout_push_pic_topbar, 85);
    layoutIdCodes.put(LayoutIds2.layout_recall_reply_guide, 86);
    layoutIdCodes.put(LayoutIds2.layout_remote_camera, 87);
    layoutIdCodes.put(LayoutIds2.layout_reply_list, 88);
    layoutIdCodes.put(LayoutIds2.layout_room_slot, 89);
    layoutIdCodes.put(LayoutIds2.layout_self_camera, 90);
    layoutIdCodes.put(LayoutIds2.layout_side_new_tips, 91);
    layoutIdCodes.put(LayoutIds2.layout_tag_privacy_room, 92);
    layoutIdCodes.put(LayoutIds2.layout_task_complete_plugin, 93);
    layoutIdCodes.put(LayoutIds2.layout_team_audio_holder, 94);
    layoutIdCodes.put(LayoutIds2.layout_team_image_holder, 95);
    layoutIdCodes.put(LayoutIds2.layout_team_input_container, 96);
    layoutIdCodes.put(LayoutIds2.layout_team_input_entrance, 97);
    layoutIdCodes.put(LayoutIds2.layout_team_input_panel, 98);
    layoutIdCodes.put(LayoutIds2.layout_team_manager_notice, 99);
    // Code 100 is the last of block 1, because (100 - 1) / 50 = 1 still rounds down to 1.
    layoutIdCodes.put(LayoutIds2.layout_team_message_detail_fragment, 100);
    // Code 101 starts block 2: (101 - 1) / 50 = 2, so createBindingGroup3 handles it.
    layoutIdCodes.put(LayoutIds2.layout_team_normal_center_single_holder, 101);
    layoutIdCodes.put(LayoutIds2.layout_team_normal_center_team_holder, 102);
    layoutIdCodes.put(LayoutIds2.layout_team_normal_receive_holder, 103);
    layoutIdCodes.put(LayoutIds2.layout_team_normal_sender_holder, 104);
    layoutIdCodes.put(LayoutIds2.layout_team_online_plugin, 105);
    layoutIdCodes.put(LayoutIds2.layout_team_online_single, 106);
    layoutIdCodes.put(LayoutIds2.layout_team_recommend_item, 107);
    layoutIdCodes.put(LayoutIds2.layout_team_select_user_dialog, 108);
    layoutIdCodes.put(LayoutIds2.layout_team_select_user_item, 109);
    layoutIdCodes.put(LayoutIds2.layout_team_session, 110);
    layoutIdCodes.put(LayoutIds2.layout_team_template_img_holder, 111);
    layoutIdCodes.put(LayoutIds2.layout_team_template_text_holder, 112);
    layoutIdCodes.put(LayoutIds2.layout_team_text_holder, 113);
    layoutIdCodes.put(LayoutIds2.layout_team_tip_holder, 114);
    layoutIdCodes.put(LayoutIds2.layout_team_visitor_notice, 115);
    layoutIdCodes.put(LayoutIds2.layout_tips_calee, 116);
    layoutIdCodes.put(LayoutIds2.layout_tips_calee_female, 117);
    layoutIdCodes.put(LayoutIds2.layout_top_message_bar, 118);
    layoutIdCodes.put(LayoutIds2.layout_top_voice_match, 119);
    layoutIdCodes.put(LayoutIds2.layout_unreply_list, 120);
    layoutIdCodes.put(LayoutIds2.layout_unreply_session, 121);
    layoutIdCodes.put(LayoutIds2.layout_user_living, 122);
    layoutIdCodes.put(LayoutIds2.layout_vcaht_header, 123);
    layoutIdCodes.put(LayoutIds2.layout_vcalling_bottom, 124);
    layoutIdCodes.put(LayoutIds2.layout_vchat_beauty_dialog, 125);
    layoutIdCodes.put(LayoutIds2.layout_vchat_floating, 126);
    layoutIdCodes.put(LayoutIds2.layout_vchat_im_tips, 127);
    layoutIdCodes.put(LayoutIds2.layout_vchat_input, 128);
    layoutIdCodes.put(LayoutIds2.layout_vchat_message, 129);
    layoutIdCodes.put(LayoutIds2.layout_vchat_progress_hint, 130);
    layoutIdCodes.put(LayoutIds2.layout_vchat_prompt, 131);
    layoutIdCodes.put(LayoutIds2.layout_vchat_push, 132);
    layoutIdCodes.put(LayoutIds2.layout_vchat_push_male_break, 133);
    layoutIdCodes.put(LayoutIds2.layout_vchat_right_panel, 134);
    layoutIdCodes.put(LayoutIds2.layout_vchat_use_lead, 135);
    layoutIdCodes.put(LayoutIds2.layout_video_motion_sticker_setting, 136);
    layoutIdCodes.put(LayoutIds2.layout_video_sticker_category, 137);
    layoutIdCodes.put(LayoutIds2.layout_video_sticker_resource, 138);
    layoutIdCodes.put(LayoutIds2.layout_vmatch_alert_bottom, 139);
    layoutIdCodes.put(LayoutIds2.layout_vmatch_connecting_bottom, 140);
    layoutIdCodes.put(LayoutIds2.message_card_notice, 141);
    layoutIdCodes.put(LayoutIds2.message_detail_all_invite, 142);
    layoutIdCodes.put(LayoutIds2.message_detail_bg, 143);
    layoutIdCodes.put(LayoutIds2.message_detail_chat_item, 144);
    layoutIdCodes.put(LayoutIds2.message_detail_finger_guess_receive_item, 145);
    layoutIdCodes.put(LayoutIds2.message_detail_finger_guess_send_item, 146);
    layoutIdCodes.put(LayoutIds2.message_detail_fragment, 147);
    layoutIdCodes.put(LayoutIds2.message_detail_gift_wall_enterance, 148);
    layoutIdCodes.put(LayoutIds2.message_detail_male_invite_voice, 149);
    // Code 150 is the last code in createBindingGroup3: (150 - 1) / 50 = 2.
    layoutIdCodes.put(LayoutIds2.message_detail_receive_item_base, 150);
    // Code 151 starts the last block: (151 - 1) / 50 = 3 selects createBindingGroup4.
    layoutIdCodes.put(LayoutIds2.message_detail_send_item_base, 151);
    layoutIdCodes.put(LayoutIds2.message_detail_sys_message, 152);
    layoutIdCodes.put(LayoutIds2.message_detail_text_item, 153);
    layoutIdCodes.put(LayoutIds2.message_detail_tips_item, 154);
    layoutIdCodes.put(LayoutIds2.message_detail_title, 155);
    layoutIdCodes.put(LayoutIds2.message_detail_voice_invite, 156);
    layoutIdCodes.put(LayoutIds2.message_family_card_notice, 157);
    layoutIdCodes.put(LayoutIds2.message_intimacy_item, 158);
    layoutIdCodes.put(LayoutIds2.message_invited_notice, 159);
    layoutIdCodes.put(LayoutIds2.message_item_msg_bubbles, 160);
    layoutIdCodes.put(LayoutIds2.message_mask_match_card, 161);
    layoutIdCodes.put(LayoutIds2.message_official_large_image_item, 162);
    layoutIdCodes.put(LayoutIds2.message_official_small_image_item, 163);
    layoutIdCodes.put(LayoutIds2.message_official_text_item, 164);
    layoutIdCodes.put(LayoutIds2.msg_detail_audio_item, 165);
    layoutIdCodes.put(LayoutIds2.msg_detail_audio_send_item, 166);
    layoutIdCodes.put(LayoutIds2.msg_detail_common_tips, 167);
    layoutIdCodes.put(LayoutIds2.msg_detail_gift_receive_item, 168);
    layoutIdCodes.put(LayoutIds2.msg_detail_gift_send_item, 169);
    layoutIdCodes.put(LayoutIds2.msg_detail_image_item, 170);
    layoutIdCodes.put(LayoutIds2.msg_detail_mask_share_receive_item, 171);
    layoutIdCodes.put(LayoutIds2.msg_detail_mask_share_send_item, 172);
    layoutIdCodes.put(LayoutIds2.msg_detail_middle_item, 173);
    layoutIdCodes.put(LayoutIds2.msg_detail_offical_item, 174);
    layoutIdCodes.put(LayoutIds2.msg_detail_share_receive_item, 175);
    layoutIdCodes.put(LayoutIds2.msg_detail_share_send_item, 176);
    layoutIdCodes.put(LayoutIds2.msg_detail_text_receive_item, 177);
    layoutIdCodes.put(LayoutIds2.msg_detail_ugc_activity_share_card, 178);
    layoutIdCodes.put(LayoutIds2.official_account_msg_detail_fragment, 179);
    layoutIdCodes.put(LayoutIds2.session_intimacy_item, 180);
    layoutIdCodes.put(LayoutIds2.session_list_fragment, 181);
    layoutIdCodes.put(LayoutIds2.session_list_party_room_item, 182);
    layoutIdCodes.put(LayoutIds2.session_list_single_item, 183);
    layoutIdCodes.put(LayoutIds2.session_list_single_item2, 184);
    layoutIdCodes.put(LayoutIds2.translate_setting_dialog, 185);
    layoutIdCodes.put(LayoutIds2.translate_setting_item, 186);
    layoutIdCodes.put(LayoutIds2.vchat_feedback_dialog, 187);
    layoutIdCodes.put(LayoutIds2.vchat_msg_gift, 188);
    layoutIdCodes.put(LayoutIds2.vchat_msg_text_receive, 189);
    layoutIdCodes.put(LayoutIds2.vchat_msg_text_send, 190);
    // 191 is the highest code, and (191 - 1) / 50 = 3. Any new code up to 200 still lands in block
    // 3. Code 201 would give groupIndex 4, which getDataBinder has no branch for, so that layout
    // would get null.
    layoutIdCodes.put(LayoutIds2.vchat_official_msg, 191);
  }

  /**
   * Builds the binding for codes 1 to 50, the codes for which getDataBinder computes groupIndex 0.
   * Each case accepts only the exact tag string of its own layout. A view inflated from a
   * different layout, or one whose tag other code has replaced, therefore fails with
   * IllegalArgumentException naming the layout and the tag received, instead of being bound to the
   * wrong class. tag is never null here, because getDataBinder throws on a null tag before it
   * dispatches.
   */
  private final ViewDataBinding createBindingGroup1(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    switch (layoutId) {
      // Code 1 is the lowest code. (1 - 1) / 50 = 0, so it can only arrive through this method.
      case 1: {
        // The literal is the receiver of equals, so the call never runs on a null String. The same
        // string is the key under which LayoutTagMap maps this layout back to
        // LayoutIds2.activity_vchat.
        if ("layout/activity_vchat_0".equals(tag)) {
          return new ChatRoomAnimBinding(component, view);
        }
        // A throw rather than a null: null is kept for layouts that this mapper does not know,
        // while a known layout whose root carries the wrong tag is reported with the tag that was
        // actually found.
        throw new IllegalArgumentException("The tag for activity_vchat is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/biz_message_item_user_operate_0".equals(tag)) {
          return new MessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_message_item_user_operate is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/biz_message_layout_cp_cottage_0".equals(tag)) {
          return new CottageDraweeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_message_layout_cp_cottage is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/biz_message_layout_rcmd_match_push_0".equals(tag)) {
          return new MessageItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_message_layout_rcmd_match_push is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/biz_message_layout_team_common_tips_0".equals(tag)) {
          return new MessageItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_message_layout_team_common_tips is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/biz_message_user_operate_team_0".equals(tag)) {
          return new MessageDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_message_user_operate_team is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/biz_message_user_tags_team_0".equals(tag)) {
          return new TeamUserDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_message_user_tags_team is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/blurry_guide_layout_0".equals(tag)) {
          return new IconTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for blurry_guide_layout is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/chat_pickme_plugin_0".equals(tag)) {
          return new FlyHeartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pickme_plugin is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/chat_up_bottom_layout_0".equals(tag)) {
          return new ChatUpBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_up_bottom_layout is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/dialog_match_entrance_0".equals(tag)) {
          return new DialogMatchEntranceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_match_entrance is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/dialog_user_detail_team_0".equals(tag)) {
          return new TeamUserDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_detail_team is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/dialog_vchat_balance_tips_0".equals(tag)) {
          return new ButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vchat_balance_tips is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/fragment_emoji_0".equals(tag)) {
          return new FragmentEmojiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emoji is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/fragment_female_greet_0".equals(tag)) {
          return new AccostInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_female_greet is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/fragment_intimacy_sessin_0".equals(tag)) {
          return new FragmentIntimacySessinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intimacy_sessin is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/fragment_level_up_0".equals(tag)) {
          return new FragmentLevelUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_level_up is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/group_broadcast_message_0".equals(tag)) {
          return new TextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for group_broadcast_message is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/item_intimacy_v2_0".equals(tag)) {
          return new IntimacyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intimacy_v2 is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/item_recall_0".equals(tag)) {
          return new IntimacyItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recall is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/layout_acalling_bottom_0".equals(tag)) {
          // The binding for code 21 is built from a View array, so the lone root view is wrapped
          // in a one-element array. Case 21 of the array overload passes the caller's whole array
          // to the same class instead.
          return new VChatControlsBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_acalling_bottom is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/layout_achat_floating_0".equals(tag)) {
          return new VchatCallStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_achat_floating is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/layout_achat_normal_info_0".equals(tag)) {
          return new ProfileAgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_achat_normal_info is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/layout_audio_input_guide_0".equals(tag)) {
          // Wrapped in a one-element array like code 21. Code 24 also has a case in the View[]
          // overload, which hands LayoutAudioInputGuideBinding every root view rather than just
          // one.
          return new LayoutAudioInputGuideBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_audio_input_guide is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/layout_audio_panel_0".equals(tag)) {
          // MessageKeyboardBinding is constructed from a View array. On this path it receives an
          // array of length 1, and on the array overload's path, case 25, it receives the caller's
          // array.
          return new MessageKeyboardBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_audio_panel is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/layout_audio_record_0".equals(tag)) {
          return new VoiceCancelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_audio_record is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/layout_callee_0".equals(tag)) {
          return new VChatButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_callee is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/layout_calling_list_0".equals(tag)) {
          return new SwipeRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calling_list is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/layout_calllist_item_0".equals(tag)) {
          return new CallListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calllist_item is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/layout_chat_title_0".equals(tag)) {
          return new SingleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_title is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/layout_coin_shop_notice_0".equals(tag)) {
          return new CoinShopNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coin_shop_notice is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/layout_component_voice_match_0".equals(tag)) {
          return new AvatarWithIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_component_voice_match is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/layout_dialing_0".equals(tag)) {
          return new HangupButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialing is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/layout_emoji_panel_0".equals(tag)) {
          return new LayoutEmojiPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_emoji_panel is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/layout_entrance_container_0".equals(tag)) {
          return new InputBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_entrance_container is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/layout_feedback_dialog_0".equals(tag)) {
          return new CommentInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feedback_dialog is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/layout_female_credit_income_0".equals(tag)) {
          return new TextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_female_credit_income is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/layout_female_guide_0".equals(tag)) {
          return new GuideCoinItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_female_guide is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/layout_female_notice_guide_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_female_notice_guide is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/layout_floating_screen_0".equals(tag)) {
          return new GiftMessageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_floating_screen is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/layout_fragment_beauty_setting_0".equals(tag)) {
          return new BeautyPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_beauty_setting is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/layout_fragment_video_filter_0".equals(tag)) {
          return new VideoFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_video_filter is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/layout_free_0".equals(tag)) {
          // Code 43 falls in block 0, since (43 - 1) / 50 = 0, and is one of the array-built
          // bindings. This case and case 43 of the array overload must name the same class and
          // tag, or the two entry points would disagree about the layout.
          return new ThemeBackgroundBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_free is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/layout_free_chat_guide_0".equals(tag)) {
          return new LinearTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_free_chat_guide is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/layout_free_chat_up_bubble_0".equals(tag)) {
          return new TipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_free_chat_up_bubble is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/layout_gift_entry_0".equals(tag)) {
          return new GiftEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gift_entry is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/layout_gift_wall_intro_0".equals(tag)) {
          // IntroMaskBinding2 is array-built, so this path passes a single-element array. Case 47
          // of the overload covers the several-root case for the same tag.
          return new IntroMaskBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_gift_wall_intro is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/layout_input_0".equals(tag)) {
          return new InputLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_input is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/layout_input_editor_inparty_0".equals(tag)) {
          // Code 49 sits in the first block and also in the array overload. Both paths construct
          // InputPanelBinding2, so a tag check that passes here also passes there.
          return new InputPanelBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_input_editor_inparty is invalid. Received: " + tag);
      }
      // Code 50 is the last case of this method. Codes from 51 upward are routed to
      // createBindingGroup2 before they can reach this switch.
      case 50: {
        if ("layout/layout_input_extra_0".equals(tag)) {
          return new TaskPanelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_input_extra is invalid. Received: " + tag);
      }
    }
    // Returns null for any code without a case in this switch, matching the null that
    // getDataBinder gives for layouts it does not know.
    return null;
  }

  /**
   * Builds the binding for codes 51 to 100, which getDataBinder routes here when (code - 1) / 50
   * is 1. The rules match createBindingGroup1: an exact tag match constructs the binding, and any
   * other tag throws IllegalArgumentException carrying the tag received.
   */
  private final ViewDataBinding createBindingGroup2(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    switch (layoutId) {
      // Code 51 is both the first case of this block and an array-built binding, as the
      // constructor call below shows.
      case 51: {
        if ("layout/layout_input_panel_0".equals(tag)) {
          // MessageInputBinding is built from a View array. This case wraps the single root, and
          // case 51 of the array overload takes the caller's array.
          return new MessageInputBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_input_panel is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/layout_item_vchat_beauty_setting_0".equals(tag)) {
          return new BeautySettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_vchat_beauty_setting is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/layout_item_video_filter_resource_0".equals(tag)) {
          return new VideoFilterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_video_filter_resource is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/layout_item_video_filter_resource_no_0".equals(tag)) {
          return new VideoFilterItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_video_filter_resource_no is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/layout_item_video_filter_resource_split_0".equals(tag)) {
          return new TwoViewBackgroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_video_filter_resource_split is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/layout_item_video_filter_title_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_video_filter_title is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/layout_male_free_video_tips_0".equals(tag)) {
          return new ButtonTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_male_free_video_tips is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/layout_male_user_rewards_finish_0".equals(tag)) {
          // Code 58 is array-built: CurrencyCreditBinding receives one root here and every root
          // through case 58 of the array overload.
          return new CurrencyCreditBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_male_user_rewards_finish is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/layout_male_user_rewards_timer_0".equals(tag)) {
          // Code 59 follows code 58 in the same pattern. MaleUserRewardTimerBinding is reached by
          // both overloads under one tag.
          return new MaleUserRewardTimerBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_male_user_rewards_timer is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/layout_mark_session_read_0".equals(tag)) {
          return new SpaceRedPointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mark_session_read is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/layout_mask_entry_0".equals(tag)) {
          // LayoutMaskEntryBinding takes a View array. A one-element array here and case 61 of the
          // overload must stay on the same class.
          return new LayoutMaskEntryBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_mask_entry is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/layout_mask_fist_0".equals(tag)) {
          // Code 62 is another array-built binding. AvatarBinding receives a length-1 array when
          // the layout has a single root.
          return new AvatarBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_mask_fist is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/layout_mask_floating_0".equals(tag)) {
          return new PartyTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mask_floating is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/layout_mask_guess_finger_text_0".equals(tag)) {
          return new FingerGuessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mask_guess_finger_text is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/layout_mask_guide_0".equals(tag)) {
          // MessageCardBindingImpl is constructed from a View array. Its case 65 in the array
          // overload uses the same tag string, so either path rejects a foreign tag the same way.
          return new MessageCardBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_mask_guide is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/layout_mask_match_floating_0".equals(tag)) {
          return new MaskUnreadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mask_match_floating is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/layout_mask_question_0".equals(tag)) {
          return new QuestionPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mask_question is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/layout_mask_question_item_0".equals(tag)) {
          return new TextActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mask_question_item is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/layout_mask_tag_item_0".equals(tag)) {
          return new MaskTagItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mask_tag_item is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/layout_mask_user_match_0".equals(tag)) {
          return new MaskUserMatchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mask_user_match is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/layout_match_connecting_order_dialog_0".equals(tag)) {
          return new MatchSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_match_connecting_order_dialog is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/layout_matched_header_0".equals(tag)) {
          return new ProfileInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_matched_header is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/layout_matching_header_0".equals(tag)) {
          return new VideoMatchTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_matching_header is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/layout_matching_info_0".equals(tag)) {
          return new MatchProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_matching_info is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/layout_new_vchat_header_0".equals(tag)) {
          return new ProfileSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_vchat_header is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/layout_normal_share_message_receive_0".equals(tag)) {
          return new NormalShareMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_normal_share_message_receive is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/layout_normal_share_message_send_0".equals(tag)) {
          return new NormalShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_normal_share_message_send is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/layout_normal_team_msg_header_0".equals(tag)) {
          return new TeamDetailHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_normal_team_msg_header is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/layout_point_transfer_receive_0".equals(tag)) {
          return new PointTransferItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_point_transfer_receive is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/layout_porn_tips_dialog_0".equals(tag)) {
          return new PornWarningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_porn_tips_dialog is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/layout_privacy_room_invite_0".equals(tag)) {
          return new PrivacyRoomInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_privacy_room_invite is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/layout_privacy_room_invite_topbar_0".equals(tag)) {
          return new ProfileAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_privacy_room_invite_topbar is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/layout_privacy_room_pendant_0".equals(tag)) {
          return new SessionAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_privacy_room_pendant is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/layout_push_normal_topbar_0".equals(tag)) {
          return new TopBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_push_normal_topbar is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/layout_push_pic_topbar_0".equals(tag)) {
          return new SimpleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_push_pic_topbar is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/layout_recall_reply_guide_0".equals(tag)) {
          // Code 86 wraps its root in an array. RecallReplyGuideBinding is also reachable through
          // case 86 of the array overload.
          return new RecallReplyGuideBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_recall_reply_guide is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/layout_remote_camera_0".equals(tag)) {
          return new LayoutRemoteCameraBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_remote_camera is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/layout_reply_list_0".equals(tag)) {
          // ReplyListBinding takes a View array. Case 88 of the overload mirrors this case, so the
          // two must change together.
          return new ReplyListBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_reply_list is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/layout_room_slot_0".equals(tag)) {
          return new GiftSlotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_room_slot is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/layout_self_camera_0".equals(tag)) {
          return new VChatCameraStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_self_camera is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/layout_side_new_tips_0".equals(tag)) {
          // SideNewTipsBinding is array-built. This path gives it one root, and case 91 of the
          // overload gives it all of them.
          return new SideNewTipsBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_side_new_tips is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/layout_tag_privacy_room_0".equals(tag)) {
          return new SingleSessionViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tag_privacy_room is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/layout_task_complete_plugin_0".equals(tag)) {
          return new ReceiveTaskCompleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_task_complete_plugin is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/layout_team_audio_holder_0".equals(tag)) {
          return new MessageAudioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_audio_holder is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/layout_team_image_holder_0".equals(tag)) {
          return new TeamImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_image_holder is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/layout_team_input_container_0".equals(tag)) {
          return new TeamInputLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_input_container is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/layout_team_input_entrance_0".equals(tag)) {
          return new TeamChatBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_input_entrance is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/layout_team_input_panel_0".equals(tag)) {
          // Code 98 is array-built. The team input panel binding must be constructible from a
          // single root as well as from the caller's array.
          return new MessageInputBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_team_input_panel is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/layout_team_manager_notice_0".equals(tag)) {
          // Code 99, one before the end of block 1, is the last array-built code in this method.
          // MarqueeTextBindingImpl receives a one-element array here.
          return new MarqueeTextBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_team_manager_notice is invalid. Received: " + tag);
      }
      // Code 100 is the last case of the second block; (100 - 1) / 50 = 1.
      case 100: {
        if ("layout/layout_team_message_detail_fragment_0".equals(tag)) {
          return new TeamChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_message_detail_fragment is invalid. Received: " + tag);
      }
    }
    // Returns null for a code with no case here. This keeps the method's result the same kind as
    // getDataBinder's result for an unknown layout.
    return null;
  }

  /**
   * Builds the binding for codes 101 to 150, which getDataBinder selects when (code - 1) / 50 is
   * 2. Each case checks the tag string and constructs the matching class, and a mismatched tag
   * raises IllegalArgumentException with the tag that was received.
   */
  private final ViewDataBinding createBindingGroup3(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    switch (layoutId) {
      // Code 101 is the first code of block 2, since (101 - 1) / 50 = 2.
      case 101: {
        if ("layout/layout_team_normal_center_single_holder_0".equals(tag)) {
          return new SingleMessageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_normal_center_single_holder is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/layout_team_normal_center_team_holder_0".equals(tag)) {
          return new TeamMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_normal_center_team_holder is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/layout_team_normal_receive_holder_0".equals(tag)) {
          return new TeamMessageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_normal_receive_holder is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/layout_team_normal_sender_holder_0".equals(tag)) {
          return new MessageStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_normal_sender_holder is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/layout_team_online_plugin_0".equals(tag)) {
          return new TeamOnlineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_online_plugin is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/layout_team_online_single_0".equals(tag)) {
          return new OnlineSingleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_online_single is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/layout_team_recommend_item_0".equals(tag)) {
          return new LayoutTeamRecommendItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_recommend_item is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/layout_team_select_user_dialog_0".equals(tag)) {
          return new SelectableRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_select_user_dialog is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/layout_team_select_user_item_0".equals(tag)) {
          return new NicknameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_select_user_item is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/layout_team_session_0".equals(tag)) {
          return new TeamSessionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_session is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/layout_team_template_img_holder_0".equals(tag)) {
          return new TeamTemplateImgHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_template_img_holder is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/layout_team_template_text_holder_0".equals(tag)) {
          return new SpannableTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_template_text_holder is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/layout_team_text_holder_0".equals(tag)) {
          return new ChatTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_text_holder is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/layout_team_tip_holder_0".equals(tag)) {
          return new TeamTipMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_tip_holder is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/layout_team_visitor_notice_0".equals(tag)) {
          return new TeamVisitorNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_team_visitor_notice is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/layout_tips_calee_0".equals(tag)) {
          // Code 116 is the only array-built code from 101 to 123. (116 - 1) / 50 = 2 routes it
          // here, and the array overload has a case 116 for the same tag.
          return new LayoutTipsCaleeBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_tips_calee is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/layout_tips_calee_female_0".equals(tag)) {
          return new LayoutTipsCaleeFemaleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tips_calee_female is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/layout_top_message_bar_0".equals(tag)) {
          return new LayoutTopMessageBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_top_message_bar is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/layout_top_voice_match_0".equals(tag)) {
          return new MatchSuccessHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_top_voice_match is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/layout_unreply_list_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_unreply_list is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/layout_unreply_session_0".equals(tag)) {
          return new UnReplySessionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_unreply_session is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/layout_user_living_0".equals(tag)) {
          return new LiveRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_living is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/layout_vcaht_header_0".equals(tag)) {
          return new VChatProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vcaht_header is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/layout_vcalling_bottom_0".equals(tag)) {
          // VChatControlBinding takes a View array. This single-root path must stay on the same
          // class as case 124 of the array overload.
          return new VChatControlBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_vcalling_bottom is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/layout_vchat_beauty_dialog_0".equals(tag)) {
          return new BeautyTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vchat_beauty_dialog is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/layout_vchat_floating_0".equals(tag)) {
          return new VisibilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vchat_floating is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/layout_vchat_im_tips_0".equals(tag)) {
          // Code 127 wraps its root in an array. IconTextBinding3 is also reached through case 127
          // of the array overload.
          return new IconTextBinding3(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_vchat_im_tips is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/layout_vchat_input_0".equals(tag)) {
          return new ChatTranslateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vchat_input is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/layout_vchat_message_0".equals(tag)) {
          return new TranslateMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vchat_message is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/layout_vchat_progress_hint_0".equals(tag)) {
          return new LayoutVchatProgressHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vchat_progress_hint is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/layout_vchat_prompt_0".equals(tag)) {
          return new IconTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vchat_prompt is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/layout_vchat_push_0".equals(tag)) {
          return new PushBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vchat_push is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/layout_vchat_push_male_break_0".equals(tag)) {
          return new VChatMaleBreakBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vchat_push_male_break is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/layout_vchat_right_panel_0".equals(tag)) {
          return new VideoToolsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vchat_right_panel is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/layout_vchat_use_lead_0".equals(tag)) {
          return new UseLeadMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vchat_use_lead is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/layout_video_motion_sticker_setting_0".equals(tag)) {
          return new StickerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_motion_sticker_setting is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/layout_video_sticker_category_0".equals(tag)) {
          return new VideoStickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_sticker_category is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/layout_video_sticker_resource_0".equals(tag)) {
          return new VideoStickerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_sticker_resource is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/layout_vmatch_alert_bottom_0".equals(tag)) {
          // Code 139 is array-built. ClickableBinding2 receives one root here, or the caller's
          // array through case 139 of the overload.
          return new ClickableBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_vmatch_alert_bottom is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/layout_vmatch_connecting_bottom_0".equals(tag)) {
          // Code 140 is the highest array-built code. From 141 upward, every binding in this
          // mapper is constructed from a single View.
          return new MatchAlertRejectBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_vmatch_connecting_bottom is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/message_card_notice_0".equals(tag)) {
          return new TopicItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_card_notice is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/message_detail_all_invite_0".equals(tag)) {
          return new InviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_all_invite is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/message_detail_bg_0".equals(tag)) {
          return new AvatarImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_bg is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/message_detail_chat_item_0".equals(tag)) {
          return new ContentTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_chat_item is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/message_detail_finger_guess_receive_item_0".equals(tag)) {
          return new FingerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_finger_guess_receive_item is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/message_detail_finger_guess_send_item_0".equals(tag)) {
          return new FingerViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_finger_guess_send_item is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/message_detail_fragment_0".equals(tag)) {
          return new MessageDetailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_fragment is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/message_detail_gift_wall_enterance_0".equals(tag)) {
          return new GiftEntranceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_gift_wall_enterance is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/message_detail_male_invite_voice_0".equals(tag)) {
          return new InviteCallMessageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_male_invite_voice is invalid. Received: " + tag);
      }
      // Code 150 closes the third block: (150 - 1) / 50 = 2.
      case 150: {
        if ("layout/message_detail_receive_item_base_0".equals(tag)) {
          // The receive holders take a MessageAvatarBinding, which MsgDetailBinding is.
          return new MsgDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_receive_item_base is invalid. Received: " + tag);
      }
    }
    // Returns null for any code outside 101 to 150. getDataBinder only calls this method with
    // codes inside that range.
    return null;
  }

  /**
   * Builds the binding for codes 151 to 191, selected when (code - 1) / 50 is 3. This block holds
   * 41 codes rather than 50, so up to nine more layouts can be added here before a fifth create
   * method and another groupIndex branch are needed.
   */
  private final ViewDataBinding createBindingGroup4(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    switch (layoutId) {
      // Code 151 is the first code of the last block: (151 - 1) / 50 = 3.
      case 151: {
        if ("layout/message_detail_send_item_base_0".equals(tag)) {
          return new MessageDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_send_item_base is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/message_detail_sys_message_0".equals(tag)) {
          return new SystemMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_sys_message is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/message_detail_text_item_0".equals(tag)) {
          return new MessageDetailTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_text_item is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/message_detail_tips_item_0".equals(tag)) {
          return new TipMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_tips_item is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/message_detail_title_0".equals(tag)) {
          return new MessageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_title is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/message_detail_voice_invite_0".equals(tag)) {
          return new InviteCallMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_voice_invite is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/message_family_card_notice_0".equals(tag)) {
          return new FamilyInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_family_card_notice is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/message_intimacy_item_0".equals(tag)) {
          return new IntimacyWheelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_intimacy_item is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/message_invited_notice_0".equals(tag)) {
          return new InvitedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_invited_notice is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/message_item_msg_bubbles_0".equals(tag)) {
          return new AvatarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_item_msg_bubbles is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/message_mask_match_card_0".equals(tag)) {
          return new UserProfileBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for message_mask_match_card is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/message_official_large_image_item_0".equals(tag)) {
          return new ShareLinkMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_official_large_image_item is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/message_official_small_image_item_0".equals(tag)) {
          return new OfficialSmallImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_official_small_image_item is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/message_official_text_item_0".equals(tag)) {
          return new MessageContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_official_text_item is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/msg_detail_audio_item_0".equals(tag)) {
          return new AudioMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_detail_audio_item is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/msg_detail_audio_send_item_0".equals(tag)) {
          return new AudioMessageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_detail_audio_send_item is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/msg_detail_common_tips_0".equals(tag)) {
          return new CoverClickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_detail_common_tips is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/msg_detail_gift_receive_item_0".equals(tag)) {
          return new GiftMessageDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_detail_gift_receive_item is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/msg_detail_gift_send_item_0".equals(tag)) {
          return new MessageGiftDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_detail_gift_send_item is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/msg_detail_image_item_0".equals(tag)) {
          return new MsgDetailImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_detail_image_item is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/msg_detail_mask_share_receive_item_0".equals(tag)) {
          return new MaskShareMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_detail_mask_share_receive_item is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/msg_detail_mask_share_send_item_0".equals(tag)) {
          return new MaskShareMessageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_detail_mask_share_send_item is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/msg_detail_middle_item_0".equals(tag)) {
          return new MsgDetailMiddleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_detail_middle_item is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/msg_detail_offical_item_0".equals(tag)) {
          return new MessageBubbleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_detail_offical_item is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/msg_detail_share_receive_item_0".equals(tag)) {
          return new ShareReceiveItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_detail_share_receive_item is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/msg_detail_share_send_item_0".equals(tag)) {
          return new MessageDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_detail_share_send_item is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/msg_detail_text_receive_item_0".equals(tag)) {
          return new TextMessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_detail_text_receive_item is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/msg_detail_ugc_activity_share_card_0".equals(tag)) {
          return new ActivityTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_detail_ugc_activity_share_card is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/official_account_msg_detail_fragment_0".equals(tag)) {
          return new OfficialAccountMsgDetailFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for official_account_msg_detail_fragment is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/session_intimacy_item_0".equals(tag)) {
          return new IntimacyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for session_intimacy_item is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/session_list_fragment_0".equals(tag)) {
          return new MessageListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for session_list_fragment is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/session_list_party_room_item_0".equals(tag)) {
          return new PartyRoomBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for session_list_party_room_item is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/session_list_single_item_0".equals(tag)) {
          return new SingleSessionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for session_list_single_item is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/session_list_single_item2_0".equals(tag)) {
          return new SessionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for session_list_single_item2 is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/translate_setting_dialog_0".equals(tag)) {
          return new SettingListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for translate_setting_dialog is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/translate_setting_item_0".equals(tag)) {
          return new TranslateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for translate_setting_item is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/vchat_feedback_dialog_0".equals(tag)) {
          return new ItemActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vchat_feedback_dialog is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/vchat_msg_gift_0".equals(tag)) {
          return new GiftMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vchat_msg_gift is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/vchat_msg_text_receive_0".equals(tag)) {
          return new TextMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vchat_msg_text_receive is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/vchat_msg_text_send_0".equals(tag)) {
          return new TextMessageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vchat_msg_text_send is invalid. Received: " + tag);
      }
      // Code 191 is the highest code that layoutIdCodes assigns and the last case any create
      // method has.
      case 191: {
        if ("layout/vchat_official_msg_0".equals(tag)) {
          return new OfficialVChatMsgBindingImpl(component, view);
        }
        // As in every case, the message names the layout and the tag received, which makes it
        // possible to tell a stale or foreign tag from a missing binding.
        throw new IllegalArgumentException("The tag for vchat_official_msg is invalid. Received: " + tag);
      }
    }
    // Returns null for a code that has no case here. With codes running only up to 191,
    // getDataBinder never sends this method such a code.
    return null;
  }

  /**
   * Returns a new list on every call, holding a fresh mapper object for each of 26 packages.
   * Nothing is cached, so each caller gets its own instances. The list order is the order of the
   * adds below, and this mapper itself is not in the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 26 equals the number of adds below, so the list does not grow. Adding a
    // dependency means adding a line and raising this number to keep that so.
    ArrayList<DataBinderMapper> result = new ArrayList<>(26);
    // The androidx base-adapters mapper comes first. The others come from separate packages of the
    // program, each one being that package's own DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.appcommon.DataBinderMapperImpl());
    result.add(new com.netease.bae.user.i.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.common.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.commonui.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.aws.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.fcm.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.iaws.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.ifcm.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.ikv.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.overseas.ipayment.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.overseas.payment.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.globalShare.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.hybrid.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.ihybrid.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.ilanguage.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.ilive.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.iminigame.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.itimer.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.language.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.minigame.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.realman.DataBinderMapperImpl());
    result.add(new com.netease.live.im.DataBinderMapperImpl());
    result.add(new com.netease.live.image.opt.DataBinderMapperImpl());
    result.add(new com.netease.play.gift.DataBinderMapperImpl());
    // Last of the 26 adds. The fully qualified names keep the same-named DataBinderMapperImpl
    // classes of the different packages apart.
    result.add(new com.netease.play.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a single root view inflated from layoutId in three steps. It translates
   * the id to a code, requires the view to carry a tag, and then hands off by block of 50 to the
   * create method that holds that code. It returns null when layoutId is not one of the 191
   * layouts mapped here. It throws when the layout is known but the view has no tag or the wrong
   * one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id missing from the table, SparseIntArray.get returns 0, which the test below treats
    // as a layout this mapper does not own.
    int localizedLayoutId = layoutIdCodes.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only after the id has been recognised, so a view from an unrelated layout
      // gets a plain null even if it has no tag at all.
      Object tag = view.getTag();
      if (tag == null) {
        // A known layout whose root has no tag cannot be matched against its expected tag string,
        // so the method fails here rather than guessing a binding.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 codes each.
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Worked example: code 73 gives (73 - 1) / 50 = 1, which sends it to createBindingGroup2.
      // Code 1 gives 0 and code 191 gives 3, so the four branches below cover every code that
      // layoutIdCodes holds.
      if (groupIndex == 0) {
        return createBindingGroup1(component, view, localizedLayoutId, tag);
      }
      if (groupIndex == 1) {
        return createBindingGroup2(component, view, localizedLayoutId, tag);
      }
      if (groupIndex == 2) {
        return createBindingGroup3(component, view, localizedLayoutId, tag);
      }
      if (groupIndex == 3) {
        return createBindingGroup4(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layouts this mapper does not know, and for any groupIndex above 3, which only a
    // code above 200 could produce.
    return null;
  }

  /**
   * Turns a root view's tag back into its layout resource id, the reverse of the tag checks in the
   * create methods. It returns 0 both for a null tag and for a tag missing from LayoutTagMap, so 0
   * means "unknown tag". The result is a LayoutIds2 resource id, not a 1 to 191 code, and passing
   * it to getDataBinder translates it again through layoutIdCodes.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tested first: the lookup below never sees null.
    if (tag == null) {
      return 0;
    }
    // The first call here triggers LayoutTagMap's static initializer, because Java initializes a
    // nested class on first use of its static field. The 191-entry map is therefore built only
    // when a tag lookup is first needed, not when this mapper is created.
    Integer layoutId = LayoutTagMap.layoutTagToId.get(tag);
    // The map returns null for a missing key, and unboxing null would throw NullPointerException.
    // The explicit check turns an unknown tag into 0 instead.
    return layoutId != null ? layoutId.intValue() : 0;
  }

  /**
   * Builds bindings for layouts inflated as several root views, which reach the binding
   * constructor as an array. Only the 22 array-built codes have cases. Any other known code
   * reaches default and gets null, as do a null or empty array and an unknown layoutId. One switch
   * covers all 22 codes, so this overload does not split codes into blocks of 50.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come before views[0] is read. An empty array therefore yields
    // null rather than ArrayIndexOutOfBoundsException.
    if (views != null && views.length != 0) {
      // Uses the same table as the single-view overload, so both agree on which layouts belong to
      // this mapper and on each layout's code.
      int localizedLayoutId = layoutIdCodes.get(layoutId);
      if (localizedLayoutId > 0) {
        // Only the first root view's tag is checked. The remaining views in the array are passed
        // to the binding constructor without being examined here.
        Object tag = views[0].getTag();
        if (tag == null) {
          // As in the single-view overload, a known layout with an untagged first root fails
          // instead of being bound unchecked.
          throw new RuntimeException("view must have a tag");
        }
        // These cases mirror, code for code, the cases in the create methods that wrap one view in
        // a one-element array. A layout can therefore be bound from a single root or from several
        // roots with the same class and the same tag check.
        switch (localizedLayoutId) {
          // Code 21 is the lowest array-built code. Its tag string is the one createBindingGroup1
          // checks for the same layout.
          case 21: {
            if ("layout/layout_acalling_bottom_0".equals(tag)) {
              return new VChatControlsBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_acalling_bottom is invalid. Received: " + tag);
          }
          case 24: {
            if ("layout/layout_audio_input_guide_0".equals(tag)) {
              return new LayoutAudioInputGuideBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_audio_input_guide is invalid. Received: " + tag);
          }
          case 25: {
            if ("layout/layout_audio_panel_0".equals(tag)) {
              return new MessageKeyboardBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_audio_panel is invalid. Received: " + tag);
          }
          case 43: {
            if ("layout/layout_free_0".equals(tag)) {
              return new ThemeBackgroundBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_free is invalid. Received: " + tag);
          }
          case 47: {
            if ("layout/layout_gift_wall_intro_0".equals(tag)) {
              return new IntroMaskBinding2(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_gift_wall_intro is invalid. Received: " + tag);
          }
          case 49: {
            if ("layout/layout_input_editor_inparty_0".equals(tag)) {
              return new InputPanelBinding2(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_input_editor_inparty is invalid. Received: " + tag);
          }
          // Code 51, (51 - 1) / 50 = 1, belongs to the second block in the single-view overload,
          // but here it sits in the same switch as every other array-built code.
          case 51: {
            if ("layout/layout_input_panel_0".equals(tag)) {
              return new MessageInputBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_input_panel is invalid. Received: " + tag);
          }
          case 58: {
            if ("layout/layout_male_user_rewards_finish_0".equals(tag)) {
              return new CurrencyCreditBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_male_user_rewards_finish is invalid. Received: " + tag);
          }
          case 59: {
            if ("layout/layout_male_user_rewards_timer_0".equals(tag)) {
              return new MaleUserRewardTimerBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_male_user_rewards_timer is invalid. Received: " + tag);
          }
          case 61: {
            if ("layout/layout_mask_entry_0".equals(tag)) {
              return new LayoutMaskEntryBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_mask_entry is invalid. Received: " + tag);
          }
          case 62: {
            if ("layout/layout_mask_fist_0".equals(tag)) {
              return new AvatarBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_mask_fist is invalid. Received: " + tag);
          }
          case 65: {
            if ("layout/layout_mask_guide_0".equals(tag)) {
              return new MessageCardBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_mask_guide is invalid. Received: " + tag);
          }
          case 86: {
            if ("layout/layout_recall_reply_guide_0".equals(tag)) {
              return new RecallReplyGuideBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_recall_reply_guide is invalid. Received: " + tag);
          }
          case 88: {
            if ("layout/layout_reply_list_0".equals(tag)) {
              return new ReplyListBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_reply_list is invalid. Received: " + tag);
          }
          case 91: {
            if ("layout/layout_side_new_tips_0".equals(tag)) {
              return new SideNewTipsBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_side_new_tips is invalid. Received: " + tag);
          }
          case 98: {
            if ("layout/layout_team_input_panel_0".equals(tag)) {
              return new MessageInputBinding2(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_team_input_panel is invalid. Received: " + tag);
          }
          case 99: {
            if ("layout/layout_team_manager_notice_0".equals(tag)) {
              return new MarqueeTextBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_team_manager_notice is invalid. Received: " + tag);
          }
          // Code 116 is the only array-built code in block 2. The remaining array-built codes up
          // to 140 fall in block 2 as well: 124, 127, 139 and 140.
          case 116: {
            if ("layout/layout_tips_calee_0".equals(tag)) {
              return new LayoutTipsCaleeBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_tips_calee is invalid. Received: " + tag);
          }
          case 124: {
            if ("layout/layout_vcalling_bottom_0".equals(tag)) {
              return new VChatControlBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_vcalling_bottom is invalid. Received: " + tag);
          }
          case 127: {
            if ("layout/layout_vchat_im_tips_0".equals(tag)) {
              return new IconTextBinding3(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_vchat_im_tips is invalid. Received: " + tag);
          }
          case 139: {
            if ("layout/layout_vmatch_alert_bottom_0".equals(tag)) {
              return new ClickableBinding2(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_vmatch_alert_bottom is invalid. Received: " + tag);
          }
          // Code 140 is the highest array-built code. No code from 141 to 191 has a case in this
          // switch.
          case 140: {
            if ("layout/layout_vmatch_connecting_bottom_0".equals(tag)) {
              return new MatchAlertRejectBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_vmatch_connecting_bottom is invalid. Received: " + tag);
          }
          // A known layout whose binding takes a single View lands here and returns null rather
          // than throwing. Its tag has been checked only for null, not against its expected
          // string.
          default:
            break;
        }
      }
    }
    // Reached for a null or empty array, for a layout that this mapper does not know, and through
    // default for known layouts whose bindings are not array-built.
    return null;
  }

  /**
   * Gives the variable name for a binding variable id by looking it up in BrNameTable. Ids 0 to 82
   * have names, and SparseArray.get returns null for any other id, negatives included. The first
   * call also builds the table, because BrNameTable's static initializer runs on first access.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrNameTable.brIdToName.get(localId);
  }

  /**
   * Holds the tag-to-id map in its own nested class, so the map is created on the first
   * getLayoutId lookup rather than when DataBinderMapperImpl is loaded. Its keys are exactly the
   * tag strings that the create methods compare against, and its values are LayoutIds2 resource
   * ids.
   */
  private static class LayoutTagMap {
    /**
     * The capacity hint of 191 equals the number of entries. Every value here is also a key of
     * layoutIdCodes, so an id returned by getLayoutId always translates to a nonzero code.
     */
    static final HashMap<String, Integer> layoutTagToId = new HashMap<>(191);

    static {
      // Each key is "layout/" followed by the layout name and "_0". A tag that differs in any
      // character, case included, is not found, and getLayoutId returns 0 for it.
      layoutTagToId.put("layout/activity_vchat_0", LayoutIds2.activity_vchat);
      layoutTagToId.put("layout/biz_message_item_user_operate_0", LayoutIds2.biz_message_item_user_operate);
      layoutTagToId.put("layout/biz_message_layout_cp_cottage_0", LayoutIds2.biz_message_layout_cp_cottage);
      layoutTagToId.put("layout/biz_message_layout_rcmd_match_push_0", LayoutIds2.biz_message_layout_rcmd_match_push);
      layoutTagToId.put("layout/biz_message_layout_team_common_tips_0", LayoutIds2.biz_message_layout_team_common_tips);
      layoutTagToId.put("layout/biz_message_user_operate_team_0", LayoutIds2.biz_message_user_operate_team);
      layoutTagToId.put("layout/biz_message_user_tags_team_0", LayoutIds2.biz_message_user_tags_team);
      layoutTagToId.put("layout/blurry_guide_layout_0", LayoutIds2.blurry_guide_layout);
      layoutTagToId.put("layout/chat_pickme_plugin_0", LayoutIds2.chat_pickme_plugin);
      layoutTagToId.put("layout/chat_up_bottom_layout_0", LayoutIds2.chat_up_bottom_layout);
      layoutTagToId.put("layout/dialog_match_entrance_0", LayoutIds2.dialog_match_entrance);
      layoutTagToId.put("layout/dialog_user_detail_team_0", LayoutIds2.dialog_user_detail_team);
      layoutTagToId.put("layout/dialog_vchat_balance_tips_0", LayoutIds2.dialog_vchat_balance_tips);
      layoutTagToId.put("layout/fragment_emoji_0", LayoutIds2.fragment_emoji);
      layoutTagToId.put("layout/fragment_female_greet_0", LayoutIds2.fragment_female_greet);
      layoutTagToId.put("layout/fragment_intimacy_sessin_0", LayoutIds2.fragment_intimacy_sessin);
      layoutTagToId.put("layout/fragment_level_up_0", LayoutIds2.fragment_level_up);
      layoutTagToId.put("layout/group_broadcast_message_0", LayoutIds2.group_broadcast_message);
      layoutTagToId.put("layout/item_intimacy_v2_0", LayoutIds2.item_intimacy_v2);
      layoutTagToId.put("layout/item_recall_0", LayoutIds2.item_recall);
      layoutTagToId.put("layout/layout_acalling_bottom_0", LayoutIds2.layout_acalling_bottom);
      layoutTagToId.put("layout/layout_achat_floating_0", LayoutIds2.layout_achat_floating);
      layoutTagToId.put("layout/layout_achat_normal_info_0", LayoutIds2.layout_achat_normal_info);
      layoutTagToId.put("layout/layout_audio_input_guide_0", LayoutIds2.layout_audio_input_guide);
      layoutTagToId.put("layout/layout_audio_panel_0", LayoutIds2.layout_audio_panel);
      layoutTagToId.put("layout/layout_audio_record_0", LayoutIds2.layout_audio_record);
      layoutTagToId.put("layout/layout_callee_0", LayoutIds2.layout_callee);
      layoutTagToId.put("layout/layout_calling_list_0", LayoutIds2.layout_calling_list);
      layoutTagToId.put("layout/layout_calllist_item_0", LayoutIds2.layout_calllist_item);
      layoutTagToId.put("layout/layout_chat_title_0", LayoutIds2.layout_chat_title);
      layoutTagToId.put("layout/layout_coin_shop_notice_0", LayoutIds2.layout_coin_shop_notice);
      layoutTagToId.put("layout/layout_component_voice_match_0", LayoutIds2.layout_component_voice_match);
      layoutTagToId.put("layout/layout_dialing_0", LayoutIds2.layout_dialing);
      layoutTagToId.put("layout/layout_emoji_panel_0", LayoutIds2.layout_emoji_panel);
      layoutTagToId.put("layout/layout_entrance_container_0", LayoutIds2.layout_entrance_container);
      layoutTagToId.put("layout/layout_feedback_dialog_0", LayoutIds2.layout_feedback_dialog);
      layoutTagToId.put("layout/layout_female_credit_income_0", LayoutIds2.layout_female_credit_income);
      layoutTagToId.put("layout/layout_female_guide_0", LayoutIds2.layout_female_guide);
      layoutTagToId.put("layout/layout_female_notice_guide_0", LayoutIds2.layout_female_notice_guide);
      layoutTagToId.put("layout/layout_floating_screen_0", LayoutIds2.layout_floating_screen);
      layoutTagToId.put("layout/layout_fragment_beauty_setting_0", LayoutIds2.layout_fragment_beauty_setting);
      layoutTagToId.put("layout/layout_fragment_video_filter_0", LayoutIds2.layout_fragment_video_filter);
      layoutTagToId.put("layout/layout_free_0", LayoutIds2.layout_free);
      layoutTagToId.put("layout/layout_free_chat_guide_0", LayoutIds2.layout_free_chat_guide);
      layoutTagToId.put("layout/layout_free_chat_up_bubble_0", LayoutIds2.layout_free_chat_up_bubble);
      layoutTagToId.put("layout/layout_gift_entry_0", LayoutIds2.layout_gift_entry);
      layoutTagToId.put("layout/layout_gift_wall_intro_0", LayoutIds2.layout_gift_wall_intro);
      layoutTagToId.put("layout/layout_input_0", LayoutIds2.layout_input);
      layoutTagToId.put("layout/layout_input_editor_inparty_0", LayoutIds2.layout_input_editor_inparty);
      // This entry, for code 50, and the next one, for code 51, straddle the first block boundary.
      // The HashMap keeps no order, so the order of these puts affects neither lookups nor the
      // codes.
      layoutTagToId.put("layout/layout_input_extra_0", LayoutIds2.layout_input_extra);
      layoutTagToId.put("layout/layout_input_panel_0", LayoutIds2.layout_input_panel);
      layoutTagToId.put("layout/layout_item_vchat_beauty_setting_0", LayoutIds2.layout_item_vchat_beauty_setting);
      layoutTagToId.put("layout/layout_item_video_filter_resource_0", LayoutIds2.layout_item_video_filter_resource);
      layoutTagToId.put("layout/layout_item_video_filter_resource_no_0", LayoutIds2.layout_item_video_filter_resource_no);
      layoutTagToId.put("layout/layout_item_video_filter_resource_split_0", LayoutIds2.layout_item_video_filter_resource_split);
      layoutTagToId.put("layout/layout_item_video_filter_title_0", LayoutIds2.layout_item_video_filter_title);
      layoutTagToId.put("layout/layout_male_free_video_tips_0", LayoutIds2.layout_male_free_video_tips);
      layoutTagToId.put("layout/layout_male_user_rewards_finish_0", LayoutIds2.layout_male_user_rewards_finish);
      layoutTagToId.put("layout/layout_male_user_rewards_timer_0", LayoutIds2.layout_male_user_rewards_timer);
      layoutTagToId.put("layout/layout_mark_session_read_0", LayoutIds2.layout_mark_session_read);
      layoutTagToId.put("layout/layout_mask_entry_0", LayoutIds2.layout_mask_entry);
      layoutTagToId.put("layout/layout_mask_fist_0", LayoutIds2.layout_mask_fist);
      layoutTagToId.put("layout/layout_mask_floating_0", LayoutIds2.layout_mask_floating);
      layoutTagToId.put("layout/layout_mask_guess_finger_text_0", LayoutIds2.layout_mask_guess_finger_text);
      layoutTagToId.put("layout/layout_mask_guide_0", LayoutIds2.layout_mask_guide);
      layoutTagToId.put("layout/layout_mask_match_floating_0", LayoutIds2.layout_mask_match_floating);
      layoutTagToId.put("layout/layout_mask_question_0", LayoutIds2.layout_mask_question);
      layoutTagToId.put("layout/layout_mask_question_item_0", LayoutIds2.layout_mask_question_item);
      layoutTagToId.put("layout/layout_mask_tag_item_0", LayoutIds2.layout_mask_tag_item);
      layoutTagToId.put("layout/layout_mask_user_match_0", LayoutIds2.layout_mask_user_match);
      layoutTagToId.put("layout/layout_match_connecting_order_dialog_0", LayoutIds2.layout_match_connecting_order_dialog);
      layoutTagToId.put("layout/layout_matched_header_0", LayoutIds2.layout_matched_header);
      layoutTagToId.put("layout/layout_matching_header_0", LayoutIds2.layout_matching_header);
      layoutTagToId.put("layout/layout_matching_info_0", LayoutIds2.layout_matching_info);
      layoutTagToId.put("layout/layout_new_vchat_header_0", LayoutIds2.layout_new_vchat_header);
      layoutTagToId.put("layout/layout_normal_share_message_receive_0", LayoutIds2.layout_normal_share_message_receive);
      layoutTagToId.put("layout/layout_normal_share_message_send_0", LayoutIds2.layout_normal_share_message_send);
      layoutTagToId.put("layout/layout_normal_team_msg_header_0", LayoutIds2.layout_normal_team_msg_header);
      layoutTagToId.put("layout/layout_point_transfer_receive_0", LayoutIds2.layout_point_transfer_receive);
      layoutTagToId.put("layout/layout_porn_tips_dialog_0", LayoutIds2.layout_porn_tips_dialog);
      layoutTagToId.put("layout/layout_privacy_room_invite_0", LayoutIds2.layout_privacy_room_invite);
      layoutTagToId.put("layout/layout_privacy_room_invite_topbar_0", LayoutIds2.layout_privacy_room_invite_topbar);
      layoutTagToId.put("layout/layout_privacy_room_pendant_0", LayoutIds2.layout_privacy_room_pendant);
      layoutTagToId.put("layout/layout_push_normal_topbar_0", LayoutIds2.layout_push_normal_topbar);
      layoutTagToId.put("layout/layout_push_pic_topbar_0", LayoutIds2.layout_push_pic_topbar);
      layoutTagToId.put("layout/layout_recall_reply_guide_0", LayoutIds2.layout_recall_reply_guide);
      layoutTagToId.put("layout/layout_remote_camera_0", LayoutIds2.layout_remote_camera);
      layoutTagToId.put("layout/layout_reply_list_0", LayoutIds2.layout_reply_list);
      layoutTagToId.put("layout/layout_room_slot_0", LayoutIds2.layout_room_slot);
      layoutTagToId.put("layout/layout_self_camera_0", LayoutIds2.layout_self_camera);
      layoutTagToId.put("layout/layout_side_new_tips_0", LayoutIds2.layout_side_new_tips);
      layoutTagToId.put("layout/layout_tag_privacy_room_0", LayoutIds2.layout_tag_privacy_room);
      layoutTagToId.put("layout/layout_task_complete_plugin_0", LayoutIds2.layout_task_complete_plugin);
      layoutTagToId.put("layout/layout_team_audio_holder_0", LayoutIds2.layout_team_audio_holder);
      layoutTagToId.put("layout/layout_team_image_holder_0", LayoutIds2.layout_team_image_holder);
      layoutTagToId.put("layout/layout_team_input_container_0", LayoutIds2.layout_team_input_container);
      layoutTagToId.put("layout/layout_team_input_entrance_0", LayoutIds2.layout_team_input_entrance);
      layoutTagToId.put("layout/layout_team_input_panel_0", LayoutIds2.layout_team_input_panel);
      layoutTagToId.put("layout/layout_team_manager_notice_0", LayoutIds2.layout_team_manager_notice);
      // layout_team_message_detail_fragment has code 100, the end of the second block. A tag
      // change here must be matched in its case in createBindingGroup2, or the two directions of
      // lookup would disagree.
      layoutTagToId.put("layout/layout_team_message_detail_fragment_0", LayoutIds2.layout_team_message_detail_fragment);
      layoutTagToId.put("layout/layout_team_normal_center_single_holder_0", LayoutIds2.layout_team_normal_center_single_holder);
      layoutTagToId.put("layout/layout_team_normal_center_team_holder_0", LayoutIds2.layout_team_normal_center_team_holder);
      layoutTagToId.put("layout/layout_team_normal_receive_holder_0", LayoutIds2.layout_team_normal_receive_holder);
      layoutTagToId.put("layout/layout_team_normal_sender_holder_0", LayoutIds2.layout_team_normal_sender_holder);
      layoutTagToId.put("layout/layout_team_online_plugin_0", LayoutIds2.layout_team_online_plugin);
      layoutTagToId.put("layout/layout_team_online_single_0", LayoutIds2.layout_team_online_single);
      layoutTagToId.put("layout/layout_team_recommend_item_0", LayoutIds2.layout_team_recommend_item);
      layoutTagToId.put("layout/layout_team_select_user_dialog_0", LayoutIds2.layout_team_select_user_dialog);
      layoutTagToId.put("layout/layout_team_select_user_item_0", LayoutIds2.layout_team_select_user_item);
      layoutTagToId.put("layout/layout_team_session_0", LayoutIds2.layout_team_session);
      layoutTagToId.put("layout/layout_team_template_img_holder_0", LayoutIds2.layout_team_template_img_holder);
      layoutTagToId.put("layout/layout_team_template_text_holder_0", LayoutIds2.layout_team_template_text_holder);
      layoutTagToId.put("layout/layout_team_text_holder_0", LayoutIds2.layout_team_text_holder);
      layoutTagToId.put("layout/layout_team_tip_holder_0", LayoutIds2.layout_team_tip_holder);
      layoutTagToId.put("layout/layout_team_visitor_notice_0", LayoutIds2.layout_team_visitor_notice);
      layoutTagToId.put("layout/layout_tips_calee_0", LayoutIds2.layout_tips_calee);
      layoutTagToId.put("layout/layout_tips_calee_female_0", LayoutIds2.layout_tips_calee_female);
      layoutTagToId.put("layout/layout_top_message_bar_0", LayoutIds2.layout_top_message_bar);
      layoutTagToId.put("layout/layout_top_voice_match_0", LayoutIds2.layout_top_voice_match);
      layoutTagToId.put("layout/layout_unreply_list_0", LayoutIds2.layout_unreply_list);
      layoutTagToId.put("layout/layout_unreply_session_0", LayoutIds2.layout_unreply_session);
      layoutTagToId.put("layout/layout_user_living_0", LayoutIds2.layout_user_living);
      layoutTagToId.put("layout/layout_vcaht_header_0", LayoutIds2.layout_vcaht_header);
      layoutTagToId.put("layout/layout_vcalling_bottom_0", LayoutIds2.layout_vcalling_bottom);
      layoutTagToId.put("layout/layout_vchat_beauty_dialog_0", LayoutIds2.layout_vchat_beauty_dialog);
      layoutTagToId.put("layout/layout_vchat_floating_0", LayoutIds2.layout_vchat_floating);
      layoutTagToId.put("layout/layout_vchat_im_tips_0", LayoutIds2.layout_vchat_im_tips);
      layoutTagToId.put("layout/layout_vchat_input_0", LayoutIds2.layout_vchat_input);
      layoutTagToId.put("layout/layout_vchat_message_0", LayoutIds2.layout_vchat_message);
      layoutTagToId.put("layout/layout_vchat_progress_hint_0", LayoutIds2.layout_vchat_progress_hint);
      layoutTagToId.put("layout/layout_vchat_prompt_0", LayoutIds2.layout_vchat_prompt);
      layoutTagToId.put("layout/layout_vchat_push_0", LayoutIds2.layout_vchat_push);
      layoutTagToId.put("layout/layout_vchat_push_male_break_0", LayoutIds2.layout_vchat_push_male_break);
      layoutTagToId.put("layout/layout_vchat_right_panel_0", LayoutIds2.layout_vchat_right_panel);
      layoutTagToId.put("layout/layout_vchat_use_lead_0", LayoutIds2.layout_vchat_use_lead);
      layoutTagToId.put("layout/layout_video_motion_sticker_setting_0", LayoutIds2.layout_video_motion_sticker_setting);
      layoutTagToId.put("layout/layout_video_sticker_category_0", LayoutIds2.layout_video_sticker_category);
      layoutTagToId.put("layout/layout_video_sticker_resource_0", LayoutIds2.layout_video_sticker_resource);
      layoutTagToId.put("layout/layout_vmatch_alert_bottom_0", LayoutIds2.layout_vmatch_alert_bottom);
      layoutTagToId.put("layout/layout_vmatch_connecting_bottom_0", LayoutIds2.layout_vmatch_connecting_bottom);
      layoutTagToId.put("layout/message_card_notice_0", LayoutIds2.message_card_notice);
      layoutTagToId.put("layout/message_detail_all_invite_0", LayoutIds2.message_detail_all_invite);
      layoutTagToId.put("layout/message_detail_bg_0", LayoutIds2.message_detail_bg);
      layoutTagToId.put("layout/message_detail_chat_item_0", LayoutIds2.message_detail_chat_item);
      layoutTagToId.put("layout/message_detail_finger_guess_receive_item_0", LayoutIds2.message_detail_finger_guess_receive_item);
      layoutTagToId.put("layout/message_detail_finger_guess_send_item_0", LayoutIds2.message_detail_finger_guess_send_item);
      layoutTagToId.put("layout/message_detail_fragment_0", LayoutIds2.message_detail_fragment);
      layoutTagToId.put("layout/message_detail_gift_wall_enterance_0", LayoutIds2.message_detail_gift_wall_enterance);
      layoutTagToId.put("layout/message_detail_male_invite_voice_0", LayoutIds2.message_detail_male_invite_voice);
      // The tag for code 150, the last layout handled by createBindingGroup3. Its binding is
      // constructed as MsgDetailBinding.
      layoutTagToId.put("layout/message_detail_receive_item_base_0", LayoutIds2.message_detail_receive_item_base);
      layoutTagToId.put("layout/message_detail_send_item_base_0", LayoutIds2.message_detail_send_item_base);
      layoutTagToId.put("layout/message_detail_sys_message_0", LayoutIds2.message_detail_sys_message);
      layoutTagToId.put("layout/message_detail_text_item_0", LayoutIds2.message_detail_text_item);
      layoutTagToId.put("layout/message_detail_tips_item_0", LayoutIds2.message_detail_tips_item);
      layoutTagToId.put("layout/message_detail_title_0", LayoutIds2.message_detail_title);
      layoutTagToId.put("layout/message_detail_voice_invite_0", LayoutIds2.message_detail_voice_invite);
      layoutTagToId.put("layout/message_family_card_notice_0", LayoutIds2.message_family_card_notice);
      layoutTagToId.put("layout/message_intimacy_item_0", LayoutIds2.message_intimacy_item);
      layoutTagToId.put("layout/message_invited_notice_0", LayoutIds2.message_invited_notice);
      layoutTagToId.put("layout/message_item_msg_bubbles_0", LayoutIds2.message_item_msg_bubbles);
      layoutTagToId.put("layout/message_mask_match_card_0", LayoutIds2.message_mask_match_card);
      layoutTagToId.put("layout/message_official_large_image_item_0", LayoutIds2.message_official_large_image_item);
      layoutTagToId.put("layout/message_official_small_image_item_0", LayoutIds2.message_official_small_image_item);
      layoutTagToId.put("layout/message_official_text_item_0", LayoutIds2.message_official_text_item);
      layoutTagToId.put("layout/msg_detail_audio_item_0", LayoutIds2.msg_detail_audio_item);
      layoutTagToId.put("layout/msg_detail_audio_send_item_0", LayoutIds2.msg_detail_audio_send_item);
      layoutTagToId.put("layout/msg_detail_common_tips_0", LayoutIds2.msg_detail_common_tips);
      layoutTagToId.put("layout/msg_detail_gift_receive_item_0", LayoutIds2.msg_detail_gift_receive_item);
      layoutTagToId.put("layout/msg_detail_gift_send_item_0", LayoutIds2.msg_detail_gift_send_item);
      layoutTagToId.put("layout/msg_detail_image_item_0", LayoutIds2.msg_detail_image_item);
      layoutTagToId.put("layout/msg_detail_mask_share_receive_item_0", LayoutIds2.msg_detail_mask_share_receive_item);
      layoutTagToId.put("layout/msg_detail_mask_share_send_item_0", LayoutIds2.msg_detail_mask_share_send_item);
      layoutTagToId.put("layout/msg_detail_middle_item_0", LayoutIds2.msg_detail_middle_item);
      layoutTagToId.put("layout/msg_detail_offical_item_0", LayoutIds2.msg_detail_offical_item);
      layoutTagToId.put("layout/msg_detail_share_receive_item_0", LayoutIds2.msg_detail_share_receive_item);
      layoutTagToId.put("layout/msg_detail_share_send_item_0", LayoutIds2.msg_detail_share_send_item);
      layoutTagToId.put("layout/msg_detail_text_receive_item_0", LayoutIds2.msg_detail_text_receive_item);
      layoutTagToId.put("layout/msg_detail_ugc_activity_share_card_0", LayoutIds2.msg_detail_ugc_activity_share_card);
      layoutTagToId.put("layout/official_account_msg_detail_fragment_0", LayoutIds2.official_account_msg_detail_fragment);
      layoutTagToId.put("layout/session_intimacy_item_0", LayoutIds2.session_intimacy_item);
      layoutTagToId.put("layout/session_list_fragment_0", LayoutIds2.session_list_fragment);
      layoutTagToId.put("layout/session_list_party_room_item_0", LayoutIds2.session_list_party_room_item);
      layoutTagToId.put("layout/session_list_single_item_0", LayoutIds2.session_list_single_item);
      layoutTagToId.put("layout/session_list_single_item2_0", LayoutIds2.session_list_single_item2);
      layoutTagToId.put("layout/translate_setting_dialog_0", LayoutIds2.translate_setting_dialog);
      layoutTagToId.put("layout/translate_setting_item_0", LayoutIds2.translate_setting_item);
      layoutTagToId.put("layout/vchat_feedback_dialog_0", LayoutIds2.vchat_feedback_dialog);
      layoutTagToId.put("layout/vchat_msg_gift_0", LayoutIds2.vchat_msg_gift);
      layoutTagToId.put("layout/vchat_msg_text_receive_0", LayoutIds2.vchat_msg_text_receive);
      layoutTagToId.put("layout/vchat_msg_text_send_0", LayoutIds2.vchat_msg_text_send);
      // Last of the 191 entries. The entry count here, the puts in layoutIdCodes and the switch
      // cases must all match, so that every tag resolves to an id and every id resolves back to a
      // binding.
      layoutTagToId.put("layout/vchat_official_msg_0", LayoutIds2.vchat_official_msg);
    }
  }

  /**
   * Names the binding variable ids for convertBrIdToString. Like LayoutTagMap, it is a nested
   * class, so its table is built on first use rather than when this mapper is loaded. Ids run
   * without gaps from 0 to 82, and after id 0 the names follow alphabetical order.
   */
  private static class BrNameTable {
    /**
     * SparseArray keeps its keys sorted and finds them by binary search. With 83 contiguous ids
     * from 0 to 82, the capacity hint equals the entry count.
     */
    static final SparseArray<String> brIdToName = new SparseArray<>(83);

    static {
      // Id 0 is _all, the name the androidx data-binding library uses for a change to every
      // property. It is the only name here that begins with an underscore.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "agreeIcon");
      brIdToName.put(2, "avatarFrameImageUrl");
      brIdToName.put(3, "avatarStr");
      brIdToName.put(4, "avatarUrl");
      brIdToName.put(5, "bgUrl");
      brIdToName.put(6, "blurry");
      brIdToName.put(7, "bottom");
      brIdToName.put(8, "btnTitle");
      brIdToName.put(9, "bubbleText");
      brIdToName.put(10, "canClick");
      brIdToName.put(11, "chatUpTemplate");
      brIdToName.put(12, "click");
      brIdToName.put(13, "clickListener");
      brIdToName.put(14, "clicker");
      brIdToName.put(15, "closeSkeleton");
      brIdToName.put(16, "config");
      brIdToName.put(17, "content");
      brIdToName.put(18, "creditContent");
      brIdToName.put(19, "data");
      brIdToName.put(20, "detailVM");
      brIdToName.put(21, "duration");
      brIdToName.put(22, "entryImgUrl");
      brIdToName.put(23, "ext");
      brIdToName.put(24, "external");
      brIdToName.put(25, "extraInfo");
      brIdToName.put(26, "fingerUri");
      brIdToName.put(27, "fingerUrl");
      brIdToName.put(28, "fingerVisible");
      brIdToName.put(29, "freeChatUpTimes");
      brIdToName.put(30, "gift");
      brIdToName.put(31, "giftShow");
      brIdToName.put(32, "guideTitle");
      brIdToName.put(33, "icon");
      brIdToName.put(34, "inputVM");
      brIdToName.put(35, "intimacySessionShow");
      brIdToName.put(36, "isAI");
      brIdToName.put(37, "isFemale");
      brIdToName.put(38, "isManager");
      brIdToName.put(39, "isVip");
      // item and itemClicker are separate ids, 40 and 41. A layout variable is found only under
      // its exact name.
      brIdToName.put(40, "item");
      brIdToName.put(41, "itemClicker");
      brIdToName.put(42, "last");
      brIdToName.put(43, "levelStr");
      brIdToName.put(44, "matchQA");
      brIdToName.put(45, "meta");
      brIdToName.put(46, "msg");
      brIdToName.put(47, "msgVm");
      brIdToName.put(48, "name");
      brIdToName.put(49, "pendentImgUrl");
      brIdToName.put(50, "permissionTips");
      brIdToName.put(51, "point");
      brIdToName.put(52, "profile");
      brIdToName.put(53, "progressVisible");
      brIdToName.put(54, "pushContent");
      brIdToName.put(55, "request");
      brIdToName.put(56, "resetClicker");
      brIdToName.put(57, "selected");
      brIdToName.put(58, "session");
      brIdToName.put(59, "showAvatar");
      brIdToName.put(60, "showAvatarUrl");
      brIdToName.put(61, "showConnect");
      brIdToName.put(62, "showContent");
      brIdToName.put(63, "showGuide");
      brIdToName.put(64, "showIntimacy");
      brIdToName.put(65, "showPush");
      brIdToName.put(66, "showText");
      brIdToName.put(67, "source");
      brIdToName.put(68, "targetAvatarUrl");
      brIdToName.put(69, "template");
      brIdToName.put(70, "text");
      brIdToName.put(71, "tips");
      brIdToName.put(72, "title");
      brIdToName.put(73, "type");
      brIdToName.put(74, "uiMeta");
      brIdToName.put(75, "uiState");
      brIdToName.put(76, "unreplyAvatar");
      brIdToName.put(77, "url");
      brIdToName.put(78, "user");
      brIdToName.put(79, "vchatVM");
      // viewmodel and vm are distinct ids, 80 and 82, as are the many other near-synonyms in this
      // table. convertBrIdToString returns exactly the name stored for each id.
      brIdToName.put(80, "viewmodel");
      brIdToName.put(81, "visility");
      // 82 is the highest id, so convertBrIdToString(83) and anything above it return null.
      brIdToName.put(82, "vm");
    }
  }
}
