/*
 * Holds 721 named int constants in a final class whose only constructor is private, so the values
 * are read statically, as in DrawableResources5.abc_vector_test, and no object or mutable state is
 * ever involved. Every value is an integer literal, and the fields run in strictly ascending
 * numeric order from 2131230727 to 2131232103, so no two fields share a value. The names run in
 * character-code order alongside the numbers, with digits and underscores sorting before lowercase
 * letters. Some runs are numbered so that a base field plus an offset lands on a sibling, while
 * other runs have skipped values between neighbours.
 */
package unnamed;

/**
 * Marked final so no subclass can add fields or shadow these names; together with the private
 * constructor, this leaves the class as a plain holder of values that callers reach only through
 * the class name.
 */
public final class DrawableResources5 {
    /**
     * As the only constructor, and private, it keeps every other class from creating an instance;
     * an instance would carry nothing anyway, since all fields are static.
     */
    private DrawableResources5() {}

    /**
     * The smallest value in the class. Because each field is public static final and set from a
     * literal, Java treats it as a constant variable: it can appear in switch case labels and
     * annotation values, and code compiled against an older value keeps that value until it is
     * recompiled. Since every value here is distinct, any mix of these fields can share one switch
     * without a duplicate-label error.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

    /**
     * Opens a contiguous run: the 91 fields from here through appcommon_actionbar_back hold every
     * value from 2131230727 to 2131230817 with none skipped, so within this run each field is
     * exactly one more than the field above it.
     */
    public static final int abc_action_bar_item_background_material = 2131230728;

    public static final int abc_btn_borderless_material = 2131230729;

    public static final int abc_btn_check_material = 2131230730;

    public static final int abc_btn_check_material_anim = 2131230731;

    /**
     * The _000 and _015 pair are adjacent values (2131230732 and 2131230733) even though their
     * suffixes differ by 15, so the suffix can't be used as an offset from the first value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

    public static final int abc_btn_colored_material = 2131230734;

    public static final int abc_btn_default_mtrl_shape = 2131230735;

    public static final int abc_btn_radio_material = 2131230736;

    public static final int abc_btn_radio_material_anim = 2131230737;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

    /**
     * Same pattern as the check and radio pairs: _00001 holds 2131230740 and _00012 holds
     * 2131230741, one apart despite the suffix jump, so code must name each field and not step
     * from one to the other by the suffix difference.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

    public static final int abc_cab_background_internal_bg = 2131230742;

    public static final int abc_cab_background_top_material = 2131230743;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

    public static final int abc_control_background_material = 2131230745;

    public static final int abc_dialog_material_background = 2131230746;

    public static final int abc_edit_text_material = 2131230747;

    public static final int abc_ic_ab_back_material = 2131230748;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

    public static final int abc_ic_clear_material = 2131230750;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

    public static final int abc_ic_go_search_api_material = 2131230752;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_overflow_material = 2131230755;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

    public static final int abc_ic_search_api_material = 2131230759;

    /**
     * The three full-star sizes take 2131230760 to 2131230762 and the three half-star sizes follow
     * at 2131230763 to 2131230765; for example, abc_ic_star_black_16dp + 3 equals
     * abc_ic_star_half_black_16dp, though nothing in the class makes that offset a rule.
     */
    public static final int abc_ic_star_black_16dp = 2131230760;

    public static final int abc_ic_star_black_36dp = 2131230761;

    public static final int abc_ic_star_black_48dp = 2131230762;

    public static final int abc_ic_star_half_black_16dp = 2131230763;

    public static final int abc_ic_star_half_black_36dp = 2131230764;

    public static final int abc_ic_star_half_black_48dp = 2131230765;

    public static final int abc_ic_voice_search_api_material = 2131230766;

    public static final int abc_item_background_holo_dark = 2131230767;

    public static final int abc_item_background_holo_light = 2131230768;

    public static final int abc_list_divider_material = 2131230769;

    public static final int abc_list_divider_mtrl_alpha = 2131230770;

    public static final int abc_list_focused_holo = 2131230771;

    public static final int abc_list_longpressed_holo = 2131230772;

    public static final int abc_list_pressed_holo_dark = 2131230773;

    public static final int abc_list_pressed_holo_light = 2131230774;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

    public static final int abc_list_selector_background_transition_holo_light = 2131230776;

    public static final int abc_list_selector_disabled_holo_dark = 2131230777;

    public static final int abc_list_selector_disabled_holo_light = 2131230778;

    public static final int abc_list_selector_holo_dark = 2131230779;

    public static final int abc_list_selector_holo_light = 2131230780;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

    public static final int abc_popup_background_mtrl_mult = 2131230782;

    public static final int abc_ratingbar_indicator_material = 2131230783;

    public static final int abc_ratingbar_material = 2131230784;

    public static final int abc_ratingbar_small_material = 2131230785;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

    /**
     * Another suffix pair that is only one value apart: _000 is 2131230787 and _005 is 2131230788.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

    public static final int abc_seekbar_thumb_material = 2131230791;

    public static final int abc_seekbar_tick_mark_material = 2131230792;

    public static final int abc_seekbar_track_material = 2131230793;

    public static final int abc_spinner_mtrl_am_alpha = 2131230794;

    public static final int abc_spinner_textfield_background_material = 2131230795;

    public static final int abc_switch_thumb_material = 2131230796;

    public static final int abc_switch_track_mtrl_alpha = 2131230797;

    public static final int abc_tab_indicator_material = 2131230798;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;

    public static final int abc_text_cursor_material = 2131230800;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

    public static final int abc_textfield_default_mtrl_alpha = 2131230808;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

    public static final int abc_textfield_search_material = 2131230811;

    /**
     * The last abc_ field, at 2131230812; the five fields after it extend the contiguous run
     * through 2131230817.
     */
    public static final int abc_vector_test = 2131230812;

    public static final int actionbar_back = 2131230813;

    public static final int actionbar_back_origin = 2131230814;

    public static final int actionbar_close = 2131230815;

    public static final int animated_vector_list_loading = 2131230816;

    /**
     * Ends the first contiguous run. The next field, avatar_all_32, holds 2131230819, so no field
     * in this class holds 2131230818, and a lookup that assumes each value is the previous plus
     * one breaks here.
     */
    public static final int appcommon_actionbar_back = 2131230817;

    public static final int avatar_all_32 = 2131230819;

    public static final int avatar_living_background = 2131230820;

