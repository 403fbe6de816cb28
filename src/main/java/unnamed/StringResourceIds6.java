/*
 * Holds 441 named int constants and nothing else: no methods, no mutable state and no order of
 * calls to keep. Every value lies between 2131820544 and 2131822451, and each is larger than the
 * one declared before it, so no two names share a value. Names run in character-code order, where
 * uppercase letters sort before underscore (appCurrentVersion precedes app_name), and the values
 * rise in step with them.
 */
package unnamed;

/**
 * Final, and its only constructor is private, so the class cannot be instantiated or subclassed
 * from outside; it acts only as a namespace for its static fields. Each field is a compile-time
 * constant, so javac copies the literal into any class that reads it. A caller compiled against an
 * old value keeps that value until it is recompiled, even after this file changes.
 */
public final class StringResourceIds6 {
  /**
   * The 27 abc_ fields take every value from 2131820544 to 2131820570 with none skipped.
   * abc_action_bar_home_description is the lowest value in the class and each following field adds
   * exactly one, so abc_toolbar_collapse_description, the 27th, is 2131820544 + 26. No free value
   * is left between any two neighbours in this run.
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
   * Values jump by 148 here, from 2131820570 to 2131820718, so the sequence rises but is not
   * contiguous. Computing one field from another by adding an offset only works inside an unbroken
   * run. allVideo is allPhoto plus one, while androidx_startup below is allVideo plus two.
   */
  public static final int allPhoto = 2131820718;

  public static final int allVideo = 2131820719;

  /**
   * androidx_startup at 2131820721 leaves 2131820720 unassigned in this class. From
   * appCurrentVersion down to appbar_scrolling_view_behavior, the nine fields fill 2131820722 to
   * 2131820730 without a break.
   */
  public static final int androidx_startup = 2131820721;

  public static final int appCurrentVersion = 2131820722;

  public static final int appNewVersionUpdate = 2131820723;

  public static final int appUpdatingReadyToDownload = 2131820724;

  public static final int appUpdatingText = 2131820725;

  /**
   * app_name sorts after appUpdatingText because uppercase U precedes underscore by character
   * code, and appbar sorts after app_name_releaseTest because underscore precedes lowercase b. A
   * new name placed by this rule keeps names and rising values aligned, though the compiler checks
   * neither.
   */
  public static final int app_name = 2131820726;

  public static final int app_name_debug = 2131820727;

  public static final int app_name_release = 2131820728;

  public static final int app_name_releaseTest = 2131820729;

  public static final int appbar_scrolling_view_behavior = 2131820730;

  /**
   * authDenied through birthdayFormat hold four consecutive values, 2131820741 to 2131820744,
   * after a gap of eleven from appbar_scrolling_view_behavior at 2131820730.
   */
  public static final int authDenied = 2131820741;

  public static final int bae_image_save_dir = 2131820742;

  public static final int beginDownload = 2131820743;

  public static final int birthdayFormat = 2131820744;

  /**
   * bottom_sheet_behavior and bottomsheet_action_expand_halfway are consecutive, 2131820757 and
   * 2131820758. The order follows from underscore sorting before lowercase s.
   */
  public static final int bottom_sheet_behavior = 2131820757;

  public static final int bottomsheet_action_expand_halfway = 2131820758;

  /**
   * Five consecutive values, 2131820763 to 2131820767, run from cannotopenbrowser to
   * character_counter_pattern.
   */
  public static final int cannotopenbrowser = 2131820763;

  public static final int capture_error = 2131820764;

  public static final int character_counter_content_description = 2131820765;

  public static final int character_counter_overflowed_content_description = 2131820766;

  public static final int character_counter_pattern = 2131820767;

  /**
   * chip_text jumps 241 above character_counter_pattern (2131821008 minus 2131820767), the
   * second-largest step between neighbours here; only the 327 step before month is larger.
   */
  public static final int chip_text = 2131821008;

  public static final int clear_text_end_icon_content_description = 2131821009;

  public static final int clickToReload = 2131821010;

  /**
   * The com_ fields form one unbroken run of 23 values, 2131821014 to 2131821036, starting four
   * above clickToReload at 2131821010.
   */
  public static final int com_facebook_device_auth_instructions = 2131821014;

