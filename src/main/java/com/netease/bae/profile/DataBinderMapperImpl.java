/*
 * Resolves this module's Android data-binding layouts into their binding objects and answers the
 * reverse lookups the data binding library asks of a mapper. A layout resource id is first
 * narrowed to a small local index through a sparse table. The root view's tag is then checked
 * against the expected "layout/<name>_0" string, and only after that is the matching binding class
 * built. Layouts this mapper does not know yield null, which leaves them to other mappers such as
 * those listed by collectDependencies. Two nested tables map tag strings back to layout ids and
 * numeric variable ids to their names, and each is filled once on first use.
 */
package com.netease.bae.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PartyRoomBinding;
import unnamed.ProfileUserInfoBinding;
import unnamed.LayoutPersonItemPhotoBinding;
import unnamed.PersonTagsBinding;
import unnamed.SignInRewardBinding;
import unnamed.ProfileGridBinding;
import unnamed.SingleButtonBinding;
import unnamed.FragmentMineLanguageBinding;
import unnamed.ItemBannerBinding;
import unnamed.ProfileBinding;
import unnamed.AvatarGroupBindingImpl;
import unnamed.RecyclerViewBinding;
import unnamed.FragmentMineProfileBinding;
import unnamed.AvatarViewBinding;
import unnamed.ProfileInviteBindPhoneBinding;
import unnamed.LanguageSettingBinding;
import unnamed.ProfileActionsBinding;
import unnamed.AvatarBinding3;
import unnamed.ProfileListBinding;
import unnamed.DayRewardBinding;
import unnamed.FragmentProfileVisitorsBinding;
import unnamed.ProfileLanguageBinding2;
import unnamed.AppSettingItemBinding;
import unnamed.ImageOnlyBinding;
import unnamed.PrivacyRoomBinding2;
import unnamed.ProfileVisitorItemBindingImpl;
import unnamed.LayoutRes5;
import unnamed.BaeNormalBtnBinding;
import unnamed.InviteBindPhoneBinding2;
import unnamed.LogoutBinding;
import unnamed.ProfileInfoBinding2;
import unnamed.LayoutPersonBaseInfoBinding;
import unnamed.TitleToolbarBinding;
import unnamed.LayoutVoiceSignBinding;
import unnamed.EmptyFeedBinding;
import unnamed.MineProfileUpdateAppBinding;
import unnamed.ProfileInfoBinding3;
import unnamed.ProfileMoreItemBinding;
import unnamed.ActivityMineAppSettingNotificationVibrationBinding;
import unnamed.FragmentLanguageSettingBinding;
import unnamed.LayoutItemPersonCertificationInfoBinding;
import unnamed.MineProfileBinding;
import unnamed.CountItemBinding;

