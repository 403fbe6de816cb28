/*
 * Defines int constants, each the packed id of one Android color resource, to be turned into a
 * color or color state list through a lookup such as ContextCompat.getColor or
 * Resources.getColorStateList. The class holds no state and has no behavior. A private constructor
 * blocks instances, and no initializer reads another field, so declaration order has no effect on
 * any value. Most ids follow the text sort order of their names, but several fields sit away from
 * their neighbors in the id space, many near the end of the class, so the position of a line says
 * little about its value.
 */
package unnamed;

/**
 * Each field is an Android color resource id, not a color. The id is packed as one int. The top
 * byte 0x7f is the package, the next byte 0x06 is the resource type that every entry here shares,
 * and the low 16 bits are the entry index. For example, theme_10 = 0x7f0602d0 splits into package
 * 0x7f, type 0x06 and entry 0x02d0, which is 720. Each value must equal the id that the compiled
 * resource table gives that name. Changing a number here does not move a resource. The name then
 * points at whatever entry sits at the new index, and a lookup of an index with no entry throws
 * Resources.NotFoundException. Every field is a static final int with a constant initializer, so
 * javac copies the value into each class that reads it, and the fields can be used as switch case
 * labels. A changed value only reaches callers that are recompiled, and older class files keep the
 * old id.
 */
public final class ColorResources4 {