  public static final int com_facebook_image_download_unknown_error = 2131821015;

  public static final int com_facebook_internet_permission_error_message = 2131821016;

  public static final int com_facebook_internet_permission_error_title = 2131821017;

  public static final int com_facebook_like_button_liked = 2131821018;

  public static final int com_facebook_like_button_not_liked = 2131821019;

  public static final int com_facebook_loading = 2131821020;

  public static final int com_facebook_loginview_cancel_action = 2131821021;

  public static final int com_facebook_loginview_log_in_button = 2131821022;

  public static final int com_facebook_loginview_log_in_button_continue = 2131821023;

  public static final int com_facebook_loginview_log_in_button_long = 2131821024;

  public static final int com_facebook_loginview_log_out_action = 2131821025;

  public static final int com_facebook_loginview_log_out_button = 2131821026;

  public static final int com_facebook_loginview_logged_in_as = 2131821027;

  public static final int com_facebook_loginview_logged_in_using_facebook = 2131821028;

  public static final int com_facebook_send_button_text = 2131821029;

  public static final int com_facebook_share_button_text = 2131821030;

  public static final int com_facebook_smart_device_instructions = 2131821031;

  public static final int com_facebook_smart_device_instructions_or = 2131821032;

  public static final int com_facebook_smart_login_confirmation_cancel = 2131821033;

  public static final int com_facebook_smart_login_confirmation_continue_as = 2131821034;

  public static final int com_facebook_smart_login_confirmation_title = 2131821035;

  public static final int com_facebook_tooltip_default = 2131821036;

  /**
   * common_cancel (2131821061) and common_confirm (2131821076) are 15 apart though adjacent in the
   * file. The common_google_play_services group after them is an unbroken run of 15 values,
   * 2131821109 to 2131821123.
   */
  public static final int common_cancel = 2131821061;

  public static final int common_confirm = 2131821076;

  public static final int common_google_play_services_enable_button = 2131821109;

  public static final int common_google_play_services_enable_text = 2131821110;

  public static final int common_google_play_services_enable_title = 2131821111;

  public static final int common_google_play_services_install_button = 2131821112;

  public static final int common_google_play_services_install_text = 2131821113;

  public static final int common_google_play_services_install_title = 2131821114;

  public static final int common_google_play_services_notification_channel_name = 2131821115;

  public static final int common_google_play_services_notification_ticker = 2131821116;

  public static final int common_google_play_services_unknown_issue = 2131821117;

  public static final int common_google_play_services_unsupported_text = 2131821118;

  public static final int common_google_play_services_update_button = 2131821119;

  public static final int common_google_play_services_update_text = 2131821120;

  public static final int common_google_play_services_update_title = 2131821121;

  public static final int common_google_play_services_updating_text = 2131821122;

  public static final int common_google_play_services_wear_update_text = 2131821123;

  /**
   * The remaining common_ fields are scattered. 2131821170 and 2131821171 are consecutive, then
   * the steps are 3, 9, 31 and 1, ending with common_signin_button_text_long at 2131821215.
   */
  public static final int common_notification_request = 2131821170;

  public static final int common_ok = 2131821171;

  public static final int common_open_on_phone = 2131821174;

  public static final int common_permission_request = 2131821183;

  public static final int common_signin_button_text = 2131821214;

  public static final int common_signin_button_text_long = 2131821215;

  /**
   * complete is 2131821244. The next field skips 2131821245 and 2131821246, and copyToClipboard,
   * copyToClipboardFail, cropImage and day then occupy 2131821247 to 2131821250.
   */
  public static final int complete = 2131821244;

  public static final int copyToClipboard = 2131821247;

  public static final int copyToClipboardFail = 2131821248;

  public static final int cropImage = 2131821249;

  public static final int day = 2131821250;

  /**
   * From the diagnoseResult fields through fab_transformation_sheet_behavior, 22 fields hold the
   * unbroken range 2131821254 to 2131821275. In this stretch each field equals
   * diagnoseResultConnectException plus its place counted from zero, so displayNum4 is 2131821254
   * + 13 = 2131821267.
   */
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

