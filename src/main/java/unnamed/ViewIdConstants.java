/*
 * Holds named int constants in one final class that cannot be instantiated and has no methods, so
 * after class initialization nothing in it changes. Most values are compile-time constants written
 * at their declarations, and the compiler copies them into every class that reads them. The rest
 * are blank finals that the static initializer at the end fills, one assignment each, so reads of
 * those go through this class at run time and trigger its initialization first. Declarations run
 * in ASCII name order, and values strictly increase along that order from 2131361793 to
 * 2131364053, with gaps, so no two constants share a value.
 */
package unnamed;

/**
 * The final modifier and the private constructor at the bottom mean the class cannot be subclassed
 * or instantiated, so every member is read statically, as in ViewIdConstants.title. Values rise
 * strictly with declaration order, including the blank finals set later. To keep that sequence, a
 * new constant would go at its name's ASCII position, with a value above its predecessor's and
 * below its successor's.
 */
public final class ViewIdConstants {
  /**
   * This is the lowest value in the class. The highest, zero_corner_chip at 2131364053, lies 2260
   * above it. The initializer is a constant expression, so the compiler copies 2131361793 into
   * each class that reads BOTTOM_END. If the value changes here and those readers are not
   * recompiled, they keep the old number.
   */
  public static final int BOTTOM_END = 2131361793;

  /**
   * 2131361794 is one above BOTTOM_END, but the next constant, NO_DEBUG, jumps to 2131361798,
   * skipping 2131361795 to 2131361797. Gaps like this occur throughout the class, so adding one to
   * a neighbour's value does not reliably give the next constant.
   */
  public static final int BOTTOM_START = 2131361794;

  public static final int NO_DEBUG = 2131361798;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131361800, 2131361801 and 2131361802. A loop
   * stepping by one from SHOW_ALL to SHOW_PROGRESS would visit exactly these three, but only
   * because no other name sorts between them. A new SHOW_ name inserted there would need one of
   * the occupied values.
   */
  public static final int SHOW_ALL = 2131361800;

  public static final int SHOW_PATH = 2131361801;

  public static final int SHOW_PROGRESS = 2131361802;

  public static final int TOP_END = 2131361804;

  /**
   * Uppercase names sort before underscore-led ones, and those before lowercase ones, because 'Z'
   * (90) < '_' (95) < 'a' (97). The numbering follows the same order: TOP_START ends the uppercase
   * run at 2131361805, and _global_position opens the underscore run at 2131361806.
   */
  public static final int TOP_START = 2131361805;

  /**
   * The eleven underscore-led names from here through _view_resource take 2131361806 to 2131361816
   * with no gap. They are the only consecutive run in the class that crosses from one
   * leading-character group to the next without a skipped value.
   */
  public static final int _global_position = 2131361806;

  public static final int _id = 2131361807;

  public static final int _module = 2131361808;

  public static final int _module_inner_position = 2131361809;

  public static final int _module_position = 2131361810;

  public static final int _page = 2131361811;

  public static final int _subpage = 2131361812;

  public static final int _view_data = 2131361813;

  public static final int _view_impress_strategy = 2131361814;

  public static final int _view_mspm2 = 2131361815;

  public static final int _view_resource = 2131361816;

  /**
   * The lowercase run opens here at 2131361818 after a one-value gap at 2131361817. Every later
   * declaration, up to zero_corner_chip, begins with a lowercase letter.
   */
  public static final int accelerate = 2131361818;

  public static final int accessibility_action_clickable_span = 2131361822;

  /**
   * The 32 names from _0 to _31 fill 2131361823 to 2131361854 without a gap, but in string order
   * rather than numeric order. _0 is 2131361823, _1 is 2131361824, and then _10 through _19 follow
   * before _2. As a result, base plus n gives the right constant only for n of 0 or 1. For
   * example, 2131361823 plus 2 lands on _10, not _2.
   */
  public static final int accessibility_custom_action_0 = 2131361823;

  public static final int accessibility_custom_action_1 = 2131361824;

  /**
   * 2131361825 sits directly after _1 because "10" sorts before "2". A table that maps an action
   * number to a constant therefore has to name each field rather than compute the value.
   */
  public static final int accessibility_custom_action_10 = 2131361825;

  public static final int accessibility_custom_action_11 = 2131361826;

  public static final int accessibility_custom_action_12 = 2131361827;

  public static final int accessibility_custom_action_13 = 2131361828;

  public static final int accessibility_custom_action_14 = 2131361829;

  public static final int accessibility_custom_action_15 = 2131361830;

  public static final int accessibility_custom_action_16 = 2131361831;

  public static final int accessibility_custom_action_17 = 2131361832;

  public static final int accessibility_custom_action_18 = 2131361833;

  public static final int accessibility_custom_action_19 = 2131361834;

  /**
   * _2 is 2131361835, eleven above _1 (2131361824), because the ten names _10 to _19 sort between
   * them. Likewise _3 (2131361846) follows _29, and _4 (2131361849) follows _31.
   */
  public static final int accessibility_custom_action_2 = 2131361835;

  public static final int accessibility_custom_action_20 = 2131361836;

  public static final int accessibility_custom_action_21 = 2131361837;

  public static final int accessibility_custom_action_22 = 2131361838;

  public static final int accessibility_custom_action_23 = 2131361839;

  public static final int accessibility_custom_action_24 = 2131361840;

  public static final int accessibility_custom_action_25 = 2131361841;

  public static final int accessibility_custom_action_26 = 2131361842;

  public static final int accessibility_custom_action_27 = 2131361843;

  public static final int accessibility_custom_action_28 = 2131361844;

  public static final int accessibility_custom_action_29 = 2131361845;

  public static final int accessibility_custom_action_3 = 2131361846;

  public static final int accessibility_custom_action_30 = 2131361847;

  public static final int accessibility_custom_action_31 = 2131361848;

  public static final int accessibility_custom_action_4 = 2131361849;

  public static final int accessibility_custom_action_5 = 2131361850;

  public static final int accessibility_custom_action_6 = 2131361851;

  public static final int accessibility_custom_action_7 = 2131361852;

  public static final int accessibility_custom_action_8 = 2131361853;

  /**
   * This closes the block at 2131361854, so _9 is the highest of the 32 even though _31 has the
   * largest suffix (2131361848).
   */
  public static final int accessibility_custom_action_9 = 2131361854;

  /**
   * action0 at 2131361856 follows a gap at 2131361855. A digit sorts before every letter, so
   * action0 precedes actionDown (2131361858).
   */
  public static final int action0 = 2131361856;

  public static final int actionDown = 2131361858;

  public static final int actionDownUp = 2131361859;

  /**
   * This is a blank final with no initializer, so it is not a compile-time constant. The static
   * initializer sets it to 2131361860, which fills the slot between actionDownUp (2131361859) and
   * actionUp (2131361861). Other classes fetch its value at run time instead of having it copied
   * in. Unlike the literal-initialized fields, it cannot be used as a switch case label or as an
   * annotation element value.
   */
  public static final int actionGuideLine;

  public static final int actionUp = 2131361861;

  /**
   * action_bar follows actionUp because '_' sorts after every uppercase letter. The seventeen
   * underscored action_ names that follow run without gaps from 2131361862 here to action_text at
   * 2131361878.
   */
  public static final int action_bar = 2131361862;

  public static final int action_bar_activity_content = 2131361863;

  public static final int action_bar_container = 2131361864;

  public static final int action_bar_root = 2131361865;

  public static final int action_bar_spinner = 2131361866;

  public static final int action_bar_subtitle = 2131361867;