    public static final int avatar_living_carousel_tag = 2131230821;

    public static final int avatar_living_tag = 2131230822;

    public static final int avd_hide_password = 2131230823;

    public static final int avd_show_password = 2131230824;

    /**
     * The next field, background_bottom_btn, holds 2131230832, so the six values from 2131230826
     * through 2131230831 belong to no field here.
     */
    public static final int back_icon = 2131230825;

    public static final int background_bottom_btn = 2131230832;

    public static final int background_bottom_dialog = 2131230833;

    public static final int background_center_dialog = 2131230835;

    /**
     * The base field is 2131230838 and the numbered variants _1, _2 and _3 follow at 2131230839 to
     * 2131230841, so here the suffix does match the offset: background_dialog_gift_wall + 2 equals
     * background_dialog_gift_wall_2.
     */
    public static final int background_dialog_gift_wall = 2131230838;

    public static final int background_dialog_gift_wall_1 = 2131230839;

    public static final int background_dialog_gift_wall_2 = 2131230840;

    public static final int background_dialog_gift_wall_3 = 2131230841;

    public static final int background_eject_tip = 2131230842;

    public static final int background_floating = 2131230846;

    public static final int background_fragment_mini_game_list = 2131230848;

    public static final int background_game_center_bubble = 2131230850;

    public static final int background_gift_guide = 2131230851;

    public static final int background_image_disable = 2131230856;

    public static final int background_image_normal = 2131230857;

    public static final int background_image_picker = 2131230858;

    public static final int background_image_picker_camera = 2131230859;

    public static final int background_image_picker_top = 2131230860;

    public static final int background_image_picker_top_normal = 2131230861;

    public static final int background_image_picker_top_selected = 2131230862;

    public static final int background_image_pressed = 2131230863;

    public static final int background_join_mic_normal = 2131230869;

    public static final int background_loading_dialog = 2131230873;

    public static final int background_multi_item_dialog = 2131230881;

    public static final int background_new_tvwall = 2131230883;

    public static final int background_privacy_room = 2131230888;

    public static final int background_red_dot = 2131230904;

    public static final int background_red_dot_18 = 2131230905;

    public static final int background_scroll_new = 2131230907;

    public static final int background_team_setting_bg = 2131230913;

    public static final int background_toast_view = 2131230914;

    public static final int bg_activity_banner_indicator = 2131230924;

    public static final int bg_chat_item_family_tips = 2131230926;

    public static final int bg_chat_rocket_did_launch = 2131230927;

    public static final int bg_chat_rocket_will_launch = 2131230928;

    public static final int bg_coin_can_open = 2131230929;

    /**
     * The eight bg_level_ fields take consecutive values 2131230955 to 2131230962, but they are in
     * character order, not level order: 0_4, 10_14, 15_19, 20_24, 25_29, 30_39, 40_more, 5_9.
     * Picking one by adding a level bracket index to bg_level_0_4 would give the wrong field for
     * every bracket after the first.
     */
    public static final int bg_level_0_4 = 2131230955;

    public static final int bg_level_10_14 = 2131230956;

    public static final int bg_level_15_19 = 2131230957;

    public static final int bg_level_20_24 = 2131230958;

    public static final int bg_level_25_29 = 2131230959;

    public static final int bg_level_30_39 = 2131230960;

    public static final int bg_level_40_more = 2131230961;

    /**
     * Holds the highest value of its group, 2131230962, even though its name covers the
     * second-lowest bracket; "5" sorts after "4", so it lands after bg_level_40_more.
     */
    public static final int bg_level_5_9 = 2131230962;

    public static final int bg_liveroom_add = 2131230963;

    public static final int bg_liveroom_create_dialog = 2131230964;

    public static final int bg_msg_detail_gift_wall = 2131230967;

    public static final int bg_mutable_pendant_bubble = 2131230968;

    public static final int bg_notice_container = 2131230969;

    public static final int bg_online_dialog_container = 2131230970;

    public static final int bg_online_list_host = 2131230971;

    public static final int bg_online_list_item_boy = 2131230972;

    public static final int bg_online_list_item_girl = 2131230973;

    public static final int bg_party_home_pendant_indicator = 2131230975;

    public static final int bg_party_pendant_indicator = 2131230976;

    public static final int bg_party_pk_bg_img = 2131230977;

    public static final int bg_party_pk_info_blue = 2131230978;

    public static final int bg_party_pk_info_yellow = 2131230979;

    public static final int bg_party_tips = 2131230980;

    public static final int bg_pendant_bubble = 2131230981;

    public static final int bg_room_billboard = 2131230984;

    public static final int bg_room_guide_popup = 2131230985;

    public static final int bg_room_online_count = 2131230986;

    public static final int bg_text_index_bar = 2131230989;

    public static final int bg_text_index_bar_dark = 2131230990;

    public static final int bg_text_index_bar_normal = 2131230991;

    public static final int bg_text_index_bar_pressed = 2131230992;

    public static final int bg_text_index_bar_pressed_dark = 2131230993;

    public static final int bg_text_popup_window = 2131230994;

    public static final int bg_text_popup_window_dark = 2131230995;

    /**
     * The value jumps from 2131230995 for bg_text_popup_window_dark to 2131231008 here, so twelve
     * values between them belong to no field; the four biz_party_ fields then run consecutively to
     * 2131231011.
     */
    public static final int biz_party_family_chat_big_rocket_more = 2131231008;

    public static final int biz_party_user_info_cp_pair_heart_line = 2131231009;

    public static final int biz_party_user_info_cp_pair_left_heart = 2131231010;

    public static final int biz_party_user_info_cp_pair_right_heart = 2131231011;

    /**
     * The largest jump in the class: the field above holds 2131231011 and this one 2131231089, so
     * no field holds any value from 2131231012 through 2131231088. Callers refer to this field by
     * its exact spelling, so renaming it means changing every reference.
     */
    public static final int boarder_romm_item = 2131231089;

    /**
     * The eight btn_ fields take consecutive values 2131231090 to 2131231097, alternating a static
     * state and an animation in name order: checkbox checked, checked-to-unchecked, unchecked,
     * unchecked-to-checked, then the same shape for radio off and on.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231090;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231091;

    public static final int btn_checkbox_unchecked_mtrl = 2131231092;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231093;

    public static final int btn_radio_off_mtrl = 2131231094;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231095;

    public static final int btn_radio_on_mtrl = 2131231096;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231097;

    /**
     * The four coin_n_close fields take consecutive values 2131231103 to 2131231106, so
     * coin_1_close + (n - 1) equals coin_n_close for n from 1 to 4; for n = 3 that is 2131231105.
     */
    public static final int coin_1_close = 2131231103;