  /**
   * displayNum2, displayNum3 and displayNum4 follow displayNum at steps of one. A bare name sorts
   * before the same name with a digit suffix because the shorter prefix comes first.
   */
  public static final int displayNum2 = 2131821265;

  public static final int displayNum3 = 2131821266;

  public static final int displayNum4 = 2131821267;

  public static final int downloadAppNotFound = 2131821268;

  public static final int downloadFail = 2131821269;

  public static final int downloading = 2131821270;

  public static final int errorMsg = 2131821271;

  public static final int error_icon_content_description = 2131821272;

  public static final int exposed_dropdown_menu_content_description = 2131821273;

  public static final int fab_transformation_scrim_behavior = 2131821274;

  public static final int fab_transformation_sheet_behavior = 2131821275;

  /**
   * failedForAccountException (2131821291), fcm_fallback_notification_channel_label (2131821338)
   * and fileNotExist (2131821381) are separated by gaps of 47 and 43. The five file-prefixed
   * fields then run from 2131821381 to 2131821385.
   */
  public static final int failedForAccountException = 2131821291;

  public static final int fcm_fallback_notification_channel_label = 2131821338;

  public static final int fileNotExist = 2131821381;

  public static final int fileProfile_debug = 2131821382;

  public static final int fileProfile_release = 2131821383;

  public static final int fileProviderAuthority = 2131821384;

  public static final int fileProviderSuffix = 2131821385;

  /**
   * focus_error, forceUpdatePrompt and foreignIp are consecutive, 2131821393 to 2131821395. forc
   * sorts before fore, which fixes their order.
   */
  public static final int focus_error = 2131821393;

  public static final int forceUpdatePrompt = 2131821394;

  public static final int foreignIp = 2131821395;

  public static final int gifImage = 2131821401;

  /**
   * gift_giftName and gift_giftNumber are consecutive at 2131821408 and 2131821409, but
   * gift_toastNum is 14 higher at 2131821423.
   */
  public static final int gift_giftName = 2131821408;

  public static final int gift_giftNumber = 2131821409;

  public static final int gift_toastNum = 2131821423;

  /**
   * Five values in a row, 2131821445 to 2131821449, cover hashTagFormat through
   * hybrid_textWebViewMissing.
   */
  public static final int hashTagFormat = 2131821445;

  public static final int hide_bottom_view_on_scroll_behavior = 2131821446;

  public static final int highFrequencyErr = 2131821447;

  public static final int howMuchPraiseCount = 2131821448;

  public static final int hybrid_textWebViewMissing = 2131821449;

  public static final int icon_content_description = 2131821451;

  /**
   * illegalImageSize (2131821452) and illegalImageSizeFormat (2131821454) differ by two, not one.
   * imageIsExist then starts a run of eight, 2131821455 to 2131821462, ending at image_complete.
   */
  public static final int illegalImageSize = 2131821452;

  public static final int illegalImageSizeFormat = 2131821454;

  public static final int imageIsExist = 2131821455;

  public static final int imageSaveDir = 2131821456;

  public static final int imageSaveFailToast = 2131821457;

  public static final int imageSaveSucCommonToast = 2131821458;

  public static final int imageSaveSucToast = 2131821459;

  /**
   * Names with image_ sort after names with imageS because underscore follows every uppercase
   * letter. That is why image_allPictures comes after imageSaveSucToast, with a value one higher.
   */
  public static final int image_allPictures = 2131821460;

  public static final int image_alreadyIsExist = 2131821461;

  public static final int image_complete = 2131821462;

  /**
   * image_illegalImageSize (2131821465) and the camelCase illegalImageSize (2131821452) are
   * separate names with separate values. Swapping one for the other changes the number a caller
   * passes.
   */
  public static final int image_illegalImageSize = 2131821465;

  public static final int image_loadFailedAndRetry = 2131821467;

  public static final int image_original = 2131821468;

  public static final int image_outOfLimit = 2131821469;

  public static final int image_save = 2131821470;

  public static final int image_saveImage = 2131821471;

  public static final int image_startDownloadImage = 2131821472;

  /**
   * importantUpdate at 2131821475 is followed by a step of 18 to installNow at 2131821493.
   */
  public static final int importantUpdate = 2131821475;

  public static final int installNow = 2131821493;

  public static final int internalStorageIsFull = 2131821494;