  public static final int action_bar_title = 2131361868;

  public static final int action_container = 2131361869;

  public static final int action_context_bar = 2131361870;

  public static final int action_divider = 2131361871;

  public static final int action_image = 2131361872;

  public static final int action_menu_divider = 2131361873;

  public static final int action_menu_presenter = 2131361874;

  public static final int action_mode_bar = 2131361875;

  public static final int action_mode_bar_stub = 2131361876;

  public static final int action_mode_close_button = 2131361877;

  public static final int action_text = 2131361878;

  /**
   * actions (2131361879) sorts after action_text because 's' (115) is greater than '_' (95). The
   * next value, 2131361880 for activity_chooser_view_content, continues the run without a gap.
   */
  public static final int actions = 2131361879;

  public static final int activity_chooser_view_content = 2131361880;

  public static final int add = 2131361884;

  public static final int adjust_height = 2131361885;

  public static final int adjust_width = 2131361886;

  public static final int age = 2131361888;

  public static final int album = 2131361891;

  public static final int alertTitle = 2131361892;

  public static final int aligned = 2131361893;

  public static final int all = 2131361894;

  /**
   * This blank final gets 2131361895 from the static block, one above all (2131361894). Inside
   * this class it holds 0 until that block runs, but nothing here reads it earlier. Any other
   * class that reads it triggers initialization first, so it sees 2131361895.
   */
  public static final int allBaseInfoContainer;

  public static final int allStates = 2131361898;

  public static final int always = 2131361900;

  public static final int alwaysLifecycleOwner = 2131361901;

  public static final int analysisTv = 2131361902;

  public static final int anchorViewInfo = 2131361905;

  public static final int androidx_window_activity_scope = 2131361907;

  public static final int animateToEnd = 2131361910;

  public static final int animateToStart = 2131361911;

  public static final int antiClockwise = 2131361915;

  public static final int anticipate = 2131361916;

  public static final int apiListRv = 2131361917;

  /**
   * Set to 2131361919 in the static block, between apiListRv (2131361917) and arc (2131361921). As
   * with each blank final, its value exists only after class initialization, so it cannot serve as
   * a constant expression elsewhere.
   */
  public static final int appLogo;

  public static final int arc = 2131361921;

  /**
   * Assigned 2131361923 later. The five arrow_ constants that follow take 2131361925 to
   * 2131361929, and arrow_title, also a blank final, continues at 2131361930.
   */
  public static final int arrow;

  public static final int arrow_content = 2131361925;

  public static final int arrow_icon = 2131361926;

  public static final int arrow_item = 2131361927;

  public static final int arrow_main_icon = 2131361928;

  public static final int arrow_required = 2131361929;

  /**
   * Set to 2131361930 in the static block, one above arrow_required and one below asConfigured
   * (2131361931). The literal and deferred fields share one unbroken sequence here.
   */
  public static final int arrow_title;

  public static final int asConfigured = 2131361931;

  public static final int async = 2131361932;

  /**
   * authPhotoMask and authPhotoTip are both blank finals, set to the adjacent values 2131361939
   * and 2131361940 by two consecutive statements in the static block.
   */
  public static final int authPhotoMask;

  public static final int authPhotoTip;

  public static final int auto = 2131361941;

  public static final int autoComplete = 2131361942;

  public static final int autoCompleteToEnd = 2131361943;

  public static final int autoCompleteToStart = 2131361944;

  public static final int auto_focus = 2131361945;

  public static final int automatic = 2131361946;

  /**
   * avatar is 2131361947, and avatar1 to avatar3 follow at 2131361948 to 2131361950. So in this
   * case avatar plus n equals avatarN for n from 1 to 3, for example 2131361947 + 2 = 2131361949 =
   * avatar2. Only the current declarations make that hold.
   */
  public static final int avatar = 2131361947;

  public static final int avatar1 = 2131361948;

  public static final int avatar2 = 2131361949;

  public static final int avatar3 = 2131361950;

  public static final int avatarBackground = 2131361952;

  /**
   * Set to 2131361955 in the static block, after avatarBackground (2131361952) and before back
   * (2131361976). That 21-value gap is one of the wider ones in this part of the class.
   */
  public static final int avatarGroup;

  public static final int back = 2131361976;

  public static final int backIv = 2131361980;

  public static final int background = 2131361981;

  public static final int barrier = 2131361993;

  /**
   * baseInfoContainer is deferred (2131361995), while baseInfoContainer2 is a literal
   * (2131361996). Two closely named fields can therefore differ in whether readers compile in
   * their value, and changing one of them affects callers differently from changing the other.
   */
  public static final int baseInfoContainer;

  public static final int baseInfoContainer2 = 2131361996;

  public static final int baseline = 2131361997;

  public static final int beginning = 2131362002;

  public static final int bestChoice = 2131362003;

  public static final int blocking = 2131362015;

  public static final int bold = 2131362018;

  /**
   * Set to 2131362019 in the static block, one above bold (2131362018). It is a different field
   * from BOTTOM_END and BOTTOM_START, which sort first because they are uppercase.
   */
  public static final int bottom;

  public static final int bottomContainer = 2131362025;

  public static final int bottomLine = 2131362029;

  public static final int bounce = 2131362036;

  public static final int box_count = 2131362041;

  public static final int browser_actions_header_text = 2131362043;

  public static final int browser_actions_menu_item_icon = 2131362044;

  public static final int browser_actions_menu_item_text = 2131362045;

  public static final int browser_actions_menu_items = 2131362046;

  public static final int browser_actions_menu_view = 2131362047;

  public static final int btnAction = 2131362049;

  public static final int btnActionContainer = 2131362050;

  public static final int btnBack = 2131362051;

  public static final int btnBonus = 2131362052;

  public static final int btnCancel = 2131362053;

  public static final int btnConnect = 2131362054;

  public static final int btnDisconnect = 2131362056;

  public static final int btnGet = 2131362057;

  public static final int btnGotoVertification = 2131362059;

  /**
   * Deferred to 2131362061, between btnGotoVertification (2131362059) and btnNext (2131362062).
   */
  public static final int btnLogout;

  public static final int btnNext = 2131362062;

  public static final int btnSubmit = 2131362068;

  public static final int bucketName = 2131362074;

  /**
   * button (2131362075) begins a gapless run: buttonContainer is 2131362076, the three
   * buttonDefault constants are 2131362077 to 2131362079, and buttonPanel is 2131362080.
   */
  public static final int button = 2131362075;

  public static final int buttonContainer = 2131362076;

  public static final int buttonDefaultNegative = 2131362077;

  public static final int buttonDefaultNeutral = 2131362078;

  public static final int buttonDefaultPositive = 2131362079;

  public static final int buttonPanel = 2131362080;

  public static final int camera = 2131362088;

  public static final int cancel = 2131362090;

  public static final int cancel_action = 2131362094;

  public static final int cancel_button = 2131362095;

  public static final int captureView = 2131362097;

  public static final int cardContainer = 2131362100;

  public static final int carryVelocity = 2131362101;

  /**
   * center and its four variants take 2131362103 to 2131362107 with no gap. centerCrop and
   * centerInside precede center_horizontal because uppercase letters sort before '_'.
   */
  public static final int center = 2131362103;

  public static final int centerCrop = 2131362104;

  public static final int centerInside = 2131362105;

  public static final int center_horizontal = 2131362106;

  public static final int center_vertical = 2131362107;

