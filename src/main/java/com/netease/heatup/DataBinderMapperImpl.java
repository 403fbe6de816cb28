/*
 * Maps this module's layout resources to their binding classes for the data binding library, and
 * maps numeric binding-variable ids back to their names. Binding runs in three steps: a layout
 * resource id becomes a small index through layoutIdMap, the root view's tag is checked against
 * the expected "layout/<name>_0" string, and only then is the matching binding built. A known
 * layout with a missing or mismatched tag throws rather than returning a binding. getLayoutId runs
 * the same correspondence backwards, from tag string to resource id, through InnerLayoutIdLookup,
 * and collectDependencies lists the mappers of other packages that are expected to cover what this
 * class does not.
 */
package com.netease.heatup;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ComposeBindingImpl;
import unnamed.AvatarBinding2;
import unnamed.BestMatchItemBinding;
import unnamed.CpDialogBinding;
import unnamed.FamilyQuickReachBinding;
import unnamed.FamilyQuickReachBinding2;
import unnamed.FamilyQuickReachBinding3;
import unnamed.HeatupItemBinding;
import unnamed.MainBindingImpl;
import unnamed.ProfileCertificationBinding;
import unnamed.RecyclerPageBinding;
import unnamed.SessionTabLayoutBinding;
import unnamed.TagBackgroundBinding;