  public static final int invalidWord = 2131821497;

  /**
   * item_view_role_description through list_req_no_net_retry_tip fill 24 consecutive values,
   * 2131821501 to 2131821524. This run includes all 17 large_image_ fields, from 2131821504 to
   * 2131821520.
   */
  public static final int item_view_role_description = 2131821501;

  public static final int joinedCount = 2131821502;

  public static final int justNow = 2131821503;

  public static final int large_image_detect_config_switch = 2131821504;

  public static final int large_image_detect_image_bitmap_config = 2131821505;

  public static final int large_image_detect_image_file_size = 2131821506;

  public static final int large_image_detect_image_frame_count = 2131821507;

  public static final int large_image_detect_image_memory_size = 2131821508;

  public static final int large_image_detect_image_page_info = 2131821509;

  public static final int large_image_detect_image_size = 2131821510;

  public static final int large_image_detect_image_trace_info = 2131821511;

  public static final int large_image_detect_image_trace_title = 2131821512;

  public static final int large_image_detect_image_url = 2131821513;

  public static final int large_image_detect_image_view_size = 2131821514;

  public static final int large_image_detect_image_view_title = 2131821515;

  public static final int large_image_detect_list_title = 2131821516;

  public static final int large_image_detect_title = 2131821517;

  public static final int large_image_detect_toast_switch = 2131821518;

  public static final int large_image_found = 2131821519;

  public static final int large_image_found_log = 2131821520;

  /**
   * The four list_req_ fields end that run at 2131821524. The next value,
   * liverealman_actionBlinkYes, is 24 higher.
   */
  public static final int list_req_failed = 2131821521;

  public static final int list_req_failed_retry_tip = 2131821522;

  public static final int list_req_no_net = 2131821523;

  public static final int list_req_no_net_retry_tip = 2131821524;

  /**
   * The first eleven liverealman_ fields are consecutive, 2131821548 to 2131821558. After
   * liverealman_keepFace, the next value skips two and lands on 2131821561.
   */
  public static final int liverealman_actionBlinkYes = 2131821548;

  public static final int liverealman_actionError = 2131821549;

  public static final int liverealman_actionOpenMouth = 2131821550;

  public static final int liverealman_actionStraightAhead = 2131821551;

  public static final int liverealman_actionTurnHeadToLeft = 2131821552;

  public static final int liverealman_actionTurnHeadToRight = 2131821553;

  public static final int liverealman_appkeyNull = 2131821554;

  public static final int liverealman_authError = 2131821555;

  public static final int liverealman_authTimeout = 2131821556;

  public static final int liverealman_authentication = 2131821557;

  public static final int liverealman_keepFace = 2131821558;

  public static final int liverealman_permissionDenied = 2131821561;

  public static final int liverealman_permissionGranted = 2131821562;

  public static final int liverealman_permissionTip = 2131821563;

  public static final int liverealman_realman = 2131821564;

  public static final int liverealman_referenceExample = 2131821565;

  /**
   * liverealman_userCancel at 2131821568 begins a run of eight through look_file_provider at
   * 2131821575. The run crosses from the liverealman_ prefix into the load and lo names without a
   * break.
   */
  public static final int liverealman_userCancel = 2131821568;

  public static final int loadFail = 2131821569;

  public static final int loadFailClick = 2131821570;

  public static final int loadImageFail = 2131821571;

  public static final int loading = 2131821572;

  public static final int location_service_off = 2131821573;

  public static final int loginTimeout = 2131821574;

  public static final int look_file_provider = 2131821575;

  /**
   * The two lyricVideo fields start at 2131821578. The run continues through every mLog field to
   * mLogVideo at 2131821610: 33 values with no gap.
   */
  public static final int lyricVideoAnimImageTooLarge = 2131821578;

  public static final int lyricVideoFileTooLarge = 2131821579;

  /**
   * The 31 mLog fields follow lyricVideoFileTooLarge because lowercase m follows l. Within them,
   * single letters decide the order: mLogTagThusFollower precedes mLogTagTitle (h before i), which
   * precedes mLogTextPoster (a before e).
   */
  public static final int mLogAdjustGuideText = 2131821580;

  public static final int mLogDescriptionHint = 2131821581;

