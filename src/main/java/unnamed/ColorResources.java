/*
 * Holds named int ids for colors as public static final fields, so other code can name a color by
 * field instead of by number. Nothing here computes anything. Every field except white is a
 * compile-time constant, and white gets its value once, in the static initializer, when the class
 * is first initialized. Names run in ASCII order: digits and uppercase letters sort before the
 * underscore, which sorts before lowercase letters. Values rise in step with that order from
 * B95FFF up to yellow; only the two fields declared after the constructor fall outside that run,
 * and no two fields in the class share a value.
 */
package unnamed;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated; callers only read its static fields. The compiler copies the value of each
 * compile-time constant field into every class that reads it. A changed number here therefore
 * reaches those classes only when they are recompiled too, while a changed value of white is
 * picked up at run time.
 */
public final class ColorResources {

  /**
   * At 2131099648, this is the lowest value in the class. Because names sort in ASCII order and
   * values climb with them, the names that start with uppercase letters take the first slots:
   * B95FFF and B95FFF_30 hold 2131099648 and 2131099649. The lowercase-led names follow after the
   * next entry.
   */
  public static final int B95FFF = 2131099648;

  public static final int B95FFF_30 = 2131099649;

  /**
   * No field in this class holds 2131099650, 2131099651 or 2131099652, so values are not dense.
   * This entry, at 2131099653, is four above B95FFF_30. A value absent from this class only means
   * no name here uses it.
   */
  public static final int FFB11A = 2131099653;

  public static final int a1 = 2131099654;

  public static final int a1_60 = 2131099655;

  public static final int a1_80 = 2131099656;

  public static final int a2 = 2131099657;

  public static final int a2_10 = 2131099658;

  public static final int a2_45 = 2131099659;

  public static final int a3 = 2131099660;

  public static final int a3_50 = 2131099661;

  public static final int a4 = 2131099662;

  /**
   * The 24 abc_ fields fill the unbroken run 2131099663 to 2131099686, one value per name in ASCII
   * order. Within the run, each _dark name precedes its _light partner because 'd' sorts before
   * 'l'. For example, abc_hint_foreground_material_dark is 2131099668 and the _light form is
   * 2131099669.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099663;

  public static final int abc_background_cache_hint_selector_material_light = 2131099664;

  public static final int abc_btn_colored_borderless_text_material = 2131099665;

  public static final int abc_btn_colored_text_material = 2131099666;

  public static final int abc_color_highlight_material = 2131099667;

  public static final int abc_hint_foreground_material_dark = 2131099668;

  public static final int abc_hint_foreground_material_light = 2131099669;

  public static final int abc_input_method_navigation_guard = 2131099670;

  public static final int abc_primary_text_disable_only_material_dark = 2131099671;

  public static final int abc_primary_text_disable_only_material_light = 2131099672;

  public static final int abc_primary_text_material_dark = 2131099673;

  public static final int abc_primary_text_material_light = 2131099674;

  public static final int abc_search_url_text = 2131099675;

  public static final int abc_search_url_text_normal = 2131099676;

  public static final int abc_search_url_text_pressed = 2131099677;

  public static final int abc_search_url_text_selected = 2131099678;

  public static final int abc_secondary_text_material_dark = 2131099679;

  public static final int abc_secondary_text_material_light = 2131099680;

  public static final int abc_tint_btn_checkable = 2131099681;

  public static final int abc_tint_default = 2131099682;

  public static final int abc_tint_edittext = 2131099683;

  public static final int abc_tint_seek_thumb = 2131099684;

  public static final int abc_tint_spinner = 2131099685;

  public static final int abc_tint_switch_track = 2131099686;

  /**
   * This _dark/_light pair takes two consecutive values, 2131099687 and 2131099688, with _dark
   * first. The same holds for background_material_dark and background_material_light (2131099718,
   * 2131099719) and for theme_ripple_dark and theme_ripple_light (2131100397, 2131100398).
   */
  public static final int accent_material_dark = 2131099687;

  public static final int accent_material_light = 2131099688;

  public static final int androidx_core_ripple_material_light = 2131099689;

  public static final int androidx_core_secondary_text_default_material_light = 2131099690;

  public static final int b1 = 2131099691;

  public static final int b2 = 2131099692;

  /**
   * The b_ names sort as text, not as numbers, so the numeric suffixes do not come out in numeric
   * order. For example, b_10 is 2131099693, b_100 is 2131099694 and b_15 is 2131099695, while b_3
   * (2131099698) sits after b_25 and b_8 (2131099710) after b_75. Looking a name up by value
   * follows this string order. The run has 23 fields, ending with b_97 at 2131099715.
   */
  public static final int b_10 = 2131099693;

  public static final int b_100 = 2131099694;

  public static final int b_15 = 2131099695;

  public static final int b_20 = 2131099696;

  public static final int b_25 = 2131099697;

  public static final int b_3 = 2131099698;

  public static final int b_30 = 2131099699;

  public static final int b_35 = 2131099700;

  public static final int b_40 = 2131099701;

  public static final int b_45 = 2131099702;

  public static final int b_5 = 2131099703;

  public static final int b_50 = 2131099704;

  public static final int b_55 = 2131099705;

  public static final int b_60 = 2131099706;

  public static final int b_65 = 2131099707;

  public static final int b_70 = 2131099708;

  public static final int b_75 = 2131099709;

  public static final int b_8 = 2131099710;

  public static final int b_80 = 2131099711;

  public static final int b_85 = 2131099712;

  public static final int b_90 = 2131099713;

  public static final int b_95 = 2131099714;

  public static final int b_97 = 2131099715;

  public static final int background_floating_material_dark = 2131099716;

  public static final int background_floating_material_light = 2131099717;

  public static final int background_material_dark = 2131099718;

  public static final int background_material_light = 2131099719;

  /**
   * bg_color takes 2131099720. The next field, black, is at 2131099723, so 2131099721 and
   * 2131099722 are held by no field here.
   */
  public static final int bg_color = 2131099720;

  /**
   * black, black1, black2 and black3 take 2131099723 to 2131099726. These digit-ended names come
   * before black_0 because digits sort before the underscore.
   */
  public static final int black = 2131099723;

  public static final int black1 = 2131099724;

  public static final int black2 = 2131099725;