    /**
     * The theme_ suffixes are in text sort order, not numeric order. theme_100 (0x2d0 + 1) sits
     * between theme_10 (0x2d0) and theme_15 (0x2d2), and theme_3 (0x2d5) comes after theme_25
     * (0x2d4). A number in a name cannot be turned into an id by arithmetic. Code that picks one
     * of these by a number must map each number to its named field, for example with a switch on
     * the number.
     */
    public static final int theme_10 = 0x7f0602d0;
    public static final int theme_100 = 0x7f0602d1;
    public static final int theme_15 = 0x7f0602d2;
    public static final int theme_20 = 0x7f0602d3;
    public static final int theme_25 = 0x7f0602d4;
    public static final int theme_3 = 0x7f0602d5;
    public static final int theme_30 = 0x7f0602d6;
    public static final int theme_35 = 0x7f0602d7;
    public static final int theme_40 = 0x7f0602d8;
    public static final int theme_45 = 0x7f0602d9;
    public static final int theme_5 = 0x7f0602da;
    public static final int theme_50 = 0x7f0602db;
    public static final int theme_55 = 0x7f0602dc;
    public static final int theme_60 = 0x7f0602dd;
    public static final int theme_65 = 0x7f0602de;
    public static final int theme_70 = 0x7f0602df;
    public static final int theme_75 = 0x7f0602e0;
    public static final int theme_8 = 0x7f0602e1;
    public static final int theme_80 = 0x7f0602e2;
    public static final int theme_85 = 0x7f0602e3;
    public static final int theme_90 = 0x7f0602e4;
    public static final int theme_95 = 0x7f0602e5;
    public static final int theme_97 = 0x7f0602e6;
    /**
     * theme_color_Primary (0x2e7) and colorPrimary (0x07f) are separate entries whose indices are
     * 616 apart, and theme_color_PrimaryDark and colorPrimaryDark are separate in the same way.
     * Using the wrong one of a pair compiles and resolves without any error and just reads a
     * different stored color, so the name has to be checked against the resource that is meant.
     */
    public static final int theme_color_Primary = 0x7f0602e7;
    public static final int theme_color_PrimaryAccent = 0x7f0602e8;
    public static final int theme_color_PrimaryDark = 0x7f0602e9;
    public static final int theme_color_cover_dark = 0x7f0602ea;
    /**
     * theme_color_fff (0x2eb) and theme_color_white (0x2ec) are two distinct entries even though
     * the names look alike. Nothing here makes their stored colors equal, so one cannot stand in
     * for the other without checking what each resource holds.
     */
    public static final int theme_color_fff = 0x7f0602eb;
    public static final int theme_color_white = 0x7f0602ec;
    /**
     * Each _dark/_light pair here takes consecutive entries with dark first: theme_ripple_dark is
     * 0x2ed and theme_ripple_light is 0x2ee. Android can also resolve one id to different colors
     * under different configurations, such as a night qualifier, because the lookup uses the
     * current Resources configuration. These suffixed names are separate ids, though, and nothing
     * switches between them automatically. The caller picks the member of the pair.
     */
    public static final int theme_ripple_dark = 0x7f0602ed;
    public static final int theme_ripple_light = 0x7f0602ee;
    public static final int theme_ripple_mask_dark = 0x7f0602ef;
    public static final int theme_ripple_mask_light = 0x7f0602f0;
    public static final int toolbarSubTextColor = 0x7f0602f1;
    public static final int toolbarTextColor = 0x7f0602f2;
    public static final int tooltip_background_dark = 0x7f0602f3;
    public static final int tooltip_background_light = 0x7f0602f4;
    public static final int topToastTextColor = 0x7f0602f5;
    /**
     * transparent holds 0x7f0602f6, which is 2131100406 in decimal. That is the id of the entry,
     * not the ARGB value 0, so the int does not give a see-through paint until it is resolved to
     * the stored color.
     */
    public static final int transparent = 0x7f0602f6;
    /**
     * Ids jump here from 0x7f0602f6 to 0x7f0602fb, and other stretches skip too, such as 0x0001 to
     * 0x0005 and 0x0047 to 0x004b. No field in this class uses the skipped indices, so code must
     * never assume that one id plus one is another constant of this class.
     */
    public static final int viewfinder_frame = 0x7f0602fb;
    public static final int viewfinder_laser = 0x7f0602fc;
    public static final int viewfinder_mask = 0x7f0602fd;
    public static final int warning_desc_color = 0x7f0602fe;
    public static final int warning_title_color = 0x7f0602ff;
    public static final int waterTextColor = 0x7f060300;
    /**
     * In decimal this id is 2131100417, which is 0x7f060000 (2131099648) plus entry 0x301 (769).
     * Logs that print the raw int show this form, so that number maps back to white.
     */
    public static final int white = 0x7f060301;
    /**
     * The ids restart at the lowest entry here. B95FFF is 0x7f060000, entry 0 and the smallest
     * value in the class, while the fields above run up to 0x301. To find the name that owns an id
     * taken from a log, search the values rather than scan by position.
     */
    public static final int B95FFF = 0x7f060000;
    public static final int B95FFF_30 = 0x7f060001;
    public static final int FFB11A = 0x7f060005;
    /**
     * The two-character names a1 to a4 each take a consecutive block together with their suffixed
     * variants. For example a2 is 0x009, a2_10 is 0x00a and a2_45 is 0x00b, and a3 follows at
     * 0x00c. Only the literal ties each suffix to its entry.
     */
    public static final int a1 = 0x7f060006;
    public static final int a1_60 = 0x7f060007;
    public static final int a1_80 = 0x7f060008;
    public static final int a2 = 0x7f060009;
    public static final int a2_10 = 0x7f06000a;
    public static final int a2_45 = 0x7f06000b;
    public static final int a3 = 0x7f06000c;
    public static final int a3_50 = 0x7f06000d;
    public static final int a4 = 0x7f06000e;
    /**
     * The abc_ fields run unbroken from 0x00f to 0x026, 24 entries. Many of the names end in
     * selector or tint. Ids of state-list color resources are normally resolved with
     * getColorStateList, because Resources.getColor on such a resource returns only the default
     * color of the list, and the colors for pressed, disabled or checked states are lost.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f06000f;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060010;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060011;
    public static final int abc_btn_colored_text_material = 0x7f060012;
    public static final int abc_color_highlight_material = 0x7f060013;
    public static final int abc_hint_foreground_material_dark = 0x7f060014;
    public static final int abc_hint_foreground_material_light = 0x7f060015;
    public static final int abc_input_method_navigation_guard = 0x7f060016;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060017;
    public static final int abc_primary_text_disable_only_material_light = 0x7f060018;
    public static final int abc_primary_text_material_dark = 0x7f060019;
    public static final int abc_primary_text_material_light = 0x7f06001a;
    public static final int abc_search_url_text = 0x7f06001b;
    public static final int abc_search_url_text_normal = 0x7f06001c;
    public static final int abc_search_url_text_pressed = 0x7f06001d;
    public static final int abc_search_url_text_selected = 0x7f06001e;
    public static final int abc_secondary_text_material_dark = 0x7f06001f;
    public static final int abc_secondary_text_material_light = 0x7f060020;
    public static final int abc_tint_btn_checkable = 0x7f060021;
    public static final int abc_tint_default = 0x7f060022;
    public static final int abc_tint_edittext = 0x7f060023;
    public static final int abc_tint_seek_thumb = 0x7f060024;
    public static final int abc_tint_spinner = 0x7f060025;
    public static final int abc_tint_switch_track = 0x7f060026;
    public static final int accent_material_dark = 0x7f060027;
    public static final int accent_material_light = 0x7f060028;
    public static final int androidx_core_ripple_material_light = 0x7f060029;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f06002a;
    public static final int b1 = 0x7f06002b;
    public static final int b2 = 0x7f06002c;
    /**
     * The b_ run has the same 23 suffixes in the same order as theme_, from 0x02d to 0x043. The
     * same suffix therefore sits at the same offset in both runs: b_3 at 0x032 and theme_3 at
     * 0x2d5 are both 5 past the start of their run. link_ matches up to _95 and has no _97. This
     * is only how the current literals fall, so code must not compute one run's id from another's.
     */
    public static final int b_10 = 0x7f06002d;
    public static final int b_100 = 0x7f06002e;
    public static final int b_15 = 0x7f06002f;
    public static final int b_20 = 0x7f060030;
    public static final int b_25 = 0x7f060031;
    public static final int b_3 = 0x7f060032;
    public static final int b_30 = 0x7f060033;
    public static final int b_35 = 0x7f060034;
    public static final int b_40 = 0x7f060035;
    public static final int b_45 = 0x7f060036;
    public static final int b_5 = 0x7f060037;
    public static final int b_50 = 0x7f060038;
    public static final int b_55 = 0x7f060039;
    public static final int b_60 = 0x7f06003a;
    public static final int b_65 = 0x7f06003b;
    public static final int b_70 = 0x7f06003c;
    public static final int b_75 = 0x7f06003d;
    public static final int b_8 = 0x7f06003e;
    public static final int b_80 = 0x7f06003f;
    public static final int b_85 = 0x7f060040;
    public static final int b_90 = 0x7f060041;
    public static final int b_95 = 0x7f060042;
    public static final int b_97 = 0x7f060043;
    public static final int background_floating_material_dark = 0x7f060044;
    public static final int background_floating_material_light = 0x7f060045;
    public static final int background_material_dark = 0x7f060046;
    public static final int background_material_light = 0x7f060047;
    public static final int black = 0x7f06004b;
    public static final int black1 = 0x7f06004c;
    public static final int black2 = 0x7f06004d;
    public static final int black3 = 0x7f06004e;
    /**
     * black_0 holds 0x7f06004f, not 0. A _0 suffix has no effect on the id. Every value in this
     * class is non-zero because of the 0x7f top byte, so a caller that uses 0 to mean "no
     * resource" cannot confuse it with any constant here. The same holds for white_0.
     */
    public static final int black_0 = 0x7f06004f;
    /**
     * black_ has _0, _6 and _7 and no _97, so its offsets do not line up with the b_ or theme_
     * runs. black_3 is at 0x055, six entries after black_0 at 0x04f, while b_3 is only five after
     * b_10. The run ends at black_95 (0x067), and the next two entries belong to
     * bottomDialogBackground and bottomDialogBackgroundLight, declared near the end.
     */
    public static final int black_10 = 0x7f060050;
    public static final int black_100 = 0x7f060051;
    public static final int black_15 = 0x7f060052;
    public static final int black_20 = 0x7f060053;
    public static final int black_25 = 0x7f060054;
    public static final int black_3 = 0x7f060055;
    public static final int black_30 = 0x7f060056;
    public static final int black_35 = 0x7f060057;
    public static final int black_40 = 0x7f060058;
    public static final int black_45 = 0x7f060059;
    public static final int black_5 = 0x7f06005a;
    public static final int black_50 = 0x7f06005b;
    public static final int black_55 = 0x7f06005c;
    public static final int black_6 = 0x7f06005d;
    public static final int black_60 = 0x7f06005e;
    public static final int black_65 = 0x7f06005f;
    public static final int black_7 = 0x7f060060;
    public static final int black_70 = 0x7f060061;
    public static final int black_75 = 0x7f060062;
    public static final int black_8 = 0x7f060063;
    public static final int black_80 = 0x7f060064;
    public static final int black_85 = 0x7f060065;
    public static final int black_90 = 0x7f060066;
    public static final int black_95 = 0x7f060067;
    /**
     * bright_foreground_ starts at 0x06a, right after the two bottomDialog entries at 0x068 and
     * 0x069. The browser_actions_ fields that fill 0x070 to 0x073 between this run and
     * button_material_dark (0x074) are also declared near the end.
     */
    public static final int bright_foreground_disabled_material_dark = 0x7f06006a;
    public static final int bright_foreground_disabled_material_light = 0x7f06006b;
    public static final int bright_foreground_inverse_material_dark = 0x7f06006c;
    public static final int bright_foreground_inverse_material_light = 0x7f06006d;
    public static final int bright_foreground_material_dark = 0x7f06006e;
    public static final int bright_foreground_material_light = 0x7f06006f;
    public static final int button_material_dark = 0x7f060074;
    public static final int button_material_light = 0x7f060075;
    public static final int cardview_light_background = 0x7f060077;
    public static final int cardview_shadow_end_color = 0x7f060078;
    public static final int cardview_shadow_start_color = 0x7f060079;
    public static final int cargame_end = 0x7f06007a;
    public static final int cargame_start = 0x7f06007b;
    public static final int checkbox_themeable_attribute_color = 0x7f06007d;
    public static final int colorAccent = 0x7f06007e;
    public static final int colorPrimary = 0x7f06007f;
    public static final int colorPrimaryDark = 0x7f060080;
    /**
     * The hex digits in these names are part of the identifier only. The field holds a resource
     * id, not an ARGB value. For example, color_000000_30 holds 0x7f060081, and passing that int
     * straight to a setter that expects a color paints 0x7f060081 as ARGB instead of the stored
     * color. Resolve the id first through a Resources or ContextCompat color lookup. Nothing in
     * this class ties the digits in a name to the color stored under it, so the two can disagree
     * without any compile error.
     */
    public static final int color_000000_30 = 0x7f060081;
    public static final int color_0087fc = 0x7f060082;
    public static final int color_0088FB = 0x7f060083;
    public static final int color_00D2FF = 0x7f060084;
    public static final int color_00FF5566 = 0x7f060085;
    public static final int color_013AD1 = 0x7f060086;
    public static final int color_131d2e = 0x7f060087;
    public static final int color_141130 = 0x7f060088;
    public static final int color_22252B = 0x7f060089;
    public static final int color_22252B_5 = 0x7f06008a;
    public static final int color_22252B_55 = 0x7f06008b;
    public static final int color_22252B_75 = 0x7f06008c;
    public static final int color_22252B_90 = 0x7f06008d;
    public static final int color_22252B_95 = 0x7f06008e;
    public static final int color_282828 = 0x7f06008f;
    public static final int color_2C0053 = 0x7f060090;
    public static final int color_333333 = 0x7f060091;
    public static final int color_3D3D3D = 0x7f060093;
    public static final int color_3DE6C2 = 0x7f060095;
    public static final int color_3de6c2_11 = 0x7f060096;
    public static final int color_4B0AA1 = 0x7f060098;
    public static final int color_6002EE = 0x7f06009b;
    public static final int color_690042 = 0x7f06009c;
    public static final int color_73D6B7 = 0x7f06009f;
    public static final int color_7CD4C7_30 = 0x7f0600a0;
    public static final int color_7F2AFF = 0x7f0600a1;
    public static final int color_7F2AFF_50 = 0x7f0600a2;
    public static final int color_80282828 = 0x7f0600a3;
    public static final int color_8F2D52 = 0x7f0600a8;
    public static final int color_8F38F3 = 0x7f0600a9;
    public static final int color_979797 = 0x7f0600aa;
    public static final int color_98A4C0_10 = 0x7f0600ab;
    public static final int color_9A9A9A = 0x7f0600ac;
    public static final int color_A18BD6 = 0x7f0600ae;
    public static final int color_B39AEB = 0x7f0600b0;
    public static final int color_B39AEB_30 = 0x7f0600b1;
    public static final int color_BBCBD0 = 0x7f0600b3;
    public static final int color_C8E6FF = 0x7f0600b5;
    public static final int color_CB1B00 = 0x7f0600b6;
    public static final int color_D4E6F7 = 0x7f0600b7;
    public static final int color_DB70FF = 0x7f0600b8;
    public static final int color_DF2AFF = 0x7f0600b9;
    public static final int color_DF2AFF_50 = 0x7f0600ba;
    public static final int color_DFFDFD = 0x7f0600bb;
    public static final int color_DFFDFD_17 = 0x7f0600bc;
    public static final int color_E2D1FF = 0x7f0600bd;
    public static final int color_E4DDF3 = 0x7f0600bf;
    public static final int color_E9D5FF = 0x7f0600c0;
    public static final int color_EAEDF4 = 0x7f0600c1;
    public static final int color_EB4D4D = 0x7f0600c2;
    public static final int color_EE5131 = 0x7f0600c3;
    public static final int color_EFD4F7 = 0x7f0600c4;
    public static final int color_F0C35C_100 = 0x7f0600c5;
    public static final int color_F3F9FF = 0x7f0600c6;
    public static final int color_F6F8FA = 0x7f0600ca;
    public static final int color_F7D4F7 = 0x7f0600cb;
    public static final int color_F7DBFF = 0x7f0600cc;
    public static final int color_F9F1FF = 0x7f0600cd;
    public static final int color_FCE8E4 = 0x7f0600ce;
    public static final int color_FE5F73 = 0x7f0600cf;
    public static final int color_FEDDF0 = 0x7f0600d0;
    public static final int color_FF178F = 0x7f0600d4;
    public static final int color_FF31BA = 0x7f0600d5;
    public static final int color_FF4362 = 0x7f0600d6;
    public static final int color_FF4DA2 = 0x7f0600d7;
    public static final int color_FF4DA2_80 = 0x7f0600d8;
    public static final int color_FF5DA6_15 = 0x7f0600d9;
    public static final int color_FF5F73 = 0x7f0600da;
    public static final int color_FF5F73_20 = 0x7f0600db;
    public static final int color_FF5F73_50 = 0x7f0600dc;
    public static final int color_FF5F85_80 = 0x7f0600dd;
    public static final int color_FF7889_35 = 0x7f0600e1;
    public static final int color_FF84D2 = 0x7f0600e3;
    public static final int color_FFA02C = 0x7f0600e6;
    public static final int color_FFA02C_50 = 0x7f0600e7;
    public static final int color_FFBACB = 0x7f0600e9;
    public static final int color_FFC9C9 = 0x7f0600eb;
    public static final int color_FFD13B_20 = 0x7f0600ec;
    public static final int color_FFD13B_66 = 0x7f0600ed;
    public static final int color_FFE1F6 = 0x7f0600ef;
    public static final int color_FFE45F = 0x7f0600f0;
    public static final int color_FFE7F4 = 0x7f0600f1;
    public static final int color_FFEBD3 = 0x7f0600f2;
    public static final int color_FFECD0 = 0x7f0600f3;
    public static final int color_FFEFB1 = 0x7f0600f4;
    public static final int color_FFF1FE = 0x7f0600f5;
    public static final int color_FFF3F3 = 0x7f0600f8;
    public static final int color_FFFF5566 = 0x7f0600f9;
    public static final int color_FFFFFF_10 = 0x7f0600fa;
    public static final int color_FFFFFF_12 = 0x7f0600fb;
    public static final int color_f4f4f4 = 0x7f0600fe;
    public static final int color_ff3087_0 = 0x7f0600ff;
    public static final int color_ff3a99_8 = 0x7f060100;
    /**
     * Java identifiers are case sensitive, so color_ffe1f6 (0x101) and color_FFE1F6 (0x0ef) are
     * two different fields that point at two different entries. The same holds for color_3de6c2_11
     * beside color_3DE6C2. Editing only the case of a name makes it a different symbol and breaks
     * every reference that uses the old spelling.
     */
    public static final int color_ffe1f6 = 0x7f060101;
    public static final int color_ffe7ea = 0x7f060103;
    /**
     * Each level from 1 to 8 has two adjacent entries with _end one below _start. Level 1 is
     * 0x104/0x105 and level 8 is 0x112/0x113, so level 3 lands on 0x108 and 0x109. That layout
     * comes only from the current literals. A lookup by level should go through the named fields,
     * for example an array of them indexed by level minus one, so that it stays correct if the
     * numbers change.
     */
    public static final int color_noble_level_1_end = 0x7f060104;
    public static final int color_noble_level_1_start = 0x7f060105;
    public static final int color_noble_level_2_end = 0x7f060106;
    public static final int color_noble_level_2_start = 0x7f060107;
    public static final int color_noble_level_3_end = 0x7f060108;
    public static final int color_noble_level_3_start = 0x7f060109;
    public static final int color_noble_level_4_end = 0x7f06010a;
    public static final int color_noble_level_4_start = 0x7f06010b;
    public static final int color_noble_level_5_end = 0x7f06010c;
    public static final int color_noble_level_5_start = 0x7f06010d;
    public static final int color_noble_level_6_end = 0x7f06010e;
    public static final int color_noble_level_6_start = 0x7f06010f;
    public static final int color_noble_level_7_end = 0x7f060110;
    public static final int color_noble_level_7_start = 0x7f060111;
    public static final int color_noble_level_8_end = 0x7f060112;
    public static final int color_noble_level_8_start = 0x7f060113;
    /**
     * cc is declared after the color_noble fields, but its id 0x07c (124, or 2131099772 in
     * decimal) lies between cargame_start (0x07b) and checkbox_themeable_attribute_color (0x07d).
     * Each field takes its own literal, so where a line sits never affects its value.
     */
    public static final int cc = 0x7f06007c;
    /**
     * color_round_corner is 0x115 (277). The entry before it, 0x114, is not a constant of this
     * class. The run that follows, color_turn_join and color_turn_waitting, continues without a
     * gap to 0x117, and the com_facebook_ run starts at 0x118.
     */
    public static final int color_round_corner = 0x7f060115;
    public static final int color_turn_join = 0x7f060116;
    public static final int color_turn_waitting = 0x7f060117;

