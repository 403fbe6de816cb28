/*
 * Maps names to int identifiers through public static final fields on a final class that cannot be
 * instantiated, so callers read them as ResourceIds.NAME. Most fields take a literal in their
 * declaration and are compile-time constants, which javac copies into every class that reads them.
 * Nineteen are blank finals that get their numbers in the static block, so they are read from the
 * field at run time and cannot serve as switch case labels. In both groups the numbers rise with
 * the ASCII order of the names, from BOTTOM_END at 2131361793 to zero_corner_chip at 2131364053,
 * with gaps that no field fills. The six fields at the end keep their own numbers outside that
 * ordering, and no two fields in the class share a number.
 */
package unnamed;

// View id resource constants.
public final class ResourceIds {

    /**
     * Making the only constructor private stops any other class from creating an instance. Because
     * the class is also final, no subclass can add a constructor that could be reached, so the
     * type is only ever used through its static fields.
     */
    private ResourceIds() {}

    /**
     * Names are sorted by raw character code, so all-uppercase names like this one come first,
     * then names starting with an underscore, then lowercase names. BOTTOM_END holds the smallest
     * number of that ordered run, 2131361793. The run is not dense: the next field is one higher,
     * but the one after that jumps by four, so a new name cannot simply take the last number plus
     * one without checking its neighbours.
     */
    static public final int BOTTOM_END = 2131361793;

    /**
     * A literal initializer makes this a constant variable, so javac writes 2131361794 straight
     * into the bytecode of every class that reads BOTTOM_START. Changing the number here leaves
     * readers that were already compiled holding the old value until they are rebuilt too.
     */
    static public final int BOTTOM_START = 2131361794;

    /**
     * NO_DEBUG sits at 2131361798, four above BOTTOM_START. No field in this class holds
     * 2131361795 to 2131361797, so a new name that sorts between these two could take one of them
     * and keep the numbers in name order.
     */
    static public final int NO_DEBUG = 2131361798;

    static public final int SHOW_ALL = 2131361800;

    static public final int SHOW_PATH = 2131361801;

    static public final int SHOW_PROGRESS = 2131361802;

    static public final int TOP_END = 2131361804;

    static public final int TOP_START = 2131361805;

    /**
     * _global_position comes after TOP_START because '_' is code 95, above 'T' at 84 and below 'a'
     * at 97. Its number, 2131361806, is TOP_START's 2131361805 plus one, so the step from
     * uppercase names to underscore names leaves no gap.
     */
    static public final int _global_position = 2131361806;

    static public final int _id = 2131361807;

    static public final int _module = 2131361808;

    static public final int _module_inner_position = 2131361809;

    static public final int _module_position = 2131361810;

    static public final int _page = 2131361811;

    static public final int _subpage = 2131361812;

    static public final int _view_data = 2131361813;

    static public final int _view_impress_strategy = 2131361814;

    static public final int _view_mspm2 = 2131361815;

    static public final int _view_resource = 2131361816;

    static public final int accelerate = 2131361818;

    /**
     * accessibility_action_clickable_span is 2131361822, four above accelerate at 2131361818. No
     * field here holds any of the three numbers between them.
     */
    static public final int accessibility_action_clickable_span = 2131361822;

    /**
     * The numbered custom actions follow string order, not numeric order. _0 is 2131361823 and _1
     * is 2131361824, then _10 to _19 fill 2131361825 to 2131361834 before _2 arrives at
     * 2131361835. Adding k to the number of _0 therefore gives action k only for k of 0 or 1; for
     * k = 2 it gives 2131361825, which is _10.
     */
    static public final int accessibility_custom_action_0 = 2131361823;

    static public final int accessibility_custom_action_1 = 2131361824;

    static public final int accessibility_custom_action_10 = 2131361825;

    static public final int accessibility_custom_action_11 = 2131361826;

    static public final int accessibility_custom_action_12 = 2131361827;

    static public final int accessibility_custom_action_13 = 2131361828;

    static public final int accessibility_custom_action_14 = 2131361829;

    static public final int accessibility_custom_action_15 = 2131361830;

    static public final int accessibility_custom_action_16 = 2131361831;

    static public final int accessibility_custom_action_17 = 2131361832;

    static public final int accessibility_custom_action_18 = 2131361833;

    static public final int accessibility_custom_action_19 = 2131361834;

    /**
     * Action _2 ends up eleven above _1 because the ten names _10 to _19 sort between them. All 32
     * names, _0 through _31, fill 2131361823 to 2131361854 with no gap, and the run ends at _9
     * rather than _31.
     */
    static public final int accessibility_custom_action_2 = 2131361835;

    static public final int accessibility_custom_action_20 = 2131361836;

    static public final int accessibility_custom_action_21 = 2131361837;

    static public final int accessibility_custom_action_22 = 2131361838;

    static public final int accessibility_custom_action_23 = 2131361839;

    static public final int accessibility_custom_action_24 = 2131361840;

    static public final int accessibility_custom_action_25 = 2131361841;

    static public final int accessibility_custom_action_26 = 2131361842;

    static public final int accessibility_custom_action_27 = 2131361843;

    static public final int accessibility_custom_action_28 = 2131361844;

    static public final int accessibility_custom_action_29 = 2131361845;

    static public final int accessibility_custom_action_3 = 2131361846;

    static public final int accessibility_custom_action_30 = 2131361847;

    static public final int accessibility_custom_action_31 = 2131361848;

    static public final int accessibility_custom_action_4 = 2131361849;

    static public final int accessibility_custom_action_5 = 2131361850;

    static public final int accessibility_custom_action_6 = 2131361851;

    static public final int accessibility_custom_action_7 = 2131361852;

    static public final int accessibility_custom_action_8 = 2131361853;

    static public final int accessibility_custom_action_9 = 2131361854;

    /**
     * action0 comes before actionDown because the digit '0' (48) sorts below 'D' (68). Their
     * numbers, 2131361856 and 2131361858, leave 2131361857 unheld by any field here, and
     * actionDownUp follows directly at 2131361859.
     */
    static public final int action0 = 2131361856;

    static public final int actionDown = 2131361858;

    static public final int actionDownUp = 2131361859;

    static public final int actionUp = 2131361861;

    static public final int action_bar = 2131361862;

    static public final int action_bar_activity_content = 2131361863;

    static public final int action_bar_container = 2131361864;

    static public final int action_bar_root = 2131361865;

