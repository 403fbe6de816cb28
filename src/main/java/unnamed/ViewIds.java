/*
 * Publishes named int identifiers as public static final fields of a class that cannot be
 * instantiated, and contains no logic of its own. Most fields get their number in the declaration,
 * which makes them compile-time constants that callers copy into their own class files. A smaller
 * set is declared blank and filled in once by the static initializer, so callers read those at run
 * time, and the first such read runs class initialization. Several names differ only by case or
 * underscores yet carry different numbers, so the exact spelling selects the id.
 */
package unnamed;

/**
 * Declared final with a private constructor, so no instance or subclass can exist and each member
 * is reached as ViewIds.name. A new identifier belongs here as another static final int, either
 * with an inline value or as a blank field that is also assigned in the static block.
 */
public final class ViewIds {
    /**
     * A field initialized with a constant expression, like this one, is a constant variable. The
     * compiler copies 0x7f0a0001 into each class that reads ViewIds.BOTTOM_END, and that read does
     * not trigger initialization of ViewIds. A changed number therefore reaches only callers that
     * are recompiled, and a stale caller keeps the old value.
     */
    public static final int BOTTOM_END = 0x7f0a0001;

    /**
     * Values are not consecutive: BOTTOM_START is 0x7f0a0002 and the next field, NO_DEBUG, is
     * 0x7f0a0006, a step of 4. One identifier can never be derived from another by adding an
     * offset; each must be read by its own name.
     */
    public static final int BOTTOM_START = 0x7f0a0002;

    public static final int NO_DEBUG = 0x7f0a0006;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 0x7f0a0008, 0x7f0a0009 and 0x7f0a000a. They are
     * plain ints, not an enum, so the compiler accepts any int where one of them is expected. A
     * method taking such a value has to handle numbers outside this set itself.
     */
    public static final int SHOW_ALL = 0x7f0a0008;

    public static final int SHOW_PATH = 0x7f0a0009;

    public static final int SHOW_PROGRESS = 0x7f0a000a;

    public static final int TOP_END = 0x7f0a000c;

    public static final int TOP_START = 0x7f0a000d;

    /**
     * Names here follow plain character order, in which uppercase letters sort before the
     * underscore and the underscore before lowercase letters, and the numbers rise with that
     * order. TOP_START is 0x7f0a000d, this field is 0x7f0a000e, and the first lowercase name,
     * accelerate, is 0x7f0a001a.
     */
    public static final int _global_position = 0x7f0a000e;

    public static final int _id = 0x7f0a000f;

    public static final int _module = 0x7f0a0010;

    public static final int _module_inner_position = 0x7f0a0011;

    public static final int _module_position = 0x7f0a0012;

    public static final int _page = 0x7f0a0013;

    public static final int _subpage = 0x7f0a0014;

    public static final int _view_data = 0x7f0a0015;

    public static final int _view_impress_strategy = 0x7f0a0016;

    public static final int _view_mspm2 = 0x7f0a0017;

    public static final int _view_resource = 0x7f0a0018;

    public static final int accelerate = 0x7f0a001a;

    public static final int accessibility_action_clickable_span = 0x7f0a001e;

    public static final int accessibility_custom_action_0 = 0x7f0a001f;

    public static final int accessibility_custom_action_1 = 0x7f0a0020;

    /**
     * Names are ordered as strings, not as numbers. accessibility_custom_action_1 is 0x7f0a0020,
     * _10 is 0x7f0a0021, and _11 through _19 follow before _2. Building the id for index n as _0 +
     * n goes wrong from n = 2 on: 0x7f0a001f + 2 is 0x7f0a0021, the value of _10.
     */
    public static final int accessibility_custom_action_10 = 0x7f0a0021;

    public static final int accessibility_custom_action_11 = 0x7f0a0022;

    public static final int accessibility_custom_action_12 = 0x7f0a0023;

    public static final int accessibility_custom_action_13 = 0x7f0a0024;

    public static final int accessibility_custom_action_14 = 0x7f0a0025;

    public static final int accessibility_custom_action_15 = 0x7f0a0026;

    public static final int accessibility_custom_action_16 = 0x7f0a0027;

    public static final int accessibility_custom_action_17 = 0x7f0a0028;

    public static final int accessibility_custom_action_18 = 0x7f0a0029;

    public static final int accessibility_custom_action_19 = 0x7f0a002a;

    /**
     * accessibility_custom_action_2 sits at 0x7f0a002b because _20 through _29 come after it and
     * _3 after them. Mapping an index to an id therefore needs each of the 32 fields, _0 to _31,
     * named explicitly in index order.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a002b;

    public static final int accessibility_custom_action_20 = 0x7f0a002c;

    public static final int accessibility_custom_action_21 = 0x7f0a002d;

    public static final int accessibility_custom_action_22 = 0x7f0a002e;

    public static final int accessibility_custom_action_23 = 0x7f0a002f;

    public static final int accessibility_custom_action_24 = 0x7f0a0030;

    public static final int accessibility_custom_action_25 = 0x7f0a0031;

    public static final int accessibility_custom_action_26 = 0x7f0a0032;

    public static final int accessibility_custom_action_27 = 0x7f0a0033;

    public static final int accessibility_custom_action_28 = 0x7f0a0034;

    public static final int accessibility_custom_action_29 = 0x7f0a0035;

    public static final int accessibility_custom_action_3 = 0x7f0a0036;

    public static final int accessibility_custom_action_30 = 0x7f0a0037;

    /**
     * accessibility_custom_action_31 is the highest index but holds only 0x7f0a0038. _4 through _9
     * follow it and reach 0x7f0a003e, so the largest number in the group belongs to _9.
     */
    public static final int accessibility_custom_action_31 = 0x7f0a0038;

    public static final int accessibility_custom_action_4 = 0x7f0a0039;

    public static final int accessibility_custom_action_5 = 0x7f0a003a;

    public static final int accessibility_custom_action_6 = 0x7f0a003b;

    public static final int accessibility_custom_action_7 = 0x7f0a003c;

    public static final int accessibility_custom_action_8 = 0x7f0a003d;

    public static final int accessibility_custom_action_9 = 0x7f0a003e;

    public static final int action0 = 0x7f0a0040;

    /**
     * actionDown, actionDownUp and actionUp sort before action_bar because uppercase letters
     * precede the underscore. That gives 0x7f0a0042, 0x7f0a0043 and 0x7f0a0045, then action_bar at
     * 0x7f0a0046.
     */
    public static final int actionDown = 0x7f0a0042;

    public static final int actionDownUp = 0x7f0a0043;

    public static final int actionUp = 0x7f0a0045;

    public static final int action_bar = 0x7f0a0046;

    public static final int action_bar_activity_content = 0x7f0a0047;

    public static final int action_bar_container = 0x7f0a0048;

    public static final int action_bar_root = 0x7f0a0049;

    public static final int action_bar_spinner = 0x7f0a004a;

    public static final int action_bar_subtitle = 0x7f0a004b;

    public static final int action_bar_title = 0x7f0a004c;

    public static final int action_container = 0x7f0a004d;

    public static final int action_context_bar = 0x7f0a004e;

    public static final int action_divider = 0x7f0a004f;

    public static final int action_image = 0x7f0a0050;

    public static final int action_menu_divider = 0x7f0a0051;

    public static final int action_menu_presenter = 0x7f0a0052;

    public static final int action_mode_bar = 0x7f0a0053;

    public static final int action_mode_bar_stub = 0x7f0a0054;

    public static final int action_mode_close_button = 0x7f0a0055;

    public static final int action_text = 0x7f0a0056;

    public static final int actions = 0x7f0a0057;

    public static final int activity_chooser_view_content = 0x7f0a0058;

    public static final int add = 0x7f0a005c;

    public static final int adjust_height = 0x7f0a005d;

    public static final int adjust_width = 0x7f0a005e;

    public static final int alertTitle = 0x7f0a0064;

    public static final int aligned = 0x7f0a0065;

    public static final int all = 0x7f0a0066;

    public static final int allStates = 0x7f0a006a;

    public static final int always = 0x7f0a006c;

    public static final int alwaysLifecycleOwner = 0x7f0a006d;

    public static final int analysisTv = 0x7f0a006e;

    public static final int anchorViewInfo = 0x7f0a0071;

    public static final int androidx_window_activity_scope = 0x7f0a0073;

    public static final int animateToEnd = 0x7f0a0076;

    public static final int animateToStart = 0x7f0a0077;

    public static final int antiClockwise = 0x7f0a007b;

    public static final int anticipate = 0x7f0a007c;

    public static final int apiListRv = 0x7f0a007d;

    public static final int arc = 0x7f0a0081;