  public static final int black3 = 2131099726;

  /**
   * The 25 black_ fields fill 2131099727 to 2131099751 without gaps. As with b_, the order is
   * textual: black_6 (2131099741) lies between black_55 (2131099740) and black_60 (2131099742),
   * and black_7 and black_8 fall just ahead of black_70 and black_80.
   */
  public static final int black_0 = 2131099727;

  public static final int black_10 = 2131099728;

  public static final int black_100 = 2131099729;

  public static final int black_15 = 2131099730;

  public static final int black_20 = 2131099731;

  public static final int black_25 = 2131099732;

  public static final int black_3 = 2131099733;

  public static final int black_30 = 2131099734;

  public static final int black_35 = 2131099735;

  public static final int black_40 = 2131099736;

  public static final int black_45 = 2131099737;

  public static final int black_5 = 2131099738;

  public static final int black_50 = 2131099739;

  public static final int black_55 = 2131099740;

  public static final int black_6 = 2131099741;

  public static final int black_60 = 2131099742;

  public static final int black_65 = 2131099743;

  public static final int black_7 = 2131099744;

  public static final int black_70 = 2131099745;

  public static final int black_75 = 2131099746;

  public static final int black_8 = 2131099747;

  public static final int black_80 = 2131099748;

  public static final int black_85 = 2131099749;

  public static final int black_90 = 2131099750;

  public static final int black_95 = 2131099751;

  /**
   * The two bottomDialog names take 2131099752 and 2131099753. The shorter name comes first
   * because a string that is a prefix of another sorts before it.
   */
  public static final int bottomDialogBackground = 2131099752;

  public static final int bottomDialogBackgroundLight = 2131099753;

  public static final int bright_foreground_disabled_material_dark = 2131099754;

  public static final int bright_foreground_disabled_material_light = 2131099755;

  public static final int bright_foreground_inverse_material_dark = 2131099756;

  public static final int bright_foreground_inverse_material_light = 2131099757;

  public static final int bright_foreground_material_dark = 2131099758;

  public static final int bright_foreground_material_light = 2131099759;

  /**
   * The four browser_actions_ names fill 2131099760 to 2131099763 in ASCII order: bg_grey,
   * divider_color, text_color, title_color.
   */
  public static final int browser_actions_bg_grey = 2131099760;

  public static final int browser_actions_divider_color = 2131099761;

  public static final int browser_actions_text_color = 2131099762;

  public static final int browser_actions_title_color = 2131099763;

  public static final int button_material_dark = 2131099764;

  public static final int button_material_light = 2131099765;

  public static final int cardview_dark_background = 2131099766;

  public static final int cardview_light_background = 2131099767;

  public static final int cardview_shadow_end_color = 2131099768;

  public static final int cardview_shadow_start_color = 2131099769;

  /**
   * cargame_end (2131099770) comes before cargame_start (2131099771) because 'e' sorts before 's'.
   * The same end-then-start order recurs for the tag_ pair and for every color_noble_level_ pair.
   */
  public static final int cargame_end = 2131099770;

  public static final int cargame_start = 2131099771;

  public static final int cc = 2131099772;

  public static final int checkbox_themeable_attribute_color = 2131099773;

  /**
   * colorAccent, colorPrimary and colorPrimaryDark (2131099774 to 2131099776) precede every color_
   * name because uppercase 'A' and 'P' sort before the underscore.
   */
  public static final int colorAccent = 2131099774;

  public static final int colorPrimary = 2131099775;

  public static final int colorPrimaryDark = 2131099776;

  /**
   * The 66 color_ fields spread over 2131099777 to 2131099907, a span of 131 values, so 65 values
   * inside that span belong to no field in this class. For example, 2131099781 lies between
   * color_00D2FF (2131099780) and color_013AD1 (2131099782).
   */
  public static final int color_000000_30 = 2131099777;

  public static final int color_0087fc = 2131099778;

  public static final int color_0088FB = 2131099779;

  public static final int color_00D2FF = 2131099780;

  /**
   * The value 2131099782 skips one past color_00D2FF at 2131099780.
   */
  public static final int color_013AD1 = 2131099782;

  public static final int color_131d2e = 2131099783;

  public static final int color_141130 = 2131099784;

  public static final int color_22252B = 2131099785;

  public static final int color_22252B_55 = 2131099787;

  public static final int color_22252B_75 = 2131099788;

  public static final int color_22252B_90 = 2131099789;

  public static final int color_22252B_95 = 2131099790;

  public static final int color_282828 = 2131099791;

  public static final int color_2C0053 = 2131099792;

  public static final int color_333333 = 2131099793;

  public static final int color_3D3D3D = 2131099795;

  public static final int color_3DE6C2 = 2131099797;

  public static final int color_3de6c2_11 = 2131099798;

  public static final int color_4B0AA1 = 2131099800;

  public static final int color_6002EE = 2131099803;

  public static final int color_690042 = 2131099804;

  public static final int color_73D6B7 = 2131099807;

  public static final int color_7CD4C7_30 = 2131099808;

  /**
   * color_80282828 is 2131099811, three above color_7CD4C7_30 at 2131099808; the next entry jumps
   * six to 2131099817.
   */
  public static final int color_80282828 = 2131099811;

  public static final int color_8F38F3 = 2131099817;

  public static final int color_979797 = 2131099818;

  public static final int color_98A4C0_10 = 2131099819;

  public static final int color_B39AEB = 2131099824;

  public static final int color_B39AEB_30 = 2131099825;

  public static final int color_BBCBD0 = 2131099827;

  public static final int color_DB70FF = 2131099832;

  public static final int color_DFFDFD = 2131099835;

  public static final int color_DFFDFD_17 = 2131099836;

  public static final int color_E2D1FF = 2131099837;

  public static final int color_EAEDF4 = 2131099841;

  public static final int color_EB4D4D = 2131099842;

  public static final int color_EE5131 = 2131099843;

  public static final int color_F0C35C_100 = 2131099845;

  public static final int color_F7DBFF = 2131099852;

  public static final int color_FCE8E4 = 2131099854;

  public static final int color_FE5F73 = 2131099855;

  public static final int color_FEDDF0 = 2131099856;

  public static final int color_FF178F = 2131099860;

