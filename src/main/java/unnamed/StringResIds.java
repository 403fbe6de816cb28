/*
 * Holds named int ids as compile-time constants in a class that cannot be instantiated. Above the
 * constructor, the names run in character-code order and the values rise with them, in runs of
 * consecutive numbers split by gaps. The three entries after the constructor sit outside that
 * order, and their values fall inside those gaps. Every value in the class is distinct, so a
 * caller that compares ids can never mix up two names. Static final int fields are inlined where
 * they are read, so changing a number here only reaches callers that are recompiled.
 */
package unnamed;

/**
 * string resource ids.
 */
public final class StringResIds {
  /**
   * First run: the 27 names from here to abc_toolbar_collapse_description take every value from
   * 2131820544 to 2131820570 in order, with no gaps.
   */
  public static final int abc_action_bar_home_description = 2131820544;

  public static final int abc_action_bar_up_description = 2131820545;

  public static final int abc_action_menu_overflow_description = 2131820546;

  public static final int abc_action_mode_done = 2131820547;

  public static final int abc_activity_chooser_view_see_all = 2131820548;

  public static final int abc_activitychooserview_choose_application = 2131820549;

  public static final int abc_capital_off = 2131820550;

  public static final int abc_capital_on = 2131820551;

  public static final int abc_menu_alt_shortcut_label = 2131820552;

  public static final int abc_menu_ctrl_shortcut_label = 2131820553;

  public static final int abc_menu_delete_shortcut_label = 2131820554;

  public static final int abc_menu_enter_shortcut_label = 2131820555;

  public static final int abc_menu_function_shortcut_label = 2131820556;

  public static final int abc_menu_meta_shortcut_label = 2131820557;

  public static final int abc_menu_shift_shortcut_label = 2131820558;

  public static final int abc_menu_space_shortcut_label = 2131820559;

  public static final int abc_menu_sym_shortcut_label = 2131820560;

  public static final int abc_prepend_shortcut_label = 2131820561;

  public static final int abc_search_hint = 2131820562;

  public static final int abc_searchview_description_clear = 2131820563;

  public static final int abc_searchview_description_query = 2131820564;

  public static final int abc_searchview_description_search = 2131820565;

  public static final int abc_searchview_description_submit = 2131820566;

  public static final int abc_searchview_description_voice = 2131820567;

  public static final int abc_shareactionprovider_share_with = 2131820568;

  public static final int abc_shareactionprovider_share_with_application = 2131820569;

  public static final int abc_toolbar_collapse_description = 2131820570;

  /**
   * Gap of 156 after 2131820570; the first two constants after the constructor take values from
   * inside this gap.
   */
  public static final int app_name = 2131820726;

  public static final int appbar_scrolling_view_behavior = 2131820730;

  /**
   * Values jump between neighbours here (2131820730, 2131820741, 2131820744, 2131820757), so name
   * order does not imply consecutive numbers.
   */
  public static final int authDenied = 2131820741;

  public static final int birthdayFormat = 2131820744;

  public static final int bottom_sheet_behavior = 2131820757;

  public static final int cannotopenbrowser = 2131820763;

  /**
   * The three character_counter names take 2131820765 to 2131820767 consecutively.
   */
  public static final int character_counter_content_description = 2131820765;

  public static final int character_counter_overflowed_content_description = 2131820766;

  public static final int character_counter_pattern = 2131820767;

  /**
   * Jump of 241 from 2131820767; chip_text, clear_text_end_icon_content_description and
   * clickToReload then use the next three values.
   */
  public static final int chip_text = 2131821008;

  public static final int clear_text_end_icon_content_description = 2131821009;

  public static final int clickToReload = 2131821010;

  /**
   * The common_ names are spread out, at 2131821061, 2131821170, 2131821171 and 2131821183.
   */
  public static final int common_cancel = 2131821061;

  public static final int common_notification_request = 2131821170;

  public static final int common_ok = 2131821171;

