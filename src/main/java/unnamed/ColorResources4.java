package unnamed;

/**
 * Each field is an Android color resource id, not a color. The id is packed as one int. The top
 * byte 0x7f is the package, the next byte 0x05 is the resource type that every entry here shares,
 * and the low 16 bits are the entry index. For example, theme_10 = 0x7f0502d0 splits into package
 * 0x7f, type 0x05 and entry 0x02d0, which is 720. Each value must equal the id that the compiled
 * resource table gives that name. Changing a number here does not move a resource. The name then
 * points at whatever entry sits at the new index, and a lookup of an index with no entry throws
 * Resources.NotFoundException. Every field is a static final int with a constant initializer, so
 * javac copies the value into each class that reads it, and the fields can be used as switch case
 * labels. A changed value only reaches callers that are recompiled, and older class files keep the
 * old id.
 */
public final class ColorResources4 {

    public static final int theme_10 = 0x7f0502d0;
    /**
     * Entries are numbered in the text order of their names, not by the number in the suffix. That
     * is why theme_100 sits at 0x2d1, between theme_10 at 0x2d0 and theme_15 at 0x2d2. No suffix
     * can be computed from an id. Stepping through ids one by one visits the suffixes in text
     * order: 10, 100, 15, 20.
     */
    public static final int theme_100 = 0x7f0502d1;
    public static final int theme_15 = 0x7f0502d2;
    public static final int theme_20 = 0x7f0502d3;
    public static final int theme_25 = 0x7f0502d4;
    /**
     * theme_3 sorts after theme_25 and before theme_30, so it gets 0x2d5 rather than a low index.
     * theme_5 at 0x2da and theme_8 at 0x2e1 are placed the same way.
     */
    public static final int theme_3 = 0x7f0502d5;
    public static final int theme_30 = 0x7f0502d6;
    public static final int theme_35 = 0x7f0502d7;
    public static final int theme_40 = 0x7f0502d8;
    public static final int theme_45 = 0x7f0502d9;
    public static final int theme_5 = 0x7f0502da;
    public static final int theme_50 = 0x7f0502db;
    public static final int theme_55 = 0x7f0502dc;
    public static final int theme_60 = 0x7f0502dd;
    public static final int theme_65 = 0x7f0502de;
    public static final int theme_70 = 0x7f0502df;
    public static final int theme_75 = 0x7f0502e0;
    public static final int theme_8 = 0x7f0502e1;
    public static final int theme_80 = 0x7f0502e2;
    public static final int theme_85 = 0x7f0502e3;
    public static final int theme_90 = 0x7f0502e4;
    public static final int theme_95 = 0x7f0502e5;
    public static final int theme_97 = 0x7f0502e6;
    public static final int theme_color_Primary = 0x7f0502e7;
    public static final int theme_color_PrimaryAccent = 0x7f0502e8;
    public static final int theme_color_PrimaryDark = 0x7f0502e9;
    public static final int theme_color_cover_dark = 0x7f0502ea;
    public static final int theme_color_fff = 0x7f0502eb;
    public static final int theme_color_white = 0x7f0502ec;
    public static final int theme_ripple_dark = 0x7f0502ed;
    public static final int theme_ripple_light = 0x7f0502ee;
    public static final int theme_ripple_mask_dark = 0x7f0502ef;
    public static final int theme_ripple_mask_light = 0x7f0502f0;
    public static final int toolbarSubTextColor = 0x7f0502f1;
    public static final int toolbarTextColor = 0x7f0502f2;
    public static final int tooltip_background_dark = 0x7f0502f3;
    public static final int tooltip_background_light = 0x7f0502f4;
    public static final int topToastTextColor = 0x7f0502f5;
    public static final int transparent = 0x7f0502f6;
    /**
     * Ids jump here from 0x7f0502f6 to 0x7f0502fb, and other stretches skip too, such as 0x0001 to
     * 0x0005 and 0x0047 to 0x004b. No field in this class uses the skipped indices, so code must
     * never assume that one id plus one is another constant of this class.
     */
    public static final int viewfinder_frame = 0x7f0502fb;
    public static final int viewfinder_laser = 0x7f0502fc;
    public static final int viewfinder_mask = 0x7f0502fd;
    public static final int warning_desc_color = 0x7f0502fe;
    public static final int warning_title_color = 0x7f0502ff;
    public static final int waterTextColor = 0x7f050300;
    /**
     * In decimal this id is 2131034881, which is 0x7f050000 (2131034112) plus entry 0x301 (769).
     * Logs that print the raw int show this form, so that number maps back to white.
     */
    public static final int white = 0x7f050301;
    /**
     * Declaration order does not follow id order. B95FFF holds entry 0x0000, the lowest index in
     * the class, yet it is declared after white. Lookups go by name, so lines can be reordered as
     * long as each field keeps its value.
     */
    public static final int B95FFF = 0x7f050000;
    public static final int B95FFF_30 = 0x7f050001;
    public static final int FFB11A = 0x7f050005;
    public static final int a1 = 0x7f050006;
    public static final int a1_60 = 0x7f050007;
    public static final int a1_80 = 0x7f050008;
    public static final int a2 = 0x7f050009;
    public static final int a2_10 = 0x7f05000a;
    public static final int a2_45 = 0x7f05000b;
    public static final int a3 = 0x7f05000c;
    public static final int a3_50 = 0x7f05000d;
    public static final int a4 = 0x7f05000e;
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f05000f;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f050010;
    public static final int abc_btn_colored_borderless_text_material = 0x7f050011;
    public static final int abc_btn_colored_text_material = 0x7f050012;
    public static final int abc_color_highlight_material = 0x7f050013;
    public static final int abc_hint_foreground_material_dark = 0x7f050014;
    public static final int abc_hint_foreground_material_light = 0x7f050015;
    public static final int abc_input_method_navigation_guard = 0x7f050016;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f050017;
    public static final int abc_primary_text_disable_only_material_light = 0x7f050018;
    public static final int abc_primary_text_material_dark = 0x7f050019;
    public static final int abc_primary_text_material_light = 0x7f05001a;
    public static final int abc_search_url_text = 0x7f05001b;
    public static final int abc_search_url_text_normal = 0x7f05001c;
    public static final int abc_search_url_text_pressed = 0x7f05001d;
    public static final int abc_search_url_text_selected = 0x7f05001e;
    public static final int abc_secondary_text_material_dark = 0x7f05001f;
    public static final int abc_secondary_text_material_light = 0x7f050020;
    public static final int abc_tint_btn_checkable = 0x7f050021;
    public static final int abc_tint_default = 0x7f050022;
    public static final int abc_tint_edittext = 0x7f050023;
    public static final int abc_tint_seek_thumb = 0x7f050024;
    public static final int abc_tint_spinner = 0x7f050025;
    public static final int abc_tint_switch_track = 0x7f050026;
    public static final int accent_material_dark = 0x7f050027;
    public static final int accent_material_light = 0x7f050028;
    public static final int androidx_core_ripple_material_light = 0x7f050029;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f05002a;
    public static final int b1 = 0x7f05002b;
    public static final int b2 = 0x7f05002c;
    public static final int b_10 = 0x7f05002d;
    public static final int b_100 = 0x7f05002e;
    public static final int b_15 = 0x7f05002f;
    public static final int b_20 = 0x7f050030;
    public static final int b_25 = 0x7f050031;
    public static final int b_3 = 0x7f050032;
    public static final int b_30 = 0x7f050033;
    public static final int b_35 = 0x7f050034;
    public static final int b_40 = 0x7f050035;
    public static final int b_45 = 0x7f050036;
    public static final int b_5 = 0x7f050037;
    public static final int b_50 = 0x7f050038;
    public static final int b_55 = 0x7f050039;
    public static final int b_60 = 0x7f05003a;
    public static final int b_65 = 0x7f05003b;
    public static final int b_70 = 0x7f05003c;
    public static final int b_75 = 0x7f05003d;
    public static final int b_8 = 0x7f05003e;
    public static final int b_80 = 0x7f05003f;
    public static final int b_85 = 0x7f050040;
    public static final int b_90 = 0x7f050041;
    public static final int b_95 = 0x7f050042;
    public static final int b_97 = 0x7f050043;
    public static final int background_floating_material_dark = 0x7f050044;
    public static final int background_floating_material_light = 0x7f050045;
    public static final int background_material_dark = 0x7f050046;
    public static final int background_material_light = 0x7f050047;
    public static final int black = 0x7f05004b;
    public static final int black1 = 0x7f05004c;
    public static final int black2 = 0x7f05004d;
    public static final int black3 = 0x7f05004e;
    /**
     * black_0 holds 0x7f05004f, not 0. A _0 suffix has no effect on the id. Every value in this
     * class is non-zero because of the 0x7f top byte, so a caller that uses 0 to mean "no
     * resource" cannot confuse it with any constant here. The same holds for white_0.
     */
    public static final int black_0 = 0x7f05004f;
    public static final int black_10 = 0x7f050050;
    public static final int black_100 = 0x7f050051;
    public static final int black_15 = 0x7f050052;
    public static final int black_20 = 0x7f050053;
    public static final int black_25 = 0x7f050054;
    public static final int black_3 = 0x7f050055;
    public static final int black_30 = 0x7f050056;
    public static final int black_35 = 0x7f050057;
    public static final int black_40 = 0x7f050058;
    public static final int black_45 = 0x7f050059;
    public static final int black_5 = 0x7f05005a;
    public static final int black_50 = 0x7f05005b;
    public static final int black_55 = 0x7f05005c;
    public static final int black_6 = 0x7f05005d;
    public static final int black_60 = 0x7f05005e;
    public static final int black_65 = 0x7f05005f;
    public static final int black_7 = 0x7f050060;
    public static final int black_70 = 0x7f050061;
    public static final int black_75 = 0x7f050062;
    public static final int black_8 = 0x7f050063;
    public static final int black_80 = 0x7f050064;
    public static final int black_85 = 0x7f050065;
    public static final int black_90 = 0x7f050066;
    public static final int black_95 = 0x7f050067;
    public static final int bright_foreground_disabled_material_dark = 0x7f05006a;
    public static final int bright_foreground_disabled_material_light = 0x7f05006b;
    public static final int bright_foreground_inverse_material_dark = 0x7f05006c;
    public static final int bright_foreground_inverse_material_light = 0x7f05006d;
    public static final int bright_foreground_material_dark = 0x7f05006e;
    public static final int bright_foreground_material_light = 0x7f05006f;
    public static final int button_material_dark = 0x7f050074;
    public static final int button_material_light = 0x7f050075;
    public static final int cardview_light_background = 0x7f050077;
    public static final int cardview_shadow_end_color = 0x7f050078;
    public static final int cardview_shadow_start_color = 0x7f050079;
    public static final int cargame_end = 0x7f05007a;
    public static final int cargame_start = 0x7f05007b;
    public static final int checkbox_themeable_attribute_color = 0x7f05007d;
    public static final int colorAccent = 0x7f05007e;
    public static final int colorPrimary = 0x7f05007f;
    public static final int colorPrimaryDark = 0x7f050080;
    /**
     * The hex digits in these names are part of the identifier only. The field holds a resource
     * id, not an ARGB value. For example, color_000000_30 holds 0x7f050081, and passing that int
     * straight to a setter that expects a color paints 0x7f050081 as ARGB instead of the stored
     * color. Resolve the id first through a Resources or ContextCompat color lookup. Nothing in
     * this class ties the digits in a name to the color stored under it, so the two can disagree
     * without any compile error.
     */
    public static final int color_000000_30 = 0x7f050081;
    public static final int color_0087fc = 0x7f050082;
    public static final int color_0088FB = 0x7f050083;
    public static final int color_00D2FF = 0x7f050084;
    public static final int color_00FF5566 = 0x7f050085;
    public static final int color_013AD1 = 0x7f050086;
    public static final int color_131d2e = 0x7f050087;
    public static final int color_141130 = 0x7f050088;
    public static final int color_22252B = 0x7f050089;
    public static final int color_22252B_5 = 0x7f05008a;
    public static final int color_22252B_55 = 0x7f05008b;
    public static final int color_22252B_75 = 0x7f05008c;
    public static final int color_22252B_90 = 0x7f05008d;
    public static final int color_22252B_95 = 0x7f05008e;
    public static final int color_282828 = 0x7f05008f;
    public static final int color_2C0053 = 0x7f050090;
    public static final int color_333333 = 0x7f050091;
    public static final int color_3D3D3D = 0x7f050093;
    public static final int color_3DE6C2 = 0x7f050095;
    public static final int color_3de6c2_11 = 0x7f050096;
    public static final int color_4B0AA1 = 0x7f050098;
    public static final int color_6002EE = 0x7f05009b;
    public static final int color_690042 = 0x7f05009c;
    public static final int color_73D6B7 = 0x7f05009f;
    public static final int color_7CD4C7_30 = 0x7f0500a0;
    public static final int color_7F2AFF = 0x7f0500a1;
    public static final int color_7F2AFF_50 = 0x7f0500a2;
    public static final int color_80282828 = 0x7f0500a3;
    public static final int color_8F2D52 = 0x7f0500a8;
    public static final int color_8F38F3 = 0x7f0500a9;
    public static final int color_979797 = 0x7f0500aa;
    public static final int color_98A4C0_10 = 0x7f0500ab;
    public static final int color_9A9A9A = 0x7f0500ac;
    public static final int color_A18BD6 = 0x7f0500ae;
    public static final int color_B39AEB = 0x7f0500b0;
    public static final int color_B39AEB_30 = 0x7f0500b1;
    public static final int color_BBCBD0 = 0x7f0500b3;
    public static final int color_C8E6FF = 0x7f0500b5;
    public static final int color_CB1B00 = 0x7f0500b6;
    public static final int color_D4E6F7 = 0x7f0500b7;
    public static final int color_DB70FF = 0x7f0500b8;
    public static final int color_DF2AFF = 0x7f0500b9;
    public static final int color_DF2AFF_50 = 0x7f0500ba;
    public static final int color_DFFDFD = 0x7f0500bb;
    public static final int color_DFFDFD_17 = 0x7f0500bc;
    public static final int color_E2D1FF = 0x7f0500bd;
    public static final int color_E4DDF3 = 0x7f0500bf;
    public static final int color_E9D5FF = 0x7f0500c0;
    public static final int color_EAEDF4 = 0x7f0500c1;
    public static final int color_EB4D4D = 0x7f0500c2;
    public static final int color_EE5131 = 0x7f0500c3;
    public static final int color_EFD4F7 = 0x7f0500c4;
    public static final int color_F0C35C_100 = 0x7f0500c5;
    public static final int color_F3F9FF = 0x7f0500c6;
    public static final int color_F6F8FA = 0x7f0500ca;
    public static final int color_F7D4F7 = 0x7f0500cb;
    public static final int color_F7DBFF = 0x7f0500cc;
    public static final int color_F9F1FF = 0x7f0500cd;
    public static final int color_FCE8E4 = 0x7f0500ce;
    public static final int color_FE5F73 = 0x7f0500cf;
    public static final int color_FEDDF0 = 0x7f0500d0;
    public static final int color_FF178F = 0x7f0500d4;
    public static final int color_FF31BA = 0x7f0500d5;
    public static final int color_FF4362 = 0x7f0500d6;
    public static final int color_FF4DA2 = 0x7f0500d7;
    public static final int color_FF4DA2_80 = 0x7f0500d8;
    public static final int color_FF5DA6_15 = 0x7f0500d9;
    public static final int color_FF5F73 = 0x7f0500da;
    public static final int color_FF5F73_20 = 0x7f0500db;
    public static final int color_FF5F73_50 = 0x7f0500dc;
    public static final int color_FF5F85_80 = 0x7f0500dd;
    public static final int color_FF7889_35 = 0x7f0500e1;
    public static final int color_FF84D2 = 0x7f0500e3;
    public static final int color_FFA02C = 0x7f0500e6;
    public static final int color_FFA02C_50 = 0x7f0500e7;
    public static final int color_FFBACB = 0x7f0500e9;
    public static final int color_FFC9C9 = 0x7f0500eb;
    public static final int color_FFD13B_20 = 0x7f0500ec;
    public static final int color_FFD13B_66 = 0x7f0500ed;
    public static final int color_FFE1F6 = 0x7f0500ef;
    public static final int color_FFE45F = 0x7f0500f0;
    public static final int color_FFE7F4 = 0x7f0500f1;
    public static final int color_FFEBD3 = 0x7f0500f2;
    public static final int color_FFECD0 = 0x7f0500f3;
    public static final int color_FFEFB1 = 0x7f0500f4;
    public static final int color_FFF1FE = 0x7f0500f5;
    public static final int color_FFF3F3 = 0x7f0500f8;
    public static final int color_FFFF5566 = 0x7f0500f9;
    public static final int color_FFFFFF_10 = 0x7f0500fa;
    public static final int color_FFFFFF_12 = 0x7f0500fb;
    public static final int color_f4f4f4 = 0x7f0500fe;
    public static final int color_ff3087_0 = 0x7f0500ff;
    public static final int color_ff3a99_8 = 0x7f050100;
    /**
     * Java names are case sensitive, so color_ffe1f6 (0x101) and color_FFE1F6 (0x0ef) are two
     * separate constants with two separate ids. Renaming either one to the other's case would
     * clash at compile time.
     */
    public static final int color_ffe1f6 = 0x7f050101;
    public static final int color_ffe7ea = 0x7f050103;
    /**
     * For each level from 1 to 8, the _end id is one below its _start id, for example 0x104 and
     * 0x105. This holds only because "end" sorts before "start". Deriving one id from the other by
     * adding or subtracting 1 breaks as soon as a name is changed or an entry sorts between them.
     */
    public static final int color_noble_level_1_end = 0x7f050104;
    public static final int color_noble_level_1_start = 0x7f050105;
    public static final int color_noble_level_2_end = 0x7f050106;
    public static final int color_noble_level_2_start = 0x7f050107;
    public static final int color_noble_level_3_end = 0x7f050108;
    public static final int color_noble_level_3_start = 0x7f050109;
    public static final int color_noble_level_4_end = 0x7f05010a;
    public static final int color_noble_level_4_start = 0x7f05010b;
    public static final int color_noble_level_5_end = 0x7f05010c;
    public static final int color_noble_level_5_start = 0x7f05010d;
    public static final int color_noble_level_6_end = 0x7f05010e;
    public static final int color_noble_level_6_start = 0x7f05010f;
    public static final int color_noble_level_7_end = 0x7f050110;
    public static final int color_noble_level_7_start = 0x7f050111;
    public static final int color_noble_level_8_end = 0x7f050112;
    public static final int color_noble_level_8_start = 0x7f050113;
    public static final int cc = 0x7f05007c;
    public static final int color_round_corner = 0x7f050115;
    public static final int color_turn_join = 0x7f050116;
    public static final int color_turn_waitting = 0x7f050117;