  public static final int color_FF31BA = 2131099861;

  public static final int color_FF4362 = 2131099862;

  public static final int color_FF4DA2 = 2131099863;

  public static final int color_FF4DA2_80 = 2131099864;

  public static final int color_FF5DA6_15 = 2131099865;

  public static final int color_FF5F73 = 2131099866;

  public static final int color_FF5F73_20 = 2131099867;

  public static final int color_FF5F73_50 = 2131099868;

  public static final int color_FF84D2 = 2131099875;

  public static final int color_FFA02C = 2131099878;

  public static final int color_FFA02C_50 = 2131099879;

  public static final int color_FFD13B_20 = 2131099884;

  public static final int color_FFD13B_66 = 2131099885;

  public static final int color_FFE45F = 2131099888;

  public static final int color_FFE7F4 = 2131099889;

  public static final int color_FFEFB1 = 2131099892;

  public static final int color_FFF3F3 = 2131099896;

  public static final int color_FFFFFF_10 = 2131099898;

  public static final int color_FFFFFF_12 = 2131099899;

  /**
   * Names with lowercase letters after the underscore, such as color_f4f4f4 at 2131099902, come
   * after every uppercase one, such as color_FFFFFF_12 at 2131099899. Uppercase letters sort first
   * in ASCII.
   */
  public static final int color_f4f4f4 = 2131099902;

  public static final int color_ff3087_0 = 2131099903;

  public static final int color_ff3a99_8 = 2131099904;

  public static final int color_ffe7ea = 2131099907;

  /**
   * The eight noble levels fill 16 consecutive values from 2131099908 to 2131099923, end before
   * start. Level n's end is 2131099908 + 2(n-1) and its start is one more. For example, level 3
   * gives 2131099912 and 2131099913, and level 8 gives 2131099922 and 2131099923.
   */
  public static final int color_noble_level_1_end = 2131099908;

  public static final int color_noble_level_1_start = 2131099909;

  public static final int color_noble_level_2_end = 2131099910;

  public static final int color_noble_level_2_start = 2131099911;

  public static final int color_noble_level_3_end = 2131099912;

  public static final int color_noble_level_3_start = 2131099913;

  public static final int color_noble_level_4_end = 2131099914;

  public static final int color_noble_level_4_start = 2131099915;

  public static final int color_noble_level_5_end = 2131099916;

  public static final int color_noble_level_5_start = 2131099917;

  public static final int color_noble_level_6_end = 2131099918;

  public static final int color_noble_level_6_start = 2131099919;

  public static final int color_noble_level_7_end = 2131099920;

  public static final int color_noble_level_7_start = 2131099921;

  public static final int color_noble_level_8_end = 2131099922;

  public static final int color_noble_level_8_start = 2131099923;

  /**
   * color_round_corner is 2131099925. No field here holds 2131099924, between
   * color_noble_level_8_start and this entry.
   */
  public static final int color_round_corner = 2131099925;

  /**
   * The next 16 com_facebook_ names fill 2131099928 to 2131099943 without gaps. 2131099926 and
   * 2131099927 are held by no field here.
   */
  public static final int com_facebook_blue = 2131099928;

  public static final int com_facebook_button_background_color = 2131099929;

  public static final int com_facebook_button_background_color_disabled = 2131099930;

  public static final int com_facebook_button_background_color_pressed = 2131099931;

  public static final int com_facebook_button_send_background_color = 2131099932;

  public static final int com_facebook_button_send_background_color_pressed = 2131099933;

  public static final int com_facebook_button_text_color = 2131099934;

  public static final int com_facebook_device_auth_text = 2131099935;

  public static final int com_facebook_likeboxcountview_border_color = 2131099936;

  public static final int com_facebook_likeboxcountview_text_color = 2131099937;

  public static final int com_facebook_likeview_text_color = 2131099938;

  public static final int com_facebook_messenger_blue = 2131099939;

  public static final int com_facebook_primary_button_disabled_text_color = 2131099940;

  public static final int com_facebook_primary_button_pressed_text_color = 2131099941;

  public static final int com_facebook_primary_button_text_color = 2131099942;

  public static final int com_facebook_send_button_text_color = 2131099943;

  /**
   * com_smart_login_code (2131099944) comes between the com_facebook_ and common_ names because
   * '_' after "com" sorts before 'm'.
   */
  public static final int com_smart_login_code = 2131099944;

  public static final int common_google_signin_btn_text_dark = 2131099945;

  public static final int common_google_signin_btn_text_dark_default = 2131099946;

  public static final int common_google_signin_btn_text_dark_disabled = 2131099947;

  public static final int common_google_signin_btn_text_dark_focused = 2131099948;

  public static final int common_google_signin_btn_text_dark_pressed = 2131099949;

  public static final int common_google_signin_btn_text_light = 2131099950;

  public static final int common_google_signin_btn_text_light_default = 2131099951;

  public static final int common_google_signin_btn_text_light_disabled = 2131099952;

  public static final int common_google_signin_btn_text_light_focused = 2131099953;

  public static final int common_google_signin_btn_text_light_pressed = 2131099954;

  public static final int common_google_signin_btn_tint = 2131099955;

  /**
   * common_placeholder (2131099956) follows the eleven common_google_ names, 2131099945 to
   * 2131099955, since 'p' sorts after 'g'.
   */
  public static final int common_placeholder = 2131099956;

  public static final int contents_text = 2131099957;

  public static final int customBgTopToastBackground = 2131099958;

  public static final int dark_indicator_select = 2131099959;

  public static final int dark_indicator_un_select = 2131099960;

  public static final int dark_press_color = 2131099961;

  public static final int design_bottom_navigation_shadow_color = 2131099962;

  public static final int design_box_stroke_color = 2131099963;

  /**
   * The 13 design_dark_default_color_ fields fill 2131099964 to 2131099976. Their suffixes, from
   * background through surface, are in ASCII order.
   */
  public static final int design_dark_default_color_background = 2131099964;

  public static final int design_dark_default_color_error = 2131099965;

  public static final int design_dark_default_color_on_background = 2131099966;

  public static final int design_dark_default_color_on_error = 2131099967;

  public static final int design_dark_default_color_on_primary = 2131099968;

  public static final int design_dark_default_color_on_secondary = 2131099969;

