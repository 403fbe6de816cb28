/*
 * Holds a flat table of named int constants, one number per image name, for other code to read by
 * field name; the class has no methods and no state beyond these compile-time constants. The
 * fields come in two runs. The first, above the private constructor, rises in value in declaration
 * order. The second, below it, starts low again and rises, each of its values filling a number the
 * first run leaves unused. Because every initializer is a literal, callers compile the numbers
 * into their own code, so a changed value only reaches code that is recompiled against this class.
 */
package unnamed;

/**
 * Being final with only static members, the class acts as a namespace; reads such as
 * DrawableIds.loading1 are constant expressions, so they can appear in switch case labels as well
 * as in ordinary expressions.
 */
public final class DrawableIds {
    /**
     * Values from here to appcommon_actionbar_back run without a gap: 91 fields cover 2131230727
     * through 2131230817, one step each, so a new name placed inside this span has no free number
     * between its neighbours.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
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
     * The run breaks here: 2131230818 and 2131230819 lie between appcommon_actionbar_back and this
     * field, and no constant in this class takes either value.
     */
    public static final int avatar_living_background = 2131230820;
    public static final int avatar_living_carousel_tag = 2131230821;
    public static final int avatar_living_tag = 2131230822;
    public static final int avd_hide_password = 2131230823;
    public static final int avd_show_password = 2131230824;
    public static final int back_icon = 2131230825;
    /**
     * Another jump: back_icon ends at 2131230825 and this field starts at 2131230832, leaving six
     * values unnamed here; because of such gaps, a neighbour's number cannot be computed by adding
     * one.
     */
    public static final int background_bottom_btn = 2131230832;
    public static final int background_bottom_dialog = 2131230833;
    public static final int background_center_dialog = 2131230835;
    public static final int background_image_disable = 2131230856;
    public static final int background_image_normal = 2131230857;
    public static final int background_image_picker = 2131230858;
    public static final int background_image_picker_camera = 2131230859;
    public static final int background_image_picker_top = 2131230860;
    public static final int background_image_picker_top_normal = 2131230861;
    public static final int background_image_picker_top_selected = 2131230862;
    public static final int background_image_pressed = 2131230863;
    /**
     * background_img_gradient in the later run takes 2131230864, which falls between
     * background_image_pressed (2131230863) and this field, so the two runs interleave by value
     * even though they are declared far apart.
     */
    public static final int background_loading_dialog = 2131230873;
    public static final int background_multi_item_dialog = 2131230881;
    public static final int background_red_dot = 2131230904;
    public static final int background_red_dot_18 = 2131230905;
    public static final int background_toast_view = 2131230914;
    public static final int bg_activity_banner_indicator = 2131230924;
    /**
     * Field order follows the names compared as strings, not the numbers inside them:
     * bg_level_10_14 sorts before bg_level_5_9 because '1' precedes '5', so the 5 to 9 band gets
     * the highest value of the group.
     */
    public static final int bg_level_0_4 = 2131230955;
    public static final int bg_level_10_14 = 2131230956;
    public static final int bg_level_15_19 = 2131230957;
    public static final int bg_level_20_24 = 2131230958;
    public static final int bg_level_25_29 = 2131230959;
    public static final int bg_level_30_39 = 2131230960;
    public static final int bg_level_40_more = 2131230961;
    /**
     * Adding one to bg_level_0_4 (2131230955) gives 2131230956, which is bg_level_10_14, not this
     * field; this band's value is 2131230962, one above bg_level_40_more at 2131230961, so any
     * band lookup has to go by name.
     */
    public static final int bg_level_5_9 = 2131230962;
    public static final int bg_msg_detail_gift_wall = 2131230967;
    public static final int bg_text_index_bar = 2131230989;
    public static final int bg_text_index_bar_dark = 2131230990;
    public static final int bg_text_index_bar_normal = 2131230991;
    public static final int bg_text_index_bar_pressed = 2131230992;
    public static final int bg_text_index_bar_pressed_dark = 2131230993;
    public static final int bg_text_popup_window = 2131230994;
    public static final int bg_text_popup_window_dark = 2131230995;
    /**
     * A long gap precedes this group: bg_text_popup_window_dark ends at 2131230995 and this field
     * starts at 2131231090, so 94 values lie between them with no name in this class.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231090;
    /**
     * The checked and unchecked states and the two animations between them take four consecutive
     * values, 2131231090 to 2131231093, in name order rather than in any state order.
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231091;
    public static final int btn_checkbox_unchecked_mtrl = 2131231092;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231093;
    public static final int btn_radio_off_mtrl = 2131231094;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231095;
    public static final int btn_radio_on_mtrl = 2131231096;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231097;
    /**
     * The com_facebook_ fields through com_facebook_tooltip_blue_xout occupy 23 consecutive
     * values, 2131231109 to 2131231131, and the common_ group continues from 2131231132 with no
     * gap.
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
    public static final int common_copy = 2131231132;
    public static final int common_cursor = 2131231133;
    public static final int common_female_12 = 2131231134;
    public static final int common_female_16 = 2131231135;
    public static final int common_full_open_on_phone = 2131231136;
    /**
     * The common_google_signin_btn_ fields form a block of 18 consecutive values, 2131231137 to
     * 2131231154: nine icon names and then nine text names, each nine made of dark, disabled and
     * light variants.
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
    /**
     * common_male_12 follows straight on from the signin block at 2131231155, while
     * common_female_12 and common_female_16 sit earlier at 2131231134 and 2131231135, again
     * because names are sorted before numbers are handed out.
     */
    public static final int common_male_12 = 2131231155;
    public static final int common_male_16 = 2131231156;
    public static final int common_realman_verify_16 = 2131231157;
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
    /**
     * googleg_disabled_color_18 starts at 2131231245, 70 above download at 2131231175; female from
     * the later run, at 2131231225, falls inside that span.
     */
    public static final int googleg_disabled_color_18 = 2131231245;
    public static final int googleg_standard_color_18 = 2131231246;
    public static final int hybrid_icon_refresh_40 = 2131231251;
    public static final int hybrid_progress_webview = 2131231252;
    public static final int ic_clock_black_24dp = 2131231270;
    public static final int ic_common_back = 2131231271;
    public static final int ic_common_chat_up = 2131231272;
    public static final int ic_common_verify = 2131231273;
    public static final int ic_common_warning = 2131231274;
    public static final int ic_dialog_close = 2131231275;
    public static final int ic_error_toast = 2131231285;
    /**
     * ic_family_tag alone holds 2131231288, and 2131231289 is unnamed here, so the unsuffixed tag
     * is not one step below ic_family_tag_1_12.
     */
    public static final int ic_family_tag = 2131231288;
    /**
     * Each ic_family_tag_N pair takes two adjacent values and then skips one: 1_12 is 2131231290,
     * 1_16 is 2131231291, then 2_12 is 2131231293. As a result, 2131231292 and every third value
     * after it, up to 2131231313, have no name in this class.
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
    public static final int ic_keyboard_black_24dp = 2131231336;
    /**
     * The ic_level_ group repeats the bg_level_ ordering, with eight values from 2131231339 to
     * 2131231346 and ic_level_5_9 last, so the two groups line up name for name at a fixed offset
     * of 384 (2131231339 minus 2131230955).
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
    /**
     * The icon_ prefix is a series of its own, separate from ic_ and image_. It begins at
     * icon_arrow_down_18 (2131231443) and is spread out, with the later run adding icon_audio_20
     * at 2131231450 and icon_background_pets_entry_bubble at 2131231458 between the fields shown
     * here.
     */
    public static final int icon_arrow_down_18 = 2131231443;
    public static final int icon_back_dark_24 = 2131231454;
    public static final int icon_back_light_24 = 2131231456;
    public static final int icon_blue_arrow_right = 2131231461;
    public static final int icon_camera_34 = 2131231464;
    public static final int icon_close_24 = 2131231468;
    public static final int icon_female_16 = 2131231485;
    public static final int icon_heart_32 = 2131231503;
    public static final int icon_invite_bind_phone_arrow = 2131231514;
    /**
     * icon_level_0_14 and icon_level_14_25 take 2131231518 and 2131231519, and icon_leave from the
     * later run takes 2131231517 just before them; these two names are separate from the
     * eight-band ic_level_ and bg_level_ groups.
     */
    public static final int icon_level_0_14 = 2131231518;
    public static final int icon_level_14_25 = 2131231519;
    public static final int icon_male_16 = 2131231546;
    public static final int icon_message_send_32 = 2131231560;
    public static final int icon_more_dark_24 = 2131231573;
    public static final int icon_notification = 2131231589;
    public static final int icon_selected_button = 2131231680;
    /**
     * The icon_share_ fields take six consecutive values, 2131231686 to 2131231691, and
     * icon_setting_game_switch_off and _on from the later run take 2131231683 and 2131231684 just
     * before them.
     */
    public static final int icon_share_facebook = 2131231686;
    public static final int icon_share_heatup = 2131231687;
    public static final int icon_share_instagram = 2131231688;
    public static final int icon_share_messenger = 2131231689;
    public static final int icon_share_twitter = 2131231690;
    public static final int icon_share_whatsapp = 2131231691;
    public static final int icon_similar_verification_16 = 2131231700;
    public static final int icon_similar_vip = 2131231701;
    public static final int icon_tochat = 2131231719;
    /**
     * icon_verify_14 at 2131231751 directly follows icon_vchat_whitening_selected at 2131231750.
     * Between icon_tochat (2131231719) and this field, every named value comes from the later run.
     */
    public static final int icon_verify_14 = 2131231751;
    public static final int icon_video_grey = 2131231760;
    public static final int icon_video_light = 2131231761;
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
    /**
     * The list_ fields from list_error_180 to list_retry_180 take six consecutive values,
     * 2131231835 to 2131231840, and live_player_seekbar_thumb follows at 2131231841.
     */
    public static final int list_error_180 = 2131231835;
    public static final int list_icn_refresh = 2131231836;
    public static final int list_loading = 2131231837;
    public static final int list_rank_bg = 2131231838;
    public static final int list_rank_bg_arr = 2131231839;
    public static final int list_retry_180 = 2131231840;
    public static final int live_player_seekbar_thumb = 2131231841;
    /**
     * loading1 to loading4 take 2131231842 to 2131231845 in digit order; this matches numeric
     * order only because each suffix is a single digit.
     */
    public static final int loading1 = 2131231842;
    public static final int loading2 = 2131231843;
    public static final int loading3 = 2131231844;
    public static final int loading4 = 2131231845;
    /**
     * male from the later run, at 2131231858, falls between logo_about_similar (2131231850) and
     * marco_polo_location (2131231860).
     */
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
    /**
     * The md_ fields fill 15 consecutive values, 2131231873 to 2131231887, each _dark name
     * directly after its plain partner.
     */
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
    /**
     * The notification_ fields together with notify_panel_notification_icon_bg take twelve
     * consecutive values, 2131231925 to 2131231936.
     */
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
    public static final int photo_ripple_drawable = 2131231940;
    public static final int picker_img_tiitle_icon_select = 2131231941;
    public static final int picker_img_tiitle_icon_unselect = 2131231942;
    /**
     * The placeholder_avatar_ sizes 20, 40, 60 and 90 take consecutive values 2131231976 to
     * 2131231979 in size order; here string order and numeric order agree because every suffix has
     * two digits.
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
     * progress_webview (2131232015) shares its ending with hybrid_progress_webview (2131231252),
     * but the two are separate values 763 apart, and a reference to one never yields the other.
     */
    public static final int progress_webview = 2131232015;
    public static final int rcd_common_icn_slider_bubble = 2131232017;
    public static final int scan_light = 2131232023;
    public static final int selector_pickerview_btn = 2131232026;
    public static final int simple_close_55 = 2131232029;
    /**
     * The four stat_notify_ fields take 2131232051 to 2131232054, the red variants after the plain
     * ones because of name order.
     */
    public static final int stat_notify_live = 2131232051;
    public static final int stat_notify_music = 2131232052;
    public static final int stat_notify_red_live = 2131232053;
    public static final int stat_notify_red_music = 2131232054;
    public static final int test_custom_background = 2131232062;
    public static final int toast_frame = 2131232064;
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
    public static final int yd_captcha_anim_loading = 2131232100;
    public static final int yd_ic_close = 2131232101;
    public static final int yd_ic_error = 2131232102;
    /**
     * yd_rectangle, at 2131232103, holds the largest value in the class. The gap from it to
     * Integer.MAX_VALUE (2147483647) is 16251544, and no field is zero or negative.
     */
    public static final int yd_rectangle = 2131232103;