/**
 * Holds no instance state; every method reads static tables that are filled once and never written
 * afterwards in this class, so one instance can serve any number of lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the indexes 1 to 13 used as switch cases in both
   * getDataBinder overloads. 0 is never stored as a value because SparseIntArray.get returns 0 for
   * a missing key, and the callers read 0 as "not a layout of this mapper". The capacity of 13
   * matches the 13 puts below.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(13);

  static {
    // Adding a layout needs four matching edits: a new index here, a case in getDataBinder, a case
    // in the View array overload if it is bound from several roots, and a tag entry in
    // InnerLayoutIdLookup; otherwise the lookups disagree.
    layoutIdMap.put(R.layout.activity_home, 1);
    layoutIdMap.put(R.layout.activity_main, 2);
    layoutIdMap.put(R.layout.component_female_match, 3);
    layoutIdMap.put(R.layout.dialog_cp_invite, 4);
    layoutIdMap.put(R.layout.dialog_invite_join_guild, 5);
    layoutIdMap.put(R.layout.dialog_malayu_language, 6);
    layoutIdMap.put(R.layout.fragment_contact_tab, 7);
    layoutIdMap.put(R.layout.fragment_male_best_match, 8);
    layoutIdMap.put(R.layout.fragment_test_feed, 9);
    layoutIdMap.put(R.layout.layout_ai_enter, 10);
    layoutIdMap.put(R.layout.layout_family_dispatch_bubble, 11);
    layoutIdMap.put(R.layout.layout_family_dispatch_bubble_poly, 12);
    layoutIdMap.put(R.layout.layout_game_enter_bubble, 13);
  }

  /**
   * Builds a fresh list on every call, with one new mapper instance per listed package, in the
   * order of the add calls below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 38 equals the number of add calls, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(38);
    // The first entry is the base adapters mapper shipped with androidx data binding; the rest are
    // the app's own packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.appcommon.DataBinderMapperImpl());
    result.add(new com.netease.bae.feed.impl.DataBinderMapperImpl());
    result.add(new com.netease.bae.home.impl.DataBinderMapperImpl());
    result.add(new com.netease.bae.message.DataBinderMapperImpl());
    result.add(new com.netease.bae.pay.impl.DataBinderMapperImpl());
    result.add(new com.netease.bae.profile.DataBinderMapperImpl());
    result.add(new com.netease.bae.user.DataBinderMapperImpl());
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
    result.add(new com.netease.cloudmusic.live.bitmapnative.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.compose.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.demo.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.globalShare.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.hybrid.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.ibitmapnative.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.ihybrid.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.ilanguage.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.ilive.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.iminigame.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.itimer.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.language.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.minigame.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.realman.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.timer.DataBinderMapperImpl());
    result.add(new com.netease.heatup.gift.impl.DataBinderMapperImpl());
    result.add(new com.netease.live.im.DataBinderMapperImpl());
    result.add(new com.netease.live.image.opt.DataBinderMapperImpl());
    result.add(new com.netease.play.ui.DataBinderMapperImpl());
    result.add(new com.netease.play.video.DataBinderMapperImpl());
    // The caller receives a mutable ArrayList that it owns; nothing here keeps a reference to it.
    return result;
  }

  /**
   * Resolves a single root view to its binding. Example: R.layout.dialog_cp_invite maps to index
   * 4, the tag must equal "layout/dialog_cp_invite_0", and a CpDialogBinding is built over the
   * view. A layout id that is not in layoutIdMap returns null without touching the view, so the
   * caller can try another mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A missing key yields 0, so the positive check below also filters out ids from other modules.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to belong here, so views of other layouts are
      // never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag cannot be matched, so this fails with an
        // exception instead of falling through to null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Any other tag, for example one belonging to a
      // different layout, throws an IllegalArgumentException that names the layout and the tag
      // received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_home_0".equals(tag)) {
            // The binding class is chosen separately in each case, not derived from the layout
            // name, so check the case itself when changing what a layout binds to.
            return new MainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ProfileCertificationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/component_female_match_0".equals(tag)) {
            return new HeatupItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for component_female_match is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_cp_invite_0".equals(tag)) {
            return new CpDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cp_invite is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_invite_join_guild_0".equals(tag)) {
            return new TagBackgroundBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invite_join_guild is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_malayu_language_0".equals(tag)) {
            return new ComposeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_malayu_language is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_contact_tab_0".equals(tag)) {
            return new SessionTabLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_tab is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_male_best_match_0".equals(tag)) {
            return new BestMatchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_male_best_match is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_test_feed_0".equals(tag)) {
            return new RecyclerPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_feed is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/layout_ai_enter_0".equals(tag)) {
            return new AvatarBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_ai_enter is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/layout_family_dispatch_bubble_0".equals(tag)) {
            // Indexes 11 and 12 use constructors that take a View array, so the single view is
            // wrapped in a one-element array; the other overload builds the same classes from
            // several views.
            return new FamilyQuickReachBinding2(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_family_dispatch_bubble is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/layout_family_dispatch_bubble_poly_0".equals(tag)) {
            return new FamilyQuickReachBinding3(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_family_dispatch_bubble_poly is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/layout_game_enter_bubble_0".equals(tag)) {
            // Index 13 uses the single-view constructor, unlike 11 and 12.
            return new FamilyQuickReachBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_enter_bubble is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIdMap, because every index from 1 to 13 either
    // returns a binding or throws.
    return null;
  }

  /**
   * Reverse lookup from tag to resource id. "layout/activity_main_0" yields
   * R.layout.activity_main, while a null or unknown tag yields 0, the same "not found" value that
   * layoutIdMap produces.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so that a null tag returns 0 directly and is never used as a map key.
    if (tag == null) {
      return 0;
    }
    // The first call loads InnerLayoutIdLookup and runs its static block, so this table is only
    // built when a tag lookup is actually needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a missing entry would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-view overload. Only indexes 11 and 12 have cases here, so any other layout of this
   * module, even with a valid tag, returns null. The tag comes from the first view only; the whole
   * array is passed on to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returning early for a null or empty array keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same index table as the single-view overload, so the case numbers must stay in step
    // with it.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Later views in the array are not checked here; only the first must carry the layout's tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout without a tag on its first view fails here, just as in the single-view
        // overload.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  11: {
          if ("layout/layout_family_dispatch_bubble_0".equals(tag)) {
            return new FamilyQuickReachBinding2(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_family_dispatch_bubble is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/layout_family_dispatch_bubble_poly_0".equals(tag)) {
            return new FamilyQuickReachBinding3(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_family_dispatch_bubble_poly is invalid. Received: " + tag);
        }
      }
    }
    // Covers unknown ids and also known layouts that have no multi-view case.
    return null;
  }

  /**
   * Returns the name registered for a binding variable id: 0 gives "_all" and 215 gives "volume".
   * Any id outside 0 to 215 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call triggers class initialization of InnerBrLookup, so its table is built on
    // demand.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The table is kept in a nested class so that its entries are only created when
   * convertBrIdToString is first called, following Java's rule that a class is initialized on
   * first use.
   */
  private static class InnerBrLookup {
    /**
     * Ids run without gaps from 0 to 215, so the capacity of 216 equals the number of puts. After
     * "_all" at 0, the names are ordered by character code, which places uppercase before
     * lowercase, as in "detailVM" before "detailVm".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(216);

    static {
      // Id 0 is the "_all" entry; the remaining ids follow the name order.
      sKeys.put(0, "_all");
      sKeys.put(1, "acceptNew");
      sKeys.put(2, "acceptVisible");
      sKeys.put(3, "agreeIcon");
      sKeys.put(4, "alpha");
      sKeys.put(5, "arrowIcon");
      sKeys.put(6, "avatar");
      sKeys.put(7, "avatarClicker");
      sKeys.put(8, "avatarFrameImageUrl");
      sKeys.put(9, "avatarFrameImgUrl");
      sKeys.put(10, "avatarFrameVisible");
      sKeys.put(11, "avatarStr");
      sKeys.put(12, "avatarUrl");
      sKeys.put(13, "backgroundDynamicUrl");
      sKeys.put(14, "bestMatchMeta");
      sKeys.put(15, "bgAnimImg");
      sKeys.put(16, "bgUrl");
      sKeys.put(17, "birthdayClicker");
      sKeys.put(18, "blurAvatarClicker");
      sKeys.put(19, "blurry");
      sKeys.put(20, "bottom");
      sKeys.put(21, "browserInfo");
      sKeys.put(22, "btnTitle");
      sKeys.put(23, "bubble");
      sKeys.put(24, "bubbleText");
      sKeys.put(25, "canClick");
      sKeys.put(26, "cancelClicker");
      sKeys.put(27, "channel");
      sKeys.put(28, "chatClickListener");
      sKeys.put(29, "chatMeta");
      sKeys.put(30, "chatUpTemplate");
      sKeys.put(31, "chatVm");
      sKeys.put(32, "checked");
      sKeys.put(33, "click");
      sKeys.put(34, "clickListener");
      sKeys.put(35, "clickPhoneAreaCode");
      sKeys.put(36, "clicker");
      sKeys.put(37, "closeSkeleton");
      sKeys.put(38, "commentCount");
      sKeys.put(39, "config");
      sKeys.put(40, "content");
      sKeys.put(41, "count");
      sKeys.put(42, "countStr");
      sKeys.put(43, "coverImage");
      sKeys.put(44, "creditContent");
      sKeys.put(45, "data");
      sKeys.put(46, "desText");
      sKeys.put(47, "detailVM");
      sKeys.put(48, "detailVm");
      sKeys.put(49, "drawableIndex");
      sKeys.put(50, "dressup");
      sKeys.put(51, "duration");
      sKeys.put(52, "dynamicUri");
      sKeys.put(53, "dynamicUrl");
      sKeys.put(54, "emotionGuide");
      sKeys.put(55, "entryImgUrl");
      sKeys.put(56, "ext");
      sKeys.put(57, "external");
      sKeys.put(58, "extraInfo");
      sKeys.put(59, "fbLoginClicker");
      sKeys.put(60, "fingerUri");
      sKeys.put(61, "fingerUrl");
      sKeys.put(62, "fingerVisible");
      sKeys.put(63, "freeChatUpTimes");
      sKeys.put(64, "gameCredentials");
      sKeys.put(65, "gameMeta");
      sKeys.put(66, "gameSwitchOpen");
      sKeys.put(67, "gender");
      sKeys.put(68, "gift");
      sKeys.put(69, "giftShow");
      sKeys.put(70, "giftTarget");
      sKeys.put(71, "giftUrl");
      sKeys.put(72, "gotoTestClicker");
      sKeys.put(73, "guideTitle");
      sKeys.put(74, "headerClicker");
      sKeys.put(75, "heartAnimUrl");
      sKeys.put(76, "icon");
      sKeys.put(77, "image");
      sKeys.put(78, "img");
      sKeys.put(79, "imgUrl");
      sKeys.put(80, "inAppNotificationChecked");
      sKeys.put(81, "infoVm");
      sKeys.put(82, "inputVM");
      sKeys.put(83, "intimacySessionShow");
      sKeys.put(84, "invitation");
      sKeys.put(85, "inviteCodeClicker");
      sKeys.put(86, "isAI");
      sKeys.put(87, "isAdmin");
      sKeys.put(88, "isAnchor");
      sKeys.put(89, "isFakeOnline");
      sKeys.put(90, "isFemale");
      sKeys.put(91, "isHeatUp");
      sKeys.put(92, "isManager");
      sKeys.put(93, "isMe");
      sKeys.put(94, "isOnline");
      sKeys.put(95, "isPartying");
      sKeys.put(96, "isRoomNewUser");
      sKeys.put(97, "isShowRcmdLanguage");
      sKeys.put(98, "isSpecialRoom");
      sKeys.put(99, "isTypeRoom");
      sKeys.put(100, "isVip");
      sKeys.put(101, "item");
      sKeys.put(102, "itemClickListener");
      sKeys.put(103, "itemClicker");
      sKeys.put(104, "joinVm");
      sKeys.put(105, "languageClicker");
      sKeys.put(106, "last");
      sKeys.put(107, "leadingIcon");
      sKeys.put(108, "levelStr");
      sKeys.put(109, "likeCount");
      sKeys.put(110, "liked");
      sKeys.put(111, "listener");
      sKeys.put(112, "loading");
      sKeys.put(113, "mask");
      sKeys.put(114, "maskAvatarUrl");
      sKeys.put(115, "matchQA");
      sKeys.put(116, "medalImageUrl");
      sKeys.put(117, "meta");
      sKeys.put(118, "micDynamicUrl");
      sKeys.put(119, "micVm");
      sKeys.put(120, "mode");
      sKeys.put(121, "msg");
      sKeys.put(122, "msgVm");
      sKeys.put(123, "myAvatarUrl");
      sKeys.put(124, "name");
      sKeys.put(125, "nameClicker");
      sKeys.put(126, "nextClicker");
      sKeys.put(127, "notice");
      sKeys.put(128, "notify");
      sKeys.put(129, "notifyEntry");
      sKeys.put(130, "onClick");
      sKeys.put(131, "onlineNum");
      sKeys.put(132, "open");
      sKeys.put(133, "otherAvatarUrl");
      sKeys.put(134, "otherLoginClicker");
      sKeys.put(135, "partyApplyVM");
      sKeys.put(136, "pendentImgUrl");
      sKeys.put(137, "people1");
      sKeys.put(138, "people2");
      sKeys.put(139, "permissionTips");
      sKeys.put(140, "photoCount");
      sKeys.put(141, "picSelectedClicker");
      sKeys.put(142, "pkState");
      sKeys.put(143, "playCenterVM");
      sKeys.put(144, "playMeta");
      sKeys.put(145, "playStatus");
      sKeys.put(146, "playVM");
      sKeys.put(147, "point");
      sKeys.put(148, "privacyRoomEntryViewModel");
      sKeys.put(149, "privacyVM");
      sKeys.put(150, "privacyVm");
      sKeys.put(151, "profile");
      sKeys.put(152, "profileEditClicker");
      sKeys.put(153, "progressVisible");
      sKeys.put(154, "pushContent");
      sKeys.put(155, "rankEmpty");
      sKeys.put(156, "rcmdLanguage");
      sKeys.put(157, "relation");
      sKeys.put(158, "renderMeta");
      sKeys.put(159, "request");
      sKeys.put(160, "resendClicker");
      sKeys.put(161, "resetClicker");
      sKeys.put(162, "reward");
      sKeys.put(163, "rightSpace");
      sKeys.put(164, "rightViewMoreClicker");
      sKeys.put(165, "rocket");
      sKeys.put(166, "room");
      sKeys.put(167, "roomIdentity");
      sKeys.put(168, "roomVM");
      sKeys.put(169, "rootClicker");
      sKeys.put(170, "routeClicker");
      sKeys.put(171, "scene");
      sKeys.put(172, "searchClicker");
      sKeys.put(173, "selected");
      sKeys.put(174, "session");
      sKeys.put(175, "show");
      sKeys.put(176, "showAvatar");
      sKeys.put(177, "showAvatarUrl");
      sKeys.put(178, "showConnect");
      sKeys.put(179, "showContent");
      sKeys.put(180, "showFail");
      sKeys.put(181, "showGuide");
      sKeys.put(182, "showIntimacy");
      sKeys.put(183, "showPlayIcon");
      sKeys.put(184, "showPublic");
      sKeys.put(185, "showPush");
      sKeys.put(186, "showText");
      sKeys.put(187, "showVisitorsRedPoint");
      sKeys.put(188, "showingContent");
      sKeys.put(189, "smscodeTipVisible");
      sKeys.put(190, "source");
      sKeys.put(191, "stickerReceiveAndSendVM");
      sKeys.put(192, "stickerUrl");
      sKeys.put(193, "submitClicker");
      sKeys.put(194, "switchAnim");
      sKeys.put(195, "syncVm");
      sKeys.put(196, "targetAvatarUrl");
      sKeys.put(197, "template");
      sKeys.put(198, "text");
      sKeys.put(199, "tipIconUri");
      sKeys.put(200, "tips");
      sKeys.put(201, "title");
      sKeys.put(202, "type");
      sKeys.put(203, "uiMeta");
      sKeys.put(204, "uiState");
      sKeys.put(205, "unreplyAvatar");
      sKeys.put(206, "updateClicker");
      sKeys.put(207, "url");
      sKeys.put(208, "user");
      sKeys.put(209, "userIdClicker");
      sKeys.put(210, "vchatVM");
      sKeys.put(211, "versionName");
      sKeys.put(212, "viewmodel");
      sKeys.put(213, "visility");
      sKeys.put(214, "vm");
      sKeys.put(215, "volume");
    }
  }

  /**
   * Maps each accepted tag string to its layout id and covers the same 13 layouts as layoutIdMap.
   * Its keys must equal the strings tested in getDataBinder; otherwise a tag could resolve here
   * but be rejected when binding.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 13 matches the number of entries; nothing in this class adds to the map
     * after the static block runs.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // Every key has the form "layout/" + layout name + "_0", the same form getDataBinder
      // compares against the view tag.
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/component_female_match_0", R.layout.component_female_match);
      sKeys.put("layout/dialog_cp_invite_0", R.layout.dialog_cp_invite);
      sKeys.put("layout/dialog_invite_join_guild_0", R.layout.dialog_invite_join_guild);
      sKeys.put("layout/dialog_malayu_language_0", R.layout.dialog_malayu_language);
      sKeys.put("layout/fragment_contact_tab_0", R.layout.fragment_contact_tab);
      sKeys.put("layout/fragment_male_best_match_0", R.layout.fragment_male_best_match);
      sKeys.put("layout/fragment_test_feed_0", R.layout.fragment_test_feed);
      sKeys.put("layout/layout_ai_enter_0", R.layout.layout_ai_enter);
      sKeys.put("layout/layout_family_dispatch_bubble_0", R.layout.layout_family_dispatch_bubble);
      sKeys.put("layout/layout_family_dispatch_bubble_poly_0", R.layout.layout_family_dispatch_bubble_poly);
      sKeys.put("layout/layout_game_enter_bubble_0", R.layout.layout_game_enter_bubble);
    }
  }
}