    public static final int arrow = 0x7f0a0083;

    /**
     * Declared without a value, so this is not a constant variable. Its number, 0x7f0a0085, is
     * stored by the static initializer, and callers read the field at run time instead of copying
     * it. It cannot serve as a case label in a switch, which needs a constant expression, so it
     * has to be compared with ==.
     */
    public static final int arrow_content;

    public static final int arrow_icon;

    public static final int arrow_main_icon;

    public static final int arrow_required;

    public static final int arrow_title;

    /**
     * asConfigured is 0x7f0a008b, one above arrow_title's 0x7f0a008a from the static block. The
     * blank fields take numbers that fit the same name order as the inline ones: arrow is
     * 0x7f0a0083 and arrow_content 0x7f0a0085, leading on to this field.
     */
    public static final int asConfigured = 0x7f0a008b;

    public static final int async = 0x7f0a008c;

    public static final int auto = 0x7f0a0095;

    public static final int autoComplete = 0x7f0a0096;

    public static final int autoCompleteToEnd = 0x7f0a0097;

    public static final int autoCompleteToStart = 0x7f0a0098;

    public static final int auto_focus = 0x7f0a0099;

    public static final int automatic = 0x7f0a009a;

    public static final int avatar1 = 0x7f0a009c;

    public static final int avatar2 = 0x7f0a009d;

    public static final int avatar3 = 0x7f0a009e;

    /**
     * back is set to 0x7f0a00b8 in the static block, just below backIv at 0x7f0a00bc. Callers read
     * back at run time, so a new value in the static block takes effect without recompiling them.
     * A new value for backIv reaches only recompiled callers.
     */
    public static final int back;

    public static final int backIv = 0x7f0a00bc;

    public static final int background = 0x7f0a00bd;

    public static final int barrier = 0x7f0a00c9;

    public static final int baseline = 0x7f0a00cd;

    public static final int beginning = 0x7f0a00d2;

    public static final int bestChoice = 0x7f0a00d3;

    public static final int blocking = 0x7f0a00df;

    public static final int bold = 0x7f0a00e2;

    public static final int bottom = 0x7f0a00e3;

    public static final int bottomContainer = 0x7f0a00e9;

    public static final int bottomLine;

    public static final int bounce = 0x7f0a00f4;

    public static final int box_count = 0x7f0a00f9;

    public static final int browser_actions_header_text = 0x7f0a00fb;

    public static final int browser_actions_menu_item_icon = 0x7f0a00fc;

    public static final int browser_actions_menu_item_text = 0x7f0a00fd;

    public static final int browser_actions_menu_items = 0x7f0a00fe;

    public static final int browser_actions_menu_view = 0x7f0a00ff;

    /**
     * btnAction and btnBack are blank fields, set to 0x7f0a0101 and 0x7f0a0103, while
     * btnActionContainer between them is inline at 0x7f0a0102. A switch over an id can carry case
     * ViewIds.btnActionContainer but not case ViewIds.btnAction; putting both in one switch does
     * not compile.
     */
    public static final int btnAction;

    public static final int btnActionContainer = 0x7f0a0102;

    public static final int btnBack;

    public static final int btnCancel = 0x7f0a0105;

    public static final int btnConnect = 0x7f0a0106;

    public static final int btnDisconnect = 0x7f0a0108;

    public static final int btnNext;

    public static final int btnSubmit = 0x7f0a0114;

    public static final int bucketName = 0x7f0a011a;

    /**
     * button and buttonContainer are blank (0x7f0a011b and 0x7f0a011c), and the inline
     * buttonDefaultNegative follows at 0x7f0a011d. Giving a blank field an inline value would make
     * it a compile-time constant, and callers would then copy the number on their next compile.
     */
    public static final int button;

    public static final int buttonContainer;

    public static final int buttonDefaultNegative = 0x7f0a011d;

    public static final int buttonDefaultNeutral = 0x7f0a011e;

    public static final int buttonDefaultPositive = 0x7f0a011f;

    public static final int buttonPanel = 0x7f0a0120;

    public static final int camera = 0x7f0a0128;

    public static final int cancel = 0x7f0a012a;

    public static final int cancel_action = 0x7f0a012e;

    public static final int cancel_button = 0x7f0a012f;

    public static final int captureView = 0x7f0a0131;

    public static final int cardContainer = 0x7f0a0134;

    public static final int carryVelocity = 0x7f0a0135;

    public static final int center = 0x7f0a0137;

    public static final int centerCrop = 0x7f0a0138;

    public static final int centerInside = 0x7f0a0139;

    public static final int center_horizontal = 0x7f0a013a;

    public static final int center_vertical = 0x7f0a013b;

    public static final int chain = 0x7f0a0140;

    public static final int chains = 0x7f0a0141;

    public static final int check = 0x7f0a0154;

    public static final int checkBoxContainer = 0x7f0a0155;

    public static final int checkImage = 0x7f0a0156;

    public static final int checkText = 0x7f0a0157;

    public static final int checkbox = 0x7f0a0158;

    public static final int checked = 0x7f0a0159;

    public static final int chip = 0x7f0a015a;

    public static final int chip1 = 0x7f0a015b;

    public static final int chip2 = 0x7f0a015c;

    public static final int chip3 = 0x7f0a015d;

    public static final int chip_group = 0x7f0a015e;

    public static final int chronometer = 0x7f0a015f;

    public static final int circle_center = 0x7f0a0162;

    public static final int clear_text = 0x7f0a0164;

    public static final int clip_horizontal = 0x7f0a0168;

    public static final int clip_vertical = 0x7f0a0169;

    public static final int clockwise = 0x7f0a016a;

    /**
     * close and closeBtn receive 0x7f0a016b and 0x7f0a016c, between clockwise at 0x7f0a016a and
     * closest at 0x7f0a016e. Names are case-sensitive and distinct, so close, closeBtn and closest
     * are three separate ids.
     */
    public static final int close;

    public static final int closeBtn;

    public static final int closest = 0x7f0a016e;

    public static final int collapseActionView = 0x7f0a017c;

    public static final int column = 0x7f0a017d;

    public static final int column_reverse = 0x7f0a017e;

    public static final int com_facebook_body_frame = 0x7f0a017f;

    public static final int com_facebook_button_xout = 0x7f0a0180;

    public static final int com_facebook_device_auth_instructions = 0x7f0a0181;

    public static final int com_facebook_fragment_container = 0x7f0a0182;

    public static final int com_facebook_login_fragment_progress_bar = 0x7f0a0183;

    public static final int com_facebook_smart_instructions_0 = 0x7f0a0184;

    public static final int com_facebook_smart_instructions_or = 0x7f0a0185;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a0186;

    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a0187;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0188;

    public static final int commonBottomSheet = 0x7f0a0192;

    public static final int compress = 0x7f0a0195;

    public static final int config = 0x7f0a0198;

    public static final int confirmView = 0x7f0a019b;

    public static final int confirm_button = 0x7f0a019c;

    public static final int confirmation_code = 0x7f0a019d;

    public static final int constraint = 0x7f0a01a0;

    public static final int container = 0x7f0a01a5;

    public static final int content;

    public static final int contentContainer = 0x7f0a01ab;

    public static final int contentFixed = 0x7f0a01ac;

    public static final int contentListView = 0x7f0a01ae;

    public static final int contentListViewFrame = 0x7f0a01af;

    public static final int contentPanel = 0x7f0a01b0;

    public static final int contentScrollView = 0x7f0a01b1;

    public static final int contentView;

    /**
     * This field shares its words with others nearby. content is 0x7f0a01aa, contentContainer
     * 0x7f0a01ab and contentView 0x7f0a01b3, while this field is 0x7f0a01b4. contentContainer and
     * content_container differ only by letter case and an underscore yet carry different numbers.
     */
    public static final int content_container = 0x7f0a01b4;

    public static final int contiguous = 0x7f0a01b8;

    public static final int continuousVelocity = 0x7f0a01b9;

    public static final int control = 0x7f0a01ba;

    public static final int coordinator = 0x7f0a01bb;

    public static final int corpTv = 0x7f0a01be;

    public static final int cos = 0x7f0a01bf;

    public static final int count = 0x7f0a01c0;

    public static final int counterclockwise = 0x7f0a01ca;

    public static final int currentState = 0x7f0a01dc;

    public static final int custom = 0x7f0a01df;

    public static final int customPanel = 0x7f0a01e0;

    public static final int customViewFrame = 0x7f0a01e1;

    public static final int custom_debug_layout = 0x7f0a01e2;

    public static final int custom_key = 0x7f0a01e3;

    public static final int custom_list = 0x7f0a01e4;

    public static final int custom_value = 0x7f0a01e5;