  public static final int design_dark_default_color_on_surface = 2131099970;

  public static final int design_dark_default_color_primary = 2131099971;

  public static final int design_dark_default_color_primary_dark = 2131099972;

  public static final int design_dark_default_color_primary_variant = 2131099973;

  public static final int design_dark_default_color_secondary = 2131099974;

  public static final int design_dark_default_color_secondary_variant = 2131099975;

  public static final int design_dark_default_color_surface = 2131099976;

  /**
   * design_default_color_ repeats the design_dark_default_color_ suffix list in the same order.
   * Each field here is therefore exactly 13 above its dark counterpart: background is 2131099977
   * against 2131099964, and surface is 2131099989 against 2131099976.
   */
  public static final int design_default_color_background = 2131099977;

  public static final int design_default_color_error = 2131099978;

  public static final int design_default_color_on_background = 2131099979;

  public static final int design_default_color_on_error = 2131099980;

  public static final int design_default_color_on_primary = 2131099981;

  public static final int design_default_color_on_secondary = 2131099982;

  public static final int design_default_color_on_surface = 2131099983;

  public static final int design_default_color_primary = 2131099984;

  public static final int design_default_color_primary_dark = 2131099985;

  public static final int design_default_color_primary_variant = 2131099986;

  public static final int design_default_color_secondary = 2131099987;

  public static final int design_default_color_secondary_variant = 2131099988;

  public static final int design_default_color_surface = 2131099989;

  public static final int design_error = 2131099990;

  public static final int design_fab_shadow_end_color = 2131099991;

  public static final int design_fab_shadow_mid_color = 2131099992;

  public static final int design_fab_shadow_start_color = 2131099993;

  public static final int design_fab_stroke_end_inner_color = 2131099994;

  public static final int design_fab_stroke_end_outer_color = 2131099995;

  public static final int design_fab_stroke_top_inner_color = 2131099996;

  public static final int design_fab_stroke_top_outer_color = 2131099997;

  public static final int design_icon_tint = 2131099998;

  public static final int design_snackbar_background_color = 2131099999;

  public static final int diagnose_title = 2131100000;

  public static final int dim_foreground_disabled_material_dark = 2131100001;

  public static final int dim_foreground_disabled_material_light = 2131100002;

  public static final int dim_foreground_material_dark = 2131100003;

  public static final int dim_foreground_material_light = 2131100004;

  /**
   * From divider_color at 2131100005 the values keep climbing by one through
   * foreground_material_light at 2131100013. The next sorted name then skips 2131100014.
   */
  public static final int divider_color = 2131100005;

  public static final int dotFocusColor = 2131100006;

  public static final int dotNormalColor = 2131100007;

  public static final int dotNormalNightColor = 2131100008;

  public static final int encode_view = 2131100009;

  public static final int error_color_material_dark = 2131100010;

  public static final int error_color_material_light = 2131100011;

  public static final int foreground_material_dark = 2131100012;

  public static final int foreground_material_light = 2131100013;

  public static final int g1 = 2131100015;

  public static final int g2 = 2131100016;

  public static final int g3 = 2131100017;

  public static final int g4 = 2131100018;

  public static final int g5 = 2131100019;

  public static final int g6 = 2131100020;

  public static final int g7 = 2131100021;

  public static final int g8 = 2131100022;

  /**
   * The five gradient_text_ names fill 2131100023 to 2131100027. Their single-digit suffixes 1 to
   * 5 happen to sort numerically.
   */
  public static final int gradient_text_1 = 2131100023;

  public static final int gradient_text_2 = 2131100024;

  public static final int gradient_text_3 = 2131100025;

  public static final int gradient_text_4 = 2131100026;

  public static final int gradient_text_5 = 2131100027;

  /**
   * grey0 to grey7 (2131100028 to 2131100035) come before grey_03 (2131100036) because digits sort
   * before the underscore. grey_03, grey_04, grey_40 and grey_65 follow in textual order.
   */
  public static final int grey0 = 2131100028;

  public static final int grey1 = 2131100029;

  public static final int grey2 = 2131100030;

  public static final int grey3 = 2131100031;

  public static final int grey4 = 2131100032;

  public static final int grey5 = 2131100033;

  public static final int grey6 = 2131100034;

  public static final int grey7 = 2131100035;

  public static final int grey_03 = 2131100036;

  public static final int grey_04 = 2131100037;

  public static final int grey_40 = 2131100038;

  public static final int grey_65 = 2131100039;

  public static final int grgray = 2131100040;

  public static final int header = 2131100041;

  public static final int help_button_view = 2131100042;

  public static final int help_view = 2131100043;

  public static final int highlighted_text_material_dark = 2131100044;

  public static final int highlighted_text_material_light = 2131100045;

  /**
   * The iconColor names share one layout. iconColorNormal1 to iconColorNormal6 are 2131100049 to
   * 2131100054. Each iconColorPressed n is its Normal n plus 8, and each iconColorUnable n is its
   * Normal n plus 14. For example, Normal2 is 2131100050, Pressed2 is 2131100058 and Unable2 is
   * 2131100064. The NormalImage1 and NormalImage5 entries sit between the Normal and Pressed runs.
   */
  public static final int iconColorDownload = 2131100047;

  public static final int iconColorNightGray = 2131100048;

  public static final int iconColorNormal1 = 2131100049;

  public static final int iconColorNormal2 = 2131100050;

  public static final int iconColorNormal3 = 2131100051;

  public static final int iconColorNormal4 = 2131100052;

  public static final int iconColorNormal5 = 2131100053;

  public static final int iconColorNormal6 = 2131100054;

  public static final int iconColorNormalImage1 = 2131100055;

  public static final int iconColorNormalImage5 = 2131100056;

  public static final int iconColorPressed1 = 2131100057;

  public static final int iconColorPressed2 = 2131100058;

  public static final int iconColorPressed3 = 2131100059;

  public static final int iconColorPressed4 = 2131100060;

  public static final int iconColorPressed5 = 2131100061;

  public static final int iconColorPressed6 = 2131100062;

  public static final int iconColorUnable1 = 2131100063;

  public static final int iconColorUnable2 = 2131100064;

  public static final int iconColorUnable3 = 2131100065;

  public static final int iconColorUnable4 = 2131100066;