    static public final int action_bar_spinner = 2131361866;

    static public final int action_bar_subtitle = 2131361867;

    static public final int action_bar_title = 2131361868;

    static public final int action_container = 2131361869;

    static public final int action_context_bar = 2131361870;

    static public final int action_divider = 2131361871;

    static public final int action_image = 2131361872;

    static public final int action_menu_divider = 2131361873;

    static public final int action_menu_presenter = 2131361874;

    static public final int action_mode_bar = 2131361875;

    static public final int action_mode_bar_stub = 2131361876;

    static public final int action_mode_close_button = 2131361877;

    static public final int action_text = 2131361878;

    static public final int actions = 2131361879;

    static public final int activity_chooser_view_content = 2131361880;

    /**
     * add takes 2131361884, four above activity_chooser_view_content at 2131361880. The nineteen
     * names from action_bar to activity_chooser_view_content just before it run through 2131361862
     * to 2131361880 without a gap, and that run ends here.
     */
    static public final int add = 2131361884;

    static public final int adjust_height = 2131361885;

    static public final int adjust_width = 2131361886;

    static public final int alertTitle = 2131361892;

    static public final int aligned = 2131361893;

    static public final int all = 2131361894;

    static public final int allStates = 2131361898;

    static public final int always = 2131361900;

    static public final int alwaysLifecycleOwner = 2131361901;

    static public final int analysisTv = 2131361902;

    static public final int anchorViewInfo = 2131361905;

    static public final int androidx_window_activity_scope = 2131361907;

    static public final int animateToEnd = 2131361910;

    static public final int animateToStart = 2131361911;

    static public final int antiClockwise = 2131361915;

    static public final int anticipate = 2131361916;

    static public final int apiListRv = 2131361917;

    static public final int arc = 2131361921;

    static public final int arrow = 2131361923;

    static public final int arrow_content = 2131361925;

    static public final int arrow_icon = 2131361926;

    static public final int arrow_main_icon = 2131361928;

    static public final int arrow_required = 2131361929;

    static public final int arrow_title = 2131361930;

    static public final int asConfigured = 2131361931;

    static public final int async = 2131361932;

    static public final int auto = 2131361941;

    static public final int autoComplete = 2131361942;

    static public final int autoCompleteToEnd = 2131361943;

    static public final int autoCompleteToStart = 2131361944;

    static public final int auto_focus = 2131361945;

    static public final int automatic = 2131361946;

    /**
     * avatar1, avatar2 and avatar3 take 2131361948, 2131361949 and 2131361950 in a row, so no
     * number is left between them for another name in this group.
     */
    static public final int avatar1 = 2131361948;

    static public final int avatar2 = 2131361949;

    static public final int avatar3 = 2131361950;

    /**
     * back, at 2131361976, is 26 above avatar3's 2131361950, the widest gap so far in the run. No
     * field in this class holds any number in between.
     */
    static public final int back = 2131361976;

    static public final int backIv = 2131361980;

    /**
     * This is a blank final: it is declared without a value and set to 2131361981 in the static
     * block, so it is not a compile-time constant. It cannot appear as a switch case label or as
     * an annotation value, and each read loads the field after this class is initialized. Its
     * number still falls between backIv (2131361980) and banner (2131361992), keeping the same
     * name order as the literal fields.
     */
    static public final int background;

    static public final int banner = 2131361992;

    static public final int barrier = 2131361993;

    static public final int baseline = 2131361997;

    /**
     * batchButton gets 2131361998 in the static block, which places it between baseline at
     * 2131361997 and beginning at 2131362002. Removing that assignment would stop compilation,
     * because a blank static final must be assigned exactly once in the class's static
     * initialization.
     */
    static public final int batchButton;

    static public final int beginning = 2131362002;

    static public final int bestChoice = 2131362003;

    static public final int blocking = 2131362015;

    static public final int bold = 2131362018;

    static public final int bottom = 2131362019;

    static public final int bottomContainer = 2131362025;

    /**
     * bottomGuideline (2131362026) and its neighbour bottomLine (2131362029) both get their values
     * in the static block. They sit after bottomContainer at 2131362025 and before bounce at
     * 2131362036, so the numbers follow name order across the literal and block-assigned fields
     * alike.
     */
    static public final int bottomGuideline;

    static public final int bottomLine;

    static public final int bounce = 2131362036;

    static public final int box_count = 2131362041;

    static public final int browser_actions_header_text = 2131362043;

    static public final int browser_actions_menu_item_icon = 2131362044;

    static public final int browser_actions_menu_item_text = 2131362045;

    static public final int browser_actions_menu_items = 2131362046;

    static public final int browser_actions_menu_view = 2131362047;

    static public final int btnAction = 2131362049;

    static public final int btnActionContainer = 2131362050;

    static public final int btnBack = 2131362051;

    static public final int btnCancel = 2131362053;

    static public final int btnConnect = 2131362054;

    static public final int btnDisconnect = 2131362056;

    /**
     * btnGo gets 2131362058 from the static block and sits between btnDisconnect at 2131362056 and
     * btnNext at 2131362062. The JVM runs that block when the class is initialized, before a first
     * read of its static fields returns, so callers see the number, not 0.
     */
    static public final int btnGo;

    static public final int btnNext = 2131362062;

    static public final int btnSubmit = 2131362068;

    static public final int bucketName = 2131362074;

    static public final int button = 2131362075;

    static public final int buttonContainer = 2131362076;

    static public final int buttonDefaultNegative = 2131362077;

    static public final int buttonDefaultNeutral = 2131362078;

    static public final int buttonDefaultPositive = 2131362079;

    static public final int buttonPanel = 2131362080;

    static public final int camera = 2131362088;

    static public final int cancel = 2131362090;

    static public final int cancel_action = 2131362094;

    static public final int cancel_button = 2131362095;

    static public final int captureView = 2131362097;

    static public final int cardContainer = 2131362100;

    static public final int carryVelocity = 2131362101;

    static public final int center = 2131362103;

    static public final int centerCrop = 2131362104;

    static public final int centerInside = 2131362105;

    static public final int center_horizontal = 2131362106;

    static public final int center_vertical = 2131362107;

    static public final int chain = 2131362112;

    static public final int chains = 2131362113;

    static public final int check = 2131362132;

    static public final int checkBoxContainer = 2131362133;

    static public final int checkImage = 2131362134;