/**
 * Holds no instance state, so every instance answers alike; all lookups go through the static
 * tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id of this module to a local index from 1 to 42, which are the case
   * labels of both getDataBinder switches. SparseIntArray.get returns 0 for a missing key, so 0 is
   * kept free to mean "not a layout of this mapper". The initial capacity of 42 equals the number
   * of entries put below.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(42);

  static {
    // Entries are sorted by layout name. A new layout needs a fresh index here, a matching case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup, because nothing checks that the three
    // agree.
    layoutIndexes.put(LayoutRes5.activity_mine_app_setting_about, 1);
    layoutIndexes.put(LayoutRes5.activity_mine_app_setting_notification_vibration, 2);
    layoutIndexes.put(LayoutRes5.fragment_app_setting, 3);
    layoutIndexes.put(LayoutRes5.fragment_language_setting, 4);
    layoutIndexes.put(LayoutRes5.fragment_mine_language, 5);
    layoutIndexes.put(LayoutRes5.fragment_mine_profile, 6);
    layoutIndexes.put(LayoutRes5.fragment_person_detail, 7);
    layoutIndexes.put(LayoutRes5.fragment_profile_visitors, 8);
    layoutIndexes.put(LayoutRes5.item_banner, 9);
    layoutIndexes.put(LayoutRes5.item_mineprofile_vip, 10);
    layoutIndexes.put(LayoutRes5.layout_album_photo_empty, 11);
    layoutIndexes.put(LayoutRes5.layout_album_photo_normal, 12);
    layoutIndexes.put(LayoutRes5.layout_app_language_setting_item, 13);
    // Index 14 is the first of seven layouts (14, 15, 23, 28, 31, 38 and 41) whose bindings are
    // built from a view array. They are the only layouts the View[] overload of getDataBinder
    // handles.
    layoutIndexes.put(LayoutRes5.layout_bottom_goddess, 14);
    layoutIndexes.put(LayoutRes5.layout_focused_person_bottom, 15);
    layoutIndexes.put(LayoutRes5.layout_invite_bind_phone_entry, 16);
    layoutIndexes.put(LayoutRes5.layout_item_person_baseinfo, 17);
    layoutIndexes.put(LayoutRes5.layout_item_person_certification_info, 18);
    layoutIndexes.put(LayoutRes5.layout_item_person_party, 19);
    layoutIndexes.put(LayoutRes5.layout_item_person_tag, 20);
    layoutIndexes.put(LayoutRes5.layout_item_person_user, 21);
    layoutIndexes.put(LayoutRes5.layout_login_out, 22);
    layoutIndexes.put(LayoutRes5.layout_mask_person_bottom, 23);
    layoutIndexes.put(LayoutRes5.layout_mine_item, 24);
    layoutIndexes.put(LayoutRes5.layout_mine_profile_header, 25);
    layoutIndexes.put(LayoutRes5.layout_mine_reward, 26);
    layoutIndexes.put(LayoutRes5.layout_new_female_welcome, 27);
    layoutIndexes.put(LayoutRes5.layout_normal_person_bottom, 28);
    layoutIndexes.put(LayoutRes5.layout_person_base_info, 29);
    layoutIndexes.put(LayoutRes5.layout_person_base_info2, 30);
    layoutIndexes.put(LayoutRes5.layout_person_detail_toolbar, 31);
    layoutIndexes.put(LayoutRes5.layout_person_event_empty, 32);
    layoutIndexes.put(LayoutRes5.layout_person_event_more, 33);
    layoutIndexes.put(LayoutRes5.layout_person_event_title, 34);
    layoutIndexes.put(LayoutRes5.layout_person_item_photo, 35);
    layoutIndexes.put(LayoutRes5.layout_privacy_room_entry_webp, 36);
    layoutIndexes.put(LayoutRes5.layout_profile_language, 37);
    layoutIndexes.put(LayoutRes5.layout_profile_mask_floating, 38);
    layoutIndexes.put(LayoutRes5.layout_profile_visitor_item, 39);
    layoutIndexes.put(LayoutRes5.layout_setting_item, 40);
    layoutIndexes.put(LayoutRes5.layout_voice_sign, 41);
    // Index 42 is the highest, so the table holds exactly as many entries as its initial capacity.
    layoutIndexes.put(LayoutRes5.reward_item, 42);
  }

  /**
   * Builds a new list on every call, holding one mapper per dependent package plus the data
   * binding library's base-adapters mapper: 25 in all, matching the initial capacity. This class
   * never calls these mappers itself. Its getDataBinder returns null for any layout id outside
   * layoutIndexes, leaving such ids to whichever mapper in this list knows them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(25);
    // The first entry comes from the data binding library; the rest are same-named mapper classes
    // from other packages, kept in the order added.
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
   * Builds the binding for a single inflated root view. The layout id is first narrowed to a local
   * index, and unknown ids return null without touching the view. For a known id the view must
   * carry a tag equal to the exact string recorded for that layout, otherwise an exception is
   * thrown. A view whose tag names another layout is therefore rejected rather than bound wrongly.
   * Example: layoutId LayoutRes5.item_banner gives index 9, the tag must be
   * "layout/item_banner_0", and an ItemBannerBinding wrapping the view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when layoutId is absent, and the next test treats 0 as a miss.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper. From then on a null
      // tag is a hard error, not a miss, because the id has already been claimed here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares its string literal with the tag using equals. Any tag that is not a
      // String, or that has another name or suffix, fails the check and reaches the throw; only
      // the "_0" form of each tag is accepted.
      switch(localizedLayoutId) {
        case  1: {
          // The binding class returned need not share the layout's name. The pairing of index, tag
          // string and class in each case is what decides which binding a layout gets.
          if ("layout/activity_mine_app_setting_about_0".equals(tag)) {
            return new MineProfileUpdateAppBinding(component, view);
          }
          // The thrown message carries the tag actually received, so a mismatch shows what the
          // view was tagged with.
          throw new IllegalArgumentException("The tag for activity_mine_app_setting_about is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_mine_app_setting_notification_vibration_0".equals(tag)) {
            return new ActivityMineAppSettingNotificationVibrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_app_setting_notification_vibration is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_app_setting_0".equals(tag)) {
            return new RecyclerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_setting is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_language_setting_0".equals(tag)) {
            return new FragmentLanguageSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_setting is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_mine_language_0".equals(tag)) {
            return new FragmentMineLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_language is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_mine_profile_0".equals(tag)) {
            return new FragmentMineProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_profile is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_person_detail_0".equals(tag)) {
            return new ProfileListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_detail is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_profile_visitors_0".equals(tag)) {
            return new FragmentProfileVisitorsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_visitors is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_banner_0".equals(tag)) {
            return new ItemBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_mineprofile_vip_0".equals(tag)) {
            return new ProfileInviteBindPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mineprofile_vip is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/layout_album_photo_empty_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_album_photo_empty is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/layout_album_photo_normal_0".equals(tag)) {
            return new AvatarViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_album_photo_normal is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/layout_app_language_setting_item_0".equals(tag)) {
            return new LanguageSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_language_setting_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/layout_bottom_goddess_0".equals(tag)) {
            // This layout's binding constructor takes a view array, so the single root is wrapped
            // in a one-element array. The same seven classes built this way are built from the
            // caller's array in the View[] overload.
            return new BaeNormalBtnBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_bottom_goddess is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/layout_focused_person_bottom_0".equals(tag)) {
            return new PrivacyRoomBinding2(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_focused_person_bottom is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/layout_invite_bind_phone_entry_0".equals(tag)) {
            return new InviteBindPhoneBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_invite_bind_phone_entry is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/layout_item_person_baseinfo_0".equals(tag)) {
            return new ProfileInfoBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_person_baseinfo is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/layout_item_person_certification_info_0".equals(tag)) {
            return new LayoutItemPersonCertificationInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_person_certification_info is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/layout_item_person_party_0".equals(tag)) {
            return new PartyRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_person_party is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/layout_item_person_tag_0".equals(tag)) {
            return new PersonTagsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_person_tag is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/layout_item_person_user_0".equals(tag)) {
            return new ProfileGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_person_user is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/layout_login_out_0".equals(tag)) {
            return new LogoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_login_out is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/layout_mask_person_bottom_0".equals(tag)) {
            return new SingleButtonBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_mask_person_bottom is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/layout_mine_item_0".equals(tag)) {
            return new MineProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mine_item is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/layout_mine_profile_header_0".equals(tag)) {
            return new ProfileUserInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mine_profile_header is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/layout_mine_reward_0".equals(tag)) {
            return new SignInRewardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mine_reward is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/layout_new_female_welcome_0".equals(tag)) {
            return new AvatarGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_new_female_welcome is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/layout_normal_person_bottom_0".equals(tag)) {
            return new ProfileActionsBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_normal_person_bottom is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/layout_person_base_info_0".equals(tag)) {
            return new LayoutPersonBaseInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_person_base_info is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/layout_person_base_info2_0".equals(tag)) {
            return new ProfileInfoBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_person_base_info2 is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/layout_person_detail_toolbar_0".equals(tag)) {
            // Wrapped in a one-element array for the same reason as index 14; the array overload
            // builds this class from the caller's array instead.
            return new TitleToolbarBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_person_detail_toolbar is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/layout_person_event_empty_0".equals(tag)) {
            return new EmptyFeedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_person_event_empty is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/layout_person_event_more_0".equals(tag)) {
            return new ProfileMoreItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_person_event_more is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/layout_person_event_title_0".equals(tag)) {
            return new CountItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_person_event_title is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/layout_person_item_photo_0".equals(tag)) {
            return new LayoutPersonItemPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_person_item_photo is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/layout_privacy_room_entry_webp_0".equals(tag)) {
            return new AvatarBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_privacy_room_entry_webp is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/layout_profile_language_0".equals(tag)) {
            return new ProfileLanguageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_language is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/layout_profile_mask_floating_0".equals(tag)) {
            return new ImageOnlyBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_profile_mask_floating is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/layout_profile_visitor_item_0".equals(tag)) {
            return new ProfileVisitorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_visitor_item is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/layout_setting_item_0".equals(tag)) {
            return new AppSettingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_item is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/layout_voice_sign_0".equals(tag)) {
            return new LayoutVoiceSignBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_voice_sign is invalid. Received: " + tag);
        }
        // Last index. No value above 42 can come from layoutIndexes, so the switch needs no
        // default branch.
        case  42: {
          if ("layout/reward_item_0".equals(tag)) {
            return new DayRewardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reward_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIndexes. Every index from 1 to 42 has a case that
    // either returns a binding or throws.
    return null;
  }

  /**
   * Reverse of the tag check: turns a tag such as "layout/reward_item_0" into
   * LayoutRes5.reward_item. A null tag or any string not in the table gives 0, the same value
   * layoutIndexes uses for a miss. The first call with a non-null tag loads InnerLayoutIdLookup,
   * which fills its map.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, which prevents a NullPointerException for
    // unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a binding from an array of root views. A null or empty array returns null before any
   * lookup. Only the seven array-capable layouts have cases; any other known index falls out of
   * the switch and returns null, and unknown ids return null as in the single-view form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked, so the caller must put the tagged root first; the other entries
      // go to the binding constructor unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: LayoutRes5.layout_voice_sign maps to 41, so views[0] must carry
      // "layout/layout_voice_sign_0" and a LayoutVoiceSignBinding over the whole array is
      // returned. LayoutRes5.item_banner maps to 9, which has no case here, so the result is null
      // even when the tag is correct.
      switch(localizedLayoutId) {
        case  14: {
          if ("layout/layout_bottom_goddess_0".equals(tag)) {
            return new BaeNormalBtnBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_goddess is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/layout_focused_person_bottom_0".equals(tag)) {
            return new PrivacyRoomBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_focused_person_bottom is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/layout_mask_person_bottom_0".equals(tag)) {
            return new SingleButtonBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_mask_person_bottom is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/layout_normal_person_bottom_0".equals(tag)) {
            return new ProfileActionsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_normal_person_bottom is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/layout_person_detail_toolbar_0".equals(tag)) {
            return new TitleToolbarBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_person_detail_toolbar is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/layout_profile_mask_floating_0".equals(tag)) {
            return new ImageOnlyBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_profile_mask_floating is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/layout_voice_sign_0".equals(tag)) {
            return new LayoutVoiceSignBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_voice_sign is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown ids and also for known indexes without a case above. Unlike the
    // single-view form, a layout of this mapper can therefore return null here.
    return null;
  }

  /**
   * Maps a numeric binding-variable id to its name through InnerBrLookup. SparseArray.get returns
   * null for any id outside 0 to 40. The first call loads the nested class, which fills its table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Keeping the table in a nested class delays building it until convertBrIdToString first touches
   * it, because Java initializes a nested class on first use. JVM class initialization also runs
   * the fill exactly once, even with concurrent first callers.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 41 matches ids 0 through 40. The keys are dense, so each key equals its index in
     * the sparse array.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(41);

    static {
      // Id 0 maps to "_all"; from id 1 on, names are sorted by character code, which is why
      // "clickListener" precedes "clicker".
      sKeys.put(0, "_all");
      sKeys.put(1, "avatar");
      sKeys.put(2, "avatarClicker");
      sKeys.put(3, "bottom");
      sKeys.put(4, "checked");
      sKeys.put(5, "click");
      sKeys.put(6, "clickListener");
      sKeys.put(7, "clicker");
      sKeys.put(8, "closeSkeleton");
      sKeys.put(9, "config");
      sKeys.put(10, "count");
      sKeys.put(11, "data");
      sKeys.put(12, "dynamicUrl");
      sKeys.put(13, "gotoTestClicker");
      sKeys.put(14, "headerClicker");
      sKeys.put(15, "inAppNotificationChecked");
      sKeys.put(16, "isHeatUp");
      sKeys.put(17, "isVip");
      sKeys.put(18, "item");
      sKeys.put(19, "last");
      sKeys.put(20, "maskAvatarUrl");
      sKeys.put(21, "medalImageUrl");
      sKeys.put(22, "photoCount");
      sKeys.put(23, "privacyRoomEntryViewModel");
      sKeys.put(24, "profile");
      sKeys.put(25, "profileEditClicker");
      sKeys.put(26, "relation");
      sKeys.put(27, "reward");
      sKeys.put(28, "rightViewMoreClicker");
      sKeys.put(29, "room");
      sKeys.put(30, "rootClicker");
      sKeys.put(31, "routeClicker");
      sKeys.put(32, "searchClicker");
      sKeys.put(33, "selected");
      sKeys.put(34, "uiMeta");
      sKeys.put(35, "updateClicker");
      sKeys.put(36, "userIdClicker");
      sKeys.put(37, "versionName");
      sKeys.put(38, "viewmodel");
      sKeys.put(39, "visility");
      // Id 40 is the last entry; a lookup of 41 or higher, or of a negative id, returns null.
      sKeys.put(40, "vm");
    }
  }

  /**
   * Uses the same first-use holder as InnerBrLookup and is filled on the first getLayoutId call
   * with a non-null tag. Each key is one of the tag strings the getDataBinder cases accept, and
   * each value is the layout id that layoutIndexes maps to the matching case. A tag passed to
   * getLayoutId and then the resulting id passed to getDataBinder with that same view therefore
   * lead to the same case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the full tag string, including the "layout/" prefix and "_0" suffix; a name given
     * without them is not found and yields 0. Capacity 42 matches the number of entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      sKeys.put("layout/activity_mine_app_setting_about_0", LayoutRes5.activity_mine_app_setting_about);
      sKeys.put("layout/activity_mine_app_setting_notification_vibration_0", LayoutRes5.activity_mine_app_setting_notification_vibration);
      sKeys.put("layout/fragment_app_setting_0", LayoutRes5.fragment_app_setting);
      sKeys.put("layout/fragment_language_setting_0", LayoutRes5.fragment_language_setting);
      sKeys.put("layout/fragment_mine_language_0", LayoutRes5.fragment_mine_language);
      sKeys.put("layout/fragment_mine_profile_0", LayoutRes5.fragment_mine_profile);
      sKeys.put("layout/fragment_person_detail_0", LayoutRes5.fragment_person_detail);
      sKeys.put("layout/fragment_profile_visitors_0", LayoutRes5.fragment_profile_visitors);
      sKeys.put("layout/item_banner_0", LayoutRes5.item_banner);
      sKeys.put("layout/item_mineprofile_vip_0", LayoutRes5.item_mineprofile_vip);
      sKeys.put("layout/layout_album_photo_empty_0", LayoutRes5.layout_album_photo_empty);
      sKeys.put("layout/layout_album_photo_normal_0", LayoutRes5.layout_album_photo_normal);
      sKeys.put("layout/layout_app_language_setting_item_0", LayoutRes5.layout_app_language_setting_item);
      sKeys.put("layout/layout_bottom_goddess_0", LayoutRes5.layout_bottom_goddess);
      sKeys.put("layout/layout_focused_person_bottom_0", LayoutRes5.layout_focused_person_bottom);
      sKeys.put("layout/layout_invite_bind_phone_entry_0", LayoutRes5.layout_invite_bind_phone_entry);
      sKeys.put("layout/layout_item_person_baseinfo_0", LayoutRes5.layout_item_person_baseinfo);
      sKeys.put("layout/layout_item_person_certification_info_0", LayoutRes5.layout_item_person_certification_info);
      sKeys.put("layout/layout_item_person_party_0", LayoutRes5.layout_item_person_party);
      sKeys.put("layout/layout_item_person_tag_0", LayoutRes5.layout_item_person_tag);
      sKeys.put("layout/layout_item_person_user_0", LayoutRes5.layout_item_person_user);
      sKeys.put("layout/layout_login_out_0", LayoutRes5.layout_login_out);
      sKeys.put("layout/layout_mask_person_bottom_0", LayoutRes5.layout_mask_person_bottom);
      sKeys.put("layout/layout_mine_item_0", LayoutRes5.layout_mine_item);
      sKeys.put("layout/layout_mine_profile_header_0", LayoutRes5.layout_mine_profile_header);
      sKeys.put("layout/layout_mine_reward_0", LayoutRes5.layout_mine_reward);
      sKeys.put("layout/layout_new_female_welcome_0", LayoutRes5.layout_new_female_welcome);
      sKeys.put("layout/layout_normal_person_bottom_0", LayoutRes5.layout_normal_person_bottom);
      sKeys.put("layout/layout_person_base_info_0", LayoutRes5.layout_person_base_info);
      sKeys.put("layout/layout_person_base_info2_0", LayoutRes5.layout_person_base_info2);
      sKeys.put("layout/layout_person_detail_toolbar_0", LayoutRes5.layout_person_detail_toolbar);
      sKeys.put("layout/layout_person_event_empty_0", LayoutRes5.layout_person_event_empty);
      sKeys.put("layout/layout_person_event_more_0", LayoutRes5.layout_person_event_more);
      sKeys.put("layout/layout_person_event_title_0", LayoutRes5.layout_person_event_title);
      sKeys.put("layout/layout_person_item_photo_0", LayoutRes5.layout_person_item_photo);
      sKeys.put("layout/layout_privacy_room_entry_webp_0", LayoutRes5.layout_privacy_room_entry_webp);
      sKeys.put("layout/layout_profile_language_0", LayoutRes5.layout_profile_language);
      sKeys.put("layout/layout_profile_mask_floating_0", LayoutRes5.layout_profile_mask_floating);
      sKeys.put("layout/layout_profile_visitor_item_0", LayoutRes5.layout_profile_visitor_item);
      sKeys.put("layout/layout_setting_item_0", LayoutRes5.layout_setting_item);
      sKeys.put("layout/layout_voice_sign_0", LayoutRes5.layout_voice_sign);
      // The last of 42 entries, one per layout in layoutIndexes. A layout added to one table and
      // not the other makes getLayoutId and getDataBinder disagree about it.
      sKeys.put("layout/reward_item_0", LayoutRes5.reward_item);
    }
  }
}