    public static final int coin_2_close = 2131231104;

    public static final int coin_3_close = 2131231105;

    public static final int coin_4_close = 2131231106;

    /**
     * Starts a contiguous block of 23 com_facebook_ fields holding every value from 2131231109 to
     * 2131231131; the common_ fields that follow continue straight on from 2131231132.
     */
    public static final int com_facebook_auth_dialog_background = 2131231109;

    public static final int com_facebook_auth_dialog_cancel_background = 2131231110;

    public static final int com_facebook_auth_dialog_header_background = 2131231111;

    public static final int com_facebook_button_background = 2131231112;

    public static final int com_facebook_button_icon = 2131231113;

    public static final int com_facebook_button_like_background = 2131231114;

    public static final int com_facebook_button_like_icon_selected = 2131231115;

    public static final int com_facebook_button_send_background = 2131231116;

    public static final int com_facebook_button_send_icon_blue = 2131231117;

    public static final int com_facebook_button_send_icon_white = 2131231118;

    public static final int com_facebook_close = 2131231119;

    public static final int com_facebook_favicon_blue = 2131231120;

    public static final int com_facebook_profile_picture_blank_portrait = 2131231121;

    public static final int com_facebook_profile_picture_blank_square = 2131231122;

    public static final int com_facebook_send_button_icon = 2131231123;

    public static final int com_facebook_tooltip_black_background = 2131231124;

    public static final int com_facebook_tooltip_black_bottomnub = 2131231125;

    public static final int com_facebook_tooltip_black_topnub = 2131231126;

    public static final int com_facebook_tooltip_black_xout = 2131231127;

    public static final int com_facebook_tooltip_blue_background = 2131231128;

    public static final int com_facebook_tooltip_blue_bottomnub = 2131231129;

    public static final int com_facebook_tooltip_blue_topnub = 2131231130;

    public static final int com_facebook_tooltip_blue_xout = 2131231131;

    /**
     * Starts a contiguous block of 27 common_ fields from 2131231132 to 2131231158. "com_" sorts
     * before "comm" because the underscore's character code is below that of a lowercase letter.
     */
    public static final int common_copy = 2131231132;

    public static final int common_cursor = 2131231133;

    public static final int common_female_12 = 2131231134;

    public static final int common_female_16 = 2131231135;

    public static final int common_full_open_on_phone = 2131231136;

    /**
     * The common_google_signin_btn_ fields fall into an icon group (2131231137 to 2131231145) and
     * a text group (2131231146 to 2131231154). Within each, the plain dark name comes first, then
     * its _focused, _normal and _normal_background forms, then _disabled, then the light name and
     * its three forms, all ordered by character.
     */
    public static final int common_google_signin_btn_icon_dark = 2131231137;

    public static final int common_google_signin_btn_icon_dark_focused = 2131231138;

    public static final int common_google_signin_btn_icon_dark_normal = 2131231139;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231140;

    public static final int common_google_signin_btn_icon_disabled = 2131231141;

    public static final int common_google_signin_btn_icon_light = 2131231142;

    public static final int common_google_signin_btn_icon_light_focused = 2131231143;

    public static final int common_google_signin_btn_icon_light_normal = 2131231144;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131231145;

    public static final int common_google_signin_btn_text_dark = 2131231146;

    public static final int common_google_signin_btn_text_dark_focused = 2131231147;

    public static final int common_google_signin_btn_text_dark_normal = 2131231148;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131231149;

    public static final int common_google_signin_btn_text_disabled = 2131231150;

    public static final int common_google_signin_btn_text_light = 2131231151;

    public static final int common_google_signin_btn_text_light_focused = 2131231152;

    public static final int common_google_signin_btn_text_light_normal = 2131231153;

    public static final int common_google_signin_btn_text_light_normal_background = 2131231154;

    public static final int common_male_12 = 2131231155;

    public static final int common_male_16 = 2131231156;

    public static final int common_realman_verify_16 = 2131231157;

    public static final int common_similar_realman_verify_16 = 2131231158;

    /**
     * The value steps from 2131231158 to 2131231162, so three values are skipped before
     * customloading; customloadingfinish follows it directly at 2131231163.
     */
    public static final int customloading = 2131231162;

    public static final int customloadingfinish = 2131231163;

    public static final int design_fab_background = 2131231164;

    public static final int design_ic_visibility = 2131231165;

    public static final int design_ic_visibility_off = 2131231166;

    public static final int design_password_eye = 2131231167;

    public static final int design_snackbar_background = 2131231168;

    public static final int dialog_circle_progress_bg = 2131231169;

    public static final int divider_line = 2131231171;

    public static final int dot_indicator_4 = 2131231172;

    public static final int download = 2131231175;

    public static final int emoticon_guide_dot = 2131231179;

    public static final int emoticon_guide_dot_normal = 2131231180;

    public static final int emoticon_guide_dot_selected = 2131231181;

    public static final int enter_room_bg = 2131231183;

    public static final int family_bottom_lock_icon = 2131231184;

    public static final int family_item_bg = 2131231185;

    public static final int family_item_chat = 2131231186;

    public static final int family_item_chatting = 2131231187;

    public static final int family_item_tag_count = 2131231188;

    public static final int family_item_tag_female = 2131231189;

    public static final int family_item_tag_male = 2131231190;

    public static final int family_member_edge_fade = 2131231191;

    public static final int family_setting_game_enter = 2131231193;

    public static final int family_team_bottom_open_icon = 2131231194;

    public static final int family_team_bottom_setting = 2131231195;

    public static final int family_team_bottom_unopen = 2131231196;

    public static final int family_team_lock_30 = 2131231197;

    public static final int family_team_mode_bg = 2131231198;

    public static final int family_team_picon = 2131231199;

    public static final int family_team_select_cansee = 2131231200;

    public static final int family_team_select_cantsee = 2131231201;

    public static final int family_team_select_see = 2131231202;

    public static final int family_team_setting_select = 2131231203;

    public static final int family_team_setting_unselect = 2131231204;