    static public final int checkText = 2131362135;

    static public final int checkbox = 2131362136;

    static public final int checked = 2131362137;

    static public final int chip = 2131362138;

    static public final int chip1 = 2131362139;

    static public final int chip2 = 2131362140;

    static public final int chip3 = 2131362141;

    static public final int chip_group = 2131362142;

    static public final int chronometer = 2131362143;

    static public final int circle_center = 2131362146;

    static public final int clear_text = 2131362148;

    static public final int clip_horizontal = 2131362152;

    static public final int clip_vertical = 2131362153;

    static public final int clockwise = 2131362154;

    static public final int close = 2131362155;

    static public final int closeBtn = 2131362156;

    static public final int closest = 2131362158;

    static public final int collapseActionView = 2131362172;

    static public final int column = 2131362173;

    static public final int column_reverse = 2131362174;

    /**
     * The ten com_facebook_ names take consecutive numbers, 2131362175 to 2131362184, with no gap
     * inside the run. The next field, commonBottomSheet, jumps to 2131362194.
     */
    static public final int com_facebook_body_frame = 2131362175;

    static public final int com_facebook_button_xout = 2131362176;

    static public final int com_facebook_device_auth_instructions = 2131362177;

    static public final int com_facebook_fragment_container = 2131362178;

    static public final int com_facebook_login_fragment_progress_bar = 2131362179;

    static public final int com_facebook_smart_instructions_0 = 2131362180;

    static public final int com_facebook_smart_instructions_or = 2131362181;

    static public final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362182;

    static public final int com_facebook_tooltip_bubble_view_text_body = 2131362183;

    static public final int com_facebook_tooltip_bubble_view_top_pointer = 2131362184;

    static public final int commonBottomSheet = 2131362194;

    static public final int compress = 2131362197;

    static public final int config = 2131362200;

    static public final int confirmView = 2131362203;

    static public final int confirm_button = 2131362204;

    static public final int confirmation_code = 2131362205;

    static public final int constraint = 2131362208;

    static public final int container = 2131362213;

    static public final int content = 2131362218;

    static public final int contentContainer = 2131362219;

    static public final int contentFixed = 2131362220;

    static public final int contentListView = 2131362222;

    static public final int contentListViewFrame = 2131362223;

    static public final int contentPanel = 2131362224;

    static public final int contentScrollView = 2131362225;

    /**
     * contentTv is block-assigned 2131362226, exactly between contentScrollView at 2131362225 and
     * contentView at 2131362227. The three neighbouring names therefore hold three consecutive
     * numbers even though the middle one is set elsewhere.
     */
    static public final int contentTv;

    static public final int contentView = 2131362227;

    static public final int content_container = 2131362228;

    static public final int contiguous = 2131362232;

    static public final int continuousVelocity = 2131362233;

    static public final int control = 2131362234;

    static public final int coordinator = 2131362235;

    static public final int corpTv = 2131362238;

    static public final int cos = 2131362239;

    static public final int count = 2131362240;

    static public final int countDownTotalTime = 2131362245;

    static public final int counterclockwise = 2131362250;

    static public final int currentState = 2131362268;

    static public final int custom = 2131362271;

    static public final int customPanel = 2131362272;

    static public final int customViewFrame = 2131362273;

    static public final int custom_debug_layout = 2131362274;

    static public final int custom_key = 2131362275;

    static public final int custom_list = 2131362276;

    static public final int custom_value = 2131362277;

    static public final int cut = 2131362278;

    static public final int dark = 2131362281;

    static public final int dataBinding = 2131362282;

    static public final int datePicker = 2131362285;

    static public final int date_picker_actions = 2131362286;

    static public final int day = 2131362287;

    static public final int decelerate = 2131362297;

    static public final int decelerateAndComplete = 2131362298;

    static public final int decode = 2131362300;

    static public final int decode_failed = 2131362301;

    static public final int decode_succeeded = 2131362302;

    static public final int decor_content_parent = 2131362303;

    static public final int defaultStrategy = 2131362306;

    static public final int default_activity_button = 2131362307;

    static public final int deltaRelative = 2131362310;

    static public final int demoPlayBtn = 2131362312;

    static public final int demoSeekBar = 2131362313;

    static public final int demoVideoTextureView = 2131362314;

    static public final int demonstrateTips = 2131362315;

    static public final int design_bottom_sheet = 2131362319;

    static public final int design_menu_item_action_area = 2131362320;

    static public final int design_menu_item_action_area_stub = 2131362321;

    static public final int design_menu_item_text = 2131362322;

    static public final int design_navigation_view = 2131362323;

    static public final int detectToastConfig = 2131362328;

    static public final int diagnoseTv = 2131362329;

    static public final int dialog = 2131362330;

    static public final int dialog_button = 2131362331;

    static public final int dimensions = 2131362338;

    static public final int direct = 2131362339;

    static public final int disableHome = 2131362341;

    static public final int disjoint = 2131362345;

    static public final int display_always = 2131362346;

    static public final int dragAnticlockwise = 2131362350;

    static public final int dragClockwise = 2131362351;

    static public final int dragDown = 2131362352;

    static public final int dragEnd = 2131362353;

    static public final int dragLeft = 2131362354;

    static public final int dragRight = 2131362355;

    static public final int dragStart = 2131362356;

    static public final int dragUp = 2131362357;

    static public final int dropdown_menu = 2131362358;

    static public final int easeIn = 2131362363;

    static public final int easeInOut = 2131362364;

    static public final int easeOut = 2131362365;

    static public final int east = 2131362366;

    /**
     * editText (2131362385) and edittext (2131362388) differ only in letter case, yet Java treats
     * them as two separate fields with two numbers. Code that means one and names the other gets a
     * different id without any compile error.
     */
    static public final int editText = 2131362385;

    static public final int edit_query = 2131362386;

    static public final int edittext = 2131362388;

    static public final int edtIp = 2131362391;

    static public final int elastic = 2131362395;

    static public final int emptyImage = 2131362402;

    static public final int emptyText = 2131362403;

    /**
     * The name is spelled empyt_view and must be written exactly that way. It comes after
     * emptyImage (2131362402) and emptyText (2131362403) because 't' (116) sorts before 'y' (121),
     * which is why its number is 2131362404.
     */
    static public final int empyt_view = 2131362404;

    static public final int encode_failed = 2131362405;

    static public final int encode_succeeded = 2131362406;

