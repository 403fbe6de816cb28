/*
 * Holds a fixed table of named int ids as static final fields of one class that cannot be
 * instantiated, for other code to read by name, such as DrawableIds3.abc_vector_test. Most fields
 * get their value in their declaration and so are compile-time constants. A smaller group is
 * declared blank and filled in by the static initializer at the end of the class, which runs once
 * when the class is first initialized. No code computes anything; the only logic is the assignment
 * order of that initializer. Across the table, values rise strictly in declaration order, so no
 * two fields share a value, and the gaps between them belong to no field here.
 */
package unnamed;

/**
 * The class is final and its constructor private, so it is used only through its static fields.
 * For a field initialized in its declaration, the compiler copies the value into each class that
 * reads it. Editing such a value here therefore takes effect in those classes only after they are
 * recompiled too; the fields assigned in the static block are read at run time instead.
 */
public final class DrawableIds3 {
  /**
   * The table's lowest value. Every value is a positive int below 0x7fffffff, so comparing two
   * fields as signed ints gives the same order as their hex text; for example this field
   * (0x7f080007) is less than abc_action_bar_item_background_material (0x7f080008).
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  public static final int abc_btn_borderless_material = 0x7f080009;
  public static final int abc_btn_check_material = 0x7f08000a;
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  public static final int abc_btn_colored_material = 0x7f08000e;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  public static final int abc_btn_radio_material = 0x7f080010;
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  public static final int abc_cab_background_top_material = 0x7f080017;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  public static final int abc_control_background_material = 0x7f080019;
  public static final int abc_dialog_material_background = 0x7f08001a;
  public static final int abc_edit_text_material = 0x7f08001b;
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  public static final int abc_ic_clear_material = 0x7f08001e;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  public static final int abc_ic_search_api_material = 0x7f080027;
  public static final int abc_ic_star_black_16dp = 0x7f080028;
  public static final int abc_ic_star_black_36dp = 0x7f080029;
  public static final int abc_ic_star_black_48dp = 0x7f08002a;
  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
  public static final int abc_ic_voice_search_api_material = 0x7f08002e;
  public static final int abc_item_background_holo_dark = 0x7f08002f;
  public static final int abc_item_background_holo_light = 0x7f080030;
  public static final int abc_list_divider_material = 0x7f080031;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
  public static final int abc_list_focused_holo = 0x7f080033;
  public static final int abc_list_longpressed_holo = 0x7f080034;
  public static final int abc_list_pressed_holo_dark = 0x7f080035;
  public static final int abc_list_pressed_holo_light = 0x7f080036;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
  public static final int abc_list_selector_holo_dark = 0x7f08003b;
  public static final int abc_list_selector_holo_light = 0x7f08003c;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
  public static final int abc_ratingbar_indicator_material = 0x7f08003f;
  public static final int abc_ratingbar_material = 0x7f080040;
  public static final int abc_ratingbar_small_material = 0x7f080041;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
  public static final int abc_seekbar_thumb_material = 0x7f080047;
  public static final int abc_seekbar_tick_mark_material = 0x7f080048;
  public static final int abc_seekbar_track_material = 0x7f080049;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
  public static final int abc_spinner_textfield_background_material = 0x7f08004b;
  public static final int abc_switch_thumb_material = 0x7f08004c;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
  public static final int abc_tab_indicator_material = 0x7f08004e;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
  public static final int abc_text_cursor_material = 0x7f080050;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
  public static final int abc_textfield_search_material = 0x7f08005b;
  /**
   * Closes a run of 86 fields, starting at abc_ab_share_pack_mtrl_alpha, that takes every value
   * from 0x7f080007 to 0x7f08005c with none skipped: 0x5c minus 0x07 is 0x55, or 85, plus one for
   * the first value.
   */
  public static final int abc_vector_test = 0x7f08005c;
  public static final int actionbar_back = 0x7f08005d;
  public static final int actionbar_back_origin = 0x7f08005e;
  public static final int actionbar_close = 0x7f08005f;
  public static final int animated_vector_list_loading = 0x7f080060;
  public static final int appcommon_actionbar_back = 0x7f080061;
  /**
   * The sequence skips here: appcommon_actionbar_back is 0x7f080061 and this field is 0x7f080064,
   * so 0x7f080062 and 0x7f080063 belong to no field in this class. Adding an offset to a
   * neighbor's id could land on such an unassigned value, which reading each id from its own field
   * avoids.
   */
  public static final int avatar_living_background = 0x7f080064;
  public static final int avatar_living_carousel_tag = 0x7f080065;
  public static final int avatar_living_tag = 0x7f080066;
  public static final int avd_hide_password = 0x7f080067;
  public static final int avd_show_password = 0x7f080068;
  public static final int back_icon = 0x7f080069;
  public static final int backgroud_recharge_sign = 0x7f08006a;
  /**
   * A wider gap: backgroud_recharge_sign is 0x7f08006a, so the five values 0x7f08006b to
   * 0x7f08006f are skipped before this field's 0x7f080070. One more value, 0x7f080072, is skipped
   * between background_bottom_dialog and background_center_dialog.
   */
  public static final int background_bottom_btn = 0x7f080070;
  public static final int background_bottom_dialog = 0x7f080071;
  public static final int background_center_dialog = 0x7f080073;
  public static final int background_image_disable = 0x7f080088;
  public static final int background_image_normal = 0x7f080089;
  public static final int background_image_picker = 0x7f08008a;
  public static final int background_image_picker_camera = 0x7f08008b;
  public static final int background_image_picker_top = 0x7f08008c;
  public static final int background_image_picker_top_normal = 0x7f08008d;
  public static final int background_image_picker_top_selected = 0x7f08008e;
  public static final int background_image_pressed = 0x7f08008f;
  /**
   * Declared without a value and assigned 0x7f080090 in the static block, which places it between
   * background_image_pressed (0x7f08008f) and background_loading_dialog (0x7f080099) in the
   * ascending order. Because it is not a constant expression, it cannot serve as a switch case
   * label or an annotation element value, and reading it from another class triggers
   * initialization of this class.
   */
  public static final int background_img_gradient;
  public static final int background_loading_dialog = 0x7f080099;
  public static final int background_login_bind_bubble = 0x7f08009a;
  public static final int background_multi_item_dialog = 0x7f0800a1;
  public static final int background_profile_init_famale_radio = 0x7f0800aa;
  public static final int background_profile_init_male_radio = 0x7f0800ab;
  public static final int background_profile_init_radio_famale_selector = 0x7f0800ac;
  public static final int background_profile_init_radio_famale_unselector = 0x7f0800ad;
  public static final int background_profile_init_radio_male_selector = 0x7f0800ae;
  public static final int background_profile_init_radio_male_unselector = 0x7f0800af;
  public static final int background_profile_init_textfield = 0x7f0800b0;
  public static final int background_red_dot = 0x7f0800b8;
  public static final int background_red_dot_18 = 0x7f0800b9;
  public static final int background_toast_view = 0x7f0800c2;
  public static final int bg_activity_banner_indicator = 0x7f0800cc;
  /**
   * Values follow the character order of the names, not the numbers in them. bg_level_10_14
   * (0x7f0800ec) comes before bg_level_5_9 (0x7f0800f2) because the character 1 sorts before 5.
   * The group therefore runs 0_4, 10_14, 15_19, 20_24, 25_29, 30_39, 40_more, 5_9 across the eight
   * consecutive values 0x7f0800eb to 0x7f0800f2.
   */
  public static final int bg_level_0_4 = 0x7f0800eb;
  public static final int bg_level_10_14 = 0x7f0800ec;
  public static final int bg_level_15_19 = 0x7f0800ed;
  public static final int bg_level_20_24 = 0x7f0800ee;
  public static final int bg_level_25_29 = 0x7f0800ef;
  public static final int bg_level_30_39 = 0x7f0800f0;
  public static final int bg_level_40_more = 0x7f0800f1;
  public static final int bg_level_5_9 = 0x7f0800f2;
  public static final int bg_msg_detail_gift_wall = 0x7f0800f7;
  public static final int bg_text_index_bar = 0x7f08010d;
  public static final int bg_text_index_bar_dark = 0x7f08010e;
  public static final int bg_text_index_bar_normal = 0x7f08010f;
  public static final int bg_text_index_bar_pressed = 0x7f080110;
  public static final int bg_text_index_bar_pressed_dark = 0x7f080111;
  public static final int bg_text_popup_window = 0x7f080112;
  public static final int bg_text_popup_window_dark = 0x7f080113;
  public static final int biz_user_bg_invite_bind_phone_success = 0x7f080162;
  public static final int biz_user_icon_avatar_blur_tips = 0x7f080165;
  public static final int btn_checkbox_checked_mtrl = 0x7f080172;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080173;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080174;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080175;
  public static final int btn_radio_off_mtrl = 0x7f080176;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080177;
  public static final int btn_radio_on_mtrl = 0x7f080178;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080179;
  public static final int coin_slice = 0x7f080183;
  public static final int com_facebook_auth_dialog_background = 0x7f080185;
  public static final int com_facebook_auth_dialog_cancel_background = 0x7f080186;
  public static final int com_facebook_auth_dialog_header_background = 0x7f080187;
  public static final int com_facebook_button_background = 0x7f080188;
  public static final int com_facebook_button_icon = 0x7f080189;
  public static final int com_facebook_button_like_background = 0x7f08018a;
  public static final int com_facebook_button_like_icon_selected = 0x7f08018b;
  public static final int com_facebook_button_send_background = 0x7f08018c;
  public static final int com_facebook_button_send_icon_blue = 0x7f08018d;
  public static final int com_facebook_button_send_icon_white = 0x7f08018e;
  public static final int com_facebook_close = 0x7f08018f;
  public static final int com_facebook_favicon_blue = 0x7f080190;
  public static final int com_facebook_profile_picture_blank_portrait = 0x7f080191;
  public static final int com_facebook_profile_picture_blank_square = 0x7f080192;
  public static final int com_facebook_send_button_icon = 0x7f080193;
  public static final int com_facebook_tooltip_black_background = 0x7f080194;
  public static final int com_facebook_tooltip_black_bottomnub = 0x7f080195;
  public static final int com_facebook_tooltip_black_topnub = 0x7f080196;
  public static final int com_facebook_tooltip_black_xout = 0x7f080197;
  public static final int com_facebook_tooltip_blue_background = 0x7f080198;
  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f080199;
  public static final int com_facebook_tooltip_blue_topnub = 0x7f08019a;
  public static final int com_facebook_tooltip_blue_xout = 0x7f08019b;
  public static final int common_copy = 0x7f08019c;
  public static final int common_cursor = 0x7f08019d;
  public static final int common_female_12 = 0x7f08019e;
  public static final int common_female_16 = 0x7f08019f;
  public static final int common_full_open_on_phone = 0x7f0801a0;
  public static final int common_google_signin_btn_icon_dark = 0x7f0801a1;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0801a2;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0801a3;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0801a4;
  public static final int common_google_signin_btn_icon_disabled = 0x7f0801a5;
  public static final int common_google_signin_btn_icon_light = 0x7f0801a6;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f0801a7;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f0801a8;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0801a9;
  public static final int common_google_signin_btn_text_dark = 0x7f0801aa;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0801ab;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f0801ac;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0801ad;
  public static final int common_google_signin_btn_text_disabled = 0x7f0801ae;
  public static final int common_google_signin_btn_text_light = 0x7f0801af;
  public static final int common_google_signin_btn_text_light_focused = 0x7f0801b0;
  public static final int common_google_signin_btn_text_light_normal = 0x7f0801b1;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0801b2;
  public static final int common_male_12 = 0x7f0801b3;
  public static final int common_male_16 = 0x7f0801b4;
  public static final int common_realman_verify_16 = 0x7f0801b5;
  public static final int common_similar_realman_verify_16 = 0x7f0801b6;
  public static final int customloading = 0x7f0801ba;
  /**
   * Blank final, assigned 0x7f0801bb in the static block. That is the one value between
   * customloading (0x7f0801ba) and design_fab_background (0x7f0801bc), so the three form an
   * unbroken run.
   */
  public static final int customloadingfinish;
  public static final int design_fab_background = 0x7f0801bc;
  public static final int design_ic_visibility = 0x7f0801bd;
  public static final int design_ic_visibility_off = 0x7f0801be;
  public static final int design_password_eye = 0x7f0801bf;
  public static final int design_snackbar_background = 0x7f0801c0;
  public static final int dialog_circle_progress_bg = 0x7f0801c1;
  public static final int divider_line = 0x7f0801c3;
  public static final int dot_indicator_4 = 0x7f0801c4;
  public static final int download = 0x7f0801c7;
  public static final int fingerprint_dialog_error = 0x7f0801fa;
  public static final int fingerprint_dialog_fp_icon = 0x7f0801fb;
  /**
   * gift_number_0 to gift_number_9 take the ten consecutive values 0x7f0801fe to 0x7f080207, and
   * gift_number_multi follows at 0x7f080208. In this table gift_number_0 plus 7 equals
   * gift_number_7 (0x7f080205), but a lookup by offset depends on that spacing, which nothing in
   * the class enforces.
   */
  public static final int gift_number_0 = 0x7f0801fe;
  public static final int gift_number_1 = 0x7f0801ff;
  public static final int gift_number_2 = 0x7f080200;
  public static final int gift_number_3 = 0x7f080201;
  public static final int gift_number_4 = 0x7f080202;
  public static final int gift_number_5 = 0x7f080203;
  public static final int gift_number_6 = 0x7f080204;
  public static final int gift_number_7 = 0x7f080205;
  public static final int gift_number_8 = 0x7f080206;
  public static final int gift_number_9 = 0x7f080207;
  public static final int gift_number_multi = 0x7f080208;
  public static final int googleg_disabled_color_18 = 0x7f08020d;
  public static final int googleg_standard_color_18 = 0x7f08020e;
  public static final int hybrid_icon_refresh_40 = 0x7f080213;
  public static final int hybrid_progress_webview = 0x7f080214;
  public static final int ic_audio_left_anim = 0x7f080218;
  public static final int ic_audio_right_anim = 0x7f08021c;
  public static final int ic_clock_black_24dp = 0x7f080226;
  public static final int ic_common_back = 0x7f080227;
  public static final int ic_common_chat_up = 0x7f080228;
  public static final int ic_common_verify = 0x7f080229;
  public static final int ic_common_warning = 0x7f08022a;
  public static final int ic_dialog_close = 0x7f08022b;
  public static final int ic_error_toast = 0x7f080235;
  public static final int ic_family_tag = 0x7f080238;
  /**
   * The numbered tags come in pairs one apart, with a step of three between pairs.
   * ic_family_tag_1_12 is 0x7f08023a and ic_family_tag_1_16 is 0x7f08023b, while
   * ic_family_tag_2_12 is 0x7f08023d, so values such as 0x7f08023c and 0x7f08023f have no field
   * here. ic_family_tag itself is 0x7f080238, two below the first pair.
   */
  public static final int ic_family_tag_1_12 = 0x7f08023a;
  public static final int ic_family_tag_1_16 = 0x7f08023b;
  public static final int ic_family_tag_2_12 = 0x7f08023d;
  public static final int ic_family_tag_2_16 = 0x7f08023e;
  public static final int ic_family_tag_3_12 = 0x7f080240;
  public static final int ic_family_tag_3_16 = 0x7f080241;
  public static final int ic_family_tag_4_12 = 0x7f080243;
  public static final int ic_family_tag_4_16 = 0x7f080244;
  public static final int ic_family_tag_5_12 = 0x7f080246;
  public static final int ic_family_tag_5_16 = 0x7f080247;
  public static final int ic_family_tag_6_12 = 0x7f080249;
  public static final int ic_family_tag_6_16 = 0x7f08024a;
  public static final int ic_family_tag_7_12 = 0x7f08024c;
  public static final int ic_family_tag_7_16 = 0x7f08024d;
  public static final int ic_family_tag_8_12 = 0x7f08024f;
  public static final int ic_family_tag_8_16 = 0x7f080250;
  public static final int ic_family_tag_9_12 = 0x7f080252;
  public static final int ic_family_tag_9_16 = 0x7f080253;
  public static final int ic_google_pay = 0x7f08025e;
  public static final int ic_keyboard_black_24dp = 0x7f080268;
  /**
   * Same name ordering as the bg_level group: ic_level_0_4 (0x7f08026b) through ic_level_5_9
   * (0x7f080272) cover eight consecutive values, with the 5_9 entry last.
   */
  public static final int ic_level_0_4 = 0x7f08026b;
  public static final int ic_level_10_14 = 0x7f08026c;
  public static final int ic_level_15_19 = 0x7f08026d;
  public static final int ic_level_20_24 = 0x7f08026e;
  public static final int ic_level_25_29 = 0x7f08026f;
  public static final int ic_level_30_39 = 0x7f080270;
  public static final int ic_level_40_more = 0x7f080271;
  public static final int ic_level_5_9 = 0x7f080272;
  public static final int ic_list_empty = 0x7f080273;
  public static final int ic_mask_floating = 0x7f08027c;
  public static final int ic_msg_detail_gift_enterance = 0x7f080282;
  public static final int ic_mtrl_checked_circle = 0x7f08028e;
  public static final int ic_mtrl_chip_checked_black = 0x7f08028f;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080290;
  public static final int ic_mtrl_chip_close_circle = 0x7f080291;
  public static final int ic_tvwall_text = 0x7f0802c3;
  public static final int ic_user = 0x7f0802c4;
  public static final int ic_user_living = 0x7f0802c5;
  public static final int icn_load_pic = 0x7f0802c6;
  public static final int icn_load_pic_fail = 0x7f0802c7;
  /**
   * This field and the next are blank finals assigned 0x7f0802c9 and 0x7f0802ca in the static
   * block. They are directly followed by icon_account_bind_phone at 0x7f0802cb, which is
   * initialized inline. The three values are consecutive even though only the third is a
   * compile-time constant.
   */
  public static final int icon_account_bind_fb;
  public static final int icon_account_bind_google;
  public static final int icon_account_bind_phone = 0x7f0802cb;
  public static final int icon_account_unbind_fb = 0x7f0802cc;
  public static final int icon_account_unbind_google = 0x7f0802cd;
  public static final int icon_account_unbind_phone = 0x7f0802ce;
  /**
   * Assigned 0x7f0802d0 in the static block; icon_account_unbind_phone above is 0x7f0802ce and
   * icon_arrow_down_18 below is 0x7f0802d3, so 0x7f0802cf, 0x7f0802d1 and 0x7f0802d2 have no
   * field.
   */
  public static final int icon_add_account;
  public static final int icon_arrow_down_18 = 0x7f0802d3;
  public static final int icon_arrow_right = 0x7f0802d4;
  /**
   * This and the next field are assigned 0x7f0802d6 and 0x7f0802d7 in the static block, just above
   * icon_arrow_right, which is declared before them at 0x7f0802d4.
   */
  public static final int icon_arrow_right_gray_20;
  public static final int icon_arrow_right_theme_20;
  public static final int icon_back_dark_24 = 0x7f0802de;
  public static final int icon_back_light_24 = 0x7f0802e0;
  public static final int icon_blue_arrow_right = 0x7f0802e5;
  public static final int icon_camera_34 = 0x7f0802e8;
  /**
   * Assigned 0x7f0802ec in the static block, between icon_camera_34 (0x7f0802e8) and
   * icon_female_16 (0x7f0802fd).
   */
  public static final int icon_close_24;
  public static final int icon_female_16 = 0x7f0802fd;
  public static final int icon_gift_bind_account = 0x7f080307;
  public static final int icon_google = 0x7f08030c;
  /**
   * Assigned 0x7f08030d in the static block, one above the field declared just before it
   * (0x7f08030c) and two below icon_heart_32 (0x7f08030f).
   */
  public static final int icon_google_login;
  public static final int icon_heart_32 = 0x7f08030f;
  public static final int icon_invite_bind_phone_arrow = 0x7f08031a;
  public static final int icon_level_0_14 = 0x7f08031e;
  public static final int icon_level_14_25 = 0x7f08031f;
  /**
   * The six blank finals declared from here through the one before icon_male_16 get the
   * consecutive values 0x7f080323 to 0x7f080328 in the static block. They are assigned in the same
   * order as they are declared.
   */
  public static final int icon_login_facebook_small;
  public static final int icon_login_new_facebook;
  public static final int icon_login_new_google;
  public static final int icon_login_new_phone;
  public static final int icon_login_new_profile;
  public static final int icon_login_snapchat;
  public static final int icon_male_16 = 0x7f08033a;
  public static final int icon_message_send_32 = 0x7f080348;
  /**
   * Assigned 0x7f080352 and, for the next field, 0x7f080353 in the static block, both below
   * icon_more_dark_24 at 0x7f080355.
   */
  public static final int icon_mission_finished_20;
  public static final int icon_mission_unfinished_20;
  public static final int icon_more_dark_24 = 0x7f080355;
  public static final int icon_notification = 0x7f080365;
  /**
   * This field (0x7f080367) and icon_phone_login (0x7f080382) are assigned in the static block.
   * The 26 values from 0x7f080368 to 0x7f080381 have no field here: 0x381 minus 0x368 is 0x19, or
   * 25, plus one.
   */
  public static final int icon_other_login_method_close;
  public static final int icon_phone_login;
  /**
   * The four profile-init icons are blank finals set to 0x7f080396 through 0x7f080399 in the
   * static block. The famale entries come first, following name order, with check before uncheck
   * in each pair.
   */
  public static final int icon_profile_init_famale_check;
  public static final int icon_profile_init_famale_uncheck;
  public static final int icon_profile_init_male_check;
  public static final int icon_profile_init_male_uncheck;
  /**
   * Assigned 0x7f08039d in the static block, below icon_selected_button at 0x7f0803c0.
   */
  public static final int icon_quick_login_small;
  public static final int icon_selected_button = 0x7f0803c0;
  public static final int icon_share_facebook = 0x7f0803c6;
  public static final int icon_share_heatup = 0x7f0803c7;
  public static final int icon_share_instagram = 0x7f0803c8;
  public static final int icon_share_messenger = 0x7f0803c9;
  public static final int icon_share_twitter = 0x7f0803ca;
  public static final int icon_share_whatsapp = 0x7f0803cb;
  public static final int icon_similar_verification_16 = 0x7f0803d4;
  public static final int icon_similar_vip = 0x7f0803d5;
  /**
   * Assigned 0x7f0803d8 in the static block, one below the next field's inline value 0x7f0803d9.
   */
  public static final int icon_snapchat_login;
  public static final int icon_snapchat_unbind = 0x7f0803d9;
  public static final int icon_tochat = 0x7f0803e7;
  public static final int icon_verify_14 = 0x7f080407;
  public static final int icon_video_grey = 0x7f080410;
  public static final int icon_video_light = 0x7f080411;
  public static final int icon_vip_middle = 0x7f08041b;
  public static final int icon_vip_small = 0x7f08041f;
  public static final int icon_voice_grey = 0x7f080422;
  public static final int icon_voice_light = 0x7f080423;
  public static final int icon_warning_64 = 0x7f080428;
  public static final int image_common_loading = 0x7f08042d;
  public static final int image_female = 0x7f08042e;
  public static final int image_male = 0x7f080431;
  public static final int img_arrow_right = 0x7f08043d;
  /**
   * This and the next field are assigned 0x7f08043e and 0x7f08043f in the static block, continuing
   * from img_arrow_right at 0x7f08043d. img_chat_up then resumes at 0x7f080441, so 0x7f080440 has
   * no field here.
   */
  public static final int img_bind_award_back;
  public static final int img_bind_award_front;
  public static final int img_chat_up = 0x7f080441;
  public static final int img_chatup_tochat = 0x7f080442;
  /**
   * Assigned 0x7f080443 in the static block, filling the single slot between img_chatup_tochat
   * (0x7f080442) and img_delete (0x7f080444).
   */
  public static final int img_close;
  public static final int img_delete = 0x7f080444;
  public static final int img_fb = 0x7f080446;
  public static final int img_finger_down = 0x7f080447;
  public static final int img_icon_camera = 0x7f080448;
  public static final int img_login_bg = 0x7f08044a;
  public static final int img_login_query = 0x7f08044b;
  public static final int img_phone = 0x7f08044d;
  /**
   * Assigned 0x7f08044e in the static block, between img_phone (0x7f08044d) and
   * img_profile_language_selected (0x7f08044f).
   */
  public static final int img_phone_down;
  public static final int img_profile_language_selected = 0x7f08044f;
  public static final int jian = 0x7f080457;
  public static final int list_error_180 = 0x7f08045b;
  public static final int list_icn_refresh = 0x7f08045c;
  public static final int list_loading = 0x7f08045d;
  public static final int list_rank_bg = 0x7f08045e;
  public static final int list_rank_bg_arr = 0x7f08045f;
  public static final int list_retry_180 = 0x7f080460;
  public static final int live_player_seekbar_thumb = 0x7f080461;
  /**
   * loading1 to loading4 take the consecutive values 0x7f080462 to 0x7f080465, right after
   * live_player_seekbar_thumb at 0x7f080461.
   */
  public static final int loading1 = 0x7f080462;
  public static final int loading2 = 0x7f080463;
  public static final int loading3 = 0x7f080464;
  public static final int loading4 = 0x7f080465;
  public static final int logo_85 = 0x7f080469;
  public static final int logo_about_similar = 0x7f08046a;
  public static final int marco_polo_location = 0x7f080474;
  public static final int material_cursor_drawable = 0x7f080477;
  public static final int material_ic_calendar_black_24dp = 0x7f080478;
  public static final int material_ic_clear_black_24dp = 0x7f080479;
  public static final int material_ic_edit_black_24dp = 0x7f08047a;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08047b;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08047c;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08047d;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08047e;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08047f;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080480;
  public static final int md_btn_selected = 0x7f080481;
  public static final int md_btn_selected_dark = 0x7f080482;
  public static final int md_btn_selector = 0x7f080483;
  public static final int md_btn_selector_dark = 0x7f080484;
  public static final int md_btn_selector_ripple = 0x7f080485;
  public static final int md_btn_selector_ripple_dark = 0x7f080486;
  public static final int md_btn_shape = 0x7f080487;
  public static final int md_item_selected = 0x7f080488;
  public static final int md_item_selected_dark = 0x7f080489;
  public static final int md_login_input_bg = 0x7f08048a;
  public static final int md_login_ipt = 0x7f08048b;
  public static final int md_login_ipt_focus = 0x7f08048c;
  public static final int md_selector = 0x7f08048d;
  public static final int md_selector_dark = 0x7f08048e;
  public static final int md_transparent = 0x7f08048f;
  public static final int moyi_actionbar_back = 0x7f080497;
  public static final int mtrl_dialog_background = 0x7f0804a0;
  public static final int mtrl_dropdown_arrow = 0x7f0804a1;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0804a2;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0804a3;
  public static final int mtrl_ic_cancel = 0x7f0804a4;
  public static final int mtrl_ic_error = 0x7f0804a5;
  public static final int mtrl_navigation_bar_item_background = 0x7f0804a6;
  public static final int mtrl_popupmenu_background = 0x7f0804a7;
  public static final int mtrl_popupmenu_background_overlay = 0x7f0804a8;
  public static final int mtrl_tabs_default_indicator = 0x7f0804a9;
  public static final int mv_video_play_count_icn = 0x7f0804aa;
  public static final int my_list_empty = 0x7f0804ad;
  public static final int nact_icn_choose = 0x7f0804ae;
  public static final int nact_icn_choose_prs = 0x7f0804af;
  public static final int nact_icn_choosed = 0x7f0804b0;
  public static final int nact_icn_choosed_prs = 0x7f0804b1;
  public static final int nact_slide_mask = 0x7f0804b2;
  public static final int navigation_empty_icon = 0x7f0804b3;
  public static final int notification_action_background = 0x7f0804b5;
  public static final int notification_bg = 0x7f0804b6;
  public static final int notification_bg_low = 0x7f0804b7;
  public static final int notification_bg_low_normal = 0x7f0804b8;
  public static final int notification_bg_low_pressed = 0x7f0804b9;
  public static final int notification_bg_normal = 0x7f0804ba;
  public static final int notification_bg_normal_pressed = 0x7f0804bb;
  public static final int notification_icon_background = 0x7f0804bc;
  public static final int notification_template_icon_bg = 0x7f0804bd;
  public static final int notification_template_icon_low_bg = 0x7f0804be;
  public static final int notification_tile_bg = 0x7f0804bf;
  public static final int notify_panel_notification_icon_bg = 0x7f0804c0;
  public static final int photo_ripple_drawable = 0x7f0804c4;
  public static final int picker_img_tiitle_icon_select = 0x7f0804c5;
  public static final int picker_img_tiitle_icon_unselect = 0x7f0804c6;
  /**
   * placeholder_avatar_20 is 0x7f0804e8 and placeholder_avatar_90 is 0x7f0804eb, four consecutive
   * values. placeholder_home_round_avatar then skips two values to 0x7f0804ee.
   */
  public static final int placeholder_avatar_20 = 0x7f0804e8;
  public static final int placeholder_avatar_40 = 0x7f0804e9;
  public static final int placeholder_avatar_60 = 0x7f0804ea;
  public static final int placeholder_avatar_90 = 0x7f0804eb;
  public static final int placeholder_home_round_avatar = 0x7f0804ee;
  public static final int placeholder_nact_pic = 0x7f0804ef;
  public static final int play_toast_background = 0x7f0804f0;
  public static final int play_toast_background_black = 0x7f0804f1;
  public static final int play_toast_background_red = 0x7f0804f2;
  public static final int progress_mission_tip = 0x7f08050c;
  public static final int progress_webview = 0x7f08050f;
  public static final int rcd_common_icn_slider_bubble = 0x7f080511;
  public static final int scan_light = 0x7f080517;
  public static final int selector_pickerview_btn = 0x7f08051a;
  public static final int simple_close_55 = 0x7f08051d;
  public static final int snap_connect_login_button_background = 0x7f08052e;
  public static final int snap_connect_login_button_ghost = 0x7f08052f;
  public static final int stat_notify_live = 0x7f080533;
  public static final int stat_notify_music = 0x7f080534;
  public static final int stat_notify_red_live = 0x7f080535;
  public static final int stat_notify_red_music = 0x7f080536;
  public static final int test_custom_background = 0x7f08053e;
  public static final int toast_frame = 0x7f080540;
  /**
   * This camelCase name still follows the character order: it sits after toast_frame (0x7f080540)
   * and before tooltip_frame_dark (0x7f080544), since after the shared prefix tool the character b
   * sorts before t.
   */
  public static final int toolbarItemBackground = 0x7f080542;
  public static final int tooltip_frame_dark = 0x7f080544;
  public static final int tooltip_frame_light = 0x7f080545;
  public static final int top_corner_background_purple = 0x7f080546;
  public static final int tw__ic_logo_default = 0x7f080548;
  public static final int tw__login_btn = 0x7f080549;
  public static final int tw__login_btn_default = 0x7f08054a;
  public static final int tw__login_btn_disabled = 0x7f08054b;
  public static final int tw__login_btn_pressed = 0x7f08054c;
  public static final int user_login_query_background = 0x7f08054d;
  public static final int user_set_dialog_icn_selection = 0x7f08054e;
  public static final int vd_act_choose_camera = 0x7f080555;
  public static final int vd_act_choose_checkbox_bg = 0x7f080556;
  public static final int vd_act_choose_checkbox_bg_slt = 0x7f080557;
  public static final int vd_act_choose_checkbox_border = 0x7f080558;
  public static final int vd_actionbar_title_icn_arr = 0x7f080559;
  public static final int vd_lay_icn_check = 0x7f08055a;
  public static final int vector_list_loading = 0x7f08055b;
  public static final int video_browser_delete = 0x7f08055e;
  public static final int yd_captcha_anim_loading = 0x7f080564;
  public static final int yd_ic_close = 0x7f080565;
  public static final int yd_ic_error = 0x7f080566;
  /**
   * The table's highest value; no field, inline or in the static block, exceeds it. A range check
   * on these ids can use 0x7f080007 and 0x7f080567 as bounds, though a value inside that range may
   * belong to no field.
   */
  public static final int yd_rectangle = 0x7f080567;