    /**
     * This entry is 0x128, which is above every com_facebook id below it (0x118 to 0x127) and one
     * below common_google_signin_btn_text_dark at 0x129. Its position in the source has no bearing
     * on its index.
     */
    public static final int com_smart_login_code = 0x7f050128;
    public static final int com_facebook_blue = 0x7f050118;
    public static final int com_facebook_button_background_color = 0x7f050119;
    public static final int com_facebook_button_background_color_disabled = 0x7f05011a;
    public static final int com_facebook_button_background_color_pressed = 0x7f05011b;
    public static final int com_facebook_button_send_background_color = 0x7f05011c;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f05011d;
    public static final int com_facebook_button_text_color = 0x7f05011e;
    public static final int com_facebook_device_auth_text = 0x7f05011f;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f050120;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f050121;
    public static final int com_facebook_likeview_text_color = 0x7f050122;
    public static final int com_facebook_messenger_blue = 0x7f050123;
    public static final int com_facebook_primary_button_disabled_text_color = 0x7f050124;
    public static final int com_facebook_primary_button_pressed_text_color = 0x7f050125;
    public static final int com_facebook_primary_button_text_color = 0x7f050126;
    public static final int com_facebook_send_button_text_color = 0x7f050127;
    public static final int common_google_signin_btn_text_dark = 0x7f050129;
    public static final int common_google_signin_btn_text_dark_default = 0x7f05012a;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f05012b;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f05012c;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f05012d;
    public static final int common_google_signin_btn_text_light = 0x7f05012e;
    public static final int common_google_signin_btn_text_light_default = 0x7f05012f;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f050130;
    public static final int common_google_signin_btn_text_light_focused = 0x7f050131;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f050132;
    public static final int common_google_signin_btn_tint = 0x7f050133;
    public static final int common_placeholder = 0x7f050134;
    public static final int contents_text = 0x7f050135;
    public static final int customBgTopToastBackground = 0x7f050136;
    public static final int dark_indicator_select = 0x7f050137;
    public static final int dark_indicator_un_select = 0x7f050138;
    public static final int dark_press_color = 0x7f050139;
    public static final int design_bottom_navigation_shadow_color = 0x7f05013a;
    public static final int design_box_stroke_color = 0x7f05013b;
    public static final int design_dark_default_color_background = 0x7f05013c;
    public static final int design_dark_default_color_error = 0x7f05013d;
    public static final int design_dark_default_color_on_background = 0x7f05013e;
    public static final int design_dark_default_color_on_error = 0x7f05013f;
    public static final int design_dark_default_color_on_primary = 0x7f050140;
    public static final int design_dark_default_color_on_secondary = 0x7f050141;
    public static final int design_dark_default_color_on_surface = 0x7f050142;
    public static final int design_dark_default_color_primary = 0x7f050143;
    public static final int design_dark_default_color_primary_dark = 0x7f050144;
    public static final int design_dark_default_color_primary_variant = 0x7f050145;
    public static final int design_dark_default_color_secondary = 0x7f050146;
    public static final int design_dark_default_color_secondary_variant = 0x7f050147;
    public static final int design_dark_default_color_surface = 0x7f050148;
    public static final int design_default_color_background = 0x7f050149;
    public static final int design_default_color_error = 0x7f05014a;
    public static final int design_default_color_on_background = 0x7f05014b;
    public static final int design_default_color_on_error = 0x7f05014c;
    public static final int design_default_color_on_primary = 0x7f05014d;
    public static final int design_default_color_on_secondary = 0x7f05014e;
    public static final int design_default_color_on_surface = 0x7f05014f;
    public static final int design_default_color_primary = 0x7f050150;
    public static final int design_default_color_primary_dark = 0x7f050151;
    public static final int design_default_color_primary_variant = 0x7f050152;
    public static final int design_default_color_secondary = 0x7f050153;
    public static final int design_default_color_secondary_variant = 0x7f050154;
    public static final int design_default_color_surface = 0x7f050155;
    public static final int design_error = 0x7f050156;
    public static final int design_fab_shadow_end_color = 0x7f050157;
    public static final int design_fab_shadow_mid_color = 0x7f050158;
    public static final int design_fab_shadow_start_color = 0x7f050159;
    public static final int design_fab_stroke_end_inner_color = 0x7f05015a;
    public static final int design_fab_stroke_end_outer_color = 0x7f05015b;
    public static final int design_fab_stroke_top_inner_color = 0x7f05015c;
    public static final int design_fab_stroke_top_outer_color = 0x7f05015d;
    public static final int design_icon_tint = 0x7f05015e;
    public static final int design_snackbar_background_color = 0x7f05015f;
    public static final int diagnose_title = 0x7f050160;
    public static final int dim_foreground_disabled_material_dark = 0x7f050161;
    public static final int dim_foreground_disabled_material_light = 0x7f050162;
    public static final int dim_foreground_material_dark = 0x7f050163;
    public static final int dim_foreground_material_light = 0x7f050164;
    public static final int divider_color = 0x7f050165;
    public static final int dotFocusColor = 0x7f050166;
    public static final int dotNormalColor = 0x7f050167;
    public static final int dotNormalNightColor = 0x7f050168;
    public static final int encode_view = 0x7f050169;
    public static final int error_color_material_dark = 0x7f05016a;
    public static final int error_color_material_light = 0x7f05016b;
    public static final int foreground_material_dark = 0x7f05016c;
    public static final int foreground_material_light = 0x7f05016d;
    public static final int g1 = 0x7f05016f;
    public static final int g2 = 0x7f050170;
    public static final int gradient_text_1 = 0x7f050177;
    public static final int gradient_text_2 = 0x7f050178;
    public static final int gradient_text_3 = 0x7f050179;
    public static final int gradient_text_4 = 0x7f05017a;
    public static final int gradient_text_5 = 0x7f05017b;
    public static final int grey0 = 0x7f05017c;
    public static final int grey1 = 0x7f05017d;
    public static final int grey2 = 0x7f05017e;
    public static final int grey3 = 0x7f05017f;
    public static final int grey5 = 0x7f050181;
    public static final int grey6 = 0x7f050182;
    public static final int grey7 = 0x7f050183;
    public static final int grey_03 = 0x7f050184;
    public static final int grey_04 = 0x7f050185;
    public static final int grey_40 = 0x7f050186;
    public static final int grey_65 = 0x7f050187;
    public static final int grgray = 0x7f050188;
    public static final int header = 0x7f050189;
    public static final int help_button_view = 0x7f05018a;
    public static final int help_view = 0x7f05018b;
    public static final int highlighted_text_material_dark = 0x7f05018c;
    public static final int highlighted_text_material_light = 0x7f05018d;
    public static final int iconColorDownload = 0x7f05018f;
    public static final int iconColorNightGray = 0x7f050190;
    public static final int iconColorNormal1 = 0x7f050191;
    public static final int iconColorNormal2 = 0x7f050192;
    public static final int iconColorNormal3 = 0x7f050193;
    public static final int iconColorNormal4 = 0x7f050194;
    public static final int iconColorNormal5 = 0x7f050195;
    public static final int iconColorNormal6 = 0x7f050196;
    public static final int iconColorNormalImage1 = 0x7f050197;
    public static final int iconColorNormalImage5 = 0x7f050198;
    public static final int iconColorPressed1 = 0x7f050199;
    public static final int iconColorPressed2 = 0x7f05019a;
    public static final int iconColorPressed3 = 0x7f05019b;
    public static final int iconColorPressed4 = 0x7f05019c;
    public static final int iconColorPressed5 = 0x7f05019d;
    public static final int iconColorPressed6 = 0x7f05019e;
    public static final int iconColorUnable1 = 0x7f05019f;
    public static final int iconColorUnable2 = 0x7f0501a0;
    public static final int iconColorUnable3 = 0x7f0501a1;
    public static final int iconColorUnable4 = 0x7f0501a2;
    public static final int iconColorUnable5 = 0x7f0501a3;
    public static final int iconColorUnable6 = 0x7f0501a4;
    public static final int image_placeholder = 0x7f0501a5;
    public static final int image_pressedStateOverlayColor = 0x7f0501a6;
    public static final int image_toolbarColor = 0x7f0501a7;
    public static final int k1 = 0x7f0501a9;
    public static final int k1_60 = 0x7f0501aa;
    public static final int k2_begin = 0x7f0501ab;
    public static final int k2_begin_20 = 0x7f0501ac;
    public static final int k2_begin_50 = 0x7f0501ad;
    public static final int k2_end = 0x7f0501ae;
    public static final int k2_end_20 = 0x7f0501af;
    public static final int k2_end_50 = 0x7f0501b0;
    public static final int k3_begin = 0x7f0501b1;
    public static final int k3_end = 0x7f0501b2;
    public static final int kl_warning_hint_ok = 0x7f0501b3;
    public static final int letter_index_bar_color = 0x7f0501b4;
    public static final int letter_index_bar_color_dark = 0x7f0501b5;
    public static final int line = 0x7f0501b6;
    public static final int link_10 = 0x7f0501b7;
    public static final int link_100 = 0x7f0501b8;
    public static final int link_15 = 0x7f0501b9;
    public static final int link_20 = 0x7f0501ba;
    public static final int link_25 = 0x7f0501bb;
    public static final int link_3 = 0x7f0501bc;
    public static final int link_30 = 0x7f0501bd;
    public static final int link_35 = 0x7f0501be;
    public static final int link_40 = 0x7f0501bf;
    public static final int link_45 = 0x7f0501c0;
    public static final int link_5 = 0x7f0501c1;
    public static final int link_50 = 0x7f0501c2;
    public static final int link_55 = 0x7f0501c3;
    public static final int link_60 = 0x7f0501c4;
    public static final int link_65 = 0x7f0501c5;
    public static final int link_70 = 0x7f0501c6;
    public static final int link_75 = 0x7f0501c7;
    public static final int link_8 = 0x7f0501c8;
    public static final int link_80 = 0x7f0501c9;
    public static final int link_85 = 0x7f0501ca;
    public static final int link_90 = 0x7f0501cb;
    public static final int link_95 = 0x7f0501cc;
    public static final int listItemNightColorWhite = 0x7f0501cd;
    public static final int listItemPressedColor = 0x7f0501ce;
    public static final int listItemPressedColorWhite = 0x7f0501cf;
    public static final int listItemPressedNightColor = 0x7f0501d0;
    public static final int listItemPressedNightColorWhite = 0x7f0501d1;
    public static final int listSubTextColor = 0x7f0501d2;
    public static final int listTextColor = 0x7f0501d3;
    public static final int material_blue_grey_800 = 0x7f0501d6;
    public static final int material_blue_grey_900 = 0x7f0501d7;
    public static final int material_blue_grey_950 = 0x7f0501d8;
    public static final int material_cursor_color = 0x7f0501d9;
    public static final int material_deep_teal_200 = 0x7f0501da;
    public static final int material_deep_teal_500 = 0x7f0501db;
    public static final int material_divider_color = 0x7f0501dc;
    public static final int material_grey_100 = 0x7f0501dd;
    public static final int material_grey_300 = 0x7f0501de;
    public static final int material_grey_50 = 0x7f0501df;
    public static final int material_grey_600 = 0x7f0501e0;
    public static final int material_grey_800 = 0x7f0501e1;
    public static final int material_grey_850 = 0x7f0501e2;
    public static final int material_grey_900 = 0x7f0501e3;
    public static final int material_on_background_disabled = 0x7f0501e4;
    public static final int material_on_background_emphasis_high_type = 0x7f0501e5;
    public static final int material_on_background_emphasis_medium = 0x7f0501e6;
    public static final int material_on_primary_disabled = 0x7f0501e7;
    public static final int material_on_primary_emphasis_high_type = 0x7f0501e8;
    public static final int material_on_primary_emphasis_medium = 0x7f0501e9;
    public static final int material_on_surface_disabled = 0x7f0501ea;
    public static final int material_on_surface_emphasis_high_type = 0x7f0501eb;
    public static final int material_on_surface_emphasis_medium = 0x7f0501ec;
    public static final int material_on_surface_stroke = 0x7f0501ed;
    public static final int material_slider_active_tick_marks_color = 0x7f0501ee;
    public static final int material_slider_active_track_color = 0x7f0501ef;
    public static final int material_slider_halo_color = 0x7f0501f0;
    public static final int material_slider_inactive_tick_marks_color = 0x7f0501f1;
    public static final int material_slider_inactive_track_color = 0x7f0501f2;
    public static final int material_slider_thumb_color = 0x7f0501f3;
    public static final int material_timepicker_button_background = 0x7f0501f4;
    public static final int material_timepicker_button_stroke = 0x7f0501f5;
    public static final int material_timepicker_clock_text_color = 0x7f0501f6;
    public static final int material_timepicker_clockface = 0x7f0501f7;
    public static final int material_timepicker_modebutton_tint = 0x7f0501f8;
    public static final int md_btn_selected = 0x7f0501f9;
    public static final int md_btn_selected_dark = 0x7f0501fa;
    public static final int md_divider_black = 0x7f0501fb;
    public static final int md_divider_white = 0x7f0501fc;
    public static final int md_edittext_error = 0x7f0501fd;
    public static final int md_material_blue_600 = 0x7f0501fe;
    public static final int md_material_blue_800 = 0x7f0501ff;
    public static final int media_picker_bg_color = 0x7f050200;
    public static final int media_picker_bottom_bg_color = 0x7f050201;
    public static final int media_picker_color = 0x7f050202;
    public static final int media_picker_text_color = 0x7f050203;
    public static final int media_picker_toolbar_bg_color = 0x7f050204;
    public static final int media_picker_toolbar_color = 0x7f050205;
    public static final int message_golden = 0x7f050206;
    public static final int message_system = 0x7f050207;
    public static final int mtrl_btn_bg_color_selector = 0x7f05020b;
    public static final int mtrl_btn_ripple_color = 0x7f05020c;
    public static final int mtrl_btn_stroke_color_selector = 0x7f05020d;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f05020e;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f05020f;
    public static final int mtrl_btn_text_color_disabled = 0x7f050210;
    public static final int mtrl_btn_text_color_selector = 0x7f050211;
    public static final int mtrl_btn_transparent_bg_color = 0x7f050212;
    public static final int mtrl_calendar_item_stroke_color = 0x7f050213;
    public static final int mtrl_calendar_selected_range = 0x7f050214;
    public static final int mtrl_card_view_foreground = 0x7f050215;
    public static final int mtrl_card_view_ripple = 0x7f050216;
    public static final int mtrl_chip_background_color = 0x7f050217;
    public static final int mtrl_chip_close_icon_tint = 0x7f050218;
    public static final int mtrl_chip_surface_color = 0x7f050219;
    public static final int mtrl_chip_text_color = 0x7f05021a;
    public static final int mtrl_choice_chip_background_color = 0x7f05021b;
    public static final int mtrl_choice_chip_ripple_color = 0x7f05021c;
    public static final int mtrl_choice_chip_text_color = 0x7f05021d;
    public static final int mtrl_error = 0x7f05021e;
    public static final int mtrl_fab_bg_color_selector = 0x7f05021f;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f050220;
    public static final int mtrl_fab_ripple_color = 0x7f050221;
    public static final int mtrl_filled_background_color = 0x7f050222;
    public static final int mtrl_filled_icon_tint = 0x7f050223;
    public static final int mtrl_filled_stroke_color = 0x7f050224;
    public static final int mtrl_indicator_text_color = 0x7f050225;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f050226;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f050227;
    public static final int mtrl_navigation_bar_item_tint = 0x7f050228;
    public static final int mtrl_navigation_bar_ripple_color = 0x7f050229;
    public static final int mtrl_navigation_item_background_color = 0x7f05022a;
    public static final int mtrl_navigation_item_icon_tint = 0x7f05022b;
    public static final int mtrl_navigation_item_text_color = 0x7f05022c;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f05022d;
    public static final int mtrl_on_surface_ripple_color = 0x7f05022e;
    public static final int mtrl_outlined_icon_tint = 0x7f05022f;
    public static final int mtrl_outlined_stroke_color = 0x7f050230;
    public static final int mtrl_popupmenu_overlay_color = 0x7f050231;
    public static final int mtrl_scrim_color = 0x7f050232;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f050233;
    public static final int mtrl_tabs_icon_color_selector = 0x7f050234;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f050235;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f050236;
    public static final int mtrl_tabs_ripple_color = 0x7f050237;
    public static final int mtrl_text_btn_text_color_selector = 0x7f050238;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f050239;
    public static final int mtrl_textinput_disabled_color = 0x7f05023a;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f05023b;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f05023c;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f05023d;
    public static final int multi_row_line_begin = 0x7f05023e;
    public static final int multi_row_line_end = 0x7f05023f;
    public static final int multi_row_mask_begin = 0x7f050240;
    public static final int multi_row_mask_end = 0x7f050241;
    public static final int multi_row_selected = 0x7f050242;
    public static final int nightNormalBackground = 0x7f050243;
    public static final int nightPressed = 0x7f050244;
    public static final int nightPressedCombine = 0x7f050245;
    public static final int nightY0 = 0x7f050246;
    public static final int nightY1 = 0x7f050247;
    public static final int nightY11 = 0x7f050248;
    public static final int nightY2 = 0x7f050249;
    public static final int nightY3 = 0x7f05024a;
    public static final int nightY4 = 0x7f05024b;
    public static final int nightY4_4c = 0x7f05024c;
    public static final int nightY5 = 0x7f05024d;
    public static final int nightY6 = 0x7f05024e;
    public static final int nightY7 = 0x7f05024f;
    public static final int nightY70001 = 0x7f050250;
    public static final int nightY9 = 0x7f050251;
    public static final int normalBackground = 0x7f050254;
    public static final int normalC1 = 0x7f050255;
    public static final int normalC2 = 0x7f050256;
    public static final int normalC3 = 0x7f050257;
    public static final int normalC4 = 0x7f050258;
    public static final int normalC5 = 0x7f050259;
    public static final int normalCDownload = 0x7f05025a;
    public static final int normalCLink = 0x7f05025b;
    public static final int normalCa = 0x7f05025c;
    public static final int normalImageC1 = 0x7f05025d;
    public static final int normalImageC2 = 0x7f05025e;
    public static final int normalImageC3 = 0x7f05025f;
    public static final int normalImageC4 = 0x7f050260;
    public static final int normalImageC5 = 0x7f050261;
    public static final int normalImageC6 = 0x7f050262;
    public static final int normal_btn_bg_color = 0x7f050264;
    public static final int normal_btn_bg_disable = 0x7f050265;
    public static final int normal_btn_bg_press = 0x7f050266;
    public static final int normal_btn_text_color = 0x7f050267;
    public static final int normal_btn_text_press = 0x7f050268;
    public static final int normal_img_mask_dark = 0x7f050269;
    public static final int normal_img_mask_light = 0x7f05026a;
    public static final int notification_action_color_filter = 0x7f05026b;
    public static final int notification_bg = 0x7f05026c;
    public static final int notification_content = 0x7f05026d;
    public static final int notification_icon_bg_color = 0x7f05026e;
    public static final int notification_material_background_media_default_color = 0x7f05026f;
    public static final int notification_title = 0x7f050270;
    public static final int official_msg_back = 0x7f050272;
    public static final int pickerview_bgColor_default = 0x7f050273;
    public static final int pickerview_bgColor_overlay = 0x7f050274;
    public static final int pickerview_bg_topbar = 0x7f050275;
    public static final int pickerview_timebtn_nor = 0x7f050276;
    public static final int pickerview_timebtn_pre = 0x7f050277;
    public static final int pickerview_topbar_title = 0x7f050278;
    public static final int pickerview_wheelview_textcolor_center = 0x7f050279;
    public static final int pickerview_wheelview_textcolor_divider = 0x7f05027a;
    public static final int pickerview_wheelview_textcolor_out = 0x7f05027b;
    public static final int possible_result_points = 0x7f05027d;
    public static final int primary_dark_material_dark = 0x7f05027e;
    public static final int primary_dark_material_light = 0x7f05027f;
    public static final int primary_material_dark = 0x7f050280;
    public static final int primary_material_light = 0x7f050281;
    public static final int primary_text_default_material_dark = 0x7f050282;
    public static final int primary_text_default_material_light = 0x7f050283;
    public static final int primary_text_disabled_material_dark = 0x7f050284;
    public static final int primary_text_disabled_material_light = 0x7f050285;
    public static final int purple_200 = 0x7f050292;
    public static final int purple_500 = 0x7f050293;
    public static final int purple_700 = 0x7f050294;
    public static final int radiobutton_themeable_attribute_color = 0x7f050295;
    public static final int result_image_border = 0x7f050298;
    public static final int result_minor_text = 0x7f050299;
    public static final int result_points = 0x7f05029a;
    public static final int result_text = 0x7f05029b;
    public static final int result_view = 0x7f05029c;
    public static final int ripple_material_dark = 0x7f05029e;
    public static final int ripple_material_light = 0x7f05029f;
    public static final int room_bottomDialogBackground = 0x7f0502a1;
    public static final int room_sendButton = 0x7f0502a2;
    public static final int sbc_header_text = 0x7f0502a3;
    public static final int sbc_header_view = 0x7f0502a4;
    public static final int sbc_layout_view = 0x7f0502a5;
    public static final int sbc_list_item = 0x7f0502a6;
    public static final int sbc_page_number_text = 0x7f0502a7;
    public static final int sbc_snippet_text = 0x7f0502a8;
    public static final int secondary_text_default_material_dark = 0x7f0502a9;
    public static final int secondary_text_default_material_light = 0x7f0502aa;
    public static final int secondary_text_disabled_material_dark = 0x7f0502ab;
    public static final int secondary_text_disabled_material_light = 0x7f0502ac;
    public static final int share_text = 0x7f0502ad;
    public static final int share_view = 0x7f0502ae;
    public static final int statusBarTranslucent = 0x7f0502b1;
    public static final int status_text = 0x7f0502b2;
    public static final int status_view = 0x7f0502b3;
    public static final int switch_thumb_disabled_material_dark = 0x7f0502b4;
    public static final int switch_thumb_disabled_material_light = 0x7f0502b5;
    public static final int switch_thumb_material_dark = 0x7f0502b6;
    public static final int switch_thumb_material_light = 0x7f0502b7;
    public static final int switch_thumb_normal_material_dark = 0x7f0502b8;
    public static final int switch_thumb_normal_material_light = 0x7f0502b9;

