/*
 * Maps this module's layout resources to their ViewDataBinding classes, so the data binding
 * framework can turn an inflated view into the right binding object. A layout resource id is first
 * translated through a sparse table into a dense internal id from 1 to 191. The single-view
 * getDataBinder then picks one of four helper methods by block of 50, and the helper checks the
 * root view's tag string before it calls the binding constructor. A second getDataBinder handles
 * the fourteen layouts whose bindings take an array of root views. Two nested tables, each filled
 * on first use, serve the reverse lookups: tag string to layout id, and binding variable id to
 * variable name.
 */
package com.netease.cloudmusic.live.demo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.ChatInputBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.TurnGameBindingImpl;
import unnamed.ItemFriendOnMicSendGiftBinding;
import unnamed.LoopViewPagerBinding;
import unnamed.NoticeBinding;
import unnamed.CardBinding;
import unnamed.LayoutPartyMicGroupBinding;
import unnamed.LayoutRoomBottomLineBinding;
import unnamed.FragmentLiveContainerBinding;
import unnamed.AdapterFlipperBinding;
import unnamed.PartyMicListBinding;
import unnamed.BubbleSnowBinding;
import unnamed.ViewPagerLayoutBinding;
import unnamed.RecyclerSwipeBinding;
import unnamed.FamilyTeamTopBarBinding;
import unnamed.BannerIndicatorBinding;
import unnamed.GameRewardBinding;
import unnamed.ArrowItemBinding;
import unnamed.BubbleIconBinding;
import unnamed.EmoticonPanelBinding;
import unnamed.TextBackgroundBinding;
import unnamed.LiveTabBinding;
import unnamed.PressableItemBinding;
import unnamed.RoomPlayerBindingImpl;
import unnamed.NoticeSwitcherBindingImpl;
import unnamed.GameCenterCardBindingImpl;
import unnamed.PictureBindingImpl;
import unnamed.LayoutPartyNormalMicItemBinding;
import unnamed.TaskPanelBinding;
import unnamed.SimpleDraweeBindingImpl;
import unnamed.DialogLiveroomCreateBinding;
import unnamed.PkGroundFightBinding;
import unnamed.LayoutMinigameRoomHolderBinding;
import unnamed.LayoutPartyNormalMicItemPrivacyBinding;
import unnamed.LayoutPkFightListBinding;
import unnamed.BottomBarBinding;
import unnamed.ActionButtonsBinding;
import unnamed.RoomCreatorBinding;
import unnamed.RoomItemBindingImpl;
import unnamed.MicSeatItemBinding;
import unnamed.AvatarCardBinding;
import unnamed.LiveTipBinding;
import unnamed.BottomBarBinding2;
import unnamed.ItemLiveRoomTvwallBinding;
import unnamed.AvatarContainerBinding;
import unnamed.TitleArrowBinding;
import unnamed.TitleActionBindingImpl;
import unnamed.PkEntranceBindingImpl;
import unnamed.GameCenterBindingImpl;
import unnamed.IconVisibilityBinding;
import unnamed.CoinBinding;
import unnamed.SingleTextViewBinding;
import unnamed.MinigamePendantBindingImpl;
import unnamed.SingleImageBindingImpl;
import unnamed.PrivacyRoomBinding;
import unnamed.LiveRoomModeBinding;
import unnamed.AvatarBackgroundBinding;
import unnamed.CoverImageBinding;
import unnamed.RoomMembersBinding;
import unnamed.ItemChatRoomCarGameBinding;
import unnamed.UserCardBinding;
import unnamed.LiveDemoBinding;
import unnamed.ContentBinding;
import unnamed.GiftWallBinding;
import unnamed.PkFightBinding;
import unnamed.CommonBackgroundBinding2;
import unnamed.PrivacyProfileBinding;
import unnamed.TopArrowContentBinding;
import unnamed.CommonSimpleDraweeBinding;
import unnamed.ApplyListBinding;
import unnamed.ItemChatRoomGetRewardsBinding;
import unnamed.ItemNewChatRoomCargameBinding;
import unnamed.DialogOnlineListBinding;
import unnamed.GiftTextBinding;
import unnamed.PkInfoBinding;
import unnamed.ContentTextBinding2;
import unnamed.UserProfileBinding2;
import unnamed.RoomsListBinding;
import unnamed.FriendRoomItemBinding;
import unnamed.RoomUserItemBinding;
import unnamed.GiftCaptionBinding;
import unnamed.BizPartyChatChildTextMsgHolderBinding;
import unnamed.RoomNoticeBinding;
import unnamed.RecyclerBinding2;
import unnamed.RefreshBinding;
import unnamed.FamilyNotifyBinding;
import unnamed.LiveLayoutDynamicBackgroundBinding;
import unnamed.FragmentEnterRoomGuideBinding;
import unnamed.ItemChatRoomRocketLaunchBinding;
import unnamed.ItemNewChatRoomGiftwallBinding;
import unnamed.ProfileItemBinding;
import unnamed.LiveCoverBinding;
import unnamed.PartyPkMicBinding;
import unnamed.RoomIconBinding;
import unnamed.AlphaVideoBinding;
import unnamed.FragmentPlayCenterBinding;
import unnamed.ItemChatRoomSystemBinding;
import unnamed.ItemNewChatRoomInviteBinding;
import unnamed.ChatMsgItemBinding;
import unnamed.PartyMicItemBinding;
import unnamed.LiveLayoutLevelEnterBinding;
import unnamed.FragmentFamilyListBinding;
import unnamed.RoomUserItemBinding2;
import unnamed.StickerViewBinding;
import unnamed.TitleCardBinding;
import unnamed.GiftRewardSlotBinding;
import unnamed.ProgressBinding;
import unnamed.AvatarToastBinding;
import unnamed.ClickListenerBinding;
import unnamed.RoomItemBinding;
import unnamed.PartyMicOnlineBinding;
import unnamed.LiveRoomBinding2;
import unnamed.UserProfileItemBinding;
import unnamed.ItemTextBinding;
import unnamed.CommonFlipperBinding;
import unnamed.RoomGiftSlotBinding;
import unnamed.StickerItemBinding;
import unnamed.LoopBannerBinding2;
import unnamed.NoticeBinding2;
import unnamed.PkStartBinding;
import unnamed.NicknameLayoutBinding;
import unnamed.LoopBannerBinding3;
import unnamed.DialogEditTextBinding;
import unnamed.MessageBubbleBinding2;
import unnamed.ChatTextViewBinding;
import unnamed.BizPartyItemMicCpFlipperHeartBinding;
import unnamed.RoomOffMicItemBinding;
import unnamed.LayoutFlyingCanvasBinding;
import unnamed.LayoutLiveRoomTopRightSmallIconBinding;
import unnamed.LayoutMicGiftBinding;
import unnamed.LayoutOnMicStatusBinding;
import unnamed.EjectControllBinding;
import unnamed.UrlImageBinding;
import unnamed.RoomControlBarBinding;
import unnamed.ItemChatroomSingleStickerBinding;
import unnamed.ItemNewChatRoomTurnWinningBinding;
import unnamed.RoomHeaderBinding;
import unnamed.MicCpFlipperBinding;
import unnamed.TvWallBinding;
import unnamed.StaticImageBinding;
import unnamed.FragmentRoomShareBinding;
import unnamed.ItemChatroomStickerEjectEndBinding;
import unnamed.ItemNormalChatBinding;
import unnamed.CpCottageInfoBinding;
import unnamed.ImageViewBinding;
import unnamed.RootLayoutBinding;
import unnamed.AvatarBinding4;
import unnamed.MicWaitItemBinding;
import unnamed.ContentArrowBinding;
import unnamed.ChatTitleBindingImpl;
import unnamed.CpCottageInfoBinding2;
import unnamed.FamilyChatBinding;
import unnamed.GameEntryBinding;
import unnamed.SimpleImageBinding2;
import unnamed.AvatarBinding5;
import unnamed.GameLobbyBinding;
import unnamed.RoomUserInfoBinding;
import unnamed.JoinMicGiftGuideBinding;
import unnamed.DraweeImageBinding;
import unnamed.GameWebBinding;
import unnamed.LiveSettingsBinding;
import unnamed.RoomMicBindingImpl;
import unnamed.FlipperBinding;
import unnamed.GameCenterItemBinding;
import unnamed.StrokeTextBinding;
import unnamed.PartyGameMicBinding;
import unnamed.LayoutStickerEjectBinding;
import unnamed.CpCottageBindingImpl;
import unnamed.GradientBackgroundBinding;
import unnamed.ClickableVisibilityBinding;
import unnamed.MicGameItemBinding;
import unnamed.MutablePendantBinding;
import unnamed.LayoutStickerRubbishBinding;
import unnamed.LayoutIds5;
import unnamed.ItemSimpleBindingImpl;
import unnamed.ConstraintRecyclerBinding;
import unnamed.ImageButtonBinding;
import unnamed.HeaderMenuBinding;
import unnamed.TextBackgroundBinding2;
import unnamed.StickerViewBinding2;
import unnamed.EmotionGuideBinding;
import unnamed.ChatGiftBinding;
import unnamed.ImageVisibilityBinding;
import unnamed.CardHeaderBinding;
import unnamed.FamilyTeamBottomBarBinding;
import unnamed.ItemFeatureAnnounceBinding;
import unnamed.ItemRoomShareBinding;
import unnamed.OffMicListBinding;
import unnamed.FamilyNotifyBinding2;
import unnamed.GameListBinding;
import unnamed.PartyMicPrivacyBinding;
import unnamed.RocketProgressBinding;