    /**
     * The ten digit fields take consecutive values 2131231230 to 2131231239 in digit order, so
     * gift_number_0 + d equals gift_number_d for d from 0 to 9; for d = 7 that gives 2131231237. A
     * digit outside 0 to 9 would land on an unrelated field instead of failing.
     */
    public static final int gift_number_0 = 2131231230;

    public static final int gift_number_1 = 2131231231;

    public static final int gift_number_2 = 2131231232;

    public static final int gift_number_3 = 2131231233;

    public static final int gift_number_4 = 2131231234;

    public static final int gift_number_5 = 2131231235;

    public static final int gift_number_6 = 2131231236;

    public static final int gift_number_7 = 2131231237;

    public static final int gift_number_8 = 2131231238;

    public static final int gift_number_9 = 2131231239;

    /**
     * Holds gift_number_0 + 10, and gift_room_slot_let below it holds gift_number_0 + 11, so an
     * offset of 10 or 11 from gift_number_0 yields one of these two rather than a digit field.
     */
    public static final int gift_number_multi = 2131231240;

    public static final int gift_room_slot_let = 2131231241;

    /**
     * The value steps from 2131231241 to 2131231245 here; the two googleg_ fields are adjacent to
     * each other but not to the gift_ fields above.
     */
    public static final int googleg_disabled_color_18 = 2131231245;

    public static final int googleg_standard_color_18 = 2131231246;

    public static final int home_number_icon = 2131231250;

    public static final int hybrid_icon_refresh_40 = 2131231251;

    public static final int hybrid_progress_webview = 2131231252;

    public static final int ic_at = 2131231254;

    public static final int ic_at_new = 2131231255;

    public static final int ic_audio_left_anim = 2131231256;

    public static final int ic_audio_right_anim = 2131231260;

    public static final int ic_car_game_more = 2131231265;

    public static final int ic_chat_msg_on_mic = 2131231266;

    public static final int ic_clock_black_24dp = 2131231270;

    public static final int ic_common_back = 2131231271;

    public static final int ic_common_chat_up = 2131231272;

    public static final int ic_common_verify = 2131231273;

    public static final int ic_common_warning = 2131231274;

    public static final int ic_dialog_close = 2131231275;

    public static final int ic_eject_placeholder = 2131231276;

    public static final int ic_emoticon_dash_horizontal = 2131231277;

    public static final int ic_emoticon_dash_vertical = 2131231278;

    public static final int ic_emoticon_guide_1 = 2131231279;

    public static final int ic_emoticon_guide_2 = 2131231280;

    public static final int ic_emoticon_guide_hand = 2131231281;

    public static final int ic_emoticon_guide_shape = 2131231282;

    public static final int ic_error_toast = 2131231285;

    public static final int ic_exclusive_room_add = 2131231286;

    public static final int ic_exclusive_room_my = 2131231287;

    public static final int ic_family_tag = 2131231288;

    /**
     * The only field for tag 0 is this _16_family form; no ic_family_tag_0_12 or
     * ic_family_tag_0_16 appears. It sits between the untagged ic_family_tag at 2131231288 and
     * ic_family_tag_1_12 at 2131231290.
     */
    public static final int ic_family_tag_0_16_family = 2131231289;

    /**
     * From tag 1 to tag 9 the fields come in triples, _n_12, _n_16 and _n_16_family, so
     * ic_family_tag_n_12 equals 2131231290 + 3 × (n - 1). For n = 4 that is 2131231299, which
     * matches ic_family_tag_4_12; the _16 and _16_family forms are one and two above it.
     */
    public static final int ic_family_tag_1_12 = 2131231290;

    public static final int ic_family_tag_1_16 = 2131231291;

    public static final int ic_family_tag_1_16_family = 2131231292;

    public static final int ic_family_tag_2_12 = 2131231293;

    public static final int ic_family_tag_2_16 = 2131231294;

    public static final int ic_family_tag_2_16_family = 2131231295;

    public static final int ic_family_tag_3_12 = 2131231296;

    public static final int ic_family_tag_3_16 = 2131231297;

    public static final int ic_family_tag_3_16_family = 2131231298;

    public static final int ic_family_tag_4_12 = 2131231299;

    public static final int ic_family_tag_4_16 = 2131231300;

    public static final int ic_family_tag_4_16_family = 2131231301;

    public static final int ic_family_tag_5_12 = 2131231302;

    public static final int ic_family_tag_5_16 = 2131231303;

    public static final int ic_family_tag_5_16_family = 2131231304;

    public static final int ic_family_tag_6_12 = 2131231305;

    public static final int ic_family_tag_6_16 = 2131231306;

    public static final int ic_family_tag_6_16_family = 2131231307;

    public static final int ic_family_tag_7_12 = 2131231308;

    public static final int ic_family_tag_7_16 = 2131231309;

    public static final int ic_family_tag_7_16_family = 2131231310;

    public static final int ic_family_tag_8_12 = 2131231311;

    public static final int ic_family_tag_8_16 = 2131231312;

    public static final int ic_family_tag_8_16_family = 2131231313;

    public static final int ic_family_tag_9_12 = 2131231314;

    public static final int ic_family_tag_9_16 = 2131231315;

    /**
     * Closes the triples at 2131231316, which is 2131231290 + 3 × 8 + 2 for n = 9; there is no tag
     * 10, so the formula holds only for n from 1 to 9.
     */
    public static final int ic_family_tag_9_16_family = 2131231316;

    /**
     * Sorted by character code, so ic_follow_new (2131231320) comes before ic_followed
     * (2131231321): the underscore sorts below "e".
     */
    public static final int ic_follow = 2131231319;

    public static final int ic_follow_new = 2131231320;

    public static final int ic_followed = 2131231321;

    public static final int ic_followed_new = 2131231322;

    public static final int ic_gift = 2131231323;

    public static final int ic_gift_new = 2131231324;

    public static final int ic_guide_arrow_bottom = 2131231327;

    public static final int ic_guide_arrow_top = 2131231328;

    public static final int ic_invite_join_mic_new = 2131231334;

    public static final int ic_invite_out_mic_new = 2131231335;

    public static final int ic_keyboard_black_24dp = 2131231336;

    /**
     * Mirrors the bg_level_ fields: eight consecutive values from 2131231339 to 2131231346 in the
     * same character order, so ic_level_5_9 is last. Code that pairs a background with an icon by
     * the same suffix stays consistent, but adding a bracket index to ic_level_0_4 gives the wrong
     * field after the first bracket.
     */
    public static final int ic_level_0_4 = 2131231339;