  /**
   * Set to 2131362108 in the static block. Its literal neighbour certificationContainer2 is
   * 2131362109, and certificationIcon, again deferred, is 2131362110, so the three alternate
   * between the two kinds of field.
   */
  public static final int certificationContainer;

  public static final int certificationContainer2 = 2131362109;

  public static final int certificationIcon;

  public static final int chain = 2131362112;

  public static final int chains = 2131362113;

  public static final int check = 2131362132;

  public static final int checkBoxContainer = 2131362133;

  public static final int checkImage = 2131362134;

  public static final int checkText = 2131362135;

  public static final int checkbox = 2131362136;

  public static final int checked = 2131362137;

  /**
   * chip is 2131362138, chip1 to chip3 follow at 2131362139 to 2131362141, and chip_group is
   * 2131362142. As with avatar, chip plus n equals chipN for n from 1 to 3.
   */
  public static final int chip = 2131362138;

  public static final int chip1 = 2131362139;

  public static final int chip2 = 2131362140;

  public static final int chip3 = 2131362141;

  public static final int chip_group = 2131362142;

  public static final int chronometer = 2131362143;

  public static final int circle = 2131362144;

  public static final int circle_center = 2131362146;

  public static final int clear_text = 2131362148;

  public static final int clip_horizontal = 2131362152;

  public static final int clip_vertical = 2131362153;

  public static final int clockwise = 2131362154;

  public static final int close = 2131362155;

  public static final int closeBtn = 2131362156;

  public static final int closest = 2131362158;

  /**
   * Deferred to 2131362164, after closest (2131362158) and before collapseActionView (2131362172).
   */
  public static final int coin_count;

  public static final int collapseActionView = 2131362172;

  public static final int column = 2131362173;

  public static final int column_reverse = 2131362174;

  public static final int com_facebook_body_frame = 2131362175;

  public static final int com_facebook_button_xout = 2131362176;

  public static final int com_facebook_device_auth_instructions = 2131362177;

  public static final int com_facebook_fragment_container = 2131362178;

  public static final int com_facebook_login_fragment_progress_bar = 2131362179;

  public static final int com_facebook_smart_instructions_0 = 2131362180;

  public static final int com_facebook_smart_instructions_or = 2131362181;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362182;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131362183;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362184;

  public static final int commonBottomSheet = 2131362194;

  public static final int compress = 2131362197;

  public static final int config = 2131362200;

  public static final int confirmView = 2131362203;

  public static final int confirm_button = 2131362204;

  public static final int confirmation_code = 2131362205;

  public static final int constraint = 2131362208;

  /**
   * Set to 2131362213 in the static block, after constraint (2131362208) and before content
   * (2131362218).
   */
  public static final int container;

  public static final int content = 2131362218;

  public static final int contentContainer = 2131362219;

  public static final int contentFixed = 2131362220;

  public static final int contentListView = 2131362222;

  public static final int contentListViewFrame = 2131362223;

  public static final int contentPanel = 2131362224;

  public static final int contentScrollView = 2131362225;

  public static final int contentView = 2131362227;

  public static final int content_container = 2131362228;

  public static final int contiguous = 2131362232;

  public static final int continuousVelocity = 2131362233;

  public static final int control = 2131362234;

  public static final int coordinator = 2131362235;

  public static final int corpTv = 2131362238;

  public static final int cos = 2131362239;

  public static final int count = 2131362240;

  public static final int counterclockwise = 2131362250;

  public static final int currentState = 2131362268;

  /**
   * Deferred to 2131362269, one above currentState (2131362268) and two below custom (2131362271).
   */
  public static final int currentVersion;

  public static final int custom = 2131362271;

  public static final int customPanel = 2131362272;

  public static final int customViewFrame = 2131362273;

  public static final int custom_debug_layout = 2131362274;

  public static final int custom_key = 2131362275;

  public static final int custom_list = 2131362276;

  public static final int custom_value = 2131362277;

  public static final int cut = 2131362278;

  /**
   * Assigned 2131362279 later, one above cut (2131362278) and two below dark (2131362281).
   */
  public static final int daily_earn;

  public static final int dark = 2131362281;

  public static final int dataBinding = 2131362282;

  public static final int datePicker = 2131362285;

  public static final int date_picker_actions = 2131362286;

  /**
   * day is deferred to 2131362287. The literals day1 to day7 follow at 2131362288 to 2131362294,
   * and day_count, also deferred, is 2131362295. So day plus 7 gives 2131362294, which is day7,
   * and day_count is day plus 8, but only because the current values line up that way.
   */
  public static final int day;

  public static final int day1 = 2131362288;

  public static final int day2 = 2131362289;

  public static final int day3 = 2131362290;

  public static final int day4 = 2131362291;

  public static final int day5 = 2131362292;

  public static final int day6 = 2131362293;

  public static final int day7 = 2131362294;

  public static final int day_count;

  public static final int decelerate = 2131362297;

  public static final int decelerateAndComplete = 2131362298;

  public static final int decode = 2131362300;

  public static final int decode_failed = 2131362301;

  public static final int decode_succeeded = 2131362302;

  public static final int decor_content_parent = 2131362303;

  public static final int defaultStrategy = 2131362306;

  public static final int default_activity_button = 2131362307;

  public static final int deltaRelative = 2131362310;

  public static final int demoImg = 2131362311;

  public static final int demoPlayBtn = 2131362312;

  public static final int demoSeekBar = 2131362313;

  public static final int demoVideoTextureView = 2131362314;

  public static final int demonstrateTips = 2131362315;

  public static final int design_bottom_sheet = 2131362319;

  public static final int design_menu_item_action_area = 2131362320;

  public static final int design_menu_item_action_area_stub = 2131362321;

  public static final int design_menu_item_text = 2131362322;

  public static final int design_navigation_view = 2131362323;

  public static final int detailContainer = 2131362324;

  public static final int detectToastConfig = 2131362328;

  public static final int diagnoseTv = 2131362329;

  public static final int dialog = 2131362330;

  public static final int dialog_button = 2131362331;

  public static final int dimensions = 2131362338;

  public static final int direct = 2131362339;

  public static final int disableHome = 2131362341;

  public static final int disjoint = 2131362345;

  public static final int display_always = 2131362346;

  /**
   * The eight drag constants run without gaps from 2131362350 here to dragUp at 2131362357. Their
   * order is alphabetical (Anticlockwise, Clockwise, Down, End, Left, Right, Start, Up), not
   * directional.
   */
  public static final int dragAnticlockwise = 2131362350;

  public static final int dragClockwise = 2131362351;

  public static final int dragDown = 2131362352;

  public static final int dragEnd = 2131362353;

  public static final int dragLeft = 2131362354;

  public static final int dragRight = 2131362355;

  public static final int dragStart = 2131362356;

  public static final int dragUp = 2131362357;

  public static final int dropdown_menu = 2131362358;

  public static final int easeIn = 2131362363;

  public static final int easeInOut = 2131362364;

  public static final int easeOut = 2131362365;

  public static final int east = 2131362366;

  public static final int editProfileIcon = 2131362381;

  /**
   * editText (2131362385) and edittext (2131362388) differ only in letter case but hold different
   * values. Any lookup that ignores case would merge the two. The same applies to textView and
   * textview, tabLayout and tablayout, and subTitle and subtitle.
   */
  public static final int editText = 2131362385;

  public static final int edit_query = 2131362386;

  public static final int edittext = 2131362388;

  public static final int edtIp = 2131362391;

  public static final int elastic = 2131362395;

  /**
   * Set to 2131362402 in the static block, one below emptyText (2131362403).
   */
  public static final int emptyImage;

  public static final int emptyText = 2131362403;