    static public final int end = 2131362407;

    static public final int endToStart = 2131362412;

    static public final int end_padder = 2131362413;

    static public final int expand_activities_button = 2131362421;

    static public final int expanded_menu = 2131362422;

    static public final int fade = 2131362427;

    static public final int fill = 2131362460;

    static public final int fill_horizontal = 2131362461;

    static public final int fill_vertical = 2131362462;

    static public final int filled = 2131362463;

    static public final int fitBottomStart = 2131362476;

    static public final int fitCenter = 2131362477;

    static public final int fitEnd = 2131362478;

    static public final int fitStart = 2131362479;

    static public final int fitXY = 2131362481;

    static public final int fixed = 2131362482;

    static public final int fl_zxing_container = 2131362483;

    static public final int flex_end = 2131362485;

    static public final int flex_start = 2131362486;

    static public final int flip = 2131362487;

    static public final int floating = 2131362494;

    static public final int focusCrop = 2131362500;

    static public final int forever = 2131362508;

    static public final int fragmentContainer = 2131362510;

    static public final int fragment_container_view_tag = 2131362511;

    static public final int frost = 2131362520;

    static public final int ghost_view = 2131362545;

    static public final int ghost_view_holder = 2131362546;

    static public final int giftCountContainer = 2131362549;

    static public final int giftImage = 2131362554;

    /**
     * giftTab, giftVP and giftWallContainer are block-assigned 2131362561, 2131362562 and
     * 2131362565. With gold, they fill numbers above giftImage's 2131362554, and
     * glide_custom_view_target_tag at 2131362573 sits in between.
     */
    static public final int giftTab;

    static public final int giftVP;

    static public final int giftWallContainer;

    static public final int glide_custom_view_target_tag = 2131362573;

    /**
     * gold is block-assigned 2131362578, one below goldCount's literal 2131362579, so the two
     * names hold adjacent numbers even though only one of them is a compile-time constant.
     */
    static public final int gold;

    static public final int goldCount = 2131362579;

    static public final int gone = 2131362580;

    static public final int group = 2131362593;

    static public final int group_divider = 2131362597;

    static public final int guidePopUp = 2131362605;

    static public final int guideline = 2131362609;

    static public final int hardware = 2131362614;

    static public final int header = 2131362617;

    static public final int header_title = 2131362623;

    static public final int home = 2131362634;

    static public final int homeAsUp = 2131362635;

    static public final int honorRequest = 2131362668;

    static public final int horizontal = 2131362670;

    static public final int horizontal_only = 2131362671;

    static public final int hour = 2131362675;

    static public final int icon = 2131362680;

    static public final int iconNum = 2131362701;

    static public final int icon_group = 2131362720;

    static public final int icon_only = 2131362721;

    static public final int ifRoom = 2131362722;

    static public final int ignore = 2131362723;

    static public final int ignoreRequest = 2131362724;

    static public final int image = 2131362725;

    static public final int imageContainer = 2131362735;

    static public final int image_bitmap_config_tv = 2131362738;

    static public final int image_file_size_tv = 2131362739;

    static public final int image_frame_count_tv = 2131362740;

    static public final int image_iv = 2131362741;

    static public final int image_memory_size_tv = 2131362742;

    static public final int image_page_info = 2131362743;

    static public final int image_rv = 2131362744;

    static public final int image_size_tv = 2131362745;

    static public final int image_trace_info = 2131362746;

    static public final int image_url = 2131362747;

    static public final int image_view_size_tv = 2131362748;

    static public final int imgPickerHeadOnlyImgRoot = 2131362767;

    static public final int img_btn_close = 2131362772;

    static public final int immediateStop = 2131362774;

    static public final int included = 2131362778;

    static public final int index = 2131362779;

    static public final int infinite = 2131362781;

    static public final int info = 2131362782;

    static public final int inline = 2131362785;

    static public final int inputExtractAccessories = 2131362789;

    static public final int inputExtractAction = 2131362790;

    static public final int invisible = 2131362805;

    static public final int inward = 2131362827;

    static public final int italic = 2131362828;

    static public final int item_touch_helper_previous_elevation = 2131362834;

    static public final int iv_loading = 2131362838;

    static public final int jumpToEnd = 2131362848;

    static public final int jumpToStart = 2131362849;

    static public final int keyboardBackground = 2131362850;

    static public final int keyboardBackgroundDData = 2131362851;

    static public final int label = 2131362853;

    static public final int labeled = 2131362854;

    static public final int large = 2131362859;

    static public final int lastClickTime = 2131362860;

    static public final int laterButtonView = 2131362861;

    static public final int launch_product_query = 2131362862;

    static public final int layout = 2131362863;

    static public final int lcpHybridView = 2131362865;

    static public final int lcpIgnoreView = 2131362866;

    static public final int lcpReady = 2131362867;

    static public final int left = 2131362872;

    static public final int leftToRight = 2131362876;

    static public final int letter_index_list_view = 2131362878;

    static public final int light = 2131362882;

    static public final int line = 2131362890;

    static public final int line1 = 2131362891;

    static public final int line3 = 2131362893;

    static public final int linear = 2131362894;

    static public final int listMode = 2131362897;

    static public final int listToolbar = 2131362898;

    static public final int list_item = 2131362901;

    static public final int load = 2131362916;

    static public final int loadingProgress = 2131362918;

    static public final int loadingText = 2131362919;

    static public final int loadingView = 2131362920;

    static public final int loading_view_pb = 2131362922;

    static public final int loading_view_text = 2131362923;

    static public final int locale = 2131362924;

    static public final int loopIndicator = 2131362942;

    static public final int loopLayout = 2131362943;

    static public final int loopVP = 2131362944;

    static public final int lottie_layer_name = 2131362947;

    static public final int ltr = 2131362948;

    static public final int mainPanel = 2131362952;

    static public final int mainRecyclerView = 2131362953;

    static public final int mask = 2131362962;

    static public final int masked = 2131362974;

    static public final int match_constraint = 2131362987;

    static public final int match_parent = 2131362988;

    /**
     * From match_constraint through md_dialog_cm_close_btn, the numbers run 2131362987 to
     * 2131363008 without a gap. The twenty names starting at material_clock_display take
     * 2131362989 to 2131363008.
     */
    static public final int material_clock_display = 2131362989;

    static public final int material_clock_face = 2131362990;

    static public final int material_clock_hand = 2131362991;