    public static final int cut = 0x7f0a01e6;

    public static final int dark = 0x7f0a01e9;

    public static final int dataBinding = 0x7f0a01ea;

    public static final int datePicker;

    public static final int date_picker_actions = 0x7f0a01ee;

    public static final int day = 0x7f0a01ef;

    public static final int decelerate = 0x7f0a01f9;

    public static final int decelerateAndComplete = 0x7f0a01fa;

    public static final int decode = 0x7f0a01fc;

    public static final int decode_failed = 0x7f0a01fd;

    public static final int decode_succeeded = 0x7f0a01fe;

    public static final int decor_content_parent = 0x7f0a01ff;

    public static final int defaultStrategy = 0x7f0a0202;

    public static final int default_activity_button = 0x7f0a0203;

    public static final int deltaRelative = 0x7f0a0206;

    public static final int demoPlayBtn = 0x7f0a0208;

    public static final int demoSeekBar = 0x7f0a0209;

    public static final int demoVideoTextureView = 0x7f0a020a;

    public static final int demonstrateTips = 0x7f0a020b;

    public static final int design_bottom_sheet = 0x7f0a020f;

    public static final int design_menu_item_action_area = 0x7f0a0210;

    public static final int design_menu_item_action_area_stub = 0x7f0a0211;

    public static final int design_menu_item_text = 0x7f0a0212;

    public static final int design_navigation_view = 0x7f0a0213;

    public static final int detectToastConfig = 0x7f0a0218;

    public static final int diagnoseTv = 0x7f0a0219;

    public static final int dialog = 0x7f0a021a;

    public static final int dialog_button = 0x7f0a021b;

    public static final int dimensions = 0x7f0a0222;

    public static final int direct = 0x7f0a0223;

    public static final int disableHome = 0x7f0a0225;

    public static final int disjoint = 0x7f0a0229;

    public static final int display_always = 0x7f0a022a;

    public static final int dragAnticlockwise = 0x7f0a022e;

    public static final int dragClockwise = 0x7f0a022f;

    public static final int dragDown = 0x7f0a0230;

    public static final int dragEnd = 0x7f0a0231;

    public static final int dragLeft = 0x7f0a0232;

    public static final int dragRight = 0x7f0a0233;

    public static final int dragStart = 0x7f0a0234;

    public static final int dragUp = 0x7f0a0235;

    public static final int dropdown_menu = 0x7f0a0236;

    public static final int easeIn = 0x7f0a023b;

    public static final int easeInOut = 0x7f0a023c;

    public static final int easeOut = 0x7f0a023d;

    public static final int east = 0x7f0a023e;

    public static final int editText = 0x7f0a0251;

    public static final int edit_query = 0x7f0a0252;

    /**
     * edittext (0x7f0a0254) and editText (0x7f0a0251) are separate fields with separate numbers. A
     * caller that writes one where the other was meant still compiles and simply uses a different
     * id.
     */
    public static final int edittext = 0x7f0a0254;

    public static final int edtIp = 0x7f0a0257;

    public static final int elastic = 0x7f0a025b;

    public static final int emptyImage;

    public static final int emptyText;

    public static final int empyt_view = 0x7f0a0264;

    public static final int encode_failed = 0x7f0a0265;

    public static final int encode_succeeded = 0x7f0a0266;

    public static final int end = 0x7f0a0267;

    public static final int endToStart = 0x7f0a026c;

    public static final int end_padder = 0x7f0a026d;

    public static final int expand_activities_button = 0x7f0a0275;

    public static final int expanded_menu = 0x7f0a0276;

    public static final int fade = 0x7f0a027b;

    public static final int fill = 0x7f0a029c;

    public static final int fill_horizontal = 0x7f0a029d;

    public static final int fill_vertical = 0x7f0a029e;

    public static final int filled = 0x7f0a029f;

    public static final int fitBottomStart = 0x7f0a02ac;

    public static final int fitCenter = 0x7f0a02ad;

    public static final int fitEnd = 0x7f0a02ae;

    public static final int fitStart = 0x7f0a02af;

    public static final int fitXY = 0x7f0a02b1;

    public static final int fixed = 0x7f0a02b2;

    public static final int fl_zxing_container = 0x7f0a02b3;

    public static final int flex_end = 0x7f0a02b5;

    public static final int flex_start = 0x7f0a02b6;

    public static final int flip = 0x7f0a02b7;

    public static final int floating = 0x7f0a02be;

    public static final int focusCrop = 0x7f0a02c4;

    public static final int forever = 0x7f0a02cc;

    public static final int fragmentContainer;

    public static final int fragment_container_view_tag = 0x7f0a02cf;

    public static final int frost = 0x7f0a02d8;

    public static final int ghost_view = 0x7f0a02f1;

    public static final int ghost_view_holder = 0x7f0a02f2;

    public static final int glide_custom_view_target_tag = 0x7f0a030d;

    public static final int gone = 0x7f0a0314;

    public static final int group = 0x7f0a0321;

    public static final int group_divider = 0x7f0a0325;

    public static final int guideline = 0x7f0a0331;

    public static final int hardware = 0x7f0a0336;

    public static final int header;

    public static final int header_title = 0x7f0a033f;

    public static final int home = 0x7f0a034a;

    public static final int homeAsUp = 0x7f0a034b;

    public static final int honorRequest = 0x7f0a036c;

    public static final int horizontal = 0x7f0a036e;

    public static final int horizontal_only = 0x7f0a036f;

    public static final int hour = 0x7f0a0373;

    public static final int icon;

    public static final int iconNum = 0x7f0a038d;

    public static final int icon_group = 0x7f0a03a0;

    public static final int icon_only = 0x7f0a03a1;

    public static final int ifRoom = 0x7f0a03a2;

    public static final int ignore = 0x7f0a03a3;

    public static final int ignoreRequest = 0x7f0a03a4;

    /**
     * image is blank and set to 0x7f0a03a5, and the inline imageContainer follows at 0x7f0a03af.
     * The values 0x7f0a03a6 to 0x7f0a03ae in between belong to image1 through image9, declared
     * near the end of the class.
     */
    public static final int image;

    public static final int imageContainer = 0x7f0a03af;

    public static final int image_bitmap_config_tv = 0x7f0a03b2;

    public static final int image_file_size_tv = 0x7f0a03b3;

    public static final int image_frame_count_tv = 0x7f0a03b4;

    public static final int image_iv = 0x7f0a03b5;

    public static final int image_memory_size_tv = 0x7f0a03b6;

    public static final int image_page_info = 0x7f0a03b7;

    public static final int image_rv = 0x7f0a03b8;

    public static final int image_size_tv = 0x7f0a03b9;

    public static final int image_trace_info = 0x7f0a03ba;

    public static final int image_url = 0x7f0a03bb;

    public static final int image_view_size_tv = 0x7f0a03bc;

    public static final int imgPickerHeadOnlyImgRoot = 0x7f0a03cf;

    public static final int img_btn_close = 0x7f0a03d4;

    public static final int immediateStop = 0x7f0a03d6;

    public static final int included = 0x7f0a03da;

    public static final int index;

    public static final int infinite = 0x7f0a03dd;

    public static final int info = 0x7f0a03de;

    public static final int inline = 0x7f0a03e1;

    public static final int inputExtractAccessories = 0x7f0a03e5;

    public static final int inputExtractAction = 0x7f0a03e6;

    public static final int invisible = 0x7f0a03f5;

    public static final int inward = 0x7f0a040b;

    public static final int italic = 0x7f0a040c;

    public static final int item_touch_helper_previous_elevation = 0x7f0a0412;

    public static final int iv_loading = 0x7f0a0416;

    public static final int jumpToEnd = 0x7f0a0420;

    public static final int jumpToStart = 0x7f0a0421;

    public static final int keyboardBackground = 0x7f0a0422;

    public static final int keyboardBackgroundDData = 0x7f0a0423;

    public static final int label = 0x7f0a0425;

    public static final int labeled = 0x7f0a0426;

    public static final int large = 0x7f0a042b;

    public static final int lastClickTime = 0x7f0a042c;

    public static final int laterButtonView;

    public static final int launch_product_query = 0x7f0a042e;

    public static final int layout = 0x7f0a042f;

    public static final int lcpHybridView = 0x7f0a0431;

    public static final int lcpIgnoreView = 0x7f0a0432;

    public static final int lcpReady = 0x7f0a0433;

    public static final int left = 0x7f0a0438;

    public static final int leftToRight = 0x7f0a043c;

    public static final int letter_index_list_view;

    public static final int light = 0x7f0a0442;

