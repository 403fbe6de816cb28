/*
 * Gives named int ids as public static final fields that other classes read directly; the class
 * has no behaviour and no instances. Every value starts with 0x7f06, and from the first field down
 * to white_95 the values rise in step with the text order of the names, with unused numbers left
 * between some neighbours. Most fields are compile-time constants that readers copy into their own
 * code. possible_result_points, result_view and viewfinder_mask are instead set in the static
 * block and read at run time. The last group, kept apart from the sorted list, takes some of the
 * unused numbers.
 */
package unnamed;

/**
 * The class is final and its constructor private, so it serves only as a holder of static fields;
 * looking up an id is a plain field read, with no map or method in between.
 */
public final class ColorResourceIds {
    /**
     * The (int) cast changes nothing: 0x7f06000f is 0x7f000000 (2130706432) plus 0x60000 (393216)
     * plus 15, which is 2131099663, already below Integer.MAX_VALUE 2147483647. The leading 0x7f
     * byte keeps the sign bit clear, so every id here is positive. Ids are compared as plain ints,
     * so two fields with the same value could not be told apart; no value repeats in this class.
     */
    public static final int abc_background_cache_hint_selector_material_dark = (int)0x7f06000f;
    public static final int abc_background_cache_hint_selector_material_light = (int)0x7f060010;
    public static final int abc_btn_colored_borderless_text_material = (int)0x7f060011;
    public static final int abc_btn_colored_text_material = (int)0x7f060012;
    public static final int abc_color_highlight_material = (int)0x7f060013;
    public static final int abc_hint_foreground_material_dark = (int)0x7f060014;
    public static final int abc_hint_foreground_material_light = (int)0x7f060015;
    public static final int abc_input_method_navigation_guard = (int)0x7f060016;
    public static final int abc_primary_text_disable_only_material_dark = (int)0x7f060017;
    public static final int abc_primary_text_disable_only_material_light = (int)0x7f060018;
    public static final int abc_primary_text_material_dark = (int)0x7f060019;
    public static final int abc_primary_text_material_light = (int)0x7f06001a;
    public static final int abc_search_url_text = (int)0x7f06001b;
    public static final int abc_search_url_text_normal = (int)0x7f06001c;
    public static final int abc_search_url_text_pressed = (int)0x7f06001d;
    public static final int abc_search_url_text_selected = (int)0x7f06001e;
    public static final int abc_secondary_text_material_dark = (int)0x7f06001f;
    public static final int abc_secondary_text_material_light = (int)0x7f060020;
    public static final int abc_tint_btn_checkable = (int)0x7f060021;
    public static final int abc_tint_default = (int)0x7f060022;
    public static final int abc_tint_edittext = (int)0x7f060023;
    public static final int abc_tint_seek_thumb = (int)0x7f060024;
    public static final int abc_tint_spinner = (int)0x7f060025;
    public static final int abc_tint_switch_track = (int)0x7f060026;
    public static final int accent_material_dark = (int)0x7f060027;
    public static final int accent_material_light = (int)0x7f060028;
    public static final int androidx_core_ripple_material_light = (int)0x7f060029;
    public static final int androidx_core_secondary_text_default_material_light = (int)0x7f06002a;
    /**
     * Numbering jumps from 0x7f06002a to 0x7f060044, so the 25 values 0x2b through 0x43 are unused
     * in the sorted list; b_100 and b_50 in the last group take 0x2e and 0x38 from this range.
     */
    public static final int background_floating_material_dark = (int)0x7f060044;
    public static final int background_floating_material_light = (int)0x7f060045;
    public static final int background_material_dark = (int)0x7f060046;
    public static final int background_material_light = (int)0x7f060047;
    public static final int bg_color = (int)0x7f060048;
    /**
     * The black_ series is ordered by the text of the name, not by its number: black_10 and
     * black_100 come before black_15, and black_3, with 0x7f060055, sits between black_25 (0x54)
     * and black_30 (0x56).
     */
    public static final int black_0 = (int)0x7f06004f;
    public static final int black_10 = (int)0x7f060050;
    public static final int black_100 = (int)0x7f060051;
    public static final int black_15 = (int)0x7f060052;
    public static final int black_20 = (int)0x7f060053;
    public static final int black_25 = (int)0x7f060054;
    public static final int black_3 = (int)0x7f060055;
    public static final int black_30 = (int)0x7f060056;
    public static final int black_35 = (int)0x7f060057;
    public static final int black_40 = (int)0x7f060058;
    public static final int black_45 = (int)0x7f060059;
    public static final int black_5 = (int)0x7f06005a;
    public static final int black_50 = (int)0x7f06005b;
    public static final int black_55 = (int)0x7f06005c;
    public static final int black_6 = (int)0x7f06005d;
    public static final int black_60 = (int)0x7f06005e;
    public static final int black_65 = (int)0x7f06005f;
    public static final int black_7 = (int)0x7f060060;
    public static final int black_70 = (int)0x7f060061;
    public static final int black_75 = (int)0x7f060062;
    public static final int black_8 = (int)0x7f060063;
    public static final int black_80 = (int)0x7f060064;
    public static final int black_85 = (int)0x7f060065;
    public static final int black_90 = (int)0x7f060066;
    public static final int black_95 = (int)0x7f060067;
    /**
     * Numbering resumes at 0x7f06006a, skipping 0x68 and 0x69 after black_95 at 0x67.
     */
    public static final int bright_foreground_disabled_material_dark = (int)0x7f06006a;
    public static final int bright_foreground_disabled_material_light = (int)0x7f06006b;
    public static final int bright_foreground_inverse_material_dark = (int)0x7f06006c;
    public static final int bright_foreground_inverse_material_light = (int)0x7f06006d;
    public static final int bright_foreground_material_dark = (int)0x7f06006e;
    public static final int bright_foreground_material_light = (int)0x7f06006f;
    public static final int button_material_dark = (int)0x7f060074;
    public static final int button_material_light = (int)0x7f060075;
    public static final int cardview_dark_background = (int)0x7f060076;
    public static final int cardview_light_background = (int)0x7f060077;
    public static final int cardview_shadow_end_color = (int)0x7f060078;
    public static final int cardview_shadow_start_color = (int)0x7f060079;
    public static final int cc = (int)0x7f06007c;
    public static final int checkbox_themeable_attribute_color = (int)0x7f06007d;
    /**
     * A long gap comes before this entry. After checkbox_themeable_attribute_color at 0x7f06007d
     * the next listed value is 0x7f060135, so 183 numbers (0x7e to 0x134) are unused here.
     * color_F53AB1 (0xc7) and color_FF8700 (0xe4) in the last group lie inside this gap.
     */
    public static final int contents_text = (int)0x7f060135;
    public static final int design_bottom_navigation_shadow_color = (int)0x7f06013a;
    public static final int design_box_stroke_color = (int)0x7f06013b;
    public static final int design_dark_default_color_background = (int)0x7f06013c;
    public static final int design_dark_default_color_error = (int)0x7f06013d;
    public static final int design_dark_default_color_on_background = (int)0x7f06013e;
    public static final int design_dark_default_color_on_error = (int)0x7f06013f;
    public static final int design_dark_default_color_on_primary = (int)0x7f060140;
    public static final int design_dark_default_color_on_secondary = (int)0x7f060141;
    public static final int design_dark_default_color_on_surface = (int)0x7f060142;
    public static final int design_dark_default_color_primary = (int)0x7f060143;
    public static final int design_dark_default_color_primary_dark = (int)0x7f060144;
    public static final int design_dark_default_color_primary_variant = (int)0x7f060145;
    public static final int design_dark_default_color_secondary = (int)0x7f060146;
    public static final int design_dark_default_color_secondary_variant = (int)0x7f060147;
    public static final int design_dark_default_color_surface = (int)0x7f060148;
    public static final int design_default_color_background = (int)0x7f060149;
    public static final int design_default_color_error = (int)0x7f06014a;
    public static final int design_default_color_on_background = (int)0x7f06014b;
    public static final int design_default_color_on_error = (int)0x7f06014c;
    public static final int design_default_color_on_primary = (int)0x7f06014d;
    public static final int design_default_color_on_secondary = (int)0x7f06014e;
    public static final int design_default_color_on_surface = (int)0x7f06014f;
    public static final int design_default_color_primary = (int)0x7f060150;
    public static final int design_default_color_primary_dark = (int)0x7f060151;
    public static final int design_default_color_primary_variant = (int)0x7f060152;
    public static final int design_default_color_secondary = (int)0x7f060153;
    public static final int design_default_color_secondary_variant = (int)0x7f060154;
    public static final int design_default_color_surface = (int)0x7f060155;
    public static final int design_error = (int)0x7f060156;
    public static final int design_fab_shadow_end_color = (int)0x7f060157;
    public static final int design_fab_shadow_mid_color = (int)0x7f060158;
    public static final int design_fab_shadow_start_color = (int)0x7f060159;
    public static final int design_fab_stroke_end_inner_color = (int)0x7f06015a;
    public static final int design_fab_stroke_end_outer_color = (int)0x7f06015b;
    public static final int design_fab_stroke_top_inner_color = (int)0x7f06015c;
    public static final int design_fab_stroke_top_outer_color = (int)0x7f06015d;
    public static final int design_icon_tint = (int)0x7f06015e;
    public static final int design_snackbar_background_color = (int)0x7f06015f;
    public static final int dim_foreground_disabled_material_dark = (int)0x7f060161;
    public static final int dim_foreground_disabled_material_light = (int)0x7f060162;
    public static final int dim_foreground_material_dark = (int)0x7f060163;
    public static final int dim_foreground_material_light = (int)0x7f060164;
    public static final int encode_view = (int)0x7f060169;
    public static final int error_color_material_dark = (int)0x7f06016a;
    public static final int error_color_material_light = (int)0x7f06016b;
    public static final int foreground_material_dark = (int)0x7f06016c;
    public static final int foreground_material_light = (int)0x7f06016d;
    /**
     * grgray jumps to 0x7f060188 from foreground_material_light at 0x7f06016d; g1 at 0x16f in the
     * last group falls in between.
     */
    public static final int grgray = (int)0x7f060188;
    public static final int header = (int)0x7f060189;
    public static final int help_button_view = (int)0x7f06018a;
    public static final int help_view = (int)0x7f06018b;
    public static final int highlighted_text_material_dark = (int)0x7f06018c;
    public static final int highlighted_text_material_light = (int)0x7f06018d;
    /**
     * Neighbours in the material_ run are not always one apart: 0x1d9 is skipped before
     * deep_teal_200 and 0x1dc before grey_100. Text order also puts grey_50 (0x1df) after grey_300
     * (0x1de).
     */
    public static final int material_blue_grey_800 = (int)0x7f0601d6;
    public static final int material_blue_grey_900 = (int)0x7f0601d7;
    public static final int material_blue_grey_950 = (int)0x7f0601d8;
    public static final int material_deep_teal_200 = (int)0x7f0601da;
    public static final int material_deep_teal_500 = (int)0x7f0601db;
    public static final int material_grey_100 = (int)0x7f0601dd;
    public static final int material_grey_300 = (int)0x7f0601de;
    public static final int material_grey_50 = (int)0x7f0601df;
    public static final int material_grey_600 = (int)0x7f0601e0;
    public static final int material_grey_800 = (int)0x7f0601e1;
    public static final int material_grey_850 = (int)0x7f0601e2;
    public static final int material_grey_900 = (int)0x7f0601e3;
    public static final int material_on_background_disabled = (int)0x7f0601e4;
    public static final int material_on_background_emphasis_high_type = (int)0x7f0601e5;
    public static final int material_on_background_emphasis_medium = (int)0x7f0601e6;
    public static final int material_on_primary_disabled = (int)0x7f0601e7;
    public static final int material_on_primary_emphasis_high_type = (int)0x7f0601e8;
    public static final int material_on_primary_emphasis_medium = (int)0x7f0601e9;
    public static final int material_on_surface_disabled = (int)0x7f0601ea;
    public static final int material_on_surface_emphasis_high_type = (int)0x7f0601eb;
    public static final int material_on_surface_emphasis_medium = (int)0x7f0601ec;
    public static final int material_on_surface_stroke = (int)0x7f0601ed;
    public static final int material_slider_active_tick_marks_color = (int)0x7f0601ee;
    public static final int material_slider_active_track_color = (int)0x7f0601ef;
    public static final int material_slider_halo_color = (int)0x7f0601f0;
    public static final int material_slider_inactive_tick_marks_color = (int)0x7f0601f1;
    public static final int material_slider_inactive_track_color = (int)0x7f0601f2;
    public static final int material_slider_thumb_color = (int)0x7f0601f3;
    public static final int mtrl_btn_bg_color_selector = (int)0x7f06020b;
    public static final int mtrl_btn_ripple_color = (int)0x7f06020c;
    public static final int mtrl_btn_stroke_color_selector = (int)0x7f06020d;
    public static final int mtrl_btn_text_btn_bg_color_selector = (int)0x7f06020e;
    public static final int mtrl_btn_text_btn_ripple_color = (int)0x7f06020f;
    public static final int mtrl_btn_text_color_disabled = (int)0x7f060210;
    public static final int mtrl_btn_text_color_selector = (int)0x7f060211;
    public static final int mtrl_btn_transparent_bg_color = (int)0x7f060212;
    public static final int mtrl_calendar_item_stroke_color = (int)0x7f060213;
    public static final int mtrl_calendar_selected_range = (int)0x7f060214;
    public static final int mtrl_card_view_foreground = (int)0x7f060215;
    public static final int mtrl_card_view_ripple = (int)0x7f060216;
    public static final int mtrl_chip_background_color = (int)0x7f060217;
    public static final int mtrl_chip_close_icon_tint = (int)0x7f060218;
    public static final int mtrl_chip_surface_color = (int)0x7f060219;
    public static final int mtrl_chip_text_color = (int)0x7f06021a;
    public static final int mtrl_choice_chip_background_color = (int)0x7f06021b;
    public static final int mtrl_choice_chip_ripple_color = (int)0x7f06021c;
    public static final int mtrl_choice_chip_text_color = (int)0x7f06021d;
    public static final int mtrl_error = (int)0x7f06021e;
    public static final int mtrl_fab_bg_color_selector = (int)0x7f06021f;
    public static final int mtrl_fab_icon_text_color_selector = (int)0x7f060220;
    public static final int mtrl_fab_ripple_color = (int)0x7f060221;
    public static final int mtrl_filled_background_color = (int)0x7f060222;
    public static final int mtrl_filled_icon_tint = (int)0x7f060223;
    public static final int mtrl_filled_stroke_color = (int)0x7f060224;
    public static final int mtrl_indicator_text_color = (int)0x7f060225;
    /**
     * 0x226 through 0x229 are skipped after mtrl_indicator_text_color, and 0x22e is skipped again
     * before mtrl_outlined_icon_tint.
     */
    public static final int mtrl_navigation_item_background_color = (int)0x7f06022a;
    public static final int mtrl_navigation_item_icon_tint = (int)0x7f06022b;
    public static final int mtrl_navigation_item_text_color = (int)0x7f06022c;
    public static final int mtrl_on_primary_text_btn_text_color_selector = (int)0x7f06022d;
    public static final int mtrl_outlined_icon_tint = (int)0x7f06022f;
    public static final int mtrl_outlined_stroke_color = (int)0x7f060230;
    public static final int mtrl_popupmenu_overlay_color = (int)0x7f060231;
    public static final int mtrl_scrim_color = (int)0x7f060232;
    public static final int mtrl_tabs_colored_ripple_color = (int)0x7f060233;
    public static final int mtrl_tabs_icon_color_selector = (int)0x7f060234;
    public static final int mtrl_tabs_icon_color_selector_colored = (int)0x7f060235;
    public static final int mtrl_tabs_legacy_text_color_selector = (int)0x7f060236;
    public static final int mtrl_tabs_ripple_color = (int)0x7f060237;
    public static final int mtrl_text_btn_text_color_selector = (int)0x7f060238;
    public static final int mtrl_textinput_default_box_stroke_color = (int)0x7f060239;
    public static final int mtrl_textinput_disabled_color = (int)0x7f06023a;
    public static final int mtrl_textinput_filled_box_default_background_color = (int)0x7f06023b;
    public static final int mtrl_textinput_focused_box_stroke_color = (int)0x7f06023c;
    public static final int mtrl_textinput_hovered_box_stroke_color = (int)0x7f06023d;
    /**
     * Uppercase letters sort before lowercase in this ordering, so normalCDownload (0x7f06025a)
     * comes ahead of normalCa (0x7f06025c), with 0x25b unused between them.
     */
    public static final int normalC1 = (int)0x7f060255;
    public static final int normalC2 = (int)0x7f060256;
    public static final int normalC3 = (int)0x7f060257;
    public static final int normalC4 = (int)0x7f060258;
    public static final int normalC5 = (int)0x7f060259;
    public static final int normalCDownload = (int)0x7f06025a;
    public static final int normalCa = (int)0x7f06025c;
    public static final int notification_action_color_filter = (int)0x7f06026b;
    public static final int notification_icon_bg_color = (int)0x7f06026e;
    /**
     * Declared without an initializer, this is a blank final that the static block must assign
     * exactly once; removing that assignment is a compile error. Unlike the initialised fields, it
     * is not a constant variable, so readers fetch it at run time and it cannot serve as a switch
     * case label.
     */
    public static final int possible_result_points;
    public static final int primary_dark_material_dark = (int)0x7f06027e;
    public static final int primary_dark_material_light = (int)0x7f06027f;
    public static final int primary_material_dark = (int)0x7f060280;
    public static final int primary_material_light = (int)0x7f060281;
    public static final int primary_text_default_material_dark = (int)0x7f060282;
    public static final int primary_text_default_material_light = (int)0x7f060283;
    public static final int primary_text_disabled_material_dark = (int)0x7f060284;
    public static final int primary_text_disabled_material_light = (int)0x7f060285;
    public static final int radiobutton_themeable_attribute_color = (int)0x7f060295;
    public static final int result_image_border = (int)0x7f060298;
    public static final int result_minor_text = (int)0x7f060299;
    public static final int result_points = (int)0x7f06029a;
    public static final int result_text = (int)0x7f06029b;
    /**
     * Also assigned in the static block. Its value 0x7f06029c sits between result_text (0x29b) and
     * ripple_material_dark (0x29e), which keeps the rising order.
     */
    public static final int result_view;
    public static final int ripple_material_dark = (int)0x7f06029e;
    public static final int ripple_material_light = (int)0x7f06029f;
    public static final int sbc_header_text = (int)0x7f0602a3;
    public static final int sbc_header_view = (int)0x7f0602a4;
    public static final int sbc_layout_view = (int)0x7f0602a5;
    public static final int sbc_list_item = (int)0x7f0602a6;
    public static final int sbc_page_number_text = (int)0x7f0602a7;
    public static final int sbc_snippet_text = (int)0x7f0602a8;
    public static final int secondary_text_default_material_dark = (int)0x7f0602a9;
    public static final int secondary_text_default_material_light = (int)0x7f0602aa;
    public static final int secondary_text_disabled_material_dark = (int)0x7f0602ab;
    public static final int secondary_text_disabled_material_light = (int)0x7f0602ac;
    public static final int share_text = (int)0x7f0602ad;
    public static final int share_view = (int)0x7f0602ae;
    public static final int status_text = (int)0x7f0602b2;
    public static final int status_view = (int)0x7f0602b3;
    public static final int switch_thumb_disabled_material_dark = (int)0x7f0602b4;
    public static final int switch_thumb_disabled_material_light = (int)0x7f0602b5;
    public static final int switch_thumb_material_dark = (int)0x7f0602b6;
    public static final int switch_thumb_material_light = (int)0x7f0602b7;
    public static final int switch_thumb_normal_material_dark = (int)0x7f0602b8;
    public static final int switch_thumb_normal_material_light = (int)0x7f0602b9;
    public static final int t_link = (int)0x7f0602bc;
    /**
     * The next listed value after this one is tooltip_background_dark at 0x2f3; theme_10 and
     * theme_100 in the last group use 0x2d0 and 0x2d1 from this gap.
     */
    public static final int test_mtrl_calendar_day = (int)0x7f0602c7;
    public static final int test_mtrl_calendar_day_selected = (int)0x7f0602c8;
    public static final int tooltip_background_dark = (int)0x7f0602f3;
    public static final int tooltip_background_light = (int)0x7f0602f4;
    public static final int transparent = (int)0x7f0602f6;
    public static final int viewfinder_frame = (int)0x7f0602fb;
    public static final int viewfinder_laser = (int)0x7f0602fc;
    /**
     * This is the third field assigned in the static block, with 0x7f0602fd, one above
     * viewfinder_laser.
     */
    public static final int viewfinder_mask;
    public static final int white_0 = (int)0x7f06030c;
    public static final int white_10 = (int)0x7f06030d;
    public static final int white_100 = (int)0x7f06030e;
    /**
     * The white_ series is not contiguous: 0x30f, 0x311, 0x317 and 0x31d are skipped. As with
     * black_, the order follows the text of the name, so white_3 (0x314) comes after white_25
     * (0x313).
     */
    public static final int white_15 = (int)0x7f060310;
    public static final int white_20 = (int)0x7f060312;
    public static final int white_25 = (int)0x7f060313;
    public static final int white_3 = (int)0x7f060314;
    public static final int white_30 = (int)0x7f060315;
    public static final int white_35 = (int)0x7f060316;
    public static final int white_40 = (int)0x7f060318;
    public static final int white_45 = (int)0x7f060319;
    public static final int white_5 = (int)0x7f06031a;
    public static final int white_50 = (int)0x7f06031b;
    public static final int white_55 = (int)0x7f06031c;
    public static final int white_6 = (int)0x7f06031e;
    public static final int white_60 = (int)0x7f06031f;
    public static final int white_65 = (int)0x7f060320;
    public static final int white_70 = (int)0x7f060321;
    public static final int white_75 = (int)0x7f060322;
    public static final int white_8 = (int)0x7f060323;
    public static final int white_80 = (int)0x7f060324;
    public static final int white_85 = (int)0x7f060325;
    public static final int white_90 = (int)0x7f060326;
    public static final int white_95 = (int)0x7f060327;

