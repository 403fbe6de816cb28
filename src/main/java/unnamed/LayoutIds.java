/*
 * Holds compile-time int constants that name layout resources; the class only carries the numbers.
 * The names are in alphabetical order and the numbers rise with them. The gaps are ids of the same
 * type held in the other layout id classes, such as 0x7f0d0005 in LayoutIds3. Some names match
 * layouts of the binding classes nearby, for example layout_bae_list_loading and
 * layout_flying_canvas.
 */
package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LayoutIds {

    /**
     * Private, so the class is never instantiated and is used only through its static fields.
     */
    private LayoutIds() {
    }

    /**
     * Each id packs package, type and entry into 32 bits, as Android resource ids do. 0x7f0d0002
     * has package byte 0x7f, type byte 0x0d and entry 0x0002, so activity_browser is entry 2 of
     * the layout type. These are static final ints with constant values, so Java copies them into
     * the code that reads them, and a changed value only takes effect where that code is compiled
     * again.
     */
    public static final int activity_browser = 0x7f0d0002;
    public static final int activity_dialog_wrapper = 0x7f0d0003;
    /**
     * Entry 5, which falls between these two, is activity_image_browser in LayoutIds3.
     */
    public static final int activity_image_picker = 0x7f0d0006;
    public static final int bae_toolbar = 0x7f0d0019;
    public static final int biz_entry_avatars_scrollview2 = 0x7f0d001b;
    public static final int biz_home_tab_fragment = 0x7f0d0039;
    public static final int biz_party_layout_join_mic_gift_guide = 0x7f0d004b;
    public static final int biz_party_layout_party_normal_mic_flipper = 0x7f0d004c;
    public static final int biz_party_layout_user_info_cp_cottage = 0x7f0d004d;
    public static final int browser_plugin = 0x7f0d0055;
    public static final int chat_up_bottom_layout = 0x7f0d0057;
    public static final int common_biz_ui_list_popup = 0x7f0d005a;
    public static final int common_biz_ui_list_popup_item = 0x7f0d005b;
    public static final int component_alerts = 0x7f0d005f;
    public static final int dialog_app_update = 0x7f0d0063;
    public static final int dialog_date_pick = 0x7f0d0065;
    public static final int dialog_edit = 0x7f0d0066;
    public static final int dialog_image_simple = 0x7f0d0067;
    public static final int dialog_multi = 0x7f0d006c;
    public static final int dialog_multi_item = 0x7f0d006d;
    public static final int dialog_real_simple = 0x7f0d006f;
    public static final int dialog_simple = 0x7f0d0070;
    public static final int dialog_simple_button = 0x7f0d0071;
    public static final int dialog_simple_icon = 0x7f0d0072;
    public static final int dialog_simple_icon_text = 0x7f0d0073;
    public static final int empty_half_bottom = 0x7f0d007a;
    public static final int empty_page = 0x7f0d007b;
    public static final int fragment_chat_up_guide = 0x7f0d0085;
    public static final int fragment_image_picker = 0x7f0d0090;
    public static final int fragment_take_picture = 0x7f0d00a8;
    public static final int fragment_user_login_country_code_query = 0x7f0d00aa;
    public static final int item_bucket_info = 0x7f0d00b4;
    public static final int item_picker_camera = 0x7f0d00d8;
    public static final int item_picker_image = 0x7f0d00d9;
    public static final int item_share = 0x7f0d00de;
    public static final int layout_activity_loop = 0x7f0d00e5;
    public static final int layout_activity_mini_game_player = 0x7f0d00e6;
    /**
     * layout_bae_list_empty and layout_bae_list_loading take the neighbouring entries 0xf1 and
     * 0xf2. The second is the layout that LayoutBaeListLoadingBinding's class comment names.
     */
    public static final int layout_bae_list_empty = 0x7f0d00f1;
    public static final int layout_bae_list_loading = 0x7f0d00f2;
    public static final int layout_browser_save = 0x7f0d00f7;
    public static final int layout_calling_list = 0x7f0d00f9;
    public static final int layout_cancel_item = 0x7f0d00fb;
    /**
     * layout_common_empty through layout_common_swipe_recycler hold entries 0x100 to 0x102; entry
     * 0xff just before them is layout_common_dialog_fragment in LayoutIds3.
     */
    public static final int layout_common_empty = 0x7f0d0100;
    public static final int layout_common_loading = 0x7f0d0101;
    public static final int layout_common_swipe_recycler = 0x7f0d0102;
    public static final int layout_dialog_share = 0x7f0d010b;
    public static final int layout_eject_tip = 0x7f0d010d;
    public static final int layout_emoji_page = 0x7f0d010e;
    public static final int layout_enhance_button = 0x7f0d0110;
    public static final int layout_every_emoji = 0x7f0d0112;
    public static final int layout_face_match_dialog = 0x7f0d0113;
    public static final int layout_face_match_loop_item = 0x7f0d0114;
    public static final int layout_family_team_header = 0x7f0d011b;
    public static final int layout_family_team_mic = 0x7f0d011c;
    public static final int layout_feed_browser = 0x7f0d011e;
    public static final int layout_fixed_notice = 0x7f0d0127;
    /**
     * Entry 0x129, the layout named by LayoutFlyingCanvasBinding's class comment, whose root is a
     * FrameLayout holding a SimpleDraweeView.
     */
    public static final int layout_flying_canvas = 0x7f0d0129;
    public static final int layout_fragment_video_preview = 0x7f0d012e;
    public static final int layout_free_chat_guide = 0x7f0d0130;
    public static final int layout_frgment_mini_game_list = 0x7f0d0132;
    public static final int layout_game_center_bubble = 0x7f0d0133;
    public static final int layout_game_entry = 0x7f0d0134;
    public static final int layout_gift_dot = 0x7f0d0137;
    public static final int layout_image_empty = 0x7f0d0142;
    /**
     * layout_image_pick_normal_head and layout_image_picker_head are separate entries, 0x143 and
     * 0x144, so the two names are not interchangeable.
     */
    public static final int layout_image_pick_normal_head = 0x7f0d0143;
    public static final int layout_image_picker_head = 0x7f0d0144;
    public static final int layout_input = 0x7f0d0145;
    public static final int layout_match_privacy_room_alter_dialog = 0x7f0d0176;
    public static final int layout_mic_pets = 0x7f0d017d;
    public static final int layout_mic_user_new_icon = 0x7f0d0180;
    public static final int layout_mini_game_getreward_entry = 0x7f0d0186;
    public static final int layout_mini_game_pendant_item = 0x7f0d0187;
    public static final int layout_new_mini_game_getreward_entry = 0x7f0d018c;
    public static final int layout_normal_button = 0x7f0d018e;
    public static final int layout_normal_item = 0x7f0d018f;
    public static final int layout_notice_plugin = 0x7f0d0194;
    public static final int layout_party_game_mic_group = 0x7f0d019c;
    public static final int layout_party_mic_ground_privacy = 0x7f0d01a0;
    public static final int layout_party_normal_mic_item_v2 = 0x7f0d01a6;
    public static final int layout_party_pk_fight_anim = 0x7f0d01a8;
    public static final int layout_party_pk_ground_group = 0x7f0d01aa;
    public static final int layout_party_pk_mic_item = 0x7f0d01ae;
    public static final int layout_party_pk_mic_online_num_item = 0x7f0d01af;
    public static final int layout_party_pk_start = 0x7f0d01b0;
    public static final int layout_pets_entry_bubble = 0x7f0d01bd;
    public static final int layout_pets_pendent_entry = 0x7f0d01be;
    public static final int layout_pkhelper_bubble = 0x7f0d01c1;
    public static final int layout_privacy_invite_bubble = 0x7f0d01c5;
    public static final int layout_privacy_room_invite_topbar = 0x7f0d01c9;
    public static final int layout_region_select = 0x7f0d01d1;
    public static final int layout_room_privacy_header = 0x7f0d01de;
    public static final int layout_room_to_family = 0x7f0d01e1;
    public static final int layout_second_button = 0x7f0d01e4;
    public static final int layout_side_new_tips = 0x7f0d01e7;
    public static final int layout_simple_loading = 0x7f0d01e9;
    public static final int layout_single_row = 0x7f0d01eb;
    public static final int layout_single_row_empty = 0x7f0d01ec;
    public static final int layout_task_complete_plugin = 0x7f0d01f2;
    public static final int layout_team_input_entrance = 0x7f0d01f6;
    public static final int layout_team_input_panel = 0x7f0d01f7;
    public static final int layout_text_loading = 0x7f0d020a;
    public static final int layout_vchat_message = 0x7f0d021b;
    public static final int layout_video_preview = 0x7f0d0223;
    public static final int live_layout_live_info = 0x7f0d022f;
    public static final int merge_normal_header = 0x7f0d023a;
    public static final int room_online_list_plugin = 0x7f0d0271;
    public static final int title_back_plugin = 0x7f0d0277;
    public static final int toast_common = 0x7f0d0278;
    public static final int toast_warning = 0x7f0d0279;
    /**
     * This is the largest entry here, 0x27c. A new constant goes in name order, and its number
     * must be the one res/values/public*.xml assigns, not the next free value in this list,
     * because another layout id class may already hold that value.
     */
    public static final int transparent_half_bottom = 0x7f0d027c;
}