    /**
     * line and line1 are blank (0x7f0a044a and 0x7f0a044b), line3 is inline at 0x7f0a044d, and
     * line2 at 0x7f0a044c is declared near the end of the class. The four keep name order even
     * though their declarations are spread over three places.
     */
    public static final int line;

    public static final int line1;

    public static final int line3 = 0x7f0a044d;

    public static final int linear = 0x7f0a044e;

    public static final int listMode = 0x7f0a0451;

    public static final int listToolbar = 0x7f0a0452;

    public static final int list_item = 0x7f0a0455;

    public static final int load = 0x7f0a0464;

    public static final int loadingProgress = 0x7f0a0466;

    public static final int loadingText = 0x7f0a0467;

    public static final int loadingView = 0x7f0a0468;

    public static final int loading_view_pb = 0x7f0a046a;

    public static final int loading_view_text = 0x7f0a046b;

    public static final int locale = 0x7f0a046c;

    public static final int loopIndicator;

    public static final int loopLayout;

    public static final int loopVP;

    public static final int lottie_layer_name = 0x7f0a0483;

    public static final int ltr = 0x7f0a0484;

    public static final int mask = 0x7f0a0492;

    public static final int masked = 0x7f0a049e;

    public static final int match_constraint = 0x7f0a04ab;

    public static final int match_parent = 0x7f0a04ac;

    public static final int material_clock_display = 0x7f0a04ad;

    public static final int material_clock_face = 0x7f0a04ae;

    public static final int material_clock_hand = 0x7f0a04af;

    public static final int material_clock_period_am_button = 0x7f0a04b0;

    public static final int material_clock_period_pm_button = 0x7f0a04b1;

    public static final int material_clock_period_toggle = 0x7f0a04b2;

    public static final int material_hour_text_input = 0x7f0a04b3;

    public static final int material_hour_tv = 0x7f0a04b4;

    public static final int material_label = 0x7f0a04b5;

    public static final int material_minute_text_input = 0x7f0a04b6;

    public static final int material_minute_tv = 0x7f0a04b7;

    public static final int material_textinput_timepicker = 0x7f0a04b8;

    public static final int material_timepicker_cancel_button = 0x7f0a04b9;

    public static final int material_timepicker_container = 0x7f0a04ba;

    public static final int material_timepicker_edit_text = 0x7f0a04bb;

    public static final int material_timepicker_mode_button = 0x7f0a04bc;

    public static final int material_timepicker_ok_button = 0x7f0a04bd;

    public static final int material_timepicker_view = 0x7f0a04be;

    public static final int material_value_index = 0x7f0a04bf;

    public static final int md_dialog_cm_close_btn = 0x7f0a04c0;

    public static final int media_actions = 0x7f0a04c2;

    public static final int menuCover = 0x7f0a04c5;

    public static final int menuHintRight = 0x7f0a04c6;

    public static final int menuIcon = 0x7f0a04c7;

    public static final int menuSelectedIcon = 0x7f0a04c8;

    public static final int menuTitle = 0x7f0a04c9;

    public static final int message = 0x7f0a04ca;

    public static final int metricsDelegator = 0x7f0a04ce;

    public static final int metricsStateHolder = 0x7f0a04cf;

    public static final int middle = 0x7f0a04e1;

    public static final int min = 0x7f0a04e2;

    public static final int minMax = 0x7f0a04e3;

    public static final int mini = 0x7f0a04e5;

    public static final int miniGameContainer = 0x7f0a04e6;

    public static final int mockSwitcher = 0x7f0a04eb;

    public static final int month = 0x7f0a04f0;

    public static final int month_grid = 0x7f0a04f1;

    public static final int month_navigation_bar = 0x7f0a04f2;

    public static final int month_navigation_fragment_toggle = 0x7f0a04f3;

    public static final int month_navigation_next = 0x7f0a04f4;

    public static final int month_navigation_previous = 0x7f0a04f5;

    public static final int month_title = 0x7f0a04f6;

    public static final int motion_base = 0x7f0a04fa;

    /**
     * The mtrl_ fields run without gaps from 0x7f0a0532 to 0x7f0a0548, while motion_base just
     * above is 0x7f0a04fa, a jump of 0x38. Part of that range is taken by msg_detail_ fields
     * declared near the end of the class. Neighbours in this file need not be neighbours in value.
     */
    public static final int mtrl_anchor_parent = 0x7f0a0532;

    public static final int mtrl_calendar_day_selector_frame = 0x7f0a0533;

    public static final int mtrl_calendar_days_of_week = 0x7f0a0534;

    public static final int mtrl_calendar_frame = 0x7f0a0535;

    public static final int mtrl_calendar_main_pane = 0x7f0a0536;

    public static final int mtrl_calendar_months = 0x7f0a0537;

    public static final int mtrl_calendar_selection_frame = 0x7f0a0538;

    public static final int mtrl_calendar_text_input_frame = 0x7f0a0539;

    public static final int mtrl_calendar_year_selector_frame = 0x7f0a053a;

    public static final int mtrl_card_checked_layer_id = 0x7f0a053b;

    public static final int mtrl_child_content_container = 0x7f0a053c;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0a053d;

    public static final int mtrl_motion_snapshot_view = 0x7f0a053e;

    public static final int mtrl_picker_fullscreen = 0x7f0a053f;

    public static final int mtrl_picker_header = 0x7f0a0540;

    public static final int mtrl_picker_header_selection_text = 0x7f0a0541;

    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0542;

    public static final int mtrl_picker_header_toggle = 0x7f0a0543;

    public static final int mtrl_picker_text_input_date = 0x7f0a0544;

    public static final int mtrl_picker_text_input_range_end = 0x7f0a0545;

    public static final int mtrl_picker_text_input_range_start = 0x7f0a0546;

    public static final int mtrl_picker_title_text = 0x7f0a0547;

    public static final int mtrl_view_tag_bottom_padding = 0x7f0a0548;

    public static final int multiply = 0x7f0a0549;

    public static final int name;

    public static final int nav_controller_view_tag = 0x7f0a0554;

    public static final int nav_host_fragment_container = 0x7f0a0555;

    public static final int navigation_bar_item_active_indicator_view = 0x7f0a0557;

    public static final int navigation_bar_item_icon_container = 0x7f0a0558;

    public static final int navigation_bar_item_icon_view = 0x7f0a0559;

    public static final int navigation_bar_item_labels_group = 0x7f0a055a;

    public static final int navigation_bar_item_large_label_view = 0x7f0a055b;

    public static final int navigation_bar_item_small_label_view = 0x7f0a055c;

    public static final int navigation_header_container = 0x7f0a055d;

    public static final int negative = 0x7f0a055e;

    public static final int never = 0x7f0a0560;

    public static final int neverCompleteToEnd = 0x7f0a0561;

    public static final int neverCompleteToStart = 0x7f0a0562;

    public static final int never_display = 0x7f0a0563;

    public static final int newStyle = 0x7f0a056d;

    public static final int newStyle2 = 0x7f0a056e;

    public static final int newVideoStyle2 = 0x7f0a0570;

    public static final int noState = 0x7f0a057e;

    public static final int nonExistent = 0x7f0a0583;

    public static final int none = 0x7f0a0584;

    public static final int normal = 0x7f0a0585;

    public static final int north = 0x7f0a058a;

    public static final int notification_background = 0x7f0a0591;

    public static final int notification_main_column = 0x7f0a0592;

    public static final int notification_main_column_container = 0x7f0a0593;

    public static final int nowrap = 0x7f0a0595;

    public static final int number = 0x7f0a059a;

    public static final int off = 0x7f0a059b;

    public static final int oldStyle = 0x7f0a05a3;

    public static final int on = 0x7f0a05a4;

    public static final int onAttachStateChangeListener = 0x7f0a05a5;

    public static final int onDateChanged = 0x7f0a05a6;

    public static final int open_graph = 0x7f0a05b3;

    public static final int options1 = 0x7f0a05b4;

    public static final int options2 = 0x7f0a05b5;

    public static final int options3 = 0x7f0a05b6;

    public static final int optionspicker = 0x7f0a05b7;

    public static final int outline = 0x7f0a05ca;

    public static final int outmost_container = 0x7f0a05cb;

    public static final int outside;

    public static final int outward = 0x7f0a05cd;

    public static final int oval = 0x7f0a05ce;

    public static final int overshoot = 0x7f0a05d0;

    public static final int packed = 0x7f0a05d3;

    public static final int page = 0x7f0a05d4;

    public static final int parallax = 0x7f0a05d5;

    public static final int parent = 0x7f0a05d6;

    public static final int parentPanel = 0x7f0a05d8;

    public static final int parentRelative = 0x7f0a05d9;

    public static final int parent_matrix = 0x7f0a05da;