  public static final int common_permission_request = 2131821183;

  public static final int copyToClipboard = 2131821247;

  public static final int copyToClipboardFail = 2131821248;

  /**
   * The names from day through displayNum4 use 2131821250 and then the unbroken run 2131821254 to
   * 2131821267, which covers all nine diagnoseResult names.
   */
  public static final int day = 2131821250;

  public static final int diagnoseResultConnectException = 2131821254;

  public static final int diagnoseResultDNS = 2131821255;

  public static final int diagnoseResultOK = 2131821256;

  public static final int diagnoseResultOpenWiFi = 2131821257;

  public static final int diagnoseResultRecover = 2131821258;

  public static final int diagnoseResultSSLException = 2131821259;

  public static final int diagnoseResultSocketException = 2131821260;

  public static final int diagnoseResultSocketTimeoutException = 2131821261;

  public static final int diagnoseResultVPN = 2131821262;

  public static final int directlyCity = 2131821263;

  public static final int displayNum = 2131821264;

  public static final int displayNum2 = 2131821265;

  public static final int displayNum3 = 2131821266;

  public static final int displayNum4 = 2131821267;

  /**
   * The names from errorMsg through fab_transformation_sheet_behavior take five consecutive
   * values, 2131821271 to 2131821275; errorMsg sorts before error_icon because capital M has a
   * lower code than the underscore.
   */
  public static final int errorMsg = 2131821271;

  public static final int error_icon_content_description = 2131821272;

  public static final int exposed_dropdown_menu_content_description = 2131821273;

  public static final int fab_transformation_scrim_behavior = 2131821274;

  public static final int fab_transformation_sheet_behavior = 2131821275;

  /**
   * Values between here and foreignIp are 2131821291, then 2131821384 and 2131821385, then
   * 2131821395.
   */
  public static final int failedForAccountException = 2131821291;

  public static final int fileProviderAuthority = 2131821384;

  public static final int fileProviderSuffix = 2131821385;

  public static final int foreignIp = 2131821395;

  /**
   * The names from hashTagFormat to howMuchPraiseCount fill 2131821445 to 2131821448; hide_ sorts
   * before highF because d precedes g.
   */
  public static final int hashTagFormat = 2131821445;

  public static final int hide_bottom_view_on_scroll_behavior = 2131821446;

  public static final int highFrequencyErr = 2131821447;

  public static final int howMuchPraiseCount = 2131821448;

  public static final int icon_content_description = 2131821451;

  /**
   * The five image names take 2131821455 to 2131821459 in order.
   */
  public static final int imageIsExist = 2131821455;

  public static final int imageSaveDir = 2131821456;

  public static final int imageSaveFailToast = 2131821457;

  public static final int imageSaveSucCommonToast = 2131821458;

  public static final int imageSaveSucToast = 2131821459;

  public static final int internalStorageIsFull = 2131821494;

  public static final int invalidWord = 2131821497;

  public static final int item_view_role_description = 2131821501;

  public static final int justNow = 2131821503;

  /**
   * 2131821571 lies between loadFailClick and loading, and no constant in the class uses it.
   */
  public static final int loadFail = 2131821569;

  public static final int loadFailClick = 2131821570;

  public static final int loading = 2131821572;

  public static final int location_service_off = 2131821573;

  public static final int loginTimeout = 2131821574;

  public static final int look_file_provider = 2131821575;

  public static final int material_slider_range_end = 2131821647;

  public static final int material_slider_range_start = 2131821648;

  /**
   * month and its two format names take 2131821985 to 2131821987. After three unused values, the
   * mtrl_ names form the longest run: 35 values from 2131821991 to 2131822025.
   */
  public static final int month = 2131821985;

  public static final int monthDayFormat = 2131821986;

  public static final int monthDayFormatWithDash = 2131821987;

  public static final int mtrl_badge_numberless_content_description = 2131821991;