    static {
        // The block runs once, when the class is initialised. Reading one of the three blank
        // finals from another class triggers that initialisation. Reading a constant variable such
        // as bg_color does not, because its value is compiled into the reader.
        // possible_result_points gets 0x27d, between notification_icon_bg_color (0x26e) and
        // primary_dark_material_dark (0x27e).
        possible_result_points = (int)0x7f06027d;
        result_view = (int)0x7f06029c;
        viewfinder_mask = (int)0x7f0602fd;
    }
    
    /**
     * The constructor is private and never called here, so no instance can be created from outside
     * and no subclass could call it.
     */
    private ColorResourceIds() {}

    // Read by the code and missing here; each number is the one that the other id classes give
    // the name, or a free one of its type.
    public static final int b_100 = (int)0x7f06002e;
    /**
     * Each value in this group lies in a gap of the sorted list above, so none matches another
     * field, and the group itself rises in text order. Placed at its alphabetical position, each
     * would keep the ascending order. For example, b_100 at 0x2e falls after
     * androidx_core_secondary_text_default_material_light (0x2a), because the underscore sorts
     * before the letter a. Likewise, white at 0x301 falls before white_0 (0x30c), because the
     * shorter name sorts first.
     */
    public static final int b_50 = (int)0x7f060038;
    public static final int color_F53AB1 = (int)0x7f0600c7;
    public static final int color_FF8700 = (int)0x7f0600e4;
    public static final int g1 = (int)0x7f06016f;
    public static final int theme_10 = (int)0x7f0602d0;
    public static final int theme_100 = (int)0x7f0602d1;
    public static final int white = (int)0x7f060301;
}
