package unnamed;

/**
 * View ids gathered as int constants. Lookups rely on these numbers matching the ids the resources
 * were built with; a mismatched value finds no view, and findViewById returns null. Fields with an
 * initializer are compile-time constants: javac copies the number into every class that reads it.
 * Changing a value here therefore needs those readers rebuilt as well, or they keep the old
 * number. Such fields can be used as switch case labels.
 */
public final class ViewIds5 {
  public static final int _view_data = 2131361813;
  public static final int _view_mspm2 = 2131361815;
  public static final int accessibility_action_clickable_span = 2131361822;
  public static final int accessibility_custom_action_0 = 2131361823;
  public static final int accessibility_custom_action_1 = 2131361824;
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
  public static final int accessibility_custom_action_9 = 2131361854;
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
  public static final int actions = 2131361879;
  public static final int activity_chooser_view_content = 2131361880;
  public static final int add = 2131361884;
  public static final int alertTitle = 2131361892;
  public static final int async = 2131361932;
  public static final int blocking = 2131362015;
  /**
   * This field and the other fields declared without a value are blank finals assigned in the
   * static block. They are not constant expressions, so readers load them at run time and always
   * see the value held here. In exchange, they cannot serve as case labels in a switch, and an
   * expression that reads one is not a compile-time constant either.
   */
  public static final int buttonDefaultNegative;
  public static final int buttonDefaultNeutral;
  public static final int buttonDefaultPositive;
  public static final int buttonPanel = 2131362080;
  public static final int center = 2131362103;
  public static final int checkBoxContainer = 2131362133;
  public static final int checkbox = 2131362136;
  public static final int checked = 2131362137;
  public static final int chronometer = 2131362143;
  public static final int content;
  public static final int contentContainer = 2131362219;
  public static final int contentListView;
  public static final int contentListViewFrame = 2131362223;
  public static final int contentPanel = 2131362224;
  public static final int contentScrollView = 2131362225;
  public static final int control;
  public static final int custom = 2131362271;
  public static final int customPanel = 2131362272;
  public static final int customViewFrame;
  public static final int decor_content_parent = 2131362303;
  public static final int default_activity_button = 2131362307;
  public static final int dialog_button = 2131362331;
  public static final int edit_query = 2131362386;
  public static final int end = 2131362407;
  public static final int expand_activities_button = 2131362421;
  public static final int expanded_menu = 2131362422;
  public static final int forever = 2131362508;
  public static final int group_divider = 2131362597;
  public static final int home = 2131362634;
  public static final int icon;
  public static final int icon_group = 2131362720;
  public static final int image = 2131362725;
  public static final int info = 2131362782;
  public static final int italic = 2131362828;
  public static final int item_touch_helper_previous_elevation = 2131362834;
  public static final int label;
  public static final int line1 = 2131362891;
  public static final int line3 = 2131362893;
  public static final int listMode = 2131362897;
  public static final int list_item = 2131362901;
  public static final int md_dialog_cm_close_btn;
  public static final int menuCover = 2131363013;
  public static final int menuHintRight = 2131363014;
  public static final int menuIcon = 2131363015;
  public static final int menuSelectedIcon = 2131363016;
  public static final int menuTitle = 2131363017;
  public static final int message = 2131363018;
  public static final int minMax;
  public static final int multiply = 2131363145;
  public static final int none = 2131363204;
  public static final int normal = 2131363205;
  public static final int notification_background = 2131363217;
  public static final int notification_main_column = 2131363218;
  public static final int notification_main_column_container = 2131363219;
  public static final int off = 2131363227;
  public static final int on = 2131363236;
  public static final int parentPanel = 2131363288;
  public static final int progress_circular = 2131363402;
  public static final int progress_horizontal = 2131363403;
  public static final int radio = 2131363415;
  public static final int right_icon = 2131363481;
  public static final int right_side = 2131363482;
  public static final int root;
  public static final int screen = 2131363520;
  public static final int scrollIndicatorDown = 2131363522;
  public static final int scrollIndicatorUp = 2131363523;
  public static final int scrollView = 2131363524;
  public static final int search_badge = 2131363526;
  public static final int search_bar = 2131363527;
  public static final int search_button = 2131363530;
  public static final int search_close_btn = 2131363531;
  public static final int search_edit_frame = 2131363532;
  public static final int search_go_btn = 2131363533;
  public static final int search_mag_icon = 2131363534;
  public static final int search_plate = 2131363535;
  public static final int search_src_text = 2131363536;
  public static final int search_voice_btn = 2131363537;
  public static final int select_dialog_listview = 2131363545;
  public static final int shortcut = 2131363577;
  public static final int spacer = 2131363618;
  public static final int split_action_bar = 2131363622;
  public static final int src_atop = 2131363627;
  public static final int src_in = 2131363628;
  public static final int src_over = 2131363629;
  public static final int start = 2131363631;
  public static final int submenuarrow = 2131363689;
  public static final int submit_area = 2131363691;
  public static final int tabMode = 2131363707;
  public static final int tag_accessibility_actions = 2131363713;
  public static final int tag_accessibility_clickable_spans = 2131363714;
  public static final int tag_accessibility_heading = 2131363715;
  public static final int tag_accessibility_pane_title = 2131363716;
  public static final int tag_gray;
  public static final int tag_screen_reader_focusable = 2131363722;
  public static final int tag_transition_group = 2131363724;
  public static final int tag_unhandled_key_event_manager = 2131363725;
  public static final int tag_unhandled_key_listeners = 2131363726;
  public static final int text = 2131363769;
  public static final int text2 = 2131363771;
  public static final int textSpacerNoButtons = 2131363776;
  public static final int textSpacerNoTitle = 2131363777;
  public static final int time = 2131363794;
  public static final int title;
  public static final int titleDividerNoCustom = 2131363811;
  public static final int titleFrame;
  public static final int title_template = 2131363826;
  public static final int topPanel = 2131363848;
  public static final int unchecked = 2131363936;
  public static final int uniform = 2131363937;
  public static final int up = 2131363941;
  public static final int wrap_content = 2131364046;

  static {
    // Every blank final must be assigned exactly once in this block. A missing or repeated
    // assignment fails to compile. Assignment order does not matter, because no value reads
    // another. Moving a field between the two styles changes whether callers inline it. Callers
    // compiled against the inlined form keep the number they saw until they are rebuilt.
    buttonDefaultNegative = 2131362077;
    buttonDefaultNeutral = 2131362078;
    buttonDefaultPositive = 2131362079;
    content = 2131362218;
    contentListView = 2131362222;
    control = 2131362234;
    customViewFrame = 2131362273;
    icon = 2131362680;
    label = 2131362853;
    md_dialog_cm_close_btn = 2131363008;
    minMax = 2131363043;
    root = 2131363502;
    tag_gray = 2131363718;
    title = 2131363808;
    titleFrame = 2131363813;
  }

  /**
   * The private constructor blocks instances; the class serves only as a namespace for the static
   * ids. Nothing here reads the fields, so the class carries no behaviour beyond holding them. A
   * value can be shared by two fields only if the resources assigned it that way; the numbers are
   * taken as given.
   */
  private ViewIds5() {
  }
}
