/*
 * Gives each name in a fixed set a public static final int id, so that other code can refer to an
 * id by field name instead of by number. The class has no methods: callers read the fields
 * directly. The only run-time work is the static initializer, which assigns the nineteen fields
 * that are declared without a value. Most fields are compile-time constants, so their numbers are
 * copied into other classes when those classes are compiled. The static-block fields are instead
 * read from this class at run time. Apart from the ten fields at the end, names are in character
 * order and values rise with them.
 */
package unnamed;

/**
 * The class is final and its only constructor is private, so no code outside it can subclass or
 * instantiate it. Every member is a static int read as DrawableResourceIds.name, and nothing here
 * changes after class initialization.
 */
public final class DrawableResourceIds {
    /**
     * From here down to the static block, names sort by character code, so the underscore comes
     * before lowercase letters and digits come before both. Each value is also larger than the one
     * above it, as 2131230727 is followed by 2131230728. A new entry keeps both orders only if its
     * value also falls between the values of its two sorted neighbours.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * Names that differ only in a trailing number, such as _000 and _015 here, get adjacent values
     * (2131230732, 2131230733). Nothing in this class ties one to the other, so each one has to be
     * referenced by its own name.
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
     * The trailing numbers 00001 and 00012 are part of the names as they stand. The two values are
     * still adjacent, 2131230740 and 2131230741, so the digits in a name say nothing about the gap
     * between values.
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
    /**
     * The long list_selector names, like every other field here, are plain int constants. Two
     * names that look alike are still separate fields with separate values, here 2131230775 and
     * 2131230776.
     */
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
    public static final int abc_vector_test = 2131230812;
    public static final int actionbar_back = 2131230813;
    public static final int actionbar_back_origin = 2131230814;
    public static final int actionbar_close = 2131230815;
    public static final int animated_vector_list_loading = 2131230816;
    public static final int appcommon_actionbar_back = 2131230817;
    /**
     * Values are not contiguous. The entry above holds 2131230817 and this one holds 2131230820,
     * and no field in this class holds the two numbers between them, so an id cannot be worked out
     * from its neighbour's value.
     */
    public static final int avatar_living_background = 2131230820;
    public static final int avatar_living_carousel_tag = 2131230821;
    public static final int avatar_living_tag = 2131230822;
    public static final int avd_hide_password = 2131230823;
    public static final int avd_show_password = 2131230824;
    public static final int back_icon = 2131230825;
    /**
     * Another jump: back_icon is 2131230825 and this is 2131230832. Ids for the background_ names
     * are therefore spread out (2131230832, 2131230833, 2131230835, 2131230844, ...) and cannot be
     * reached by stepping through a range.
     */
    public static final int background_bottom_btn = 2131230832;
    public static final int background_bottom_dialog = 2131230833;
    public static final int background_center_dialog = 2131230835;
    public static final int background_feed_video_guide = 2131230844;
    public static final int background_image_disable = 2131230856;
    public static final int background_image_normal = 2131230857;
    public static final int background_image_picker = 2131230858;
    public static final int background_image_picker_camera = 2131230859;
    public static final int background_image_picker_top = 2131230860;
    public static final int background_image_picker_top_normal = 2131230861;
    public static final int background_image_picker_top_selected = 2131230862;
    public static final int background_image_pressed = 2131230863;
    public static final int background_loading_dialog = 2131230873;
    public static final int background_multi_item_dialog = 2131230881;
    public static final int background_red_dot = 2131230904;
    public static final int background_red_dot_18 = 2131230905;
    public static final int background_toast_view = 2131230914;
    public static final int bg_activity_banner_indicator = 2131230924;
    public static final int bg_feed_browser_hook_text = 2131230931;
    public static final int bg_feed_browser_like = 2131230932;
    public static final int bg_feed_publish = 2131230933;
    public static final int bg_feed_reload = 2131230934;
    public static final int bg_feed_update = 2131230935;
    public static final int bg_feeds_item_not_support = 2131230936;
    /**
     * These eight names sort by character, not by number, so bg_level_5_9 comes last: '5' sorts
     * after '4' in "40_more". Values follow that text order (0_4 is 2131230955, 5_9 is
     * 2131230962), so code that picks one by a numeric level cannot assume the ids rise with the
     * level.
     */
    public static final int bg_level_0_4 = 2131230955;
    public static final int bg_level_10_14 = 2131230956;
    public static final int bg_level_15_19 = 2131230957;
    public static final int bg_level_20_24 = 2131230958;
    public static final int bg_level_25_29 = 2131230959;
    public static final int bg_level_30_39 = 2131230960;
    public static final int bg_level_40_more = 2131230961;
    public static final int bg_level_5_9 = 2131230962;
    public static final int bg_msg_detail_gift_wall = 2131230967;
    public static final int bg_text_index_bar = 2131230989;
    public static final int bg_text_index_bar_dark = 2131230990;
    public static final int bg_text_index_bar_normal = 2131230991;
    public static final int bg_text_index_bar_pressed = 2131230992;
    public static final int bg_text_index_bar_pressed_dark = 2131230993;
    public static final int bg_text_popup_window = 2131230994;
    public static final int bg_text_popup_window_dark = 2131230995;
    public static final int bitmap_feed_publish = 2131231002;
    /**
     * The four checkbox entries run from 2131231090 to 2131231093 in text order: checked,
     * checked_to_unchecked, unchecked, unchecked_to_checked. The radio entries that follow use the
     * next four values in the same pattern.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231090;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231091;
    public static final int btn_checkbox_unchecked_mtrl = 2131231092;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231093;
    public static final int btn_radio_off_mtrl = 2131231094;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231095;
    public static final int btn_radio_on_mtrl = 2131231096;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231097;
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
    public static final int common_copy = 2131231132;
    public static final int common_cursor = 2131231133;
    /**
     * This is a blank final: it has no initializer and gets its value in the static block below.
     * Because it is not a compile-time constant, other classes read it from this class at run
     * time, and that first read initializes the class. It also cannot appear as a case label in a
     * switch or as an annotation value, which the constant fields can.
     */
    public static final int common_female_12;
    /**
     * After the static block runs, the pair ends up adjacent: common_female_12 gets 2131231134,
     * one below this constant 2131231135. The alternation of blank and constant fields does not
     * break the rising order of values.
     */
    public static final int common_female_16 = 2131231135;
    public static final int common_full_open_on_phone = 2131231136;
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
    /**
     * Blank final, given 2131231155 in the static block, so it sits just below common_male_16 at
     * 2131231156.
     */
    public static final int common_male_12;
    public static final int common_male_16 = 2131231156;
    /**
     * Blank final, given 2131231157 in the static block, one below
     * common_similar_realman_verify_16 at 2131231158.
     */
    public static final int common_realman_verify_16;
    public static final int common_similar_realman_verify_16 = 2131231158;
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
    public static final int feed_add_image = 2131231205;
    public static final int feed_comment = 2131231206;
    public static final int feed_comment_select = 2131231207;
    public static final int feed_empty = 2131231208;
    /**
     * Seven of the feed_ fields in this run are blank finals set in the static block. Their final
     * values, 2131231209 and 2131231210 here, fill the holes between the constants around them, so
     * the run 2131231205 to 2131231220 has no gaps once the class is initialized.
     */
    public static final int feed_like_white_24;
    public static final int feed_liked;
    /**
     * A constant placed between two blank finals. Its 2131231211 directly follows feed_liked's
     * 2131231210, which is set later in the static block. The order of declaration does not affect
     * which value each field holds.
     */
    public static final int feed_network_error = 2131231211;
    public static final int feed_notification = 2131231212;
    public static final int feed_offical_operator;
    public static final int feed_publich_browser_delete = 2131231214;
    public static final int feed_publish;
    public static final int feed_publish_image_delte = 2131231216;
    public static final int feed_publish_send = 2131231217;
    public static final int feed_video_ing_20;
    public static final int feed_video_play;
    public static final int feed_video_stop_20;
    /**
     * The ten digit entries are consecutive, so gift_number_0 + d equals the id for digit d when d
     * is from 0 to 9. For example, 2131231230 + 7 = 2131231237, the value of gift_number_7. This
     * holds only while nothing is inserted between these fields.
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
     * gift_number_multi takes the value straight after gift_number_9 (2131231240 = 2131231230 +
     * 10). Any base-plus-digit arithmetic must keep the digit at or below 9, or it yields this id
     * instead of a digit.
     */
    public static final int gift_number_multi = 2131231240;
    public static final int googleg_disabled_color_18 = 2131231245;
    public static final int googleg_standard_color_18 = 2131231246;
    public static final int hybrid_icon_refresh_40 = 2131231251;
    public static final int hybrid_progress_webview = 2131231252;
    public static final int ic_audio_left_anim = 2131231256;
    public static final int ic_audio_right_anim = 2131231260;
    public static final int ic_clock_black_24dp = 2131231270;
    public static final int ic_common_back = 2131231271;
    public static final int ic_common_chat_up = 2131231272;
    public static final int ic_common_verify = 2131231273;
    public static final int ic_common_warning = 2131231274;
    public static final int ic_dialog_close = 2131231275;
    public static final int ic_error_toast = 2131231285;
    /**
     * ic_family_tag itself is 2131231288, two below ic_family_tag_1_12 at 2131231290, so it is not
     * part of the numbered pattern that follows.
     */
    public static final int ic_family_tag = 2131231288;
    /**
     * Within one number, the _12 and _16 variants are one apart (2131231290, 2131231291).
     * Successive numbers are three apart (2131231290, 2131231293, ..., 2131231314), so base + 3 ×
     * (n − 1), plus 1 for _16, matches the ids for n from 1 to 9. For example, n = 9 and _16 gives
     * 2131231290 + 24 + 1 = 2131231315.
     */
    public static final int ic_family_tag_1_12 = 2131231290;
    public static final int ic_family_tag_1_16 = 2131231291;
    public static final int ic_family_tag_2_12 = 2131231293;
    public static final int ic_family_tag_2_16 = 2131231294;
    public static final int ic_family_tag_3_12 = 2131231296;
    public static final int ic_family_tag_3_16 = 2131231297;
    public static final int ic_family_tag_4_12 = 2131231299;
    public static final int ic_family_tag_4_16 = 2131231300;
    public static final int ic_family_tag_5_12 = 2131231302;
    public static final int ic_family_tag_5_16 = 2131231303;
    public static final int ic_family_tag_6_12 = 2131231305;
    public static final int ic_family_tag_6_16 = 2131231306;
    public static final int ic_family_tag_7_12 = 2131231308;
    public static final int ic_family_tag_7_16 = 2131231309;
    public static final int ic_family_tag_8_12 = 2131231311;
    public static final int ic_family_tag_8_16 = 2131231312;
    public static final int ic_family_tag_9_12 = 2131231314;
    public static final int ic_family_tag_9_16 = 2131231315;
    /**
     * Blank final, assigned 2131231317 in the static block. That is two above ic_family_tag_9_16
     * at 2131231315 and below ic_keyboard_black_24dp at 2131231336.
     */
    public static final int ic_feeds_more;
    public static final int ic_keyboard_black_24dp = 2131231336;
    /**
     * These follow the same character order as the bg_level_ names. Each ic_level_ value is
     * exactly 384 above the bg_level_ value with the same suffix: 2131231339 − 2131230955 = 384,
     * and likewise for 5_9 (2131231346 − 2131230962). That offset is a property of the current
     * values only.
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
    public static final int ic_mask_floating = 2131231356;
    public static final int ic_msg_detail_gift_enterance = 2131231362;
    public static final int ic_mtrl_checked_circle = 2131231374;
    public static final int ic_mtrl_chip_checked_black = 2131231375;
    public static final int ic_mtrl_chip_checked_circle = 2131231376;
    public static final int ic_mtrl_chip_close_circle = 2131231377;
    public static final int ic_tvwall_text = 2131231427;
    public static final int ic_user_living = 2131231429;
    public static final int icn_load_pic = 2131231430;
    public static final int icn_load_pic_fail = 2131231431;
    public static final int icon_account_bind_fb = 2131231433;
    public static final int icon_account_bind_google = 2131231434;
    public static final int icon_account_bind_phone = 2131231435;
    public static final int icon_account_unbind_fb = 2131231436;
    public static final int icon_account_unbind_google = 2131231437;
    public static final int icon_account_unbind_phone = 2131231438;
    public static final int icon_arrow_down_18 = 2131231443;
    public static final int icon_back_dark_24 = 2131231454;
    public static final int icon_back_light_24 = 2131231456;
    public static final int icon_blue_arrow_right = 2131231461;
    public static final int icon_camera_34 = 2131231464;
    public static final int icon_close_24 = 2131231468;
    /**
     * Blank final, assigned 2131231476 in the static block, which places it between icon_close_24
     * at 2131231468 and icon_female_16 at 2131231485.
     */
    public static final int icon_comment_20;
    /**
     * Blank final, assigned 2131231485 in the static block, below icon_heart_32 at 2131231503.
     */
    public static final int icon_female_16;
    public static final int icon_heart_32 = 2131231503;
    public static final int icon_invite_bind_phone_arrow = 2131231514;
    /**
     * These level fields use different suffixes from the ic_level_ and bg_level_ fields and hold
     * their own adjacent values, 2131231518 and 2131231519. None of these three groups can be
     * derived from another by name.
     */
    public static final int icon_level_0_14 = 2131231518;
    public static final int icon_level_14_25 = 2131231519;
    /**
     * icon_like_20 and icon_liked_20 are both blank finals with adjacent values, 2131231521 and
     * 2131231522. "like_" sorts before "liked" because the underscore comes before 'd' in
     * character order.
     */
    public static final int icon_like_20;
    public static final int icon_liked_20;
    public static final int icon_login_snapchat = 2131231528;
    /**
     * Blank final, assigned 2131231546 in the static block. icon_message_send_32, the next blank
     * final, gets 2131231560.
     */
    public static final int icon_male_16;
    public static final int icon_message_send_32;
    public static final int icon_more_dark_24 = 2131231573;
    public static final int icon_notification = 2131231589;
    public static final int icon_selected_button = 2131231680;
    public static final int icon_share_facebook = 2131231686;
    public static final int icon_share_heatup = 2131231687;
    public static final int icon_share_instagram = 2131231688;
    public static final int icon_share_messenger = 2131231689;
    public static final int icon_share_twitter = 2131231690;
    public static final int icon_share_whatsapp = 2131231691;
    public static final int icon_similar_verification_16 = 2131231700;
    public static final int icon_similar_vip = 2131231701;
    public static final int icon_snapchat_login = 2131231704;
    public static final int icon_snapchat_unbind = 2131231705;
    public static final int icon_tochat = 2131231719;
    /**
     * Blank final, assigned 2131231751 in the static block, between icon_tochat at 2131231719 and
     * icon_video_grey at 2131231760.
     */
    public static final int icon_verify_14;
    public static final int icon_video_grey = 2131231760;
    public static final int icon_video_light = 2131231761;
    public static final int icon_video_play = 2131231769;
    public static final int icon_vip_middle = 2131231771;
    public static final int icon_vip_small = 2131231775;
    public static final int icon_voice_grey = 2131231778;
    public static final int icon_voice_light = 2131231779;
    public static final int icon_warning_64 = 2131231784;
    public static final int image_common_loading = 2131231789;
    public static final int image_female = 2131231790;
    public static final int image_male = 2131231793;
    public static final int img_arrow_right = 2131231805;
    public static final int img_chat_up = 2131231809;
    public static final int img_chatup_tochat = 2131231810;
    public static final int img_delete = 2131231812;
    public static final int img_finger_down = 2131231815;
    public static final int list_error_180 = 2131231835;
    public static final int list_icn_refresh = 2131231836;
    public static final int list_loading = 2131231837;
    public static final int list_rank_bg = 2131231838;
    public static final int list_rank_bg_arr = 2131231839;
    public static final int list_retry_180 = 2131231840;
    public static final int live_player_seekbar_thumb = 2131231841;
    /**
     * loading1 to loading4 hold consecutive values, 2131231842 to 2131231845. So loading1 + (n −
     * 1) gives loadingn for n from 1 to 4, but only as long as these four stay adjacent.
     */
    public static final int loading1 = 2131231842;
    public static final int loading2 = 2131231843;
    public static final int loading3 = 2131231844;
    public static final int loading4 = 2131231845;
    public static final int logo_85 = 2131231849;
    public static final int logo_about_similar = 2131231850;
    public static final int marco_polo_location = 2131231860;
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
    public static final int my_list_empty = 2131231917;
    public static final int nact_icn_choose = 2131231918;
    public static final int nact_icn_choose_prs = 2131231919;
    public static final int nact_icn_choosed = 2131231920;
    public static final int nact_icn_choosed_prs = 2131231921;
    public static final int nact_slide_mask = 2131231922;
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
    public static final int notify_panel_notification_icon_bg = 2131231936;
    /**
     * This is the last blank final in declaration order. The static block assigns it 2131231940,
     * between notify_panel_notification_icon_bg at 2131231936 and picker_img_tiitle_icon_select at
     * 2131231941.
     */
    public static final int photo_ripple_drawable;
    public static final int picker_img_tiitle_icon_select = 2131231941;
    public static final int picker_img_tiitle_icon_unselect = 2131231942;
    public static final int placeholder_avatar_20 = 2131231976;
    public static final int placeholder_avatar_40 = 2131231977;
    public static final int placeholder_avatar_60 = 2131231978;
    public static final int placeholder_avatar_90 = 2131231979;
    public static final int placeholder_home_round_avatar = 2131231982;
    public static final int placeholder_nact_pic = 2131231983;
    public static final int play_toast_background = 2131231984;
    public static final int play_toast_background_black = 2131231985;
    public static final int play_toast_background_red = 2131231986;
    public static final int progress_webview = 2131232015;
    public static final int rcd_common_icn_slider_bubble = 2131232017;
    public static final int scan_light = 2131232023;
    public static final int selector_feed_comment = 2131232025;
    public static final int selector_pickerview_btn = 2131232026;
    public static final int simple_close_55 = 2131232029;
    public static final int stat_notify_live = 2131232051;
    public static final int stat_notify_music = 2131232052;
    public static final int stat_notify_red_live = 2131232053;
    public static final int stat_notify_red_music = 2131232054;
    public static final int test_custom_background = 2131232062;
    public static final int toast_frame = 2131232064;
    /**
     * This camelCase name still sits in character order, because the comparison with its
     * neighbours is decided before the capital letter: "toolb" comes after "toast" and before
     * "toolt".
     */
    public static final int toolbarItemBackground = 2131232066;
    public static final int tooltip_frame_dark = 2131232068;
    public static final int tooltip_frame_light = 2131232069;
    public static final int top_corner_background_purple = 2131232070;
    public static final int user_set_dialog_icn_selection = 2131232078;
    public static final int vd_act_choose_camera = 2131232085;
    public static final int vd_act_choose_checkbox_bg = 2131232086;
    public static final int vd_act_choose_checkbox_bg_slt = 2131232087;
    public static final int vd_act_choose_checkbox_border = 2131232088;
    public static final int vd_actionbar_title_icn_arr = 2131232089;
    public static final int vd_lay_icn_check = 2131232090;
    public static final int vector_list_loading = 2131232091;
    public static final int video_browser_delete = 2131232094;
    public static final int video_preview_progress_bar_cursor = 2131232095;
    public static final int video_preview_seekbar = 2131232096;
    public static final int yd_captcha_anim_loading = 2131232100;
    public static final int yd_ic_close = 2131232101;
    public static final int yd_ic_error = 2131232102;
    public static final int yd_rectangle = 2131232103;