  public static final int iconColorUnable5 = 2131100067;

  public static final int iconColorUnable6 = 2131100068;

  /**
   * The three image_ names take 2131100069 to 2131100071. image_pressedStateOverlayColor precedes
   * image_toolbarColor because 'p' sorts before 't'.
   */
  public static final int image_placeholder = 2131100069;

  public static final int image_pressedStateOverlayColor = 2131100070;

  public static final int image_toolbarColor = 2131100071;

  public static final int k1 = 2131100073;

  public static final int k1_60 = 2131100074;

  /**
   * The k2_ entries pair each begin variant with an end variant exactly 3 higher. k2_begin,
   * k2_begin_20 and k2_begin_50 are 2131100075 to 2131100077, and k2_end, k2_end_20 and k2_end_50
   * are 2131100078 to 2131100080.
   */
  public static final int k2_begin = 2131100075;

  public static final int k2_begin_20 = 2131100076;

  public static final int k2_begin_50 = 2131100077;

  public static final int k2_end = 2131100078;

  public static final int k2_end_20 = 2131100079;

  public static final int k2_end_50 = 2131100080;

  public static final int k3_begin = 2131100081;

  public static final int k3_end = 2131100082;

  public static final int letter_index_bar_color = 2131100084;

  public static final int letter_index_bar_color_dark = 2131100085;

  public static final int line = 2131100086;

  /**
   * link_ uses the same suffixes in the same textual order as b_, minus _97, so it has 22 fields
   * against 23. Each link_ value is its b_ counterpart plus 394: link_10 is 2131100087 against
   * b_10 at 2131099693, and link_95 is 2131100108 against 2131099714.
   */
  public static final int link_10 = 2131100087;

  public static final int link_100 = 2131100088;

  public static final int link_15 = 2131100089;

  public static final int link_20 = 2131100090;

  public static final int link_25 = 2131100091;

  public static final int link_3 = 2131100092;

  public static final int link_30 = 2131100093;

  public static final int link_35 = 2131100094;

  public static final int link_40 = 2131100095;

  public static final int link_45 = 2131100096;

  public static final int link_5 = 2131100097;

  public static final int link_50 = 2131100098;

  public static final int link_55 = 2131100099;

  public static final int link_60 = 2131100100;

  public static final int link_65 = 2131100101;

  public static final int link_70 = 2131100102;

  public static final int link_75 = 2131100103;

  public static final int link_8 = 2131100104;

  public static final int link_80 = 2131100105;

  public static final int link_85 = 2131100106;

  public static final int link_90 = 2131100107;

  public static final int link_95 = 2131100108;

  /**
   * The seven list entries fill 2131100109 to 2131100115. listItemNightColorWhite comes first
   * because uppercase 'N' sorts before 'P', and listSubTextColor precedes listTextColor because
   * 'S' sorts before 'T'.
   */
  public static final int listItemNightColorWhite = 2131100109;

  public static final int listItemPressedColor = 2131100110;

  public static final int listItemPressedColorWhite = 2131100111;

  public static final int listItemPressedNightColor = 2131100112;

  public static final int listItemPressedNightColorWhite = 2131100113;

  public static final int listSubTextColor = 2131100114;

  public static final int listTextColor = 2131100115;

  /**
   * The 35 material_ fields fill 2131100118 to 2131100152 without gaps. No field here holds
   * 2131100116 or 2131100117, between listTextColor and this entry. material_grey_50 sorts after
   * material_grey_300 since the suffixes compare as text.
   */
  public static final int material_blue_grey_800 = 2131100118;

  public static final int material_blue_grey_900 = 2131100119;

  public static final int material_blue_grey_950 = 2131100120;

  public static final int material_cursor_color = 2131100121;

  public static final int material_deep_teal_200 = 2131100122;

  public static final int material_deep_teal_500 = 2131100123;

  public static final int material_divider_color = 2131100124;

  public static final int material_grey_100 = 2131100125;

  public static final int material_grey_300 = 2131100126;

  public static final int material_grey_50 = 2131100127;

  public static final int material_grey_600 = 2131100128;

  public static final int material_grey_800 = 2131100129;

  public static final int material_grey_850 = 2131100130;

  public static final int material_grey_900 = 2131100131;

  public static final int material_on_background_disabled = 2131100132;

  public static final int material_on_background_emphasis_high_type = 2131100133;

  public static final int material_on_background_emphasis_medium = 2131100134;

  public static final int material_on_primary_disabled = 2131100135;

  public static final int material_on_primary_emphasis_high_type = 2131100136;

  public static final int material_on_primary_emphasis_medium = 2131100137;

  public static final int material_on_surface_disabled = 2131100138;

  public static final int material_on_surface_emphasis_high_type = 2131100139;

  public static final int material_on_surface_emphasis_medium = 2131100140;

  public static final int material_on_surface_stroke = 2131100141;

  public static final int material_slider_active_tick_marks_color = 2131100142;

  public static final int material_slider_active_track_color = 2131100143;

  public static final int material_slider_halo_color = 2131100144;

  public static final int material_slider_inactive_tick_marks_color = 2131100145;

  public static final int material_slider_inactive_track_color = 2131100146;

  public static final int material_slider_thumb_color = 2131100147;

  public static final int material_timepicker_button_background = 2131100148;

  public static final int material_timepicker_button_stroke = 2131100149;

  public static final int material_timepicker_clock_text_color = 2131100150;

  public static final int material_timepicker_clockface = 2131100151;

  public static final int material_timepicker_modebutton_tint = 2131100152;

  /**
   * The md_ names take 2131100153 to 2131100159, and the media_picker_ names continue with
   * 2131100160 to 2131100165. "md" sorts before "me" because 'd' comes before 'e'.
   */
  public static final int md_btn_selected = 2131100153;

  public static final int md_btn_selected_dark = 2131100154;

  public static final int md_divider_black = 2131100155;

  public static final int md_divider_white = 2131100156;

  public static final int md_edittext_error = 2131100157;

  public static final int md_material_blue_600 = 2131100158;

  public static final int md_material_blue_800 = 2131100159;

  public static final int media_picker_bg_color = 2131100160;

  public static final int media_picker_bottom_bg_color = 2131100161;

  public static final int media_picker_color = 2131100162;