  public static final int empyt_view = 2131362404;

  public static final int encode_failed = 2131362405;

  public static final int encode_succeeded = 2131362406;

  public static final int end = 2131362407;

  public static final int endToStart = 2131362412;

  public static final int end_padder = 2131362413;

  /**
   * Deferred to 2131362418, between end_padder (2131362413) and expand_activities_button
   * (2131362421).
   */
  public static final int eventTypeTip;

  public static final int expand_activities_button = 2131362421;

  public static final int expanded_menu = 2131362422;

  public static final int fade = 2131362427;

  /**
   * Assigned 2131362434 later, after fade (2131362427) and before fill (2131362460).
   */
  public static final int familyTag;

  public static final int fill = 2131362460;

  public static final int fill_horizontal = 2131362461;

  public static final int fill_vertical = 2131362462;

  public static final int filled = 2131362463;

  public static final int fitBottomStart = 2131362476;

  public static final int fitCenter = 2131362477;

  public static final int fitEnd = 2131362478;

  public static final int fitStart = 2131362479;

  public static final int fitXY = 2131362481;

  public static final int fixed = 2131362482;

  public static final int fl_zxing_container = 2131362483;

  public static final int flex_end = 2131362485;

  public static final int flex_start = 2131362486;

  public static final int flip = 2131362487;

  public static final int floating = 2131362494;

  public static final int focusCrop = 2131362500;

  /**
   * The six follow fields mix the two kinds. followers (2131362502), followersContainer
   * (2131362503), following (2131362505) and followingContainer (2131362506) are set in the static
   * block. followersCount (2131362504) and followingCount (2131362507) are literals. Together they
   * fill 2131362502 to 2131362507 with no gap.
   */
  public static final int followers;

  public static final int followersContainer;

  public static final int followersCount = 2131362504;

  public static final int following;

  public static final int followingContainer;

  public static final int followingCount = 2131362507;

  public static final int forever = 2131362508;

  /**
   * Deferred to 2131362510, one below fragment_container_view_tag (2131362511). The uppercase 'C'
   * sorts before '_', which is why this name comes first.
   */
  public static final int fragmentContainer;

  public static final int fragment_container_view_tag = 2131362511;

  /**
   * Set to 2131362518 in the static block, between fragment_container_view_tag (2131362511) and
   * frost (2131362520).
   */
  public static final int friendsContainer;

  public static final int frost = 2131362520;

  public static final int ghost_view = 2131362545;

  public static final int ghost_view_holder = 2131362546;

  public static final int giftCountContainer = 2131362549;

  public static final int giftImage = 2131362554;

  public static final int glide_custom_view_target_tag = 2131362573;

  public static final int gone = 2131362580;

  /**
   * Assigned 2131362585 later, between gone (2131362580) and group (2131362593).
   */
  public static final int gotoFeedRelease;

  public static final int group = 2131362593;

  public static final int group_divider = 2131362597;

  public static final int guideline = 2131362609;

  public static final int hardware = 2131362614;

  /**
   * header (2131362617) and headerBackgroundImg (2131362618) are both deferred and adjacent. The
   * literal header_title follows at 2131362623.
   */
  public static final int header;

  public static final int headerBackgroundImg;

  public static final int header_title = 2131362623;

  public static final int home = 2131362634;

  public static final int homeAsUp = 2131362635;

  public static final int honorRequest = 2131362668;

  public static final int horizontal = 2131362670;

  public static final int horizontal_only = 2131362671;

  public static final int hour = 2131362675;

  /**
   * ic_living sorts before icon because '_' (95) is less than 'o' (111). It is deferred to
   * 2131362679, one below icon (2131362680).
   */
  public static final int ic_living;

  public static final int icon = 2131362680;

  /**
   * Set to 2131362689 in the static block. Its counterpart iconVip, also deferred, is 2131362718,
   * and the literal iconNum falls between them at 2131362701.
   */
  public static final int iconChatup;

  public static final int iconNum = 2131362701;

  public static final int iconVip;

  public static final int icon_group = 2131362720;

  public static final int icon_only = 2131362721;

  public static final int ifRoom = 2131362722;

  public static final int ignore = 2131362723;

  public static final int ignoreRequest = 2131362724;

  public static final int image = 2131362725;

  public static final int imageContainer = 2131362735;

  public static final int image_bitmap_config_tv = 2131362738;

  public static final int image_file_size_tv = 2131362739;

  public static final int image_frame_count_tv = 2131362740;

  public static final int image_iv = 2131362741;

  public static final int image_memory_size_tv = 2131362742;

  public static final int image_page_info = 2131362743;

  public static final int image_rv = 2131362744;

  public static final int image_size_tv = 2131362745;

  public static final int image_trace_info = 2131362746;

  public static final int image_url = 2131362747;

  public static final int image_view_size_tv = 2131362748;

  public static final int imgChat = 2131362754;

  /**
   * Deferred to 2131362755, one above imgChat (2131362754). imgState, another blank final, is
   * 2131362769.
   */
  public static final int imgCircle;

  public static final int imgEdit = 2131362758;

  public static final int imgFocus = 2131362761;

  public static final int imgGift = 2131362762;

  public static final int imgMore = 2131362765;

  public static final int imgPickerHeadOnlyImgRoot = 2131362767;

  public static final int imgState;

  public static final int img_btn_close = 2131362772;

  public static final int immediateStop = 2131362774;

  /**
   * Set to 2131362775 in the static block. The literals inAppNotificationSwitch and
   * inAppNotificationTips continue at 2131362776 and 2131362777.
   */
  public static final int inAppNotificationContainer;

  public static final int inAppNotificationSwitch = 2131362776;

  public static final int inAppNotificationTips = 2131362777;

  public static final int included = 2131362778;

  public static final int index = 2131362779;

  public static final int infinite = 2131362781;

  public static final int info = 2131362782;

  public static final int inline = 2131362785;

  public static final int inputExtractAccessories = 2131362789;

  public static final int inputExtractAction = 2131362790;

  public static final int invisible = 2131362805;

  public static final int inviteBindPhoneTipsContainer = 2131362817;

  /**
   * Deferred to 2131362818, between its literal siblings inviteBindPhoneTipsContainer (2131362817)
   * and inviteBindPhoneTipsTitle (2131362819).
   */
  public static final int inviteBindPhoneTipsIcon;

  public static final int inviteBindPhoneTipsTitle = 2131362819;

  public static final int inward = 2131362827;

  public static final int italic = 2131362828;

  /**
   * Assigned 2131362829 later, one below itemPersonContainer (2131362830).
   */
  public static final int itemContainer;

  public static final int itemPersonContainer = 2131362830;

  public static final int itemView = 2131362832;

  public static final int item_touch_helper_previous_elevation = 2131362834;

  public static final int ivActivityBanner = 2131362835;

  public static final int iv_loading = 2131362838;

  public static final int jumpToEnd = 2131362848;

  public static final int jumpToStart = 2131362849;

  public static final int keyboardBackground = 2131362850;

  public static final int keyboardBackgroundDData = 2131362851;

  public static final int label = 2131362853;

  public static final int labeled = 2131362854;

  public static final int large = 2131362859;

  public static final int lastClickTime = 2131362860;

  public static final int laterButtonView = 2131362861;

  public static final int launch_product_query = 2131362862;

  public static final int layout = 2131362863;

  public static final int lcpHybridView = 2131362865;

  public static final int lcpIgnoreView = 2131362866;

  public static final int lcpReady = 2131362867;

  public static final int left = 2131362872;