    static public final int material_clock_period_am_button = 2131362992;

    static public final int material_clock_period_pm_button = 2131362993;

    static public final int material_clock_period_toggle = 2131362994;

    static public final int material_hour_text_input = 2131362995;

    static public final int material_hour_tv = 2131362996;

    static public final int material_label = 2131362997;

    static public final int material_minute_text_input = 2131362998;

    static public final int material_minute_tv = 2131362999;

    static public final int material_textinput_timepicker = 2131363000;

    static public final int material_timepicker_cancel_button = 2131363001;

    static public final int material_timepicker_container = 2131363002;

    static public final int material_timepicker_edit_text = 2131363003;

    static public final int material_timepicker_mode_button = 2131363004;

    static public final int material_timepicker_ok_button = 2131363005;

    static public final int material_timepicker_view = 2131363006;

    static public final int material_value_index = 2131363007;

    static public final int md_dialog_cm_close_btn = 2131363008;

    static public final int media_actions = 2131363010;

    static public final int menuCover = 2131363013;

    static public final int menuHintRight = 2131363014;

    static public final int menuIcon = 2131363015;

    static public final int menuSelectedIcon = 2131363016;

    static public final int menuTitle = 2131363017;

    static public final int message = 2131363018;

    static public final int metricsDelegator = 2131363022;

    static public final int metricsStateHolder = 2131363023;

    static public final int middle = 2131363041;

    static public final int min = 2131363042;

    static public final int minMax = 2131363043;

    static public final int mini = 2131363045;

    static public final int miniGameContainer = 2131363046;

    static public final int mockSwitcher = 2131363051;

    static public final int month = 2131363056;

    static public final int month_grid = 2131363057;

    static public final int month_navigation_bar = 2131363058;

    static public final int month_navigation_fragment_toggle = 2131363059;

    static public final int month_navigation_next = 2131363060;

    static public final int month_navigation_previous = 2131363061;

    static public final int month_title = 2131363062;

    /**
     * motion_base, at 2131363066, is followed by mtrl_anchor_parent at 2131363122. No field in
     * this class holds any of the 55 numbers between them.
     */
    static public final int motion_base = 2131363066;

    /**
     * The 23 mtrl_ names take 2131363122 to 2131363144 consecutively, one number each in name
     * order, ending at mtrl_view_tag_bottom_padding.
     */
    static public final int mtrl_anchor_parent = 2131363122;

    static public final int mtrl_calendar_day_selector_frame = 2131363123;

    static public final int mtrl_calendar_days_of_week = 2131363124;

    static public final int mtrl_calendar_frame = 2131363125;

    static public final int mtrl_calendar_main_pane = 2131363126;

    static public final int mtrl_calendar_months = 2131363127;

    static public final int mtrl_calendar_selection_frame = 2131363128;

    static public final int mtrl_calendar_text_input_frame = 2131363129;

    static public final int mtrl_calendar_year_selector_frame = 2131363130;

    static public final int mtrl_card_checked_layer_id = 2131363131;

    static public final int mtrl_child_content_container = 2131363132;

    static public final int mtrl_internal_children_alpha_tag = 2131363133;

    static public final int mtrl_motion_snapshot_view = 2131363134;

    static public final int mtrl_picker_fullscreen = 2131363135;

    static public final int mtrl_picker_header = 2131363136;

    static public final int mtrl_picker_header_selection_text = 2131363137;

    static public final int mtrl_picker_header_title_and_selection = 2131363138;

    static public final int mtrl_picker_header_toggle = 2131363139;

    static public final int mtrl_picker_text_input_date = 2131363140;

    static public final int mtrl_picker_text_input_range_end = 2131363141;

    static public final int mtrl_picker_text_input_range_start = 2131363142;

    static public final int mtrl_picker_title_text = 2131363143;

    static public final int mtrl_view_tag_bottom_padding = 2131363144;

    static public final int multiply = 2131363145;

    static public final int name = 2131363152;

    static public final int nav_controller_view_tag = 2131363156;

    static public final int nav_host_fragment_container = 2131363157;

    static public final int navigation_bar_item_active_indicator_view = 2131363159;

    static public final int navigation_bar_item_icon_container = 2131363160;

    static public final int navigation_bar_item_icon_view = 2131363161;

    static public final int navigation_bar_item_labels_group = 2131363162;

    static public final int navigation_bar_item_large_label_view = 2131363163;

    static public final int navigation_bar_item_small_label_view = 2131363164;

    static public final int navigation_header_container = 2131363165;

    static public final int negative = 2131363166;

    static public final int never = 2131363168;

    static public final int neverCompleteToEnd = 2131363169;

    static public final int neverCompleteToStart = 2131363170;

    static public final int never_display = 2131363171;

    static public final int newStyle = 2131363181;

    static public final int newStyle2 = 2131363182;

    /**
     * newVideoStyle2 is 2131363184, two above newStyle2 at 2131363182. No field in this class
     * holds 2131363183.
     */
    static public final int newVideoStyle2 = 2131363184;

    static public final int noState = 2131363198;

    static public final int noble_space_id = 2131363202;

    static public final int nonExistent = 2131363203;

    static public final int none = 2131363204;

    static public final int normal = 2131363205;

    static public final int north = 2131363210;

    static public final int notification_background = 2131363217;

    static public final int notification_main_column = 2131363218;

    static public final int notification_main_column_container = 2131363219;

    static public final int nowrap = 2131363221;

    static public final int num = 2131363222;

    static public final int number = 2131363226;

    static public final int off = 2131363227;

    static public final int oldStyle = 2131363235;

    static public final int on = 2131363236;

    static public final int onAttachStateChangeListener = 2131363237;

    static public final int onDateChanged = 2131363238;

    static public final int open_graph = 2131363251;

    static public final int options1 = 2131363252;

    static public final int options2 = 2131363253;

    static public final int options3 = 2131363254;

    static public final int optionspicker = 2131363255;

    static public final int outline = 2131363274;

    static public final int outmost_container = 2131363275;

    static public final int outside = 2131363276;

    static public final int outward = 2131363277;

    static public final int oval = 2131363278;

    static public final int overshoot = 2131363280;

    /**
     * packEmpty is block-assigned 2131363281, one below packTime's literal 2131363282. Because
     * packEmpty is not a constant, a switch over these ids could use packTime as a case label but
     * not packEmpty.
     */
    static public final int packEmpty;