    /**
     * The private constructor stops instantiation from outside the class. Fields declared after it
     * are still plain statics, and their position changes nothing, because each initializer is a
     * literal that depends on no other field.
     */
    private DrawableIds() {}

    // Read by the code and missing here; each number is the one that the other id classes give
    // the name, or a free one of its type.
    public static final int background_img_gradient = 2131230864;
    /**
     * The later run rises from here to vchat_translate_enable, each value falling in a gap of the
     * first run; for example, 2131230875 to 2131230878 lie between background_loading_dialog
     * (2131230873) and background_multi_item_dialog (2131230881).
     */
    public static final int background_male_user_rewards_timer_bar = 2131230875;
    public static final int background_male_user_rewards_timer_bar_gray = 2131230876;
    public static final int background_match_female_icon = 2131230877;
    public static final int background_match_male_icon = 2131230878;
    /**
     * background_video_match_order and background_voice_match_order, at 2131230922 and 2131230923,
     * fall between background_toast_view (2131230914) and bg_activity_banner_indicator
     * (2131230924).
     */
    public static final int background_video_match_order = 2131230922;
    public static final int background_voice_match_order = 2131230923;
    /**
     * female (2131231225) and male (2131231858) are bare names, distinct from image_female
     * (2131231790), image_male (2131231793) and the common_ gendered fields; each is a value of
     * its own.
     */
    public static final int female = 2131231225;
    /**
     * The four ic_msg_detail_ fields here, at 2131231359, 2131231364, 2131231368 and 2131231369,
     * interleave with ic_msg_detail_gift_enterance at 2131231362 in the first run, so the whole
     * group keeps name order by value.
     */
    public static final int ic_msg_detail_audio = 2131231359;
    public static final int ic_msg_detail_more = 2131231364;
    public static final int ic_msg_detail_send_fail = 2131231368;
    public static final int ic_msg_detail_video = 2131231369;
    /**
     * ic_push_close at 2131231385 lands between ic_mtrl_chip_close_circle (2131231377) and
     * ic_tvwall_text (2131231427) of the first run.
     */
    public static final int ic_push_close = 2131231385;
    public static final int ic_task_coin = 2131231413;
    public static final int ic_task_credit = 2131231414;
    /**
     * icon_audio_20 and icon_video_20 (2131231450 and 2131231753) lie far apart because the icon_
     * series is numbered in full name order, which puts names starting icon_v near its end.
     */
    public static final int icon_audio_20 = 2131231450;
    public static final int icon_background_pets_entry_bubble = 2131231458;
    public static final int icon_background_pets_entry_bubble_single = 2131231459;
    /**
     * Login icons appear under two spellings: icon_google_login and icon_login_new_google,
     * icon_phone_login and icon_login_new_phone, icon_snapchat_login and icon_login_snapchat. Each
     * spelling is a separate constant with its own value (2131231501 against 2131231525 for the
     * first pair), so the two are not interchangeable.
     */
    public static final int icon_google_login = 2131231501;
    public static final int icon_hangup_78 = 2131231502;
    public static final int icon_leave = 2131231517;
    public static final int icon_login_facebook_small = 2131231523;
    public static final int icon_login_new_facebook = 2131231524;
    public static final int icon_login_new_google = 2131231525;
    public static final int icon_login_new_phone = 2131231526;
    public static final int icon_login_new_profile = 2131231527;
    public static final int icon_login_snapchat = 2131231528;
    public static final int icon_message_keyboard_28 = 2131231558;
    public static final int icon_minimize = 2131231569;
    public static final int icon_more = 2131231572;
    public static final int icon_mute_all = 2131231580;
    public static final int icon_no_mute_all = 2131231588;
    public static final int icon_phone_login = 2131231618;
    /**
     * The three icon_privacy_room_ fields take consecutive values, 2131231628 to 2131231630.
     */
    public static final int icon_privacy_room_invite_agree_push = 2131231628;
    public static final int icon_privacy_room_invite_join = 2131231629;
    public static final int icon_privacy_room_match_reject = 2131231630;
    /**
     * The four icon_profile_init_ fields take 2131231638 to 2131231641, a check and an uncheck
     * value for each name, with famale before male in string order.
     */
    public static final int icon_profile_init_famale_check = 2131231638;
    public static final int icon_profile_init_famale_uncheck = 2131231639;
    public static final int icon_profile_init_male_check = 2131231640;
    public static final int icon_profile_init_male_uncheck = 2131231641;
    public static final int icon_quick_login_small = 2131231645;
    /**
     * icon_room_family_voice_off comes before _on (2131231662, then 2131231663) because names sort
     * alphabetically; icon_setting_game_switch_off and _on at 2131231683 and 2131231684 follow the
     * same rule.
     */
    public static final int icon_room_family_voice_off = 2131231662;
    public static final int icon_room_family_voice_on = 2131231663;
    public static final int icon_setting = 2131231682;
    public static final int icon_setting_game_switch_off = 2131231683;
    public static final int icon_setting_game_switch_on = 2131231684;
    public static final int icon_snapchat_login = 2131231704;
    /**
     * Most icon_vchat_ fields pair a plain name with a _selected name on adjacent values, such as
     * icon_vchat_enlarge at 2131231731 and icon_vchat_enlarge_selected at 2131231732.
     * icon_vchat_smallface_selected (2131231745) and icon_vchat_smallsmallface (2131231746) stand
     * on their own.
     */
    public static final int icon_vchat_enlarge = 2131231731;
    public static final int icon_vchat_enlarge_selected = 2131231732;
    /**
     * icon_vchat_incoming_push_heatup and _similar take 2131231734 and 2131231735, and 2131231733,
     * between the enlarge pair and these, has no name here.
     */
    public static final int icon_vchat_incoming_push_heatup = 2131231734;
    public static final int icon_vchat_incoming_push_similar = 2131231735;
    public static final int icon_vchat_nose = 2131231739;
    public static final int icon_vchat_nose_selected = 2131231740;
    public static final int icon_vchat_slimming = 2131231743;
    public static final int icon_vchat_slimming_selected = 2131231744;
    public static final int icon_vchat_smallface_selected = 2131231745;
    public static final int icon_vchat_smallsmallface = 2131231746;
    public static final int icon_vchat_smoother = 2131231747;
    public static final int icon_vchat_smoother_selected = 2131231748;
    public static final int icon_vchat_whitening = 2131231749;
    public static final int icon_vchat_whitening_selected = 2131231750;
    /**
     * icon_video_match_order_center (2131231765) and icon_voice_match_order_center (2131231781)
     * share their endings with background_video_match_order and background_voice_match_order, yet
     * sit in a different part of the range because their prefixes sort differently.
     */
    public static final int icon_video_20 = 2131231753;
    public static final int icon_video_match_order_center = 2131231765;
    public static final int icon_voice_match_order_center = 2131231781;
    public static final int image_mic_empty_game = 2131231795;
    public static final int img_bind_award_back = 2131231806;
    public static final int img_bind_award_front = 2131231807;
    public static final int img_phone_down = 2131231822;
    public static final int male = 2131231858;
    /**
     * session_no_message at 2131232027 lies between selector_pickerview_btn (2131232026) and
     * simple_close_55 (2131232029).
     */
    public static final int session_no_message = 2131232027;
    /**
     * sing_background_gift_send_button and its _full variant take 2131232030 and 2131232032, and
     * 2131232031 between them has no name here.
     */
    public static final int sing_background_gift_send_button = 2131232030;
    public static final int sing_background_gift_send_button_full = 2131232032;
    /**
     * vchat_translate_disable and _enable are the last fields declared but not the largest values:
     * at 2131232083 and 2131232084 they sit just below vd_act_choose_camera (2131232085), so
     * across the two runs declaration order does not follow value.
     */
    public static final int vchat_translate_disable = 2131232083;
    public static final int vchat_translate_enable = 2131232084;
}