  public static final int media_picker_text_color = 2131100163;

  public static final int media_picker_toolbar_bg_color = 2131100164;

  public static final int media_picker_toolbar_color = 2131100165;

  /**
   * The 51 mtrl_ fields fill 2131100171 to 2131100221 without gaps. Of the five values below them,
   * 2131100166 to 2131100170, only 2131100167 is used in this class, by message_system at the end.
   */
  public static final int mtrl_btn_bg_color_selector = 2131100171;

  public static final int mtrl_btn_ripple_color = 2131100172;

  public static final int mtrl_btn_stroke_color_selector = 2131100173;

  public static final int mtrl_btn_text_btn_bg_color_selector = 2131100174;

  public static final int mtrl_btn_text_btn_ripple_color = 2131100175;

  public static final int mtrl_btn_text_color_disabled = 2131100176;

  public static final int mtrl_btn_text_color_selector = 2131100177;

  public static final int mtrl_btn_transparent_bg_color = 2131100178;

  public static final int mtrl_calendar_item_stroke_color = 2131100179;

  public static final int mtrl_calendar_selected_range = 2131100180;

  public static final int mtrl_card_view_foreground = 2131100181;

  public static final int mtrl_card_view_ripple = 2131100182;

  public static final int mtrl_chip_background_color = 2131100183;

  public static final int mtrl_chip_close_icon_tint = 2131100184;

  public static final int mtrl_chip_surface_color = 2131100185;

  public static final int mtrl_chip_text_color = 2131100186;

  public static final int mtrl_choice_chip_background_color = 2131100187;

  public static final int mtrl_choice_chip_ripple_color = 2131100188;

  public static final int mtrl_choice_chip_text_color = 2131100189;

  public static final int mtrl_error = 2131100190;

  public static final int mtrl_fab_bg_color_selector = 2131100191;

  public static final int mtrl_fab_icon_text_color_selector = 2131100192;

  public static final int mtrl_fab_ripple_color = 2131100193;

  public static final int mtrl_filled_background_color = 2131100194;

  public static final int mtrl_filled_icon_tint = 2131100195;

  public static final int mtrl_filled_stroke_color = 2131100196;

  public static final int mtrl_indicator_text_color = 2131100197;

  public static final int mtrl_navigation_bar_colored_item_tint = 2131100198;

  public static final int mtrl_navigation_bar_colored_ripple_color = 2131100199;

  public static final int mtrl_navigation_bar_item_tint = 2131100200;

  public static final int mtrl_navigation_bar_ripple_color = 2131100201;

  public static final int mtrl_navigation_item_background_color = 2131100202;

  public static final int mtrl_navigation_item_icon_tint = 2131100203;

  public static final int mtrl_navigation_item_text_color = 2131100204;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100205;

  public static final int mtrl_on_surface_ripple_color = 2131100206;

  public static final int mtrl_outlined_icon_tint = 2131100207;

  public static final int mtrl_outlined_stroke_color = 2131100208;

  public static final int mtrl_popupmenu_overlay_color = 2131100209;

  public static final int mtrl_scrim_color = 2131100210;

  public static final int mtrl_tabs_colored_ripple_color = 2131100211;

  public static final int mtrl_tabs_icon_color_selector = 2131100212;

  public static final int mtrl_tabs_icon_color_selector_colored = 2131100213;

  public static final int mtrl_tabs_legacy_text_color_selector = 2131100214;

  public static final int mtrl_tabs_ripple_color = 2131100215;

  public static final int mtrl_text_btn_text_color_selector = 2131100216;

  public static final int mtrl_textinput_default_box_stroke_color = 2131100217;

  public static final int mtrl_textinput_disabled_color = 2131100218;

  public static final int mtrl_textinput_filled_box_default_background_color = 2131100219;

  public static final int mtrl_textinput_focused_box_stroke_color = 2131100220;

  public static final int mtrl_textinput_hovered_box_stroke_color = 2131100221;

  public static final int multi_row_line_begin = 2131100222;

  public static final int multi_row_line_end = 2131100223;

  public static final int multi_row_mask_begin = 2131100224;

  public static final int multi_row_mask_end = 2131100225;

  public static final int multi_row_selected = 2131100226;

  /**
   * The nightY names follow text order, not numeric order. nightY11 (2131100232) sits between
   * nightY1 and nightY2, nightY4_4c between nightY4 and nightY5, and nightY70001 (2131100240)
   * between nightY7 and nightY9.
   */
  public static final int nightNormalBackground = 2131100227;

  public static final int nightPressed = 2131100228;

  public static final int nightPressedCombine = 2131100229;

  public static final int nightY0 = 2131100230;

  public static final int nightY1 = 2131100231;

  public static final int nightY11 = 2131100232;

  public static final int nightY2 = 2131100233;

  public static final int nightY3 = 2131100234;

  public static final int nightY4 = 2131100235;

  public static final int nightY4_4c = 2131100236;

  public static final int nightY5 = 2131100237;

  public static final int nightY6 = 2131100238;

  public static final int nightY7 = 2131100239;

  public static final int nightY70001 = 2131100240;

  public static final int nightY9 = 2131100241;

  /**
   * normalBackground is 2131100244. 2131100242 and 2131100243, after nightY9 at 2131100241, belong
   * to no field here.
   */
  public static final int normalBackground = 2131100244;

  public static final int normalC1 = 2131100245;

  public static final int normalC2 = 2131100246;

  public static final int normalC3 = 2131100247;

  public static final int normalC4 = 2131100248;

  public static final int normalC5 = 2131100249;

  public static final int normalCDownload = 2131100250;

  public static final int normalCLink = 2131100251;

  /**
   * normalCa (2131100252) comes after normalCDownload and normalCLink because lowercase 'a' sorts
   * after every uppercase letter.
   */
  public static final int normalCa = 2131100252;

  public static final int normalImageC1 = 2131100253;

  public static final int normalImageC2 = 2131100254;

  public static final int normalImageC3 = 2131100255;

  public static final int normalImageC4 = 2131100256;

  public static final int normalImageC5 = 2131100257;

  public static final int normalImageC6 = 2131100258;

  /**
   * The normal_ names, starting here at 2131100259, follow every normalImageC entry. Uppercase 'I'
   * sorts before the underscore, so normalImageC6 takes 2131100258 just below.
   */
  public static final int normal_at_grey = 2131100259;