  public static final int mLogEmptyLocation = 2131821582;

  public static final int mLogEmptyTag = 2131821583;

  public static final int mLogImageEditFailed = 2131821584;

  public static final int mLogImageSet = 2131821585;

  public static final int mLogIntelMusicLoadError = 2131821586;

  public static final int mLogIntelMusicLoading = 2131821587;

  public static final int mLogItemMusicLibrary = 2131821588;

  public static final int mLogItemMusicLoadError = 2131821589;

  public static final int mLogLocationCellDesc = 2131821590;

  public static final int mLogLocationCellTitle = 2131821591;

  public static final int mLogLocationHint = 2131821592;

  public static final int mLogLocationTitle = 2131821593;

  public static final int mLogMusicCellDesc = 2131821594;

  public static final int mLogMusicCellTitle = 2131821595;

  public static final int mLogMusicHint = 2131821596;

  public static final int mLogMusicSearchEmpty = 2131821597;

  public static final int mLogSearchLocationEmpty = 2131821598;

  public static final int mLogTagAddFailed = 2131821599;

  public static final int mLogTagAddNewTag = 2131821600;

  public static final int mLogTagCellDesc = 2131821601;

  public static final int mLogTagCellTitle = 2131821602;

  public static final int mLogTagExceedLimit = 2131821603;

  public static final int mLogTagFollower = 2131821604;

  public static final int mLogTagNetError = 2131821605;

  public static final int mLogTagSwitchHint = 2131821606;

  public static final int mLogTagThusFollower = 2131821607;

  public static final int mLogTagTitle = 2131821608;

  public static final int mLogTextPoster = 2131821609;

  public static final int mLogVideo = 2131821610;

  /**
   * The material_ and md_ fields form one run of 23 values, 2131821636 to 2131821658. md_ follows
   * material_ because d follows a.
   */
  public static final int material_clock_display_divider = 2131821636;

  public static final int material_clock_toggle_content_description = 2131821637;

  public static final int material_hour_selection = 2131821638;

  public static final int material_hour_suffix = 2131821639;

  public static final int material_minute_selection = 2131821640;

  public static final int material_minute_suffix = 2131821641;

  public static final int material_motion_easing_accelerated = 2131821642;

  public static final int material_motion_easing_decelerated = 2131821643;

  public static final int material_motion_easing_emphasized = 2131821644;

  public static final int material_motion_easing_linear = 2131821645;

  public static final int material_motion_easing_standard = 2131821646;

  public static final int material_slider_range_end = 2131821647;

  public static final int material_slider_range_start = 2131821648;

  public static final int material_timepicker_am = 2131821649;

  public static final int material_timepicker_clock_mode_description = 2131821650;

  public static final int material_timepicker_hour = 2131821651;

  public static final int material_timepicker_minute = 2131821652;

  public static final int material_timepicker_pm = 2131821653;

  public static final int material_timepicker_select_time = 2131821654;

  public static final int material_timepicker_text_input_mode_description = 2131821655;

  public static final int md_back_label = 2131821656;

  public static final int md_cancel_label = 2131821657;

  public static final int md_done_label = 2131821658;

  /**
   * month jumps 327 above md_done_label, the largest step between neighbours in the class. The
   * three month fields are 2131821985 to 2131821987.
   */
  public static final int month = 2131821985;

  public static final int monthDayFormat = 2131821986;

  public static final int monthDayFormatWithDash = 2131821987;

  /**
   * The mtrl_ fields are an unbroken run of 35, 2131821991 to 2131822025. musicNewVersionChecked
   * and the two nav_ fields carry on to 2131822028 without a gap.
   */
  public static final int mtrl_badge_numberless_content_description = 2131821991;

  public static final int mtrl_chip_close_icon_content_description = 2131821992;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131821993;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131821994;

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

  public static final int musicNewVersionChecked = 2131822026;

  public static final int nav_app_bar_navigate_up_description = 2131822027;

  public static final int nav_app_bar_open_drawer_description = 2131822028;

  /**
   * netError skips one value, to 2131822030. The five net and network camelCase names then run to
   * 2131822034, while network_not_connected sits ten higher at 2131822044.
   */
  public static final int netError = 2131822030;