    public static final int password_toggle = 0x7f0a05e4;

    public static final int path = 0x7f0a05e5;

    public static final int pathRelative = 0x7f0a05e6;

    public static final int percent = 0x7f0a05ef;

    public static final int permissionFloatContent = 0x7f0a05f1;

    public static final int permissionFloatTitle = 0x7f0a05f2;

    public static final int pickerHeader;

    public static final int pickerVP;

    public static final int picture = 0x7f0a060a;

    public static final int pictureList = 0x7f0a060c;

    public static final int pictureView;

    public static final int pin = 0x7f0a060e;

    public static final int pk_web_container = 0x7f0a061b;

    public static final int position = 0x7f0a0627;

    public static final int positionView = 0x7f0a0630;

    public static final int positive = 0x7f0a0631;

    public static final int postLayout = 0x7f0a0632;

    public static final int pressScaleView = 0x7f0a0636;

    public static final int previewView = 0x7f0a0637;

    public static final int preview_view = 0x7f0a0638;

    public static final int progress;

    public static final int progressBar = 0x7f0a0643;

    public static final int progressContainer = 0x7f0a0644;

    public static final int progressText = 0x7f0a0647;

    public static final int progressView = 0x7f0a0648;

    /**
     * progress (blank, 0x7f0a0642), progressBar (0x7f0a0643) and progress_bar (0x7f0a0649) are
     * three distinct ids. Only the exact spelling tells them apart.
     */
    public static final int progress_bar = 0x7f0a0649;

    public static final int progress_circular = 0x7f0a064a;

    public static final int progress_horizontal = 0x7f0a064b;

    public static final int quit = 0x7f0a0655;

    public static final int quitView = 0x7f0a0656;

    public static final int radio = 0x7f0a0657;

    public static final int realmanContainer = 0x7f0a0664;

    public static final int realmanDemonstrateContainer = 0x7f0a0665;

    public static final int realmanDemonstrateDraweeView = 0x7f0a0666;

    public static final int realmanDetactionContainer = 0x7f0a0667;

    public static final int realmanHeadContainer = 0x7f0a0668;

    public static final int recaptureView = 0x7f0a0669;

    public static final int rectangle = 0x7f0a066e;

    public static final int rectangles = 0x7f0a066f;

    /**
     * recyclerView is blank and set to 0x7f0a0670, right after rectangles at 0x7f0a066f.
     * rlyRecyclerView, further down at 0x7f0a069c, is a different id despite the shared word.
     */
    public static final int recyclerView;

    public static final int reload = 0x7f0a067a;

    public static final int restart = 0x7f0a068a;

    public static final int restart_preview = 0x7f0a068b;

    public static final int resultView = 0x7f0a068c;

    public static final int return_scan_result = 0x7f0a068d;

    public static final int reverse = 0x7f0a068e;

    public static final int reverseSawtooth = 0x7f0a068f;

    public static final int right = 0x7f0a0696;

    public static final int rightToLeft = 0x7f0a0698;

    public static final int right_icon = 0x7f0a0699;

    public static final int right_side = 0x7f0a069a;

    public static final int rl_close = 0x7f0a069b;

    public static final int rlyRecyclerView = 0x7f0a069c;

    public static final int rnContainer = 0x7f0a069d;

    /**
     * root gets 0x7f0a06ae in the static block, and the inline rootContainer follows at
     * 0x7f0a06af. Their relative order holds even though one value is fixed at compile time and
     * the other at class initialization.
     */
    public static final int root;

    public static final int rootContainer = 0x7f0a06af;

    public static final int rounded = 0x7f0a06b0;

    public static final int row = 0x7f0a06b1;

    public static final int row_index_key = 0x7f0a06b2;

    public static final int row_reverse = 0x7f0a06b3;

    public static final int rtl = 0x7f0a06b4;

    public static final int rv_topbar = 0x7f0a06b9;

    public static final int save = 0x7f0a06ba;

    public static final int saveView = 0x7f0a06bb;

    public static final int save_non_transition_alpha = 0x7f0a06bc;

    public static final int save_overlay_view = 0x7f0a06bd;

    public static final int sawtooth = 0x7f0a06be;

    public static final int scale = 0x7f0a06bf;

    public static final int screen = 0x7f0a06c0;

    public static final int scrollIndicatorDown = 0x7f0a06c2;

    public static final int scrollIndicatorUp = 0x7f0a06c3;

    public static final int scrollView = 0x7f0a06c4;

    public static final int scrollable = 0x7f0a06c5;

    public static final int search_badge = 0x7f0a06c6;

    public static final int search_bar = 0x7f0a06c7;

    public static final int search_book_contents_failed = 0x7f0a06c8;

    public static final int search_book_contents_succeeded = 0x7f0a06c9;

    public static final int search_button = 0x7f0a06ca;

    public static final int search_close_btn = 0x7f0a06cb;

    public static final int search_edit_frame = 0x7f0a06cc;

    public static final int search_go_btn = 0x7f0a06cd;

    public static final int search_mag_icon = 0x7f0a06ce;

    public static final int search_plate = 0x7f0a06cf;

    public static final int search_src_text = 0x7f0a06d0;

    public static final int search_voice_btn = 0x7f0a06d1;

    public static final int second = 0x7f0a06d2;

    public static final int secure_layout_watermark;

    public static final int select_dialog_listview = 0x7f0a06d9;

    public static final int selected = 0x7f0a06da;

    public static final int selectedBackground = 0x7f0a06db;

    public static final int selectedButton;

    public static final int selectedGroup = 0x7f0a06dd;

    public static final int selectedImage = 0x7f0a06de;

    public static final int selection_type = 0x7f0a06df;

    public static final int settingDesc = 0x7f0a06ec;

    public static final int settingSwitch = 0x7f0a06ed;

    public static final int settingToolbar = 0x7f0a06ee;

    public static final int shareHeatup = 0x7f0a06f3;

    public static final int shareIcon = 0x7f0a06f4;

    public static final int shareTitle;

    public static final int sharedValueSet = 0x7f0a06f6;

    public static final int sharedValueUnset = 0x7f0a06f7;

    public static final int shortcut = 0x7f0a06f9;

    public static final int showCustom = 0x7f0a06fa;

    public static final int showHome = 0x7f0a06fb;

    public static final int showTitle = 0x7f0a06fc;

    public static final int sin = 0x7f0a0703;

    public static final int skipped = 0x7f0a0706;

    public static final int slide = 0x7f0a0707;

    public static final int slideContainer = 0x7f0a0708;

    public static final int small = 0x7f0a070c;

    public static final int snackbar_action = 0x7f0a0710;

    public static final int snackbar_text = 0x7f0a0711;

    public static final int software = 0x7f0a0717;

    public static final int south = 0x7f0a071a;

    public static final int space;

    public static final int space_around = 0x7f0a071f;

    public static final int space_between = 0x7f0a0720;

    public static final int space_evenly = 0x7f0a0721;

    public static final int spacer = 0x7f0a0722;

    public static final int special_effects_controller_view_tag = 0x7f0a0723;

    public static final int spline = 0x7f0a0725;

    public static final int split_action_bar = 0x7f0a0726;

    public static final int spread = 0x7f0a0727;

    public static final int spread_inside = 0x7f0a0728;

    public static final int spring = 0x7f0a0729;

    public static final int square = 0x7f0a072a;

    public static final int src_atop = 0x7f0a072b;

    public static final int src_in = 0x7f0a072c;

    public static final int src_over = 0x7f0a072d;

    public static final int standard = 0x7f0a072e;

    public static final int start = 0x7f0a072f;

    public static final int startHorizontal = 0x7f0a0731;

    public static final int startToEnd = 0x7f0a0738;

    public static final int startVertical = 0x7f0a0739;

    public static final int staticLayout = 0x7f0a073a;

    public static final int staticPostLayout = 0x7f0a073b;

    public static final int status = 0x7f0a073c;

    public static final int statusBarView;

    public static final int status_bar_latest_event_content = 0x7f0a0741;

    public static final int stickFinder = 0x7f0a0742;

    public static final int stickListener = 0x7f0a0743;

    public static final int stop = 0x7f0a0748;

    public static final int stretch = 0x7f0a0749;

    /**
     * Style names sort as strings: style1 is 0x7f0a074a, then style10 through style19, then style2
     * at 0x7f0a0755, then style20 through style28, and finally style3 to style9. The id for style
     * n is not style1 + n - 1 beyond n = 1; style2 would otherwise be 0x7f0a074b, which is
     * style10.
     */
    public static final int style1 = 0x7f0a074a;

    public static final int style10 = 0x7f0a074b;

    public static final int style11 = 0x7f0a074c;

    public static final int style12 = 0x7f0a074d;