  public static final int leftToRight = 2131362876;

  public static final int letter_index_list_view = 2131362878;

  public static final int light = 2131362882;

  /**
   * line is a literal at 2131362890. line1 to line3 are deferred to 2131362891, 2131362892 and
   * 2131362893, so line plus n equals lineN for n from 1 to 3.
   */
  public static final int line = 2131362890;

  public static final int line1;

  public static final int line2;

  public static final int line3;

  public static final int linear = 2131362894;

  public static final int listMode = 2131362897;

  public static final int listToolbar = 2131362898;

  /**
   * Set to 2131362899 in the static block, one above listToolbar (2131362898) and two below
   * list_item (2131362901).
   */
  public static final int listTop;

  public static final int list_item = 2131362901;

  /**
   * livingContainer (2131362913) and llyContent (2131362915) are both deferred. The literal load
   * (2131362916) follows directly after llyContent.
   */
  public static final int livingContainer;

  public static final int llyContent;

  public static final int load = 2131362916;

  public static final int loadingProgress = 2131362918;

  public static final int loadingText = 2131362919;

  public static final int loadingView = 2131362920;

  public static final int loading_view_pb = 2131362922;

  public static final int loading_view_text = 2131362923;

  public static final int locale = 2131362924;

  public static final int loopIndicator = 2131362942;

  public static final int loopLayout = 2131362943;

  public static final int loopVP = 2131362944;

  public static final int lottie_layer_name = 2131362947;

  public static final int ltr = 2131362948;

  public static final int mask = 2131362962;

  public static final int maskAvatar = 2131362963;

  public static final int maskEntryIv = 2131362965;

  public static final int maskMatchTopBarLayout = 2131362971;

  public static final int masked = 2131362974;

  public static final int match_constraint = 2131362987;

  public static final int match_parent = 2131362988;

  public static final int material_clock_display = 2131362989;

  public static final int material_clock_face = 2131362990;

  public static final int material_clock_hand = 2131362991;

  public static final int material_clock_period_am_button = 2131362992;

  public static final int material_clock_period_pm_button = 2131362993;

  public static final int material_clock_period_toggle = 2131362994;

  public static final int material_hour_text_input = 2131362995;

  public static final int material_hour_tv = 2131362996;

  public static final int material_label = 2131362997;

  public static final int material_minute_text_input = 2131362998;

  public static final int material_minute_tv = 2131362999;

  public static final int material_textinput_timepicker = 2131363000;

  public static final int material_timepicker_cancel_button = 2131363001;

  public static final int material_timepicker_container = 2131363002;

  public static final int material_timepicker_edit_text = 2131363003;

  public static final int material_timepicker_mode_button = 2131363004;

  public static final int material_timepicker_ok_button = 2131363005;

  public static final int material_timepicker_view = 2131363006;

  public static final int material_value_index = 2131363007;

  public static final int md_dialog_cm_close_btn = 2131363008;

  public static final int medalIcon = 2131363009;

  public static final int media_actions = 2131363010;

  public static final int menuCover = 2131363013;

  public static final int menuHintRight = 2131363014;

  public static final int menuIcon = 2131363015;

  public static final int menuSelectedIcon = 2131363016;

  public static final int menuTitle = 2131363017;

  public static final int message = 2131363018;

  public static final int metricsDelegator = 2131363022;

  public static final int metricsStateHolder = 2131363023;

  public static final int middle = 2131363041;

  public static final int min = 2131363042;

  public static final int minMax = 2131363043;

  public static final int mini = 2131363045;

  public static final int miniGameContainer = 2131363046;

  public static final int mockSwitcher = 2131363051;

  public static final int month = 2131363056;

  public static final int month_grid = 2131363057;

  public static final int month_navigation_bar = 2131363058;

  public static final int month_navigation_fragment_toggle = 2131363059;

  public static final int month_navigation_next = 2131363060;

  public static final int month_navigation_previous = 2131363061;

  public static final int month_title = 2131363062;

  /**
   * Deferred to 2131363063, between month_title (2131363062) and moreContainer (2131363065).
   * msgView, also deferred, takes 2131363067.
   */
  public static final int more;

  public static final int moreContainer = 2131363065;

  public static final int motion_base = 2131363066;

  public static final int msgView;

  public static final int mtrl_anchor_parent = 2131363122;

  public static final int mtrl_calendar_day_selector_frame = 2131363123;

  public static final int mtrl_calendar_days_of_week = 2131363124;

  public static final int mtrl_calendar_frame = 2131363125;

  public static final int mtrl_calendar_main_pane = 2131363126;

  public static final int mtrl_calendar_months = 2131363127;

  public static final int mtrl_calendar_selection_frame = 2131363128;

  public static final int mtrl_calendar_text_input_frame = 2131363129;

  public static final int mtrl_calendar_year_selector_frame = 2131363130;

  public static final int mtrl_card_checked_layer_id = 2131363131;

  public static final int mtrl_child_content_container = 2131363132;

  public static final int mtrl_internal_children_alpha_tag = 2131363133;

  public static final int mtrl_motion_snapshot_view = 2131363134;

  public static final int mtrl_picker_fullscreen = 2131363135;

  public static final int mtrl_picker_header = 2131363136;

  public static final int mtrl_picker_header_selection_text = 2131363137;

  public static final int mtrl_picker_header_title_and_selection = 2131363138;

  public static final int mtrl_picker_header_toggle = 2131363139;

  public static final int mtrl_picker_text_input_date = 2131363140;

  public static final int mtrl_picker_text_input_range_end = 2131363141;

  public static final int mtrl_picker_text_input_range_start = 2131363142;

  public static final int mtrl_picker_title_text = 2131363143;

  public static final int mtrl_view_tag_bottom_padding = 2131363144;

  public static final int multiply = 2131363145;

  public static final int name = 2131363152;

  public static final int nav_controller_view_tag = 2131363156;

  public static final int nav_host_fragment_container = 2131363157;

  public static final int navigation_bar_item_active_indicator_view = 2131363159;

  public static final int navigation_bar_item_icon_container = 2131363160;

  public static final int navigation_bar_item_icon_view = 2131363161;

  public static final int navigation_bar_item_labels_group = 2131363162;

  public static final int navigation_bar_item_large_label_view = 2131363163;

  public static final int navigation_bar_item_small_label_view = 2131363164;

  public static final int navigation_header_container = 2131363165;

  public static final int negative = 2131363166;

  public static final int never = 2131363168;

  public static final int neverCompleteToEnd = 2131363169;

  public static final int neverCompleteToStart = 2131363170;

  public static final int never_display = 2131363171;

  public static final int newStyle = 2131363181;

  public static final int newStyle2 = 2131363182;

  public static final int newVideoStyle2 = 2131363184;

  /**
   * Set to 2131363190 in the static block. nobleLevelView, deferred as well, is 2131363201, one
   * below noble_space_id (2131363202).
   */
  public static final int nickname;

  public static final int noState = 2131363198;

  public static final int nobleLevelView;

  public static final int noble_space_id = 2131363202;

  public static final int nonExistent = 2131363203;

  public static final int none = 2131363204;

  public static final int normal = 2131363205;

  public static final int north = 2131363210;

  public static final int notification_background = 2131363217;

  public static final int notification_main_column = 2131363218;

  public static final int notification_main_column_container = 2131363219;

  public static final int nowrap = 2131363221;

  public static final int number = 2131363226;

  public static final int off = 2131363227;

  public static final int oldStyle = 2131363235;

  public static final int on = 2131363236;

  public static final int onAttachStateChangeListener = 2131363237;