    /**
     * com_smart_login_code is declared before the com_facebook_ fields, but its id 0x128 (296)
     * comes right after com_facebook_send_button_text_color (0x127) and before
     * common_google_signin_btn_text_dark (0x129).
     */
    public static final int com_smart_login_code = 0x7f060128;
    /**
     * The com_facebook_ run fills 0x118 to 0x127, 16 entries with no gap. Names ending in _pressed
     * or _disabled are separate ids from their base name, so resolving the base id never yields
     * the value stored under a suffixed one.
     */
    public static final int com_facebook_blue = 0x7f060118;
    public static final int com_facebook_button_background_color = 0x7f060119;
    public static final int com_facebook_button_background_color_disabled = 0x7f06011a;
    public static final int com_facebook_button_background_color_pressed = 0x7f06011b;
    public static final int com_facebook_button_send_background_color = 0x7f06011c;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f06011d;
    public static final int com_facebook_button_text_color = 0x7f06011e;
    public static final int com_facebook_device_auth_text = 0x7f06011f;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f060120;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f060121;
    public static final int com_facebook_likeview_text_color = 0x7f060122;
    public static final int com_facebook_messenger_blue = 0x7f060123;
    public static final int com_facebook_primary_button_disabled_text_color = 0x7f060124;
    public static final int com_facebook_primary_button_pressed_text_color = 0x7f060125;
    public static final int com_facebook_primary_button_text_color = 0x7f060126;
    public static final int com_facebook_send_button_text_color = 0x7f060127;
    /**
     * common_google_signin_btn_text_dark (0x129) is followed by its _default, _disabled, _focused
     * and _pressed siblings, and the _light group repeats that layout at 0x12e to 0x132. Each
     * sibling is its own id. A base name of this kind is a candidate for getColorStateList rather
     * than getColor.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f060129;
    public static final int common_google_signin_btn_text_dark_default = 0x7f06012a;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f06012b;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f06012c;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f06012d;
    public static final int common_google_signin_btn_text_light = 0x7f06012e;
    public static final int common_google_signin_btn_text_light_default = 0x7f06012f;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f060130;
    public static final int common_google_signin_btn_text_light_focused = 0x7f060131;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f060132;
    public static final int common_google_signin_btn_tint = 0x7f060133;
    public static final int common_placeholder = 0x7f060134;
    public static final int contents_text = 0x7f060135;
    public static final int customBgTopToastBackground = 0x7f060136;
    public static final int dark_indicator_select = 0x7f060137;
    public static final int dark_indicator_un_select = 0x7f060138;
    public static final int dark_press_color = 0x7f060139;
    public static final int design_bottom_navigation_shadow_color = 0x7f06013a;
    public static final int design_box_stroke_color = 0x7f06013b;
    public static final int design_dark_default_color_background = 0x7f06013c;
    public static final int design_dark_default_color_error = 0x7f06013d;
    public static final int design_dark_default_color_on_background = 0x7f06013e;
    public static final int design_dark_default_color_on_error = 0x7f06013f;
    public static final int design_dark_default_color_on_primary = 0x7f060140;
    public static final int design_dark_default_color_on_secondary = 0x7f060141;
    public static final int design_dark_default_color_on_surface = 0x7f060142;
    public static final int design_dark_default_color_primary = 0x7f060143;
    public static final int design_dark_default_color_primary_dark = 0x7f060144;
    public static final int design_dark_default_color_primary_variant = 0x7f060145;
    public static final int design_dark_default_color_secondary = 0x7f060146;
    public static final int design_dark_default_color_secondary_variant = 0x7f060147;
    public static final int design_dark_default_color_surface = 0x7f060148;
    public static final int design_default_color_background = 0x7f060149;
    public static final int design_default_color_error = 0x7f06014a;
    public static final int design_default_color_on_background = 0x7f06014b;
    public static final int design_default_color_on_error = 0x7f06014c;
    public static final int design_default_color_on_primary = 0x7f06014d;
    public static final int design_default_color_on_secondary = 0x7f06014e;
    public static final int design_default_color_on_surface = 0x7f06014f;
    public static final int design_default_color_primary = 0x7f060150;
    public static final int design_default_color_primary_dark = 0x7f060151;
    public static final int design_default_color_primary_variant = 0x7f060152;
    public static final int design_default_color_secondary = 0x7f060153;
    public static final int design_default_color_secondary_variant = 0x7f060154;
    public static final int design_default_color_surface = 0x7f060155;
    public static final int design_error = 0x7f060156;
    public static final int design_fab_shadow_end_color = 0x7f060157;
    public static final int design_fab_shadow_mid_color = 0x7f060158;
    public static final int design_fab_shadow_start_color = 0x7f060159;
    public static final int design_fab_stroke_end_inner_color = 0x7f06015a;
    public static final int design_fab_stroke_end_outer_color = 0x7f06015b;
    public static final int design_fab_stroke_top_inner_color = 0x7f06015c;
    public static final int design_fab_stroke_top_outer_color = 0x7f06015d;
    public static final int design_icon_tint = 0x7f06015e;
    public static final int design_snackbar_background_color = 0x7f06015f;
    public static final int diagnose_title = 0x7f060160;
    public static final int dim_foreground_disabled_material_dark = 0x7f060161;
    public static final int dim_foreground_disabled_material_light = 0x7f060162;
    public static final int dim_foreground_material_dark = 0x7f060163;
    public static final int dim_foreground_material_light = 0x7f060164;
    public static final int divider_color = 0x7f060165;
    public static final int dotFocusColor = 0x7f060166;
    public static final int dotNormalColor = 0x7f060167;
    public static final int dotNormalNightColor = 0x7f060168;
    public static final int encode_view = 0x7f060169;
    public static final int error_color_material_dark = 0x7f06016a;
    public static final int error_color_material_light = 0x7f06016b;
    public static final int foreground_material_dark = 0x7f06016c;
    public static final int foreground_material_light = 0x7f06016d;
    public static final int g1 = 0x7f06016f;
    public static final int g2 = 0x7f060170;
    public static final int gradient_text_1 = 0x7f060177;
    public static final int gradient_text_2 = 0x7f060178;
    public static final int gradient_text_3 = 0x7f060179;
    public static final int gradient_text_4 = 0x7f06017a;
    public static final int gradient_text_5 = 0x7f06017b;
    public static final int grey0 = 0x7f06017c;
    public static final int grey1 = 0x7f06017d;
    public static final int grey2 = 0x7f06017e;
    public static final int grey3 = 0x7f06017f;
    public static final int grey5 = 0x7f060181;
    public static final int grey6 = 0x7f060182;
    public static final int grey7 = 0x7f060183;
    /**
     * grey_03 (0x184) and grey_04 (0x185) are distinct from grey3 (0x17f) and grey4 (0x180),
     * because the underscore and the leading zero make different identifiers. Mixing up the two
     * forms compiles and silently picks the other entry.
     */
    public static final int grey_03 = 0x7f060184;
    public static final int grey_04 = 0x7f060185;
    public static final int grey_40 = 0x7f060186;
    public static final int grey_65 = 0x7f060187;
    public static final int grgray = 0x7f060188;
    public static final int header = 0x7f060189;
    public static final int help_button_view = 0x7f06018a;
    public static final int help_view = 0x7f06018b;
    public static final int highlighted_text_material_dark = 0x7f06018c;
    public static final int highlighted_text_material_light = 0x7f06018d;
    public static final int iconColorDownload = 0x7f06018f;
    public static final int iconColorNightGray = 0x7f060190;
    public static final int iconColorNormal1 = 0x7f060191;
    public static final int iconColorNormal2 = 0x7f060192;
    public static final int iconColorNormal3 = 0x7f060193;
    public static final int iconColorNormal4 = 0x7f060194;
    public static final int iconColorNormal5 = 0x7f060195;
    public static final int iconColorNormal6 = 0x7f060196;
    public static final int iconColorNormalImage1 = 0x7f060197;
    public static final int iconColorNormalImage5 = 0x7f060198;
    public static final int iconColorPressed1 = 0x7f060199;
    public static final int iconColorPressed2 = 0x7f06019a;
    public static final int iconColorPressed3 = 0x7f06019b;
    public static final int iconColorPressed4 = 0x7f06019c;
    public static final int iconColorPressed5 = 0x7f06019d;
    public static final int iconColorPressed6 = 0x7f06019e;
    public static final int iconColorUnable1 = 0x7f06019f;
    public static final int iconColorUnable2 = 0x7f0601a0;
    public static final int iconColorUnable3 = 0x7f0601a1;
    public static final int iconColorUnable4 = 0x7f0601a2;
    public static final int iconColorUnable5 = 0x7f0601a3;
    public static final int iconColorUnable6 = 0x7f0601a4;
    public static final int image_placeholder = 0x7f0601a5;
    public static final int image_pressedStateOverlayColor = 0x7f0601a6;
    public static final int image_toolbarColor = 0x7f0601a7;
    public static final int k1 = 0x7f0601a9;
    public static final int k1_60 = 0x7f0601aa;
    public static final int k2_begin = 0x7f0601ab;
    public static final int k2_begin_20 = 0x7f0601ac;
    public static final int k2_begin_50 = 0x7f0601ad;
    public static final int k2_end = 0x7f0601ae;
    public static final int k2_end_20 = 0x7f0601af;
    public static final int k2_end_50 = 0x7f0601b0;
    public static final int k3_begin = 0x7f0601b1;
    public static final int k3_end = 0x7f0601b2;
    public static final int kl_warning_hint_ok = 0x7f0601b3;
    public static final int letter_index_bar_color = 0x7f0601b4;
    public static final int letter_index_bar_color_dark = 0x7f0601b5;
    public static final int line = 0x7f0601b6;
    /**
     * link_ runs from 0x1b7 to 0x1cc, 22 entries in the same text sort order of suffixes as b_ and
     * theme_, but it ends at _95 and has no _97. listItemNightColorWhite follows directly at
     * 0x1cd.
     */
    public static final int link_10 = 0x7f0601b7;
    public static final int link_100 = 0x7f0601b8;
    public static final int link_15 = 0x7f0601b9;
    public static final int link_20 = 0x7f0601ba;
    public static final int link_25 = 0x7f0601bb;
    public static final int link_3 = 0x7f0601bc;
    public static final int link_30 = 0x7f0601bd;
    public static final int link_35 = 0x7f0601be;
    public static final int link_40 = 0x7f0601bf;
    public static final int link_45 = 0x7f0601c0;
    public static final int link_5 = 0x7f0601c1;
    public static final int link_50 = 0x7f0601c2;
    public static final int link_55 = 0x7f0601c3;
    public static final int link_60 = 0x7f0601c4;
    public static final int link_65 = 0x7f0601c5;
    public static final int link_70 = 0x7f0601c6;
    public static final int link_75 = 0x7f0601c7;
    public static final int link_8 = 0x7f0601c8;
    public static final int link_80 = 0x7f0601c9;
    public static final int link_85 = 0x7f0601ca;
    public static final int link_90 = 0x7f0601cb;
    public static final int link_95 = 0x7f0601cc;
    public static final int listItemNightColorWhite = 0x7f0601cd;
    public static final int listItemPressedColor = 0x7f0601ce;
    public static final int listItemPressedColorWhite = 0x7f0601cf;
    public static final int listItemPressedNightColor = 0x7f0601d0;
    public static final int listItemPressedNightColorWhite = 0x7f0601d1;
    public static final int listSubTextColor = 0x7f0601d2;
    public static final int listTextColor = 0x7f0601d3;
    public static final int material_blue_grey_800 = 0x7f0601d6;
    public static final int material_blue_grey_900 = 0x7f0601d7;
    public static final int material_blue_grey_950 = 0x7f0601d8;
    public static final int material_cursor_color = 0x7f0601d9;
    public static final int material_deep_teal_200 = 0x7f0601da;
    public static final int material_deep_teal_500 = 0x7f0601db;
    public static final int material_divider_color = 0x7f0601dc;
    public static final int material_grey_100 = 0x7f0601dd;
    public static final int material_grey_300 = 0x7f0601de;
    public static final int material_grey_50 = 0x7f0601df;
    public static final int material_grey_600 = 0x7f0601e0;
    public static final int material_grey_800 = 0x7f0601e1;
    public static final int material_grey_850 = 0x7f0601e2;
    public static final int material_grey_900 = 0x7f0601e3;
    public static final int material_on_background_disabled = 0x7f0601e4;
    public static final int material_on_background_emphasis_high_type = 0x7f0601e5;
    public static final int material_on_background_emphasis_medium = 0x7f0601e6;
    public static final int material_on_primary_disabled = 0x7f0601e7;
    public static final int material_on_primary_emphasis_high_type = 0x7f0601e8;
    public static final int material_on_primary_emphasis_medium = 0x7f0601e9;
    public static final int material_on_surface_disabled = 0x7f0601ea;
    public static final int material_on_surface_emphasis_high_type = 0x7f0601eb;
    public static final int material_on_surface_emphasis_medium = 0x7f0601ec;
    public static final int material_on_surface_stroke = 0x7f0601ed;
    public static final int material_slider_active_tick_marks_color = 0x7f0601ee;
    public static final int material_slider_active_track_color = 0x7f0601ef;
    public static final int material_slider_halo_color = 0x7f0601f0;
    public static final int material_slider_inactive_tick_marks_color = 0x7f0601f1;
    public static final int material_slider_inactive_track_color = 0x7f0601f2;
    public static final int material_slider_thumb_color = 0x7f0601f3;
    public static final int material_timepicker_button_background = 0x7f0601f4;
    public static final int material_timepicker_button_stroke = 0x7f0601f5;
    public static final int material_timepicker_clock_text_color = 0x7f0601f6;
    public static final int material_timepicker_clockface = 0x7f0601f7;
    public static final int material_timepicker_modebutton_tint = 0x7f0601f8;
    public static final int md_btn_selected = 0x7f0601f9;
    public static final int md_btn_selected_dark = 0x7f0601fa;
    public static final int md_divider_black = 0x7f0601fb;
    public static final int md_divider_white = 0x7f0601fc;
    public static final int md_edittext_error = 0x7f0601fd;
    public static final int md_material_blue_600 = 0x7f0601fe;
    public static final int md_material_blue_800 = 0x7f0601ff;
    public static final int media_picker_bg_color = 0x7f060200;
    public static final int media_picker_bottom_bg_color = 0x7f060201;
    public static final int media_picker_color = 0x7f060202;
    public static final int media_picker_text_color = 0x7f060203;
    public static final int media_picker_toolbar_bg_color = 0x7f060204;
    public static final int media_picker_toolbar_color = 0x7f060205;
    public static final int message_golden = 0x7f060206;
    public static final int message_system = 0x7f060207;
    /**
     * mtrl_btn_bg_color_selector starts at 0x20b, after message_system at 0x207. The entries 0x208
     * to 0x20a are held by no field in this class. Most names in this mtrl_ run end in selector,
     * tint or ripple, and ids of that kind are often resolved with getColorStateList.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f06020b;
    public static final int mtrl_btn_ripple_color = 0x7f06020c;
    public static final int mtrl_btn_stroke_color_selector = 0x7f06020d;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06020e;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f06020f;
    public static final int mtrl_btn_text_color_disabled = 0x7f060210;
    public static final int mtrl_btn_text_color_selector = 0x7f060211;
    public static final int mtrl_btn_transparent_bg_color = 0x7f060212;
    public static final int mtrl_calendar_item_stroke_color = 0x7f060213;
    public static final int mtrl_calendar_selected_range = 0x7f060214;
    public static final int mtrl_card_view_foreground = 0x7f060215;
    public static final int mtrl_card_view_ripple = 0x7f060216;
    public static final int mtrl_chip_background_color = 0x7f060217;
    public static final int mtrl_chip_close_icon_tint = 0x7f060218;
    public static final int mtrl_chip_surface_color = 0x7f060219;
    public static final int mtrl_chip_text_color = 0x7f06021a;
    public static final int mtrl_choice_chip_background_color = 0x7f06021b;
    public static final int mtrl_choice_chip_ripple_color = 0x7f06021c;
    public static final int mtrl_choice_chip_text_color = 0x7f06021d;
    public static final int mtrl_error = 0x7f06021e;
    public static final int mtrl_fab_bg_color_selector = 0x7f06021f;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f060220;
    public static final int mtrl_fab_ripple_color = 0x7f060221;
    public static final int mtrl_filled_background_color = 0x7f060222;
    public static final int mtrl_filled_icon_tint = 0x7f060223;
    public static final int mtrl_filled_stroke_color = 0x7f060224;
    public static final int mtrl_indicator_text_color = 0x7f060225;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f060226;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060227;
    public static final int mtrl_navigation_bar_item_tint = 0x7f060228;
    public static final int mtrl_navigation_bar_ripple_color = 0x7f060229;
    public static final int mtrl_navigation_item_background_color = 0x7f06022a;
    public static final int mtrl_navigation_item_icon_tint = 0x7f06022b;
    public static final int mtrl_navigation_item_text_color = 0x7f06022c;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f06022d;
    public static final int mtrl_on_surface_ripple_color = 0x7f06022e;
    public static final int mtrl_outlined_icon_tint = 0x7f06022f;
    public static final int mtrl_outlined_stroke_color = 0x7f060230;
    public static final int mtrl_popupmenu_overlay_color = 0x7f060231;
    public static final int mtrl_scrim_color = 0x7f060232;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060233;
    public static final int mtrl_tabs_icon_color_selector = 0x7f060234;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060235;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060236;
    public static final int mtrl_tabs_ripple_color = 0x7f060237;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060238;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060239;
    public static final int mtrl_textinput_disabled_color = 0x7f06023a;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06023b;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06023c;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06023d;
    public static final int multi_row_line_begin = 0x7f06023e;
    public static final int multi_row_line_end = 0x7f06023f;
    public static final int multi_row_mask_begin = 0x7f060240;
    public static final int multi_row_mask_end = 0x7f060241;
    public static final int multi_row_selected = 0x7f060242;
    public static final int nightNormalBackground = 0x7f060243;
    public static final int nightPressed = 0x7f060244;
    public static final int nightPressedCombine = 0x7f060245;
    public static final int nightY0 = 0x7f060246;
    public static final int nightY1 = 0x7f060247;
    public static final int nightY11 = 0x7f060248;
    public static final int nightY2 = 0x7f060249;
    public static final int nightY3 = 0x7f06024a;
    public static final int nightY4 = 0x7f06024b;
    public static final int nightY4_4c = 0x7f06024c;
    public static final int nightY5 = 0x7f06024d;
    public static final int nightY6 = 0x7f06024e;
    public static final int nightY7 = 0x7f06024f;
    /**
     * nightY70001 (0x250) is its own name, not a variant of nightY7 (0x24f). Text sort order
     * places it straight after nightY7 and before nightY9 (0x251), in the same way that nightY11
     * falls between nightY1 and nightY2.
     */
    public static final int nightY70001 = 0x7f060250;
    public static final int nightY9 = 0x7f060251;
    public static final int normalBackground = 0x7f060254;
    public static final int normalC1 = 0x7f060255;
    public static final int normalC2 = 0x7f060256;
    public static final int normalC3 = 0x7f060257;
    public static final int normalC4 = 0x7f060258;
    public static final int normalC5 = 0x7f060259;
    public static final int normalCDownload = 0x7f06025a;
    public static final int normalCLink = 0x7f06025b;
    public static final int normalCa = 0x7f06025c;
    public static final int normalImageC1 = 0x7f06025d;
    public static final int normalImageC2 = 0x7f06025e;
    public static final int normalImageC3 = 0x7f06025f;
    public static final int normalImageC4 = 0x7f060260;
    public static final int normalImageC5 = 0x7f060261;
    public static final int normalImageC6 = 0x7f060262;
    public static final int normal_btn_bg_color = 0x7f060264;
    public static final int normal_btn_bg_disable = 0x7f060265;
    public static final int normal_btn_bg_press = 0x7f060266;
    public static final int normal_btn_text_color = 0x7f060267;
    public static final int normal_btn_text_press = 0x7f060268;
    public static final int normal_img_mask_dark = 0x7f060269;
    public static final int normal_img_mask_light = 0x7f06026a;
    public static final int notification_action_color_filter = 0x7f06026b;
    public static final int notification_bg = 0x7f06026c;
    public static final int notification_content = 0x7f06026d;
    public static final int notification_icon_bg_color = 0x7f06026e;
    public static final int notification_material_background_media_default_color = 0x7f06026f;
    public static final int notification_title = 0x7f060270;
    public static final int official_msg_back = 0x7f060272;
    public static final int pickerview_bgColor_default = 0x7f060273;
    public static final int pickerview_bgColor_overlay = 0x7f060274;
    public static final int pickerview_bg_topbar = 0x7f060275;
    public static final int pickerview_timebtn_nor = 0x7f060276;
    public static final int pickerview_timebtn_pre = 0x7f060277;
    public static final int pickerview_topbar_title = 0x7f060278;
    public static final int pickerview_wheelview_textcolor_center = 0x7f060279;
    public static final int pickerview_wheelview_textcolor_divider = 0x7f06027a;
    public static final int pickerview_wheelview_textcolor_out = 0x7f06027b;
    public static final int possible_result_points = 0x7f06027d;
    public static final int primary_dark_material_dark = 0x7f06027e;
    public static final int primary_dark_material_light = 0x7f06027f;
    public static final int primary_material_dark = 0x7f060280;
    public static final int primary_material_light = 0x7f060281;
    public static final int primary_text_default_material_dark = 0x7f060282;
    public static final int primary_text_default_material_light = 0x7f060283;
    public static final int primary_text_disabled_material_dark = 0x7f060284;
    public static final int primary_text_disabled_material_light = 0x7f060285;
    /**
     * purple_200 is 0x292 (658), thirteen entries after primary_text_disabled_material_light
     * (0x285). No field in this class holds 0x286 to 0x291, so looking up any of those raw ids
     * from here has no name to report.
     */
    public static final int purple_200 = 0x7f060292;
    public static final int purple_500 = 0x7f060293;
    public static final int purple_700 = 0x7f060294;
    public static final int radiobutton_themeable_attribute_color = 0x7f060295;
    public static final int result_image_border = 0x7f060298;
    public static final int result_minor_text = 0x7f060299;
    public static final int result_points = 0x7f06029a;
    public static final int result_text = 0x7f06029b;
    public static final int result_view = 0x7f06029c;
    public static final int ripple_material_dark = 0x7f06029e;
    public static final int ripple_material_light = 0x7f06029f;
    public static final int room_bottomDialogBackground = 0x7f0602a1;
    public static final int room_sendButton = 0x7f0602a2;
    public static final int sbc_header_text = 0x7f0602a3;
    public static final int sbc_header_view = 0x7f0602a4;
    public static final int sbc_layout_view = 0x7f0602a5;
    public static final int sbc_list_item = 0x7f0602a6;
    public static final int sbc_page_number_text = 0x7f0602a7;
    public static final int sbc_snippet_text = 0x7f0602a8;
    public static final int secondary_text_default_material_dark = 0x7f0602a9;
    public static final int secondary_text_default_material_light = 0x7f0602aa;
    public static final int secondary_text_disabled_material_dark = 0x7f0602ab;
    public static final int secondary_text_disabled_material_light = 0x7f0602ac;
    public static final int share_text = 0x7f0602ad;
    public static final int share_view = 0x7f0602ae;
    public static final int statusBarTranslucent = 0x7f0602b1;
    public static final int status_text = 0x7f0602b2;
    public static final int status_view = 0x7f0602b3;
    public static final int switch_thumb_disabled_material_dark = 0x7f0602b4;
    public static final int switch_thumb_disabled_material_light = 0x7f0602b5;
    public static final int switch_thumb_material_dark = 0x7f0602b6;
    public static final int switch_thumb_material_light = 0x7f0602b7;
    public static final int switch_thumb_normal_material_dark = 0x7f0602b8;
    public static final int switch_thumb_normal_material_light = 0x7f0602b9;