  // These ids are assigned at class initialization, so they are not inlined as compile-time constants.
  static {
    // The initializer runs once, top to bottom, when the class is initialized, and assigns each of
    // the 29 blank finals exactly once. The compiler rejects the class if any of them is left
    // unassigned or assigned twice. Assignments appear in the same order as the fields are
    // declared and as their values rise, from 0x7f080090 here to 0x7f08044e at the end.
    background_img_gradient = 0x7f080090;
    customloadingfinish = 0x7f0801bb;
    icon_account_bind_fb = 0x7f0802c9;
    icon_account_bind_google = 0x7f0802ca;
    icon_add_account = 0x7f0802d0;
    icon_arrow_right_gray_20 = 0x7f0802d6;
    icon_arrow_right_theme_20 = 0x7f0802d7;
    icon_close_24 = 0x7f0802ec;
    icon_google_login = 0x7f08030d;
    icon_login_facebook_small = 0x7f080323;
    icon_login_new_facebook = 0x7f080324;
    icon_login_new_google = 0x7f080325;
    icon_login_new_phone = 0x7f080326;
    icon_login_new_profile = 0x7f080327;
    icon_login_snapchat = 0x7f080328;
    icon_mission_finished_20 = 0x7f080352;
    icon_mission_unfinished_20 = 0x7f080353;
    icon_other_login_method_close = 0x7f080367;
    icon_phone_login = 0x7f080382;
    icon_profile_init_famale_check = 0x7f080396;
    icon_profile_init_famale_uncheck = 0x7f080397;
    icon_profile_init_male_check = 0x7f080398;
    icon_profile_init_male_uncheck = 0x7f080399;
    icon_quick_login_small = 0x7f08039d;
    icon_snapchat_login = 0x7f0803d8;
    img_bind_award_back = 0x7f08043e;
    img_bind_award_front = 0x7f08043f;
    img_close = 0x7f080443;
    // The last assignment. If a field moves from this block to an inline initializer, its line
    // here has to go too, or the class no longer compiles, since a final field cannot be assigned
    // twice.
    img_phone_down = 0x7f08044e;
  }

  /**
   * Private and empty, so no instance can be created from outside the class; every field is static
   * and is read through the class name.
   */
  private DrawableIds3() {
  }
}