    public static final int style13 = 0x7f0a074e;

    public static final int style14 = 0x7f0a074f;

    public static final int style15 = 0x7f0a0750;

    public static final int style16 = 0x7f0a0751;

    public static final int style17 = 0x7f0a0752;

    public static final int style18 = 0x7f0a0753;

    public static final int style19 = 0x7f0a0754;

    public static final int style2 = 0x7f0a0755;

    public static final int style20 = 0x7f0a0756;

    public static final int style21 = 0x7f0a0757;

    public static final int style22 = 0x7f0a0758;

    public static final int style23 = 0x7f0a0759;

    public static final int style24 = 0x7f0a075a;

    public static final int style25 = 0x7f0a075b;

    public static final int style26 = 0x7f0a075c;

    public static final int style27 = 0x7f0a075d;

    /**
     * style28 is the highest style index but holds 0x7f0a075e. The largest value in the group is
     * style9's 0x7f0a0765, because style3 to style9 sort after every two-digit name.
     */
    public static final int style28 = 0x7f0a075e;

    public static final int style3 = 0x7f0a075f;

    public static final int style4 = 0x7f0a0760;

    public static final int style5 = 0x7f0a0761;

    public static final int style6 = 0x7f0a0762;

    public static final int style7 = 0x7f0a0763;

    public static final int style8 = 0x7f0a0764;

    public static final int style9 = 0x7f0a0765;

    public static final int submenuarrow = 0x7f0a0769;

    public static final int submit = 0x7f0a076a;

    public static final int submit_area = 0x7f0a076b;

    public static final int subtitle = 0x7f0a076d;

    public static final int swipe;

    public static final int tabLayout;

    public static final int tabMode = 0x7f0a077b;

    /**
     * tablayout (0x7f0a077d) is not tabLayout, which is blank and set to 0x7f0a077a. tabMode at
     * 0x7f0a077b sits between them, because uppercase M sorts before lowercase l.
     */
    public static final int tablayout = 0x7f0a077d;

    public static final int tag_accessibility_actions = 0x7f0a0781;

    public static final int tag_accessibility_clickable_spans = 0x7f0a0782;

    public static final int tag_accessibility_heading = 0x7f0a0783;

    public static final int tag_accessibility_pane_title = 0x7f0a0784;

    public static final int tag_gray = 0x7f0a0786;

    public static final int tag_on_apply_window_listener = 0x7f0a0787;

    public static final int tag_on_receive_content_listener = 0x7f0a0788;

    public static final int tag_on_receive_content_mime_types = 0x7f0a0789;

    public static final int tag_screen_reader_focusable = 0x7f0a078a;

    public static final int tag_state_description = 0x7f0a078b;

    public static final int tag_transition_group = 0x7f0a078c;

    public static final int tag_unhandled_key_event_manager = 0x7f0a078d;

    public static final int tag_unhandled_key_listeners = 0x7f0a078e;

    public static final int tag_window_insets_animation_callback = 0x7f0a078f;

    public static final int test_checkbox_android_button_tint = 0x7f0a07b5;

    public static final int test_checkbox_app_button_tint = 0x7f0a07b6;

    public static final int test_radiobutton_android_button_tint = 0x7f0a07b7;

    public static final int test_radiobutton_app_button_tint = 0x7f0a07b8;

    /**
     * text is blank and set to 0x7f0a07b9, while the inline text2 is 0x7f0a07bb. textView
     * (0x7f0a07c4) and textview (0x7f0a07d1) differ only in case and are far apart in value.
     */
    public static final int text;

    public static final int text2 = 0x7f0a07bb;

    public static final int textSpacerNoButtons = 0x7f0a07c0;

    public static final int textSpacerNoTitle = 0x7f0a07c1;

    public static final int textView = 0x7f0a07c4;

    public static final int textWatcher = 0x7f0a07c5;

    public static final int text_input_end_icon = 0x7f0a07c6;

    public static final int text_input_error_icon = 0x7f0a07c7;

    public static final int text_input_start_icon = 0x7f0a07c8;

    public static final int textinput_counter = 0x7f0a07ca;

    public static final int textinput_error = 0x7f0a07cb;

    public static final int textinput_helper_text = 0x7f0a07cc;

    public static final int textinput_placeholder = 0x7f0a07cd;

    public static final int textinput_prefix_text = 0x7f0a07ce;

    public static final int textinput_suffix_text = 0x7f0a07cf;

    public static final int textview = 0x7f0a07d1;

    public static final int time = 0x7f0a07d2;

    public static final int timepicker = 0x7f0a07d5;

    public static final int tip_dialog_rl = 0x7f0a07da;

    /**
     * title is blank (0x7f0a07e0), and so are titleLayout, titleTab and titleView (0x7f0a07ec,
     * 0x7f0a07f0, 0x7f0a07f1). Their inline neighbours titleDividerNoCustom and titleFrame are
     * compile-time constants, so only those two can appear as switch case labels.
     */
    public static final int title;

    public static final int titleDividerNoCustom = 0x7f0a07e3;

    public static final int titleFrame = 0x7f0a07e5;

    public static final int titleLayout;

    public static final int titleTab;

    public static final int titleView;

    public static final int title_template = 0x7f0a07f2;

    /**
     * toolbar is set to 0x7f0a07f9, and the inline top follows at 0x7f0a07fc. topGuideline
     * (0x7f0a0803) fills part of the space before topLine at 0x7f0a0807.
     */
    public static final int toolbar;

    public static final int top = 0x7f0a07fc;

    public static final int topLine = 0x7f0a0807;

    public static final int topPanel = 0x7f0a0808;

    public static final int touch_outside = 0x7f0a0814;

    public static final int transition_current_scene = 0x7f0a0817;

    public static final int transition_layout_save = 0x7f0a0818;

    public static final int transition_position = 0x7f0a0819;

    public static final int transition_scene_layoutid_cache = 0x7f0a081a;

    public static final int transition_transform = 0x7f0a081b;

    public static final int triangle = 0x7f0a0823;

    public static final int tvFinish;

    public static final int tvHint = 0x7f0a0838;

    public static final int tvHintTitle2 = 0x7f0a0839;

    public static final int tvImgPickTitle;

    public static final int tvTitle = 0x7f0a084f;

    public static final int tv_status = 0x7f0a0857;

    public static final int txtCallback = 0x7f0a085b;

    public static final int txtContent;

    public static final int txtDispatch = 0x7f0a085d;

    public static final int txtState = 0x7f0a085e;

    public static final int type_text = 0x7f0a085f;

    public static final int unchecked = 0x7f0a0860;

    public static final int uniform = 0x7f0a0861;

    public static final int unknown = 0x7f0a0862;

    public static final int unlabeled = 0x7f0a0863;

    public static final int up = 0x7f0a0865;

    public static final int updateButtonView;

    public static final int useLogo = 0x7f0a0869;

    public static final int vBack = 0x7f0a0878;

    public static final int vCamera = 0x7f0a0879;

    public static final int vMask = 0x7f0a087a;

    public static final int vProgress = 0x7f0a087b;

    public static final int vertical = 0x7f0a0882;

    public static final int verticalLine;

    public static final int vertical_only = 0x7f0a0884;

    public static final int videoDeleteIcon;

    public static final int videoDuration = 0x7f0a088c;

    public static final int videoPreviewContainer;

    public static final int videoPreviewRoot = 0x7f0a0892;

    public static final int videoStyle = 0x7f0a0893;

    /**
     * viewPager is blank and set to 0x7f0a0897, with view_offset_helper inline at 0x7f0a0898.
     * viewpager_container, also blank, is 0x7f0a08a0; the case difference in pager puts it after
     * every view_ name.
     */
    public static final int viewPager;

    public static final int view_offset_helper = 0x7f0a0898;

    public static final int view_transition = 0x7f0a089a;

    public static final int view_tree_lifecycle_owner = 0x7f0a089b;

    public static final int view_tree_saved_state_registry_owner = 0x7f0a089c;

    public static final int view_tree_view_model_store_owner = 0x7f0a089d;

    public static final int viewfinder_view = 0x7f0a089f;

    public static final int viewpager_container;

    public static final int visible = 0x7f0a08a6;

    public static final int visible_removing_fragment_view_tag = 0x7f0a08a7;

    public static final int webView = 0x7f0a08bd;

    public static final int webViewFragmentContainer;

    public static final int webViewProxy = 0x7f0a08bf;

    public static final int web_view = 0x7f0a08c0;

    public static final int web_view_tag = 0x7f0a08c1;

    public static final int web_view_upload_proxy = 0x7f0a08c2;