    public static final int ic_level_10_14 = 2131231340;

    public static final int ic_level_15_19 = 2131231341;

    public static final int ic_level_20_24 = 2131231342;

    public static final int ic_level_25_29 = 2131231343;

    public static final int ic_level_30_39 = 2131231344;

    public static final int ic_level_40_more = 2131231345;

    public static final int ic_level_5_9 = 2131231346;

    public static final int ic_list_empty = 2131231347;

    public static final int ic_live_friend_room_anim = 2131231348;

    public static final int ic_liveroom_add = 2131231349;

    public static final int ic_liveroom_item_box = 2131231350;

    public static final int ic_liveroom_item_female = 2131231351;

    public static final int ic_liveroom_item_male = 2131231352;

    public static final int ic_liveroom_item_persion = 2131231353;

    public static final int ic_liveroom_my = 2131231354;

    public static final int ic_mask_floating = 2131231356;

    public static final int ic_mic_chats = 2131231357;

    public static final int ic_msg = 2131231358;

    /**
     * The msg fields are not adjacent: ic_msg is 2131231358, ic_msg_detail_gift_enterance
     * 2131231362, ic_msg_detail_send_fail 2131231368 and ic_msg_new 2131231371, so each must be
     * named directly.
     */
    public static final int ic_msg_detail_gift_enterance = 2131231362;

    public static final int ic_msg_detail_send_fail = 2131231368;

    public static final int ic_msg_new = 2131231371;

    public static final int ic_mtrl_checked_circle = 2131231374;

    public static final int ic_mtrl_chip_checked_black = 2131231375;

    public static final int ic_mtrl_chip_checked_circle = 2131231376;

    public static final int ic_mtrl_chip_close_circle = 2131231377;

    public static final int ic_party_coin = 2131231378;

    public static final int ic_party_pk_fight_mic_divider = 2131231379;

    public static final int ic_party_tip_rectangle = 2131231380;

    public static final int ic_placeholder_sticker = 2131231384;

    public static final int ic_remain_task = 2131231389;

    public static final int ic_rocket_guide = 2131231390;

    public static final int ic_room_emoji_question = 2131231391;

    public static final int ic_room_guide_arrow = 2131231392;

    public static final int ic_room_guide_hi = 2131231393;

    public static final int ic_room_to_family_more = 2131231394;

    public static final int ic_room_warning = 2131231395;

    public static final int ic_send_fail = 2131231397;

    /**
     * The value jumps from 2131231397 for ic_send_fail to 2131231415, so 17 values between them
     * belong to no field here.
     */
    public static final int ic_task_guide_arrow_top = 2131231415;

    public static final int ic_task_remain = 2131231416;

    public static final int ic_turn_off_mic = 2131231422;

    public static final int ic_turn_off_mic_new = 2131231423;

    public static final int ic_tv_wall_go = 2131231424;

    public static final int ic_tvwall_leading = 2131231425;

    public static final int ic_tvwall_more = 2131231426;

    public static final int ic_tvwall_text = 2131231427;

    public static final int ic_user_living = 2131231429;

    /**
     * icn_ fields come after every ic_ field because, in "ic_" against "icn", the underscore's
     * code (95) is below that of "n" (110); icon_ then follows icn_ because "n" sorts before "o".
     */
    public static final int icn_load_pic = 2131231430;

    public static final int icn_load_pic_fail = 2131231431;

    public static final int icon_accept_all_mic = 2131231432;

    public static final int icon_account_bind_fb = 2131231433;

    public static final int icon_account_bind_google = 2131231434;

    public static final int icon_account_bind_phone = 2131231435;

    public static final int icon_account_unbind_fb = 2131231436;

    public static final int icon_account_unbind_google = 2131231437;

    public static final int icon_account_unbind_phone = 2131231438;

    public static final int icon_all_on_mic_accept = 2131231441;

    public static final int icon_arrow_down_18 = 2131231443;

    public static final int icon_arrow_right_16 = 2131231445;

    public static final int icon_back_dark_24 = 2131231454;

    public static final int icon_back_family_team = 2131231455;

    public static final int icon_back_light_24 = 2131231456;

    public static final int icon_background_pets_entry_bubble = 2131231458;

    public static final int icon_background_pets_entry_bubble_single = 2131231459;

    public static final int icon_blue_arrow_right = 2131231461;

    public static final int icon_bubble_pkhelper_tail = 2131231462;

    public static final int icon_camera_34 = 2131231464;

    public static final int icon_close_24 = 2131231468;

    public static final int icon_close_mic = 2131231469;

    public static final int icon_comment = 2131231475;

    public static final int icon_eject_tips = 2131231477;

    public static final int icon_family_exp = 2131231482;

    public static final int icon_family_exp_family = 2131231483;

    public static final int icon_female_16 = 2131231485;

    public static final int icon_follow = 2131231488;

    public static final int icon_followed = 2131231489;

    public static final int icon_free_mode = 2131231491;

    public static final int icon_game_entry_playcenter = 2131231493;

    public static final int icon_game_list_floating_screen = 2131231494;

    public static final int icon_gift_guide = 2131231498;

    public static final int icon_giftwall_text_left = 2131231499;

    public static final int icon_heart_32 = 2131231503;

    public static final int icon_invite_bind_phone_arrow = 2131231514;

    public static final int icon_join_mic_gift_guide_triangle = 2131231515;

    public static final int icon_join_mic_hand = 2131231516;

    public static final int icon_leave = 2131231517;

    /**
     * Only two brackets exist in this group, 0_14 and 14_25, at 2131231518 and 2131231519; they
     * don't line up with the eight brackets of the bg_level_ and ic_level_ groups.
     */
    public static final int icon_level_0_14 = 2131231518;

    public static final int icon_level_14_25 = 2131231519;

    public static final int icon_like = 2131231520;

    /**
     * Followed by a jump from 2131231528 to 2131231546 at icon_male_16, so 17 values between them
     * belong to no field here.
     */
    public static final int icon_login_snapchat = 2131231528;

    public static final int icon_male_16 = 2131231546;

    public static final int icon_message_send_32 = 2131231560;

    public static final int icon_mic_off_new = 2131231562;

    public static final int icon_mic_silence_female = 2131231563;

    public static final int icon_mic_silence_male = 2131231564;

    public static final int icon_mic_silence_privacy_room = 2131231565;

    public static final int icon_mic_to_offline = 2131231566;

