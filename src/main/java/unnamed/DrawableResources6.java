package unnamed;

/**
 * Holder for drawable resource ids; only its static int fields are used. The values are not evenly
 * spaced, so an id must never be worked out by adding an offset to a neighbour.
 */
public final class DrawableResources6 {

    /**
     * The private constructor means the class is never instantiated.
     */
    private DrawableResources6() {
    }

    /**
     * These fields are compile-time constants, so callers in other classes get the number copied
     * in. Changing a value here only reaches those callers after they are recompiled.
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

    /**
     * The dark and light variants sit one apart, for example 2131230767 and 2131230768. Code
     * should still refer to each by name, not by that spacing.
     */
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

    /**
     * Resource ID for drawable: abc_vector_test
     */
    public static final int abc_vector_test = 2131230812;

    /**
     * Resource ID for drawable: animated_vector_list_loading
     */
    public static final int animated_vector_list_loading = 2131230816;

    /**
     * Resource ID for drawable: avd_hide_password
     */
    public static final int avd_hide_password = 2131230823;

    /**
     * Resource ID for drawable: avd_show_password
     */
    public static final int avd_show_password = 2131230824;

    /**
     * Resource ID for drawable: btn_checkbox_checked_mtrl
     */
    public static final int btn_checkbox_checked_mtrl = 2131231090;

    /**
     * Resource ID for drawable: btn_checkbox_checked_to_unchecked_mtrl_animation
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231091;

    /**
     * Resource ID for drawable: btn_checkbox_unchecked_mtrl
     */
    public static final int btn_checkbox_unchecked_mtrl = 2131231092;

    /**
     * Resource ID for drawable: btn_checkbox_unchecked_to_checked_mtrl_animation
     */
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231093;

    /**
     * Resource ID for drawable: btn_radio_off_mtrl
     */
    public static final int btn_radio_off_mtrl = 2131231094;

    /**
     * Resource ID for drawable: btn_radio_off_to_on_mtrl_animation
     */
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231095;

    /**
     * Resource ID for drawable: btn_radio_on_mtrl
     */
    public static final int btn_radio_on_mtrl = 2131231096;

    /**
     * Resource ID for drawable: btn_radio_on_to_off_mtrl_animation
     */
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231097;

    /**
     * Resource ID for drawable: design_fab_background
     */
    public static final int design_fab_background = 2131231164;

    /**
     * Resource ID for drawable: design_ic_visibility
     */
    public static final int design_ic_visibility = 2131231165;

    /**
     * Resource ID for drawable: design_ic_visibility_off
     */
    public static final int design_ic_visibility_off = 2131231166;

    /**
     * Resource ID for drawable: design_password_eye
     */
    public static final int design_password_eye = 2131231167;

    /**
     * Resource ID for drawable: design_snackbar_background
     */
    public static final int design_snackbar_background = 2131231168;

    /**
     * Resource ID for drawable: ic_mtrl_checked_circle
     */
    public static final int ic_mtrl_checked_circle = 2131231374;

    /**
     * Resource ID for drawable: ic_mtrl_chip_checked_black
     */
    public static final int ic_mtrl_chip_checked_black = 2131231375;

    /**
     * Resource ID for drawable: ic_mtrl_chip_checked_circle
     */
    public static final int ic_mtrl_chip_checked_circle = 2131231376;

    /**
     * Resource ID for drawable: ic_mtrl_chip_close_circle
     */
    public static final int ic_mtrl_chip_close_circle = 2131231377;

    /**
     * Resource ID for drawable: marco_polo_location
     */
    public static final int marco_polo_location = 2131231860;

    /**
     * Resource ID for drawable: material_ic_calendar_black_24dp
     */
    public static final int material_ic_calendar_black_24dp = 2131231864;

    /**
     * Resource ID for drawable: material_ic_clear_black_24dp
     */
    public static final int material_ic_clear_black_24dp = 2131231865;

    /**
     * Resource ID for drawable: material_ic_edit_black_24dp
     */
    public static final int material_ic_edit_black_24dp = 2131231866;

    /**
     * Resource ID for drawable: material_ic_keyboard_arrow_left_black_24dp
     */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231867;

    /**
     * Resource ID for drawable: material_ic_keyboard_arrow_right_black_24dp
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231870;

    /**
     * Resource ID for drawable: material_ic_menu_arrow_down_black_24dp
     */
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231871;

    /**
     * Resource ID for drawable: material_ic_menu_arrow_up_black_24dp
     */
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231872;

    /**
     * Resource ID for drawable: mtrl_dialog_background
     */
    public static final int mtrl_dialog_background = 2131231904;