    static {
        // Runs once, when the class is initialized. It must assign each of the nineteen blank
        // finals exactly once, or the class will not compile. The assignments follow the
        // declaration order, and each value fits the rising sequence of its neighbours. The
        // constant fields, including those declared after this block, already hold their values
        // before it runs.
        common_female_12 = 2131231134;
        common_male_12 = 2131231155;
        common_realman_verify_16 = 2131231157;
        feed_like_white_24 = 2131231209;
        feed_liked = 2131231210;
        feed_offical_operator = 2131231213;
        feed_publish = 2131231215;
        feed_video_ing_20 = 2131231218;
        feed_video_play = 2131231219;
        feed_video_stop_20 = 2131231220;
        ic_feeds_more = 2131231317;
        icon_comment_20 = 2131231476;
        icon_female_16 = 2131231485;
        icon_like_20 = 2131231521;
        icon_liked_20 = 2131231522;
        icon_male_16 = 2131231546;
        icon_message_send_32 = 2131231560;
        icon_verify_14 = 2131231751;
        photo_ripple_drawable = 2131231940;
    }

    /**
     * Private and empty, so nothing outside this class can create an instance. All access goes
     * through the static fields.
     */
    private DrawableResourceIds() {
    }

    // Read by the code and missing here; each number is the one that the other id classes give
    // the name, or a free one of its type.
    public static final int background_face_match_vchat = 2131230843;
    /**
     * 2131231442 sits between icon_account_unbind_phone at 2131231438 and icon_arrow_down_18 at
     * 2131231443.
     */
    public static final int icon_answer = 2131231442;
    /**
     * 2131231463 lies between icon_blue_arrow_right at 2131231461 and icon_camera_34 at
     * 2131231464, so the two neighbours and this field all hold distinct values.
     */
    public static final int icon_busy = 2131231463;
    /**
     * 2131231786 falls between icon_warning_64 at 2131231784 and image_common_loading at
     * 2131231789.
     */
    public static final int icon_wave_privacy_match_dynamic = 2131231786;
    /**
     * The dark and white edit pair takes adjacent values, 2131231995 and 2131231996, both below
     * progress_webview at 2131232015.
     */
    public static final int profile_edit_dark = 2131231995;
    public static final int profile_edit_white = 2131231996;
    /**
     * Another adjacent dark and white pair, 2131232004 and 2131232005, in the same range as the
     * edit pair above.
     */
    public static final int profile_more_dark = 2131232004;
    public static final int profile_more_white = 2131232005;
    /**
     * 2131232009 is four above profile_more_white at 2131232005 and still below progress_webview
     * at 2131232015.
     */
    public static final int profile_similar_edit_dark = 2131232009;
    /**
     * 2131232028 is one below simple_close_55 at 2131232029 and above selector_pickerview_btn at
     * 2131232026, so no other field in this class holds it.
     */
    public static final int similar_profile_edit_white = 2131232028;
}