    public static final int t_dialogBackground = 0x7f0502ba;
    public static final int t_dialogNightBackground = 0x7f0502bb;
    public static final int t_link = 0x7f0502bc;
    public static final int t_messageBarIcon = 0x7f0502bd;
    public static final int t_miniPlayBarIcon = 0x7f0502be;
    public static final int t_miniPlayBarSubtitle = 0x7f0502bf;
    public static final int t_miniPlayBarTitle = 0x7f0502c0;
    public static final int tabColor = 0x7f0502c1;
    public static final int tag_end = 0x7f0502c2;
    public static final int tag_start = 0x7f0502c3;
    public static final int teal_200 = 0x7f0502c4;
    public static final int teal_700 = 0x7f0502c5;
    public static final int test_color = 0x7f0502c6;
    public static final int test_mtrl_calendar_day = 0x7f0502c7;
    public static final int test_mtrl_calendar_day_selected = 0x7f0502c8;
    public static final int text_color_Primary = 0x7f0502c9;
    public static final int text_color_Secondly = 0x7f0502ca;
    public static final int text_color_Thirdly = 0x7f0502cb;
    public static final int themeAccent = 0x7f0502cc;
    /**
     * Though declared among the theme ids, pluginThemeColor holds 0x27c. That places it between
     * pickerview_wheelview_textcolor_out at 0x27b and possible_result_points at 0x27d, where its
     * name falls in text order.
     */
    public static final int pluginThemeColor = 0x7f05027c;
    public static final int themeColor = 0x7f0502cd;
    public static final int themeDark = 0x7f0502ce;
    public static final int themeRedColorForShader = 0x7f0502cf;
    /**
     * Uppercase letters sort below '_'. This puts roomBackground at 0x2a0, just before
     * room_bottomDialogBackground at 0x2a1 and after ripple_material_light at 0x29f. It is also
     * why themeAccent through themeRedColorForShader (0x2cc to 0x2cf) come just before theme_10 at
     * 0x2d0.
     */
    public static final int roomBackground = 0x7f0502a0;
    public static final int white1 = 0x7f050302;
    public static final int white2 = 0x7f050303;
    public static final int white3 = 0x7f050304;
    public static final int white4 = 0x7f050305;
    public static final int white5 = 0x7f050306;
    public static final int white6 = 0x7f050307;
    /**
     * Names compare character by character, so white66 at 0x308 falls between white6 at 0x307 and
     * white7 at 0x309. Digits sort below '_', which is why white99 at 0x30b comes right before
     * white_0 at 0x30c.
     */
    public static final int white66 = 0x7f050308;
    public static final int white7 = 0x7f050309;
    public static final int white8 = 0x7f05030a;
    public static final int white99 = 0x7f05030b;
    /**
     * white_100 (0x30e) is declared before white_10 (0x30d). Only the numbers decide which entry
     * each name reaches. Swapping the two values would silently swap the two colors everywhere
     * both names are used.
     */
    public static final int white_100 = 0x7f05030e;
    public static final int white_10 = 0x7f05030d;
    public static final int white_12 = 0x7f05030f;
    public static final int white_15 = 0x7f050310;
    public static final int white_2 = 0x7f050311;
    public static final int white_20 = 0x7f050312;
    public static final int white_25 = 0x7f050313;
    public static final int white_3 = 0x7f050314;
    public static final int white_30 = 0x7f050315;
    public static final int white_35 = 0x7f050316;
    public static final int white_40 = 0x7f050318;
    public static final int white_45 = 0x7f050319;
    public static final int white_4 = 0x7f050317;
    public static final int white_5 = 0x7f05031a;
    public static final int white_0 = 0x7f05030c;
    public static final int white_50 = 0x7f05031b;
    public static final int white_55 = 0x7f05031c;
    public static final int white_58 = 0x7f05031d;
    public static final int white_6 = 0x7f05031e;
    public static final int white_60 = 0x7f05031f;
    public static final int white_65 = 0x7f050320;
    public static final int white_70 = 0x7f050321;
    public static final int white_75 = 0x7f050322;
    public static final int white_8 = 0x7f050323;
    public static final int white_80 = 0x7f050324;
    public static final int white_85 = 0x7f050325;
    public static final int white_90 = 0x7f050326;
    public static final int white_95 = 0x7f050327;
    public static final int yellow = 0x7f050328;
    /**
     * The fields from here to the end are declared after the white block but hold low ids. For
     * example, cardview_dark_background at 0x076 sits directly before cardview_light_background at
     * 0x077. Each value still matches where the name falls in text order, not where the line
     * stands in the file.
     */
    public static final int cardview_dark_background = 0x7f050076;
    public static final int normal_at_grey = 0x7f050263;
    public static final int bg_color = 0x7f050048;
    /**
     * A name that is a prefix of another sorts first. This gives bottomDialogBackground 0x68 and
     * bottomDialogBackgroundLight 0x69, even though the longer name is declared first.
     */
    public static final int bottomDialogBackgroundLight = 0x7f050069;
    public static final int bottomDialogBackground = 0x7f050068;
    public static final int grey4 = 0x7f050180;
    public static final int g4 = 0x7f050172;
    public static final int g3 = 0x7f050171;
    public static final int g5 = 0x7f050173;
    public static final int g6 = 0x7f050174;
    public static final int g7 = 0x7f050175;
    public static final int g8 = 0x7f050176;
    public static final int browser_actions_bg_grey = 0x7f050070;
    public static final int browser_actions_divider_color = 0x7f050071;
    public static final int browser_actions_text_color = 0x7f050072;
    public static final int browser_actions_title_color = 0x7f050073;

    /**
     * Private so the class cannot be instantiated. Together with final, this leaves the class as a
     * holder of constants with no instance state. No run-time setup is needed, since every field
     * is a compile-time constant.
     */
    private ColorResources4() {}


    // Read by the code and missing here; each number is the one that the other id classes give

    // the name, or a free one of its type.

    public static final int alphaLevel1 = 0x7f060329;

    public static final int refreshBackground = 0x7f060337;

    public static final int rubbish_background = 0x7f0602a0;
}
