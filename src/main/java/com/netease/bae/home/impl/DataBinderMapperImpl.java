/*
 * Connects the home and matching screens' layouts to their data binding classes, in the shape the
 * AndroidX data binding library asks of a DataBinderMapper. A binding request first turns the
 * layout resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root view's tag against the one string expected for that layout, and only then builds the
 * binding class paired with it. getLayoutId goes the other way, from a tag string to a resource
 * id, and convertBrIdToString turns a binding-variable index into its name, each through a nested
 * static table. collectDependencies hands back mappers of other modules for layouts this one does
 * not list.
 */
package com.netease.bae.home.impl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.MatchGuideBinding;
import unnamed.HomeTabBinding;
import unnamed.ImagePairBinding;
import unnamed.UserProfileBinding;
import unnamed.IntroMaskBinding;
import unnamed.IntroMaskBinding3;
import unnamed.MatchSuccessAvatarBinding;
import unnamed.OrderStatusBinding;
import unnamed.PrivacyRoomCardBinding;
import unnamed.VipBinding;
import unnamed.CommonRecyclerBindingImpl;
import unnamed.FateTipsBinding;
import unnamed.LayoutRes4;
import unnamed.ItemBottomLineBinding;
import unnamed.BizHomeFilterDialogBinding;
import unnamed.AvatarGroupBinding;
import unnamed.HomeEntryBinding;
import unnamed.HomeEntryBinding2;
import unnamed.FaceMatchBinding;
import unnamed.HomeEntryItemBinding;
import unnamed.AvatarImageBinding2;
import unnamed.UserBaseButtonBinding;
import unnamed.MatchNotifyBinding;
import unnamed.FateGoddessItemBinding;
import unnamed.HeaderBinding;
import unnamed.AlphaViewsBinding;
import unnamed.AvatarImageBinding3;
import unnamed.MatchGuideItemBinding;

