/*
 * Maps layout names to fixed int literals rather than to R.layout. The constants are listed in
 * ascending order of value, which is also the alphabetical order of their names. Some names appear
 * with the same number in other id classes: fragment_person_detail in LayoutRes2,
 * layout_person_base_info in LayoutRes, and layout_person_detail_toolbar in LayoutResourceIds.
 */
package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LayoutRes5 {

    /**
     * No instance is ever needed, because callers only read the static constants.
     */
    private LayoutRes5() {
    }

    /**
     * Each literal is a compile-time constant and is inlined into the classes that read it.
     * Changing a value here therefore takes effect only after those classes are recompiled.
     */
    public static final int activity_app_setting = 0x7f0d0001;
    public static final int activity_mine_app_setting_about = 0x7f0d000c;
    public static final int activity_mine_app_setting_notification_vibration = 0x7f0d000d;
    public static final int activity_person_detail = 0x7f0d000e;
    public static final int activity_profile_visitor = 0x7f0d0011;
    /**
     * The actvity_ prefix is part of the resource name. Because "actv" sorts after "acti", these
     * three names follow every activity_ name, and their ids, 0x7f0d0016 to 0x7f0d0018, likewise
     * follow activity_profile_visitor's 0x7f0d0011.
     */
    public static final int actvity_language_setting = 0x7f0d0016;
    public static final int actvity_mine_language = 0x7f0d0017;
    public static final int actvity_rcmd_language = 0x7f0d0018;
    public static final int fragment_app_setting = 0x7f0d0084;
    public static final int fragment_language_setting = 0x7f0d0094;
    public static final int fragment_mine_language = 0x7f0d009a;
    public static final int fragment_mine_profile = 0x7f0d009b;
    /**
     * Same value as fragment_person_detail in LayoutRes2, so either constant selects the same
     * layout.
     */
    public static final int fragment_person_detail = 0x7f0d009f;
    public static final int fragment_profile_certification = 0x7f0d00a1;
    public static final int fragment_profile_visitors = 0x7f0d00a2;
    public static final int item_banner = 0x7f0d00b2;
    public static final int item_mineprofile_vip = 0x7f0d00cc;
    public static final int layout_activity_loop = 0x7f0d00e5;
    public static final int layout_album_photo_empty = 0x7f0d00e8;
    public static final int layout_album_photo_normal = 0x7f0d00e9;
    public static final int layout_app_language_setting_item = 0x7f0d00ec;
    public static final int layout_bottom_goddess = 0x7f0d00f6;
    public static final int layout_focused_person_bottom = 0x7f0d012a;
    public static final int layout_invite_bind_phone_entry = 0x7f0d0149;
    public static final int layout_item_person_baseinfo = 0x7f0d014d;
    public static final int layout_item_person_certification_info = 0x7f0d014e;
    public static final int layout_item_person_party = 0x7f0d014f;
    public static final int layout_item_person_tag = 0x7f0d0150;
    public static final int layout_item_person_user = 0x7f0d0151;
    public static final int layout_login_out = 0x7f0d0163;
    public static final int layout_mask_person_bottom = 0x7f0d016f;
    public static final int layout_mine_item = 0x7f0d0183;
    public static final int layout_mine_profile_header = 0x7f0d0184;
    public static final int layout_mine_reward = 0x7f0d0185;
    public static final int layout_new_female_welcome = 0x7f0d018b;
    public static final int layout_normal_person_bottom = 0x7f0d0190;
    /**
     * Same value as layout_person_base_info in LayoutRes. layout_person_base_info2 on the next
     * line is a separate layout, one id higher.
     */
    public static final int layout_person_base_info = 0x7f0d01b6;
    public static final int layout_person_base_info2 = 0x7f0d01b7;
    /**
     * Equal to LayoutResourceIds.layout_person_detail_toolbar.
     */
    public static final int layout_person_detail_toolbar = 0x7f0d01b8;
    public static final int layout_person_event_empty = 0x7f0d01b9;
    public static final int layout_person_event_more = 0x7f0d01ba;
    public static final int layout_person_event_title = 0x7f0d01bb;
    public static final int layout_person_item_photo = 0x7f0d01bc;
    public static final int layout_privacy_room_entry_webp = 0x7f0d01c7;
    public static final int layout_profile_language = 0x7f0d01cb;
    public static final int layout_profile_mask_floating = 0x7f0d01cc;
    public static final int layout_profile_visitor_item = 0x7f0d01cd;
    public static final int layout_setting_item = 0x7f0d01e6;
    public static final int layout_voice_sign = 0x7f0d0228;
    /**
     * Highest value in this class. reward_item sorts after every layout_ name, so it ends the
     * list.
     */
    public static final int reward_item = 0x7f0d026e;
}