    /**
     * Resource ID for drawable: mtrl_dropdown_arrow
     */
    public static final int mtrl_dropdown_arrow = 2131231905;

    /**
     * Resource ID for drawable: mtrl_ic_arrow_drop_down
     */
    public static final int mtrl_ic_arrow_drop_down = 2131231906;

    /**
     * Resource ID for drawable: mtrl_ic_arrow_drop_up
     */
    public static final int mtrl_ic_arrow_drop_up = 2131231907;

    /**
     * Resource ID for drawable: mtrl_ic_cancel
     */
    public static final int mtrl_ic_cancel = 2131231908;

    /**
     * Resource ID for drawable: mtrl_ic_error
     */
    public static final int mtrl_ic_error = 2131231909;

    /**
     * Resource ID for drawable: mtrl_popupmenu_background
     */
    public static final int mtrl_popupmenu_background = 2131231911;

    /**
     * Resource ID for drawable: mtrl_tabs_default_indicator
     */
    public static final int mtrl_tabs_default_indicator = 2131231913;

    /**
     * Resource ID for drawable: navigation_empty_icon
     */
    public static final int navigation_empty_icon = 2131231923;

    /**
     * Resource ID for drawable: notification_action_background
     */
    public static final int notification_action_background = 2131231925;

    /**
     * Resource ID for drawable: notification_bg
     */
    public static final int notification_bg = 2131231926;

    /**
     * Resource ID for drawable: notification_bg_low
     */
    public static final int notification_bg_low = 2131231927;

    /**
     * Resource ID for drawable: notification_bg_low_normal
     */
    public static final int notification_bg_low_normal = 2131231928;

    /**
     * Resource ID for drawable: notification_bg_low_pressed
     */
    public static final int notification_bg_low_pressed = 2131231929;

    /**
     * Resource ID for drawable: notification_bg_normal
     */
    public static final int notification_bg_normal = 2131231930;

    /**
     * Resource ID for drawable: notification_bg_normal_pressed
     */
    public static final int notification_bg_normal_pressed = 2131231931;

    /**
     * Resource ID for drawable: notification_icon_background
     */
    public static final int notification_icon_background = 2131231932;

    /**
     * Resource ID for drawable: notification_template_icon_bg
     */
    public static final int notification_template_icon_bg = 2131231933;

    /**
     * Resource ID for drawable: notification_template_icon_low_bg
     */
    public static final int notification_template_icon_low_bg = 2131231934;

    /**
     * Resource ID for drawable: notification_tile_bg
     */
    public static final int notification_tile_bg = 2131231935;

    /**
     * Resource ID for drawable: notify_panel_notification_icon_bg
     */
    public static final int notify_panel_notification_icon_bg = 2131231936;

    /**
     * Resource ID for drawable: play_toast_background
     */
    public static final int play_toast_background = 2131231984;

    /**
     * Resource ID for drawable: play_toast_background_black
     */
    public static final int play_toast_background_black = 2131231985;

    /**
     * Resource ID for drawable: play_toast_background_red
     */
    public static final int play_toast_background_red = 2131231986;

    /**
     * Resource ID for drawable: scan_light
     */
    public static final int scan_light;

    /**
     * Resource ID for drawable: stat_notify_live
     */
    public static final int stat_notify_live = 2131232051;

    /**
     * Resource ID for drawable: stat_notify_music
     */
    public static final int stat_notify_music = 2131232052;

    /**
     * Resource ID for drawable: stat_notify_red_live
     */
    public static final int stat_notify_red_live = 2131232053;

    /**
     * Resource ID for drawable: stat_notify_red_music
     */
    public static final int stat_notify_red_music = 2131232054;

    /**
     * Resource ID for drawable: test_custom_background
     */
    public static final int test_custom_background = 2131232062;

    /**
     * Resource ID for drawable: toast_frame
     */
    public static final int toast_frame = 2131232064;

    /**
     * Resource ID for drawable: tooltip_frame_dark
     */
    public static final int tooltip_frame_dark = 2131232068;

    /**
     * Resource ID for drawable: tooltip_frame_light
     */
    public static final int tooltip_frame_light = 2131232069;

    /**
     * Resource ID for drawable: vector_list_loading
     */
    public static final int vector_list_loading = 2131232091;

    static {
        // Because this field is assigned here rather than at its declaration, it is not a
        // compile-time constant. Callers read it at run time, and it cannot serve as a switch case
        // label, unlike its neighbours.
        scan_light = 2131232023;
    }

    // Read by the code and missing here; each number is the one that the other id classes give
    // the name, or a free one of its type.
    public static final int ic_mic_chats = 2131231357;
}