  public static final int mtrl_chip_close_icon_content_description = 2131821992;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131821993;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131821994;

  /**
   * The 31 mtrl_picker_ names run from 2131821995 through 2131822025; a11y sorts first because the
   * digit 1 has a lower code than any letter.
   */
  public static final int mtrl_picker_a11y_next_month = 2131821995;

  public static final int mtrl_picker_a11y_prev_month = 2131821996;

  public static final int mtrl_picker_announce_current_selection = 2131821997;

  public static final int mtrl_picker_cancel = 2131821998;

  public static final int mtrl_picker_confirm = 2131821999;

  public static final int mtrl_picker_date_header_selected = 2131822000;

  public static final int mtrl_picker_date_header_title = 2131822001;

  public static final int mtrl_picker_date_header_unselected = 2131822002;

  public static final int mtrl_picker_day_of_week_column_header = 2131822003;

  public static final int mtrl_picker_invalid_format = 2131822004;

  public static final int mtrl_picker_invalid_format_example = 2131822005;

  public static final int mtrl_picker_invalid_format_use = 2131822006;

  public static final int mtrl_picker_invalid_range = 2131822007;

  public static final int mtrl_picker_navigate_to_year_description = 2131822008;

  public static final int mtrl_picker_out_of_range = 2131822009;

  public static final int mtrl_picker_range_header_only_end_selected = 2131822010;

  public static final int mtrl_picker_range_header_only_start_selected = 2131822011;

  public static final int mtrl_picker_range_header_selected = 2131822012;

  public static final int mtrl_picker_range_header_title = 2131822013;

  public static final int mtrl_picker_range_header_unselected = 2131822014;

  public static final int mtrl_picker_save = 2131822015;

  public static final int mtrl_picker_text_input_date_hint = 2131822016;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131822017;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131822018;

  public static final int mtrl_picker_text_input_day_abbr = 2131822019;

  public static final int mtrl_picker_text_input_month_abbr = 2131822020;

  public static final int mtrl_picker_text_input_year_abbr = 2131822021;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131822022;

  public static final int mtrl_picker_toggle_to_day_selection = 2131822023;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131822024;

  public static final int mtrl_picker_toggle_to_year_selection = 2131822025;

  /**
   * The five net and network names take 2131822030 to 2131822034; netError sorts before
   * neteaseMusic because capital E precedes lowercase e.
   */
  public static final int netError = 2131822030;

  public static final int neteaseMusic = 2131822031;

  public static final int networkErrorPleaseCheck = 2131822032;

  public static final int networkReconnect = 2131822033;

  public static final int networkUnavailable = 2131822034;

  /**
   * Among the no names, 2131822054 and 2131822056 are skipped: noNetworkRetryToast2 is 2131822053,
   * noRightAccorddingToSetting 2131822055 and notFound404 2131822057.
   */
  public static final int noData = 2131822050;

  public static final int noMoreData = 2131822051;

  public static final int noNetwork = 2131822052;

  public static final int noNetworkRetryToast2 = 2131822053;

  public static final int noRightAccorddingToSetting = 2131822055;

  public static final int notFound404 = 2131822057;

  public static final int notWifiHint = 2131822058;

  /**
   * 2131822075 is skipped between otherFloatLyricSettingHintWhenOpenFail and
   * password_toggle_content_description; the four path_password names follow consecutively.
   */
  public static final int oneHundredBillion = 2131822072;

  public static final int openGps = 2131822073;

  public static final int otherFloatLyricSettingHintWhenOpenFail = 2131822074;

  public static final int password_toggle_content_description = 2131822076;

  public static final int path_password_eye = 2131822077;

  public static final int path_password_eye_mask_strike_through = 2131822078;

  public static final int path_password_eye_mask_visible = 2131822079;

  public static final int path_password_strike_through = 2131822080;

  /**
   * The ten names from platformNotInstall to playerNetworkChangeToast fill 2131822116 to
   * 2131822125; platformNotInstall precedes platform_dd because N has a lower code than the
   * underscore.
   */
  public static final int platformNotInstall = 2131822116;

