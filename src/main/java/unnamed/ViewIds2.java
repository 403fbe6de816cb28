package unnamed;

import androidx.annotation.IdRes;

/**
 * View resource ids.
 */
public final class ViewIds2 {
  /**
   * The constant action_container.
   */
  @IdRes
  public static final int action_container = 2131361869;
    /**
     * The constant action_divider.
     */
    @IdRes
  public static final int action_divider = 2131361871;
    /**
     * The constant action_image.
     */
    @IdRes
  public static final int action_image = 2131361872;
    /**
     * The constant action_text.
     */
    @IdRes
  public static final int action_text = 2131361878;
    /**
     * The constant clear_text.
     */
    @IdRes
  public static final int clear_text = 2131362148;
    /**
     * The constant edittext.
     */
    @IdRes
  public static final int edittext = 2131362388;
    /**
     * The constant hint.
     */
    @IdRes
  public static final int hint = 2131362633;
    /**
     * The constant image_page_info.
     */
    @IdRes
  public static final int image_page_info = 2131362743;
    /**
     * The constant verticalLine.
     */
    @IdRes
  public static final int verticalLine = 2131363971;
    /**
     * The constant BOTTOM_END.
     */
    @IdRes
  public static final int BOTTOM_END = 2131361793;
    /**
     * The constant BOTTOM_START.
     */
    @IdRes
  public static final int BOTTOM_START = 2131361794;
    /**
     * The constant NO_DEBUG.
     */
    @IdRes
  public static final int NO_DEBUG = 2131361798;
    /**
     * The constant SHOW_ALL.
     */
    @IdRes
  public static final int SHOW_ALL = 2131361800;
    /**
     * The constant SHOW_PATH.
     */
    @IdRes
  public static final int SHOW_PATH = 2131361801;
    /**
     * The constant SHOW_PROGRESS.
     */
    @IdRes
  public static final int SHOW_PROGRESS = 2131361802;
    /**
     * The constant TOP_END.
     */
    @IdRes
  public static final int TOP_END = 2131361804;
    /**
     * The constant TOP_START.
     */
    @IdRes
  public static final int TOP_START = 2131361805;
    /**
     * The constant _global_position.
     */
    @IdRes
  public static final int _global_position = 2131361806;
    /**
     * The constant _id.
     */
    @IdRes
  public static final int _id = 2131361807;
    /**
     * The constant _module.
     */
    @IdRes
  public static final int _module = 2131361808;
    /**
     * The constant _module_inner_position.
     */
    @IdRes
  public static final int _module_inner_position = 2131361809;
    /**
     * The constant _module_position.
     */
    @IdRes
  public static final int _module_position = 2131361810;
    /**
     * The constant _page.
     */
    @IdRes
  public static final int _page = 2131361811;
    /**
     * The constant _subpage.
     */
    @IdRes
  public static final int _subpage = 2131361812;
    /**
     * The constant _view_data.
     */
    @IdRes
  public static final int _view_data = 2131361813;
    /**
     * The constant _view_impress_strategy.
     */
    @IdRes
  public static final int _view_impress_strategy = 2131361814;
    /**
     * The constant _view_mspm2.
     */
    @IdRes
  public static final int _view_mspm2 = 2131361815;
    /**
     * The constant _view_resource.
     */
    @IdRes
  public static final int _view_resource = 2131361816;
    /**
     * The constant accelerate.
     */
    @IdRes
  public static final int accelerate = 2131361818;
    /**
     * The constant accessibility_action_clickable_span.
     */
    @IdRes
  public static final int accessibility_action_clickable_span = 2131361822;
    /**
     * The constant accessibility_custom_action_0.
     */
    @IdRes
  public static final int accessibility_custom_action_0 = 2131361823;
    /**
     * The constant accessibility_custom_action_1.
     */
    @IdRes
  public static final int accessibility_custom_action_1 = 2131361824;
    /**
     * The constant accessibility_custom_action_10.
     */
    @IdRes
  public static final int accessibility_custom_action_10 = 2131361825;
    /**
     * The constant accessibility_custom_action_11.
     */
    @IdRes
  public static final int accessibility_custom_action_11 = 2131361826;
    /**
     * The constant accessibility_custom_action_12.
     */
    @IdRes
  public static final int accessibility_custom_action_12 = 2131361827;
    /**
     * The constant accessibility_custom_action_13.
     */
    @IdRes
  public static final int accessibility_custom_action_13 = 2131361828;
    /**
     * The constant accessibility_custom_action_14.
     */
    @IdRes
  public static final int accessibility_custom_action_14 = 2131361829;
    /**
     * The constant accessibility_custom_action_15.
     */
    @IdRes
  public static final int accessibility_custom_action_15 = 2131361830;
    /**
     * The constant accessibility_custom_action_16.
     */
    @IdRes
  public static final int accessibility_custom_action_16 = 2131361831;
    /**
     * The constant accessibility_custom_action_17.
     */
    @IdRes
  public static final int accessibility_custom_action_17 = 2131361832;
    /**
     * The constant accessibility_custom_action_18.
     */
    @IdRes
  public static final int accessibility_custom_action_18 = 2131361833;
    /**
     * The constant accessibility_custom_action_19.
     */
    @IdRes
  public static final int accessibility_custom_action_19 = 2131361834;
    /**
     * The constant accessibility_custom_action_2.
     */
    @IdRes
  public static final int accessibility_custom_action_2 = 2131361835;
    /**
     * The constant accessibility_custom_action_20.
     */
    @IdRes
  public static final int accessibility_custom_action_20 = 2131361836;
    /**
     * The constant accessibility_custom_action_21.
     */
    @IdRes
  public static final int accessibility_custom_action_21 = 2131361837;
    /**
     * The constant accessibility_custom_action_22.
     */
    @IdRes
  public static final int accessibility_custom_action_22 = 2131361838;
    /**
     * The constant accessibility_custom_action_23.
     */
    @IdRes
  public static final int accessibility_custom_action_23 = 2131361839;
    /**
     * The constant accessibility_custom_action_24.
     */
    @IdRes
  public static final int accessibility_custom_action_24 = 2131361840;
    /**
     * The constant accessibility_custom_action_25.
     */
    @IdRes
  public static final int accessibility_custom_action_25 = 2131361841;
    /**
     * The constant accessibility_custom_action_26.
     */
    @IdRes
  public static final int accessibility_custom_action_26 = 2131361842;
    /**
     * The constant accessibility_custom_action_27.
     */
    @IdRes
  public static final int accessibility_custom_action_27 = 2131361843;
    /**
     * The constant accessibility_custom_action_28.
     */
    @IdRes
  public static final int accessibility_custom_action_28 = 2131361844;
    /**
     * The constant accessibility_custom_action_29.
     */
    @IdRes
  public static final int accessibility_custom_action_29 = 2131361845;
    /**
     * The constant accessibility_custom_action_3.
     */
    @IdRes
  public static final int accessibility_custom_action_3 = 2131361846;
    /**
     * The constant accessibility_custom_action_30.
     */
    @IdRes
  public static final int accessibility_custom_action_30 = 2131361847;
    /**
     * The constant accessibility_custom_action_31.
     */
    @IdRes
  public static final int accessibility_custom_action_31 = 2131361848;
    /**
     * The constant accessibility_custom_action_4.
     */
    @IdRes
  public static final int accessibility_custom_action_4 = 2131361849;
    /**
     * The constant accessibility_custom_action_5.
     */
    @IdRes
  public static final int accessibility_custom_action_5 = 2131361850;
    /**
     * The constant accessibility_custom_action_6.
     */
    @IdRes
  public static final int accessibility_custom_action_6 = 2131361851;
    /**
     * The constant accessibility_custom_action_7.
     */
    @IdRes
  public static final int accessibility_custom_action_7 = 2131361852;
    /**
     * The constant accessibility_custom_action_8.
     */
    @IdRes
  public static final int accessibility_custom_action_8 = 2131361853;
    /**
     * The constant accessibility_custom_action_9.
     */
    @IdRes
  public static final int accessibility_custom_action_9 = 2131361854;
    /**
     * The constant action.
     */
    @IdRes
  public static final int action = 2131361855;
    /**
     * The constant action0.
     */
    @IdRes
  public static final int action0 = 2131361856;
    /**
     * The constant actionDown.
     */
    @IdRes
  public static final int actionDown = 2131361858;
    /**
     * The constant actionDownUp.
     */
    @IdRes
  public static final int actionDownUp = 2131361859;
    /**
     * The constant actionUp.
     */
    @IdRes
  public static final int actionUp = 2131361861;
    /**
     * The constant action_bar.
     */
    @IdRes
  public static final int action_bar = 2131361862;
    /**
     * The constant action_bar_activity_content.
     */
    @IdRes
  public static final int action_bar_activity_content = 2131361863;
    /**
     * The constant action_bar_container.
     */
    @IdRes
  public static final int action_bar_container = 2131361864;
    /**
     * The constant action_bar_root.
     */
    @IdRes
  public static final int action_bar_root = 2131361865;
    /**
     * The constant action_bar_spinner.
     */
    @IdRes
  public static final int action_bar_spinner = 2131361866;
    /**
     * The constant action_bar_subtitle.
     */
    @IdRes
  public static final int action_bar_subtitle = 2131361867;
    /**
     * The constant action_bar_title.
     */
    @IdRes
  public static final int action_bar_title = 2131361868;
    /**
     * The constant action_context_bar.
     */
    @IdRes
  public static final int action_context_bar = 2131361870;
    /**
     * The constant action_menu_divider.
     */
    @IdRes
  public static final int action_menu_divider = 2131361873;
    /**
     * The constant action_menu_presenter.
     */
    @IdRes
  public static final int action_menu_presenter = 2131361874;
    /**
     * The constant action_mode_bar.
     */
    @IdRes
  public static final int action_mode_bar = 2131361875;
    /**
     * The constant action_mode_bar_stub.
     */
    @IdRes
  public static final int action_mode_bar_stub = 2131361876;
    /**
     * The constant action_mode_close_button.
     */
    @IdRes
  public static final int action_mode_close_button = 2131361877;
    /**
     * The constant actions.
     */
    @IdRes
  public static final int actions = 2131361879;
    /**
     * The constant activity_chooser_view_content.
     */
    @IdRes
  public static final int activity_chooser_view_content = 2131361880;
    /**
     * The constant add.
     */
    @IdRes
  public static final int add = 2131361884;
    /**
     * The constant adjust_height.
     */
    @IdRes
  public static final int adjust_height = 2131361885;
    /**
     * The constant adjust_width.
     */
    @IdRes
  public static final int adjust_width = 2131361886;
    /**
     * The constant age.
     */
    @IdRes
  public static final int age = 2131361888;
    /**
     * The constant alertTitle.
     */
    @IdRes
  public static final int alertTitle = 2131361892;
    /**
     * The constant aligned.
     */
    @IdRes
  public static final int aligned = 2131361893;
    /**
     * The constant all.
     */
    @IdRes
  public static final int all = 2131361894;
    /**
     * The constant allStates.
     */
    @IdRes
  public static final int allStates = 2131361898;
    /**
     * The constant always.
     */
    @IdRes
  public static final int always = 2131361900;
    /**
     * The constant alwaysLifecycleOwner.
     */
    @IdRes
  public static final int alwaysLifecycleOwner = 2131361901;
    /**
     * The constant analysisTv.
     */
    @IdRes
  public static final int analysisTv = 2131361902;
    /**
     * The constant anchorViewInfo.
     */
    @IdRes
  public static final int anchorViewInfo = 2131361905;
    /**
     * The constant androidx_window_activity_scope.
     */
    @IdRes
  public static final int androidx_window_activity_scope = 2131361907;
    /**
     * The constant animateToEnd.
     */
    @IdRes
  public static final int animateToEnd = 2131361910;
    /**
     * The constant animateToStart.
     */
    @IdRes
  public static final int animateToStart = 2131361911;
    /**
     * The constant antiClockwise.
     */
    @IdRes
  public static final int antiClockwise = 2131361915;
    /**
     * The constant anticipate.
     */
    @IdRes
  public static final int anticipate = 2131361916;
    /**
     * The constant apiListRv.
     */
    @IdRes
  public static final int apiListRv = 2131361917;
    /**
     * The constant appBarLayout.
     */
    @IdRes
  public static final int appBarLayout = 2131361918;
    /**
     * The constant arc.
     */
    @IdRes
  public static final int arc = 2131361921;
    /**
     * The constant arrow.
     */
    @IdRes
  public static final int arrow = 2131361923;
    /**
     * The constant arrow_content.
     */
    @IdRes
  public static final int arrow_content = 2131361925;
    /**
     * The constant arrow_icon.
     */
    @IdRes
  public static final int arrow_icon = 2131361926;
    /**
     * The constant arrow_main_icon.
     */
    @IdRes
  public static final int arrow_main_icon = 2131361928;
    /**
     * The constant arrow_required.
     */
    @IdRes
  public static final int arrow_required = 2131361929;
    /**
     * The constant arrow_title.
     */
    @IdRes
  public static final int arrow_title = 2131361930;
    /**
     * The constant asConfigured.
     */
    @IdRes
  public static final int asConfigured = 2131361931;
    /**
     * The constant async.
     */
    @IdRes
  public static final int async = 2131361932;
    /**
     * The constant auto.
     */
    @IdRes
  public static final int auto = 2131361941;
    /**
     * The constant autoComplete.
     */
    @IdRes
  public static final int autoComplete = 2131361942;
    /**
     * The constant autoCompleteToEnd.
     */
    @IdRes
  public static final int autoCompleteToEnd = 2131361943;
    /**
     * The constant autoCompleteToStart.
     */
    @IdRes
  public static final int autoCompleteToStart = 2131361944;
    /**
     * The constant auto_focus.
     */
    @IdRes
  public static final int auto_focus = 2131361945;
    /**
     * The constant automatic.
     */
    @IdRes
  public static final int automatic = 2131361946;
    /**
     * The constant avatar.
     */
    @IdRes
  public static final int avatar = 2131361947;
    /**
     * The constant avatar1.
     */
    @IdRes
  public static final int avatar1 = 2131361948;
    /**
     * The constant avatar2.
     */
    @IdRes
  public static final int avatar2 = 2131361949;
    /**
     * The constant avatar3.
     */
    @IdRes
  public static final int avatar3 = 2131361950;
    /**
     * The constant avatar_item_feeds.
     */
    @IdRes
  public static final int avatar_item_feeds = 2131361973;
    /**
     * The constant back.
     */
    @IdRes
  public static final int back = 2131361976;
    /**
     * The constant backIv.
     */
    @IdRes
  public static final int backIv = 2131361980;
    /**
     * The constant background.
     */
    @IdRes
  public static final int background = 2131361981;
    /**
     * The constant barrier.
     */
    @IdRes
  public static final int barrier = 2131361993;
    /**
     * The constant baseline.
     */
    @IdRes
  public static final int baseline = 2131361997;
    /**
     * The constant beginning.
     */
    @IdRes
  public static final int beginning = 2131362002;
    /**
     * The constant bestChoice.
     */
    @IdRes
  public static final int bestChoice = 2131362003;
    /**
     * The constant bg.
     */
    @IdRes
  public static final int bg = 2131362005;
    /**
     * The constant biz_feeds_img.
     */
    @IdRes
  public static final int biz_feeds_img = 2131362010;
    /**
     * The constant biz_feeds_rn_moments_gift_animation_fragment_container.
     */
    @IdRes
  public static final int biz_feeds_rn_moments_gift_animation_fragment_container = 2131362011;
    /**
     * The constant biz_feeds_tab_follow.
     */
    @IdRes
  public static final int biz_feeds_tab_follow = 2131362012;
    /**
     * The constant biz_feeds_tab_recommend.
     */
    @IdRes
  public static final int biz_feeds_tab_recommend = 2131362013;
    /**
     * The constant blocking.
     */
    @IdRes
  public static final int blocking = 2131362015;
    /**
     * The constant bold.
     */
    @IdRes
  public static final int bold = 2131362018;
    /**
     * The constant bottom.
     */
    @IdRes
  public static final int bottom = 2131362019;
    /**
     * The constant bottomContainer.
     */
    @IdRes
  public static final int bottomContainer = 2131362025;
    /**
     * The constant bottomLine.
     */
    @IdRes
  public static final int bottomLine = 2131362029;
    /**
     * The constant bottomTitleSpace.
     */
    @IdRes
  public static final int bottomTitleSpace = 2131362034;
    /**
     * The constant bounce.
     */
    @IdRes
  public static final int bounce = 2131362036;
    /**
     * The constant box_count.
     */
    @IdRes
  public static final int box_count = 2131362041;
    /**
     * The constant browser_actions_header_text.
     */
    @IdRes
  public static final int browser_actions_header_text = 2131362043;
    /**
     * The constant browser_actions_menu_item_icon.
     */
    @IdRes
  public static final int browser_actions_menu_item_icon = 2131362044;
    /**
     * The constant browser_actions_menu_item_text.
     */
    @IdRes
  public static final int browser_actions_menu_item_text = 2131362045;
    /**
     * The constant browser_actions_menu_items.
     */
    @IdRes
  public static final int browser_actions_menu_items = 2131362046;
    /**
     * The constant browser_actions_menu_view.
     */
    @IdRes
  public static final int browser_actions_menu_view = 2131362047;
    /**
     * The constant btnAction.
     */
    @IdRes
  public static final int btnAction = 2131362049;
    /**
     * The constant btnActionContainer.
     */
    @IdRes
  public static final int btnActionContainer = 2131362050;
    /**
     * The constant btnBack.
     */
    @IdRes
  public static final int btnBack = 2131362051;
    /**
     * The constant btnCancel.
     */
    @IdRes
  public static final int btnCancel = 2131362053;
    /**
     * The constant btnConnect.
     */
    @IdRes
  public static final int btnConnect = 2131362054;
    /**
     * The constant btnDisconnect.
     */
    @IdRes
  public static final int btnDisconnect = 2131362056;
    /**
     * The constant btnNext.
     */
    @IdRes
  public static final int btnNext = 2131362062;
    /**
     * The constant btnSubmit.
     */
    @IdRes
  public static final int btnSubmit = 2131362068;
    /**
     * The constant bucketName.
     */
    @IdRes
  public static final int bucketName = 2131362074;
    /**
     * The constant button.
     */
    @IdRes
  public static final int button = 2131362075;
    /**
     * The constant buttonContainer.
     */
    @IdRes
  public static final int buttonContainer = 2131362076;
    /**
     * The constant buttonDefaultNegative.
     */
    @IdRes
  public static final int buttonDefaultNegative = 2131362077;
    /**
     * The constant buttonDefaultNeutral.
     */
    @IdRes
  public static final int buttonDefaultNeutral = 2131362078;
    /**
     * The constant buttonDefaultPositive.
     */
    @IdRes
  public static final int buttonDefaultPositive = 2131362079;
    /**
     * The constant buttonPanel.
     */
    @IdRes
  public static final int buttonPanel = 2131362080;
    /**
     * The constant camera.
     */
    @IdRes
  public static final int camera = 2131362088;
    /**
     * The constant cancel.
     */
    @IdRes
  public static final int cancel = 2131362090;
    /**
     * The constant cancelText.
     */
    @IdRes
  public static final int cancelText = 2131362093;
    /**
     * The constant cancel_action.
     */
    @IdRes
  public static final int cancel_action = 2131362094;
    /**
     * The constant cancel_button.
     */
    @IdRes
  public static final int cancel_button = 2131362095;
    /**
     * The constant captureView.
     */
    @IdRes
  public static final int captureView = 2131362097;
    /**
     * The constant cardContainer.
     */
    @IdRes
  public static final int cardContainer = 2131362100;
    /**
     * The constant carryVelocity.
     */
    @IdRes
  public static final int carryVelocity = 2131362101;
    /**
     * The constant center.
     */
    @IdRes
  public static final int center = 2131362103;
    /**
     * The constant centerCrop.
     */
    @IdRes
  public static final int centerCrop = 2131362104;
    /**
     * The constant centerInside.
     */
    @IdRes
  public static final int centerInside = 2131362105;
    /**
     * The constant center_horizontal.
     */
    @IdRes
  public static final int center_horizontal = 2131362106;
    /**
     * The constant center_vertical.
     */
    @IdRes
  public static final int center_vertical = 2131362107;
    /**
     * The constant certified_item_feeds.
     */
    @IdRes
  public static final int certified_item_feeds = 2131362111;
    /**
     * The constant chain.
     */
    @IdRes
  public static final int chain = 2131362112;
    /**
     * The constant chains.
     */
    @IdRes
  public static final int chains = 2131362113;
    /**
     * The constant chatUpContainer.
     */
    @IdRes
  public static final int chatUpContainer = 2131362123;
    /**
     * The constant chat_item_feeds.
     */
    @IdRes
  public static final int chat_item_feeds = 2131362124;
    /**
     * The constant check.
     */
    @IdRes
  public static final int check = 2131362132;
    /**
     * The constant checkBoxContainer.
     */
    @IdRes
  public static final int checkBoxContainer = 2131362133;
    /**
     * The constant checkImage.
     */
    @IdRes
  public static final int checkImage = 2131362134;
    /**
     * The constant checkText.
     */
    @IdRes
  public static final int checkText = 2131362135;
    /**
     * The constant checkbox.
     */
    @IdRes
  public static final int checkbox = 2131362136;
    /**
     * The constant checked.
     */
    @IdRes
  public static final int checked = 2131362137;
    /**
     * The constant chip.
     */
    @IdRes
  public static final int chip = 2131362138;
    /**
     * The constant chip1.
     */
    @IdRes
  public static final int chip1 = 2131362139;
    /**
     * The constant chip2.
     */
    @IdRes
  public static final int chip2 = 2131362140;
    /**
     * The constant chip3.
     */
    @IdRes
  public static final int chip3 = 2131362141;
    /**
     * The constant chip_group.
     */
    @IdRes
  public static final int chip_group = 2131362142;
    /**
     * The constant chronometer.
     */
    @IdRes
  public static final int chronometer = 2131362143;
    /**
     * The constant circle.
     */
    @IdRes
  public static final int circle = 2131362144;
    /**
     * The constant circle_center.
     */
    @IdRes
  public static final int circle_center = 2131362146;
    /**
     * The constant clip_horizontal.
     */
    @IdRes
  public static final int clip_horizontal = 2131362152;
    /**
     * The constant clip_vertical.
     */
    @IdRes
  public static final int clip_vertical = 2131362153;
    /**
     * The constant clockwise.
     */
    @IdRes
  public static final int clockwise = 2131362154;
    /**
     * The constant close.
     */
    @IdRes
  public static final int close = 2131362155;
    /**
     * The constant closeBtn.
     */
    @IdRes
  public static final int closeBtn = 2131362156;
    /**
     * The constant closest.
     */
    @IdRes
  public static final int closest = 2131362158;
    /**
     * The constant collapseActionView.
     */
    @IdRes
  public static final int collapseActionView = 2131362172;
    /**
     * The constant column.
     */
    @IdRes
  public static final int column = 2131362173;
    /**
     * The constant column_reverse.
     */
    @IdRes
  public static final int column_reverse = 2131362174;
    /**
     * The constant com_facebook_body_frame.
     */
    @IdRes
  public static final int com_facebook_body_frame = 2131362175;
    /**
     * The constant com_facebook_button_xout.
     */
    @IdRes
  public static final int com_facebook_button_xout = 2131362176;
    /**
     * The constant com_facebook_device_auth_instructions.
     */
    @IdRes
  public static final int com_facebook_device_auth_instructions = 2131362177;
    /**
     * The constant com_facebook_fragment_container.
     */
    @IdRes
  public static final int com_facebook_fragment_container = 2131362178;
    /**
     * The constant com_facebook_login_fragment_progress_bar.
     */
    @IdRes
  public static final int com_facebook_login_fragment_progress_bar = 2131362179;
    /**
     * The constant com_facebook_smart_instructions_0.
     */
    @IdRes
  public static final int com_facebook_smart_instructions_0 = 2131362180;
    /**
     * The constant com_facebook_smart_instructions_or.
     */
    @IdRes
  public static final int com_facebook_smart_instructions_or = 2131362181;
    /**
     * The constant com_facebook_tooltip_bubble_view_bottom_pointer.
     */
    @IdRes
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362182;
    /**
     * The constant com_facebook_tooltip_bubble_view_text_body.
     */
    @IdRes
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131362183;
    /**
     * The constant com_facebook_tooltip_bubble_view_top_pointer.
     */
    @IdRes
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362184;
    /**
     * The constant commentButton.
     */
    @IdRes
  public static final int commentButton = 2131362188;
    /**
     * The constant commentNum.
     */
    @IdRes
  public static final int commentNum = 2131362190;
    /**
     * The constant comment_item_feeds.
     */
    @IdRes
  public static final int comment_item_feeds = 2131362191;
    /**
     * The constant comment_item_feeds_layout.
     */
    @IdRes
  public static final int comment_item_feeds_layout = 2131362192;
    /**
     * The constant commonBottomSheet.
     */
    @IdRes
  public static final int commonBottomSheet = 2131362194;
    /**
     * The constant compress.
     */
    @IdRes
  public static final int compress = 2131362197;
    /**
     * The constant config.
     */
    @IdRes
  public static final int config = 2131362200;
    /**
     * The constant confirm.
     */
    @IdRes
  public static final int confirm = 2131362201;
    /**
     * The constant confirmView.
     */
    @IdRes
  public static final int confirmView = 2131362203;
    /**
     * The constant confirm_button.
     */
    @IdRes
  public static final int confirm_button = 2131362204;
    /**
     * The constant confirmation_code.
     */
    @IdRes
  public static final int confirmation_code = 2131362205;
    /**
     * The constant constraint.
     */
    @IdRes
  public static final int constraint = 2131362208;
    /**
     * The constant container.
     */
    @IdRes
  public static final int container = 2131362213;
    /**
     * The constant container_feeds_publish.
     */
    @IdRes
  public static final int container_feeds_publish = 2131362216;
    /**
     * The constant content.
     */
    @IdRes
  public static final int content = 2131362218;
    /**
     * The constant contentContainer.
     */
    @IdRes
  public static final int contentContainer = 2131362219;
    /**
     * The constant contentFixed.
     */
    @IdRes
  public static final int contentFixed = 2131362220;
    /**
     * The constant contentListView.
     */
    @IdRes
  public static final int contentListView = 2131362222;
    /**
     * The constant contentListViewFrame.
     */
    @IdRes
  public static final int contentListViewFrame = 2131362223;
    /**
     * The constant contentPanel.
     */
    @IdRes
  public static final int contentPanel = 2131362224;
    /**
     * The constant contentScrollView.
     */
    @IdRes
  public static final int contentScrollView = 2131362225;
    /**
     * The constant contentView.
     */
    @IdRes
  public static final int contentView = 2131362227;
    /**
     * The constant content_container.
     */
    @IdRes
  public static final int content_container = 2131362228;
    /**
     * The constant content_feeds_publish.
     */
    @IdRes
  public static final int content_feeds_publish = 2131362229;
    /**
     * The constant content_item_feeds.
     */
    @IdRes
  public static final int content_item_feeds = 2131362230;
    /**
     * The constant contiguous.
     */
    @IdRes
  public static final int contiguous = 2131362232;
    /**
     * The constant continuousVelocity.
     */
    @IdRes
  public static final int continuousVelocity = 2131362233;
    /**
     * The constant control.
     */
    @IdRes
  public static final int control = 2131362234;
    /**
     * The constant coordinator.
     */
    @IdRes
  public static final int coordinator = 2131362235;
    /**
     * The constant corpTv.
     */
    @IdRes
  public static final int corpTv = 2131362238;
    /**
     * The constant cos.
     */
    @IdRes
  public static final int cos = 2131362239;
    /**
     * The constant count.
     */
    @IdRes
  public static final int count = 2131362240;
    /**
     * The constant count_feeds_publish.
     */
    @IdRes
  public static final int count_feeds_publish = 2131362248;
    /**
     * The constant count_notify_personal_feeds.
     */
    @IdRes
  public static final int count_notify_personal_feeds = 2131362249;
    /**
     * The constant counterclockwise.
     */
    @IdRes
  public static final int counterclockwise = 2131362250;
    /**
     * The constant cover.
     */
    @IdRes
  public static final int cover = 2131362252;
    /**
     * The constant currentState.
     */
    @IdRes
  public static final int currentState = 2131362268;
    /**
     * The constant current_time.
     */
    @IdRes
  public static final int current_time = 2131362270;
    /**
     * The constant custom.
     */
    @IdRes
  public static final int custom = 2131362271;
    /**
     * The constant customPanel.
     */
    @IdRes
  public static final int customPanel = 2131362272;
    /**
     * The constant customViewFrame.
     */
    @IdRes
  public static final int customViewFrame = 2131362273;
    /**
     * The constant custom_debug_layout.
     */
    @IdRes
  public static final int custom_debug_layout = 2131362274;
    /**
     * The constant custom_key.
     */
    @IdRes
  public static final int custom_key = 2131362275;
    /**
     * The constant custom_list.
     */
    @IdRes
  public static final int custom_list = 2131362276;
    /**
     * The constant custom_value.
     */
    @IdRes
  public static final int custom_value = 2131362277;
    /**
     * The constant cut.
     */
    @IdRes
  public static final int cut = 2131362278;
    /**
     * The constant dark.
     */
    @IdRes
  public static final int dark = 2131362281;
    /**
     * The constant dataBinding.
     */
    @IdRes
  public static final int dataBinding = 2131362282;
    /**
     * The constant datePicker.
     */
    @IdRes
  public static final int datePicker = 2131362285;
    /**
     * The constant date_picker_actions.
     */
    @IdRes
  public static final int date_picker_actions = 2131362286;
    /**
     * The constant day.
     */
    @IdRes
  public static final int day = 2131362287;
    /**
     * The constant decelerate.
     */
    @IdRes
  public static final int decelerate = 2131362297;
    /**
     * The constant decelerateAndComplete.
     */
    @IdRes
  public static final int decelerateAndComplete = 2131362298;
    /**
     * The constant decode.
     */
    @IdRes
  public static final int decode = 2131362300;
    /**
     * The constant decode_failed.
     */
    @IdRes
  public static final int decode_failed = 2131362301;
    /**
     * The constant decode_succeeded.
     */
    @IdRes
  public static final int decode_succeeded = 2131362302;
    /**
     * The constant decor_content_parent.
     */
    @IdRes
  public static final int decor_content_parent = 2131362303;
    /**
     * The constant defaultStrategy.
     */
    @IdRes
  public static final int defaultStrategy = 2131362306;
    /**
     * The constant default_activity_button.
     */
    @IdRes
  public static final int default_activity_button = 2131362307;
    /**
     * The constant delete.
     */
    @IdRes
  public static final int delete = 2131362308;
    /**
     * The constant delete_img_feeds_publish.
     */
    @IdRes
  public static final int delete_img_feeds_publish = 2131362309;
    /**
     * The constant deltaRelative.
     */
    @IdRes
  public static final int deltaRelative = 2131362310;
    /**
     * The constant demoPlayBtn.
     */
    @IdRes
  public static final int demoPlayBtn = 2131362312;
    /**
     * The constant demoSeekBar.
     */
    @IdRes
  public static final int demoSeekBar = 2131362313;
    /**
     * The constant demoVideoTextureView.
     */
    @IdRes
  public static final int demoVideoTextureView = 2131362314;
    /**
     * The constant demonstrateTips.
     */
    @IdRes
  public static final int demonstrateTips = 2131362315;
    /**
     * The constant design_bottom_sheet.
     */
    @IdRes
  public static final int design_bottom_sheet = 2131362319;
    /**
     * The constant design_menu_item_action_area.
     */
    @IdRes
  public static final int design_menu_item_action_area = 2131362320;
    /**
     * The constant design_menu_item_action_area_stub.
     */
    @IdRes
  public static final int design_menu_item_action_area_stub = 2131362321;
    /**
     * The constant design_menu_item_text.
     */
    @IdRes
  public static final int design_menu_item_text = 2131362322;
    /**
     * The constant design_navigation_view.
     */
    @IdRes
  public static final int design_navigation_view = 2131362323;
    /**
     * The constant detectToastConfig.
     */
    @IdRes
  public static final int detectToastConfig = 2131362328;
    /**
     * The constant diagnoseTv.
     */
    @IdRes
  public static final int diagnoseTv = 2131362329;
    /**
     * The constant dialog.
     */
    @IdRes
  public static final int dialog = 2131362330;
    /**
     * The constant dialog_button.
     */
    @IdRes
  public static final int dialog_button = 2131362331;
    /**
     * The constant dimensions.
     */
    @IdRes
  public static final int dimensions = 2131362338;
    /**
     * The constant direct.
     */
    @IdRes
  public static final int direct = 2131362339;
    /**
     * The constant disableHome.
     */
    @IdRes
  public static final int disableHome = 2131362341;
    /**
     * The constant disjoint.
     */
    @IdRes
  public static final int disjoint = 2131362345;
    /**
     * The constant display_always.
     */
    @IdRes
  public static final int display_always = 2131362346;
    /**
     * The constant divider.
     */
    @IdRes
  public static final int divider = 2131362347;
    /**
     * The constant divider_feeds_publish.
     */
    @IdRes
  public static final int divider_feeds_publish = 2131362349;
    /**
     * The constant dragAnticlockwise.
     */
    @IdRes
  public static final int dragAnticlockwise = 2131362350;
    /**
     * The constant dragClockwise.
     */
    @IdRes
  public static final int dragClockwise = 2131362351;
    /**
     * The constant dragDown.
     */
    @IdRes
  public static final int dragDown = 2131362352;
    /**
     * The constant dragEnd.
     */
    @IdRes
  public static final int dragEnd = 2131362353;
    /**
     * The constant dragLeft.
     */
    @IdRes
  public static final int dragLeft = 2131362354;
    /**
     * The constant dragRight.
     */
    @IdRes
  public static final int dragRight = 2131362355;
    /**
     * The constant dragStart.
     */
    @IdRes
  public static final int dragStart = 2131362356;
    /**
     * The constant dragUp.
     */
    @IdRes
  public static final int dragUp = 2131362357;
    /**
     * The constant dropdown_menu.
     */
    @IdRes
  public static final int dropdown_menu = 2131362358;
    /**
     * The constant easeIn.
     */
    @IdRes
  public static final int easeIn = 2131362363;
    /**
     * The constant easeInOut.
     */
    @IdRes
  public static final int easeInOut = 2131362364;
    /**
     * The constant easeOut.
     */
    @IdRes
  public static final int easeOut = 2131362365;
    /**
     * The constant east.
     */
    @IdRes
  public static final int east = 2131362366;
    /**
     * The constant edit.
     */
    @IdRes
  public static final int edit = 2131362367;
    /**
     * The constant edit_query.
     */
    @IdRes
  public static final int edit_query = 2131362386;
    /**
     * The constant editText.
     */
    @IdRes
  public static final int editText = 2131362385;
    /**
     * The constant edtIp.
     */
    @IdRes
  public static final int edtIp = 2131362391;
    /**
     * The constant elastic.
     */
    @IdRes
  public static final int elastic = 2131362395;
    /**
     * The constant emptyImage.
     */
    @IdRes
  public static final int emptyImage = 2131362402;
    /**
     * The constant emptyText.
     */
    @IdRes
  public static final int emptyText = 2131362403;
    /**
     * The constant empyt_view.
     */
    @IdRes
  public static final int empyt_view = 2131362404;
    /**
     * The constant encode_failed.
     */
    @IdRes
  public static final int encode_failed = 2131362405;
    /**
     * The constant encode_succeeded.
     */
    @IdRes
  public static final int encode_succeeded = 2131362406;
    /**
     * The constant end.
     */
    @IdRes
  public static final int end = 2131362407;
    /**
     * The constant endToStart.
     */
    @IdRes
  public static final int endToStart = 2131362412;
    /**
     * The constant end_padder.
     */
    @IdRes
  public static final int end_padder = 2131362413;
    /**
     * The constant expand_activities_button.
     */
    @IdRes
  public static final int expand_activities_button = 2131362421;
    /**
     * The constant expanded_menu.
     */
    @IdRes
  public static final int expanded_menu = 2131362422;
    /**
     * The constant fade.
     */
    @IdRes
  public static final int fade = 2131362427;
    /**
     * The constant family.
     */
    @IdRes
  public static final int family = 2131362428;
    /**
     * The constant feedContain.
     */
    @IdRes
  public static final int feedContain = 2131362444;
    /**
     * The constant feedTabContainer.
     */
    @IdRes
  public static final int feedTabContainer = 2131362445;
    /**
     * The constant feedVideoDelete.
     */
    @IdRes
  public static final int feedVideoDelete = 2131362446;
    /**
     * The constant feeds_error_reload.
     */
    @IdRes
  public static final int feeds_error_reload = 2131362447;
    /**
     * The constant feeds_go_publish.
     */
    @IdRes
  public static final int feeds_go_publish = 2131362448;
    /**
     * The constant feeds_go_recommend.
     */
    @IdRes
  public static final int feeds_go_recommend = 2131362449;
    /**
     * The constant feeds_notify_count_bv.
     */
    @IdRes
  public static final int feeds_notify_count_bv = 2131362450;
    /**
     * The constant feeds_notify_view.
     */
    @IdRes
  public static final int feeds_notify_view = 2131362451;
    /**
     * The constant feeds_post.
     */
    @IdRes
  public static final int feeds_post = 2131362452;
    /**
     * The constant feeds_tl.
     */
    @IdRes
  public static final int feeds_tl = 2131362453;
    /**
     * The constant feeds_vp.
     */
    @IdRes
  public static final int feeds_vp = 2131362454;
    /**
     * The constant fill.
     */
    @IdRes
  public static final int fill = 2131362460;
    /**
     * The constant fill_horizontal.
     */
    @IdRes
  public static final int fill_horizontal = 2131362461;
    /**
     * The constant fill_vertical.
     */
    @IdRes
  public static final int fill_vertical = 2131362462;
    /**
     * The constant filled.
     */
    @IdRes
  public static final int filled = 2131362463;
    /**
     * The constant fitBottomStart.
     */
    @IdRes
  public static final int fitBottomStart = 2131362476;
    /**
     * The constant fitCenter.
     */
    @IdRes
  public static final int fitCenter = 2131362477;
    /**
     * The constant fitEnd.
     */
    @IdRes
  public static final int fitEnd = 2131362478;
    /**
     * The constant fitStart.
     */
    @IdRes
  public static final int fitStart = 2131362479;
    /**
     * The constant fitXY.
     */
    @IdRes
  public static final int fitXY = 2131362481;
    /**
     * The constant fixed.
     */
    @IdRes
  public static final int fixed = 2131362482;
    /**
     * The constant fl_zxing_container.
     */
    @IdRes
  public static final int fl_zxing_container = 2131362483;
    /**
     * The constant flex_end.
     */
    @IdRes
  public static final int flex_end = 2131362485;
    /**
     * The constant flex_start.
     */
    @IdRes
  public static final int flex_start = 2131362486;
    /**
     * The constant flip.
     */
    @IdRes
  public static final int flip = 2131362487;
    /**
     * The constant float_text.
     */
    @IdRes
  public static final int float_text = 2131362493;
    /**
     * The constant floating.
     */
    @IdRes
  public static final int floating = 2131362494;
    /**
     * The constant focusCrop.
     */
    @IdRes
  public static final int focusCrop = 2131362500;
    /**
     * The constant forever.
     */
    @IdRes
  public static final int forever = 2131362508;
    /**
     * The constant fragment.
     */
    @IdRes
  public static final int fragment = 2131362509;
    /**
     * The constant fragmentContainer.
     */
    @IdRes
  public static final int fragmentContainer = 2131362510;
    /**
     * The constant fragment_container_view_tag.
     */
    @IdRes
  public static final int fragment_container_view_tag = 2131362511;
    /**
     * The constant fragment_personal_feeds.
     */
    @IdRes
  public static final int fragment_personal_feeds = 2131362512;
    /**
     * The constant frost.
     */
    @IdRes
  public static final int frost = 2131362520;
    /**
     * The constant genderAge.
     */
    @IdRes
  public static final int genderAge = 2131362540;
    /**
     * The constant ghost_view.
     */
    @IdRes
  public static final int ghost_view = 2131362545;
    /**
     * The constant ghost_view_holder.
     */
    @IdRes
  public static final int ghost_view_holder = 2131362546;
    /**
     * The constant giftCountContainer.
     */
    @IdRes
  public static final int giftCountContainer = 2131362549;
    /**
     * The constant giftImage.
     */
    @IdRes
  public static final int giftImage = 2131362554;
    /**
     * The constant glide_custom_view_target_tag.
     */
    @IdRes
  public static final int glide_custom_view_target_tag = 2131362573;
    /**
     * The constant gone.
     */
    @IdRes
  public static final int gone = 2131362580;
    /**
     * The constant group.
     */
    @IdRes
  public static final int group = 2131362593;
    /**
     * The constant group_divider.
     */
    @IdRes
  public static final int group_divider = 2131362597;
    /**
     * The constant guideline.
     */
    @IdRes
  public static final int guideline = 2131362609;
    /**
     * The constant hardware.
     */
    @IdRes
  public static final int hardware = 2131362614;
    /**
     * The constant header.
     */
    @IdRes
  public static final int header = 2131362617;
    /**
     * The constant headerContainer.
     */
    @IdRes
  public static final int headerContainer = 2131362620;
    /**
     * The constant header_title.
     */
    @IdRes
  public static final int header_title = 2131362623;
    /**
     * The constant heart.
     */
    @IdRes
  public static final int heart = 2131362624;
    /**
     * The constant home.
     */
    @IdRes
  public static final int home = 2131362634;
    /**
     * The constant homeAsUp.
     */
    @IdRes
  public static final int homeAsUp = 2131362635;
    /**
     * The constant honorRequest.
     */
    @IdRes
  public static final int honorRequest = 2131362668;
    /**
     * The constant hook.
     */
    @IdRes
  public static final int hook = 2131362669;
    /**
     * The constant horizontal.
     */
    @IdRes
  public static final int horizontal = 2131362670;
    /**
     * The constant horizontal_only.
     */
    @IdRes
  public static final int horizontal_only = 2131362671;
    /**
     * The constant hour.
     */
    @IdRes
  public static final int hour = 2131362675;
    /**
     * The constant icon.
     */
    @IdRes
  public static final int icon = 2131362680;
    /**
     * The constant iconMore.
     */
    @IdRes
  public static final int iconMore = 2131362700;
    /**
     * The constant iconNum.
     */
    @IdRes
  public static final int iconNum = 2131362701;
    /**
     * The constant iconVideoPlay.
     */
    @IdRes
  public static final int iconVideoPlay = 2131362716;
    /**
     * The constant iconVip.
     */
    @IdRes
  public static final int iconVip = 2131362718;
    /**
     * The constant icon_group.
     */
    @IdRes
  public static final int icon_group = 2131362720;
    /**
     * The constant icon_only.
     */
    @IdRes
  public static final int icon_only = 2131362721;
    /**
     * The constant ifRoom.
     */
    @IdRes
  public static final int ifRoom = 2131362722;
    /**
     * The constant ignore.
     */
    @IdRes
  public static final int ignore = 2131362723;
    /**
     * The constant ignoreRequest.
     */
    @IdRes
  public static final int ignoreRequest = 2131362724;
    /**
     * The constant image.
     */
    @IdRes
  public static final int image = 2131362725;
    /**
     * The constant image1.
     */
    @IdRes
  public static final int image1 = 2131362726;
    /**
     * The constant image2.
     */
    @IdRes
  public static final int image2 = 2131362727;
    /**
     * The constant image3.
     */
    @IdRes
  public static final int image3 = 2131362728;
    /**
     * The constant image4.
     */
    @IdRes
  public static final int image4 = 2131362729;
    /**
     * The constant image5.
     */
    @IdRes
  public static final int image5 = 2131362730;
    /**
     * The constant image6.
     */
    @IdRes
  public static final int image6 = 2131362731;
    /**
     * The constant image7.
     */
    @IdRes
  public static final int image7 = 2131362732;
    /**
     * The constant image8.
     */
    @IdRes
  public static final int image8 = 2131362733;
    /**
     * The constant image9.
     */
    @IdRes
  public static final int image9 = 2131362734;
    /**
     * The constant imageContainer.
     */
    @IdRes
  public static final int imageContainer = 2131362735;
    /**
     * The constant imageSpace.
     */
    @IdRes
  public static final int imageSpace = 2131362737;
    /**
     * The constant image_bitmap_config_tv.
     */
    @IdRes
  public static final int image_bitmap_config_tv = 2131362738;
    /**
     * The constant image_file_size_tv.
     */
    @IdRes
  public static final int image_file_size_tv = 2131362739;
    /**
     * The constant image_frame_count_tv.
     */
    @IdRes
  public static final int image_frame_count_tv = 2131362740;
    /**
     * The constant image_iv.
     */
    @IdRes
  public static final int image_iv = 2131362741;
    /**
     * The constant image_memory_size_tv.
     */
    @IdRes
  public static final int image_memory_size_tv = 2131362742;
    /**
     * The constant image_rv.
     */
    @IdRes
  public static final int image_rv = 2131362744;
    /**
     * The constant image_size_tv.
     */
    @IdRes
  public static final int image_size_tv = 2131362745;
    /**
     * The constant image_trace_info.
     */
    @IdRes
  public static final int image_trace_info = 2131362746;
    /**
     * The constant image_url.
     */
    @IdRes
  public static final int image_url = 2131362747;
    /**
     * The constant image_view_size_tv.
     */
    @IdRes
  public static final int image_view_size_tv = 2131362748;
    /**
     * The constant imgPickerHeadOnlyImgRoot.
     */
    @IdRes
  public static final int imgPickerHeadOnlyImgRoot = 2131362767;
    /**
     * The constant img_btn_close.
     */
    @IdRes
  public static final int img_btn_close = 2131362772;
    /**
     * The constant img_feeds_publish.
     */
    @IdRes
  public static final int img_feeds_publish = 2131362773;
    /**
     * The constant immediateStop.
     */
    @IdRes
  public static final int immediateStop = 2131362774;
    /**
     * The constant included.
     */
    @IdRes
  public static final int included = 2131362778;
    /**
     * The constant index.
     */
    @IdRes
  public static final int index = 2131362779;
    /**
     * The constant infinite.
     */
    @IdRes
  public static final int infinite = 2131362781;
    /**
     * The constant info.
     */
    @IdRes
  public static final int info = 2131362782;
    /**
     * The constant inline.
     */
    @IdRes
  public static final int inline = 2131362785;
    /**
     * The constant input.
     */
    @IdRes
  public static final int input = 2131362786;
    /**
     * The constant inputBackground.
     */
    @IdRes
  public static final int inputBackground = 2131362787;
    /**
     * The constant inputExtractAccessories.
     */
    @IdRes
  public static final int inputExtractAccessories = 2131362789;
    /**
     * The constant inputExtractAction.
     */
    @IdRes
  public static final int inputExtractAction = 2131362790;
    /**
     * The constant inputRootContainer.
     */
    @IdRes
  public static final int inputRootContainer = 2131362792;
    /**
     * The constant invisible.
     */
    @IdRes
  public static final int invisible = 2131362805;
    /**
     * The constant inward.
     */
    @IdRes
  public static final int inward = 2131362827;
    /**
     * The constant italic.
     */
    @IdRes
  public static final int italic = 2131362828;
    /**
     * The constant itemRoot.
     */
    @IdRes
  public static final int itemRoot = 2131362831;
    /**
     * The constant item_operation.
     */
    @IdRes
  public static final int item_operation = 2131362833;
    /**
     * The constant item_touch_helper_previous_elevation.
     */
    @IdRes
  public static final int item_touch_helper_previous_elevation = 2131362834;
    /**
     * The constant iv_loading.
     */
    @IdRes
  public static final int iv_loading = 2131362838;
    /**
     * The constant jumpToEnd.
     */
    @IdRes
  public static final int jumpToEnd = 2131362848;
    /**
     * The constant jumpToStart.
     */
    @IdRes
  public static final int jumpToStart = 2131362849;
    /**
     * The constant keyboardBackground.
     */
    @IdRes
  public static final int keyboardBackground = 2131362850;
    /**
     * The constant keyboardBackgroundDData.
     */
    @IdRes
  public static final int keyboardBackgroundDData = 2131362851;
    /**
     * The constant label.
     */
    @IdRes
  public static final int label = 2131362853;
    /**
     * The constant labeled.
     */
    @IdRes
  public static final int labeled = 2131362854;
    /**
     * The constant large.
     */
    @IdRes
  public static final int large = 2131362859;
    /**
     * The constant lastClickTime.
     */
    @IdRes
  public static final int lastClickTime = 2131362860;
    /**
     * The constant laterButtonView.
     */
    @IdRes
  public static final int laterButtonView = 2131362861;
    /**
     * The constant launch_product_query.
     */
    @IdRes
  public static final int launch_product_query = 2131362862;
    /**
     * The constant layout.
     */
    @IdRes
  public static final int layout = 2131362863;
    /**
     * The constant lcpHybridView.
     */
    @IdRes
  public static final int lcpHybridView = 2131362865;
    /**
     * The constant lcpIgnoreView.
     */
    @IdRes
  public static final int lcpIgnoreView = 2131362866;
    /**
     * The constant lcpReady.
     */
    @IdRes
  public static final int lcpReady = 2131362867;
    /**
     * The constant left.
     */
    @IdRes
  public static final int left = 2131362872;
    /**
     * The constant leftToRight.
     */
    @IdRes
  public static final int leftToRight = 2131362876;
    /**
     * The constant letter_index_list_view.
     */
    @IdRes
  public static final int letter_index_list_view = 2131362878;
    /**
     * The constant light.
     */
    @IdRes
  public static final int light = 2131362882;
    /**
     * The constant likeButton.
     */
    @IdRes
  public static final int likeButton = 2131362883;
    /**
     * The constant likeNum.
     */
    @IdRes
  public static final int likeNum = 2131362884;
    /**
     * The constant like_button.
     */
    @IdRes
  public static final int like_button = 2131362885;
    /**
     * The constant like_item_feeds.
     */
    @IdRes
  public static final int like_item_feeds = 2131362886;
    /**
     * The constant like_item_feeds_layout.
     */
    @IdRes
  public static final int like_item_feeds_layout = 2131362887;
    /**
     * The constant liked_layout.
     */
    @IdRes
  public static final int liked_layout = 2131362888;
    /**
     * The constant liked_status.
     */
    @IdRes
  public static final int liked_status = 2131362889;
    /**
     * The constant line.
     */
    @IdRes
  public static final int line = 2131362890;
    /**
     * The constant line1.
     */
    @IdRes
  public static final int line1 = 2131362891;
    /**
     * The constant line3.
     */
    @IdRes
  public static final int line3 = 2131362893;
    /**
     * The constant linear.
     */
    @IdRes
  public static final int linear = 2131362894;
    /**
     * The constant listMode.
     */
    @IdRes
  public static final int listMode = 2131362897;
    /**
     * The constant listToolbar.
     */
    @IdRes
  public static final int listToolbar = 2131362898;
    /**
     * The constant list_item.
     */
    @IdRes
  public static final int list_item = 2131362901;
    /**
     * The constant load.
     */
    @IdRes
  public static final int load = 2131362916;
    /**
     * The constant loadingProgress.
     */
    @IdRes
  public static final int loadingProgress = 2131362918;
    /**
     * The constant loadingText.
     */
    @IdRes
  public static final int loadingText = 2131362919;
    /**
     * The constant loadingView.
     */
    @IdRes
  public static final int loadingView = 2131362920;
    /**
     * The constant loading_view_pb.
     */
    @IdRes
  public static final int loading_view_pb = 2131362922;
    /**
     * The constant loading_view_text.
     */
    @IdRes
  public static final int loading_view_text = 2131362923;
    /**
     * The constant locale.
     */
    @IdRes
  public static final int locale = 2131362924;
    /**
     * The constant loopIndicator.
     */
    @IdRes
  public static final int loopIndicator = 2131362942;
    /**
     * The constant loopLayout.
     */
    @IdRes
  public static final int loopLayout = 2131362943;
    /**
     * The constant loopVP.
     */
    @IdRes
  public static final int loopVP = 2131362944;
    /**
     * The constant lottie_layer_name.
     */
    @IdRes
  public static final int lottie_layer_name = 2131362947;
    /**
     * The constant ltr.
     */
    @IdRes
  public static final int ltr = 2131362948;
    /**
     * The constant mask.
     */
    @IdRes
  public static final int mask = 2131362962;
    /**
     * The constant masked.
     */
    @IdRes
  public static final int masked = 2131362974;
    /**
     * The constant match_constraint.
     */
    @IdRes
  public static final int match_constraint = 2131362987;
    /**
     * The constant match_parent.
     */
    @IdRes
  public static final int match_parent = 2131362988;
    /**
     * The constant material_clock_display.
     */
    @IdRes
  public static final int material_clock_display = 2131362989;
    /**
     * The constant material_clock_face.
     */
    @IdRes
  public static final int material_clock_face = 2131362990;
    /**
     * The constant material_clock_hand.
     */
    @IdRes
  public static final int material_clock_hand = 2131362991;
    /**
     * The constant material_clock_period_am_button.
     */
    @IdRes
  public static final int material_clock_period_am_button = 2131362992;
    /**
     * The constant material_clock_period_pm_button.
     */
    @IdRes
  public static final int material_clock_period_pm_button = 2131362993;
    /**
     * The constant material_clock_period_toggle.
     */
    @IdRes
  public static final int material_clock_period_toggle = 2131362994;
    /**
     * The constant material_hour_text_input.
     */
    @IdRes
  public static final int material_hour_text_input = 2131362995;
    /**
     * The constant material_hour_tv.
     */
    @IdRes
  public static final int material_hour_tv = 2131362996;
    /**
     * The constant material_label.
     */
    @IdRes
  public static final int material_label = 2131362997;
    /**
     * The constant material_minute_text_input.
     */
    @IdRes
  public static final int material_minute_text_input = 2131362998;
    /**
     * The constant material_minute_tv.
     */
    @IdRes
  public static final int material_minute_tv = 2131362999;
    /**
     * The constant material_textinput_timepicker.
     */
    @IdRes
  public static final int material_textinput_timepicker = 2131363000;
    /**
     * The constant material_timepicker_cancel_button.
     */
    @IdRes
  public static final int material_timepicker_cancel_button = 2131363001;
    /**
     * The constant material_timepicker_container.
     */
    @IdRes
  public static final int material_timepicker_container = 2131363002;
    /**
     * The constant material_timepicker_edit_text.
     */
    @IdRes
  public static final int material_timepicker_edit_text = 2131363003;
    /**
     * The constant material_timepicker_mode_button.
     */
    @IdRes
  public static final int material_timepicker_mode_button = 2131363004;
    /**
     * The constant material_timepicker_ok_button.
     */
    @IdRes
  public static final int material_timepicker_ok_button = 2131363005;
    /**
     * The constant material_timepicker_view.
     */
    @IdRes
  public static final int material_timepicker_view = 2131363006;
    /**
     * The constant material_value_index.
     */
    @IdRes
  public static final int material_value_index = 2131363007;
    /**
     * The constant md_dialog_cm_close_btn.
     */
    @IdRes
  public static final int md_dialog_cm_close_btn = 2131363008;
    /**
     * The constant media_actions.
     */
    @IdRes
  public static final int media_actions = 2131363010;
    /**
     * The constant media_item_feeds.
     */
    @IdRes
  public static final int media_item_feeds = 2131363011;
    /**
     * The constant menuCover.
     */
    @IdRes
  public static final int menuCover = 2131363013;
    /**
     * The constant menuHintRight.
     */
    @IdRes
  public static final int menuHintRight = 2131363014;
    /**
     * The constant menuIcon.
     */
    @IdRes
  public static final int menuIcon = 2131363015;
    /**
     * The constant menuSelectedIcon.
     */
    @IdRes
  public static final int menuSelectedIcon = 2131363016;
    /**
     * The constant menuTitle.
     */
    @IdRes
  public static final int menuTitle = 2131363017;
    /**
     * The constant message.
     */
    @IdRes
  public static final int message = 2131363018;
    /**
     * The constant metricsDelegator.
     */
    @IdRes
  public static final int metricsDelegator = 2131363022;
    /**
     * The constant metricsStateHolder.
     */
    @IdRes
  public static final int metricsStateHolder = 2131363023;
    /**
     * The constant middle.
     */
    @IdRes
  public static final int middle = 2131363041;
    /**
     * The constant min.
     */
    @IdRes
  public static final int min = 2131363042;
    /**
     * The constant minMax.
     */
    @IdRes
  public static final int minMax = 2131363043;
    /**
     * The constant mini.
     */
    @IdRes
  public static final int mini = 2131363045;
    /**
     * The constant miniGameContainer.
     */
    @IdRes
  public static final int miniGameContainer = 2131363046;
    /**
     * The constant mockSwitcher.
     */
    @IdRes
  public static final int mockSwitcher = 2131363051;
    /**
     * The constant month.
     */
    @IdRes
  public static final int month = 2131363056;
    /**
     * The constant month_grid.
     */
    @IdRes
  public static final int month_grid = 2131363057;
    /**
     * The constant month_navigation_bar.
     */
    @IdRes
  public static final int month_navigation_bar = 2131363058;
    /**
     * The constant month_navigation_fragment_toggle.
     */
    @IdRes
  public static final int month_navigation_fragment_toggle = 2131363059;
    /**
     * The constant month_navigation_next.
     */
    @IdRes
  public static final int month_navigation_next = 2131363060;
    /**
     * The constant month_navigation_previous.
     */
    @IdRes
  public static final int month_navigation_previous = 2131363061;
    /**
     * The constant month_title.
     */
    @IdRes
  public static final int month_title = 2131363062;
    /**
     * The constant more.
     */
    @IdRes
  public static final int more = 2131363063;
    /**
     * The constant motion_base.
     */
    @IdRes
  public static final int motion_base = 2131363066;
    /**
     * The constant mtrl_anchor_parent.
     */
    @IdRes
  public static final int mtrl_anchor_parent = 2131363122;
    /**
     * The constant mtrl_calendar_day_selector_frame.
     */
    @IdRes
  public static final int mtrl_calendar_day_selector_frame = 2131363123;
    /**
     * The constant mtrl_calendar_days_of_week.
     */
    @IdRes
  public static final int mtrl_calendar_days_of_week = 2131363124;
    /**
     * The constant mtrl_calendar_frame.
     */
    @IdRes
  public static final int mtrl_calendar_frame = 2131363125;
    /**
     * The constant mtrl_calendar_main_pane.
     */
    @IdRes
  public static final int mtrl_calendar_main_pane = 2131363126;
    /**
     * The constant mtrl_calendar_months.
     */
    @IdRes
  public static final int mtrl_calendar_months = 2131363127;
    /**
     * The constant mtrl_calendar_selection_frame.
     */
    @IdRes
  public static final int mtrl_calendar_selection_frame = 2131363128;
    /**
     * The constant mtrl_calendar_text_input_frame.
     */
    @IdRes
  public static final int mtrl_calendar_text_input_frame = 2131363129;
    /**
     * The constant mtrl_calendar_year_selector_frame.
     */
    @IdRes
  public static final int mtrl_calendar_year_selector_frame = 2131363130;
    /**
     * The constant mtrl_card_checked_layer_id.
     */
    @IdRes
  public static final int mtrl_card_checked_layer_id = 2131363131;
    /**
     * The constant mtrl_child_content_container.
     */
    @IdRes
  public static final int mtrl_child_content_container = 2131363132;
    /**
     * The constant mtrl_internal_children_alpha_tag.
     */
    @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131363133;
    /**
     * The constant mtrl_motion_snapshot_view.
     */
    @IdRes
  public static final int mtrl_motion_snapshot_view = 2131363134;
    /**
     * The constant mtrl_picker_fullscreen.
     */
    @IdRes
  public static final int mtrl_picker_fullscreen = 2131363135;
    /**
     * The constant mtrl_picker_header.
     */
    @IdRes
  public static final int mtrl_picker_header = 2131363136;
    /**
     * The constant mtrl_picker_header_selection_text.
     */
    @IdRes
  public static final int mtrl_picker_header_selection_text = 2131363137;
    /**
     * The constant mtrl_picker_header_title_and_selection.
     */
    @IdRes
  public static final int mtrl_picker_header_title_and_selection = 2131363138;
    /**
     * The constant mtrl_picker_header_toggle.
     */
    @IdRes
  public static final int mtrl_picker_header_toggle = 2131363139;
    /**
     * The constant mtrl_picker_text_input_date.
     */
    @IdRes
  public static final int mtrl_picker_text_input_date = 2131363140;
    /**
     * The constant mtrl_picker_text_input_range_end.
     */
    @IdRes
  public static final int mtrl_picker_text_input_range_end = 2131363141;
    /**
     * The constant mtrl_picker_text_input_range_start.
     */
    @IdRes
  public static final int mtrl_picker_text_input_range_start = 2131363142;
    /**
     * The constant mtrl_picker_title_text.
     */
    @IdRes
  public static final int mtrl_picker_title_text = 2131363143;
    /**
     * The constant mtrl_view_tag_bottom_padding.
     */
    @IdRes
  public static final int mtrl_view_tag_bottom_padding = 2131363144;
    /**
     * The constant multiply.
     */
    @IdRes
  public static final int multiply = 2131363145;
    /**
     * The constant name.
     */
    @IdRes
  public static final int name = 2131363152;
    /**
     * The constant nameContainer.
     */
    @IdRes
  public static final int nameContainer = 2131363153;
    /**
     * The constant navigation_header_container.
     */
    @IdRes
  public static final int navigation_header_container = 2131363165;
    /**
     * The constant nav_controller_view_tag.
     */
    @IdRes
  public static final int nav_controller_view_tag = 2131363156;
    /**
     * The constant nav_host_fragment_container.
     */
    @IdRes
  public static final int nav_host_fragment_container = 2131363157;
    /**
     * The constant navigation_back.
     */
    @IdRes
  public static final int navigation_back = 2131363158;
    /**
     * The constant navigation_bar_item_active_indicator_view.
     */
    @IdRes
  public static final int navigation_bar_item_active_indicator_view = 2131363159;
    /**
     * The constant navigation_bar_item_icon_container.
     */
    @IdRes
  public static final int navigation_bar_item_icon_container = 2131363160;
    /**
     * The constant navigation_bar_item_icon_view.
     */
    @IdRes
  public static final int navigation_bar_item_icon_view = 2131363161;
    /**
     * The constant navigation_bar_item_labels_group.
     */
    @IdRes
  public static final int navigation_bar_item_labels_group = 2131363162;
    /**
     * The constant navigation_bar_item_large_label_view.
     */
    @IdRes
  public static final int navigation_bar_item_large_label_view = 2131363163;
    /**
     * The constant navigation_bar_item_small_label_view.
     */
    @IdRes
  public static final int navigation_bar_item_small_label_view = 2131363164;
    /**
     * The constant negative.
     */
    @IdRes
  public static final int negative = 2131363166;
    /**
     * The constant never.
     */
    @IdRes
  public static final int never = 2131363168;
    /**
     * The constant neverCompleteToEnd.
     */
    @IdRes
  public static final int neverCompleteToEnd = 2131363169;
    /**
     * The constant neverCompleteToStart.
     */
    @IdRes
  public static final int neverCompleteToStart = 2131363170;
    /**
     * The constant never_display.
     */
    @IdRes
  public static final int never_display = 2131363171;
    /**
     * The constant newStyle.
     */
    @IdRes
  public static final int newStyle = 2131363181;
    /**
     * The constant newStyle2.
     */
    @IdRes
  public static final int newStyle2 = 2131363182;
    /**
     * The constant newVideoStyle2.
     */
    @IdRes
  public static final int newVideoStyle2 = 2131363184;
    /**
     * The constant next.
     */
    @IdRes
  public static final int next = 2131363186;
    /**
     * The constant nick_layout.
     */
    @IdRes
  public static final int nick_layout = 2131363189;
    /**
     * The constant nickname_item_feeds.
     */
    @IdRes
  public static final int nickname_item_feeds = 2131363194;
    /**
     * The constant noState.
     */
    @IdRes
  public static final int noState = 2131363198;
    /**
     * The constant noble_space_id.
     */
    @IdRes
  public static final int noble_space_id = 2131363202;
    /**
     * The constant nonExistent.
     */
    @IdRes
  public static final int nonExistent = 2131363203;
    /**
     * The constant none.
     */
    @IdRes
  public static final int none = 2131363204;
    /**
     * The constant normal.
     */
    @IdRes
  public static final int normal = 2131363205;
    /**
     * The constant north.
     */
    @IdRes
  public static final int north = 2131363210;
    /**
     * The constant not_support_text.
     */
    @IdRes
  public static final int not_support_text = 2131363211;
    /**
     * The constant notificationRoot.
     */
    @IdRes
  public static final int notificationRoot = 2131363216;
    /**
     * The constant notification_background.
     */
    @IdRes
  public static final int notification_background = 2131363217;
    /**
     * The constant notification_main_column.
     */
    @IdRes
  public static final int notification_main_column = 2131363218;
    /**
     * The constant notification_main_column_container.
     */
    @IdRes
  public static final int notification_main_column_container = 2131363219;
    /**
     * The constant notify_personal_feeds.
     */
    @IdRes
  public static final int notify_personal_feeds = 2131363220;
    /**
     * The constant nowrap.
     */
    @IdRes
  public static final int nowrap = 2131363221;
    /**
     * The constant number.
     */
    @IdRes
  public static final int number = 2131363226;
    /**
     * The constant off.
     */
    @IdRes
  public static final int off = 2131363227;
    /**
     * The constant oldStyle.
     */
    @IdRes
  public static final int oldStyle = 2131363235;
    /**
     * The constant on.
     */
    @IdRes
  public static final int on = 2131363236;
    /**
     * The constant onAttachStateChangeListener.
     */
    @IdRes
  public static final int onAttachStateChangeListener = 2131363237;
    /**
     * The constant onDateChanged.
     */
    @IdRes
  public static final int onDateChanged = 2131363238;
    /**
     * The constant open_graph.
     */
    @IdRes
  public static final int open_graph = 2131363251;
    /**
     * The constant options1.
     */
    @IdRes
  public static final int options1 = 2131363252;
    /**
     * The constant options2.
     */
    @IdRes
  public static final int options2 = 2131363253;
    /**
     * The constant options3.
     */
    @IdRes
  public static final int options3 = 2131363254;
    /**
     * The constant optionspicker.
     */
    @IdRes
  public static final int optionspicker = 2131363255;
    /**
     * The constant outline.
     */
    @IdRes
  public static final int outline = 2131363274;
    /**
     * The constant outmost_container.
     */
    @IdRes
  public static final int outmost_container = 2131363275;
    /**
     * The constant outside.
     */
    @IdRes
  public static final int outside = 2131363276;
    /**
     * The constant outward.
     */
    @IdRes
  public static final int outward = 2131363277;
    /**
     * The constant oval.
     */
    @IdRes
  public static final int oval = 2131363278;
    /**
     * The constant overshoot.
     */
    @IdRes
  public static final int overshoot = 2131363280;
    /**
     * The constant packed.
     */
    @IdRes
  public static final int packed = 2131363283;
    /**
     * The constant page.
     */
    @IdRes
  public static final int page = 2131363284;
    /**
     * The constant parallax.
     */
    @IdRes
  public static final int parallax = 2131363285;
    /**
     * The constant parent.
     */
    @IdRes
  public static final int parent = 2131363286;
    /**
     * The constant parentPanel.
     */
    @IdRes
  public static final int parentPanel = 2131363288;
    /**
     * The constant parentRelative.
     */
    @IdRes
  public static final int parentRelative = 2131363289;
    /**
     * The constant parent_matrix.
     */
    @IdRes
  public static final int parent_matrix = 2131363290;
    /**
     * The constant password_toggle.
     */
    @IdRes
  public static final int password_toggle = 2131363300;
    /**
     * The constant path.
     */
    @IdRes
  public static final int path = 2131363301;
    /**
     * The constant pathRelative.
     */
    @IdRes
  public static final int pathRelative = 2131363302;
    /**
     * The constant pause_resume_button.
     */
    @IdRes
  public static final int pause_resume_button = 2131363303;
    /**
     * The constant percent.
     */
    @IdRes
  public static final int percent = 2131363311;
    /**
     * The constant permissionFloatContent.
     */
    @IdRes
  public static final int permissionFloatContent = 2131363313;
    /**
     * The constant permissionFloatTitle.
     */
    @IdRes
  public static final int permissionFloatTitle = 2131363314;
    /**
     * The constant photoContainer.
     */
    @IdRes
  public static final int photoContainer = 2131363326;
    /**
     * The constant pickerHeader.
     */
    @IdRes
  public static final int pickerHeader = 2131363332;
    /**
     * The constant pickerVP.
     */
    @IdRes
  public static final int pickerVP = 2131363333;
    /**
     * The constant pics_feeds_publish.
     */
    @IdRes
  public static final int pics_feeds_publish = 2131363337;
    /**
     * The constant picture.
     */
    @IdRes
  public static final int picture = 2131363338;
    /**
     * The constant pictureList.
     */
    @IdRes
  public static final int pictureList = 2131363340;
    /**
     * The constant pictureView.
     */
    @IdRes
  public static final int pictureView = 2131363341;
    /**
     * The constant pin.
     */
    @IdRes
  public static final int pin = 2131363342;
    /**
     * The constant pk_web_container.
     */
    @IdRes
  public static final int pk_web_container = 2131363355;
    /**
     * The constant playIcon.
     */
    @IdRes
  public static final int playIcon = 2131363362;
    /**
     * The constant pluginRoot.
     */
    @IdRes
  public static final int pluginRoot = 2131363364;
    /**
     * The constant position.
     */
    @IdRes
  public static final int position = 2131363367;
    /**
     * The constant positionView.
     */
    @IdRes
  public static final int positionView = 2131363376;
    /**
     * The constant positive.
     */
    @IdRes
  public static final int positive = 2131363377;
    /**
     * The constant postLayout.
     */
    @IdRes
  public static final int postLayout = 2131363378;
    /**
     * The constant post_personal_feeds.
     */
    @IdRes
  public static final int post_personal_feeds = 2131363379;
    /**
     * The constant pressScaleView.
     */
    @IdRes
  public static final int pressScaleView = 2131363382;
    /**
     * The constant previewView.
     */
    @IdRes
  public static final int previewView = 2131363383;
    /**
     * The constant preview_view.
     */
    @IdRes
  public static final int preview_view = 2131363384;
    /**
     * The constant progress.
     */
    @IdRes
  public static final int progress = 2131363394;
    /**
     * The constant progressBar.
     */
    @IdRes
  public static final int progressBar = 2131363395;
    /**
     * The constant progressContainer.
     */
    @IdRes
  public static final int progressContainer = 2131363396;
    /**
     * The constant progressText.
     */
    @IdRes
  public static final int progressText = 2131363399;
    /**
     * The constant progressView.
     */
    @IdRes
  public static final int progressView = 2131363400;
    /**
     * The constant progress_bar.
     */
    @IdRes
  public static final int progress_bar = 2131363401;
    /**
     * The constant progress_circular.
     */
    @IdRes
  public static final int progress_circular = 2131363402;
    /**
     * The constant progress_horizontal.
     */
    @IdRes
  public static final int progress_horizontal = 2131363403;
    /**
     * The constant publishImage.
     */
    @IdRes
  public static final int publishImage = 2131363406;
    /**
     * The constant quit.
     */
    @IdRes
  public static final int quit = 2131363413;
    /**
     * The constant quitView.
     */
    @IdRes
  public static final int quitView = 2131363414;
    /**
     * The constant radio.
     */
    @IdRes
  public static final int radio = 2131363415;
    /**
     * The constant realmanContainer.
     */
    @IdRes
  public static final int realmanContainer = 2131363428;
    /**
     * The constant realmanDemonstrateContainer.
     */
    @IdRes
  public static final int realmanDemonstrateContainer = 2131363429;
    /**
     * The constant realmanDemonstrateDraweeView.
     */
    @IdRes
  public static final int realmanDemonstrateDraweeView = 2131363430;
    /**
     * The constant realmanDetactionContainer.
     */
    @IdRes
  public static final int realmanDetactionContainer = 2131363431;
    /**
     * The constant realmanHeadContainer.
     */
    @IdRes
  public static final int realmanHeadContainer = 2131363432;
    /**
     * The constant recaptureView.
     */
    @IdRes
  public static final int recaptureView = 2131363433;
    /**
     * The constant rectangle.
     */
    @IdRes
  public static final int rectangle = 2131363438;
    /**
     * The constant rectangles.
     */
    @IdRes
  public static final int rectangles = 2131363439;
    /**
     * The constant recyclerView.
     */
    @IdRes
  public static final int recyclerView = 2131363440;
    /**
     * The constant reload.
     */
    @IdRes
  public static final int reload = 2131363450;
    /**
     * The constant restart.
     */
    @IdRes
  public static final int restart = 2131363466;
    /**
     * The constant restart_preview.
     */
    @IdRes
  public static final int restart_preview = 2131363467;
    /**
     * The constant resultView.
     */
    @IdRes
  public static final int resultView = 2131363468;
    /**
     * The constant return_scan_result.
     */
    @IdRes
  public static final int return_scan_result = 2131363469;
    /**
     * The constant reverse.
     */
    @IdRes
  public static final int reverse = 2131363470;
    /**
     * The constant reverseSawtooth.
     */
    @IdRes
  public static final int reverseSawtooth = 2131363471;
    /**
     * The constant right.
     */
    @IdRes
  public static final int right = 2131363478;
    /**
     * The constant rightToLeft.
     */
    @IdRes
  public static final int rightToLeft = 2131363480;
    /**
     * The constant right_icon.
     */
    @IdRes
  public static final int right_icon = 2131363481;
    /**
     * The constant right_side.
     */
    @IdRes
  public static final int right_side = 2131363482;
    /**
     * The constant rl_close.
     */
    @IdRes
  public static final int rl_close = 2131363483;
    /**
     * The constant rlyRecyclerView.
     */
    @IdRes
  public static final int rlyRecyclerView = 2131363484;
    /**
     * The constant rnContainer.
     */
    @IdRes
  public static final int rnContainer = 2131363485;
    /**
     * The constant root.
     */
    @IdRes
  public static final int root = 2131363502;
    /**
     * The constant rootContainer.
     */
    @IdRes
  public static final int rootContainer = 2131363503;
    /**
     * The constant rounded.
     */
    @IdRes
  public static final int rounded = 2131363504;
    /**
     * The constant row.
     */
    @IdRes
  public static final int row = 2131363505;
    /**
     * The constant row_index_key.
     */
    @IdRes
  public static final int row_index_key = 2131363506;
    /**
     * The constant row_reverse.
     */
    @IdRes
  public static final int row_reverse = 2131363507;
    /**
     * The constant rtl.
     */
    @IdRes
  public static final int rtl = 2131363508;
    /**
     * The constant rv_topbar.
     */
    @IdRes
  public static final int rv_topbar = 2131363513;
    /**
     * The constant save.
     */
    @IdRes
  public static final int save = 2131363514;
    /**
     * The constant saveView.
     */
    @IdRes
  public static final int saveView = 2131363515;
    /**
     * The constant save_non_transition_alpha.
     */
    @IdRes
  public static final int save_non_transition_alpha = 2131363516;
    /**
     * The constant save_overlay_view.
     */
    @IdRes
  public static final int save_overlay_view = 2131363517;
    /**
     * The constant sawtooth.
     */
    @IdRes
  public static final int sawtooth = 2131363518;
    /**
     * The constant scale.
     */
    @IdRes
  public static final int scale = 2131363519;
    /**
     * The constant screen.
     */
    @IdRes
  public static final int screen = 2131363520;
    /**
     * The constant scrollIndicatorDown.
     */
    @IdRes
  public static final int scrollIndicatorDown = 2131363522;
    /**
     * The constant scrollIndicatorUp.
     */
    @IdRes
  public static final int scrollIndicatorUp = 2131363523;
    /**
     * The constant scrollView.
     */
    @IdRes
  public static final int scrollView = 2131363524;
    /**
     * The constant scrollable.
     */
    @IdRes
  public static final int scrollable = 2131363525;
    /**
     * The constant search_badge.
     */
    @IdRes
  public static final int search_badge = 2131363526;
    /**
     * The constant search_bar.
     */
    @IdRes
  public static final int search_bar = 2131363527;
    /**
     * The constant search_book_contents_failed.
     */
    @IdRes
  public static final int search_book_contents_failed = 2131363528;
    /**
     * The constant search_book_contents_succeeded.
     */
    @IdRes
  public static final int search_book_contents_succeeded = 2131363529;
    /**
     * The constant search_button.
     */
    @IdRes
  public static final int search_button = 2131363530;
    /**
     * The constant search_close_btn.
     */
    @IdRes
  public static final int search_close_btn = 2131363531;
    /**
     * The constant search_edit_frame.
     */
    @IdRes
  public static final int search_edit_frame = 2131363532;
    /**
     * The constant search_go_btn.
     */
    @IdRes
  public static final int search_go_btn = 2131363533;
    /**
     * The constant search_mag_icon.
     */
    @IdRes
  public static final int search_mag_icon = 2131363534;
    /**
     * The constant search_plate.
     */
    @IdRes
  public static final int search_plate = 2131363535;
    /**
     * The constant search_src_text.
     */
    @IdRes
  public static final int search_src_text = 2131363536;
    /**
     * The constant search_voice_btn.
     */
    @IdRes
  public static final int search_voice_btn = 2131363537;
    /**
     * The constant second.
     */
    @IdRes
  public static final int second = 2131363538;
    /**
     * The constant secure_layout_watermark.
     */
    @IdRes
  public static final int secure_layout_watermark = 2131363540;
    /**
     * The constant select_dialog_listview.
     */
    @IdRes
  public static final int select_dialog_listview = 2131363545;
    /**
     * The constant selected.
     */
    @IdRes
  public static final int selected = 2131363546;
    /**
     * The constant selectedBackground.
     */
    @IdRes
  public static final int selectedBackground = 2131363547;
    /**
     * The constant selectedButton.
     */
    @IdRes
  public static final int selectedButton = 2131363548;
    /**
     * The constant selectedGroup.
     */
    @IdRes
  public static final int selectedGroup = 2131363549;
    /**
     * The constant selectedImage.
     */
    @IdRes
  public static final int selectedImage = 2131363550;
    /**
     * The constant selection_type.
     */
    @IdRes
  public static final int selection_type = 2131363551;
    /**
     * The constant sendButton.
     */
    @IdRes
  public static final int sendButton = 2131363557;
    /**
     * The constant settingDesc.
     */
    @IdRes
  public static final int settingDesc = 2131363564;
    /**
     * The constant settingSwitch.
     */
    @IdRes
  public static final int settingSwitch = 2131363565;
    /**
     * The constant settingToolbar.
     */
    @IdRes
  public static final int settingToolbar = 2131363566;
    /**
     * The constant shareHeatup.
     */
    @IdRes
  public static final int shareHeatup = 2131363571;
    /**
     * The constant shareIcon.
     */
    @IdRes
  public static final int shareIcon = 2131363572;
    /**
     * The constant shareTitle.
     */
    @IdRes
  public static final int shareTitle = 2131363573;
    /**
     * The constant sharedValueSet.
     */
    @IdRes
  public static final int sharedValueSet = 2131363574;
    /**
     * The constant sharedValueUnset.
     */
    @IdRes
  public static final int sharedValueUnset = 2131363575;
    /**
     * The constant shortcut.
     */
    @IdRes
  public static final int shortcut = 2131363577;
    /**
     * The constant showCustom.
     */
    @IdRes
  public static final int showCustom = 2131363578;
    /**
     * The constant showHome.
     */
    @IdRes
  public static final int showHome = 2131363579;
    /**
     * The constant showTitle.
     */
    @IdRes
  public static final int showTitle = 2131363580;
    /**
     * The constant sin.
     */
    @IdRes
  public static final int sin = 2131363587;
    /**
     * The constant singleVideoContainer.
     */
    @IdRes
  public static final int singleVideoContainer = 2131363588;
    /**
     * The constant skipped.
     */
    @IdRes
  public static final int skipped = 2131363590;
    /**
     * The constant slide.
     */
    @IdRes
  public static final int slide = 2131363591;
    /**
     * The constant slideContainer.
     */
    @IdRes
  public static final int slideContainer = 2131363592;
    /**
     * The constant small.
     */
    @IdRes
  public static final int small = 2131363596;
    /**
     * The constant snackbar_action.
     */
    @IdRes
  public static final int snackbar_action = 2131363600;
    /**
     * The constant snackbar_text.
     */
    @IdRes
  public static final int snackbar_text = 2131363601;
    /**
     * The constant software.
     */
    @IdRes
  public static final int software = 2131363607;
    /**
     * The constant south.
     */
    @IdRes
  public static final int south = 2131363610;
    /**
     * The constant space.
     */
    @IdRes
  public static final int space = 2131363611;
    /**
     * The constant space_around.
     */
    @IdRes
  public static final int space_around = 2131363615;
    /**
     * The constant space_between.
     */
    @IdRes
  public static final int space_between = 2131363616;
    /**
     * The constant space_evenly.
     */
    @IdRes
  public static final int space_evenly = 2131363617;
    /**
     * The constant spacer.
     */
    @IdRes
  public static final int spacer = 2131363618;
    /**
     * The constant special_effects_controller_view_tag.
     */
    @IdRes
  public static final int special_effects_controller_view_tag = 2131363619;
    /**
     * The constant spline.
     */
    @IdRes
  public static final int spline = 2131363621;
    /**
     * The constant split_action_bar.
     */
    @IdRes
  public static final int split_action_bar = 2131363622;
    /**
     * The constant spread.
     */
    @IdRes
  public static final int spread = 2131363623;
    /**
     * The constant spread_inside.
     */
    @IdRes
  public static final int spread_inside = 2131363624;
    /**
     * The constant spring.
     */
    @IdRes
  public static final int spring = 2131363625;
    /**
     * The constant square.
     */
    @IdRes
  public static final int square = 2131363626;
    /**
     * The constant src_atop.
     */
    @IdRes
  public static final int src_atop = 2131363627;
    /**
     * The constant src_in.
     */
    @IdRes
  public static final int src_in = 2131363628;
    /**
     * The constant src_over.
     */
    @IdRes
  public static final int src_over = 2131363629;
    /**
     * The constant standard.
     */
    @IdRes
  public static final int standard = 2131363630;
    /**
     * The constant start.
     */
    @IdRes
  public static final int start = 2131363631;
    /**
     * The constant startHorizontal.
     */
    @IdRes
  public static final int startHorizontal = 2131363633;
    /**
     * The constant startToEnd.
     */
    @IdRes
  public static final int startToEnd = 2131363640;
    /**
     * The constant startVertical.
     */
    @IdRes
  public static final int startVertical = 2131363641;
    /**
     * The constant staticLayout.
     */
    @IdRes
  public static final int staticLayout = 2131363642;
    /**
     * The constant staticPostLayout.
     */
    @IdRes
  public static final int staticPostLayout = 2131363643;
    /**
     * The constant status.
     */
    @IdRes
  public static final int status = 2131363644;
    /**
     * The constant statusBar.
     */
    @IdRes
  public static final int statusBar = 2131363645;
    /**
     * The constant statusBarView.
     */
    @IdRes
  public static final int statusBarView = 2131363648;
    /**
     * The constant status_bar_latest_event_content.
     */
    @IdRes
  public static final int status_bar_latest_event_content = 2131363649;
    /**
     * The constant stickFinder.
     */
    @IdRes
  public static final int stickFinder = 2131363650;
    /**
     * The constant stickListener.
     */
    @IdRes
  public static final int stickListener = 2131363651;
    /**
     * The constant stop.
     */
    @IdRes
  public static final int stop = 2131363656;
    /**
     * The constant stretch.
     */
    @IdRes
  public static final int stretch = 2131363657;
    /**
     * The constant style1.
     */
    @IdRes
  public static final int style1 = 2131363658;
    /**
     * The constant style10.
     */
    @IdRes
  public static final int style10 = 2131363659;
    /**
     * The constant style11.
     */
    @IdRes
  public static final int style11 = 2131363660;
    /**
     * The constant style12.
     */
    @IdRes
  public static final int style12 = 2131363661;
    /**
     * The constant style13.
     */
    @IdRes
  public static final int style13 = 2131363662;
    /**
     * The constant style14.
     */
    @IdRes
  public static final int style14 = 2131363663;
    /**
     * The constant style15.
     */
    @IdRes
  public static final int style15 = 2131363664;
    /**
     * The constant style16.
     */
    @IdRes
  public static final int style16 = 2131363665;
    /**
     * The constant style17.
     */
    @IdRes
  public static final int style17 = 2131363666;
    /**
     * The constant style18.
     */
    @IdRes
  public static final int style18 = 2131363667;
    /**
     * The constant style19.
     */
    @IdRes
  public static final int style19 = 2131363668;
    /**
     * The constant style2.
     */
    @IdRes
  public static final int style2 = 2131363669;
    /**
     * The constant style20.
     */
    @IdRes
  public static final int style20 = 2131363670;
    /**
     * The constant style21.
     */
    @IdRes
  public static final int style21 = 2131363671;
    /**
     * The constant style22.
     */
    @IdRes
  public static final int style22 = 2131363672;
    /**
     * The constant style23.
     */
    @IdRes
  public static final int style23 = 2131363673;
    /**
     * The constant style24.
     */
    @IdRes
  public static final int style24 = 2131363674;
    /**
     * The constant style25.
     */
    @IdRes
  public static final int style25 = 2131363675;
    /**
     * The constant style26.
     */
    @IdRes
  public static final int style26 = 2131363676;
    /**
     * The constant style27.
     */
    @IdRes
  public static final int style27 = 2131363677;
    /**
     * The constant style28.
     */
    @IdRes
  public static final int style28 = 2131363678;
    /**
     * The constant style3.
     */
    @IdRes
  public static final int style3 = 2131363679;
    /**
     * The constant style4.
     */
    @IdRes
  public static final int style4 = 2131363680;
    /**
     * The constant style5.
     */
    @IdRes
  public static final int style5 = 2131363681;
    /**
     * The constant style6.
     */
    @IdRes
  public static final int style6 = 2131363682;
    /**
     * The constant style7.
     */
    @IdRes
  public static final int style7 = 2131363683;
    /**
     * The constant style8.
     */
    @IdRes
  public static final int style8 = 2131363684;
    /**
     * The constant style9.
     */
    @IdRes
  public static final int style9 = 2131363685;
    /**
     * The constant subTitle.
     */
    @IdRes
  public static final int subTitle = 2131363686;
    /**
     * The constant subTitleLikeNumber.
     */
    @IdRes
  public static final int subTitleLikeNumber = 2131363687;
    /**
     * The constant subTitleNumber.
     */
    @IdRes
  public static final int subTitleNumber = 2131363688;
    /**
     * The constant submenuarrow.
     */
    @IdRes
  public static final int submenuarrow = 2131363689;
    /**
     * The constant submit.
     */
    @IdRes
  public static final int submit = 2131363690;
    /**
     * The constant submit_area.
     */
    @IdRes
  public static final int submit_area = 2131363691;
    /**
     * The constant subtitle.
     */
    @IdRes
  public static final int subtitle = 2131363693;
    /**
     * The constant swipe.
     */
    @IdRes
  public static final int swipe = 2131363697;
    /**
     * The constant tabLayout.
     */
    @IdRes
  public static final int tabLayout = 2131363706;
    /**
     * The constant tabMode.
     */
    @IdRes
  public static final int tabMode = 2131363707;
    /**
     * The constant tablayout.
     */
    @IdRes
  public static final int tablayout = 2131363709;
    /**
     * The constant tag_accessibility_actions.
     */
    @IdRes
  public static final int tag_accessibility_actions = 2131363713;
    /**
     * The constant tag_accessibility_clickable_spans.
     */
    @IdRes
  public static final int tag_accessibility_clickable_spans = 2131363714;
    /**
     * The constant tag_accessibility_heading.
     */
    @IdRes
  public static final int tag_accessibility_heading = 2131363715;
    /**
     * The constant tag_accessibility_pane_title.
     */
    @IdRes
  public static final int tag_accessibility_pane_title = 2131363716;
    /**
     * The constant tag_gray.
     */
    @IdRes
  public static final int tag_gray = 2131363718;
    /**
     * The constant tag_on_apply_window_listener.
     */
    @IdRes
  public static final int tag_on_apply_window_listener = 2131363719;
    /**
     * The constant tag_on_receive_content_listener.
     */
    @IdRes
  public static final int tag_on_receive_content_listener = 2131363720;
    /**
     * The constant tag_on_receive_content_mime_types.
     */
    @IdRes
  public static final int tag_on_receive_content_mime_types = 2131363721;
    /**
     * The constant tag_screen_reader_focusable.
     */
    @IdRes
  public static final int tag_screen_reader_focusable = 2131363722;
    /**
     * The constant tag_state_description.
     */
    @IdRes
  public static final int tag_state_description = 2131363723;
    /**
     * The constant tag_transition_group.
     */
    @IdRes
  public static final int tag_transition_group = 2131363724;
    /**
     * The constant tag_unhandled_key_event_manager.
     */
    @IdRes
  public static final int tag_unhandled_key_event_manager = 2131363725;
    /**
     * The constant tag_unhandled_key_listeners.
     */
    @IdRes
  public static final int tag_unhandled_key_listeners = 2131363726;
    /**
     * The constant tag_window_insets_animation_callback.
     */
    @IdRes
  public static final int tag_window_insets_animation_callback = 2131363727;
    /**
     * The constant test_checkbox_android_button_tint.
     */
    @IdRes
  public static final int test_checkbox_android_button_tint = 2131363765;
    /**
     * The constant test_checkbox_app_button_tint.
     */
    @IdRes
  public static final int test_checkbox_app_button_tint = 2131363766;
    /**
     * The constant test_radiobutton_android_button_tint.
     */
    @IdRes
  public static final int test_radiobutton_android_button_tint = 2131363767;
    /**
     * The constant test_radiobutton_app_button_tint.
     */
    @IdRes
  public static final int test_radiobutton_app_button_tint = 2131363768;
    /**
     * The constant text.
     */
    @IdRes
  public static final int text = 2131363769;
    /**
     * The constant text2.
     */
    @IdRes
  public static final int text2 = 2131363771;
    /**
     * The constant textSpacerNoButtons.
     */
    @IdRes
  public static final int textSpacerNoButtons = 2131363776;
    /**
     * The constant textSpacerNoTitle.
     */
    @IdRes
  public static final int textSpacerNoTitle = 2131363777;
    /**
     * The constant textView.
     */
    @IdRes
  public static final int textView = 2131363780;
    /**
     * The constant textWatcher.
     */
    @IdRes
  public static final int textWatcher = 2131363781;
    /**
     * The constant text_input_end_icon.
     */
    @IdRes
  public static final int text_input_end_icon = 2131363782;
    /**
     * The constant text_input_error_icon.
     */
    @IdRes
  public static final int text_input_error_icon = 2131363783;
    /**
     * The constant text_input_start_icon.
     */
    @IdRes
  public static final int text_input_start_icon = 2131363784;
    /**
     * The constant text_upgrade.
     */
    @IdRes
  public static final int text_upgrade = 2131363785;
    /**
     * The constant textinput_counter.
     */
    @IdRes
  public static final int textinput_counter = 2131363786;
    /**
     * The constant textinput_error.
     */
    @IdRes
  public static final int textinput_error = 2131363787;
    /**
     * The constant textinput_helper_text.
     */
    @IdRes
  public static final int textinput_helper_text = 2131363788;
    /**
     * The constant textinput_placeholder.
     */
    @IdRes
  public static final int textinput_placeholder = 2131363789;
    /**
     * The constant textinput_prefix_text.
     */
    @IdRes
  public static final int textinput_prefix_text = 2131363790;
    /**
     * The constant textinput_suffix_text.
     */
    @IdRes
  public static final int textinput_suffix_text = 2131363791;
    /**
     * The constant textview.
     */
    @IdRes
  public static final int textview = 2131363793;
    /**
     * The constant time.
     */
    @IdRes
  public static final int time = 2131363794;
    /**
     * The constant time_item_feeds.
     */
    @IdRes
  public static final int time_item_feeds = 2131363796;
    /**
     * The constant timepicker.
     */
    @IdRes
  public static final int timepicker = 2131363797;
    /**
     * The constant tip_dialog_rl.
     */
    @IdRes
  public static final int tip_dialog_rl = 2131363802;
    /**
     * The constant title.
     */
    @IdRes
  public static final int title = 2131363808;
    /**
     * The constant titleAvatar.
     */
    @IdRes
  public static final int titleAvatar = 2131363809;
    /**
     * The constant titleDividerNoCustom.
     */
    @IdRes
  public static final int titleDividerNoCustom = 2131363811;
    /**
     * The constant titleFrame.
     */
    @IdRes
  public static final int titleFrame = 2131363813;
    /**
     * The constant titleHeart.
     */
    @IdRes
  public static final int titleHeart = 2131363815;
    /**
     * The constant titleLayout.
     */
    @IdRes
  public static final int titleLayout = 2131363820;
    /**
     * The constant titleName.
     */
    @IdRes
  public static final int titleName = 2131363822;
    /**
     * The constant titleTab.
     */
    @IdRes
  public static final int titleTab = 2131363824;
    /**
     * The constant titleView.
     */
    @IdRes
  public static final int titleView = 2131363825;
    /**
     * The constant title_template.
     */
    @IdRes
  public static final int title_template = 2131363826;
    /**
     * The constant toolbar.
     */
    @IdRes
  public static final int toolbar = 2131363833;
    /**
     * The constant toolbarContainer.
     */
    @IdRes
  public static final int toolbarContainer = 2131363834;
    /**
     * The constant toolbar_personal_feeds.
     */
    @IdRes
  public static final int toolbar_personal_feeds = 2131363835;
    /**
     * The constant top.
     */
    @IdRes
  public static final int top = 2131363836;
    /**
     * The constant topLine.
     */
    @IdRes
  public static final int topLine = 2131363847;
    /**
     * The constant topPanel.
     */
    @IdRes
  public static final int topPanel = 2131363848;
    /**
     * The constant top_divider_feeds_publish.
     */
    @IdRes
  public static final int top_divider_feeds_publish = 2131363849;
    /**
     * The constant top_layout.
     */
    @IdRes
  public static final int top_layout = 2131363850;
    /**
     * The constant total_time.
     */
    @IdRes
  public static final int total_time = 2131363859;
    /**
     * The constant touch_outside.
     */
    @IdRes
  public static final int touch_outside = 2131363860;
    /**
     * The constant transition_current_scene.
     */
    @IdRes
  public static final int transition_current_scene = 2131363863;
    /**
     * The constant transition_layout_save.
     */
    @IdRes
  public static final int transition_layout_save = 2131363864;
    /**
     * The constant transition_position.
     */
    @IdRes
  public static final int transition_position = 2131363865;
    /**
     * The constant transition_scene_layoutid_cache.
     */
    @IdRes
  public static final int transition_scene_layoutid_cache = 2131363866;
    /**
     * The constant transition_transform.
     */
    @IdRes
  public static final int transition_transform = 2131363867;
    /**
     * The constant triangle.
     */
    @IdRes
  public static final int triangle = 2131363875;
    /**
     * The constant tvFinish.
     */
    @IdRes
  public static final int tvFinish = 2131363888;
    /**
     * The constant tvHint.
     */
    @IdRes
  public static final int tvHint = 2131363896;
    /**
     * The constant tvHintTitle2.
     */
    @IdRes
  public static final int tvHintTitle2 = 2131363897;
    /**
     * The constant tvImgPickTitle.
     */
    @IdRes
  public static final int tvImgPickTitle = 2131363899;
    /**
     * The constant tvTitle.
     */
    @IdRes
  public static final int tvTitle = 2131363919;
    /**
     * The constant tv_status.
     */
    @IdRes
  public static final int tv_status = 2131363927;
    /**
     * The constant txtCallback.
     */
    @IdRes
  public static final int txtCallback = 2131363931;
    /**
     * The constant txtContent.
     */
    @IdRes
  public static final int txtContent = 2131363932;
    /**
     * The constant txtDispatch.
     */
    @IdRes
  public static final int txtDispatch = 2131363933;
    /**
     * The constant txtState.
     */
    @IdRes
  public static final int txtState = 2131363934;
    /**
     * The constant type_text.
     */
    @IdRes
  public static final int type_text = 2131363935;
    /**
     * The constant unchecked.
     */
    @IdRes
  public static final int unchecked = 2131363936;
    /**
     * The constant uniform.
     */
    @IdRes
  public static final int uniform = 2131363937;
    /**
     * The constant unknown.
     */
    @IdRes
  public static final int unknown = 2131363938;
    /**
     * The constant unlabeled.
     */
    @IdRes
  public static final int unlabeled = 2131363939;
    /**
     * The constant up.
     */
    @IdRes
  public static final int up = 2131363941;
    /**
     * The constant updateButtonView.
     */
    @IdRes
  public static final int updateButtonView = 2131363942;
    /**
     * The constant useLogo.
     */
    @IdRes
  public static final int useLogo = 2131363945;
    /**
     * The constant vBack.
     */
    @IdRes
  public static final int vBack = 2131363960;
    /**
     * The constant vCamera.
     */
    @IdRes
  public static final int vCamera = 2131363961;
    /**
     * The constant vMask.
     */
    @IdRes
  public static final int vMask = 2131363962;
    /**
     * The constant vProgress.
     */
    @IdRes
  public static final int vProgress = 2131363963;
    /**
     * The constant vertical.
     */
    @IdRes
  public static final int vertical = 2131363970;
    /**
     * The constant vertical_only.
     */
    @IdRes
  public static final int vertical_only = 2131363972;
    /**
     * The constant videoDeleteIcon.
     */
    @IdRes
  public static final int videoDeleteIcon = 2131363979;
    /**
     * The constant videoDuration.
     */
    @IdRes
  public static final int videoDuration = 2131363980;
    /**
     * The constant videoLayout.
     */
    @IdRes
  public static final int videoLayout = 2131363981;
    /**
     * The constant videoPreview.
     */
    @IdRes
  public static final int videoPreview = 2131363984;
    /**
     * The constant videoPreviewContainer.
     */
    @IdRes
  public static final int videoPreviewContainer = 2131363985;
    /**
     * The constant videoPreviewRoot.
     */
    @IdRes
  public static final int videoPreviewRoot = 2131363986;
    /**
     * The constant videoStyle.
     */
    @IdRes
  public static final int videoStyle = 2131363987;
    /**
     * The constant view.
     */
    @IdRes
  public static final int view = 2131363989;
    /**
     * The constant viewPager.
     */
    @IdRes
  public static final int viewPager = 2131363991;
    /**
     * The constant view_offset_helper.
     */
    @IdRes
  public static final int view_offset_helper = 2131363992;
    /**
     * The constant view_transition.
     */
    @IdRes
  public static final int view_transition = 2131363994;
    /**
     * The constant view_tree_lifecycle_owner.
     */
    @IdRes
  public static final int view_tree_lifecycle_owner = 2131363995;
    /**
     * The constant view_tree_saved_state_registry_owner.
     */
    @IdRes
  public static final int view_tree_saved_state_registry_owner = 2131363996;
    /**
     * The constant view_tree_view_model_store_owner.
     */
    @IdRes
  public static final int view_tree_view_model_store_owner = 2131363997;
    /**
     * The constant viewfinder_view.
     */
    @IdRes
  public static final int viewfinder_view = 2131363999;
    /**
     * The constant viewpager_container.
     */
    @IdRes
  public static final int viewpager_container = 2131364000;
    /**
     * The constant vipIcon.
     */
    @IdRes
  public static final int vipIcon = 2131364003;
    /**
     * The constant visible.
     */
    @IdRes
  public static final int visible = 2131364006;
    /**
     * The constant visible_removing_fragment_view_tag.
     */
    @IdRes
  public static final int visible_removing_fragment_view_tag = 2131364007;
    /**
     * The constant voice.
     */
    @IdRes
  public static final int voice = 2131364016;
    /**
     * The constant webView.
     */
    @IdRes
  public static final int webView = 2131364029;
    /**
     * The constant webViewFragmentContainer.
     */
    @IdRes
  public static final int webViewFragmentContainer = 2131364030;
    /**
     * The constant webViewProxy.
     */
    @IdRes
  public static final int webViewProxy = 2131364031;
    /**
     * The constant web_view.
     */
    @IdRes
  public static final int web_view = 2131364032;
    /**
     * The constant web_view_tag.
     */
    @IdRes
  public static final int web_view_tag = 2131364033;
    /**
     * The constant web_view_upload_proxy.
     */
    @IdRes
  public static final int web_view_upload_proxy = 2131364034;
    /**
     * The constant webview.
     */
    @IdRes
  public static final int webview = 2131364035;
    /**
     * The constant webviewContainer.
     */
    @IdRes
  public static final int webviewContainer = 2131364036;
    /**
     * The constant west.
     */
    @IdRes
  public static final int west = 2131364037;
    /**
     * The constant wide.
     */
    @IdRes
  public static final int wide = 2131364038;
    /**
     * The constant withText.
     */
    @IdRes
  public static final int withText = 2131364042;
    /**
     * The constant withinBounds.
     */
    @IdRes
  public static final int withinBounds = 2131364043;
    /**
     * The constant wrap.
     */
    @IdRes
  public static final int wrap = 2131364045;
    /**
     * The constant wrap_content.
     */
    @IdRes
  public static final int wrap_content = 2131364046;
    /**
     * The constant wrap_content_constrained.
     */
    @IdRes
  public static final int wrap_content_constrained = 2131364047;
    /**
     * The constant wrap_reverse.
     */
    @IdRes
  public static final int wrap_reverse = 2131364048;
    /**
     * The constant x_left.
     */
    @IdRes
  public static final int x_left = 2131364050;
    /**
     * The constant x_right.
     */
    @IdRes
  public static final int x_right = 2131364051;
    /**
     * The constant year.
     */
    @IdRes
  public static final int year = 2131364052;
    /**
     * The constant zero_corner_chip.
     */
    @IdRes
  public static final int zero_corner_chip = 2131364053;

  private ViewIds2() {
  }

  // Read by the code and missing here; each number is the one that the other id classes give
  // the name, or a free one of its type.
  public static final int cornerBg = 2131362236;
  public static final int cornerIcon = 2131362237;
  public static final int descText = 2131362318;
  public static final int flyHeart = 2131362499;
  public static final int giftEntry = 2131362551;
  public static final int giftNumberContainer = 2131362557;
  public static final int hangUp = 2131362612;
  public static final int hangUpContainer = 2131362613;
  public static final int intimacy_friend = 2131362802;
  public static final int keyboardButton = 2131362852;
  public static final int msg_detail_gift_count_x = 2131363083;
  public static final int msg_detail_gift_tag = 2131363085;
  public static final int msg_detail_send_btn = 2131363104;
  public static final int muteVideo = 2131363148;
  public static final int pic = 2131363329;
  public static final int pickme = 2131363334;
  public static final int pickupContainer = 2131363335;
  public static final int quick_reply_btn = 2131363412;
  public static final int switchCamera = 2131363698;
  public static final int taskCompleteDesc = 2131363737;
  public static final int tips = 2131363803;
  public static final int toChat = 2131363827;
}
