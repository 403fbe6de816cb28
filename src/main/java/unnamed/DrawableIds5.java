/*
 * Holds named int constants for drawable entries. Each name maps to one fixed value, and callers
 * refer to the name instead of the raw number. The class is only a namespace: it has no instances,
 * state or methods. All fields but one are plain literal constants, and ic_dialog_close is set in
 * the static block at the end.
 */
package unnamed;

public final class DrawableIds5 {

	/**
	 * The private constructor stops any instance from being made, so the fields are reached only
	 * as static members.
	 */
	private DrawableIds5() {
	}

	/**
	 * A static final field set from a literal is a compile-time constant, so the compiler copies
	 * its value into every class that reads it. If a value here changes, those classes must be
	 * recompiled too, or they keep the old number. Such fields can also serve as switch case
	 * labels.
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
	 * The values from the first field down to this one rise by one per entry, in the same order as
	 * the names.
	 */
	public static final int abc_vector_test = 0x7f08005c;
	/**
	 * After abc_vector_test the values jump instead of continuing by one, and they jump again
	 * before md_btn_selected, notification_action_background and tooltip_frame_dark. The ids are
	 * therefore not contiguous, and no id should be computed from another by adding an offset.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f080172;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080173;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f080174;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080175;
	public static final int btn_radio_off_mtrl = 0x7f080176;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080177;
	public static final int btn_radio_on_mtrl = 0x7f080178;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080179;
	/**
	 * This field is a blank final with no initializer on its line, so it is not a compile-time
	 * constant. Other classes read its value at run time instead of having it copied in, and it
	 * cannot be used as a switch case label.
	 */
	public static final int ic_dialog_close;
	/**
	 * Across the whole class the values keep rising in the alphabetical order of the names, and no
	 * two fields share a value.
	 */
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
	public static final int tooltip_frame_dark = 0x7f080544;
	public static final int tooltip_frame_light = 0x7f080545;

	static {
		// The static block runs once when the class is initialised, before any outside read of the
		// field, so readers always see this value and never the default zero.
		ic_dialog_close = 0x7f08022b;
	}
}