  public static final int normal_btn_bg_color = 2131100260;

  public static final int normal_btn_bg_disable = 2131100261;

  public static final int normal_btn_bg_press = 2131100262;

  public static final int normal_btn_text_color = 2131100263;

  public static final int normal_btn_text_press = 2131100264;

  public static final int normal_img_mask_dark = 2131100265;

  public static final int normal_img_mask_light = 2131100266;

  /**
   * The six notification_ names fill 2131100267 to 2131100272. The next field, official_msg_back,
   * skips 2131100273.
   */
  public static final int notification_action_color_filter = 2131100267;

  public static final int notification_bg = 2131100268;

  public static final int notification_content = 2131100269;

  public static final int notification_icon_bg_color = 2131100270;

  public static final int notification_material_background_media_default_color = 2131100271;

  public static final int notification_title = 2131100272;

  public static final int official_msg_back = 2131100274;

  /**
   * The nine pickerview_ names fill 2131100275 to 2131100283. bgColor_default and bgColor_overlay
   * precede bg_topbar because uppercase 'C' sorts before the underscore.
   */
  public static final int pickerview_bgColor_default = 2131100275;

  public static final int pickerview_bgColor_overlay = 2131100276;

  public static final int pickerview_bg_topbar = 2131100277;

  public static final int pickerview_timebtn_nor = 2131100278;

  public static final int pickerview_timebtn_pre = 2131100279;

  public static final int pickerview_topbar_title = 2131100280;

  public static final int pickerview_wheelview_textcolor_center = 2131100281;

  public static final int pickerview_wheelview_textcolor_divider = 2131100282;

  public static final int pickerview_wheelview_textcolor_out = 2131100283;

  public static final int pluginThemeColor = 2131100284;

  public static final int possible_result_points = 2131100285;

  public static final int primary_dark_material_dark = 2131100286;

  public static final int primary_dark_material_light = 2131100287;

  public static final int primary_material_dark = 2131100288;

  public static final int primary_material_light = 2131100289;

  public static final int primary_text_default_material_dark = 2131100290;

  public static final int primary_text_default_material_light = 2131100291;

  public static final int primary_text_disabled_material_dark = 2131100292;

  public static final int primary_text_disabled_material_light = 2131100293;

  /**
   * The value 2131100309 jumps 16 past primary_text_disabled_material_light at 2131100293. The 15
   * values 2131100294 to 2131100308 are held by no field in this class.
   */
  public static final int radiobutton_themeable_attribute_color = 2131100309;

  /**
   * The result_ names take 2131100312 to 2131100316, after the unused 2131100310 and 2131100311.
   */
  public static final int result_image_border = 2131100312;

  public static final int result_minor_text = 2131100313;

  public static final int result_points = 2131100314;

  public static final int result_text = 2131100315;

  public static final int result_view = 2131100316;

  /**
   * The ripple pair takes 2131100318 and 2131100319, and the sbc_ names then resume at 2131100323,
   * so 2131100317 and 2131100320 to 2131100322 are unused here.
   */
  public static final int ripple_material_dark = 2131100318;

  public static final int ripple_material_light = 2131100319;

  public static final int sbc_header_text = 2131100323;

  public static final int sbc_header_view = 2131100324;

  public static final int sbc_layout_view = 2131100325;

  public static final int sbc_list_item = 2131100326;

  public static final int sbc_page_number_text = 2131100327;

  public static final int sbc_snippet_text = 2131100328;

  public static final int secondary_text_default_material_dark = 2131100329;

  public static final int secondary_text_default_material_light = 2131100330;

  public static final int secondary_text_disabled_material_dark = 2131100331;

  public static final int secondary_text_disabled_material_light = 2131100332;

  public static final int share_text = 2131100333;

  public static final int share_view = 2131100334;

  /**
   * statusBarTranslucent (2131100337) precedes status_text and status_view because uppercase 'B'
   * sorts before the underscore. 2131100335 and 2131100336 are held by no field.
   */
  public static final int statusBarTranslucent = 2131100337;

  public static final int status_text = 2131100338;

  public static final int status_view = 2131100339;

  public static final int switch_thumb_disabled_material_dark = 2131100340;

  public static final int switch_thumb_disabled_material_light = 2131100341;

  public static final int switch_thumb_material_dark = 2131100342;

  public static final int switch_thumb_material_light = 2131100343;

  public static final int switch_thumb_normal_material_dark = 2131100344;

  public static final int switch_thumb_normal_material_light = 2131100345;

  /**
   * The t_ names (2131100346 to 2131100352) come before tabColor because the underscore sorts
   * before lowercase 'a'.
   */
  public static final int t_dialogBackground = 2131100346;

  public static final int t_dialogNightBackground = 2131100347;

  public static final int t_link = 2131100348;

  public static final int t_messageBarIcon = 2131100349;

  public static final int t_miniPlayBarIcon = 2131100350;

  public static final int t_miniPlayBarSubtitle = 2131100351;

  public static final int t_miniPlayBarTitle = 2131100352;

  public static final int tabColor = 2131100353;

  /**
   * tag_end precedes tag_start, 2131100354 then 2131100355, for the same reason as the cargame_
   * pair.
   */
  public static final int tag_end = 2131100354;

  public static final int tag_start = 2131100355;

  public static final int teal_200 = 2131100356;

  public static final int test_color = 2131100358;

  public static final int test_mtrl_calendar_day = 2131100359;

  public static final int test_mtrl_calendar_day_selected = 2131100360;

  public static final int text_color_Primary = 2131100361;

  public static final int text_color_Secondly = 2131100362;

  public static final int text_color_Thirdly = 2131100363;

  /**
   * themeAccent, themeColor, themeDark and themeRedColorForShader (2131100364 to 2131100367) come
   * before every theme_ name because uppercase letters sort before the underscore.
   */
  public static final int themeAccent = 2131100364;

  public static final int themeColor = 2131100365;

  public static final int themeDark = 2131100366;

  public static final int themeRedColorForShader = 2131100367;