  public static final int onDateChanged = 2131363238;

  /**
   * Assigned 2131363240 later, after onDateChanged (2131363238) and before open_graph
   * (2131363251).
   */
  public static final int online;

  public static final int open_graph = 2131363251;

  /**
   * options1 to options3 take 2131363252 to 2131363254, and optionspicker continues at 2131363255.
   * Digits sort before 'p', which puts the numbered names first.
   */
  public static final int options1 = 2131363252;

  public static final int options2 = 2131363253;

  public static final int options3 = 2131363254;

  public static final int optionspicker = 2131363255;

  public static final int outline = 2131363274;

  public static final int outmost_container = 2131363275;

  public static final int outside = 2131363276;

  public static final int outward = 2131363277;

  public static final int oval = 2131363278;

  public static final int overshoot = 2131363280;

  public static final int packed = 2131363283;

  public static final int page = 2131363284;

  public static final int parallax = 2131363285;

  public static final int parent = 2131363286;

  public static final int parentPanel = 2131363288;

  public static final int parentRelative = 2131363289;

  public static final int parent_matrix = 2131363290;

  /**
   * partyContainer (2131363291) sorts before party_title (2131363298) because 'C' (67) is less
   * than '_' (95). Both are deferred.
   */
  public static final int partyContainer;

  public static final int party_title;

  public static final int password_toggle = 2131363300;

  public static final int path = 2131363301;

  public static final int pathRelative = 2131363302;

  public static final int percent = 2131363311;

  public static final int permissionFloatContent = 2131363313;

  public static final int permissionFloatTitle = 2131363314;

  public static final int person_num = 2131363316;

  /**
   * Deferred to 2131363317. photos (2131363328) and playDesc (2131363360) further down are also
   * set in the static block.
   */
  public static final int personalTitle;

  public static final int photoIv = 2131363327;

  public static final int photos;

  public static final int pickerHeader = 2131363332;

  public static final int pickerVP = 2131363333;

  public static final int picture = 2131363338;

  public static final int pictureList = 2131363340;

  public static final int pictureView = 2131363341;

  public static final int pin = 2131363342;

  public static final int pk_web_container = 2131363355;

  public static final int playDesc;

  public static final int position = 2131363367;

  public static final int positionView = 2131363376;

  public static final int positive = 2131363377;

  public static final int postLayout = 2131363378;

  public static final int pressScaleView = 2131363382;

  public static final int previewView = 2131363383;

  public static final int preview_view = 2131363384;

  public static final int privacyRoomEntry = 2131363389;

  public static final int progress = 2131363394;

  /**
   * progressBar is deferred to 2131363395, while progress_bar is a literal at 2131363401. These
   * two differ only by an underscore and a capital, yet they hold unrelated values.
   */
  public static final int progressBar;

  public static final int progressContainer = 2131363396;

  public static final int progressText = 2131363399;

  public static final int progressView = 2131363400;

  public static final int progress_bar = 2131363401;

  public static final int progress_circular = 2131363402;

  public static final int progress_horizontal = 2131363403;

  public static final int quit = 2131363413;

  public static final int quitView = 2131363414;

  public static final int radio = 2131363415;

  public static final int realmanContainer = 2131363428;

  public static final int realmanDemonstrateContainer = 2131363429;

  public static final int realmanDemonstrateDraweeView = 2131363430;

  public static final int realmanDetactionContainer = 2131363431;

  public static final int realmanHeadContainer = 2131363432;

  public static final int recaptureView = 2131363433;

  public static final int rectangle = 2131363438;

  public static final int rectangles = 2131363439;

  /**
   * Set to 2131363440 in the static block, between rectangles (2131363439) and reload
   * (2131363450). The separate literal rlyRecyclerView is 2131363484.
   */
  public static final int recyclerView;

  public static final int reload = 2131363450;

  public static final int restart = 2131363466;

  public static final int restart_preview = 2131363467;

  public static final int resultView = 2131363468;

  public static final int return_scan_result = 2131363469;

  public static final int reverse = 2131363470;

  public static final int reverseSawtooth = 2131363471;

  /**
   * Deferred to 2131363477, six below right (2131363478).
   */
  public static final int reward_image;

  public static final int right = 2131363478;

  public static final int rightToLeft = 2131363480;

  public static final int right_icon = 2131363481;

  public static final int right_side = 2131363482;

  public static final int rl_close = 2131363483;

  public static final int rlyRecyclerView = 2131363484;

  public static final int rnContainer = 2131363485;

  public static final int root = 2131363502;

  public static final int rootContainer = 2131363503;

  public static final int rounded = 2131363504;

  public static final int row = 2131363505;

  public static final int row_index_key = 2131363506;

  public static final int row_reverse = 2131363507;

  public static final int rtl = 2131363508;

  public static final int rv_topbar = 2131363513;

  public static final int save = 2131363514;

  public static final int saveView = 2131363515;

  public static final int save_non_transition_alpha = 2131363516;

  public static final int save_overlay_view = 2131363517;

  public static final int sawtooth = 2131363518;

  public static final int scale = 2131363519;

  public static final int screen = 2131363520;

  public static final int scrollIndicatorDown = 2131363522;

  public static final int scrollIndicatorUp = 2131363523;

  public static final int scrollView = 2131363524;

  public static final int scrollable = 2131363525;

  public static final int search_badge = 2131363526;

  public static final int search_bar = 2131363527;

  public static final int search_book_contents_failed = 2131363528;

  public static final int search_book_contents_succeeded = 2131363529;

  public static final int search_button = 2131363530;

  public static final int search_close_btn = 2131363531;

  public static final int search_edit_frame = 2131363532;

  public static final int search_go_btn = 2131363533;

  public static final int search_mag_icon = 2131363534;

  public static final int search_plate = 2131363535;

  public static final int search_src_text = 2131363536;

  public static final int search_voice_btn = 2131363537;

  public static final int second = 2131363538;

  public static final int secure_layout_watermark = 2131363540;

  public static final int select_dialog_listview = 2131363545;

  public static final int selected = 2131363546;

  public static final int selectedBackground = 2131363547;

  public static final int selectedButton = 2131363548;

  public static final int selectedGroup = 2131363549;

  public static final int selectedImage = 2131363550;

  public static final int selection_type = 2131363551;

  public static final int setting = 2131363563;

  public static final int settingDesc = 2131363564;

  public static final int settingSwitch = 2131363565;

  public static final int settingToolbar = 2131363566;

  public static final int shareHeatup = 2131363571;

  public static final int shareIcon = 2131363572;

  public static final int shareTitle = 2131363573;

  public static final int sharedValueSet = 2131363574;

  public static final int sharedValueUnset = 2131363575;

  public static final int shortcut = 2131363577;

  public static final int showCustom = 2131363578;

  public static final int showHome = 2131363579;

  public static final int showTitle = 2131363580;

  /**
   * signature (2131363583) and signatureIv (2131363584) are adjacent blank finals assigned one
   * after the other in the static block.
   */
  public static final int signature;

  public static final int signatureIv;

  public static final int sin = 2131363587;

  public static final int skipped = 2131363590;

  public static final int slide = 2131363591;

  public static final int slideContainer = 2131363592;

  public static final int small = 2131363596;

  public static final int snackbar_action = 2131363600;

  public static final int snackbar_text = 2131363601;

  public static final int software = 2131363607;

  public static final int south = 2131363610;

  /**
   * Set to 2131363611 in the static block, one above south (2131363610) and four below
   * space_around (2131363615).
   */
  public static final int space;

  public static final int space_around = 2131363615;