    /**
     * webView (0x7f0a08bd), web_view (0x7f0a08c0) and webview (0x7f0a08c3) are three different
     * ids. The blank webViewFragmentContainer takes 0x7f0a08be, between webView and webViewProxy.
     */
    public static final int webview = 0x7f0a08c3;

    public static final int webviewContainer = 0x7f0a08c4;

    public static final int west = 0x7f0a08c5;

    public static final int wide = 0x7f0a08c6;

    public static final int withText = 0x7f0a08ca;

    public static final int withinBounds = 0x7f0a08cb;

    public static final int wrap = 0x7f0a08cd;

    public static final int wrap_content = 0x7f0a08ce;

    public static final int wrap_content_constrained = 0x7f0a08cf;

    public static final int wrap_reverse = 0x7f0a08d0;

    public static final int x_left = 0x7f0a08d2;

    public static final int x_right = 0x7f0a08d3;

    public static final int year = 0x7f0a08d4;

    /**
     * zero_corner_chip closes the inline block at 0x7f0a08d5, the largest value among the fields
     * declared before the static block. The group after the constructor includes partyLayer at
     * 0x7f0a08d9, above it.
     */
    public static final int zero_corner_chip = 0x7f0a08d5;

    static {
        // Runs once, during class initialization, and gives each blank final field its only value.
        // The compiler requires every blank static final to be definitely assigned exactly once
        // here. Deleting a line or assigning a field twice therefore fails compilation instead of
        // leaving a field at zero.
        arrow_content = 0x7f0a0085;
        arrow_icon = 0x7f0a0086;
        arrow_main_icon = 0x7f0a0088;
        arrow_required = 0x7f0a0089;
        arrow_title = 0x7f0a008a;
        back = 0x7f0a00b8;
        bottomLine = 0x7f0a00ed;
        btnAction = 0x7f0a0101;
        btnBack = 0x7f0a0103;
        btnNext = 0x7f0a010e;
        // Assignments follow the same name order as the declarations, which makes each one easy to
        // match with its field. The order has no effect on the result, because no assignment reads
        // another field.
        button = 0x7f0a011b;
        buttonContainer = 0x7f0a011c;
        close = 0x7f0a016b;
        closeBtn = 0x7f0a016c;
        content = 0x7f0a01aa;
        contentView = 0x7f0a01b3;
        datePicker = 0x7f0a01ed;
        emptyImage = 0x7f0a0262;
        emptyText = 0x7f0a0263;
        fragmentContainer = 0x7f0a02ce;
        header = 0x7f0a0339;
        icon = 0x7f0a0378;
        image = 0x7f0a03a5;
        index = 0x7f0a03db;
        laterButtonView = 0x7f0a042d;
        letter_index_list_view = 0x7f0a043e;
        line = 0x7f0a044a;
        line1 = 0x7f0a044b;
        loopIndicator = 0x7f0a047e;
        loopLayout = 0x7f0a047f;
        loopVP = 0x7f0a0480;
        name = 0x7f0a0550;
        outside = 0x7f0a05cc;
        pickerHeader = 0x7f0a0604;
        pickerVP = 0x7f0a0605;
        pictureView = 0x7f0a060d;
        progress = 0x7f0a0642;
        recyclerView = 0x7f0a0670;
        root = 0x7f0a06ae;
        // secure_layout_watermark gets 0x7f0a06d4, two above the inline second at 0x7f0a06d2. As a
        // blank field it is read at run time, so only a recompile of this class is needed for a
        // new number to reach callers.
        secure_layout_watermark = 0x7f0a06d4;
        selectedButton = 0x7f0a06dc;
        shareTitle = 0x7f0a06f5;
        space = 0x7f0a071b;
        statusBarView = 0x7f0a0740;
        swipe = 0x7f0a0771;
        tabLayout = 0x7f0a077a;
        text = 0x7f0a07b9;
        title = 0x7f0a07e0;
        titleLayout = 0x7f0a07ec;
        titleTab = 0x7f0a07f0;
        titleView = 0x7f0a07f1;
        toolbar = 0x7f0a07f9;
        tvFinish = 0x7f0a0830;
        tvImgPickTitle = 0x7f0a083b;
        txtContent = 0x7f0a085c;
        updateButtonView = 0x7f0a0866;
        verticalLine = 0x7f0a0883;
        videoDeleteIcon = 0x7f0a088b;
        videoPreviewContainer = 0x7f0a0891;
        viewPager = 0x7f0a0897;
        viewpager_container = 0x7f0a08a0;
        // This is the last assignment. Any blank final field added above needs its own line in
        // this block, or the class will not compile.
        webViewFragmentContainer = 0x7f0a08be;
    }

    /**
     * Empty because the class has no instance state. Being private, it is unreachable from other
     * classes, and nothing in this class calls it.
     */
    private ViewIds() {
    }