    public static final int icon_minimize = 2131231569;

    public static final int icon_more = 2131231572;

    public static final int icon_more_dark_24 = 2131231573;

    public static final int icon_more_family_team = 2131231574;

    public static final int icon_mute_all = 2131231580;

    public static final int icon_new_tvwall = 2131231582;

    public static final int icon_newuser_card_large = 2131231584;

    public static final int icon_newuser_card_small = 2131231585;

    public static final int icon_newuser_round_large = 2131231586;

    public static final int icon_newuser_round_small = 2131231587;

    public static final int icon_no_mute_all = 2131231588;

    public static final int icon_notification = 2131231589;

    /**
     * icon_p2p_room_invite_accept sorts before every icon_party_ name because the digit "2" has a
     * lower character code than "a".
     */
    public static final int icon_p2p_room_invite_accept = 2131231592;

    public static final int icon_party_accept = 2131231595;

    public static final int icon_party_chat = 2131231596;

    public static final int icon_party_floating_close = 2131231597;

    public static final int icon_party_pendant_game_lobby = 2131231598;

    public static final int icon_party_pk_entrance_arrow = 2131231599;

    /**
     * Shows the prefix rule: "_accept" comes before "_accept_new", which comes before "_close",
     * and "pk_entrance" sorts before "pk_entry" because "a" is below "y".
     */
    public static final int icon_party_pk_entrance_bubble_accept = 2131231600;

    public static final int icon_party_pk_entrance_bubble_accept_new = 2131231601;

    public static final int icon_party_pk_entrance_bubble_close = 2131231602;

    public static final int icon_party_pk_entry_bubble = 2131231603;

    public static final int icon_party_pk_info_close = 2131231604;

    public static final int icon_party_pk_info_pk = 2131231605;

    public static final int icon_party_pk_mic_empty = 2131231606;

    public static final int icon_party_pk_ring = 2131231607;

    public static final int icon_party_pk_rule = 2131231608;

    public static final int icon_party_pk_win = 2131231609;

    public static final int icon_party_play_center_game_switch_off = 2131231610;

    public static final int icon_party_play_center_game_switch_on = 2131231611;

    public static final int icon_party_reject = 2131231612;

    public static final int icon_pk_bubble_viewer_wait = 2131231620;

    public static final int icon_pk_entrance = 2131231621;

    public static final int icon_pk_entrance_color_bg = 2131231622;

    public static final int icon_pk_entrance_pk_icon = 2131231623;

    public static final int icon_popularity = 2131231624;

    public static final int icon_privacy_invite_agree = 2131231626;

    public static final int icon_privacy_room_question = 2131231633;

    public static final int icon_privacy_room_recharge = 2131231634;

    public static final int icon_privacy_room_user_card = 2131231635;

    public static final int icon_privacy_room_user_card_entry = 2131231636;

    public static final int icon_private_mode = 2131231637;

    /**
     * The three numbered ranks take 2131231646 to 2131231648 and icon_rank_empty follows at
     * 2131231649, so icon_rank_1 + (r - 1) equals icon_rank_r only for r from 1 to 3.
     */
    public static final int icon_rank_1 = 2131231646;

    public static final int icon_rank_2 = 2131231647;

    public static final int icon_rank_3 = 2131231648;

    public static final int icon_rank_empty = 2131231649;

    /**
     * Starts a contiguous block of 35 fields, icon_room_change through icon_share_whatsapp,
     * holding every value from 2131231657 to 2131231691.
     */
    public static final int icon_room_change = 2131231657;

    public static final int icon_room_family_notify = 2131231658;

    public static final int icon_room_family_notify_family = 2131231659;

    public static final int icon_room_family_notify_redpoint = 2131231660;

    public static final int icon_room_family_notify_redpoint_family = 2131231661;

    public static final int icon_room_family_voice_off = 2131231662;

    public static final int icon_room_family_voice_on = 2131231663;

    public static final int icon_room_game = 2131231664;

    public static final int icon_room_gift = 2131231665;

    public static final int icon_room_mic_apply = 2131231666;

    public static final int icon_room_mic_apply_new = 2131231667;

    public static final int icon_room_name = 2131231668;

    public static final int icon_room_pk = 2131231669;

    public static final int icon_room_play_center = 2131231670;

    public static final int icon_room_privacy_invite_bubble_bottom = 2131231671;

    public static final int icon_room_say_hi = 2131231672;

    public static final int icon_room_voice_off = 2131231673;

    public static final int icon_room_voice_on = 2131231674;

    public static final int icon_room_wheel = 2131231675;

    public static final int icon_rtc_reconnecting = 2131231676;

    public static final int icon_rtc_retry = 2131231677;

    public static final int icon_rubbish_delete_gray = 2131231678;

    public static final int icon_rubbish_delete_white = 2131231679;

    public static final int icon_selected_button = 2131231680;

    public static final int icon_send_friend_gift = 2131231681;

    public static final int icon_setting = 2131231682;

    public static final int icon_setting_game_switch_off = 2131231683;

    public static final int icon_setting_game_switch_on = 2131231684;

    public static final int icon_share = 2131231685;

    public static final int icon_share_facebook = 2131231686;

    public static final int icon_share_heatup = 2131231687;

    public static final int icon_share_instagram = 2131231688;

    public static final int icon_share_messenger = 2131231689;

    public static final int icon_share_twitter = 2131231690;

    public static final int icon_share_whatsapp = 2131231691;

    public static final int icon_similar_verification_16 = 2131231700;

    public static final int icon_similar_vip = 2131231701;

    public static final int icon_small_create_room = 2131231702;

    public static final int icon_small_mine_family = 2131231703;

    public static final int icon_snapchat_login = 2131231704;

    public static final int icon_snapchat_unbind = 2131231705;

    public static final int icon_snow = 2131231706;

    public static final int icon_sticker = 2131231709;

    public static final int icon_to_mic = 2131231718;

    public static final int icon_tochat = 2131231719;

    /**
     * The three numbered frames take 2131231720 to 2131231722 in order and the _mask field follows
     * at 2131231723, so icon_turn_game_coming_1 + 3 is the mask, not a fourth frame.
     */
    public static final int icon_turn_game_coming_1 = 2131231720;

    public static final int icon_turn_game_coming_2 = 2131231721;

    public static final int icon_turn_game_coming_3 = 2131231722;

    public static final int icon_turn_game_coming_mask = 2131231723;