  public static final int space_between = 2131363616;

  public static final int space_evenly = 2131363617;

  public static final int spacer = 2131363618;

  public static final int special_effects_controller_view_tag = 2131363619;

  public static final int spline = 2131363621;

  public static final int split_action_bar = 2131363622;

  public static final int spread = 2131363623;

  public static final int spread_inside = 2131363624;

  public static final int spring = 2131363625;

  public static final int square = 2131363626;

  public static final int src_atop = 2131363627;

  public static final int src_in = 2131363628;

  public static final int src_over = 2131363629;

  public static final int standard = 2131363630;

  public static final int start = 2131363631;

  public static final int startHorizontal = 2131363633;

  public static final int startToEnd = 2131363640;

  public static final int startVertical = 2131363641;

  public static final int staticLayout = 2131363642;

  public static final int staticPostLayout = 2131363643;

  public static final int status = 2131363644;

  public static final int statusBarGuideline = 2131363647;

  public static final int statusBarView = 2131363648;

  public static final int status_bar_latest_event_content = 2131363649;

  public static final int stickFinder = 2131363650;

  public static final int stickListener = 2131363651;

  public static final int stop = 2131363656;

  public static final int stretch = 2131363657;

  /**
   * The 28 style names fill 2131363658 to 2131363685 in string order, like the accessibility
   * block. style1 is 2131363658, style10 to style19 follow, and then style2 comes at 2131363669.
   * Computing style1 plus (n minus 1) gives the right field only for n of 1.
   */
  public static final int style1 = 2131363658;

  public static final int style10 = 2131363659;

  public static final int style11 = 2131363660;

  public static final int style12 = 2131363661;

  public static final int style13 = 2131363662;

  public static final int style14 = 2131363663;

  public static final int style15 = 2131363664;

  public static final int style16 = 2131363665;

  public static final int style17 = 2131363666;

  public static final int style18 = 2131363667;

  public static final int style19 = 2131363668;

  /**
   * style2 is eleven above style1 because the ten names style10 to style19 sort between them.
   * style20 to style28 then follow directly at 2131363670 to 2131363678.
   */
  public static final int style2 = 2131363669;

  public static final int style20 = 2131363670;

  public static final int style21 = 2131363671;

  public static final int style22 = 2131363672;

  public static final int style23 = 2131363673;

  public static final int style24 = 2131363674;

  public static final int style25 = 2131363675;

  public static final int style26 = 2131363676;

  public static final int style27 = 2131363677;

  public static final int style28 = 2131363678;

  public static final int style3 = 2131363679;

  public static final int style4 = 2131363680;

  public static final int style5 = 2131363681;

  public static final int style6 = 2131363682;

  public static final int style7 = 2131363683;

  public static final int style8 = 2131363684;

  /**
   * style9 ends the block at 2131363685, the largest value among the style fields even though
   * style28 has the largest suffix.
   */
  public static final int style9 = 2131363685;

  /**
   * subTitle is deferred to 2131363686, while subtitle is a literal at 2131363693. The two differ
   * only by case, and only the latter is inlined into readers.
   */
  public static final int subTitle;

  public static final int submenuarrow = 2131363689;

  public static final int submit = 2131363690;

  public static final int submit_area = 2131363691;

  public static final int subtitle = 2131363693;

  /**
   * Assigned 2131363697 later, after subtitle (2131363693) and before tabLayout (2131363706).
   */
  public static final int swipe;

  public static final int tabLayout = 2131363706;

  public static final int tabMode = 2131363707;

  public static final int tablayout = 2131363709;

  /**
   * Deferred to 2131363710, one above tablayout (2131363709).
   */
  public static final int tagContainer;

  public static final int tag_accessibility_actions = 2131363713;

  public static final int tag_accessibility_clickable_spans = 2131363714;

  public static final int tag_accessibility_heading = 2131363715;

  public static final int tag_accessibility_pane_title = 2131363716;

  public static final int tag_gray = 2131363718;

  public static final int tag_on_apply_window_listener = 2131363719;

  public static final int tag_on_receive_content_listener = 2131363720;

  public static final int tag_on_receive_content_mime_types = 2131363721;

  public static final int tag_screen_reader_focusable = 2131363722;

  public static final int tag_state_description = 2131363723;

  public static final int tag_transition_group = 2131363724;

  public static final int tag_unhandled_key_event_manager = 2131363725;

  public static final int tag_unhandled_key_listeners = 2131363726;

  public static final int tag_window_insets_animation_callback = 2131363727;

  public static final int tap = 2131363731;

  /**
   * Set to 2131363742 in the static block, after tap (2131363731) and before the test_ constants
   * (2131363765 onward).
   */
  public static final int tax_discount;

  public static final int test_checkbox_android_button_tint = 2131363765;

  public static final int test_checkbox_app_button_tint = 2131363766;

  public static final int test_radiobutton_android_button_tint = 2131363767;

  public static final int test_radiobutton_app_button_tint = 2131363768;

  public static final int text = 2131363769;

  public static final int text2 = 2131363771;

  public static final int textSpacerNoButtons = 2131363776;

  public static final int textSpacerNoTitle = 2131363777;

  /**
   * textView (2131363780) and textview (2131363793) are separate fields whose names differ only in
   * the case of one letter. The uppercase 'V' puts textView ahead of the text_input and textinput
   * names.
   */
  public static final int textView = 2131363780;

  public static final int textWatcher = 2131363781;

  public static final int text_input_end_icon = 2131363782;

  public static final int text_input_error_icon = 2131363783;

  public static final int text_input_start_icon = 2131363784;

  public static final int textinput_counter = 2131363786;

  public static final int textinput_error = 2131363787;

  public static final int textinput_helper_text = 2131363788;

  public static final int textinput_placeholder = 2131363789;

  public static final int textinput_prefix_text = 2131363790;

  public static final int textinput_suffix_text = 2131363791;

  public static final int textview = 2131363793;

  public static final int time = 2131363794;

  public static final int timepicker = 2131363797;

  public static final int tip_dialog_rl = 2131363802;

  /**
   * title (2131363808) and titleContainer (2131363810) are deferred. The literal
   * titleDividerNoCustom continues at 2131363811.
   */
  public static final int title;

  public static final int titleContainer;

  public static final int titleDividerNoCustom = 2131363811;

  public static final int titleFrame = 2131363813;

  public static final int titleLayout = 2131363820;

  public static final int titleTab = 2131363824;

  public static final int titleView = 2131363825;

  public static final int title_template = 2131363826;

  /**
   * tomorrow (2131363832) and toolbarContainer (2131363834) are set in the static block. The
   * literal toolbar (2131363833) falls exactly between them.
   */
  public static final int tomorrow;

  public static final int toolbar = 2131363833;

  public static final int toolbarContainer;

  public static final int top = 2131363836;

  public static final int topLine = 2131363847;

  public static final int topPanel = 2131363848;

  public static final int touch_outside = 2131363860;

  public static final int transition_current_scene = 2131363863;

  public static final int transition_layout_save = 2131363864;

  public static final int transition_position = 2131363865;

  public static final int transition_scene_layoutid_cache = 2131363866;

  public static final int transition_transform = 2131363867;

  public static final int triangle = 2131363875;

  public static final int tvFinish = 2131363888;

  /**
   * Deferred to 2131363890, one below tvFriendsCount (2131363891). tvId, also deferred, is
   * 2131363898.
   */
  public static final int tvFriends;

  public static final int tvFriendsCount = 2131363891;

  public static final int tvHint = 2131363896;