    static public final int packTime = 2131363282;

    static public final int packed = 2131363283;

    static public final int page = 2131363284;

    static public final int parallax = 2131363285;

    static public final int parent = 2131363286;

    /**
     * parentBottom is block-assigned 2131363287, between parent at 2131363286 and parentPanel at
     * 2131363288, giving three consecutive numbers across the two kinds of field.
     */
    static public final int parentBottom;

    static public final int parentPanel = 2131363288;

    static public final int parentRelative = 2131363289;

    static public final int parent_matrix = 2131363290;

    static public final int password_toggle = 2131363300;

    static public final int path = 2131363301;

    static public final int pathRelative = 2131363302;

    static public final int percent = 2131363311;

    static public final int permissionFloatContent = 2131363313;

    static public final int permissionFloatTitle = 2131363314;

    static public final int pickerHeader = 2131363332;

    static public final int pickerVP = 2131363333;

    static public final int picture = 2131363338;

    static public final int pictureList = 2131363340;

    static public final int pictureView = 2131363341;

    static public final int pin = 2131363342;

    static public final int pk_web_container = 2131363355;

    static public final int pluginMask = 2131363363;

    static public final int position = 2131363367;

    static public final int positionView = 2131363376;

    static public final int positive = 2131363377;

    static public final int postLayout = 2131363378;

    static public final int pressScaleView = 2131363382;

    static public final int previewView = 2131363383;

    /**
     * previewView (2131363383) and preview_view (2131363384) are distinct fields with adjacent
     * numbers. The underscore version sorts second because '_' (95) is below 'v' (118) but above
     * 'V' (86).
     */
    static public final int preview_view = 2131363384;

    static public final int progress = 2131363394;

    static public final int progressBar = 2131363395;

    static public final int progressContainer = 2131363396;

    static public final int progressText = 2131363399;

    static public final int progressView = 2131363400;

    /**
     * progressBar (2131363395) and progress_bar (2131363401) are separate ids. Between them sit
     * progressContainer, progressText and progressView, because uppercase letters sort before '_'.
     */
    static public final int progress_bar = 2131363401;

    static public final int progress_circular = 2131363402;

    static public final int progress_horizontal = 2131363403;

    static public final int quit = 2131363413;

    static public final int quitView = 2131363414;

    static public final int radio = 2131363415;

    static public final int realmanContainer = 2131363428;

    static public final int realmanDemonstrateContainer = 2131363429;

    static public final int realmanDemonstrateDraweeView = 2131363430;

    static public final int realmanDetactionContainer = 2131363431;

    static public final int realmanHeadContainer = 2131363432;

    static public final int recaptureView = 2131363433;

    /**
     * rechargeButton is block-assigned 2131363434, after recaptureView at 2131363433 and before
     * rectangle at 2131363438. "rec" + 'h' sorts after "rec" + 'a' and before "rec" + 't'.
     */
    static public final int rechargeButton;

    static public final int rectangle = 2131363438;

    static public final int rectangles = 2131363439;

    static public final int recyclerView = 2131363440;

    static public final int reload = 2131363450;

    static public final int restart = 2131363466;

    static public final int restart_preview = 2131363467;

    static public final int resultView = 2131363468;

    static public final int return_scan_result = 2131363469;

    static public final int reverse = 2131363470;

    static public final int reverseSawtooth = 2131363471;

    static public final int right = 2131363478;

    static public final int rightToLeft = 2131363480;

    static public final int right_icon = 2131363481;

    static public final int right_side = 2131363482;

    static public final int rl_close = 2131363483;

    static public final int rlyRecyclerView = 2131363484;

    static public final int rnContainer = 2131363485;

    static public final int root = 2131363502;

    static public final int rootContainer = 2131363503;

    static public final int rounded = 2131363504;

    static public final int row = 2131363505;

    static public final int row_index_key = 2131363506;

    static public final int row_reverse = 2131363507;

    static public final int rtl = 2131363508;

    static public final int rv_topbar = 2131363513;

    static public final int save = 2131363514;

    static public final int saveView = 2131363515;

    static public final int save_non_transition_alpha = 2131363516;

    static public final int save_overlay_view = 2131363517;

    static public final int sawtooth = 2131363518;

    static public final int scale = 2131363519;

    static public final int screen = 2131363520;

    static public final int scrollIndicatorDown = 2131363522;

    static public final int scrollIndicatorUp = 2131363523;

    static public final int scrollView = 2131363524;

    static public final int scrollable = 2131363525;

    static public final int search_badge = 2131363526;

    static public final int search_bar = 2131363527;

    static public final int search_book_contents_failed = 2131363528;

    static public final int search_book_contents_succeeded = 2131363529;

    static public final int search_button = 2131363530;

    static public final int search_close_btn = 2131363531;

    static public final int search_edit_frame = 2131363532;

    static public final int search_go_btn = 2131363533;

    static public final int search_mag_icon = 2131363534;

    static public final int search_plate = 2131363535;

    static public final int search_src_text = 2131363536;

    static public final int search_voice_btn = 2131363537;

    static public final int second = 2131363538;

    static public final int secure_layout_watermark = 2131363540;

    static public final int select_dialog_listview = 2131363545;

    static public final int selected = 2131363546;

    static public final int selectedBackground = 2131363547;

    static public final int selectedButton = 2131363548;

    static public final int selectedGroup = 2131363549;

    static public final int selectedImage = 2131363550;

    static public final int selection_type = 2131363551;

    static public final int sendButton = 2131363557;

    static public final int settingDesc = 2131363564;

    static public final int settingSwitch = 2131363565;

    static public final int settingToolbar = 2131363566;

    static public final int shareHeatup = 2131363571;

    static public final int shareIcon = 2131363572;

    static public final int shareTitle = 2131363573;

    static public final int sharedValueSet = 2131363574;

    static public final int sharedValueUnset = 2131363575;

    static public final int shortcut = 2131363577;

    static public final int showCustom = 2131363578;

    static public final int showHome = 2131363579;

    static public final int showTitle = 2131363580;

    static public final int sin = 2131363587;

    static public final int skipped = 2131363590;

    static public final int slide = 2131363591;

    static public final int slideContainer = 2131363592;

    static public final int small = 2131363596;

    static public final int snackbar_action = 2131363600;

    static public final int snackbar_text = 2131363601;

    static public final int software = 2131363607;

    static public final int south = 2131363610;