/**
 * Extends the androidx DataBinderMapper so it can sit beside the mappers that collectDependencies
 * returns. A null return from either getDataBinder means the layout is not one of this mapper's
 * 191, which lets the caller try another mapper. All lookup state lives in static fields filled by
 * class initializers, and instances hold no fields of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 191 with no gaps. Id 0 is never assigned, because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder relies on that 0 to
   * recognise layouts that belong to other mappers.
   */
  private static final int LAYOUT_BIZPARTYCHATCENTERBIGROCKETHOLDER = 1;

  /**
   * Ids follow the character order of the layout names, with underscore sorting before letters.
   * For example, biz_party_chat_child_gift_msg_holder (2) sorts before
   * biz_party_chat_child_text_msg_holder (3) because g comes before t.
   */
  private static final int LAYOUT_BIZPARTYCHATCHILDGIFTMSGHOLDER = 2;

  private static final int LAYOUT_BIZPARTYCHATCHILDTEXTMSGHOLDER = 3;

  /**
   * The tag checked for id 4 is layout/biz_party_chat_parent_reveive_holder_0, spelled exactly as
   * the resource name. The constant is only an internal label, and the tag string and the
   * LayoutIds5 field are what must agree.
   */
  private static final int LAYOUT_BIZPARTYCHATPARENTREVEIVEHOLDER = 4;

  private static final int LAYOUT_BIZPARTYCHATPARENTSENDHOLDER = 5;

  private static final int LAYOUT_BIZPARTYITEMCOMMONGETREWARDS = 6;

  private static final int LAYOUT_BIZPARTYITEMMICCPFLIPPERGIFT = 7;

  private static final int LAYOUT_BIZPARTYITEMMICCPFLIPPERHEART = 8;

  private static final int LAYOUT_BIZPARTYITEMMICCPFLIPPERROOM = 9;

  private static final int LAYOUT_BIZPARTYITEMUSERINFOALLINFO = 10;

  private static final int LAYOUT_BIZPARTYITEMUSERINFOCPPAIR = 11;

  private static final int LAYOUT_BIZPARTYLAYOUTJOINMICGIFTGUIDE = 12;

  private static final int LAYOUT_BIZPARTYLAYOUTPARTYNORMALMICFLIPPER = 13;

  private static final int LAYOUT_BIZPARTYLAYOUTUSERINFOCPCOTTAGE = 14;

  /**
   * With id 15, (15 - 1) / 50 = 0, so coin_plugin is handled by createBinding1To50 like every id
   * up to 50.
   */
  private static final int LAYOUT_COINPLUGIN = 15;

  private static final int LAYOUT_COMPONENTINVITEACTION = 16;

  private static final int LAYOUT_COMPONENTUSERSIGN = 17;

  private static final int LAYOUT_DIALOGLIVEROOMCREATE = 18;

  private static final int LAYOUT_DIALOGONLINELIST = 19;

  private static final int LAYOUT_DIALOGUSERDETAIL = 20;

  private static final int LAYOUT_FAMILYBOTTOMLOCKPLUGIN = 21;

  private static final int LAYOUT_FAMILYFRAGMENTROOMSETTING = 22;

  private static final int LAYOUT_FAMILYTEAMCANTSEEPLUGIN = 23;

  private static final int LAYOUT_FAMILYTEAMNORMALBOTTOM = 24;

  private static final int LAYOUT_FAMILYTEAMSETTINGDIALOG = 25;

  /**
   * familylist_top_right_plugin sorts after the family_team entries because underscore (0x5F)
   * comes before l (0x6C), which is why its id 26 follows 25 rather than preceding 21.
   */
  private static final int LAYOUT_FAMILYLISTTOPRIGHTPLUGIN = 26;

  private static final int LAYOUT_FRAGMENTENTERROOMGUIDE = 27;

  private static final int LAYOUT_FRAGMENTFAMILYLIST = 28;

  private static final int LAYOUT_FRAGMENTLIVECONTAINER = 29;

  private static final int LAYOUT_FRAGMENTLIVEROOM = 30;

  private static final int LAYOUT_FRAGMENTLIVETAB = 31;

  private static final int LAYOUT_FRAGMENTMICAUTOINVITE = 32;

  private static final int LAYOUT_FRAGMENTONPOSTYPE = 33;

  private static final int LAYOUT_FRAGMENTPARTYAPPLY = 34;

  private static final int LAYOUT_FRAGMENTPLAYCENTER = 35;

  private static final int LAYOUT_FRAGMENTROOMNAMESETTING = 36;

  private static final int LAYOUT_FRAGMENTROOMSETTING = 37;

  private static final int LAYOUT_FRAGMENTROOMSHARE = 38;

  private static final int LAYOUT_FRAGMENTSESSIONINPARTY = 39;

  private static final int LAYOUT_FRIENDROOMITEM = 40;

  private static final int LAYOUT_ITEMCHATROOMCARGAME = 41;

  private static final int LAYOUT_ITEMCHATROOMGETREWARDS = 42;

  private static final int LAYOUT_ITEMCHATROOMGIFT = 43;

  private static final int LAYOUT_ITEMCHATROOMROCKETLAUNCH = 44;

  private static final int LAYOUT_ITEMCHATROOMSYSTEM = 45;

  private static final int LAYOUT_ITEMCHATROOMTEXT = 46;

  /**
   * item_chat_room_turn_winning (47) and item_new_chat_room_turn_winning (63) are separate layouts
   * with separate ids, tags and binding classes. Changing one pairing leaves the other untouched.
   */
  private static final int LAYOUT_ITEMCHATROOMTURNWINNING = 47;

  private static final int LAYOUT_ITEMCHATROOMUSERINFO = 48;

  private static final int LAYOUT_ITEMCHATROOMSINGLESTICKER = 49;

  /**
   * Id 50 is the last id routed to createBinding1To50, since (50 - 1) / 50 = 0. Id 51 already
   * belongs to the next block.
   */
  private static final int LAYOUT_ITEMCHATROOMSTICKEREJECTEND = 50;

  /**
   * Id 51 starts the second block: (51 - 1) / 50 = 1 sends it to createBinding51To100.
   */
  private static final int LAYOUT_ITEMFAMILYCHATROOMSTICKER = 51;

  private static final int LAYOUT_ITEMFEATUREANNOUNCE = 52;

  private static final int LAYOUT_ITEMFRIENDONMICSENDGIFT = 53;

  private static final int LAYOUT_ITEMLIVECONTAINER = 54;

  private static final int LAYOUT_ITEMLIVEROOMTVWALL = 55;

  private static final int LAYOUT_ITEMNEWCHATROOMCARGAME = 56;

  private static final int LAYOUT_ITEMNEWCHATROOMGIFT = 57;

  private static final int LAYOUT_ITEMNEWCHATROOMGIFTWALL = 58;

  private static final int LAYOUT_ITEMNEWCHATROOMINVITE = 59;

  private static final int LAYOUT_ITEMNEWCHATROOMSTICKER = 60;

  private static final int LAYOUT_ITEMNEWCHATROOMSTICKEREJECTEND = 61;

  private static final int LAYOUT_ITEMNEWCHATROOMTEXT = 62;

  private static final int LAYOUT_ITEMNEWCHATROOMTURNWINNING = 63;

  private static final int LAYOUT_ITEMNORMALCHAT = 64;

  private static final int LAYOUT_ITEMROOMEMOTICON = 65;

  private static final int LAYOUT_ITEMROOMEMOTICONGUIDE = 66;

  private static final int LAYOUT_ITEMROOMSHARE = 67;

  private static final int LAYOUT_ITEMUSEROPERATE = 68;

  private static final int LAYOUT_LAYOUTANTISPAM = 69;

  private static final int LAYOUT_LAYOUTBACKGROUNDDYNAMICPLUGIN = 70;

  private static final int LAYOUT_LAYOUTBIGROCKETLOTTIE = 71;

  /**
   * Id 72 is one of the fourteen layouts that also appear in the View[] overload of getDataBinder.
   * The single-view path wraps its view in a one-element array, because this binding's constructor
   * takes an array of views.
   */
  private static final int LAYOUT_LAYOUTCOINWITHREMAINTASK = 72;

  private static final int LAYOUT_LAYOUTCPGIFTTOASTPARTY = 73;

  private static final int LAYOUT_LAYOUTDYNAMICGIFTTOAST = 74;

  /**
   * Id 75 is bound from a View[] in both paths. A single view reaches the constructor as a
   * one-element array, and an array from the caller is passed through as is.
   */
  private static final int LAYOUT_LAYOUTEJECTTIP = 75;

  private static final int LAYOUT_LAYOUTFAMILYMYSTERYBOX = 76;

  private static final int LAYOUT_LAYOUTFAMILYNOTICEVIEW = 77;

  private static final int LAYOUT_LAYOUTFAMILYNOTIFY = 78;

  /**
   * Id 79 takes the array constructor form, so it has a case in createBinding51To100 and another
   * in the View[] overload. Both cases test the same tag string.
   */
  private static final int LAYOUT_LAYOUTFAMILYNOTIFYCONTAINER = 79;

  /**
   * Id 80 is in the array-constructor group as well. If its tag string changes, both of its cases
   * must change together or one path will start throwing IllegalArgumentException.
   */
  private static final int LAYOUT_LAYOUTFAMILYTEAMHEADER = 80;

  /**
   * Id 81, like ids 79, 80 and 82 next to it, is constructed from an array of views in both
   * getDataBinder overloads.
   */
  private static final int LAYOUT_LAYOUTFAMILYTEAMMIC = 81;

  /**
   * Id 82 is the last of four consecutive ids (79 to 82) handled by the View[] overload.
   */
  private static final int LAYOUT_LAYOUTFIXEDNOTICE = 82;

  private static final int LAYOUT_LAYOUTFLYINGCANVAS = 83;

  private static final int LAYOUT_LAYOUTFRAGMENTFAMILYTEAM = 84;

  private static final int LAYOUT_LAYOUTFRGMENTMINIGAMELIST = 85;

  private static final int LAYOUT_LAYOUTGAMECENTERBUBBLE = 86;

  /**
   * Id 87 is bound through the array constructor. Its single-view case wraps the view, and its
   * View[] case passes the caller's array.
   */
  private static final int LAYOUT_LAYOUTGAMEENTRY = 87;

  private static final int LAYOUT_LAYOUTGAMELISTFLOATINGSCREEN = 88;

  /**
   * Id 89 belongs to the array-constructor group and appears twice in this class, once per
   * getDataBinder overload.
   */
  private static final int LAYOUT_LAYOUTGIFTGUIDE = 89;

  private static final int LAYOUT_LAYOUTGIFTWALLNEST = 90;

  private static final int LAYOUT_LAYOUTHATKINGDYNAMIC = 91;

  private static final int LAYOUT_LAYOUTHOTTESTROOMITEM = 92;

  private static final int LAYOUT_LAYOUTITEMMINIGAME = 93;

  private static final int LAYOUT_LAYOUTITEMMINIGAMEMORE = 94;

  private static final int LAYOUT_LAYOUTITEMMINIGAMEHOTTEST = 95;

  private static final int LAYOUT_LAYOUTITEMPICTUREGAMEENTRY = 96;

  private static final int LAYOUT_LAYOUTITEMPKFIGHT = 97;

  private static final int LAYOUT_LAYOUTITEMTEAMMESSAGECOMMONSTYLE = 98;

  private static final int LAYOUT_LAYOUTKEYBOARD = 99;

  /**
   * Id 100 is the last id routed to createBinding51To100, because (100 - 1) / 50 = 1, while (101 -
   * 1) / 50 = 2.
   */
  private static final int LAYOUT_LAYOUTLIVEROOMBANNER = 100;

  /**
   * Id 101 opens the third block, since (101 - 1) / 50 = 2. It is also one of the fourteen ids
   * whose binding takes an array of views.
   */
  private static final int LAYOUT_LAYOUTLIVEROOMTOPRIGHTSMALLICON = 101;

  private static final int LAYOUT_LAYOUTLIVEROOMTVWALL = 102;

  private static final int LAYOUT_LAYOUTLIVEROOMTVWALLNOTICE = 103;

  private static final int LAYOUT_LAYOUTLIVEROOMGAMEENTRY = 104;

  private static final int LAYOUT_LAYOUTMICGIFT = 105;

  private static final int LAYOUT_LAYOUTMICHITKING = 106;

  private static final int LAYOUT_LAYOUTMICITEMAVATAR = 107;

  private static final int LAYOUT_LAYOUTMICPETS = 108;

  private static final int LAYOUT_LAYOUTMICSTICKER = 109;

  private static final int LAYOUT_LAYOUTMICSTICKERCOUNT = 110;

  private static final int LAYOUT_LAYOUTMICUSERNEWICON = 111;

  private static final int LAYOUT_LAYOUTMICUSERVIPICON = 112;

  private static final int LAYOUT_LAYOUTMICVOLUME = 113;

  private static final int LAYOUT_LAYOUTMINIGAMEGETREWARDENTRY = 114;

  private static final int LAYOUT_LAYOUTMINIGAMEPENDANTITEM = 115;

  private static final int LAYOUT_LAYOUTMINIGAMEROOMHOLDER = 116;

  private static final int LAYOUT_LAYOUTNEWMINIGAMEGETREWARDENTRY = 117;

  private static final int LAYOUT_LAYOUTNOTICEPLUGIN = 118;

  private static final int LAYOUT_LAYOUTONMICSTATUS = 119;

  private static final int LAYOUT_LAYOUTPARTYAPPLY = 120;

  private static final int LAYOUT_LAYOUTPARTYFLOATING = 121;

  private static final int LAYOUT_LAYOUTPARTYGAMEMICCENTERWEB = 122;

  private static final int LAYOUT_LAYOUTPARTYGAMEMICGROUP = 123;

  private static final int LAYOUT_LAYOUTPARTYGAMEMICITEM = 124;

  private static final int LAYOUT_LAYOUTPARTYGAMEMICONLINENUMITEM = 125;

  private static final int LAYOUT_LAYOUTPARTYLEVELUP = 126;

  private static final int LAYOUT_LAYOUTPARTYMICGROUNDPRIVACY = 127;

  private static final int LAYOUT_LAYOUTPARTYMICGROUP = 128;

  private static final int LAYOUT_LAYOUTPARTYMICGROUPV2 = 129;

  private static final int LAYOUT_LAYOUTPARTYMICTIP = 130;

  private static final int LAYOUT_LAYOUTPARTYNORMALMICITEM = 131;

  private static final int LAYOUT_LAYOUTPARTYNORMALMICITEMPRIVACY = 132;

  private static final int LAYOUT_LAYOUTPARTYNORMALMICITEMV2 = 133;

  private static final int LAYOUT_LAYOUTPARTYPKENTRANCEBUBBLE = 134;

  private static final int LAYOUT_LAYOUTPARTYPKFIGHTANIM = 135;

  private static final int LAYOUT_LAYOUTPARTYPKFIGHTREWARDANIM = 136;

  private static final int LAYOUT_LAYOUTPARTYPKGROUNDGROUP = 137;

  private static final int LAYOUT_LAYOUTPARTYPKINFO = 138;

  private static final int LAYOUT_LAYOUTPARTYPKMICGROUND = 139;

  private static final int LAYOUT_LAYOUTPARTYPKMICGROUNDGROUP = 140;

  private static final int LAYOUT_LAYOUTPARTYPKMICITEM = 141;

  private static final int LAYOUT_LAYOUTPARTYPKMICONLINENUMITEM = 142;

  private static final int LAYOUT_LAYOUTPARTYPKSTART = 143;

  private static final int LAYOUT_LAYOUTPARTYSTICKER = 144;

  private static final int LAYOUT_LAYOUTPENDANTBUBBLE = 145;

  private static final int LAYOUT_LAYOUTPENDANTGAMELOBBYPLUGIN = 146;

  private static final int LAYOUT_LAYOUTPETSENTRYBUBBLE = 147;

  private static final int LAYOUT_LAYOUTPETSPENDENTENTRY = 148;

  private static final int LAYOUT_LAYOUTPKFIGHTLIST = 149;

  /**
   * Id 150 is the last one handled by createBinding101To150: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_LAYOUTPKHELPERBUBBLE = 150;

  /**
   * Id 151 opens the fourth block: (151 - 1) / 50 = 3 routes it to createBinding151To191.
   */
  private static final int LAYOUT_LAYOUTPLAYCENTERITEM = 151;

  private static final int LAYOUT_LAYOUTPRIVACYINVITEBUBBLE = 152;

  private static final int LAYOUT_LAYOUTREMAINTASKPLUGIN = 153;

  private static final int LAYOUT_LAYOUTROCKETITEM = 154;

  private static final int LAYOUT_LAYOUTROOMBOTTOMLINE = 155;

  private static final int LAYOUT_LAYOUTROOMEMOTICONGUIDE = 156;

  private static final int LAYOUT_LAYOUTROOMEMOTICONPANEL = 157;

  private static final int LAYOUT_LAYOUTROOMEXTRA = 158;

  private static final int LAYOUT_LAYOUTROOMGUIDE = 159;

  private static final int LAYOUT_LAYOUTROOMGUIDETIP = 160;

  private static final int LAYOUT_LAYOUTROOMICONITEM = 161;

  /**
   * Id 162 is constructed from an array of views, so the View[] overload has a case for it beside
   * the one in createBinding151To191.
   */
  private static final int LAYOUT_LAYOUTROOMPRIVACYHEADER = 162;

  private static final int LAYOUT_LAYOUTROOMTASKGUIDE = 163;

  private static final int LAYOUT_LAYOUTROOMTOFAMILY = 164;

  private static final int LAYOUT_LAYOUTRTCFAIL = 165;

  private static final int LAYOUT_LAYOUTRTCRECONNECTING = 166;

  private static final int LAYOUT_LAYOUTSTICKERDEBUG = 167;

  /**
   * Id 168 is in the array-constructor group. Its single-view case builds a one-element array
   * before calling the constructor.
   */
  private static final int LAYOUT_LAYOUTSTICKEREJECT = 168;

  /**
   * Id 169 is bound through the array constructor in both getDataBinder overloads and shares its
   * tag test with each.
   */
  private static final int LAYOUT_LAYOUTSTICKERRUBBISH = 169;

  private static final int LAYOUT_LAYOUTTURNGAME = 170;

  private static final int LAYOUT_LIVEFAMILYITEM = 171;

  private static final int LAYOUT_LIVEFAMILYMEMBERITEM = 172;

  private static final int LAYOUT_LIVEFRIENDSROOM = 173;

  private static final int LAYOUT_LIVELAYOUTDYNAMICBACKGROUND = 174;

  private static final int LAYOUT_LIVELAYOUTDYNAMICFOREGROUND = 175;

  private static final int LAYOUT_LIVELAYOUTLEVELENTER = 176;

  private static final int LAYOUT_LIVELAYOUTLIVEINFO = 177;

  private static final int LAYOUT_LIVELAYOUTNORMALENTER = 178;

  private static final int LAYOUT_LIVELAYOUTROOMLOADING = 179;

  /**
   * Id 180 uses the array constructor form, so a change to its tag string has to be made in two
   * switch cases.
   */
  private static final int LAYOUT_LIVEMERGENORMALBOTTOM = 180;

  private static final int LAYOUT_LIVEROOMBANNERITEM = 181;

  private static final int LAYOUT_LIVEROOMITEM = 182;

  private static final int LAYOUT_LIVEROOMBOTTOMCENTERPLUGIN = 183;

  private static final int LAYOUT_LIVEROOMTOPRIGHTPLUGIN = 184;

  /**
   * Id 185 is the last array-constructor layout in id order. The fourteen such ids are 72, 75, 79,
   * 80, 81, 82, 87, 89, 101, 162, 168, 169, 180 and 185.
   */
  private static final int LAYOUT_MERGENORMALHEADER = 185;

  private static final int LAYOUT_ONLINELISTITEM = 186;

  private static final int LAYOUT_PARTYLAYOUTROOMREWARDSLOT = 187;

  private static final int LAYOUT_PARTYLAYOUTROOMSLOT = 188;

  private static final int LAYOUT_ROOMNOTICE = 189;

  private static final int LAYOUT_ROOMOFFMICITEM = 190;

  /**
   * Id 191 is the highest internal id. (191 - 1) / 50 = 3, so getDataBinder never computes a block
   * number above 3.
   */
  private static final int LAYOUT_ROOMONLINELISTPLUGIN = 191;

  /**
   * Keys are LayoutIds5 resource ids and values are the internal ids declared above. The initial
   * capacity of 191 equals the number of puts in the static block, so the backing arrays need not
   * grow. The table is written only during class initialisation and is then read by both
   * getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(191);

  static {
    // Each put pairs one LayoutIds5 resource id with its internal id, in increasing order from 1.
    // A layout left out here is never bound by this mapper, because its lookup yields 0 and
    // getDataBinder returns null. If two resource ids were equal, the later put would overwrite
    // the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.biz_party_chat_center_big_rocket_holder, LAYOUT_BIZPARTYCHATCENTERBIGROCKETHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.biz_party_chat_child_gift_msg_holder, LAYOUT_BIZPARTYCHATCHILDGIFTMSGHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.biz_party_chat_child_text_msg_holder, LAYOUT_BIZPARTYCHATCHILDTEXTMSGHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.biz_party_chat_parent_reveive_holder, LAYOUT_BIZPARTYCHATPARENTREVEIVEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.biz_party_chat_parent_send_holder, LAYOUT_BIZPARTYCHATPARENTSENDHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.biz_party_item_common_get_rewards, LAYOUT_BIZPARTYITEMCOMMONGETREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.biz_party_item_mic_cp_flipper_gift, LAYOUT_BIZPARTYITEMMICCPFLIPPERGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.biz_party_item_mic_cp_flipper_heart, LAYOUT_BIZPARTYITEMMICCPFLIPPERHEART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.biz_party_item_mic_cp_flipper_room, LAYOUT_BIZPARTYITEMMICCPFLIPPERROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.biz_party_item_user_info_all_info, LAYOUT_BIZPARTYITEMUSERINFOALLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.biz_party_item_user_info_cp_pair, LAYOUT_BIZPARTYITEMUSERINFOCPPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.biz_party_layout_join_mic_gift_guide, LAYOUT_BIZPARTYLAYOUTJOINMICGIFTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.biz_party_layout_party_normal_mic_flipper, LAYOUT_BIZPARTYLAYOUTPARTYNORMALMICFLIPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.biz_party_layout_user_info_cp_cottage, LAYOUT_BIZPARTYLAYOUTUSERINFOCPCOTTAGE);
    // The keys are resource ids, not internal ids, so SparseIntArray keeps them sorted by resource
    // value, whatever order the puts are made in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.coin_plugin, LAYOUT_COINPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.component_invite_action, LAYOUT_COMPONENTINVITEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.component_user_sign, LAYOUT_COMPONENTUSERSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.dialog_liveroom_create, LAYOUT_DIALOGLIVEROOMCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.dialog_online_list, LAYOUT_DIALOGONLINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.dialog_user_detail, LAYOUT_DIALOGUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.family_bottom_lock_plugin, LAYOUT_FAMILYBOTTOMLOCKPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.family_fragment_room_setting, LAYOUT_FAMILYFRAGMENTROOMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.family_team_cantsee_plugin, LAYOUT_FAMILYTEAMCANTSEEPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.family_team_normal_bottom, LAYOUT_FAMILYTEAMNORMALBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.family_team_setting_dialog, LAYOUT_FAMILYTEAMSETTINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.familylist_top_right_plugin, LAYOUT_FAMILYLISTTOPRIGHTPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.fragment_enter_room_guide, LAYOUT_FRAGMENTENTERROOMGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.fragment_family_list, LAYOUT_FRAGMENTFAMILYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.fragment_live_container, LAYOUT_FRAGMENTLIVECONTAINER);
    // fragment_live_room maps to 30. A view inflated from it reaches createBinding1To50 and is
    // bound by RecyclerSwipeBinding only if its tag reads layout/fragment_live_room_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.fragment_live_room, LAYOUT_FRAGMENTLIVEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.fragment_live_tab, LAYOUT_FRAGMENTLIVETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.fragment_mic_auto_invite, LAYOUT_FRAGMENTMICAUTOINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.fragment_onpostype, LAYOUT_FRAGMENTONPOSTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.fragment_party_apply, LAYOUT_FRAGMENTPARTYAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.fragment_play_center, LAYOUT_FRAGMENTPLAYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.fragment_room_name_setting, LAYOUT_FRAGMENTROOMNAMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.fragment_room_setting, LAYOUT_FRAGMENTROOMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.fragment_room_share, LAYOUT_FRAGMENTROOMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.fragment_session_inparty, LAYOUT_FRAGMENTSESSIONINPARTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.friend_room_item, LAYOUT_FRIENDROOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_chat_room_car_game, LAYOUT_ITEMCHATROOMCARGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_chat_room_get_rewards, LAYOUT_ITEMCHATROOMGETREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_chat_room_gift, LAYOUT_ITEMCHATROOMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_chat_room_rocket_launch, LAYOUT_ITEMCHATROOMROCKETLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_chat_room_system, LAYOUT_ITEMCHATROOMSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_chat_room_text, LAYOUT_ITEMCHATROOMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_chat_room_turn_winning, LAYOUT_ITEMCHATROOMTURNWINNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_chat_room_user_info, LAYOUT_ITEMCHATROOMUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_chatroom_single_sticker, LAYOUT_ITEMCHATROOMSINGLESTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_chatroom_sticker_eject_end, LAYOUT_ITEMCHATROOMSTICKEREJECTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_family_chat_room_sticker, LAYOUT_ITEMFAMILYCHATROOMSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_feature_announce, LAYOUT_ITEMFEATUREANNOUNCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_friend_on_mic_send_gift, LAYOUT_ITEMFRIENDONMICSENDGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_live_container, LAYOUT_ITEMLIVECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_live_room_tvwall, LAYOUT_ITEMLIVEROOMTVWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_new_chat_room_cargame, LAYOUT_ITEMNEWCHATROOMCARGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_new_chat_room_gift, LAYOUT_ITEMNEWCHATROOMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_new_chat_room_giftwall, LAYOUT_ITEMNEWCHATROOMGIFTWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_new_chat_room_invite, LAYOUT_ITEMNEWCHATROOMINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_new_chat_room_sticker, LAYOUT_ITEMNEWCHATROOMSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_new_chat_room_sticker_eject_end, LAYOUT_ITEMNEWCHATROOMSTICKEREJECTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_new_chat_room_text, LAYOUT_ITEMNEWCHATROOMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_new_chat_room_turn_winning, LAYOUT_ITEMNEWCHATROOMTURNWINNING);
    // From this put on, the ids stay in the 51 to 100 block until layout_live_room_banner at 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_normal_chat, LAYOUT_ITEMNORMALCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_room_emoticon, LAYOUT_ITEMROOMEMOTICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_room_emoticon_guide, LAYOUT_ITEMROOMEMOTICONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_room_share, LAYOUT_ITEMROOMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.item_user_operate, LAYOUT_ITEMUSEROPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_antispam, LAYOUT_LAYOUTANTISPAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_background_dynamic_plugin, LAYOUT_LAYOUTBACKGROUNDDYNAMICPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_big_rocket_lottie, LAYOUT_LAYOUTBIGROCKETLOTTIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_coin_with_remain_task, LAYOUT_LAYOUTCOINWITHREMAINTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_cp_gift_toast_party, LAYOUT_LAYOUTCPGIFTTOASTPARTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_dynamic_gift_toast, LAYOUT_LAYOUTDYNAMICGIFTTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_eject_tip, LAYOUT_LAYOUTEJECTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_family_mystery_box, LAYOUT_LAYOUTFAMILYMYSTERYBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_family_notice_view, LAYOUT_LAYOUTFAMILYNOTICEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_family_notify, LAYOUT_LAYOUTFAMILYNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_family_notify_container, LAYOUT_LAYOUTFAMILYNOTIFYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_family_team_header, LAYOUT_LAYOUTFAMILYTEAMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_family_team_mic, LAYOUT_LAYOUTFAMILYTEAMMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_fixed_notice, LAYOUT_LAYOUTFIXEDNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_flying_canvas, LAYOUT_LAYOUTFLYINGCANVAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_fragment_family_team, LAYOUT_LAYOUTFRAGMENTFAMILYTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_frgment_mini_game_list, LAYOUT_LAYOUTFRGMENTMINIGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_game_center_bubble, LAYOUT_LAYOUTGAMECENTERBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_game_entry, LAYOUT_LAYOUTGAMEENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_game_list_floating_screen, LAYOUT_LAYOUTGAMELISTFLOATINGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_gift_guide, LAYOUT_LAYOUTGIFTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_gift_wall_nest, LAYOUT_LAYOUTGIFTWALLNEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_hatking_dynamic, LAYOUT_LAYOUTHATKINGDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_hottest_room_item, LAYOUT_LAYOUTHOTTESTROOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_item_mini_game, LAYOUT_LAYOUTITEMMINIGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_item_mini_game_more, LAYOUT_LAYOUTITEMMINIGAMEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_item_minigame_hottest, LAYOUT_LAYOUTITEMMINIGAMEHOTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_item_picture_game_entry, LAYOUT_LAYOUTITEMPICTUREGAMEENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_item_pk_fight, LAYOUT_LAYOUTITEMPKFIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_item_team_message_common_style, LAYOUT_LAYOUTITEMTEAMMESSAGECOMMONSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_keyboard, LAYOUT_LAYOUTKEYBOARD);
    // layout_live_room_banner gets 100, the last id of the second block. The next put, at 101,
    // starts the third.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_live_room_banner, LAYOUT_LAYOUTLIVEROOMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_live_room_top_right_small_icon, LAYOUT_LAYOUTLIVEROOMTOPRIGHTSMALLICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_live_room_tvwall, LAYOUT_LAYOUTLIVEROOMTVWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_live_room_tvwall_notice, LAYOUT_LAYOUTLIVEROOMTVWALLNOTICE);
    // layout_liveroom_game_entry (104) follows layout_live_room_tvwall_notice (103), because
    // layout_live_ sorts before layout_liver.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_liveroom_game_entry, LAYOUT_LAYOUTLIVEROOMGAMEENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_mic_gift, LAYOUT_LAYOUTMICGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_mic_hitking, LAYOUT_LAYOUTMICHITKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_mic_item_avatar, LAYOUT_LAYOUTMICITEMAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_mic_pets, LAYOUT_LAYOUTMICPETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_mic_sticker, LAYOUT_LAYOUTMICSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_mic_sticker_count, LAYOUT_LAYOUTMICSTICKERCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_mic_user_new_icon, LAYOUT_LAYOUTMICUSERNEWICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_mic_user_vip_icon, LAYOUT_LAYOUTMICUSERVIPICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_mic_volume, LAYOUT_LAYOUTMICVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_mini_game_getreward_entry, LAYOUT_LAYOUTMINIGAMEGETREWARDENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_mini_game_pendant_item, LAYOUT_LAYOUTMINIGAMEPENDANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_minigame_room_holder, LAYOUT_LAYOUTMINIGAMEROOMHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_new_mini_game_getreward_entry, LAYOUT_LAYOUTNEWMINIGAMEGETREWARDENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_notice_plugin, LAYOUT_LAYOUTNOTICEPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_on_mic_status, LAYOUT_LAYOUTONMICSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_apply, LAYOUT_LAYOUTPARTYAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_floating, LAYOUT_LAYOUTPARTYFLOATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_game_mic_center_web, LAYOUT_LAYOUTPARTYGAMEMICCENTERWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_game_mic_group, LAYOUT_LAYOUTPARTYGAMEMICGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_game_mic_item, LAYOUT_LAYOUTPARTYGAMEMICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_game_mic_online_num_item, LAYOUT_LAYOUTPARTYGAMEMICONLINENUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_level_up, LAYOUT_LAYOUTPARTYLEVELUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_mic_ground_privacy, LAYOUT_LAYOUTPARTYMICGROUNDPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_mic_group, LAYOUT_LAYOUTPARTYMICGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_mic_group_v2, LAYOUT_LAYOUTPARTYMICGROUPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_mic_tip, LAYOUT_LAYOUTPARTYMICTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_normal_mic_item, LAYOUT_LAYOUTPARTYNORMALMICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_normal_mic_item_privacy, LAYOUT_LAYOUTPARTYNORMALMICITEMPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_normal_mic_item_v2, LAYOUT_LAYOUTPARTYNORMALMICITEMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_pk_entrance_bubble, LAYOUT_LAYOUTPARTYPKENTRANCEBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_pk_fight_anim, LAYOUT_LAYOUTPARTYPKFIGHTANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_pk_fight_reward_anim, LAYOUT_LAYOUTPARTYPKFIGHTREWARDANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_pk_ground_group, LAYOUT_LAYOUTPARTYPKGROUNDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_pk_info, LAYOUT_LAYOUTPARTYPKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_pk_mic_ground, LAYOUT_LAYOUTPARTYPKMICGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_pk_mic_ground_group, LAYOUT_LAYOUTPARTYPKMICGROUNDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_pk_mic_item, LAYOUT_LAYOUTPARTYPKMICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_pk_mic_online_num_item, LAYOUT_LAYOUTPARTYPKMICONLINENUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_pk_start, LAYOUT_LAYOUTPARTYPKSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_party_sticker, LAYOUT_LAYOUTPARTYSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_pendant_bubble, LAYOUT_LAYOUTPENDANTBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_pendant_game_lobby_plugin, LAYOUT_LAYOUTPENDANTGAMELOBBYPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_pets_entry_bubble, LAYOUT_LAYOUTPETSENTRYBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_pets_pendent_entry, LAYOUT_LAYOUTPETSPENDENTENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_pk_fight_list, LAYOUT_LAYOUTPKFIGHTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_pkhelper_bubble, LAYOUT_LAYOUTPKHELPERBUBBLE);
    // layout_play_center_item gets 151, the first id of the fourth block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_play_center_item, LAYOUT_LAYOUTPLAYCENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_privacy_invite_bubble, LAYOUT_LAYOUTPRIVACYINVITEBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_remain_task_plugin, LAYOUT_LAYOUTREMAINTASKPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_rocket_item, LAYOUT_LAYOUTROCKETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_room_bottom_line, LAYOUT_LAYOUTROOMBOTTOMLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_room_emoticon_guide, LAYOUT_LAYOUTROOMEMOTICONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_room_emoticon_panel, LAYOUT_LAYOUTROOMEMOTICONPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_room_extra, LAYOUT_LAYOUTROOMEXTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_room_guide, LAYOUT_LAYOUTROOMGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_room_guide_tip, LAYOUT_LAYOUTROOMGUIDETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_room_icon_item, LAYOUT_LAYOUTROOMICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_room_privacy_header, LAYOUT_LAYOUTROOMPRIVACYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_room_task_guide, LAYOUT_LAYOUTROOMTASKGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_room_to_family, LAYOUT_LAYOUTROOMTOFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_rtc_fail, LAYOUT_LAYOUTRTCFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_rtc_reconnecting, LAYOUT_LAYOUTRTCRECONNECTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_sticker_debug, LAYOUT_LAYOUTSTICKERDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_sticker_eject, LAYOUT_LAYOUTSTICKEREJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_sticker_rubbish, LAYOUT_LAYOUTSTICKERRUBBISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.layout_turn_game, LAYOUT_LAYOUTTURNGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.live_family_item, LAYOUT_LIVEFAMILYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.live_family_member_item, LAYOUT_LIVEFAMILYMEMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.live_friends_room, LAYOUT_LIVEFRIENDSROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.live_layout_dynamic_background, LAYOUT_LIVELAYOUTDYNAMICBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.live_layout_dynamic_foreground, LAYOUT_LIVELAYOUTDYNAMICFOREGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.live_layout_level_enter, LAYOUT_LIVELAYOUTLEVELENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.live_layout_live_info, LAYOUT_LIVELAYOUTLIVEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.live_layout_normal_enter, LAYOUT_LIVELAYOUTNORMALENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.live_layout_room_loading, LAYOUT_LIVELAYOUTROOMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.live_merge_normal_bottom, LAYOUT_LIVEMERGENORMALBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.live_room_banner_item, LAYOUT_LIVEROOMBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.live_room_item, LAYOUT_LIVEROOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.liveroom_bottom_center_plugin, LAYOUT_LIVEROOMBOTTOMCENTERPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.liveroom_top_right_plugin, LAYOUT_LIVEROOMTOPRIGHTPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.merge_normal_header, LAYOUT_MERGENORMALHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.online_list_item, LAYOUT_ONLINELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.party_layout_room_reward_slot, LAYOUT_PARTYLAYOUTROOMREWARDSLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.party_layout_room_slot, LAYOUT_PARTYLAYOUTROOMSLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.room_notice, LAYOUT_ROOMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.room_off_mic_item, LAYOUT_ROOMOFFMICITEM);
    // room_online_list_plugin completes the 191 entries that the initial capacity was sized for.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds5.room_online_list_plugin, LAYOUT_ROOMONLINELISTPLUGIN);
  }

  /**
   * Handles internal ids 1 to 50. Each case compares the view's tag with the one string expected
   * for that layout and, on a match, constructs the binding from the component and the view. A
   * different tag throws IllegalArgumentException quoting the received value, so a view inflated
   * from another layout is not bound to the wrong class. An id without a case here yields null,
   * although getDataBinder routes only ids from 1 to 50 to this method.
   */
  private final ViewDataBinding createBinding1To50(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Id 1: (1 - 1) / 50 = 0 routes here. The test calls equals on the constant string, so a tag
      // that is not a String fails the match and reaches the throw instead of causing a cast
      // error.
      case  LAYOUT_BIZPARTYCHATCENTERBIGROCKETHOLDER: {
        if ("layout/biz_party_chat_center_big_rocket_holder_0".equals(tag)) {
          return new LiveDemoBinding(component, view);
        }
        // The message names the layout and appends the received tag through string concatenation,
        // which uses the tag's toString. Each case either returns or throws, so no case falls
        // through into the next.
        throw new IllegalArgumentException("The tag for biz_party_chat_center_big_rocket_holder is invalid. Received: " + tag);
      }
      // Id 2 is bound by GiftTextBinding. Here and in most cases the class name does not spell out
      // the layout name, so the case label and the tag string, not the class name, identify the
      // layout.
      case  LAYOUT_BIZPARTYCHATCHILDGIFTMSGHOLDER: {
        if ("layout/biz_party_chat_child_gift_msg_holder_0".equals(tag)) {
          return new GiftTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_party_chat_child_gift_msg_holder is invalid. Received: " + tag);
      }
      // For id 3 the binding class name does follow the layout name. The tag must still be exactly
      // layout/biz_party_chat_child_text_msg_holder_0.
      case  LAYOUT_BIZPARTYCHATCHILDTEXTMSGHOLDER: {
        if ("layout/biz_party_chat_child_text_msg_holder_0".equals(tag)) {
          return new BizPartyChatChildTextMsgHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_party_chat_child_text_msg_holder is invalid. Received: " + tag);
      }
      // Id 4 is bound by ProfileItemBinding. Its tag keeps the reveive spelling of the resource
      // name, so a tag spelled any other way throws.
      case  LAYOUT_BIZPARTYCHATPARENTREVEIVEHOLDER: {
        if ("layout/biz_party_chat_parent_reveive_holder_0".equals(tag)) {
          return new ProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_party_chat_parent_reveive_holder is invalid. Received: " + tag);
      }
      // Id 5: a view whose tag belongs to id 4, the receive holder, would be rejected here,
      // because the two tags differ in their parent_ part.
      case  LAYOUT_BIZPARTYCHATPARENTSENDHOLDER: {
        if ("layout/biz_party_chat_parent_send_holder_0".equals(tag)) {
          return new ChatMsgItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_party_chat_parent_send_holder is invalid. Received: " + tag);
      }
      // Id 6 is bound by TitleCardBinding when the tag is
      // layout/biz_party_item_common_get_rewards_0.
      case  LAYOUT_BIZPARTYITEMCOMMONGETREWARDS: {
        if ("layout/biz_party_item_common_get_rewards_0".equals(tag)) {
          return new TitleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_party_item_common_get_rewards is invalid. Received: " + tag);
      }
      // Ids 7, 8 and 9 are the three mic cp flipper layouts. Each has its own tag and binding
      // class, so none can be bound by another's case.
      case  LAYOUT_BIZPARTYITEMMICCPFLIPPERGIFT: {
        if ("layout/biz_party_item_mic_cp_flipper_gift_0".equals(tag)) {
          return new CommonFlipperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_party_item_mic_cp_flipper_gift is invalid. Received: " + tag);
      }
      // Id 8 is constructed with the single-view form. Only the fourteen array-form ids listed at
      // the constants wrap the view in an array.
      case  LAYOUT_BIZPARTYITEMMICCPFLIPPERHEART: {
        if ("layout/biz_party_item_mic_cp_flipper_heart_0".equals(tag)) {
          return new BizPartyItemMicCpFlipperHeartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_party_item_mic_cp_flipper_heart is invalid. Received: " + tag);
      }
      // Id 9 is bound by MicCpFlipperBinding when the tag ends in flipper_room_0. The gift and
      // heart tags of ids 7 and 8 throw here.
      case  LAYOUT_BIZPARTYITEMMICCPFLIPPERROOM: {
        if ("layout/biz_party_item_mic_cp_flipper_room_0".equals(tag)) {
          return new MicCpFlipperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_party_item_mic_cp_flipper_room is invalid. Received: " + tag);
      }
      // Id 10 is bound by CpCottageInfoBinding, and id 11 next to it by CpCottageInfoBinding2. The
      // pairing of tag and class is fixed only by these cases.
      case  LAYOUT_BIZPARTYITEMUSERINFOALLINFO: {
        if ("layout/biz_party_item_user_info_all_info_0".equals(tag)) {
          return new CpCottageInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_party_item_user_info_all_info is invalid. Received: " + tag);
      }
      // Id 11 accepts only layout/biz_party_item_user_info_cp_pair_0. The all_info tag of id 10 is
      // rejected.
      case  LAYOUT_BIZPARTYITEMUSERINFOCPPAIR: {
        if ("layout/biz_party_item_user_info_cp_pair_0".equals(tag)) {
          return new CpCottageInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_party_item_user_info_cp_pair is invalid. Received: " + tag);
      }
      // Id 12 is bound by JoinMicGiftGuideBinding from the single view.
      case  LAYOUT_BIZPARTYLAYOUTJOINMICGIFTGUIDE: {
        if ("layout/biz_party_layout_join_mic_gift_guide_0".equals(tag)) {
          return new JoinMicGiftGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_party_layout_join_mic_gift_guide is invalid. Received: " + tag);
      }
      // Id 13 is bound by FlipperBinding when the tag is
      // layout/biz_party_layout_party_normal_mic_flipper_0.
      case  LAYOUT_BIZPARTYLAYOUTPARTYNORMALMICFLIPPER: {
        if ("layout/biz_party_layout_party_normal_mic_flipper_0".equals(tag)) {
          return new FlipperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_party_layout_party_normal_mic_flipper is invalid. Received: " + tag);
      }
      // Id 14 is the last biz_party layout. Its binding is CpCottageBindingImpl, a different class
      // from the CpCottageInfoBinding of id 10.
      case  LAYOUT_BIZPARTYLAYOUTUSERINFOCPCOTTAGE: {
        if ("layout/biz_party_layout_user_info_cp_cottage_0".equals(tag)) {
          return new CpCottageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_party_layout_user_info_cp_cottage is invalid. Received: " + tag);
      }
      // Id 15 is bound by CoinBinding. Like every case, it returns a new instance on each call
      // rather than reusing one.
      case  LAYOUT_COINPLUGIN: {
        if ("layout/coin_plugin_0".equals(tag)) {
          return new CoinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coin_plugin is invalid. Received: " + tag);
      }
      // Id 16 is bound by TextBackgroundBinding. TextBackgroundBinding2 is a different class, used
      // by id 125.
      case  LAYOUT_COMPONENTINVITEACTION: {
        if ("layout/component_invite_action_0".equals(tag)) {
          return new TextBackgroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for component_invite_action is invalid. Received: " + tag);
      }
      // Id 17 is bound by UserProfileBinding2 when the tag is layout/component_user_sign_0.
      case  LAYOUT_COMPONENTUSERSIGN: {
        if ("layout/component_user_sign_0".equals(tag)) {
          return new UserProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for component_user_sign is invalid. Received: " + tag);
      }
      // Id 18: the binding class name matches the layout here. The tag must be
      // layout/dialog_liveroom_create_0.
      case  LAYOUT_DIALOGLIVEROOMCREATE: {
        if ("layout/dialog_liveroom_create_0".equals(tag)) {
          return new DialogLiveroomCreateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_liveroom_create is invalid. Received: " + tag);
      }
      // Id 19 is bound by DialogOnlineListBinding. The tag of room_online_list_plugin (191) would
      // be rejected, since that is a different layout.
      case  LAYOUT_DIALOGONLINELIST: {
        if ("layout/dialog_online_list_0".equals(tag)) {
          return new DialogOnlineListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_online_list is invalid. Received: " + tag);
      }
      // Id 20 is bound by RoomUserInfoBinding when the tag is layout/dialog_user_detail_0.
      case  LAYOUT_DIALOGUSERDETAIL: {
        if ("layout/dialog_user_detail_0".equals(tag)) {
          return new RoomUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_detail is invalid. Received: " + tag);
      }
      // Id 21 is bound by AvatarBackgroundBinding from the single view.
      case  LAYOUT_FAMILYBOTTOMLOCKPLUGIN: {
        if ("layout/family_bottom_lock_plugin_0".equals(tag)) {
          return new AvatarBackgroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for family_bottom_lock_plugin is invalid. Received: " + tag);
      }
      // Id 22 is bound by HeaderMenuBinding. fragment_room_setting (37) is a separate layout with
      // its own class, RoomControlBarBinding.
      case  LAYOUT_FAMILYFRAGMENTROOMSETTING: {
        if ("layout/family_fragment_room_setting_0".equals(tag)) {
          return new HeaderMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for family_fragment_room_setting is invalid. Received: " + tag);
      }
      // Id 23: the tag keeps the cantsee spelling of the resource name exactly.
      case  LAYOUT_FAMILYTEAMCANTSEEPLUGIN: {
        if ("layout/family_team_cantsee_plugin_0".equals(tag)) {
          return new CommonBackgroundBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for family_team_cantsee_plugin is invalid. Received: " + tag);
      }
      // Id 24 is bound by FamilyTeamBottomBarBinding. The header of the same feature, id 80, uses
      // FamilyTeamTopBarBinding in the array form.
      case  LAYOUT_FAMILYTEAMNORMALBOTTOM: {
        if ("layout/family_team_normal_bottom_0".equals(tag)) {
          return new FamilyTeamBottomBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for family_team_normal_bottom is invalid. Received: " + tag);
      }
      // Id 25 is bound by ActionButtonsBinding when the tag is
      // layout/family_team_setting_dialog_0.
      case  LAYOUT_FAMILYTEAMSETTINGDIALOG: {
        if ("layout/family_team_setting_dialog_0".equals(tag)) {
          return new ActionButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for family_team_setting_dialog is invalid. Received: " + tag);
      }
      // Id 26 is bound by FamilyNotifyBinding. FamilyNotifyBinding2 is a different class, used for
      // id 77.
      case  LAYOUT_FAMILYLISTTOPRIGHTPLUGIN: {
        if ("layout/familylist_top_right_plugin_0".equals(tag)) {
          return new FamilyNotifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for familylist_top_right_plugin is invalid. Received: " + tag);
      }
      // Id 27's binding class name matches its layout.
      case  LAYOUT_FRAGMENTENTERROOMGUIDE: {
        if ("layout/fragment_enter_room_guide_0".equals(tag)) {
          return new FragmentEnterRoomGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_room_guide is invalid. Received: " + tag);
      }
      // Id 28 is bound by FragmentFamilyListBinding from the single view.
      case  LAYOUT_FRAGMENTFAMILYLIST: {
        if ("layout/fragment_family_list_0".equals(tag)) {
          return new FragmentFamilyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_family_list is invalid. Received: " + tag);
      }
      // Id 29 is bound by FragmentLiveContainerBinding. item_live_container (54) is a separate
      // layout bound by RoomItemBindingImpl.
      case  LAYOUT_FRAGMENTLIVECONTAINER: {
        if ("layout/fragment_live_container_0".equals(tag)) {
          return new FragmentLiveContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_container is invalid. Received: " + tag);
      }
      // Id 30 is bound by RecyclerSwipeBinding when the tag is layout/fragment_live_room_0.
      case  LAYOUT_FRAGMENTLIVEROOM: {
        if ("layout/fragment_live_room_0".equals(tag)) {
          return new RecyclerSwipeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_room is invalid. Received: " + tag);
      }
      // Id 31 is bound by LiveTabBinding.
      case  LAYOUT_FRAGMENTLIVETAB: {
        if ("layout/fragment_live_tab_0".equals(tag)) {
          return new LiveTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_tab is invalid. Received: " + tag);
      }
      // Id 32 is bound by RoomCreatorBinding when the tag is layout/fragment_mic_auto_invite_0.
      case  LAYOUT_FRAGMENTMICAUTOINVITE: {
        if ("layout/fragment_mic_auto_invite_0".equals(tag)) {
          return new RoomCreatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mic_auto_invite is invalid. Received: " + tag);
      }
      // Id 33 is bound by LiveRoomModeBinding. The tag keeps the onpostype spelling of the
      // resource.
      case  LAYOUT_FRAGMENTONPOSTYPE: {
        if ("layout/fragment_onpostype_0".equals(tag)) {
          return new LiveRoomModeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onpostype is invalid. Received: " + tag);
      }
      // Id 34 is bound by ApplyListBinding. layout_party_apply (120) is a different layout, bound
      // by MicWaitItemBinding.
      case  LAYOUT_FRAGMENTPARTYAPPLY: {
        if ("layout/fragment_party_apply_0".equals(tag)) {
          return new ApplyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_party_apply is invalid. Received: " + tag);
      }
      // Id 35 is bound by FragmentPlayCenterBinding. layout_play_center_item (151) falls in
      // another block and uses GameCenterBindingImpl.
      case  LAYOUT_FRAGMENTPLAYCENTER: {
        if ("layout/fragment_play_center_0".equals(tag)) {
          return new FragmentPlayCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play_center is invalid. Received: " + tag);
      }
      // Id 36 is bound by DialogEditTextBinding when the tag is
      // layout/fragment_room_name_setting_0.
      case  LAYOUT_FRAGMENTROOMNAMESETTING: {
        if ("layout/fragment_room_name_setting_0".equals(tag)) {
          return new DialogEditTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_name_setting is invalid. Received: " + tag);
      }
      // Id 37 is bound by RoomControlBarBinding.
      case  LAYOUT_FRAGMENTROOMSETTING: {
        if ("layout/fragment_room_setting_0".equals(tag)) {
          return new RoomControlBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_setting is invalid. Received: " + tag);
      }
      // Id 38 is bound by FragmentRoomShareBinding. The list item item_room_share (67) has its own
      // class, ItemRoomShareBinding.
      case  LAYOUT_FRAGMENTROOMSHARE: {
        if ("layout/fragment_room_share_0".equals(tag)) {
          return new FragmentRoomShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_share is invalid. Received: " + tag);
      }
      // Id 39 is bound by ChatTitleBindingImpl. The tag keeps the inparty spelling of the
      // resource.
      case  LAYOUT_FRAGMENTSESSIONINPARTY: {
        if ("layout/fragment_session_inparty_0".equals(tag)) {
          return new ChatTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_session_inparty is invalid. Received: " + tag);
      }
      // Id 40 is bound by FriendRoomItemBinding.
      case  LAYOUT_FRIENDROOMITEM: {
        if ("layout/friend_room_item_0".equals(tag)) {
          return new FriendRoomItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_room_item is invalid. Received: " + tag);
      }
      // Id 41 is bound by ItemChatRoomCarGameBinding. item_new_chat_room_cargame (56) is a
      // separate layout with its own binding.
      case  LAYOUT_ITEMCHATROOMCARGAME: {
        if ("layout/item_chat_room_car_game_0".equals(tag)) {
          return new ItemChatRoomCarGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_car_game is invalid. Received: " + tag);
      }
      // Id 42 is bound by ItemChatRoomGetRewardsBinding. biz_party_item_common_get_rewards (6)
      // uses TitleCardBinding instead.
      case  LAYOUT_ITEMCHATROOMGETREWARDS: {
        if ("layout/item_chat_room_get_rewards_0".equals(tag)) {
          return new ItemChatRoomGetRewardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_get_rewards is invalid. Received: " + tag);
      }
      // Id 43 is bound by RoomUserItemBinding, and id 46 by RoomUserItemBinding2. The two classes
      // are kept apart only by these cases.
      case  LAYOUT_ITEMCHATROOMGIFT: {
        if ("layout/item_chat_room_gift_0".equals(tag)) {
          return new RoomUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_gift is invalid. Received: " + tag);
      }
      // Id 44 is bound by ItemChatRoomRocketLaunchBinding when the tag is
      // layout/item_chat_room_rocket_launch_0.
      case  LAYOUT_ITEMCHATROOMROCKETLAUNCH: {
        if ("layout/item_chat_room_rocket_launch_0".equals(tag)) {
          return new ItemChatRoomRocketLaunchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_rocket_launch is invalid. Received: " + tag);
      }
      // Id 45 is bound by ItemChatRoomSystemBinding.
      case  LAYOUT_ITEMCHATROOMSYSTEM: {
        if ("layout/item_chat_room_system_0".equals(tag)) {
          return new ItemChatRoomSystemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_system is invalid. Received: " + tag);
      }
      // Id 46 is bound by RoomUserItemBinding2. The tag of item_new_chat_room_text (62) would be
      // rejected here.
      case  LAYOUT_ITEMCHATROOMTEXT: {
        if ("layout/item_chat_room_text_0".equals(tag)) {
          return new RoomUserItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_text is invalid. Received: " + tag);
      }
      // Id 47 is bound by UserProfileItemBinding when the tag is
      // layout/item_chat_room_turn_winning_0.
      case  LAYOUT_ITEMCHATROOMTURNWINNING: {
        if ("layout/item_chat_room_turn_winning_0".equals(tag)) {
          return new UserProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_turn_winning is invalid. Received: " + tag);
      }
      // Id 48 is bound by MessageBubbleBinding2.
      case  LAYOUT_ITEMCHATROOMUSERINFO: {
        if ("layout/item_chat_room_user_info_0".equals(tag)) {
          return new MessageBubbleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_user_info is invalid. Received: " + tag);
      }
      // Id 49: item_chatroom_ without the underscore is its own prefix, so the tag must be
      // layout/item_chatroom_single_sticker_0 and not an item_chat_room_ form.
      case  LAYOUT_ITEMCHATROOMSINGLESTICKER: {
        if ("layout/item_chatroom_single_sticker_0".equals(tag)) {
          return new ItemChatroomSingleStickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chatroom_single_sticker is invalid. Received: " + tag);
      }
      // Id 50 is the last case of this block: (50 - 1) / 50 = 0.
      case  LAYOUT_ITEMCHATROOMSTICKEREJECTEND: {
        if ("layout/item_chatroom_sticker_eject_end_0".equals(tag)) {
          return new ItemChatroomStickerEjectEndBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chatroom_sticker_eject_end is invalid. Received: " + tag);
      }
    }
    // Reached only for ids without a case above, since every case either returns or throws.
    return null;
  }

  /**
   * Handles internal ids 51 to 100 with the same tag test as createBinding1To50. Nine cases here
   * (ids 72, 75, 79, 80, 81, 82, 87 and 89, plus none other) call array constructors with a
   * one-element array. An unmatched tag throws IllegalArgumentException, and an id without a case
   * returns null.
   */
  private final ViewDataBinding createBinding51To100(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Id 51: (51 - 1) / 50 = 1 routes here. It is bound by StickerViewBinding2, a different
      // class from the StickerViewBinding of id 60.
      case  LAYOUT_ITEMFAMILYCHATROOMSTICKER: {
        if ("layout/item_family_chat_room_sticker_0".equals(tag)) {
          return new StickerViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_family_chat_room_sticker is invalid. Received: " + tag);
      }
      // Id 52 is bound by ItemFeatureAnnounceBinding when the tag is
      // layout/item_feature_announce_0.
      case  LAYOUT_ITEMFEATUREANNOUNCE: {
        if ("layout/item_feature_announce_0".equals(tag)) {
          return new ItemFeatureAnnounceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feature_announce is invalid. Received: " + tag);
      }
      // Id 53 is bound by ItemFriendOnMicSendGiftBinding from the single view.
      case  LAYOUT_ITEMFRIENDONMICSENDGIFT: {
        if ("layout/item_friend_on_mic_send_gift_0".equals(tag)) {
          return new ItemFriendOnMicSendGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_on_mic_send_gift is invalid. Received: " + tag);
      }
      // Id 54 is bound by RoomItemBindingImpl. The hottest room item (92) uses RoomItemBinding, a
      // different class.
      case  LAYOUT_ITEMLIVECONTAINER: {
        if ("layout/item_live_container_0".equals(tag)) {
          return new RoomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_container is invalid. Received: " + tag);
      }
      // Id 55 is bound by ItemLiveRoomTvwallBinding. layout_live_room_tvwall (102) is the
      // container layout, bound by TvWallBinding.
      case  LAYOUT_ITEMLIVEROOMTVWALL: {
        if ("layout/item_live_room_tvwall_0".equals(tag)) {
          return new ItemLiveRoomTvwallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_room_tvwall is invalid. Received: " + tag);
      }
      // Id 56: the tag spells cargame as one word, unlike car_game in id 41.
      case  LAYOUT_ITEMNEWCHATROOMCARGAME: {
        if ("layout/item_new_chat_room_cargame_0".equals(tag)) {
          return new ItemNewChatRoomCargameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_chat_room_cargame is invalid. Received: " + tag);
      }
      // Id 57 is bound by GiftCaptionBinding. The tag of the older item_chat_room_gift (43) would
      // throw here.
      case  LAYOUT_ITEMNEWCHATROOMGIFT: {
        if ("layout/item_new_chat_room_gift_0".equals(tag)) {
          return new GiftCaptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_chat_room_gift is invalid. Received: " + tag);
      }
      // Id 58 is bound by ItemNewChatRoomGiftwallBinding when the tag is
      // layout/item_new_chat_room_giftwall_0.
      case  LAYOUT_ITEMNEWCHATROOMGIFTWALL: {
        if ("layout/item_new_chat_room_giftwall_0".equals(tag)) {
          return new ItemNewChatRoomGiftwallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_chat_room_giftwall is invalid. Received: " + tag);
      }
      // Id 59 is bound by ItemNewChatRoomInviteBinding.
      case  LAYOUT_ITEMNEWCHATROOMINVITE: {
        if ("layout/item_new_chat_room_invite_0".equals(tag)) {
          return new ItemNewChatRoomInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_chat_room_invite is invalid. Received: " + tag);
      }
      // Id 60 is bound by StickerViewBinding. The family variant, id 51, uses StickerViewBinding2.
      case  LAYOUT_ITEMNEWCHATROOMSTICKER: {
        if ("layout/item_new_chat_room_sticker_0".equals(tag)) {
          return new StickerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_chat_room_sticker is invalid. Received: " + tag);
      }
      // Id 61 is bound by ItemTextBinding. The item_chatroom_ variant, id 50, has its own class.
      case  LAYOUT_ITEMNEWCHATROOMSTICKEREJECTEND: {
        if ("layout/item_new_chat_room_sticker_eject_end_0".equals(tag)) {
          return new ItemTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_chat_room_sticker_eject_end is invalid. Received: " + tag);
      }
      // Id 62 is bound by ChatTextViewBinding when the tag is layout/item_new_chat_room_text_0.
      case  LAYOUT_ITEMNEWCHATROOMTEXT: {
        if ("layout/item_new_chat_room_text_0".equals(tag)) {
          return new ChatTextViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_chat_room_text is invalid. Received: " + tag);
      }
      // Id 63 is bound by ItemNewChatRoomTurnWinningBinding. The older turn-winning layout, id 47,
      // uses UserProfileItemBinding.
      case  LAYOUT_ITEMNEWCHATROOMTURNWINNING: {
        if ("layout/item_new_chat_room_turn_winning_0".equals(tag)) {
          return new ItemNewChatRoomTurnWinningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_chat_room_turn_winning is invalid. Received: " + tag);
      }
      // Id 64 is bound by ItemNormalChatBinding.
      case  LAYOUT_ITEMNORMALCHAT: {
        if ("layout/item_normal_chat_0".equals(tag)) {
          return new ItemNormalChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_normal_chat is invalid. Received: " + tag);
      }
      // Id 65 is bound by ItemSimpleBindingImpl. The guide item, id 66, is a separate layout with
      // EmotionGuideBinding.
      case  LAYOUT_ITEMROOMEMOTICON: {
        if ("layout/item_room_emoticon_0".equals(tag)) {
          return new ItemSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_emoticon is invalid. Received: " + tag);
      }
      // Id 66 accepts only layout/item_room_emoticon_guide_0. layout_room_emoticon_guide (156) has
      // a different tag.
      case  LAYOUT_ITEMROOMEMOTICONGUIDE: {
        if ("layout/item_room_emoticon_guide_0".equals(tag)) {
          return new EmotionGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_emoticon_guide is invalid. Received: " + tag);
      }
      // Id 67 is bound by ItemRoomShareBinding.
      case  LAYOUT_ITEMROOMSHARE: {
        if ("layout/item_room_share_0".equals(tag)) {
          return new ItemRoomShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_share is invalid. Received: " + tag);
      }
      // Id 68 is bound by PressableItemBinding when the tag is layout/item_user_operate_0.
      case  LAYOUT_ITEMUSEROPERATE: {
        if ("layout/item_user_operate_0".equals(tag)) {
          return new PressableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_operate is invalid. Received: " + tag);
      }
      // Id 69 is bound by ContentBinding.
      case  LAYOUT_LAYOUTANTISPAM: {
        if ("layout/layout_antispam_0".equals(tag)) {
          return new ContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_antispam is invalid. Received: " + tag);
      }
      // Id 70 is bound by ProgressBinding when the tag is
      // layout/layout_background_dynamic_plugin_0.
      case  LAYOUT_LAYOUTBACKGROUNDDYNAMICPLUGIN: {
        if ("layout/layout_background_dynamic_plugin_0".equals(tag)) {
          return new ProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_background_dynamic_plugin is invalid. Received: " + tag);
      }
      // Id 71 is bound by ImageViewBinding from the single view.
      case  LAYOUT_LAYOUTBIGROCKETLOTTIE: {
        if ("layout/layout_big_rocket_lottie_0".equals(tag)) {
          return new ImageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_big_rocket_lottie is invalid. Received: " + tag);
      }
      // Id 72 wraps the single view in a one-element array because LoopViewPagerBinding's
      // constructor takes the array form. The same constructor gets the caller's array directly in
      // the View[] overload.
      case  LAYOUT_LAYOUTCOINWITHREMAINTASK: {
        if ("layout/layout_coin_with_remain_task_0".equals(tag)) {
          return new LoopViewPagerBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_coin_with_remain_task is invalid. Received: " + tag);
      }
      // Id 73 is bound by AvatarContainerBinding. The dynamic gift toast, id 74, uses
      // AvatarToastBinding instead.
      case  LAYOUT_LAYOUTCPGIFTTOASTPARTY: {
        if ("layout/layout_cp_gift_toast_party_0".equals(tag)) {
          return new AvatarContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cp_gift_toast_party is invalid. Received: " + tag);
      }
      // Id 74 is bound by AvatarToastBinding when the tag is layout/layout_dynamic_gift_toast_0.
      case  LAYOUT_LAYOUTDYNAMICGIFTTOAST: {
        if ("layout/layout_dynamic_gift_toast_0".equals(tag)) {
          return new AvatarToastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dynamic_gift_toast is invalid. Received: " + tag);
      }
      // Id 75 is another array-form binding. new View[]{view} gives StickerItemBinding a
      // one-element array with the tagged view at index 0.
      case  LAYOUT_LAYOUTEJECTTIP: {
        if ("layout/layout_eject_tip_0".equals(tag)) {
          return new StickerItemBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_eject_tip is invalid. Received: " + tag);
      }
      // Id 76 is bound by ChatGiftBinding.
      case  LAYOUT_LAYOUTFAMILYMYSTERYBOX: {
        if ("layout/layout_family_mystery_box_0".equals(tag)) {
          return new ChatGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_family_mystery_box is invalid. Received: " + tag);
      }
      // Id 77 is bound by FamilyNotifyBinding2. The tag for layout_family_notify (78) differs and
      // would throw here.
      case  LAYOUT_LAYOUTFAMILYNOTICEVIEW: {
        if ("layout/layout_family_notice_view_0".equals(tag)) {
          return new FamilyNotifyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_family_notice_view is invalid. Received: " + tag);
      }
      // Id 78 is bound by NoticeBinding. NoticeBinding2 belongs to id 118.
      case  LAYOUT_LAYOUTFAMILYNOTIFY: {
        if ("layout/layout_family_notify_0".equals(tag)) {
          return new NoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_family_notify is invalid. Received: " + tag);
      }
      // Id 79 begins a run of four array-form ids, 79 to 82. Each one wraps the view here and has
      // a matching case in the View[] overload.
      case  LAYOUT_LAYOUTFAMILYNOTIFYCONTAINER: {
        if ("layout/layout_family_notify_container_0".equals(tag)) {
          return new AdapterFlipperBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_family_notify_container is invalid. Received: " + tag);
      }
      // Id 80: FamilyTeamTopBarBinding is constructed from a one-element array.
      case  LAYOUT_LAYOUTFAMILYTEAMHEADER: {
        if ("layout/layout_family_team_header_0".equals(tag)) {
          return new FamilyTeamTopBarBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_family_team_header is invalid. Received: " + tag);
      }
      // Id 81: RoomPlayerBindingImpl takes the array form, so the single view is wrapped.
      case  LAYOUT_LAYOUTFAMILYTEAMMIC: {
        if ("layout/layout_family_team_mic_0".equals(tag)) {
          return new RoomPlayerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_family_team_mic is invalid. Received: " + tag);
      }
      // Id 82: ClickListenerBinding takes the array form. This ends the run of four array-form
      // ids.
      case  LAYOUT_LAYOUTFIXEDNOTICE: {
        if ("layout/layout_fixed_notice_0".equals(tag)) {
          return new ClickListenerBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_fixed_notice is invalid. Received: " + tag);
      }
      // Id 83 is bound by LayoutFlyingCanvasBinding from the single view.
      case  LAYOUT_LAYOUTFLYINGCANVAS: {
        if ("layout/layout_flying_canvas_0".equals(tag)) {
          return new LayoutFlyingCanvasBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_flying_canvas is invalid. Received: " + tag);
      }
      // Id 84 is bound by FamilyChatBinding when the tag is layout/layout_fragment_family_team_0.
      case  LAYOUT_LAYOUTFRAGMENTFAMILYTEAM: {
        if ("layout/layout_fragment_family_team_0".equals(tag)) {
          return new FamilyChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_family_team is invalid. Received: " + tag);
      }
      // Id 85: the tag keeps the frgment spelling of the resource, so a tag spelled fragment would
      // not match.
      case  LAYOUT_LAYOUTFRGMENTMINIGAMELIST: {
        if ("layout/layout_frgment_mini_game_list_0".equals(tag)) {
          return new GameListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_frgment_mini_game_list is invalid. Received: " + tag);
      }
      // Id 86 is bound by CardBinding.
      case  LAYOUT_LAYOUTGAMECENTERBUBBLE: {
        if ("layout/layout_game_center_bubble_0".equals(tag)) {
          return new CardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_center_bubble is invalid. Received: " + tag);
      }
      // Id 87: BannerIndicatorBinding is built from a one-element array.
      // layout_liveroom_game_entry (104) is a different layout with a single-view binding.
      case  LAYOUT_LAYOUTGAMEENTRY: {
        if ("layout/layout_game_entry_0".equals(tag)) {
          return new BannerIndicatorBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_game_entry is invalid. Received: " + tag);
      }
      // Id 88 is bound by NoticeSwitcherBindingImpl when the tag is
      // layout/layout_game_list_floating_screen_0.
      case  LAYOUT_LAYOUTGAMELISTFLOATINGSCREEN: {
        if ("layout/layout_game_list_floating_screen_0".equals(tag)) {
          return new NoticeSwitcherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_list_floating_screen is invalid. Received: " + tag);
      }
      // Id 89: TitleArrowBinding takes the array form and is the last such id in this block.
      case  LAYOUT_LAYOUTGIFTGUIDE: {
        if ("layout/layout_gift_guide_0".equals(tag)) {
          return new TitleArrowBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_gift_guide is invalid. Received: " + tag);
      }
      // Id 90 is bound by GiftWallBinding.
      case  LAYOUT_LAYOUTGIFTWALLNEST: {
        if ("layout/layout_gift_wall_nest_0".equals(tag)) {
          return new GiftWallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gift_wall_nest is invalid. Received: " + tag);
      }
      // Id 91 is bound by LiveCoverBinding. The tag keeps the hatking spelling of the resource.
      case  LAYOUT_LAYOUTHATKINGDYNAMIC: {
        if ("layout/layout_hatking_dynamic_0".equals(tag)) {
          return new LiveCoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hatking_dynamic is invalid. Received: " + tag);
      }
      // Id 92 is bound by RoomItemBinding, a different class from the RoomItemBindingImpl of id
      // 54.
      case  LAYOUT_LAYOUTHOTTESTROOMITEM: {
        if ("layout/layout_hottest_room_item_0".equals(tag)) {
          return new RoomItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hottest_room_item is invalid. Received: " + tag);
      }
      // Id 93 is bound by GameCenterItemBinding. The more variant, id 94, uses
      // GradientBackgroundBinding.
      case  LAYOUT_LAYOUTITEMMINIGAME: {
        if ("layout/layout_item_mini_game_0".equals(tag)) {
          return new GameCenterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_mini_game is invalid. Received: " + tag);
      }
      // Id 94 accepts only layout/layout_item_mini_game_more_0.
      case  LAYOUT_LAYOUTITEMMINIGAMEMORE: {
        if ("layout/layout_item_mini_game_more_0".equals(tag)) {
          return new GradientBackgroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_mini_game_more is invalid. Received: " + tag);
      }
      // Id 95 is bound by ConstraintRecyclerBinding. The tag spells minigame as one word, unlike
      // mini_game in id 93.
      case  LAYOUT_LAYOUTITEMMINIGAMEHOTTEST: {
        if ("layout/layout_item_minigame_hottest_0".equals(tag)) {
          return new ConstraintRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_minigame_hottest is invalid. Received: " + tag);
      }
      // Id 96 is bound by GameCenterCardBindingImpl.
      case  LAYOUT_LAYOUTITEMPICTUREGAMEENTRY: {
        if ("layout/layout_item_picture_game_entry_0".equals(tag)) {
          return new GameCenterCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_picture_game_entry is invalid. Received: " + tag);
      }
      // Id 97 is bound by PkGroundFightBinding. layout_pk_fight_list (149) is a separate layout
      // with its own class.
      case  LAYOUT_LAYOUTITEMPKFIGHT: {
        if ("layout/layout_item_pk_fight_0".equals(tag)) {
          return new PkGroundFightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_pk_fight is invalid. Received: " + tag);
      }
      // Id 98 is bound by TitleActionBindingImpl when the tag is
      // layout/layout_item_team_message_common_style_0.
      case  LAYOUT_LAYOUTITEMTEAMMESSAGECOMMONSTYLE: {
        if ("layout/layout_item_team_message_common_style_0".equals(tag)) {
          return new TitleActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_team_message_common_style is invalid. Received: " + tag);
      }
      // Id 99 is bound by ChatInputBinding, the only binding here imported from this package's own
      // databinding subpackage.
      case  LAYOUT_LAYOUTKEYBOARD: {
        if ("layout/layout_keyboard_0".equals(tag)) {
          return new ChatInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_keyboard is invalid. Received: " + tag);
      }
      // Id 100 is the last case of this block, since (100 - 1) / 50 = 1.
      case  LAYOUT_LAYOUTLIVEROOMBANNER: {
        if ("layout/layout_live_room_banner_0".equals(tag)) {
          return new LoopBannerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_room_banner is invalid. Received: " + tag);
      }
    }
    // Returned only for ids without a case in 51 to 100.
    return null;
  }

  /**
   * Handles internal ids 101 to 150 with the same tag test. Id 101 is the only array-form layout
   * in this range, so it is the only case here that wraps the view. Unmatched tags throw
   * IllegalArgumentException, and an id without a case returns null.
   */
  private final ViewDataBinding createBinding101To150(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Id 101: (101 - 1) / 50 = 2 routes here. The binding takes an array of views, so the single
      // view is wrapped in new View[]{view}.
      case  LAYOUT_LAYOUTLIVEROOMTOPRIGHTSMALLICON: {
        if ("layout/layout_live_room_top_right_small_icon_0".equals(tag)) {
          return new LayoutLiveRoomTopRightSmallIconBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_live_room_top_right_small_icon is invalid. Received: " + tag);
      }
      // Id 102 is bound by TvWallBinding. The notice variant, id 103, uses RootLayoutBinding.
      case  LAYOUT_LAYOUTLIVEROOMTVWALL: {
        if ("layout/layout_live_room_tvwall_0".equals(tag)) {
          return new TvWallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_room_tvwall is invalid. Received: " + tag);
      }
      // Id 103 accepts only layout/layout_live_room_tvwall_notice_0. The plain tvwall tag of id
      // 102 is rejected.
      case  LAYOUT_LAYOUTLIVEROOMTVWALLNOTICE: {
        if ("layout/layout_live_room_tvwall_notice_0".equals(tag)) {
          return new RootLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_room_tvwall_notice is invalid. Received: " + tag);
      }
      // Id 104 is bound by GameEntryBinding from the single view.
      case  LAYOUT_LAYOUTLIVEROOMGAMEENTRY: {
        if ("layout/layout_liveroom_game_entry_0".equals(tag)) {
          return new GameEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_liveroom_game_entry is invalid. Received: " + tag);
      }
      // Id 105 is bound by LayoutMicGiftBinding.
      case  LAYOUT_LAYOUTMICGIFT: {
        if ("layout/layout_mic_gift_0".equals(tag)) {
          return new LayoutMicGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mic_gift is invalid. Received: " + tag);
      }
      // Id 106 is bound by StaticImageBinding. The tag keeps the hitking spelling of the resource.
      case  LAYOUT_LAYOUTMICHITKING: {
        if ("layout/layout_mic_hitking_0".equals(tag)) {
          return new StaticImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mic_hitking is invalid. Received: " + tag);
      }
      // Id 107 is bound by AvatarBinding4, and id 121 by AvatarBinding5. These are distinct
      // classes.
      case  LAYOUT_LAYOUTMICITEMAVATAR: {
        if ("layout/layout_mic_item_avatar_0".equals(tag)) {
          return new AvatarBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mic_item_avatar is invalid. Received: " + tag);
      }
      // Id 108 is bound by SimpleImageBinding2 when the tag is layout/layout_mic_pets_0.
      case  LAYOUT_LAYOUTMICPETS: {
        if ("layout/layout_mic_pets_0".equals(tag)) {
          return new SimpleImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mic_pets is invalid. Received: " + tag);
      }
      // Id 109 is bound by DraweeImageBinding. The count layout, id 110, is separate.
      case  LAYOUT_LAYOUTMICSTICKER: {
        if ("layout/layout_mic_sticker_0".equals(tag)) {
          return new DraweeImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mic_sticker is invalid. Received: " + tag);
      }
      // Id 110 is bound by StrokeTextBinding when the tag is layout/layout_mic_sticker_count_0.
      case  LAYOUT_LAYOUTMICSTICKERCOUNT: {
        if ("layout/layout_mic_sticker_count_0".equals(tag)) {
          return new StrokeTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mic_sticker_count is invalid. Received: " + tag);
      }
      // Id 111 is bound by ClickableVisibilityBinding. The vip icon, id 112, uses
      // ImageButtonBinding.
      case  LAYOUT_LAYOUTMICUSERNEWICON: {
        if ("layout/layout_mic_user_new_icon_0".equals(tag)) {
          return new ClickableVisibilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mic_user_new_icon is invalid. Received: " + tag);
      }
      // Id 112 accepts only layout/layout_mic_user_vip_icon_0.
      case  LAYOUT_LAYOUTMICUSERVIPICON: {
        if ("layout/layout_mic_user_vip_icon_0".equals(tag)) {
          return new ImageButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mic_user_vip_icon is invalid. Received: " + tag);
      }
      // Id 113 is bound by ImageVisibilityBinding.
      case  LAYOUT_LAYOUTMICVOLUME: {
        if ("layout/layout_mic_volume_0".equals(tag)) {
          return new ImageVisibilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mic_volume is invalid. Received: " + tag);
      }
      // Id 114 is bound by GameRewardBinding. The new variant, id 117, uses
      // MinigamePendantBindingImpl.
      case  LAYOUT_LAYOUTMINIGAMEGETREWARDENTRY: {
        if ("layout/layout_mini_game_getreward_entry_0".equals(tag)) {
          return new GameRewardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mini_game_getreward_entry is invalid. Received: " + tag);
      }
      // Id 115 is bound by PictureBindingImpl when the tag is
      // layout/layout_mini_game_pendant_item_0.
      case  LAYOUT_LAYOUTMINIGAMEPENDANTITEM: {
        if ("layout/layout_mini_game_pendant_item_0".equals(tag)) {
          return new PictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mini_game_pendant_item is invalid. Received: " + tag);
      }
      // Id 116 is bound by LayoutMinigameRoomHolderBinding.
      case  LAYOUT_LAYOUTMINIGAMEROOMHOLDER: {
        if ("layout/layout_minigame_room_holder_0".equals(tag)) {
          return new LayoutMinigameRoomHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_minigame_room_holder is invalid. Received: " + tag);
      }
      // Id 117 is bound by MinigamePendantBindingImpl. The tag must carry the new_ prefix, so id
      // 114's tag is rejected here.
      case  LAYOUT_LAYOUTNEWMINIGAMEGETREWARDENTRY: {
        if ("layout/layout_new_mini_game_getreward_entry_0".equals(tag)) {
          return new MinigamePendantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_mini_game_getreward_entry is invalid. Received: " + tag);
      }
      // Id 118 is bound by NoticeBinding2.
      case  LAYOUT_LAYOUTNOTICEPLUGIN: {
        if ("layout/layout_notice_plugin_0".equals(tag)) {
          return new NoticeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_notice_plugin is invalid. Received: " + tag);
      }
      // Id 119 is bound by LayoutOnMicStatusBinding.
      case  LAYOUT_LAYOUTONMICSTATUS: {
        if ("layout/layout_on_mic_status_0".equals(tag)) {
          return new LayoutOnMicStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_on_mic_status is invalid. Received: " + tag);
      }
      // Id 120 is bound by MicWaitItemBinding. fragment_party_apply (34) is a different layout,
      // bound by ApplyListBinding.
      case  LAYOUT_LAYOUTPARTYAPPLY: {
        if ("layout/layout_party_apply_0".equals(tag)) {
          return new MicWaitItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_apply is invalid. Received: " + tag);
      }
      // Id 121 is bound by AvatarBinding5 when the tag is layout/layout_party_floating_0.
      case  LAYOUT_LAYOUTPARTYFLOATING: {
        if ("layout/layout_party_floating_0".equals(tag)) {
          return new AvatarBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_floating is invalid. Received: " + tag);
      }
      // Id 122 is bound by GameWebBinding.
      case  LAYOUT_LAYOUTPARTYGAMEMICCENTERWEB: {
        if ("layout/layout_party_game_mic_center_web_0".equals(tag)) {
          return new GameWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_game_mic_center_web is invalid. Received: " + tag);
      }
      // Ids 122 to 125 are the party game mic layouts. Each tag differs in its last part, so no
      // two of them accept the same view.
      case  LAYOUT_LAYOUTPARTYGAMEMICGROUP: {
        if ("layout/layout_party_game_mic_group_0".equals(tag)) {
          return new PartyGameMicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_game_mic_group is invalid. Received: " + tag);
      }
      // Id 124 is bound by MicGameItemBinding. The pk counterpart, id 141, uses
      // PartyMicItemBinding.
      case  LAYOUT_LAYOUTPARTYGAMEMICITEM: {
        if ("layout/layout_party_game_mic_item_0".equals(tag)) {
          return new MicGameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_game_mic_item is invalid. Received: " + tag);
      }
      // Id 125 is bound by TextBackgroundBinding2, a different class from the
      // TextBackgroundBinding of id 16.
      case  LAYOUT_LAYOUTPARTYGAMEMICONLINENUMITEM: {
        if ("layout/layout_party_game_mic_online_num_item_0".equals(tag)) {
          return new TextBackgroundBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_game_mic_online_num_item is invalid. Received: " + tag);
      }
      // Id 126 is bound by CardHeaderBinding.
      case  LAYOUT_LAYOUTPARTYLEVELUP: {
        if ("layout/layout_party_level_up_0".equals(tag)) {
          return new CardHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_level_up is invalid. Received: " + tag);
      }
      // Id 127 is bound by PartyMicPrivacyBinding when the tag is
      // layout/layout_party_mic_ground_privacy_0.
      case  LAYOUT_LAYOUTPARTYMICGROUNDPRIVACY: {
        if ("layout/layout_party_mic_ground_privacy_0".equals(tag)) {
          return new PartyMicPrivacyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_mic_ground_privacy is invalid. Received: " + tag);
      }
      // Id 128 is bound by LayoutPartyMicGroupBinding. The v2 layout, id 129, uses
      // PartyMicListBinding.
      case  LAYOUT_LAYOUTPARTYMICGROUP: {
        if ("layout/layout_party_mic_group_0".equals(tag)) {
          return new LayoutPartyMicGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_mic_group is invalid. Received: " + tag);
      }
      // Id 129 accepts only layout/layout_party_mic_group_v2_0. The id 128 tag lacks _v2 and is
      // rejected.
      case  LAYOUT_LAYOUTPARTYMICGROUPV2: {
        if ("layout/layout_party_mic_group_v2_0".equals(tag)) {
          return new PartyMicListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_mic_group_v2 is invalid. Received: " + tag);
      }
      // Id 130 is bound by ArrowItemBinding.
      case  LAYOUT_LAYOUTPARTYMICTIP: {
        if ("layout/layout_party_mic_tip_0".equals(tag)) {
          return new ArrowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_mic_tip is invalid. Received: " + tag);
      }
      // Ids 131, 132 and 133 are three variants of the normal mic item, each with its own tag and
      // binding class.
      case  LAYOUT_LAYOUTPARTYNORMALMICITEM: {
        if ("layout/layout_party_normal_mic_item_0".equals(tag)) {
          return new LayoutPartyNormalMicItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_normal_mic_item is invalid. Received: " + tag);
      }
      // Id 132 is bound by LayoutPartyNormalMicItemPrivacyBinding when the tag ends in
      // item_privacy_0.
      case  LAYOUT_LAYOUTPARTYNORMALMICITEMPRIVACY: {
        if ("layout/layout_party_normal_mic_item_privacy_0".equals(tag)) {
          return new LayoutPartyNormalMicItemPrivacyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_normal_mic_item_privacy is invalid. Received: " + tag);
      }
      // Id 133 is bound by MicSeatItemBinding when the tag ends in item_v2_0.
      case  LAYOUT_LAYOUTPARTYNORMALMICITEMV2: {
        if ("layout/layout_party_normal_mic_item_v2_0".equals(tag)) {
          return new MicSeatItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_normal_mic_item_v2 is invalid. Received: " + tag);
      }
      // Id 134 is bound by PkEntranceBindingImpl.
      case  LAYOUT_LAYOUTPARTYPKENTRANCEBUBBLE: {
        if ("layout/layout_party_pk_entrance_bubble_0".equals(tag)) {
          return new PkEntranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_pk_entrance_bubble is invalid. Received: " + tag);
      }
      // Id 135 is bound by SingleImageBindingImpl. The reward animation, id 136, uses
      // CoverImageBinding.
      case  LAYOUT_LAYOUTPARTYPKFIGHTANIM: {
        if ("layout/layout_party_pk_fight_anim_0".equals(tag)) {
          return new SingleImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_pk_fight_anim is invalid. Received: " + tag);
      }
      // Id 136 accepts only layout/layout_party_pk_fight_reward_anim_0.
      case  LAYOUT_LAYOUTPARTYPKFIGHTREWARDANIM: {
        if ("layout/layout_party_pk_fight_reward_anim_0".equals(tag)) {
          return new CoverImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_pk_fight_reward_anim is invalid. Received: " + tag);
      }
      // Id 137 is bound by PkFightBinding.
      case  LAYOUT_LAYOUTPARTYPKGROUNDGROUP: {
        if ("layout/layout_party_pk_ground_group_0".equals(tag)) {
          return new PkFightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_pk_ground_group is invalid. Received: " + tag);
      }
      // Id 138 is bound by PkInfoBinding when the tag is layout/layout_party_pk_info_0.
      case  LAYOUT_LAYOUTPARTYPKINFO: {
        if ("layout/layout_party_pk_info_0".equals(tag)) {
          return new PkInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_pk_info is invalid. Received: " + tag);
      }
      // Id 139 is bound by RecyclerBinding2. The group variant, id 140, uses PartyPkMicBinding.
      case  LAYOUT_LAYOUTPARTYPKMICGROUND: {
        if ("layout/layout_party_pk_mic_ground_0".equals(tag)) {
          return new RecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_pk_mic_ground is invalid. Received: " + tag);
      }
      // Id 140 accepts only layout/layout_party_pk_mic_ground_group_0.
      case  LAYOUT_LAYOUTPARTYPKMICGROUNDGROUP: {
        if ("layout/layout_party_pk_mic_ground_group_0".equals(tag)) {
          return new PartyPkMicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_pk_mic_ground_group is invalid. Received: " + tag);
      }
      // Id 141 is bound by PartyMicItemBinding.
      case  LAYOUT_LAYOUTPARTYPKMICITEM: {
        if ("layout/layout_party_pk_mic_item_0".equals(tag)) {
          return new PartyMicItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_pk_mic_item is invalid. Received: " + tag);
      }
      // Id 142 is bound by PartyMicOnlineBinding. The game counterpart, id 125, uses
      // TextBackgroundBinding2.
      case  LAYOUT_LAYOUTPARTYPKMICONLINENUMITEM: {
        if ("layout/layout_party_pk_mic_online_num_item_0".equals(tag)) {
          return new PartyMicOnlineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_pk_mic_online_num_item is invalid. Received: " + tag);
      }
      // Id 143 is bound by PkStartBinding.
      case  LAYOUT_LAYOUTPARTYPKSTART: {
        if ("layout/layout_party_pk_start_0".equals(tag)) {
          return new PkStartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_pk_start is invalid. Received: " + tag);
      }
      // Id 144 is bound by EjectControllBinding when the tag is layout/layout_party_sticker_0.
      case  LAYOUT_LAYOUTPARTYSTICKER: {
        if ("layout/layout_party_sticker_0".equals(tag)) {
          return new EjectControllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_party_sticker is invalid. Received: " + tag);
      }
      // Id 145 is bound by ContentArrowBinding.
      case  LAYOUT_LAYOUTPENDANTBUBBLE: {
        if ("layout/layout_pendant_bubble_0".equals(tag)) {
          return new ContentArrowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pendant_bubble is invalid. Received: " + tag);
      }
      // Id 146 is bound by GameLobbyBinding.
      case  LAYOUT_LAYOUTPENDANTGAMELOBBYPLUGIN: {
        if ("layout/layout_pendant_game_lobby_plugin_0".equals(tag)) {
          return new GameLobbyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pendant_game_lobby_plugin is invalid. Received: " + tag);
      }
      // Id 147 is bound by BubbleSnowBinding. The pendent entry, id 148, uses BubbleIconBinding.
      case  LAYOUT_LAYOUTPETSENTRYBUBBLE: {
        if ("layout/layout_pets_entry_bubble_0".equals(tag)) {
          return new BubbleSnowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pets_entry_bubble is invalid. Received: " + tag);
      }
      // Id 148: the tag keeps the pendent spelling of the resource, unlike pendant in ids 145 and
      // 146.
      case  LAYOUT_LAYOUTPETSPENDENTENTRY: {
        if ("layout/layout_pets_pendent_entry_0".equals(tag)) {
          return new BubbleIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pets_pendent_entry is invalid. Received: " + tag);
      }
      // Id 149 is bound by LayoutPkFightListBinding.
      case  LAYOUT_LAYOUTPKFIGHTLIST: {
        if ("layout/layout_pk_fight_list_0".equals(tag)) {
          return new LayoutPkFightListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pk_fight_list is invalid. Received: " + tag);
      }
      // Id 150 is the last case of this block, since (150 - 1) / 50 = 2. The tag spells pkhelper
      // as one word.
      case  LAYOUT_LAYOUTPKHELPERBUBBLE: {
        if ("layout/layout_pkhelper_bubble_0".equals(tag)) {
          return new AvatarCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pkhelper_bubble is invalid. Received: " + tag);
      }
    }
    // Returned only for ids without a case in 101 to 150.
    return null;
  }

  /**
   * Handles internal ids 151 to 191, so it holds 41 cases rather than 50. Block 3 covers (id - 1)
   * / 50 = 3, which spans ids 151 to 200, but no id above 191 exists. Five cases here (162, 168,
   * 169, 180, 185) wrap the view for array constructors, and the tag test and null result follow
   * the other helpers.
   */
  private final ViewDataBinding createBinding151To191(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Id 151: (151 - 1) / 50 = 3 routes here. It is bound by GameCenterBindingImpl.
      case  LAYOUT_LAYOUTPLAYCENTERITEM: {
        if ("layout/layout_play_center_item_0".equals(tag)) {
          return new GameCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_play_center_item is invalid. Received: " + tag);
      }
      // Id 152 is bound by PrivacyProfileBinding.
      case  LAYOUT_LAYOUTPRIVACYINVITEBUBBLE: {
        if ("layout/layout_privacy_invite_bubble_0".equals(tag)) {
          return new PrivacyProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_privacy_invite_bubble is invalid. Received: " + tag);
      }
      // Id 153 is bound by MutablePendantBinding when the tag is
      // layout/layout_remain_task_plugin_0.
      case  LAYOUT_LAYOUTREMAINTASKPLUGIN: {
        if ("layout/layout_remain_task_plugin_0".equals(tag)) {
          return new MutablePendantBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_remain_task_plugin is invalid. Received: " + tag);
      }
      // Id 154 is bound by RocketProgressBinding.
      case  LAYOUT_LAYOUTROCKETITEM: {
        if ("layout/layout_rocket_item_0".equals(tag)) {
          return new RocketProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rocket_item is invalid. Received: " + tag);
      }
      // Id 155 is bound by LayoutRoomBottomLineBinding.
      case  LAYOUT_LAYOUTROOMBOTTOMLINE: {
        if ("layout/layout_room_bottom_line_0".equals(tag)) {
          return new LayoutRoomBottomLineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_room_bottom_line is invalid. Received: " + tag);
      }
      // Id 156 is bound by ViewPagerLayoutBinding. item_room_emoticon_guide (66) has a different
      // tag and class.
      case  LAYOUT_LAYOUTROOMEMOTICONGUIDE: {
        if ("layout/layout_room_emoticon_guide_0".equals(tag)) {
          return new ViewPagerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_room_emoticon_guide is invalid. Received: " + tag);
      }
      // Id 157 is bound by EmoticonPanelBinding.
      case  LAYOUT_LAYOUTROOMEMOTICONPANEL: {
        if ("layout/layout_room_emoticon_panel_0".equals(tag)) {
          return new EmoticonPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_room_emoticon_panel is invalid. Received: " + tag);
      }
      // Id 158 is bound by TaskPanelBinding when the tag is layout/layout_room_extra_0.
      case  LAYOUT_LAYOUTROOMEXTRA: {
        if ("layout/layout_room_extra_0".equals(tag)) {
          return new TaskPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_room_extra is invalid. Received: " + tag);
      }
      // Id 159 is bound by BottomBarBinding. BottomBarBinding2 is a different class, used by id
      // 183.
      case  LAYOUT_LAYOUTROOMGUIDE: {
        if ("layout/layout_room_guide_0".equals(tag)) {
          return new BottomBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_room_guide is invalid. Received: " + tag);
      }
      // Id 160 accepts only layout/layout_room_guide_tip_0. The plain guide tag of id 159 is
      // rejected.
      case  LAYOUT_LAYOUTROOMGUIDETIP: {
        if ("layout/layout_room_guide_tip_0".equals(tag)) {
          return new LiveTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_room_guide_tip is invalid. Received: " + tag);
      }
      // Id 161 is bound by IconVisibilityBinding.
      case  LAYOUT_LAYOUTROOMICONITEM: {
        if ("layout/layout_room_icon_item_0".equals(tag)) {
          return new IconVisibilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_room_icon_item is invalid. Received: " + tag);
      }
      // Id 162: PrivacyRoomBinding takes an array of views, so the single view is wrapped.
      case  LAYOUT_LAYOUTROOMPRIVACYHEADER: {
        if ("layout/layout_room_privacy_header_0".equals(tag)) {
          return new PrivacyRoomBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_room_privacy_header is invalid. Received: " + tag);
      }
      // Id 163 is bound by TopArrowContentBinding.
      case  LAYOUT_LAYOUTROOMTASKGUIDE: {
        if ("layout/layout_room_task_guide_0".equals(tag)) {
          return new TopArrowContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_room_task_guide is invalid. Received: " + tag);
      }
      // Id 164 is bound by ContentTextBinding2 when the tag is layout/layout_room_to_family_0.
      case  LAYOUT_LAYOUTROOMTOFAMILY: {
        if ("layout/layout_room_to_family_0".equals(tag)) {
          return new ContentTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_room_to_family is invalid. Received: " + tag);
      }
      // Id 165 is bound by RefreshBinding. The reconnecting layout, id 166, uses RoomIconBinding.
      case  LAYOUT_LAYOUTRTCFAIL: {
        if ("layout/layout_rtc_fail_0".equals(tag)) {
          return new RefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rtc_fail is invalid. Received: " + tag);
      }
      // Id 166 accepts only layout/layout_rtc_reconnecting_0.
      case  LAYOUT_LAYOUTRTCRECONNECTING: {
        if ("layout/layout_rtc_reconnecting_0".equals(tag)) {
          return new RoomIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rtc_reconnecting is invalid. Received: " + tag);
      }
      // Id 167 is bound by LiveSettingsBinding.
      case  LAYOUT_LAYOUTSTICKERDEBUG: {
        if ("layout/layout_sticker_debug_0".equals(tag)) {
          return new LiveSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sticker_debug is invalid. Received: " + tag);
      }
      // Id 168: LayoutStickerEjectBinding takes the array form, so the view is wrapped.
      case  LAYOUT_LAYOUTSTICKEREJECT: {
        if ("layout/layout_sticker_eject_0".equals(tag)) {
          return new LayoutStickerEjectBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_sticker_eject is invalid. Received: " + tag);
      }
      // Id 169 is wrapped in a one-element array for LayoutStickerRubbishBinding, like id 168 just
      // above.
      case  LAYOUT_LAYOUTSTICKERRUBBISH: {
        if ("layout/layout_sticker_rubbish_0".equals(tag)) {
          return new LayoutStickerRubbishBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_sticker_rubbish is invalid. Received: " + tag);
      }
      // Id 170 is bound by TurnGameBindingImpl.
      case  LAYOUT_LAYOUTTURNGAME: {
        if ("layout/layout_turn_game_0".equals(tag)) {
          return new TurnGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_turn_game is invalid. Received: " + tag);
      }
      // Id 171 is bound by RoomMembersBinding. The member item, id 172, uses
      // CommonSimpleDraweeBinding.
      case  LAYOUT_LIVEFAMILYITEM: {
        if ("layout/live_family_item_0".equals(tag)) {
          return new RoomMembersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_family_item is invalid. Received: " + tag);
      }
      // Id 172 accepts only layout/live_family_member_item_0.
      case  LAYOUT_LIVEFAMILYMEMBERITEM: {
        if ("layout/live_family_member_item_0".equals(tag)) {
          return new CommonSimpleDraweeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_family_member_item is invalid. Received: " + tag);
      }
      // Id 173 is bound by RoomsListBinding.
      case  LAYOUT_LIVEFRIENDSROOM: {
        if ("layout/live_friends_room_0".equals(tag)) {
          return new RoomsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_friends_room is invalid. Received: " + tag);
      }
      // Id 174 is bound by LiveLayoutDynamicBackgroundBinding. The foreground variant, id 175,
      // uses AlphaVideoBinding.
      case  LAYOUT_LIVELAYOUTDYNAMICBACKGROUND: {
        if ("layout/live_layout_dynamic_background_0".equals(tag)) {
          return new LiveLayoutDynamicBackgroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_layout_dynamic_background is invalid. Received: " + tag);
      }
      // Id 175 accepts only layout/live_layout_dynamic_foreground_0.
      case  LAYOUT_LIVELAYOUTDYNAMICFOREGROUND: {
        if ("layout/live_layout_dynamic_foreground_0".equals(tag)) {
          return new AlphaVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_layout_dynamic_foreground is invalid. Received: " + tag);
      }
      // Id 176 is bound by LiveLayoutLevelEnterBinding. The normal enter layout, id 178, uses
      // NicknameLayoutBinding.
      case  LAYOUT_LIVELAYOUTLEVELENTER: {
        if ("layout/live_layout_level_enter_0".equals(tag)) {
          return new LiveLayoutLevelEnterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_layout_level_enter is invalid. Received: " + tag);
      }
      // Id 177 is bound by LiveRoomBinding2.
      case  LAYOUT_LIVELAYOUTLIVEINFO: {
        if ("layout/live_layout_live_info_0".equals(tag)) {
          return new LiveRoomBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for live_layout_live_info is invalid. Received: " + tag);
      }
      // Id 178 accepts only layout/live_layout_normal_enter_0.
      case  LAYOUT_LIVELAYOUTNORMALENTER: {
        if ("layout/live_layout_normal_enter_0".equals(tag)) {
          return new NicknameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_layout_normal_enter is invalid. Received: " + tag);
      }
      // Id 179 is bound by UrlImageBinding.
      case  LAYOUT_LIVELAYOUTROOMLOADING: {
        if ("layout/live_layout_room_loading_0".equals(tag)) {
          return new UrlImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_layout_room_loading is invalid. Received: " + tag);
      }
      // Id 180: RoomMicBindingImpl takes an array of views, so the single view is wrapped here.
      case  LAYOUT_LIVEMERGENORMALBOTTOM: {
        if ("layout/live_merge_normal_bottom_0".equals(tag)) {
          return new RoomMicBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for live_merge_normal_bottom is invalid. Received: " + tag);
      }
      // Id 181 is bound by SimpleDraweeBindingImpl.
      case  LAYOUT_LIVEROOMBANNERITEM: {
        if ("layout/live_room_banner_item_0".equals(tag)) {
          return new SimpleDraweeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_room_banner_item is invalid. Received: " + tag);
      }
      // Id 182 is bound by LoopBannerBinding3. layout_live_room_banner (100) uses
      // LoopBannerBinding2.
      case  LAYOUT_LIVEROOMITEM: {
        if ("layout/live_room_item_0".equals(tag)) {
          return new LoopBannerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for live_room_item is invalid. Received: " + tag);
      }
      // Id 183 is bound by BottomBarBinding2 when the tag is
      // layout/liveroom_bottom_center_plugin_0.
      case  LAYOUT_LIVEROOMBOTTOMCENTERPLUGIN: {
        if ("layout/liveroom_bottom_center_plugin_0".equals(tag)) {
          return new BottomBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for liveroom_bottom_center_plugin is invalid. Received: " + tag);
      }
      // Id 184 is bound by SingleTextViewBinding. familylist_top_right_plugin (26) is a different
      // layout.
      case  LAYOUT_LIVEROOMTOPRIGHTPLUGIN: {
        if ("layout/liveroom_top_right_plugin_0".equals(tag)) {
          return new SingleTextViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for liveroom_top_right_plugin is invalid. Received: " + tag);
      }
      // Id 185: RoomHeaderBinding takes the array form. It is the last of the fourteen array-form
      // ids.
      case  LAYOUT_MERGENORMALHEADER: {
        if ("layout/merge_normal_header_0".equals(tag)) {
          return new RoomHeaderBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for merge_normal_header is invalid. Received: " + tag);
      }
      // Id 186 is bound by UserCardBinding.
      case  LAYOUT_ONLINELISTITEM: {
        if ("layout/online_list_item_0".equals(tag)) {
          return new UserCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for online_list_item is invalid. Received: " + tag);
      }
      // Id 187 is bound by GiftRewardSlotBinding. The plain slot, id 188, uses
      // RoomGiftSlotBinding.
      case  LAYOUT_PARTYLAYOUTROOMREWARDSLOT: {
        if ("layout/party_layout_room_reward_slot_0".equals(tag)) {
          return new GiftRewardSlotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for party_layout_room_reward_slot is invalid. Received: " + tag);
      }
      // Id 188 accepts only layout/party_layout_room_slot_0. The reward_slot tag of id 187 is
      // rejected.
      case  LAYOUT_PARTYLAYOUTROOMSLOT: {
        if ("layout/party_layout_room_slot_0".equals(tag)) {
          return new RoomGiftSlotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for party_layout_room_slot is invalid. Received: " + tag);
      }
      // Id 189 is bound by RoomNoticeBinding.
      case  LAYOUT_ROOMNOTICE: {
        if ("layout/room_notice_0".equals(tag)) {
          return new RoomNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for room_notice is invalid. Received: " + tag);
      }
      // Id 190 is bound by RoomOffMicItemBinding.
      case  LAYOUT_ROOMOFFMICITEM: {
        if ("layout/room_off_mic_item_0".equals(tag)) {
          return new RoomOffMicItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for room_off_mic_item is invalid. Received: " + tag);
      }
      // Id 191, the highest internal id, is bound by OffMicListBinding when the tag is
      // layout/room_online_list_plugin_0.
      case  LAYOUT_ROOMONLINELISTPLUGIN: {
        if ("layout/room_online_list_plugin_0".equals(tag)) {
          return new OffMicListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for room_online_list_plugin is invalid. Received: " + tag);
      }
    }
    // Returned only for ids without a case in 151 to 191.
    return null;
  }

  /**
   * Returns the mappers of the other modules whose layouts this module can also bind, 28 in all.
   * The list is created with capacity 28, so adding the entries never grows it. A fresh list and
   * fresh mapper instances are built on every call, so changing the returned list does not affect
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(28);
    // The androidx base-adapters mapper comes first. Each of the other 27 entries is written with
    // its fully qualified name, because every one is also named DataBinderMapperImpl and would
    // clash with this class.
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
    result.add(new com.netease.cloudmusic.live.ground.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.hybrid.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.iground.DataBinderMapperImpl());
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
    result.add(new com.netease.play.ui.DataBinderMapperImpl());
    // Returns exactly 28 entries, matching the capacity given above.
    return result;
  }

  /**
   * Builds the binding for a layout inflated into one root view. For example, a view inflated from
   * layout_keyboard has the resource id LayoutIds5.layout_keyboard, which the lookup turns into
   * 99. Then (99 - 1) / 50 = 1 sends it to createBinding51To100, which checks the tag
   * layout/layout_keyboard_0 and returns a ChatInputBinding. A resource id that is not in the
   * lookup yields 0, and the method returns null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unknown key, and 0 is no internal id, so the test below
    // separates this module's layouts from every other layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of foreign layouts do
      // not need to carry a tag.
      Object tag = view.getTag();
      // A missing tag throws RuntimeException before dispatch. The helper methods therefore never
      // see null, and their equals test only has to reject wrong tags.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in blocks of 50 internal ids per method.
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
        case 0: {
          return createBinding1To50(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
        case 1: {
          return createBinding51To100(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150: (101 - 1) / 50 = 2 and (150 - 1) / 50 = 2.
        case 2: {
          return createBinding101To150(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 191: (151 - 1) / 50 = 3 and (191 - 1) / 50 = 3. The lookup holds no higher
        // id, so no fifth block is needed.
        case 3: {
          return createBinding151To191(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts this mapper does not own.
    return null;
  }

  /**
   * Converts a root view's tag string back to its layout resource id through InnerLayoutIdLookup,
   * and returns 0 for an unknown tag. Because the map sits in a nested class, the JVM builds it on
   * the first call that reads it, not when this class loads.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read, so a null tag does not trigger initialisation
    // of the nested class.
    if (tag == null) {
      return 0;
    }
    // An absent tag gives null, and the conditional maps it to 0 instead of unboxing it, since
    // unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds the binding for a layout inflated into several root views and passes the whole array to
   * the binding constructor. Only the fourteen array-form ids in the switch are handled, and any
   * other id, whether it belongs to this module or not, falls through to null. Only the tag of
   * views[0] decides the match, and the other views' tags are not read here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, so an id outside this module gives 0 and
    // skips the tag read entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      // As in the single-view path, a first view without a tag throws RuntimeException rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the internal id directly rather than by block of 50, since only fourteen cases
      // are needed.
      switch(localizedLayoutId) {
        // Id 72: same tag test as in createBinding51To100, but the caller's array goes to the
        // constructor unchanged, where the other path builds a one-element array.
        case  LAYOUT_LAYOUTCOINWITHREMAINTASK: {
          if ("layout/layout_coin_with_remain_task_0".equals(tag)) {
            return new LoopViewPagerBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_coin_with_remain_task is invalid. Received: " + tag);
        }
        // Id 75: StickerItemBinding gets the full array, whose first element carries the tag.
        case  LAYOUT_LAYOUTEJECTTIP: {
          if ("layout/layout_eject_tip_0".equals(tag)) {
            return new StickerItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_eject_tip is invalid. Received: " + tag);
        }
        // Id 87: BannerIndicatorBinding gets the caller's array as is.
        case  LAYOUT_LAYOUTGAMEENTRY: {
          if ("layout/layout_game_entry_0".equals(tag)) {
            return new BannerIndicatorBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_game_entry is invalid. Received: " + tag);
        }
        // Id 89: a tag from another layout on the first view throws here, even if later views
        // carry the right tag.
        case  LAYOUT_LAYOUTGIFTGUIDE: {
          if ("layout/layout_gift_guide_0".equals(tag)) {
            return new TitleArrowBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_gift_guide is invalid. Received: " + tag);
        }
        // Id 101 is the only array-form id from the third block.
        case  LAYOUT_LAYOUTLIVEROOMTOPRIGHTSMALLICON: {
          if ("layout/layout_live_room_top_right_small_icon_0".equals(tag)) {
            return new LayoutLiveRoomTopRightSmallIconBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_live_room_top_right_small_icon is invalid. Received: " + tag);
        }
        // Id 162: cases here are not in id order, and order does not matter in a switch as long as
        // each label is unique.
        case  LAYOUT_LAYOUTROOMPRIVACYHEADER: {
          if ("layout/layout_room_privacy_header_0".equals(tag)) {
            return new PrivacyRoomBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_room_privacy_header is invalid. Received: " + tag);
        }
        // Id 180: RoomMicBindingImpl gets the array. The single-view path passes it a one-element
        // array instead.
        case  LAYOUT_LIVEMERGENORMALBOTTOM: {
          if ("layout/live_merge_normal_bottom_0".equals(tag)) {
            return new RoomMicBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for live_merge_normal_bottom is invalid. Received: " + tag);
        }
        // Id 185: RoomHeaderBinding gets the array, and the tag must be
        // layout/merge_normal_header_0.
        case  LAYOUT_MERGENORMALHEADER: {
          if ("layout/merge_normal_header_0".equals(tag)) {
            return new RoomHeaderBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for merge_normal_header is invalid. Received: " + tag);
        }
        // Id 168: the eject and rubbish sticker layouts, 168 and 169, sit next to each other here
        // as they do in createBinding151To191.
        case  LAYOUT_LAYOUTSTICKEREJECT: {
          if ("layout/layout_sticker_eject_0".equals(tag)) {
            return new LayoutStickerEjectBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_sticker_eject is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTICKERRUBBISH: {
          if ("layout/layout_sticker_rubbish_0".equals(tag)) {
            return new LayoutStickerRubbishBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_sticker_rubbish is invalid. Received: " + tag);
        }
        // Ids 79 to 82 follow, the run of four consecutive array-form ids from
        // createBinding51To100.
        case  LAYOUT_LAYOUTFAMILYNOTIFYCONTAINER: {
          if ("layout/layout_family_notify_container_0".equals(tag)) {
            return new AdapterFlipperBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_family_notify_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFAMILYTEAMHEADER: {
          if ("layout/layout_family_team_header_0".equals(tag)) {
            return new FamilyTeamTopBarBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_family_team_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFAMILYTEAMMIC: {
          if ("layout/layout_family_team_mic_0".equals(tag)) {
            return new RoomPlayerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_family_team_mic is invalid. Received: " + tag);
        }
        // Id 82: the last of the fourteen cases. Any id not listed leaves the switch and returns
        // null below.
        case  LAYOUT_LAYOUTFIXEDNOTICE: {
          if ("layout/layout_fixed_notice_0".equals(tag)) {
            return new ClickListenerBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_fixed_notice is invalid. Received: " + tag);
        }
      }
    }
    // Returned for an empty array, a foreign layout, or one of this module's layouts that is bound
    // from a single view.
    return null;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Ids 0 to 91 are known, and
   * SparseArray.get returns null for any other id. As with getLayoutId, the first call builds the
   * nested table.
   */
  @Override
  public String convertBrIdToString(int localId) {
      return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds 92 variable names keyed by the consecutive ids 0 to 91, in character order of the names,
   * with upper case sorting before lower case. Its capacity of 92 matches the number of entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(92);

    static {
      // Id 0 is _all, the data binding library's entry for a change to every property at once. The
      // underscore sorts it before the lower-case names.
      sKeys.put(0, "_all");
      sKeys.put(1, "acceptNew");
      sKeys.put(2, "acceptVisible");
      sKeys.put(3, "agreeIcon");
      sKeys.put(4, "arrowIcon");
      sKeys.put(5, "avatar");
      sKeys.put(6, "avatarFrameImgUrl");
      sKeys.put(7, "avatarFrameVisible");
      sKeys.put(8, "backgroundDynamicUrl");
      sKeys.put(9, "bgAnimImg");
      sKeys.put(10, "bottom");
      sKeys.put(11, "bubble");
      // Ids 12, 15, 16 and 17 are four different names (chatClickListener, click, clickListener,
      // clicker), so a binding using one of them is not reached through the others.
      sKeys.put(12, "chatClickListener");
      sKeys.put(13, "chatMeta");
      sKeys.put(14, "chatVm");
      sKeys.put(15, "click");
      sKeys.put(16, "clickListener");
      sKeys.put(17, "clicker");
      sKeys.put(18, "closeSkeleton");
      sKeys.put(19, "config");
      sKeys.put(20, "content");
      sKeys.put(21, "count");
      sKeys.put(22, "countStr");
      sKeys.put(23, "data");
      sKeys.put(24, "desText");
      // detailVM (25) and detailVm (26) are separate keys because names are case sensitive, and M
      // (0x4D) sorts before m (0x6D).
      sKeys.put(25, "detailVM");
      sKeys.put(26, "detailVm");
      sKeys.put(27, "drawableIndex");
      sKeys.put(28, "dressup");
      sKeys.put(29, "dynamicUri");
      sKeys.put(30, "emotionGuide");
      sKeys.put(31, "gameCredentials");
      sKeys.put(32, "gameMeta");
      sKeys.put(33, "gameSwitchOpen");
      sKeys.put(34, "gift");
      sKeys.put(35, "giftUrl");
      sKeys.put(36, "icon");
      sKeys.put(37, "img");
      sKeys.put(38, "imgUrl");
      sKeys.put(39, "infoVm");
      // The is- names, 40 to 44, sort before item (45) because s comes before t.
      sKeys.put(40, "isAdmin");
      sKeys.put(41, "isAnchor");
      sKeys.put(42, "isRoomNewUser");
      sKeys.put(43, "isSpecialRoom");
      sKeys.put(44, "isVip");
      sKeys.put(45, "item");
      sKeys.put(46, "itemClickListener");
      sKeys.put(47, "joinVm");
      sKeys.put(48, "last");
      sKeys.put(49, "leadingIcon");
      sKeys.put(50, "meta");
      sKeys.put(51, "micDynamicUrl");
      sKeys.put(52, "micVm");
      sKeys.put(53, "msg");
      sKeys.put(54, "notice");
      sKeys.put(55, "notifyEntry");
      sKeys.put(56, "onClick");
      sKeys.put(57, "onlineNum");
      sKeys.put(58, "open");
      sKeys.put(59, "partyApplyVM");
      sKeys.put(60, "people1");
      sKeys.put(61, "people2");
      sKeys.put(62, "pkState");
      sKeys.put(63, "playCenterVM");
      sKeys.put(64, "playVM");
      sKeys.put(65, "point");
      // privacyVM (66) and privacyVm (67) are distinct variables, ordered by the same
      // upper-before-lower rule as 25 and 26.
      sKeys.put(66, "privacyVM");
      sKeys.put(67, "privacyVm");
      sKeys.put(68, "profile");
      sKeys.put(69, "rankEmpty");
      sKeys.put(70, "renderMeta");
      sKeys.put(71, "rightSpace");
      sKeys.put(72, "rocket");
      sKeys.put(73, "roomIdentity");
      sKeys.put(74, "roomVM");
      sKeys.put(75, "selected");
      sKeys.put(76, "show");
      sKeys.put(77, "showFail");
      sKeys.put(78, "showPublic");
      sKeys.put(79, "stickerReceiveAndSendVM");
      sKeys.put(80, "stickerUrl");
      sKeys.put(81, "syncVm");
      sKeys.put(82, "text");
      sKeys.put(83, "tipIconUri");
      sKeys.put(84, "title");
      sKeys.put(85, "uiMeta");
      sKeys.put(86, "url");
      sKeys.put(87, "user");
      sKeys.put(88, "viewmodel");
      // The string is returned exactly as written, so callers comparing names must use this
      // spelling.
      sKeys.put(89, "visility");
      sKeys.put(90, "vm");
      // volume is id 91, the last entry, so a lookup of 92 or more returns null.
      sKeys.put(91, "volume");
    }
  }

  /**
   * Reverses the tag check: maps each of the 191 tag strings to its LayoutIds5 resource id. The
   * keys use the same layout/ + name + _0 form as the strings the helper methods compare, so a tag
   * accepted there is also found here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * new HashMap(191) gets a table of 256 slots, the next power of two, with a resize threshold
     * of 0.75 × 256 = 192. The 191 entries therefore fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(191);

    static {
      // Keys are tag strings and values are resource ids, which is the reverse direction of
      // INTERNAL_LAYOUT_ID_LOOKUP. Chaining the two turns a tag into an internal id.
      sKeys.put("layout/biz_party_chat_center_big_rocket_holder_0", LayoutIds5.biz_party_chat_center_big_rocket_holder);
      sKeys.put("layout/biz_party_chat_child_gift_msg_holder_0", LayoutIds5.biz_party_chat_child_gift_msg_holder);
      sKeys.put("layout/biz_party_chat_child_text_msg_holder_0", LayoutIds5.biz_party_chat_child_text_msg_holder);
      sKeys.put("layout/biz_party_chat_parent_reveive_holder_0", LayoutIds5.biz_party_chat_parent_reveive_holder);
      sKeys.put("layout/biz_party_chat_parent_send_holder_0", LayoutIds5.biz_party_chat_parent_send_holder);
      sKeys.put("layout/biz_party_item_common_get_rewards_0", LayoutIds5.biz_party_item_common_get_rewards);
      sKeys.put("layout/biz_party_item_mic_cp_flipper_gift_0", LayoutIds5.biz_party_item_mic_cp_flipper_gift);
      sKeys.put("layout/biz_party_item_mic_cp_flipper_heart_0", LayoutIds5.biz_party_item_mic_cp_flipper_heart);
      sKeys.put("layout/biz_party_item_mic_cp_flipper_room_0", LayoutIds5.biz_party_item_mic_cp_flipper_room);
      sKeys.put("layout/biz_party_item_user_info_all_info_0", LayoutIds5.biz_party_item_user_info_all_info);
      sKeys.put("layout/biz_party_item_user_info_cp_pair_0", LayoutIds5.biz_party_item_user_info_cp_pair);
      sKeys.put("layout/biz_party_layout_join_mic_gift_guide_0", LayoutIds5.biz_party_layout_join_mic_gift_guide);
      sKeys.put("layout/biz_party_layout_party_normal_mic_flipper_0", LayoutIds5.biz_party_layout_party_normal_mic_flipper);
      sKeys.put("layout/biz_party_layout_user_info_cp_cottage_0", LayoutIds5.biz_party_layout_user_info_cp_cottage);
      sKeys.put("layout/coin_plugin_0", LayoutIds5.coin_plugin);
      sKeys.put("layout/component_invite_action_0", LayoutIds5.component_invite_action);
      sKeys.put("layout/component_user_sign_0", LayoutIds5.component_user_sign);
      sKeys.put("layout/dialog_liveroom_create_0", LayoutIds5.dialog_liveroom_create);
      sKeys.put("layout/dialog_online_list_0", LayoutIds5.dialog_online_list);
      sKeys.put("layout/dialog_user_detail_0", LayoutIds5.dialog_user_detail);
      sKeys.put("layout/family_bottom_lock_plugin_0", LayoutIds5.family_bottom_lock_plugin);
      sKeys.put("layout/family_fragment_room_setting_0", LayoutIds5.family_fragment_room_setting);
      sKeys.put("layout/family_team_cantsee_plugin_0", LayoutIds5.family_team_cantsee_plugin);
      sKeys.put("layout/family_team_normal_bottom_0", LayoutIds5.family_team_normal_bottom);
      sKeys.put("layout/family_team_setting_dialog_0", LayoutIds5.family_team_setting_dialog);
      sKeys.put("layout/familylist_top_right_plugin_0", LayoutIds5.familylist_top_right_plugin);
      sKeys.put("layout/fragment_enter_room_guide_0", LayoutIds5.fragment_enter_room_guide);
      sKeys.put("layout/fragment_family_list_0", LayoutIds5.fragment_family_list);
      sKeys.put("layout/fragment_live_container_0", LayoutIds5.fragment_live_container);
      sKeys.put("layout/fragment_live_room_0", LayoutIds5.fragment_live_room);
      sKeys.put("layout/fragment_live_tab_0", LayoutIds5.fragment_live_tab);
      sKeys.put("layout/fragment_mic_auto_invite_0", LayoutIds5.fragment_mic_auto_invite);
      sKeys.put("layout/fragment_onpostype_0", LayoutIds5.fragment_onpostype);
      sKeys.put("layout/fragment_party_apply_0", LayoutIds5.fragment_party_apply);
      sKeys.put("layout/fragment_play_center_0", LayoutIds5.fragment_play_center);
      sKeys.put("layout/fragment_room_name_setting_0", LayoutIds5.fragment_room_name_setting);
      sKeys.put("layout/fragment_room_setting_0", LayoutIds5.fragment_room_setting);
      sKeys.put("layout/fragment_room_share_0", LayoutIds5.fragment_room_share);
      sKeys.put("layout/fragment_session_inparty_0", LayoutIds5.fragment_session_inparty);
      sKeys.put("layout/friend_room_item_0", LayoutIds5.friend_room_item);
      sKeys.put("layout/item_chat_room_car_game_0", LayoutIds5.item_chat_room_car_game);
      sKeys.put("layout/item_chat_room_get_rewards_0", LayoutIds5.item_chat_room_get_rewards);
      sKeys.put("layout/item_chat_room_gift_0", LayoutIds5.item_chat_room_gift);
      sKeys.put("layout/item_chat_room_rocket_launch_0", LayoutIds5.item_chat_room_rocket_launch);
      sKeys.put("layout/item_chat_room_system_0", LayoutIds5.item_chat_room_system);
      sKeys.put("layout/item_chat_room_text_0", LayoutIds5.item_chat_room_text);
      sKeys.put("layout/item_chat_room_turn_winning_0", LayoutIds5.item_chat_room_turn_winning);
      sKeys.put("layout/item_chat_room_user_info_0", LayoutIds5.item_chat_room_user_info);
      sKeys.put("layout/item_chatroom_single_sticker_0", LayoutIds5.item_chatroom_single_sticker);
      sKeys.put("layout/item_chatroom_sticker_eject_end_0", LayoutIds5.item_chatroom_sticker_eject_end);
      sKeys.put("layout/item_family_chat_room_sticker_0", LayoutIds5.item_family_chat_room_sticker);
      sKeys.put("layout/item_feature_announce_0", LayoutIds5.item_feature_announce);
      sKeys.put("layout/item_friend_on_mic_send_gift_0", LayoutIds5.item_friend_on_mic_send_gift);
      sKeys.put("layout/item_live_container_0", LayoutIds5.item_live_container);
      sKeys.put("layout/item_live_room_tvwall_0", LayoutIds5.item_live_room_tvwall);
      sKeys.put("layout/item_new_chat_room_cargame_0", LayoutIds5.item_new_chat_room_cargame);
      sKeys.put("layout/item_new_chat_room_gift_0", LayoutIds5.item_new_chat_room_gift);
      sKeys.put("layout/item_new_chat_room_giftwall_0", LayoutIds5.item_new_chat_room_giftwall);
      sKeys.put("layout/item_new_chat_room_invite_0", LayoutIds5.item_new_chat_room_invite);
      sKeys.put("layout/item_new_chat_room_sticker_0", LayoutIds5.item_new_chat_room_sticker);
      sKeys.put("layout/item_new_chat_room_sticker_eject_end_0", LayoutIds5.item_new_chat_room_sticker_eject_end);
      sKeys.put("layout/item_new_chat_room_text_0", LayoutIds5.item_new_chat_room_text);
      sKeys.put("layout/item_new_chat_room_turn_winning_0", LayoutIds5.item_new_chat_room_turn_winning);
      sKeys.put("layout/item_normal_chat_0", LayoutIds5.item_normal_chat);
      sKeys.put("layout/item_room_emoticon_0", LayoutIds5.item_room_emoticon);
      sKeys.put("layout/item_room_emoticon_guide_0", LayoutIds5.item_room_emoticon_guide);
      sKeys.put("layout/item_room_share_0", LayoutIds5.item_room_share);
      sKeys.put("layout/item_user_operate_0", LayoutIds5.item_user_operate);
      sKeys.put("layout/layout_antispam_0", LayoutIds5.layout_antispam);
      sKeys.put("layout/layout_background_dynamic_plugin_0", LayoutIds5.layout_background_dynamic_plugin);
      sKeys.put("layout/layout_big_rocket_lottie_0", LayoutIds5.layout_big_rocket_lottie);
      // The tags of array-form layouts such as this one are stored like any other, since
      // getLayoutId does not distinguish the two constructor forms.
      sKeys.put("layout/layout_coin_with_remain_task_0", LayoutIds5.layout_coin_with_remain_task);
      sKeys.put("layout/layout_cp_gift_toast_party_0", LayoutIds5.layout_cp_gift_toast_party);
      sKeys.put("layout/layout_dynamic_gift_toast_0", LayoutIds5.layout_dynamic_gift_toast);
      sKeys.put("layout/layout_eject_tip_0", LayoutIds5.layout_eject_tip);
      sKeys.put("layout/layout_family_mystery_box_0", LayoutIds5.layout_family_mystery_box);
      sKeys.put("layout/layout_family_notice_view_0", LayoutIds5.layout_family_notice_view);
      sKeys.put("layout/layout_family_notify_0", LayoutIds5.layout_family_notify);
      sKeys.put("layout/layout_family_notify_container_0", LayoutIds5.layout_family_notify_container);
      sKeys.put("layout/layout_family_team_header_0", LayoutIds5.layout_family_team_header);
      sKeys.put("layout/layout_family_team_mic_0", LayoutIds5.layout_family_team_mic);
      sKeys.put("layout/layout_fixed_notice_0", LayoutIds5.layout_fixed_notice);
      sKeys.put("layout/layout_flying_canvas_0", LayoutIds5.layout_flying_canvas);
      sKeys.put("layout/layout_fragment_family_team_0", LayoutIds5.layout_fragment_family_team);
      sKeys.put("layout/layout_frgment_mini_game_list_0", LayoutIds5.layout_frgment_mini_game_list);
      sKeys.put("layout/layout_game_center_bubble_0", LayoutIds5.layout_game_center_bubble);
      sKeys.put("layout/layout_game_entry_0", LayoutIds5.layout_game_entry);
      sKeys.put("layout/layout_game_list_floating_screen_0", LayoutIds5.layout_game_list_floating_screen);
      sKeys.put("layout/layout_gift_guide_0", LayoutIds5.layout_gift_guide);
      sKeys.put("layout/layout_gift_wall_nest_0", LayoutIds5.layout_gift_wall_nest);
      sKeys.put("layout/layout_hatking_dynamic_0", LayoutIds5.layout_hatking_dynamic);
      sKeys.put("layout/layout_hottest_room_item_0", LayoutIds5.layout_hottest_room_item);
      sKeys.put("layout/layout_item_mini_game_0", LayoutIds5.layout_item_mini_game);
      sKeys.put("layout/layout_item_mini_game_more_0", LayoutIds5.layout_item_mini_game_more);
      sKeys.put("layout/layout_item_minigame_hottest_0", LayoutIds5.layout_item_minigame_hottest);
      sKeys.put("layout/layout_item_picture_game_entry_0", LayoutIds5.layout_item_picture_game_entry);
      sKeys.put("layout/layout_item_pk_fight_0", LayoutIds5.layout_item_pk_fight);
      sKeys.put("layout/layout_item_team_message_common_style_0", LayoutIds5.layout_item_team_message_common_style);
      // For example, getLayoutId("layout/layout_keyboard_0") returns LayoutIds5.layout_keyboard,
      // which INTERNAL_LAYOUT_ID_LOOKUP turns into 99.
      sKeys.put("layout/layout_keyboard_0", LayoutIds5.layout_keyboard);
      sKeys.put("layout/layout_live_room_banner_0", LayoutIds5.layout_live_room_banner);
      sKeys.put("layout/layout_live_room_top_right_small_icon_0", LayoutIds5.layout_live_room_top_right_small_icon);
      sKeys.put("layout/layout_live_room_tvwall_0", LayoutIds5.layout_live_room_tvwall);
      sKeys.put("layout/layout_live_room_tvwall_notice_0", LayoutIds5.layout_live_room_tvwall_notice);
      sKeys.put("layout/layout_liveroom_game_entry_0", LayoutIds5.layout_liveroom_game_entry);
      sKeys.put("layout/layout_mic_gift_0", LayoutIds5.layout_mic_gift);
      sKeys.put("layout/layout_mic_hitking_0", LayoutIds5.layout_mic_hitking);
      sKeys.put("layout/layout_mic_item_avatar_0", LayoutIds5.layout_mic_item_avatar);
      sKeys.put("layout/layout_mic_pets_0", LayoutIds5.layout_mic_pets);
      sKeys.put("layout/layout_mic_sticker_0", LayoutIds5.layout_mic_sticker);
      sKeys.put("layout/layout_mic_sticker_count_0", LayoutIds5.layout_mic_sticker_count);
      sKeys.put("layout/layout_mic_user_new_icon_0", LayoutIds5.layout_mic_user_new_icon);
      sKeys.put("layout/layout_mic_user_vip_icon_0", LayoutIds5.layout_mic_user_vip_icon);
      sKeys.put("layout/layout_mic_volume_0", LayoutIds5.layout_mic_volume);
      sKeys.put("layout/layout_mini_game_getreward_entry_0", LayoutIds5.layout_mini_game_getreward_entry);
      sKeys.put("layout/layout_mini_game_pendant_item_0", LayoutIds5.layout_mini_game_pendant_item);
      sKeys.put("layout/layout_minigame_room_holder_0", LayoutIds5.layout_minigame_room_holder);
      sKeys.put("layout/layout_new_mini_game_getreward_entry_0", LayoutIds5.layout_new_mini_game_getreward_entry);
      sKeys.put("layout/layout_notice_plugin_0", LayoutIds5.layout_notice_plugin);
      sKeys.put("layout/layout_on_mic_status_0", LayoutIds5.layout_on_mic_status);
      sKeys.put("layout/layout_party_apply_0", LayoutIds5.layout_party_apply);
      sKeys.put("layout/layout_party_floating_0", LayoutIds5.layout_party_floating);
      sKeys.put("layout/layout_party_game_mic_center_web_0", LayoutIds5.layout_party_game_mic_center_web);
      sKeys.put("layout/layout_party_game_mic_group_0", LayoutIds5.layout_party_game_mic_group);
      sKeys.put("layout/layout_party_game_mic_item_0", LayoutIds5.layout_party_game_mic_item);
      sKeys.put("layout/layout_party_game_mic_online_num_item_0", LayoutIds5.layout_party_game_mic_online_num_item);
      sKeys.put("layout/layout_party_level_up_0", LayoutIds5.layout_party_level_up);
      sKeys.put("layout/layout_party_mic_ground_privacy_0", LayoutIds5.layout_party_mic_ground_privacy);
      sKeys.put("layout/layout_party_mic_group_0", LayoutIds5.layout_party_mic_group);
      sKeys.put("layout/layout_party_mic_group_v2_0", LayoutIds5.layout_party_mic_group_v2);
      sKeys.put("layout/layout_party_mic_tip_0", LayoutIds5.layout_party_mic_tip);
      sKeys.put("layout/layout_party_normal_mic_item_0", LayoutIds5.layout_party_normal_mic_item);
      sKeys.put("layout/layout_party_normal_mic_item_privacy_0", LayoutIds5.layout_party_normal_mic_item_privacy);
      sKeys.put("layout/layout_party_normal_mic_item_v2_0", LayoutIds5.layout_party_normal_mic_item_v2);
      sKeys.put("layout/layout_party_pk_entrance_bubble_0", LayoutIds5.layout_party_pk_entrance_bubble);
      sKeys.put("layout/layout_party_pk_fight_anim_0", LayoutIds5.layout_party_pk_fight_anim);
      sKeys.put("layout/layout_party_pk_fight_reward_anim_0", LayoutIds5.layout_party_pk_fight_reward_anim);
      sKeys.put("layout/layout_party_pk_ground_group_0", LayoutIds5.layout_party_pk_ground_group);
      sKeys.put("layout/layout_party_pk_info_0", LayoutIds5.layout_party_pk_info);
      sKeys.put("layout/layout_party_pk_mic_ground_0", LayoutIds5.layout_party_pk_mic_ground);
      sKeys.put("layout/layout_party_pk_mic_ground_group_0", LayoutIds5.layout_party_pk_mic_ground_group);
      sKeys.put("layout/layout_party_pk_mic_item_0", LayoutIds5.layout_party_pk_mic_item);
      sKeys.put("layout/layout_party_pk_mic_online_num_item_0", LayoutIds5.layout_party_pk_mic_online_num_item);
      sKeys.put("layout/layout_party_pk_start_0", LayoutIds5.layout_party_pk_start);
      sKeys.put("layout/layout_party_sticker_0", LayoutIds5.layout_party_sticker);
      sKeys.put("layout/layout_pendant_bubble_0", LayoutIds5.layout_pendant_bubble);
      sKeys.put("layout/layout_pendant_game_lobby_plugin_0", LayoutIds5.layout_pendant_game_lobby_plugin);
      sKeys.put("layout/layout_pets_entry_bubble_0", LayoutIds5.layout_pets_entry_bubble);
      sKeys.put("layout/layout_pets_pendent_entry_0", LayoutIds5.layout_pets_pendent_entry);
      sKeys.put("layout/layout_pk_fight_list_0", LayoutIds5.layout_pk_fight_list);
      sKeys.put("layout/layout_pkhelper_bubble_0", LayoutIds5.layout_pkhelper_bubble);
      // The entries keep the same order as the internal ids, though a HashMap does not preserve
      // insertion order.
      sKeys.put("layout/layout_play_center_item_0", LayoutIds5.layout_play_center_item);
      sKeys.put("layout/layout_privacy_invite_bubble_0", LayoutIds5.layout_privacy_invite_bubble);
      sKeys.put("layout/layout_remain_task_plugin_0", LayoutIds5.layout_remain_task_plugin);
      sKeys.put("layout/layout_rocket_item_0", LayoutIds5.layout_rocket_item);
      sKeys.put("layout/layout_room_bottom_line_0", LayoutIds5.layout_room_bottom_line);
      sKeys.put("layout/layout_room_emoticon_guide_0", LayoutIds5.layout_room_emoticon_guide);
      sKeys.put("layout/layout_room_emoticon_panel_0", LayoutIds5.layout_room_emoticon_panel);
      sKeys.put("layout/layout_room_extra_0", LayoutIds5.layout_room_extra);
      sKeys.put("layout/layout_room_guide_0", LayoutIds5.layout_room_guide);
      sKeys.put("layout/layout_room_guide_tip_0", LayoutIds5.layout_room_guide_tip);
      sKeys.put("layout/layout_room_icon_item_0", LayoutIds5.layout_room_icon_item);
      sKeys.put("layout/layout_room_privacy_header_0", LayoutIds5.layout_room_privacy_header);
      sKeys.put("layout/layout_room_task_guide_0", LayoutIds5.layout_room_task_guide);
      sKeys.put("layout/layout_room_to_family_0", LayoutIds5.layout_room_to_family);
      sKeys.put("layout/layout_rtc_fail_0", LayoutIds5.layout_rtc_fail);
      sKeys.put("layout/layout_rtc_reconnecting_0", LayoutIds5.layout_rtc_reconnecting);
      sKeys.put("layout/layout_sticker_debug_0", LayoutIds5.layout_sticker_debug);
      sKeys.put("layout/layout_sticker_eject_0", LayoutIds5.layout_sticker_eject);
      sKeys.put("layout/layout_sticker_rubbish_0", LayoutIds5.layout_sticker_rubbish);
      sKeys.put("layout/layout_turn_game_0", LayoutIds5.layout_turn_game);
      sKeys.put("layout/live_family_item_0", LayoutIds5.live_family_item);
      sKeys.put("layout/live_family_member_item_0", LayoutIds5.live_family_member_item);
      sKeys.put("layout/live_friends_room_0", LayoutIds5.live_friends_room);
      sKeys.put("layout/live_layout_dynamic_background_0", LayoutIds5.live_layout_dynamic_background);
      sKeys.put("layout/live_layout_dynamic_foreground_0", LayoutIds5.live_layout_dynamic_foreground);
      sKeys.put("layout/live_layout_level_enter_0", LayoutIds5.live_layout_level_enter);
      sKeys.put("layout/live_layout_live_info_0", LayoutIds5.live_layout_live_info);
      sKeys.put("layout/live_layout_normal_enter_0", LayoutIds5.live_layout_normal_enter);
      sKeys.put("layout/live_layout_room_loading_0", LayoutIds5.live_layout_room_loading);
      sKeys.put("layout/live_merge_normal_bottom_0", LayoutIds5.live_merge_normal_bottom);
      sKeys.put("layout/live_room_banner_item_0", LayoutIds5.live_room_banner_item);
      sKeys.put("layout/live_room_item_0", LayoutIds5.live_room_item);
      sKeys.put("layout/liveroom_bottom_center_plugin_0", LayoutIds5.liveroom_bottom_center_plugin);
      sKeys.put("layout/liveroom_top_right_plugin_0", LayoutIds5.liveroom_top_right_plugin);
      sKeys.put("layout/merge_normal_header_0", LayoutIds5.merge_normal_header);
      sKeys.put("layout/online_list_item_0", LayoutIds5.online_list_item);
      sKeys.put("layout/party_layout_room_reward_slot_0", LayoutIds5.party_layout_room_reward_slot);
      sKeys.put("layout/party_layout_room_slot_0", LayoutIds5.party_layout_room_slot);
      sKeys.put("layout/room_notice_0", LayoutIds5.room_notice);
      sKeys.put("layout/room_off_mic_item_0", LayoutIds5.room_off_mic_item);
      // The 191st entry, matching both the map's initial capacity and the size of
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/room_online_list_plugin_0", LayoutIds5.room_online_list_plugin);
    }
  }
}
