/*
 * Maps the user module's layout resources to binding classes for the data binding library, and
 * names its binding property ids. In getDataBinder a layout id is turned into a local number from
 * 1 to 22 through LAYOUT_IDS. The view's tag is then checked against the one expected string for
 * that layout, and the matching binding is built on the view. getLayoutId goes the other way, from
 * a tag string to the resource id. The tables must stay in step: each layout needs a LAYOUT_TAGS
 * entry, a LAYOUT_IDS number and a switch case that checks the same tag.
 */
package com.netease.bae.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CountryCodeBindingImpl;
import unnamed.CountryCodeQueryBinding;
import unnamed.ComposeBackgroundBinding;
import unnamed.DialogMissionInfoBinding;
import unnamed.FragmentAccountSwitchBinding;
import unnamed.FragmentFacebookLoginDialogBinding;
import unnamed.FragmentInterceptBindRewardBinding;
import unnamed.FragmentUserLanguageSelectedBinding;
import unnamed.InviteBindPhoneBinding;
import unnamed.ItemMissionInfoBinding;
import unnamed.UserLayout;
import unnamed.LoginOptionsBinding;
import unnamed.PhoneBindCaptchaBinding;
import unnamed.ProfileInitBinding;
import unnamed.ProfileLanguageBinding;
import unnamed.RecyclerLayoutBinding;
import unnamed.RewardItemBinding;
import unnamed.RoundedCardBinding;
import unnamed.SimpleUserBinding;
import unnamed.SuccessBackgroundBinding;
import unnamed.TipsTitleBinding;
import unnamed.UserBanBinding;
import unnamed.UserTitledListBinding;