    static public final int space = 2131363611;

    static public final int space_around = 2131363615;

    static public final int space_between = 2131363616;

    static public final int space_evenly = 2131363617;

    static public final int spacer = 2131363618;

    static public final int special_effects_controller_view_tag = 2131363619;

    static public final int spline = 2131363621;

    static public final int split_action_bar = 2131363622;

    static public final int spread = 2131363623;

    static public final int spread_inside = 2131363624;

    static public final int spring = 2131363625;

    static public final int square = 2131363626;

    static public final int src_atop = 2131363627;

    static public final int src_in = 2131363628;

    static public final int src_over = 2131363629;

    static public final int standard = 2131363630;

    static public final int start = 2131363631;

    static public final int startHorizontal = 2131363633;

    static public final int startToEnd = 2131363640;

    static public final int startVertical = 2131363641;

    static public final int staticLayout = 2131363642;

    static public final int staticPostLayout = 2131363643;

    static public final int status = 2131363644;

    static public final int statusBarView = 2131363648;

    static public final int status_bar_latest_event_content = 2131363649;

    static public final int stickFinder = 2131363650;

    static public final int stickListener = 2131363651;

    static public final int stop = 2131363656;

    static public final int stretch = 2131363657;

    /**
     * style1 through style28 fill 2131363658 to 2131363685 with no gap, 28 numbers for 28 names,
     * again in string order: style1, then style10 to style19, then style2. So style2 is
     * 2131363669, not style1 plus one.
     */
    static public final int style1 = 2131363658;

    static public final int style10 = 2131363659;

    static public final int style11 = 2131363660;

    static public final int style12 = 2131363661;

    static public final int style13 = 2131363662;

    static public final int style14 = 2131363663;

    static public final int style15 = 2131363664;

    static public final int style16 = 2131363665;

    static public final int style17 = 2131363666;

    static public final int style18 = 2131363667;

    static public final int style19 = 2131363668;

    static public final int style2 = 2131363669;

    static public final int style20 = 2131363670;

    static public final int style21 = 2131363671;

    static public final int style22 = 2131363672;

    static public final int style23 = 2131363673;

    static public final int style24 = 2131363674;

    static public final int style25 = 2131363675;

    static public final int style26 = 2131363676;

    static public final int style27 = 2131363677;

    static public final int style28 = 2131363678;

    static public final int style3 = 2131363679;

    static public final int style4 = 2131363680;

    static public final int style5 = 2131363681;

    static public final int style6 = 2131363682;

    static public final int style7 = 2131363683;

    static public final int style8 = 2131363684;

    static public final int style9 = 2131363685;

    static public final int submenuarrow = 2131363689;

    static public final int submit = 2131363690;

    static public final int submit_area = 2131363691;

    static public final int subtitle = 2131363693;

    /**
     * sweep_progress is block-assigned 2131363696, between subtitle at 2131363693 and swipe at
     * 2131363697. "swe" sorts before "swi", which puts it just below swipe.
     */
    static public final int sweep_progress;

    static public final int swipe = 2131363697;

    static public final int tabLayout = 2131363706;

    static public final int tabMode = 2131363707;

    /**
     * tablayout (2131363709) and tabLayout (2131363706) are distinct fields. tabMode, at
     * 2131363707, sits between them because 'L' and 'M' sort before 'l'.
     */
    static public final int tablayout = 2131363709;

    /**
     * The tag_ names run 2131363713 to 2131363716, skip 2131363717, give tag_gray 2131363718, and
     * then the nine names from tag_on_apply_window_listener fill 2131363719 to 2131363727.
     */
    static public final int tag_accessibility_actions = 2131363713;

    static public final int tag_accessibility_clickable_spans = 2131363714;

    static public final int tag_accessibility_heading = 2131363715;

    static public final int tag_accessibility_pane_title = 2131363716;

    static public final int tag_gray = 2131363718;

    static public final int tag_on_apply_window_listener = 2131363719;

    static public final int tag_on_receive_content_listener = 2131363720;

    static public final int tag_on_receive_content_mime_types = 2131363721;

    static public final int tag_screen_reader_focusable = 2131363722;

    static public final int tag_state_description = 2131363723;

    static public final int tag_transition_group = 2131363724;

    static public final int tag_unhandled_key_event_manager = 2131363725;

    static public final int tag_unhandled_key_listeners = 2131363726;

    static public final int tag_window_insets_animation_callback = 2131363727;

    static public final int targetGift = 2131363734;

    static public final int targetIv = 2131363735;

    /**
     * targetsView is block-assigned 2131363736, one above targetIv's literal 2131363735, because
     * 's' sorts after 'I'.
     */
    static public final int targetsView;

    static public final int test_checkbox_android_button_tint = 2131363765;

    static public final int test_checkbox_app_button_tint = 2131363766;

    static public final int test_radiobutton_android_button_tint = 2131363767;

    static public final int test_radiobutton_app_button_tint = 2131363768;

    static public final int text = 2131363769;

    static public final int text2 = 2131363771;

    static public final int textSpacerNoButtons = 2131363776;

    static public final int textSpacerNoTitle = 2131363777;

    static public final int textView = 2131363780;

    static public final int textWatcher = 2131363781;

    static public final int text_input_end_icon = 2131363782;

    static public final int text_input_error_icon = 2131363783;

    static public final int text_input_start_icon = 2131363784;

    static public final int textinput_counter = 2131363786;

    static public final int textinput_error = 2131363787;

    static public final int textinput_helper_text = 2131363788;

    static public final int textinput_placeholder = 2131363789;

    static public final int textinput_prefix_text = 2131363790;

    static public final int textinput_suffix_text = 2131363791;

    /**
     * textview (2131363793) and textView (2131363780) are separate ids. Six textinput_ names and
     * the text_input_ names fall between them in character order.
     */
    static public final int textview = 2131363793;

    static public final int time = 2131363794;

    static public final int timepicker = 2131363797;

    /**
     * tipContainer is block-assigned 2131363800, between timepicker at 2131363797 and
     * tip_dialog_rl at 2131363802. 'C' (67) sorts before '_' (95), so the camel-case name comes
     * first.
     */
    static public final int tipContainer;

    static public final int tip_dialog_rl = 2131363802;

    static public final int title = 2131363808;

    static public final int titleDividerNoCustom = 2131363811;

    static public final int titleFrame = 2131363813;