  public static final int tvHintTitle2 = 2131363897;

  public static final int tvId;

  public static final int tvImgPickTitle = 2131363899;

  public static final int tvNewFans = 2131363904;

  public static final int tvTitle = 2131363919;

  /**
   * Set to 2131363923 in the static block. tv_living, deferred as well, is 2131363925, and the
   * literal tv_status is 2131363927.
   */
  public static final int tvVertificationTip;

  public static final int tv_living;

  public static final int tv_status = 2131363927;

  public static final int txtCallback = 2131363931;

  public static final int txtContent = 2131363932;

  public static final int txtDispatch = 2131363933;

  public static final int txtState = 2131363934;

  public static final int type_text = 2131363935;

  public static final int unchecked = 2131363936;

  public static final int uniform = 2131363937;

  public static final int unknown = 2131363938;

  public static final int unlabeled = 2131363939;

  public static final int up = 2131363941;

  public static final int updateButtonView = 2131363942;

  public static final int updateContainer = 2131363943;

  public static final int useLogo = 2131363945;

  public static final int userId = 2131363948;

  /**
   * Assigned 2131363951 later, three above userId (2131363948).
   */
  public static final int userLevel;

  public static final int vBack = 2131363960;

  public static final int vCamera = 2131363961;

  public static final int vMask = 2131363962;

  public static final int vProgress = 2131363963;

  public static final int vchat = 2131363964;

  public static final int version = 2131363968;

  public static final int versionContainer = 2131363969;

  public static final int vertical = 2131363970;

  public static final int verticalLine = 2131363971;

  public static final int vertical_only = 2131363972;

  public static final int vibrationSwitch = 2131363973;

  public static final int vibrationTips = 2131363974;

  public static final int videoDeleteIcon = 2131363979;

  public static final int videoDuration = 2131363980;

  public static final int videoPreviewContainer = 2131363985;

  public static final int videoPreviewRoot = 2131363986;

  public static final int videoStyle = 2131363987;

  public static final int viewHolder = 2131363990;

  public static final int viewPager = 2131363991;

  public static final int view_offset_helper = 2131363992;

  public static final int view_transition = 2131363994;

  public static final int view_tree_lifecycle_owner = 2131363995;

  public static final int view_tree_saved_state_registry_owner = 2131363996;

  public static final int view_tree_view_model_store_owner = 2131363997;

  public static final int viewfinder_view = 2131363999;

  public static final int viewpager_container = 2131364000;

  public static final int vipTips = 2131364004;

  /**
   * Deferred to 2131364005, one above vipTips (2131364004) and one below visible (2131364006).
   */
  public static final int vip_coins;

  public static final int visible = 2131364006;

  public static final int visible_removing_fragment_view_tag = 2131364007;

  /**
   * visitorsContainer (2131364011) and visitorsTitle (2131364014) are blank finals. The literals
   * visitorsCount and visitorsDelta sit between them at 2131364012 and 2131364013.
   */
  public static final int visitorsContainer;

  public static final int visitorsCount = 2131364012;

  public static final int visitorsDelta = 2131364013;

  public static final int visitorsTitle;

  public static final int voiceSign = 2131364024;

  /**
   * webView (2131364029), web_view (2131364032) and webview (2131364035) are three distinct
   * fields. Their names differ only by case or an underscore, so each must be referenced by its
   * exact spelling.
   */
  public static final int webView = 2131364029;

  public static final int webViewFragmentContainer = 2131364030;

  public static final int webViewProxy = 2131364031;

  public static final int web_view = 2131364032;

  public static final int web_view_tag = 2131364033;

  public static final int web_view_upload_proxy = 2131364034;

  public static final int webview = 2131364035;

  public static final int webviewContainer = 2131364036;

  public static final int west = 2131364037;

  public static final int wide = 2131364038;

  public static final int withText = 2131364042;

  public static final int withinBounds = 2131364043;

  public static final int wrap = 2131364045;

  public static final int wrap_content = 2131364046;

  public static final int wrap_content_constrained = 2131364047;

  public static final int wrap_reverse = 2131364048;

  public static final int x_left = 2131364050;

  public static final int x_right = 2131364051;

  public static final int year = 2131364052;

  /**
   * This is the highest value in the class and the last declaration. Any constant added after it
   * in name order would need a value above 2131364053.
   */
  public static final int zero_corner_chip = 2131364053;

  static {
    // The static initializer assigns each of the 77 blank finals exactly once. The compiler
    // rejects a blank final that is assigned twice or never, so dropping or duplicating a line
    // here fails the build. The assignments follow the same name order as the declarations, but
    // each is an independent literal, so their order does not change any value.
    actionGuideLine = 2131361860;
    allBaseInfoContainer = 2131361895;
    appLogo = 2131361919;
    arrow = 2131361923;
    arrow_title = 2131361930;
    authPhotoMask = 2131361939;
    authPhotoTip = 2131361940;
    avatarGroup = 2131361955;
    baseInfoContainer = 2131361995;
    bottom = 2131362019;
    btnLogout = 2131362061;
    certificationContainer = 2131362108;
    certificationIcon = 2131362110;
    coin_count = 2131362164;
    container = 2131362213;
    currentVersion = 2131362269;
    daily_earn = 2131362279;
    day = 2131362287;
    day_count = 2131362295;
    emptyImage = 2131362402;
    eventTypeTip = 2131362418;
    familyTag = 2131362434;
    followers = 2131362502;
    followersContainer = 2131362503;
    following = 2131362505;
    followingContainer = 2131362506;
    fragmentContainer = 2131362510;
    friendsContainer = 2131362518;
    gotoFeedRelease = 2131362585;
    header = 2131362617;
    headerBackgroundImg = 2131362618;
    ic_living = 2131362679;
    iconChatup = 2131362689;
    iconVip = 2131362718;
    imgCircle = 2131362755;
    imgState = 2131362769;
    inAppNotificationContainer = 2131362775;
    inviteBindPhoneTipsIcon = 2131362818;
    itemContainer = 2131362829;
    line1 = 2131362891;
    line2 = 2131362892;
    line3 = 2131362893;
    listTop = 2131362899;
    livingContainer = 2131362913;
    llyContent = 2131362915;
    more = 2131363063;
    msgView = 2131363067;
    nickname = 2131363190;
    nobleLevelView = 2131363201;
    online = 2131363240;
    partyContainer = 2131363291;
    party_title = 2131363298;
    personalTitle = 2131363317;
    photos = 2131363328;
    playDesc = 2131363360;
    progressBar = 2131363395;
    recyclerView = 2131363440;
    reward_image = 2131363477;
    signature = 2131363583;
    signatureIv = 2131363584;
    space = 2131363611;
    subTitle = 2131363686;
    swipe = 2131363697;
    tagContainer = 2131363710;
    tax_discount = 2131363742;
    title = 2131363808;
    titleContainer = 2131363810;
    tomorrow = 2131363832;
    toolbarContainer = 2131363834;
    tvFriends = 2131363890;
    tvId = 2131363898;
    tvVertificationTip = 2131363923;
    tv_living = 2131363925;
    userLevel = 2131363951;
    vip_coins = 2131364005;
    visitorsContainer = 2131364011;
    // This is the last assignment. When it finishes, class initialization is complete, and from
    // then on every field in the class holds its final value.
    visitorsTitle = 2131364014;
  }

  /**
   * The private constructor keeps outside code from creating instances. Because it is the only
   * constructor, no subclass could call it either, though the final modifier on the class already
   * prevents subclassing.
   */
  private ViewIdConstants() {
  }
}