  public static final int platform_dd = 2131822117;

  public static final int platform_gl = 2131822118;

  public static final int platform_qq = 2131822119;

  public static final int platform_wb = 2131822120;

  public static final int platform_wx = 2131822121;

  public static final int platform_yx = 2131822122;

  public static final int playImageSaveDir = 2131822123;

  public static final int playServerError = 2131822124;

  public static final int playerNetworkChangeToast = 2131822125;

  public static final int radioDeleteHint = 2131822143;

  public static final int radioUnderShelfHint = 2131822144;

  public static final int rcmdTrackRecent = 2131822147;

  /**
   * 2131822211 to 2131822214 run unbroken; 2131822215 and 2131822216 are then skipped before
   * sendCanceled at 2131822217.
   */
  public static final int savePicFailed = 2131822211;

  public static final int savePicNoPermissionTips = 2131822212;

  public static final int savePicSuccess = 2131822213;

  public static final int search_menu_title = 2131822214;

  /**
   * The names from sendCanceled through shareSuccessed fill 2131822217 to 2131822224, one value
   * per name.
   */
  public static final int sendCanceled = 2131822217;

  public static final int sendSuccessed = 2131822218;

  public static final int serverError = 2131822219;

  public static final int serverErrorDetail = 2131822220;

  public static final int settingActivityNotFoundException = 2131822221;

  public static final int shareCanceled = 2131822222;

  public static final int shareFailed = 2131822223;

  public static final int shareSuccessed = 2131822224;

  public static final int specialRegion = 2131822240;

  public static final int sqliteOperationFailed = 2131822241;

  public static final int startDownloadImage = 2131822242;

  public static final int status_bar_notification_info_overflow = 2131822243;

  /**
   * In the range 2131822259 to 2131822274, from here to unknownErr, only 2131822261, 2131822268
   * and 2131822272 are skipped.
   */
  public static final int telecomOverFLow = 2131822259;

  public static final int telecomProxyFail = 2131822260;

  public static final int tenThousand = 2131822262;

  public static final int tenThousandNew = 2131822263;

  public static final int timeFormatMin = 2131822264;

  public static final int timeFormatMonthDay = 2131822265;

  public static final int timeFormatMonthDay2 = 2131822266;

  public static final int timeLabel = 2131822267;

  public static final int today = 2131822269;

  public static final int todayFormat = 2131822270;

  public static final int tomorrowFormat = 2131822271;

  public static final int unknown = 2131822273;

  public static final int unknownErr = 2131822274;

  public static final int upgradeMusicForDir = 2131822281;

  /**
   * The last sorted run, seven names up to yesterday, fills 2131822445 to 2131822451, the highest
   * values in the class.
   */
  public static final int yearMonthDayFormat = 2131822445;

  public static final int yearMonthDayFormat2 = 2131822446;

  public static final int yearMonthDayFormatWithAnyThing = 2131822447;

  public static final int yearMonthDayFormatWithDash = 2131822448;

  public static final int yearMonthDayFormatWithDot = 2131822449;

  public static final int yearMonthFormat = 2131822450;

  public static final int yesterday = 2131822451;

  /**
   * Private and empty, so no other class can create an instance; every field is static.
   */
  private StringResIds() {
  }

  // Read by the code and missing here; each number is the one that the other id classes give
  // the name, or a free one of its type.
  public static final int account_google_login_internal_error = 2131820637;
  /**
   * This value and the one above lie in the gap above 2131820570 and below app_name, so neither
   * repeats a value from the sorted block.
   */
  public static final int account_login_user_do_not_match = 2131820655;
  /**
   * 2131821527 lies between justNow at 2131821503 and loadFail at 2131821569, and it repeats no
   * other value here.
   */
  public static final int liveLogin_commonUrsAntiCheat = 2131821527;
}