    public static final int icon_turn_game_join = 2131231724;

    public static final int icon_turn_game_people = 2131231725;

    public static final int icon_turn_game_silk = 2131231726;

    /**
     * The value steps from 2131231726 to 2131231751 here, so 24 values between icon_turn_game_silk
     * and this field belong to no field here.
     */
    public static final int icon_verify_14 = 2131231751;

    public static final int icon_video_grey = 2131231760;

    public static final int icon_video_light = 2131231761;

    public static final int icon_vip_middle = 2131231771;

    public static final int icon_vip_round_large = 2131231773;

    public static final int icon_vip_round_small = 2131231774;

    public static final int icon_vip_small = 2131231775;

    public static final int icon_voice_grey = 2131231778;

    public static final int icon_voice_light = 2131231779;

    public static final int icon_warning_64 = 2131231784;

    public static final int image_common_loading = 2131231789;

    public static final int image_female = 2131231790;

    public static final int image_male = 2131231793;

    public static final int image_mic_empty = 2131231794;

    public static final int image_mic_empty_game = 2131231795;

    public static final int image_mic_silence_game = 2131231796;

    public static final int image_party_background = 2131231798;

    public static final int img_arrow_right = 2131231805;

    public static final int img_bottom_playcenter_bubble = 2131231808;

    public static final int img_chat_up = 2131231809;

    public static final int img_chatup_tochat = 2131231810;

    public static final int img_delete = 2131231812;

    public static final int img_finger_down = 2131231815;

    public static final int img_turn_game_out_user = 2131231824;

    public static final int img_turn_game_win_user = 2131231825;

    public static final int invite_join_mic = 2131231827;

    public static final int invite_out_mic = 2131231828;

    public static final int list_error_180 = 2131231835;

    public static final int list_icn_refresh = 2131231836;

    public static final int list_loading = 2131231837;

    public static final int list_rank_bg = 2131231838;

    public static final int list_rank_bg_arr = 2131231839;

    public static final int list_retry_180 = 2131231840;

    public static final int live_player_seekbar_thumb = 2131231841;

    /**
     * loading1 to loading4 take consecutive values 2131231842 to 2131231845, so loading1 + (k - 1)
     * equals loadingk for k from 1 to 4.
     */
    public static final int loading1 = 2131231842;

    public static final int loading2 = 2131231843;

    public static final int loading3 = 2131231844;

    public static final int loading4 = 2131231845;

    /**
     * logo_85 sorts before logo_about_similar because the digit "8" is below "a"; their values,
     * 2131231849 and 2131231850, follow the same order.
     */
    public static final int logo_85 = 2131231849;

    public static final int logo_about_similar = 2131231850;

    public static final int marco_polo_location = 2131231860;

    /**
     * Starts a contiguous block of 25 fields, material_cursor_drawable through md_transparent,
     * holding every value from 2131231863 to 2131231887.
     */
    public static final int material_cursor_drawable = 2131231863;

    public static final int material_ic_calendar_black_24dp = 2131231864;

    public static final int material_ic_clear_black_24dp = 2131231865;

    public static final int material_ic_edit_black_24dp = 2131231866;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231867;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231868;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231869;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231870;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231871;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231872;

    public static final int md_btn_selected = 2131231873;

    public static final int md_btn_selected_dark = 2131231874;

    public static final int md_btn_selector = 2131231875;

    public static final int md_btn_selector_dark = 2131231876;

    public static final int md_btn_selector_ripple = 2131231877;

    public static final int md_btn_selector_ripple_dark = 2131231878;

    public static final int md_btn_shape = 2131231879;

    public static final int md_item_selected = 2131231880;

    public static final int md_item_selected_dark = 2131231881;

    public static final int md_login_input_bg = 2131231882;

    public static final int md_login_ipt = 2131231883;

    public static final int md_login_ipt_focus = 2131231884;

    public static final int md_selector = 2131231885;

    public static final int md_selector_dark = 2131231886;

    public static final int md_transparent = 2131231887;

    /**
     * Seven values, 2131231888 through 2131231894, lie between md_transparent and this field and
     * belong to no field here.
     */
    public static final int moyi_actionbar_back = 2131231895;

    public static final int mtrl_dialog_background = 2131231904;

    public static final int mtrl_dropdown_arrow = 2131231905;

    public static final int mtrl_ic_arrow_drop_down = 2131231906;

    public static final int mtrl_ic_arrow_drop_up = 2131231907;

    public static final int mtrl_ic_cancel = 2131231908;

    public static final int mtrl_ic_error = 2131231909;

    public static final int mtrl_navigation_bar_item_background = 2131231910;

    public static final int mtrl_popupmenu_background = 2131231911;

    public static final int mtrl_popupmenu_background_overlay = 2131231912;

    public static final int mtrl_tabs_default_indicator = 2131231913;

    public static final int mv_video_play_count_icn = 2131231914;

    public static final int my_family_detail = 2131231915;

    public static final int my_family_notice = 2131231916;

    public static final int my_list_empty = 2131231917;

    public static final int nact_icn_choose = 2131231918;

    public static final int nact_icn_choose_prs = 2131231919;

    public static final int nact_icn_choosed = 2131231920;

    public static final int nact_icn_choosed_prs = 2131231921;

    public static final int nact_slide_mask = 2131231922;

    /**
     * The next field holds 2131231925, so 2131231924 is skipped between navigation_empty_icon and
     * notification_action_background.
     */
    public static final int navigation_empty_icon = 2131231923;

    public static final int notification_action_background = 2131231925;

    public static final int notification_bg = 2131231926;

    public static final int notification_bg_low = 2131231927;

    public static final int notification_bg_low_normal = 2131231928;

    public static final int notification_bg_low_pressed = 2131231929;

    public static final int notification_bg_normal = 2131231930;

    public static final int notification_bg_normal_pressed = 2131231931;

    public static final int notification_icon_background = 2131231932;

    public static final int notification_template_icon_bg = 2131231933;

    public static final int notification_template_icon_low_bg = 2131231934;

    public static final int notification_tile_bg = 2131231935;

    /**
     * Sorts after every notification_ name because "notif" against "notify" compares "i" with "y".
     */
    public static final int notify_panel_notification_icon_bg = 2131231936;

    public static final int party_pk_blood_blue = 2131231937;

    public static final int party_pk_blood_light = 2131231938;

    public static final int party_pk_blood_yellow = 2131231939;