  public static final int neteaseMusic = 2131822031;

  public static final int networkErrorPleaseCheck = 2131822032;

  public static final int networkReconnect = 2131822033;

  public static final int networkUnavailable = 2131822034;

  public static final int network_not_connected = 2131822044;

  /**
   * Ten consecutive values, 2131822049 to 2131822058, run from noCameraApp to notWifiHint.
   */
  public static final int noCameraApp = 2131822049;

  public static final int noData = 2131822050;

  public static final int noMoreData = 2131822051;

  public static final int noNetwork = 2131822052;

  public static final int noNetworkRetryToast2 = 2131822053;

  public static final int noNewVersionHint = 2131822054;

  public static final int noRightAccorddingToSetting = 2131822055;

  public static final int noVideo = 2131822056;

  public static final int notFound404 = 2131822057;

  public static final int notWifiHint = 2131822058;

  public static final int notificationChannelName = 2131822060;

  /**
   * onPermissionDeniedHint begins a run of 13 values, 2131822071 to 2131822083, that crosses into
   * the pay_ fields.
   */
  public static final int onPermissionDeniedHint = 2131822071;

  public static final int oneHundredBillion = 2131822072;

  public static final int openGps = 2131822073;

  public static final int otherFloatLyricSettingHintWhenOpenFail = 2131822074;

  public static final int package_name = 2131822075;

  public static final int password_toggle_content_description = 2131822076;

  public static final int path_password_eye = 2131822077;

  public static final int path_password_eye_mask_strike_through = 2131822078;

  public static final int path_password_eye_mask_visible = 2131822079;

  public static final int path_password_strike_through = 2131822080;

  public static final int pay_cancel = 2131822081;

  public static final int pay_fail = 2131822082;

  public static final int pay_success = 2131822083;

  /**
   * The permission_ values rise by one or two. 2131822092 is followed by 2131822094, and
   * 2131822097 by 2131822099, so these names are not an unbroken run; permission_tip sits four
   * above permission_permissionSdcard.
   */
  public static final int permission_permissionCalendar = 2131822090;

  public static final int permission_permissionCamera = 2131822091;

  public static final int permission_permissionCameraAndRecord = 2131822092;

  public static final int permission_permissionDeniedHint = 2131822094;

  public static final int permission_permissionGrant = 2131822095;

  public static final int permission_permissionLocation = 2131822096;

  public static final int permission_permissionNeverAskAgainHint = 2131822097;

  public static final int permission_permissionRationaleHint = 2131822099;

  public static final int permission_permissionRecord = 2131822100;

  public static final int permission_permissionReject = 2131822101;

  public static final int permission_permissionRequestTitle = 2131822102;

  public static final int permission_permissionSdcard = 2131822103;

  /**
   * From permission_tip to preview_error, 21 fields fill 2131822107 to 2131822127. Each platform_
   * value is platformNotInstall plus its place, counting platform_dd as one, so platform_wx at
   * 2131822121 is 2131822116 + 5.
   */
  public static final int permission_tip = 2131822107;

  public static final int pickerview_cancel = 2131822108;

  public static final int pickerview_day = 2131822109;

  public static final int pickerview_hours = 2131822110;

  public static final int pickerview_minutes = 2131822111;

  public static final int pickerview_month = 2131822112;

  public static final int pickerview_seconds = 2131822113;

  public static final int pickerview_submit = 2131822114;

  public static final int pickerview_year = 2131822115;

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

  public static final int prepareAPKWhenWifi = 2131822126;

  public static final int preview_error = 2131822127;

  /**
   * radioDeleteHint through rcmdTrackRecent hold five consecutive values, 2131822143 to
   * 2131822147.
   */
  public static final int radioDeleteHint = 2131822143;

  public static final int radioUnderShelfHint = 2131822144;

  public static final int rationale_ask = 2131822145;

  public static final int rationale_ask_again = 2131822146;

  public static final int rcmdTrackRecent = 2131822147;

  /**
   * The fields from recharge_rechargeFailedTryAgain down to search_menu_title are spaced
   * irregularly. Steps of 13, 1, 7, 10, 1, 1, 8, 1, 1 and 1 separate their values.
   */
  public static final int recharge_rechargeFailedTryAgain = 2131822170;