    /**
     * From t_dialogBackground (0x2ba) to themeRedColorForShader (0x2cf) the entries are
     * consecutive, and theme_10 at the top of the class takes the next one, 0x2d0.
     * pluginThemeColor, declared in the middle of this block, does not belong to the sequence.
     */
    public static final int t_dialogBackground = 0x7f0602ba;
    public static final int t_dialogNightBackground = 0x7f0602bb;
    public static final int t_link = 0x7f0602bc;
    public static final int t_messageBarIcon = 0x7f0602bd;
    public static final int t_miniPlayBarIcon = 0x7f0602be;
    public static final int t_miniPlayBarSubtitle = 0x7f0602bf;
    public static final int t_miniPlayBarTitle = 0x7f0602c0;
    public static final int tabColor = 0x7f0602c1;
    public static final int tag_end = 0x7f0602c2;
    public static final int tag_start = 0x7f0602c3;
    public static final int teal_200 = 0x7f0602c4;
    public static final int teal_700 = 0x7f0602c5;
    public static final int test_color = 0x7f0602c6;
    public static final int test_mtrl_calendar_day = 0x7f0602c7;
    public static final int test_mtrl_calendar_day_selected = 0x7f0602c8;
    public static final int text_color_Primary = 0x7f0602c9;
    public static final int text_color_Secondly = 0x7f0602ca;
    public static final int text_color_Thirdly = 0x7f0602cb;
    public static final int themeAccent = 0x7f0602cc;
    /**
     * pluginThemeColor is declared between themeAccent (0x2cc) and themeColor (0x2cd), but its id
     * 0x27c (636) lies between pickerview_wheelview_textcolor_out (0x27b) and
     * possible_result_points (0x27d). The two kinds of order differ here.
     */
    public static final int pluginThemeColor = 0x7f06027c;
    public static final int themeColor = 0x7f0602cd;
    public static final int themeDark = 0x7f0602ce;
    public static final int themeRedColorForShader = 0x7f0602cf;
    /**
     * roomBackground is 0x2a0 (672, or 2131100320 in decimal). It fills the entry between
     * ripple_material_light (0x29f) and room_bottomDialogBackground (0x2a1), far from its place in
     * the list.
     */
    public static final int roomBackground = 0x7f0602a0;
    /**
     * white1 to white99 run from 0x302 to 0x30b. In text sort order white66 comes before white7,
     * and white99 is last. Like black_, these unsuffixed digits are separate names from the white_
     * ones below, so white1 and white_1 could never be swapped without changing which entry is
     * read.
     */
    public static final int white1 = 0x7f060302;
    public static final int white2 = 0x7f060303;
    public static final int white3 = 0x7f060304;
    public static final int white4 = 0x7f060305;
    public static final int white5 = 0x7f060306;
    public static final int white6 = 0x7f060307;
    public static final int white66 = 0x7f060308;
    public static final int white7 = 0x7f060309;
    public static final int white8 = 0x7f06030a;
    public static final int white99 = 0x7f06030b;
    /**
     * The declaration order in the white_ run differs from id order. white_100 (0x30e) is listed
     * before white_10 (0x30d), white_4 (0x317) after white_45 (0x319), and white_0 (0x30c) after
     * white_5. The ids follow text sort order, white_0, white_10, white_100, white_12 and so on,
     * so the run starts at 0x30c. Reordering these lines changes no value.
     */
    public static final int white_100 = 0x7f06030e;
    public static final int white_10 = 0x7f06030d;
    public static final int white_12 = 0x7f06030f;
    public static final int white_15 = 0x7f060310;
    public static final int white_2 = 0x7f060311;
    public static final int white_20 = 0x7f060312;
    public static final int white_25 = 0x7f060313;
    public static final int white_3 = 0x7f060314;
    public static final int white_30 = 0x7f060315;
    public static final int white_35 = 0x7f060316;
    public static final int white_40 = 0x7f060318;
    public static final int white_45 = 0x7f060319;
    /**
     * white_4 holds 0x7f060317. In decimal that is 2131100439, which is 2131099648 plus entry 791.
     * Masking the int with 0xffff gives 0x317, the entry, and shifting it right by 16 then masking
     * with 0xff gives 0x06, the type that every constant here shares.
     */
    public static final int white_4 = 0x7f060317;
    public static final int white_5 = 0x7f06031a;
    public static final int white_0 = 0x7f06030c;
    public static final int white_50 = 0x7f06031b;
    public static final int white_55 = 0x7f06031c;
    public static final int white_58 = 0x7f06031d;
    public static final int white_6 = 0x7f06031e;
    public static final int white_60 = 0x7f06031f;
    public static final int white_65 = 0x7f060320;
    public static final int white_70 = 0x7f060321;
    public static final int white_75 = 0x7f060322;
    public static final int white_8 = 0x7f060323;
    public static final int white_80 = 0x7f060324;
    public static final int white_85 = 0x7f060325;
    public static final int white_90 = 0x7f060326;
    public static final int white_95 = 0x7f060327;
    /**
     * yellow, at 0x328 (808, or 2131100456 in decimal), is the highest id in the main list.
     * alphaLevel1 below continues directly at 0x329.
     */
    public static final int yellow = 0x7f060328;
    /**
     * cardview_dark_background is 0x076 (118), one entry before cardview_light_background (0x077)
     * near the top. The pair is consecutive, with dark first, even though the declarations are far
     * apart.
     */
    public static final int cardview_dark_background = 0x7f060076;
    /**
     * normal_at_grey is 0x263 (611). It falls between normalImageC6 (0x262) and
     * normal_btn_bg_color (0x264), so the normal_ entries are unbroken from normalImageC1 to
     * normal_img_mask_light.
     */
    public static final int normal_at_grey = 0x7f060263;
    /**
     * bg_color takes entry 0x048 (72). In id order it falls between background_material_light
     * (0x047) and black (0x04b), although it is declared here.
     */
    public static final int bg_color = 0x7f060048;
    /**
     * bottomDialogBackgroundLight (0x069) is declared before bottomDialogBackground (0x068), the
     * reverse of id order. Both fill the entries between black_95 (0x067) and
     * bright_foreground_disabled_material_dark (0x06a).
     */
    public static final int bottomDialogBackgroundLight = 0x7f060069;
    public static final int bottomDialogBackground = 0x7f060068;
    /**
     * grey4 fills 0x180 (384), so grey0 to grey7 form one unbroken run from 0x17c to 0x183.
     * Reading only the upper grey block suggests a hole at 0x180, but the id is taken here.
     */
    public static final int grey4 = 0x7f060180;
    /**
     * g4 (0x172) is declared before g3 (0x171). Together with g1 (0x16f) and g2 (0x170) above, the
     * g run is unbroken from 0x16f to 0x176 and gradient_text_1 follows at 0x177. Entry 0x16e,
     * just before g1, is held by no field here.
     */
    public static final int g4 = 0x7f060172;
    public static final int g3 = 0x7f060171;
    public static final int g5 = 0x7f060173;
    public static final int g6 = 0x7f060174;
    public static final int g7 = 0x7f060175;
    public static final int g8 = 0x7f060176;
    /**
     * The browser_actions_ fields fill 0x070 to 0x073, between bright_foreground_material_light
     * (0x06f) and button_material_dark (0x074) in id order.
     */
    public static final int browser_actions_bg_grey = 0x7f060070;
    public static final int browser_actions_divider_color = 0x7f060071;
    public static final int browser_actions_text_color = 0x7f060072;
    public static final int browser_actions_title_color = 0x7f060073;

    /**
     * Together with final, this private constructor means the class cannot be instantiated or
     * extended from outside. Its fields are only read as ColorResources4.name.
     */
    private ColorResources4() {}


    // Read by the code and missing here; each number is the one that the other id classes give

    // the name, or a free one of its type.

    public static final int alphaLevel1 = 0x7f060329;

    /**
     * refreshBackground is 0x337 (823, or 2131100471 in decimal). It lies well above alphaLevel1
     * (0x329), and no field here holds the entries from 0x32a to 0x336. If the resource table
     * gives this name another entry, only this literal changes, and every reader has to be rebuilt
     * before it sees the new id.
     */
    public static final int refreshBackground = 0x7f060337;

    /**
     * rubbish_background is 0x339 (825, or 2131100473 in decimal). The entry 0x338 between it and
     * refreshBackground is held by no field in this class, so the two constants are not a
     * consecutive pair.
     */
    public static final int rubbish_background = 0x7f060339;
}