    public static final int photo_ripple_drawable = 2131231940;

    public static final int picker_img_tiitle_icon_select = 2131231941;

    public static final int picker_img_tiitle_icon_unselect = 2131231942;

    /**
     * The pk_army_num_ digits take consecutive values 2131231943 to 2131231952, so pk_army_num_0 +
     * d equals pk_army_num_d for d from 0 to 9.
     */
    public static final int pk_army_num_0 = 2131231943;

    public static final int pk_army_num_1 = 2131231944;

    public static final int pk_army_num_2 = 2131231945;

    public static final int pk_army_num_3 = 2131231946;

    public static final int pk_army_num_4 = 2131231947;

    public static final int pk_army_num_5 = 2131231948;

    public static final int pk_army_num_6 = 2131231949;

    public static final int pk_army_num_7 = 2131231950;

    public static final int pk_army_num_8 = 2131231951;

    public static final int pk_army_num_9 = 2131231952;

    /**
     * pk_army_num_x is pk_army_num_0 + 10, and the next group starts at pk_army_num_0 + 11. The
     * army, fight_single and fight_total groups each use eleven consecutive values (ten digits
     * then _x), so an offset of 11 or more from one group's _0 lands in the next group.
     */
    public static final int pk_army_num_x = 2131231953;

    public static final int pk_fight_single_num_0 = 2131231954;

    public static final int pk_fight_single_num_1 = 2131231955;

    public static final int pk_fight_single_num_2 = 2131231956;

    public static final int pk_fight_single_num_3 = 2131231957;

    public static final int pk_fight_single_num_4 = 2131231958;

    public static final int pk_fight_single_num_5 = 2131231959;

    public static final int pk_fight_single_num_6 = 2131231960;

    public static final int pk_fight_single_num_7 = 2131231961;

    public static final int pk_fight_single_num_8 = 2131231962;

    public static final int pk_fight_single_num_9 = 2131231963;

    public static final int pk_fight_single_num_x = 2131231964;

    /**
     * Same layout as the two groups above, from 2131231965 to 2131231975; for example
     * pk_fight_total_num_0 + 7 is 2131231972, which is pk_fight_total_num_7.
     */
    public static final int pk_fight_total_num_0 = 2131231965;

    public static final int pk_fight_total_num_1 = 2131231966;

    public static final int pk_fight_total_num_2 = 2131231967;

    public static final int pk_fight_total_num_3 = 2131231968;

    public static final int pk_fight_total_num_4 = 2131231969;

    public static final int pk_fight_total_num_5 = 2131231970;

    public static final int pk_fight_total_num_6 = 2131231971;

    public static final int pk_fight_total_num_7 = 2131231972;

    public static final int pk_fight_total_num_8 = 2131231973;

    public static final int pk_fight_total_num_9 = 2131231974;

    public static final int pk_fight_total_num_x = 2131231975;

    /**
     * The four avatar sizes take consecutive values 2131231976 to 2131231979, so they can be
     * stepped through by position only; the suffix numbers (20, 40, 60, 90) say nothing about the
     * gap between values.
     */
    public static final int placeholder_avatar_20 = 2131231976;

    public static final int placeholder_avatar_40 = 2131231977;

    public static final int placeholder_avatar_60 = 2131231978;

    public static final int placeholder_avatar_90 = 2131231979;

    public static final int placeholder_home_round_avatar = 2131231982;

    public static final int placeholder_nact_pic = 2131231983;

    public static final int play_toast_background = 2131231984;

    public static final int play_toast_background_black = 2131231985;

    public static final int play_toast_background_red = 2131231986;

    /**
     * A jump from 2131231986 to 2131232014 comes before this field, so the 27 values between
     * play_toast_background_red and progress_rocket_experience belong to no field here.
     */
    public static final int progress_rocket_experience = 2131232014;

    public static final int progress_webview = 2131232015;

    public static final int rcd_common_icn_slider_bubble = 2131232017;

    public static final int room_billboard = 2131232022;

    public static final int scan_light = 2131232023;

    public static final int selector_pickerview_btn = 2131232026;

    public static final int simple_close_55 = 2131232029;

    /**
     * The four stat_notify_ fields take consecutive values 2131232051 to 2131232054, plain names
     * first and the _red_ forms after, since "l" and "m" sort below "r".
     */
    public static final int stat_notify_live = 2131232051;

    public static final int stat_notify_music = 2131232052;

    public static final int stat_notify_red_live = 2131232053;

    public static final int stat_notify_red_music = 2131232054;

    public static final int test_custom_background = 2131232062;

    public static final int toast_frame = 2131232064;

    /**
     * The only camelCase name shown, placed by the same character order: in "toolb" against
     * "toolt", "b" is below "t". Java names are case-sensitive, so references must match its exact
     * capitalisation.
     */
    public static final int toolbarItemBackground = 2131232066;

    public static final int tooltip_frame_dark = 2131232068;

    public static final int tooltip_frame_light = 2131232069;

    public static final int top_corner_background_purple = 2131232070;

    public static final int user_set_dialog_icn_selection = 2131232078;

    /**
     * Starts a contiguous run from 2131232085 to 2131232092 that spans the vd_, vector_ and
     * verify_ names; video_browser_delete then skips to 2131232094.
     */
    public static final int vd_act_choose_camera = 2131232085;

    public static final int vd_act_choose_checkbox_bg = 2131232086;

    public static final int vd_act_choose_checkbox_bg_slt = 2131232087;

    public static final int vd_act_choose_checkbox_border = 2131232088;

    public static final int vd_actionbar_title_icn_arr = 2131232089;

    public static final int vd_lay_icn_check = 2131232090;

    public static final int vector_list_loading = 2131232091;

    public static final int verify_16 = 2131232092;

    public static final int video_browser_delete = 2131232094;

    /**
     * The four yd_ fields hold the four highest values, 2131232100 to 2131232103, and end the
     * class. A field added after them with a higher value keeps the numeric order, and a name
     * placed after "yd_" keeps the name order.
     */
    public static final int yd_captcha_anim_loading = 2131232100;

    public static final int yd_ic_close = 2131232101;

    public static final int yd_ic_error = 2131232102;

    /**
     * The largest value here, 2131232103; since abc_ab_share_pack_mtrl_alpha is 2131230727, the
     * 721 fields span 1,377 possible values, so 656 values in that range belong to no field.
     */
    public static final int yd_rectangle = 2131232103;
}