  public static final int remindMeLater = 2131822183;

  public static final int remindMeLater2 = 2131822184;

  public static final int request_failed_retry_tip = 2131822191;

  public static final int routerFail = 2131822201;

  public static final int routerForbid = 2131822202;

  public static final int routerNotFound = 2131822203;

  public static final int savePicFailed = 2131822211;

  public static final int savePicNoPermissionTips = 2131822212;

  public static final int savePicSuccess = 2131822213;

  public static final int search_menu_title = 2131822214;

  /**
   * send begins a run of ten, 2131822216 to 2131822225, ending at sign_in_failure_message_format.
   */
  public static final int send = 2131822216;

  public static final int sendCanceled = 2131822217;

  public static final int sendSuccessed = 2131822218;

  public static final int serverError = 2131822219;

  public static final int serverErrorDetail = 2131822220;

  public static final int settingActivityNotFoundException = 2131822221;

  public static final int shareCanceled = 2131822222;

  public static final int shareFailed = 2131822223;

  public static final int shareSuccessed = 2131822224;

  public static final int sign_in_failure_message_format = 2131822225;

  /**
   * specialRegion through status_bar_notification_info_overflow occupy 2131822240 to 2131822243.
   * The two telecom fields follow 16 higher, at 2131822259.
   */
  public static final int specialRegion = 2131822240;

  public static final int sqliteOperationFailed = 2131822241;

  public static final int startDownloadImage = 2131822242;

  public static final int status_bar_notification_info_overflow = 2131822243;

  public static final int telecomOverFLow = 2131822259;

  public static final int telecomProxyFail = 2131822260;

  /**
   * tenThousand through tomorrowFormat are ten consecutive values, 2131822262 to 2131822271.
   * unknown then skips one value to 2131822273, and the rest run to upgradeMusicForDir at
   * 2131822281.
   */
  public static final int tenThousand = 2131822262;

  public static final int tenThousandNew = 2131822263;

  public static final int timeFormatMin = 2131822264;

  public static final int timeFormatMonthDay = 2131822265;

  public static final int timeFormatMonthDay2 = 2131822266;

  public static final int timeLabel = 2131822267;

  public static final int title_settings_dialog = 2131822268;

  public static final int today = 2131822269;

  public static final int todayFormat = 2131822270;

  public static final int tomorrowFormat = 2131822271;

  public static final int unknown = 2131822273;

  public static final int unknownErr = 2131822274;

  public static final int updateDownComplete = 2131822275;

  public static final int updateNow = 2131822276;

  public static final int updateNow2 = 2131822277;

  public static final int updateTitle = 2131822278;

  public static final int updateToVersion = 2131822279;

  public static final int update_failToHomepage = 2131822280;

  public static final int upgradeMusicForDir = 2131822281;

  /**
   * wxAppNotInstalled is 156 above upgradeMusicForDir. From here, the last 15 fields fill
   * 2131822437 to 2131822451 without a gap.
   */
  public static final int wxAppNotInstalled = 2131822437;

  public static final int wxVersionOld = 2131822438;

  public static final int yd_tip_close = 2131822439;

  public static final int yd_tip_init_timeout = 2131822440;

  public static final int yd_tip_load_failed = 2131822441;

  public static final int yd_tip_loading = 2131822442;

  public static final int yd_tip_no_network = 2131822443;

  public static final int yd_tip_validate_timeout = 2131822444;

  public static final int yearMonthDayFormat = 2131822445;

  public static final int yearMonthDayFormat2 = 2131822446;

  public static final int yearMonthDayFormatWithAnyThing = 2131822447;

  public static final int yearMonthDayFormatWithDash = 2131822448;

  public static final int yearMonthDayFormatWithDot = 2131822449;

  public static final int yearMonthFormat = 2131822450;

  /**
   * yesterday holds the highest value, 2131822451, which is 15,661,196 below Integer.MAX_VALUE
   * (2147483647). Int arithmetic that adds more than that to it wraps to a negative number.
   */
  public static final int yesterday = 2131822451;

  /**
   * The class never calls this constructor itself. Declaring it stops the compiler from adding a
   * public default constructor.
   */
  private StringResourceIds6() {}
}