    static public final int titleLayout = 2131363820;

    static public final int titleTab = 2131363824;

    static public final int titleView = 2131363825;

    static public final int title_template = 2131363826;

    static public final int toolbar = 2131363833;

    static public final int top = 2131363836;

    /**
     * topContainer (2131363842) and topLine (2131363847) are both block-assigned and lie between
     * top at 2131363836 and topPanel at 2131363848. Their order follows 'C' < 'L' < 'P'.
     */
    static public final int topContainer;

    static public final int topLine;

    static public final int topPanel = 2131363848;

    static public final int touch_outside = 2131363860;

    static public final int transition_current_scene = 2131363863;

    static public final int transition_layout_save = 2131363864;

    static public final int transition_position = 2131363865;

    static public final int transition_scene_layoutid_cache = 2131363866;

    static public final int transition_transform = 2131363867;

    static public final int triangle = 2131363875;

    static public final int tvFinish = 2131363888;

    static public final int tvHint = 2131363896;

    static public final int tvHintTitle2 = 2131363897;

    static public final int tvImgPickTitle = 2131363899;

    /**
     * tvTips is block-assigned 2131363918, one below tvTitle's 2131363919, since "Tip" sorts
     * before "Tit". It is the last of the nineteen blank finals in name order.
     */
    static public final int tvTips;

    static public final int tvTitle = 2131363919;

    static public final int tv_status = 2131363927;

    static public final int txtCallback = 2131363931;

    static public final int txtContent = 2131363932;

    static public final int txtDispatch = 2131363933;

    static public final int txtState = 2131363934;

    static public final int type_text = 2131363935;

    static public final int unchecked = 2131363936;

    static public final int uniform = 2131363937;

    static public final int unknown = 2131363938;

    static public final int unlabeled = 2131363939;

    static public final int up = 2131363941;

    static public final int updateButtonView = 2131363942;

    static public final int useLogo = 2131363945;

    static public final int vBack = 2131363960;

    static public final int vCamera = 2131363961;

    static public final int vMask = 2131363962;

    static public final int vProgress = 2131363963;

    static public final int vertical = 2131363970;

    static public final int verticalLine = 2131363971;

    static public final int vertical_only = 2131363972;

    static public final int videoDeleteIcon = 2131363979;

    static public final int videoDuration = 2131363980;

    static public final int videoPreviewContainer = 2131363985;

    static public final int videoPreviewRoot = 2131363986;

    static public final int videoStyle = 2131363987;

    static public final int viewPager = 2131363991;

    static public final int view_offset_helper = 2131363992;

    static public final int view_transition = 2131363994;

    static public final int view_tree_lifecycle_owner = 2131363995;

    static public final int view_tree_saved_state_registry_owner = 2131363996;

    static public final int view_tree_view_model_store_owner = 2131363997;

    static public final int viewfinder_view = 2131363999;

    static public final int viewpager_container = 2131364000;

    static public final int visible = 2131364006;

    static public final int visible_removing_fragment_view_tag = 2131364007;

    /**
     * webView (2131364029), web_view (2131364032) and webview (2131364035) are three separate
     * fields with three numbers, ordered by 'V' < '_' < 'v'. Choosing the wrong spelling compiles
     * but yields a different id.
     */
    static public final int webView = 2131364029;

    static public final int webViewFragmentContainer = 2131364030;

    static public final int webViewProxy = 2131364031;

    static public final int web_view = 2131364032;

    static public final int web_view_tag = 2131364033;

    static public final int web_view_upload_proxy = 2131364034;

    static public final int webview = 2131364035;

    static public final int webviewContainer = 2131364036;

    static public final int west = 2131364037;

    static public final int wide = 2131364038;

    static public final int withText = 2131364042;

    static public final int withinBounds = 2131364043;

    static public final int wrap = 2131364045;

    static public final int wrap_content = 2131364046;

    static public final int wrap_content_constrained = 2131364047;

    static public final int wrap_reverse = 2131364048;

    static public final int x_left = 2131364050;

    static public final int x_right = 2131364051;

    static public final int year = 2131364052;

    /**
     * zero_corner_chip holds 2131364053, the largest number of the ordered run. image_complete at
     * the end of the class takes 2131364056, so no field holds 2131364054 or 2131364055.
     */
    static public final int zero_corner_chip = 2131364053;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Each of the nineteen blank finals declared above gets exactly one assignment here. The
        // compiler rejects the class if any is missing or assigned twice. None of these lines
        // reads another field, so their order inside the block does not change any result.
        background = 2131361981;
        batchButton = 2131361998;
        bottomGuideline = 2131362026;
        bottomLine = 2131362029;
        btnGo = 2131362058;
        contentTv = 2131362226;
        giftTab = 2131362561;
        giftVP = 2131362562;
        giftWallContainer = 2131362565;
        gold = 2131362578;
        packEmpty = 2131363281;
        parentBottom = 2131363287;
        rechargeButton = 2131363434;
        sweep_progress = 2131363696;
        targetsView = 2131363736;
        tipContainer = 2131363800;
        topContainer = 2131363842;
        topLine = 2131363847;
        tvTips = 2131363918;
    }

    // Read by the code and missing here; each number is the one that the other id classes give
    // the name, or a free one of its type.
    public static final int b_100 = 2131099694;
    /**
     * Writing public before static is equivalent to the static public order used above. With a
     * literal, b_55 is still a compile-time constant. At 2131099705 it sits eleven above b_100 at
     * 2131099694, matching string order, since '1' sorts before '5'.
     */
    public static final int b_55 = 2131099705;
    /**
     * image_complete sorts by name between image_bitmap_config_tv and image_file_size_tv, but its
     * number, 2131364056, lies above zero_corner_chip's 2131364053. Name order cannot be used to
     * locate this field's number. With 2147483647 as the int maximum, the literal fits with
     * 16,119,591 to spare.
     */
    public static final int image_complete = 2131364056;
    /**
     * theme_100, transparent and white rise in name order as 2131100369, 2131100406 and
     * 2131100417. Like b_100 and b_55, they lie below every number in the ordered run above.
     */
    public static final int theme_100 = 2131100369;
    public static final int transparent = 2131100406;
    /**
     * white, at 2131100417, is the largest of the five low values and still 261,376 below
     * BOTTOM_END's 2131361793. No number in this group can therefore equal any id in the ordered
     * run.
     */
    public static final int white = 2131100417;
}