/**
 * Extends DataBinderMapper so the data binding library can ask this module to build a binding for
 * a view and to resolve tags and property ids; every answer comes from the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout resource id to a local number from 1 to 22 that the switch in getDataBinder
     * uses; SparseIntArray.get returns 0 for an id never put here, and both getDataBinder methods
     * take 0 to mean the layout is not theirs.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(22);

    /**
     * Indexed by property id. Index 0 holds the special _all entry and ids 1 to 33 follow in
     * ascending character order of their names, which gives 34 entries, the initial capacity
     * passed here.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>(34);

    static {
        // Runs once when the class is initialized; these numbers must match the ids that callers
        // pass to convertBrIdToString for the same names, or the wrong name would be reported.
        BR_NAMES.put(0, "_all");
        BR_NAMES.put(1, "avatarClicker");
        BR_NAMES.put(2, "birthdayClicker");
        BR_NAMES.put(3, "blurAvatarClicker");
        BR_NAMES.put(4, "bottom");
        BR_NAMES.put(5, "cancelClicker");
        BR_NAMES.put(6, "click");
        BR_NAMES.put(7, "clickListener");
        BR_NAMES.put(8, "clickPhoneAreaCode");
        BR_NAMES.put(9, "clicker");
        BR_NAMES.put(10, "closeSkeleton");
        BR_NAMES.put(11, "config");
        BR_NAMES.put(12, "data");
        BR_NAMES.put(13, "fbLoginClicker");
        BR_NAMES.put(14, "gender");
        BR_NAMES.put(15, "invitation");
        BR_NAMES.put(16, "inviteCodeClicker");
        BR_NAMES.put(17, "item");
        BR_NAMES.put(18, "itemClicker");
        BR_NAMES.put(19, "languageClicker");
        BR_NAMES.put(20, "last");
        BR_NAMES.put(21, "name");
        BR_NAMES.put(22, "nameClicker");
        BR_NAMES.put(23, "nextClicker");
        BR_NAMES.put(24, "otherLoginClicker");
        BR_NAMES.put(25, "picSelectedClicker");
        BR_NAMES.put(26, "resendClicker");
        BR_NAMES.put(27, "selected");
        BR_NAMES.put(28, "smscodeTipVisible");
        BR_NAMES.put(29, "submitClicker");
        BR_NAMES.put(30, "uiMeta");
        BR_NAMES.put(31, "viewmodel");
        BR_NAMES.put(32, "visility");
        BR_NAMES.put(33, "vm");
    }

    /**
     * Kept in its own nested class so the tag map is built only when getLayoutId first touches
     * LAYOUT_TAGS, since Java initializes a nested class on first use and not when the outer class
     * loads.
     */
    private static class LayoutIdMap {

        /**
         * Capacity 22 with HashMap's default load factor of 0.75 gives a table of 32 buckets and a
         * resize threshold of 24, so all 22 tags fit without rehashing.
         */
        static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<>(22);

        static {
            // Keys are the exact tag strings that getDataBinder checks; each value is a resource
            // id that LAYOUT_IDS also keys on, so every tag found here maps to a number from 1 to
            // 22 there.
            LAYOUT_TAGS.put("layout/activity_login_0", UserLayout.activity_login);
            LAYOUT_TAGS.put("layout/activity_login_select_country_0", UserLayout.activity_login_select_country);
            LAYOUT_TAGS.put("layout/activity_phone_login_0", UserLayout.activity_phone_login);
            LAYOUT_TAGS.put("layout/activity_user_profile_init_0", UserLayout.activity_user_profile_init);
            LAYOUT_TAGS.put("layout/biz_user_dialog_invite_bind_phone_second_confirm_0", UserLayout.biz_user_dialog_invite_bind_phone_second_confirm);
            LAYOUT_TAGS.put("layout/biz_user_dialog_invite_bind_phone_success_0", UserLayout.biz_user_dialog_invite_bind_phone_success);
            LAYOUT_TAGS.put("layout/dialog_invite_bind_phone_0", UserLayout.dialog_invite_bind_phone);
            LAYOUT_TAGS.put("layout/dialog_mission_info_0", UserLayout.dialog_mission_info);
            LAYOUT_TAGS.put("layout/dialog_task_complete_0", UserLayout.dialog_task_complete);
            LAYOUT_TAGS.put("layout/dialog_user_banned_0", UserLayout.dialog_user_banned);
            LAYOUT_TAGS.put("layout/fragment_account_switch_0", UserLayout.fragment_account_switch);
            LAYOUT_TAGS.put("layout/fragment_facebook_login_dialog_0", UserLayout.fragment_facebook_login_dialog);
            LAYOUT_TAGS.put("layout/fragment_fb_select_old_user_0", UserLayout.fragment_fb_select_old_user);
            LAYOUT_TAGS.put("layout/fragment_intercept_bind_0", UserLayout.fragment_intercept_bind);
            LAYOUT_TAGS.put("layout/fragment_intercept_bind_reward_0", UserLayout.fragment_intercept_bind_reward);
            LAYOUT_TAGS.put("layout/fragment_user_language_selected_0", UserLayout.fragment_user_language_selected);
            LAYOUT_TAGS.put("layout/fragment_user_login_country_code_query_0", UserLayout.fragment_user_login_country_code_query);
            LAYOUT_TAGS.put("layout/item_mission_info_0", UserLayout.item_mission_info);
            LAYOUT_TAGS.put("layout/layout_fb_select_old_user_item_0", UserLayout.layout_fb_select_old_user_item);
            LAYOUT_TAGS.put("layout/layout_item_profile_language_0", UserLayout.layout_item_profile_language);
            LAYOUT_TAGS.put("layout/layout_mission_entry_0", UserLayout.layout_mission_entry);
            LAYOUT_TAGS.put("layout/layout_user_login_country_calling_code_normal_0", UserLayout.layout_user_login_country_calling_code_normal);
        }
    }

    static {
        // Numbers run from 1 in the same order as the tag table, and each must equal the case
        // label whose tag check names the same layout; 0 is never assigned because it means
        // absent.
        LAYOUT_IDS.put(UserLayout.activity_login, 1);
        LAYOUT_IDS.put(UserLayout.activity_login_select_country, 2);
        LAYOUT_IDS.put(UserLayout.activity_phone_login, 3);
        LAYOUT_IDS.put(UserLayout.activity_user_profile_init, 4);
        LAYOUT_IDS.put(UserLayout.biz_user_dialog_invite_bind_phone_second_confirm, 5);
        LAYOUT_IDS.put(UserLayout.biz_user_dialog_invite_bind_phone_success, 6);
        LAYOUT_IDS.put(UserLayout.dialog_invite_bind_phone, 7);
        LAYOUT_IDS.put(UserLayout.dialog_mission_info, 8);
        LAYOUT_IDS.put(UserLayout.dialog_task_complete, 9);
        LAYOUT_IDS.put(UserLayout.dialog_user_banned, 10);
        LAYOUT_IDS.put(UserLayout.fragment_account_switch, 11);
        LAYOUT_IDS.put(UserLayout.fragment_facebook_login_dialog, 12);
        LAYOUT_IDS.put(UserLayout.fragment_fb_select_old_user, 13);
        LAYOUT_IDS.put(UserLayout.fragment_intercept_bind, 14);
        LAYOUT_IDS.put(UserLayout.fragment_intercept_bind_reward, 15);
        LAYOUT_IDS.put(UserLayout.fragment_user_language_selected, 16);
        LAYOUT_IDS.put(UserLayout.fragment_user_login_country_code_query, 17);
        LAYOUT_IDS.put(UserLayout.item_mission_info, 18);
        LAYOUT_IDS.put(UserLayout.layout_fb_select_old_user_item, 19);
        LAYOUT_IDS.put(UserLayout.layout_item_profile_language, 20);
        LAYOUT_IDS.put(UserLayout.layout_mission_entry, 21);
        LAYOUT_IDS.put(UserLayout.layout_user_login_country_calling_code_normal, 22);
    }

    /**
     * Builds a fresh list on every call: the androidx base adapters mapper first, then 25 mappers
     * from other module packages, 26 in all, which matches the list capacity. The library consults
     * these for layouts and ids that this mapper does not know.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(26);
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
        result.add(new com.netease.cloudmusic.live.compose.DataBinderMapperImpl());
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
     * Builds the binding for a single root view. For example, layoutId
     * UserLayout.dialog_user_banned gives local number 10, the view's tag must then equal
     * layout/dialog_user_banned_0, and a UserBanBinding is returned. Any layoutId not in
     * LAYOUT_IDS gives 0, and the method returns null so another mapper can answer.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // Only layouts registered here are examined; for any other layout no tag check is made, so
        // an untagged view from another module causes no error here.
        if(localizedLayoutId > 0) {
            // The tag is read once and compared with String.equals, so any tag object that does
            // not equal the expected String fails the check.
            final Object tag = view.getTag();
            // A registered layout whose view carries no tag cannot be checked, so a
            // RuntimeException is thrown before any case is tried.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case either returns a new binding or throws, so none falls through to the next.
            // The binding class for a layout is fixed only by the constructor its case calls, not
            // by the layout's name; for example, activity_login yields LoginOptionsBinding.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new LoginOptionsBinding(component, view);
                    }
                    // A tag that differs from the expected string, such as another layout's tag,
                    // is rejected with the received value in the message, and no mismatched
                    // binding is returned.
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_login_select_country_0".equals(tag)) {
                        return new CountryCodeQueryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_select_country is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_phone_login_0".equals(tag)) {
                        return new PhoneBindCaptchaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_user_profile_init_0".equals(tag)) {
                        return new ProfileInitBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_profile_init is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/biz_user_dialog_invite_bind_phone_second_confirm_0".equals(tag)) {
                        return new TipsTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_user_dialog_invite_bind_phone_second_confirm is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/biz_user_dialog_invite_bind_phone_success_0".equals(tag)) {
                        return new SuccessBackgroundBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_user_dialog_invite_bind_phone_success is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/dialog_invite_bind_phone_0".equals(tag)) {
                        return new InviteBindPhoneBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_invite_bind_phone is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/dialog_mission_info_0".equals(tag)) {
                        return new DialogMissionInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_mission_info is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/dialog_task_complete_0".equals(tag)) {
                        return new RoundedCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_task_complete is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/dialog_user_banned_0".equals(tag)) {
                        return new UserBanBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_user_banned is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/fragment_account_switch_0".equals(tag)) {
                        return new FragmentAccountSwitchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_account_switch is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/fragment_facebook_login_dialog_0".equals(tag)) {
                        return new FragmentFacebookLoginDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_facebook_login_dialog is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/fragment_fb_select_old_user_0".equals(tag)) {
                        return new UserTitledListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fb_select_old_user is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/fragment_intercept_bind_0".equals(tag)) {
                        return new ComposeBackgroundBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_intercept_bind is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/fragment_intercept_bind_reward_0".equals(tag)) {
                        return new FragmentInterceptBindRewardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_intercept_bind_reward is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/fragment_user_language_selected_0".equals(tag)) {
                        return new FragmentUserLanguageSelectedBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_language_selected is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/fragment_user_login_country_code_query_0".equals(tag)) {
                        return new RecyclerLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_login_country_code_query is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/item_mission_info_0".equals(tag)) {
                        return new ItemMissionInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_mission_info is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/layout_fb_select_old_user_item_0".equals(tag)) {
                        return new SimpleUserBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_fb_select_old_user_item is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/layout_item_profile_language_0".equals(tag)) {
                        return new ProfileLanguageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_profile_language is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/layout_mission_entry_0".equals(tag)) {
                        return new RewardItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_mission_entry is invalid. Received: " + tag);
                }
                // A layout added to this module needs a new number after 22 in LAYOUT_IDS, its tag
                // in LAYOUT_TAGS and a case like this one; without the case, the switch would
                // finish and the method would return null.
                case  22: {
                    if ("layout/layout_user_login_country_calling_code_normal_0".equals(tag)) {
                        return new CountryCodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_user_login_country_calling_code_normal is invalid. Received: " + tag);
                }
            }
        }
        // Reached for any layoutId that this module did not register, which tells the caller that
        // this mapper has no binding for it.
        return null;
    }

    /**
     * Looks up the resource id for a tag string. For example, layout/item_mission_info_0 yields
     * UserLayout.item_mission_info, while a null or unknown tag yields 0, the value meaning no
     * layout.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning here for a null tag means LayoutIdMap is not touched, so its table is not
        // built for it.
        if (tag == null) {
            return 0;
        }
        // A missing key gives null, which is turned into 0 here instead of being unboxed and
        // throwing NullPointerException.
        Integer tmpVal = LayoutIdMap.LAYOUT_TAGS.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Variant for a layout whose root is several views; it builds no binding, only runs the checks
     * below and then returns null in every case.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // A null or empty array has no first view to inspect, so the method returns null before
        // views[0] could throw.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // For a layout registered here, the first view must carry a tag, the same rule as in the
        // single-view method; an untagged first view throws instead of returning null.
        if (localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Turns a property id into its name from BR_NAMES; for example, 22 gives nameClicker and 0
     * gives _all, while SparseArray.get returns null for any id outside 0 to 33.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BR_NAMES.get(localId);
    }
}