/**
 * Holds no per-instance state: every table is static and filled in a class initializer, so any
 * number of instances behave the same and share the same maps.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 27 with no gaps, and none of them is 0, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as "not one of these layouts". A new
   * layout needs a new positive, unused constant here, an entry in the static block below, a case
   * in getDataBinder and a tag in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_BIZENTRYAVATARSSCROLLVIEW = 1;

  private static final int LAYOUT_BIZHOMEBEAUTYNOMORESTATUS = 2;

  private static final int LAYOUT_BIZHOMECITYEMPTY = 3;

  private static final int LAYOUT_BIZHOMEDIALOGMATCHCLOSE = 4;

  private static final int LAYOUT_BIZHOMEFILTERDIALOG = 5;

  private static final int LAYOUT_BIZHOMEGUIDEHEADER = 6;

  private static final int LAYOUT_BIZHOMEHEADERITEM = 7;

  private static final int LAYOUT_BIZHOMEHEADERITEM2 = 8;

  private static final int LAYOUT_BIZHOMEHEADERITEMPARTY = 9;

  private static final int LAYOUT_BIZHOMEIMAGECHATUP = 10;

  private static final int LAYOUT_BIZHOMEITEM = 11;

  private static final int LAYOUT_BIZHOMELISTEMPTY = 12;

  private static final int LAYOUT_BIZHOMEMATCHAVATAR = 13;

  private static final int LAYOUT_BIZHOMEMATCHGUIDE = 14;

  private static final int LAYOUT_BIZHOMEMATCHINGFLOATING = 15;

  private static final int LAYOUT_BIZHOMETABFRAGMENT = 16;

  private static final int LAYOUT_BIZMATCHAVATARSSCROLLVIEW = 17;

  private static final int LAYOUT_FRAGMENTCHATUPGUIDE = 18;

  private static final int LAYOUT_LAYOUTACTIVITYPRIVACYMATCH = 19;

  private static final int LAYOUT_LAYOUTANCHORINTRO = 20;

  private static final int LAYOUT_LAYOUTFACEMATCHDIALOG = 21;

  private static final int LAYOUT_LAYOUTFACEMATCHLOOPITEM = 22;

  private static final int LAYOUT_LAYOUTFACEMATCHNOTIFY = 23;

  private static final int LAYOUT_LAYOUTHOMEENTRYS2 = 24;

  private static final int LAYOUT_LAYOUTMATCHORDERFLOATING = 25;

  private static final int LAYOUT_LAYOUTMATCHPRIVACYROOMALTERDIALOG = 26;

  private static final int LAYOUT_LAYOUTPRIVACYMATCHCONNECTINGDIALOG = 27;

  /**
   * Keys are LayoutRes4 resource ids and values are the local constants above. The initial
   * capacity of 27 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each resource id must be distinct; a repeated key would overwrite the earlier put and leave
    // one layout unreachable in both getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_entry_avatars_scrollview, LAYOUT_BIZENTRYAVATARSSCROLLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_beauty_nomore_status, LAYOUT_BIZHOMEBEAUTYNOMORESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_city_empty, LAYOUT_BIZHOMECITYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_dialog_match_close, LAYOUT_BIZHOMEDIALOGMATCHCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_filter_dialog, LAYOUT_BIZHOMEFILTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_guide_header, LAYOUT_BIZHOMEGUIDEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_header_item, LAYOUT_BIZHOMEHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_header_item2, LAYOUT_BIZHOMEHEADERITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_header_item_party, LAYOUT_BIZHOMEHEADERITEMPARTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_image_chat_up, LAYOUT_BIZHOMEIMAGECHATUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_item, LAYOUT_BIZHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_list_empty, LAYOUT_BIZHOMELISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_match_avatar, LAYOUT_BIZHOMEMATCHAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_match_guide, LAYOUT_BIZHOMEMATCHGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_matching_floating, LAYOUT_BIZHOMEMATCHINGFLOATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_home_tab_fragment, LAYOUT_BIZHOMETABFRAGMENT);
    // The resource name and the constant name differ here (biz_zentafen_avatars_scrollview versus
    // LAYOUT_BIZMATCHAVATARSSCROLLVIEW), so a search by resource name alone will not find the
    // constant or its switch cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.biz_zentafen_avatars_scrollview, LAYOUT_BIZMATCHAVATARSSCROLLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.fragment_chat_up_guide, LAYOUT_FRAGMENTCHATUPGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.layout_activity_privacy_match, LAYOUT_LAYOUTACTIVITYPRIVACYMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.layout_anchor_intro, LAYOUT_LAYOUTANCHORINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.layout_face_match_dialog, LAYOUT_LAYOUTFACEMATCHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.layout_face_match_loop_item, LAYOUT_LAYOUTFACEMATCHLOOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.layout_face_match_notify, LAYOUT_LAYOUTFACEMATCHNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.layout_home_entrys2, LAYOUT_LAYOUTHOMEENTRYS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.layout_match_order_floating, LAYOUT_LAYOUTMATCHORDERFLOATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.layout_match_privacy_room_alter_dialog, LAYOUT_LAYOUTMATCHPRIVACYROOMALTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes4.layout_privacy_match_connecting_dialog, LAYOUT_LAYOUTPRIVACYMATCHCONNECTINGDIALOG);
  }

  /**
   * Single-root-view path. It returns null when the layout id is not in the lookup, throws
   * RuntimeException when the root view has no tag, and throws IllegalArgumentException when the
   * tag is not the one string tied to that layout. Example: layoutId LayoutRes4.biz_home_item maps
   * to 11, the case LAYOUT_BIZHOMEITEM matches tag "layout/biz_home_item_0", and a
   * FateGoddessItemBinding is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 for any resource id not put in the static block, which sends the call straight to
    // the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other modules'
      // layouts are never checked for a tag by this method.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 27 has a case here, and each case either returns or throws, so no
      // positive id falls out of this switch.
      switch(localizedLayoutId) {
        case  LAYOUT_BIZENTRYAVATARSSCROLLVIEW: {
          // The string literal is the receiver of equals, so a tag that is not a String simply
          // compares false and ends in the IllegalArgumentException below instead of a
          // ClassCastException.
          if("layout/biz_entry_avatars_scrollview_0".equals(tag)) {
            // This layout's binding takes an array of root views. In the single-view path the one
            // view is wrapped in a one-element array. The same holds for
            // biz_zentafen_avatars_scrollview and layout_anchor_intro below.
            return new AlphaViewsBinding(component, new View[]{view});
          }
          // The message carries the received tag so a wrong root view can be told apart from a
          // missing one, which is caught earlier as a null tag.
          throw new IllegalArgumentException("The tag for biz_entry_avatars_scrollview is invalid. Received: " + tag);
        }
        // The binding class for each layout is fixed only by its case; the class name need not
        // echo the layout name, as with VipBinding for biz_home_beauty_nomore_status.
        case  LAYOUT_BIZHOMEBEAUTYNOMORESTATUS: {
          if("layout/biz_home_beauty_nomore_status_0".equals(tag)) {
            return new VipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_beauty_nomore_status is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZHOMECITYEMPTY: {
          if("layout/biz_home_city_empty_0".equals(tag)) {
            return new FateTipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_city_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZHOMEDIALOGMATCHCLOSE: {
          if("layout/biz_home_dialog_match_close_0".equals(tag)) {
            return new ItemBottomLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_dialog_match_close is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZHOMEFILTERDIALOG: {
          if("layout/biz_home_filter_dialog_0".equals(tag)) {
            return new BizHomeFilterDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_filter_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZHOMEGUIDEHEADER: {
          if("layout/biz_home_guide_header_0".equals(tag)) {
            return new AvatarGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_guide_header is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZHOMEHEADERITEM: {
          if("layout/biz_home_header_item_0".equals(tag)) {
            return new HomeEntryBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_header_item is invalid. Received: " + tag);
        }
        // biz_home_header_item2 builds HomeEntryBinding while biz_home_header_item just above
        // builds HomeEntryBinding2; the numbering runs crosswise, so a change to one pair must be
        // checked against the other.
        case  LAYOUT_BIZHOMEHEADERITEM2: {
          if("layout/biz_home_header_item2_0".equals(tag)) {
            return new HomeEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_header_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZHOMEHEADERITEMPARTY: {
          if("layout/biz_home_header_item_party_0".equals(tag)) {
            return new HomeEntryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_header_item_party is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZHOMEIMAGECHATUP: {
          if("layout/biz_home_image_chat_up_0".equals(tag)) {
            return new UserBaseButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_image_chat_up is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZHOMEITEM: {
          if("layout/biz_home_item_0".equals(tag)) {
            return new FateGoddessItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZHOMELISTEMPTY: {
          if("layout/biz_home_list_empty_0".equals(tag)) {
            return new HeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZHOMEMATCHAVATAR: {
          if("layout/biz_home_match_avatar_0".equals(tag)) {
            return new AvatarImageBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_match_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZHOMEMATCHGUIDE: {
          if("layout/biz_home_match_guide_0".equals(tag)) {
            return new MatchGuideItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_match_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZHOMEMATCHINGFLOATING: {
          if("layout/biz_home_matching_floating_0".equals(tag)) {
            return new MatchGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_matching_floating is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZHOMETABFRAGMENT: {
          if("layout/biz_home_tab_fragment_0".equals(tag)) {
            return new HomeTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_home_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZMATCHAVATARSSCROLLVIEW: {
          if("layout/biz_zentafen_avatars_scrollview_0".equals(tag)) {
            return new ImagePairBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for biz_zentafen_avatars_scrollview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATUPGUIDE: {
          if("layout/fragment_chat_up_guide_0".equals(tag)) {
            return new IntroMaskBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_up_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIVITYPRIVACYMATCH: {
          if("layout/layout_activity_privacy_match_0".equals(tag)) {
            return new UserProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_activity_privacy_match is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTANCHORINTRO: {
          if("layout/layout_anchor_intro_0".equals(tag)) {
            return new IntroMaskBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_anchor_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFACEMATCHDIALOG: {
          if("layout/layout_face_match_dialog_0".equals(tag)) {
            return new FaceMatchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_face_match_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFACEMATCHLOOPITEM: {
          if("layout/layout_face_match_loop_item_0".equals(tag)) {
            return new AvatarImageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_face_match_loop_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFACEMATCHNOTIFY: {
          if("layout/layout_face_match_notify_0".equals(tag)) {
            return new MatchNotifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_face_match_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEENTRYS2: {
          if("layout/layout_home_entrys2_0".equals(tag)) {
            return new CommonRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_entrys2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMATCHORDERFLOATING: {
          if("layout/layout_match_order_floating_0".equals(tag)) {
            return new OrderStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_match_order_floating is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMATCHPRIVACYROOMALTERDIALOG: {
          if("layout/layout_match_privacy_room_alter_dialog_0".equals(tag)) {
            return new PrivacyRoomCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_match_privacy_room_alter_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRIVACYMATCHCONNECTINGDIALOG: {
          if("layout/layout_privacy_match_connecting_dialog_0".equals(tag)) {
            return new MatchSuccessAvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_privacy_match_connecting_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, that is, when layoutId is not one of the 27
    // resource ids registered in the static block.
    return null;
  }

  /**
   * Multi-root-view path. Only three layouts accept an array here: biz_entry_avatars_scrollview,
   * biz_zentafen_avatars_scrollview and layout_anchor_intro. Any other registered layout finds no
   * case and falls through to null. Example: LayoutRes4.layout_home_entrys2 maps to 24, no case
   * matches 24, and null is returned without an exception even though the tag is valid.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of later views in the array are not read by
      // this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BIZENTRYAVATARSSCROLLVIEW: {
          if("layout/biz_entry_avatars_scrollview_0".equals(tag)) {
            return new AlphaViewsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for biz_entry_avatars_scrollview is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZMATCHAVATARSSCROLLVIEW: {
          if("layout/biz_zentafen_avatars_scrollview_0".equals(tag)) {
            return new ImagePairBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for biz_zentafen_avatars_scrollview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTANCHORINTRO: {
          if("layout/layout_anchor_intro_0".equals(tag)) {
            return new IntroMaskBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_anchor_intro is invalid. Received: " + tag);
        }
      }
    }
    // Reached both for unknown layout ids and for known single-root layouts that have no case in
    // this switch.
    return null;
  }

  /**
   * Returns the resource id for a root-view tag, or 0 when the tag is null or not listed, which
   * matches the 0 meaning "unknown" used by the id lookup. Example: "layout/biz_home_item_0"
   * yields LayoutRes4.biz_home_item, while "layout/biz_home_item_1" yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unknown key; the check on the next line keeps that null from
    // being unboxed into an int, which would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name stored at localId, or null for any id outside 0 to 28, since
   * SparseArray.get yields null for absent keys. Example: 7 gives "data" and 28 gives "vm".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call, holding one new mapper per module; the capacity of 25
   * equals the 25 adds below. The library's own base adapters mapper comes first, followed by
   * mappers from other modules of the app.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(25);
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
    result.add(new com.netease.play.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index-to-name table used by convertBrIdToString. As a nested static holder it is initialized
   * only on first access, so the 29 entries are built the first time a name is asked for, not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // Index 0 is "_all"; from index 1 on, the names are in alphabetical order and each takes the
      // next integer, so an inserted name would shift the index of every name after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "bottom");
      sKeys.put(2, "click");
      sKeys.put(3, "clickListener");
      sKeys.put(4, "clicker");
      sKeys.put(5, "closeSkeleton");
      sKeys.put(6, "config");
      sKeys.put(7, "data");
      sKeys.put(8, "fingerUri");
      sKeys.put(9, "isFakeOnline");
      sKeys.put(10, "isFemale");
      sKeys.put(11, "isOnline");
      sKeys.put(12, "isPartying");
      sKeys.put(13, "isShowRcmdLanguage");
      sKeys.put(14, "isTypeRoom");
      sKeys.put(15, "item");
      sKeys.put(16, "last");
      sKeys.put(17, "mask");
      sKeys.put(18, "msg");
      sKeys.put(19, "notify");
      sKeys.put(20, "rcmdLanguage");
      sKeys.put(21, "scene");
      sKeys.put(22, "selected");
      sKeys.put(23, "switchAnim");
      sKeys.put(24, "uiMeta");
      sKeys.put(25, "url");
      sKeys.put(26, "viewmodel");
      sKeys.put(27, "visility");
      sKeys.put(28, "vm");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId, built lazily like InnerBrLookup. Its 27 keys are
   * the same strings that getDataBinder compares against, so a tag changed in one place and not
   * the other lets getLayoutId find a layout that getDataBinder then rejects with
   * IllegalArgumentException.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      sKeys.put("layout/biz_entry_avatars_scrollview_0", LayoutRes4.biz_entry_avatars_scrollview);
      sKeys.put("layout/biz_home_beauty_nomore_status_0", LayoutRes4.biz_home_beauty_nomore_status);
      sKeys.put("layout/biz_home_city_empty_0", LayoutRes4.biz_home_city_empty);
      sKeys.put("layout/biz_home_dialog_match_close_0", LayoutRes4.biz_home_dialog_match_close);
      sKeys.put("layout/biz_home_filter_dialog_0", LayoutRes4.biz_home_filter_dialog);
      sKeys.put("layout/biz_home_guide_header_0", LayoutRes4.biz_home_guide_header);
      sKeys.put("layout/biz_home_header_item_0", LayoutRes4.biz_home_header_item);
      sKeys.put("layout/biz_home_header_item2_0", LayoutRes4.biz_home_header_item2);
      sKeys.put("layout/biz_home_header_item_party_0", LayoutRes4.biz_home_header_item_party);
      sKeys.put("layout/biz_home_image_chat_up_0", LayoutRes4.biz_home_image_chat_up);
      sKeys.put("layout/biz_home_item_0", LayoutRes4.biz_home_item);
      sKeys.put("layout/biz_home_list_empty_0", LayoutRes4.biz_home_list_empty);
      sKeys.put("layout/biz_home_match_avatar_0", LayoutRes4.biz_home_match_avatar);
      sKeys.put("layout/biz_home_match_guide_0", LayoutRes4.biz_home_match_guide);
      sKeys.put("layout/biz_home_matching_floating_0", LayoutRes4.biz_home_matching_floating);
      sKeys.put("layout/biz_home_tab_fragment_0", LayoutRes4.biz_home_tab_fragment);
      // This tag maps to the resource id registered under LAYOUT_BIZMATCHAVATARSSCROLLVIEW, one of
      // the three layouts also accepted by the multi-view getDataBinder.
      sKeys.put("layout/biz_zentafen_avatars_scrollview_0", LayoutRes4.biz_zentafen_avatars_scrollview);
      sKeys.put("layout/fragment_chat_up_guide_0", LayoutRes4.fragment_chat_up_guide);
      sKeys.put("layout/layout_activity_privacy_match_0", LayoutRes4.layout_activity_privacy_match);
      sKeys.put("layout/layout_anchor_intro_0", LayoutRes4.layout_anchor_intro);
      sKeys.put("layout/layout_face_match_dialog_0", LayoutRes4.layout_face_match_dialog);
      sKeys.put("layout/layout_face_match_loop_item_0", LayoutRes4.layout_face_match_loop_item);
      sKeys.put("layout/layout_face_match_notify_0", LayoutRes4.layout_face_match_notify);
      sKeys.put("layout/layout_home_entrys2_0", LayoutRes4.layout_home_entrys2);
      sKeys.put("layout/layout_match_order_floating_0", LayoutRes4.layout_match_order_floating);
      sKeys.put("layout/layout_match_privacy_room_alter_dialog_0", LayoutRes4.layout_match_privacy_room_alter_dialog);
      sKeys.put("layout/layout_privacy_match_connecting_dialog_0", LayoutRes4.layout_privacy_match_connecting_dialog);
    }
  }
}