  /**
   * theme_ carries the same 23 suffixes as b_, in the same textual order, so each theme_ value is
   * its b_ counterpart plus 675. For example, theme_3 is 2131100373 against b_3 at 2131099698, and
   * theme_97 is 2131100390 against 2131099715.
   */
  public static final int theme_10 = 2131100368;

  public static final int theme_100 = 2131100369;

  public static final int theme_15 = 2131100370;

  public static final int theme_20 = 2131100371;

  public static final int theme_25 = 2131100372;

  public static final int theme_3 = 2131100373;

  public static final int theme_30 = 2131100374;

  public static final int theme_35 = 2131100375;

  public static final int theme_40 = 2131100376;

  public static final int theme_45 = 2131100377;

  public static final int theme_5 = 2131100378;

  public static final int theme_50 = 2131100379;

  public static final int theme_55 = 2131100380;

  public static final int theme_60 = 2131100381;

  public static final int theme_65 = 2131100382;

  public static final int theme_70 = 2131100383;

  public static final int theme_75 = 2131100384;

  public static final int theme_8 = 2131100385;

  public static final int theme_80 = 2131100386;

  public static final int theme_85 = 2131100387;

  public static final int theme_90 = 2131100388;

  public static final int theme_95 = 2131100389;

  public static final int theme_97 = 2131100390;

  /**
   * theme_color_ and theme_ripple_ names continue without gaps from 2131100391 to 2131100400. They
   * sort after theme_97 because lowercase 'c' and 'r' come after the digits.
   */
  public static final int theme_color_Primary = 2131100391;

  public static final int theme_color_PrimaryAccent = 2131100392;

  public static final int theme_color_PrimaryDark = 2131100393;

  public static final int theme_color_cover_dark = 2131100394;

  public static final int theme_color_fff = 2131100395;

  public static final int theme_color_white = 2131100396;

  public static final int theme_ripple_dark = 2131100397;

  public static final int theme_ripple_light = 2131100398;

  public static final int theme_ripple_mask_dark = 2131100399;

  public static final int theme_ripple_mask_light = 2131100400;

  public static final int toolbarSubTextColor = 2131100401;

  public static final int toolbarTextColor = 2131100402;

  public static final int tooltip_background_dark = 2131100403;

  public static final int tooltip_background_light = 2131100404;

  public static final int topToastTextColor = 2131100405;

  public static final int transparent = 2131100406;

  /**
   * The viewfinder_ names take 2131100411 to 2131100413. The four values between transparent at
   * 2131100406 and this entry are held by no field here.
   */
  public static final int viewfinder_frame = 2131100411;

  public static final int viewfinder_laser = 2131100412;

  public static final int viewfinder_mask = 2131100413;

  public static final int waterTextColor = 2131100416;

  /**
   * white has no initializer and is assigned in the static block, so it is not a compile-time
   * constant, unlike the other fields. Its value is read from this class at run time rather than
   * copied into callers, it cannot serve as a switch case label or an annotation value, and
   * reading it triggers initialization of this class. Its assigned value, 2131100417, falls
   * between waterTextColor at 2131100416 and white1 at 2131100418.
   */
  public static final int white;

  /**
   * white1 to white99 (2131100418 to 2131100427) precede every white_ name because digits sort
   * before the underscore. white66 falls between white6 and white7, and white99 after white8, in
   * text order.
   */
  public static final int white1 = 2131100418;

  public static final int white2 = 2131100419;

  public static final int white3 = 2131100420;

  public static final int white4 = 2131100421;

  public static final int white5 = 2131100422;

  public static final int white6 = 2131100423;

  public static final int white66 = 2131100424;

  public static final int white7 = 2131100425;

  public static final int white8 = 2131100426;

  public static final int white99 = 2131100427;

  /**
   * The 28 white_ fields fill 2131100428 to 2131100455 without gaps. Besides the suffixes that b_
   * and theme_ use, this list adds _0, _2, _4, _6, _12 and _58, each placed by text order;
   * white_58 at 2131100445, for example, sits between white_55 and white_6.
   */
  public static final int white_0 = 2131100428;

  public static final int white_10 = 2131100429;

  public static final int white_100 = 2131100430;

  public static final int white_12 = 2131100431;

  public static final int white_15 = 2131100432;

  public static final int white_2 = 2131100433;

  public static final int white_20 = 2131100434;

  public static final int white_25 = 2131100435;

  public static final int white_3 = 2131100436;

  public static final int white_30 = 2131100437;

  public static final int white_35 = 2131100438;

  public static final int white_4 = 2131100439;

  public static final int white_40 = 2131100440;

  public static final int white_45 = 2131100441;

  public static final int white_5 = 2131100442;

  public static final int white_50 = 2131100443;

  public static final int white_55 = 2131100444;

  public static final int white_58 = 2131100445;

  public static final int white_6 = 2131100446;

  public static final int white_60 = 2131100447;

  public static final int white_65 = 2131100448;

  public static final int white_70 = 2131100449;

  public static final int white_75 = 2131100450;

  public static final int white_8 = 2131100451;

  public static final int white_80 = 2131100452;

  public static final int white_85 = 2131100453;

  public static final int white_90 = 2131100454;

  public static final int white_95 = 2131100455;

  /**
   * At 2131100456, yellow ends the sorted run and holds the highest value among the fields in name
   * order.
   */
  public static final int yellow = 2131100456;

  static {
    // This is the only assignment to white. Java requires a static final field without an
    // initializer to be assigned exactly once in a static initializer, so adding an initializer at
    // the declaration or a second assignment here would not compile. The block runs once, during
    // class initialization, before any code outside the class can read white.
    white = 2131100417;
  }

  /**
   * The empty private constructor stops code outside the class from creating instances.
   */
  private ColorResources() {
  }

  // Read by the code and missing here; each number is the one that the other id classes give
  // the name, or a free one of its type.
  public static final int colorGradientG1 = 2131100459;
  /**
   * message_system breaks the name order, and so does colorGradientG1 above it. Its value,
   * 2131100167, lies in the unused stretch between media_picker_toolbar_color at 2131100165 and
   * mtrl_btn_bg_color_selector at 2131100171. colorGradientG1, at 2131100459, sits above yellow's
   * 2131100456. Neither value is held by any other field in this class. Both are compile-time
   * constants, so their place after the constructor does not affect when they can be read.
   */
  public static final int message_system = 2131100167;
}