    // Read by the code and missing here; each number is the one that the other id classes give
    // the name, or a free one of its type.
    public static final int accept = 0x7f0a001b;
    /**
     * These fields are inline constants like those of the first block, so their place after the
     * constructor changes nothing: callers still copy them at compile time. Their numbers
     * interleave with the earlier ones. accept at 0x7f0a001b sits just after accelerate at
     * 0x7f0a001a, and anchorBackground and anchorView come right before anchorViewInfo at
     * 0x7f0a0071.
     */
    public static final int anchorBackground = 0x7f0a006f;
    public static final int anchorView = 0x7f0a0070;
    public static final int animationCanvas = 0x7f0a0078;
    public static final int animationContainer = 0x7f0a0079;
    public static final int atMe = 0x7f0a008d;
    /**
     * avatar at 0x7f0a009b lies directly below avatar1, avatar2 and avatar3 (0x7f0a009c to
     * 0x7f0a009e) from the first block. avatarAnchor at 0x7f0a009f and avatarContainer at
     * 0x7f0a00a1 follow.
     */
    public static final int avatar = 0x7f0a009b;
    public static final int avatarAnchor = 0x7f0a009f;
    public static final int avatarContainer = 0x7f0a00a1;
    /**
     * backButton at 0x7f0a00b9 sits one above back's 0x7f0a00b8 and below backIv's 0x7f0a00bc, so
     * the blank, inline and later fields all share one name-ordered sequence.
     */
    public static final int backButton = 0x7f0a00b9;
    public static final int biz_feeds_img = 0x7f0a00da;
    public static final int bottomGuideline = 0x7f0a00ea;
    public static final int btnQuestion = 0x7f0a0110;
    public static final int btnRecharge = 0x7f0a0112;
    public static final int cancelApply = 0x7f0a012b;
    public static final int chat = 0x7f0a0143;
    public static final int chatRecyclerView = 0x7f0a0146;
    public static final int chat_up_go = 0x7f0a0151;
    public static final int clickMic = 0x7f0a0165;
    public static final int commentButton = 0x7f0a018c;
    public static final int cpPendantContainer = 0x7f0a01d7;
    public static final int decelerateContainer = 0x7f0a01fb;
    public static final int delete = 0x7f0a0204;
    public static final int dialog_divider = 0x7f0a021f;
    public static final int dialog_editText = 0x7f0a0220;
    public static final int ejectCountView = 0x7f0a0259;
    public static final int emojiPageList = 0x7f0a025e;
    public static final int emojiView = 0x7f0a025f;
    /**
     * endBarrier at 0x7f0a0268 falls between end (0x7f0a0267) and endToStart (0x7f0a026c) in the
     * first block. endIconContainer at 0x7f0a026a also lands in that span.
     */
    public static final int endBarrier = 0x7f0a0268;
    public static final int endIconContainer = 0x7f0a026a;
    public static final int entryIcon = 0x7f0a0270;
    public static final int familyPartyNumContainer = 0x7f0a0281;
    public static final int familyTeamStatusBarGuideline = 0x7f0a0288;
    public static final int family_team_head = 0x7f0a028a;
    public static final int finger = 0x7f0a02a4;
    public static final int floatingLayout = 0x7f0a02c0;
    public static final int floatingScreen = 0x7f0a02c1;
    public static final int flyCanvas = 0x7f0a02c2;
    public static final int follow = 0x7f0a02c5;
    public static final int followers = 0x7f0a02c6;
    public static final int following = 0x7f0a02c9;
    public static final int giftView = 0x7f0a0303;
    public static final int guideLayout = 0x7f0a032c;
    public static final int hatKing = 0x7f0a0338;
    public static final int headerBackgroundImg = 0x7f0a033a;
    public static final int headerEntrance = 0x7f0a033d;
    /**
     * The icon fields here fall between icon's 0x7f0a0378 and the inline iconNum at 0x7f0a038d.
     * iconMore, at 0x7f0a038c, sits just below iconNum, and iconShare, at 0x7f0a0394, sits just
     * above it.
     */
    public static final int iconBackFamilyTeam = 0x7f0a037e;
    public static final int iconContainer = 0x7f0a0383;
    public static final int iconFamilyTeamMicMuteAll = 0x7f0a0385;
    public static final int iconFamilyTeamMicOperator = 0x7f0a0386;
    public static final int iconFamilyTeamMore = 0x7f0a0387;
    public static final int iconMore = 0x7f0a038c;
    public static final int iconShare = 0x7f0a0394;
    public static final int iconTeamAct = 0x7f0a0395;
    public static final int iconTeamAddMembers = 0x7f0a0396;
    public static final int iconTeamEmoji = 0x7f0a0397;
    public static final int iconTeamImage = 0x7f0a0398;
    public static final int iconTeamPoint = 0x7f0a0399;
    /**
     * image1 through image9 run from 0x7f0a03a6 to 0x7f0a03ae, so image n equals image + n for n
     * from 1 to 9. Each suffix is a single digit, so string order matches numeric order here,
     * unlike the style and accessibility_custom_action groups.
     */
    public static final int image1 = 0x7f0a03a6;
    public static final int image2 = 0x7f0a03a7;
    public static final int image3 = 0x7f0a03a8;
    public static final int image4 = 0x7f0a03a9;
    public static final int image5 = 0x7f0a03aa;
    public static final int image6 = 0x7f0a03ab;
    public static final int image7 = 0x7f0a03ac;
    public static final int image8 = 0x7f0a03ad;
    public static final int image9 = 0x7f0a03ae;
    public static final int imgBackground = 0x7f0a03c1;
    public static final int inputBackground = 0x7f0a03e3;
    public static final int inputContainer = 0x7f0a03e4;
    public static final int inputGuideline = 0x7f0a03e7;
    public static final int introMask = 0x7f0a03f4;
    public static final int itemContainer = 0x7f0a040d;
    public static final int joinRoom = 0x7f0a041e;
    public static final int likeButton = 0x7f0a0443;
    public static final int line2 = 0x7f0a044c;
    public static final int liveFragment = 0x7f0a0457;
    /**
     * The loginWith fields come in pairs, each name followed by its Small form one number higher.
     * For example, loginWithFB is 0x7f0a0471 and loginWithFBSmall is 0x7f0a0472. The pairing
     * follows only from name order.
     */
    public static final int loginWithFB = 0x7f0a0471;
    public static final int loginWithFBSmall = 0x7f0a0472;
    public static final int loginWithGoogle = 0x7f0a0473;
    public static final int loginWithGoogleSmall = 0x7f0a0474;
    public static final int loginWithPhone = 0x7f0a0475;
    public static final int loginWithPhoneSmall = 0x7f0a0476;
    public static final int loginWithQuick = 0x7f0a0477;
    public static final int loginWithQuickSmall = 0x7f0a0478;
    public static final int loginWithSnapchat = 0x7f0a0479;
    public static final int loginWithSnapchatSmall = 0x7f0a047a;
    public static final int micContainer = 0x7f0a04d1;
    /**
     * miniGamePlayerRoot at 0x7f0a04e8 sits just above miniGameContainer, which is 0x7f0a04e6 in
     * the first block.
     */
    public static final int miniGamePlayerRoot = 0x7f0a04e8;
    public static final int more = 0x7f0a04f7;
    public static final int moreButton = 0x7f0a04f8;
    public static final int msg_detail_avatar = 0x7f0a0500;
    public static final int msg_detail_data_rv = 0x7f0a0507;
    public static final int msg_detail_end_avatar = 0x7f0a0508;
    public static final int msg_detail_right_container = 0x7f0a051f;
    public static final int msg_detail_send_status_view = 0x7f0a0522;
    public static final int msg_detail_top_container = 0x7f0a0529;
    public static final int nameContainer = 0x7f0a0551;
    public static final int navigation_back = 0x7f0a0556;
    public static final int newBubbleView = 0x7f0a0564;
    public static final int newLeftLine = 0x7f0a0566;
    public static final int newLoginOptionsContainer = 0x7f0a0567;
    public static final int newOtherWay = 0x7f0a0569;
    public static final int newOthers = 0x7f0a056a;
    public static final int newRightLine = 0x7f0a056b;
    public static final int newSmallContainer = 0x7f0a056c;
    public static final int nickname = 0x7f0a0576;
    public static final int nicknameContainer = 0x7f0a0577;
    public static final int normalContainer = 0x7f0a0586;
    public static final int noticeContainer = 0x7f0a058d;
    /**
     * partyLayer holds 0x7f0a08d9, outside the rising order of this group. noticeContainer before
     * it is 0x7f0a058d, partyPkMicGroundGroup after it is 0x7f0a05de, and partyLayer is even above
     * zero_corner_chip at 0x7f0a08d5. Code must not treat these numbers as sorted, for example by
     * binary-searching them.
     */
    public static final int partyLayer = 0x7f0a08d9;
    public static final int partyPkMicGroundGroup = 0x7f0a05de;
    public static final int pkFightAnimContainer = 0x7f0a0613;
    public static final int pkInfoContainer = 0x7f0a0618;
    public static final int pkRewardAnimContainer = 0x7f0a0619;
    public static final int playCenter = 0x7f0a061d;
    public static final int popularity = 0x7f0a0626;
    /**
     * position0 through position7 take 0x7f0a0628 to 0x7f0a062f, directly after position at
     * 0x7f0a0627 and before positionView at 0x7f0a0630. That makes position N equal to position +
     * 1 + N for N from 0 to 7.
     */
    public static final int position0 = 0x7f0a0628;
    public static final int position1 = 0x7f0a0629;
    public static final int position2 = 0x7f0a062a;
    public static final int position3 = 0x7f0a062b;
    public static final int position4 = 0x7f0a062c;
    public static final int position5 = 0x7f0a062d;
    public static final int position6 = 0x7f0a062e;
    public static final int position7 = 0x7f0a062f;
    public static final int privacyPendantContainer = 0x7f0a0639;
    public static final int push_close = 0x7f0a064f;
    public static final int push_open = 0x7f0a0650;
    public static final int radioButtonMale = 0x7f0a0659;
    public static final int rankContainer = 0x7f0a065f;
    public static final int realContentContainer = 0x7f0a0663;
    public static final int refuse = 0x7f0a0677;
    public static final int reject = 0x7f0a0679;
    public static final int roomNewUser = 0x7f0a06a4;
    public static final int sendButton = 0x7f0a06e5;
    public static final int send_fail = 0x7f0a06e8;
    public static final int sign_layout = 0x7f0a06fe;
    /**
     * space2 at 0x7f0a071c and spaceIm at 0x7f0a071d follow the blank space at 0x7f0a071b. The
     * inline space_around comes next at 0x7f0a071f.
     */
    public static final int space2 = 0x7f0a071c;
    public static final int spaceIm = 0x7f0a071d;
    public static final int statusBarGuideline = 0x7f0a073f;
    public static final int sticker = 0x7f0a0744;
    public static final int tagContainer = 0x7f0a077e;
    public static final int taskCompleteReward = 0x7f0a079b;
    public static final int teamOperateContainer = 0x7f0a07ad;
    public static final int teamSendButton = 0x7f0a07b0;
    public static final int teamVoiceButton = 0x7f0a07b4;
    public static final int textCountTv = 0x7f0a07bd;
    public static final int tipsContainer = 0x7f0a07dc;
    public static final int titleAvatar = 0x7f0a07e1;
    public static final int titleLogin = 0x7f0a07ed;
    public static final int titleName = 0x7f0a07ee;
    /**
     * topGuideline at 0x7f0a0803 sits between toolbar's 0x7f0a07f9 and topLine's 0x7f0a0807.
     */
    public static final int topGuideline = 0x7f0a0803;
    public static final int translateAction = 0x7f0a081d;
    public static final int tvCurrentCountry = 0x7f0a082c;
    public static final int tvFamilyEntry = 0x7f0a082e;
    public static final int tvFriends = 0x7f0a0832;
    public static final int tvMicStatus = 0x7f0a083f;
    public static final int tvPolicy = 0x7f0a0845;
    public static final int tvPrivacyRoomInvite = 0x7f0a0846;
    public static final int userDetailContainer = 0x7f0a086a;
    public static final int vipIcon = 0x7f0a08a3;
    public static final int visitorsTitle = 0x7f0a08ae;
    /**
     * volumeAnimator is the last field declared, yet its 0x7f0a08b9 is below webView's 0x7f0a08bd
     * and several other first-block values. Where a field is declared says nothing about the size
     * of its number.
     */
    public static final int volumeAnimator = 0x7f0a08b9;
}
