/*
 * Maps string resource names to fixed int IDs as static final fields, with no methods and no
 * instances. Most fields are initialized inline and are compile-time constants. The rest are set
 * in static initializer blocks, and each of those carries a Javadoc copy of its value. Values rise
 * down the file but skip ranges, so an ID cannot be computed from a field's position or from a
 * neighbour.
 */
package unnamed;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated. Every member is reached statically, as in StringResIds3.app_name.
 */
public final class StringResIds3 {
    private StringResIds3() {}

    /**
     * Initializing with a literal makes this a constant variable. javac copies 2131820544 into
     * each class that reads it and accepts it as a switch case label, so a changed value here
     * reaches callers only after they are recompiled.
     */
    public static final int abc_action_bar_home_description = 2131820544;

    /**
     * Exactly one above its neighbour (2131820545 - 2131820544 = 1). This step of one holds for
     * the 27 fields from abc_action_bar_home_description through abc_toolbar_collapse_description,
     * then breaks.
     */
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
     * Starts at 2131820577, seven above the previous field's 2131820570. Code that steps through
     * IDs by adding one would land on values that no field here names.
     */
    public static final int account_account_been_locked = 2131820577;

    public static final int account_account_login_fail_verification_wrong = 2131820578;

    public static final int account_captcha_send_limit = 2131820613;

    public static final int account_facebook_login_cancel = 2131820624;

    /**
     * Value: 2131820625
     */
    public static final int account_facebook_login_error;
    static {
        // Set in a static block instead of inline, so this is not a constant variable. Other
        // classes read it from StringResIds3 at run time, which forces this class to initialize,
        // and it may not be used as a switch case label.
        account_facebook_login_error = 2131820625;
    }

    /**
     * Value: 2131820626
     */
    public static final int account_facebook_login_internal_error;
    static {
        // Static blocks run once, in source order, while the class initializes. No block here
        // reads another field, so reordering the blocks changes no value.
        account_facebook_login_internal_error = 2131820626;
    }

    public static final int account_facebook_login_timeout = 2131820627;

    public static final int account_google_login_error = 2131820636;

    /**
     * Value: 2131820637
     */
    public static final int account_google_login_internal_error;
    static {
        // The compiler never checks the Javadoc value against this assignment, so both 2131820637
        // figures must be edited together.
        account_google_login_internal_error = 2131820637;
    }

    public static final int account_google_service_not_available = 2131820638;

    public static final int account_indonisia_phone_num_modify_alert_toast = 2131820642;

    /**
     * Value: 2131820653
     */
    public static final int account_login_failed_please_retry;
    static {
        // Because account_login_failed_please_retry is not a compile-time constant, an expression
        // such as account_login_failed_please_retry + 1 is computed at run time rather than folded
        // by javac.
        account_login_failed_please_retry = 2131820653;
    }

    public static final int account_login_too_frequent = 2131820654;

    /**
     * Value: 2131820655
     */
    public static final int account_login_user_do_not_match;
    static {
        // A new number here reaches readers without recompiling them. An inline field such as
        // account_login_too_frequent differs: javac has already embedded its value in their class
        // files.
        account_login_user_do_not_match = 2131820655;
    }

    public static final int account_mail_address_not_correct = 2131820656;

    public static final int account_mail_code_not_correct = 2131820657;

    /**
     * Value: 2131820658
     */
    public static final int account_mail_code_send_failed;
    static {
        // A switch over resource IDs has to test account_mail_code_send_failed in an if/else
        // branch, because only constant expressions may label a case.
        account_mail_code_send_failed = 2131820658;
    }

    /**
     * Value: 2131820659
     */
    public static final int account_mail_code_verification_wrong;
    static {
        account_mail_code_verification_wrong = 2131820659;
    }

    public static final int account_mail_code_verify_failed = 2131820660;

    public static final int account_mail_login_error_retry_later = 2131820661;

    /**
     * Value: 2131820662
     */
    public static final int account_mail_login_internal_error;
    static {
        // A blank final field must be assigned exactly once before class initialization completes.
        // Removing this line, or adding a second assignment, is a compile error.
        account_mail_login_internal_error = 2131820662;
    }

    public static final int account_mail_number_reach_limit = 2131820663;

    public static final int account_mail_supported_address_suffix = 2131820664;

    public static final int account_mail_too_many_verification_errors = 2131820665;

    public static final int account_operate_too_frequent = 2131820674;

    public static final int account_operation_failed = 2131820675;

    public static final int account_phone_bind_failed = 2131820684;

    public static final int account_phone_login_error_retry_later = 2131820685;

    /**
     * Value: 2131820686
     */
    public static final int account_phone_login_internal_error;
    static {
        // Code reading this field through the class name while StringResIds3 is still
        // initializing, before this block runs, would see the default 0. No initializer in this
        // class does that.
        account_phone_login_internal_error = 2131820686;
    }

    public static final int account_phone_num_already_registered = 2131820687;

    /**
     * Value: 2131820703
     */
    public static final int account_sms_code_send_failed;
    static {
        account_sms_code_send_failed = 2131820703;
    }

    /**
     * Value: 2131820704
     */
    public static final int account_sms_code_verification_wrong;
    static {
        account_sms_code_verification_wrong = 2131820704;
    }

    /**
     * Value: 2131820705
     */
    public static final int account_sns_login_internal_error;
    static {
        account_sns_login_internal_error = 2131820705;
    }

    public static final int account_third_party_account_bind_failed = 2131820709;

    /**
     * Value: 2131820710
     */
    public static final int account_twitter_login_error;
    static {
        // 2131820710 is one above the inline account_third_party_account_bind_failed at
        // 2131820709, so both kinds of field share the same value range.
        account_twitter_login_error = 2131820710;
    }

    /**
     * Value: 2131820711
     */
    public static final int account_twitter_login_internal_error;
    static {
        account_twitter_login_internal_error = 2131820711;
    }

    public static final int account_verification_to_many_try_later = 2131820716;

    public static final int app_name = 2131820726;

    public static final int appbar_scrolling_view_behavior = 2131820730;

    public static final int authDenied = 2131820741;

    public static final int birthdayFormat = 2131820744;

    public static final int bottom_sheet_behavior = 2131820757;

    public static final int bottomsheet_action_expand_halfway = 2131820758;

    public static final int cannotopenbrowser = 2131820763;

    public static final int character_counter_content_description = 2131820765;

    public static final int character_counter_overflowed_content_description = 2131820766;

    public static final int character_counter_pattern = 2131820767;

    /**
     * A gap of 241 above character_counter_pattern's 2131820767.
     */
    public static final int chip_text = 2131821008;

    public static final int clear_text_end_icon_content_description = 2131821009;

    public static final int clickToReload = 2131821010;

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

    public static final int common_cancel = 2131821061;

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
     * 34 above common_google_play_services_wear_update_text's 2131821123, so even fields that
     * share a prefix do not have contiguous IDs.
     */
    public static final int common_next = 2131821157;

    public static final int common_notification_request = 2131821170;

    public static final int common_ok = 2131821171;

    public static final int common_open_on_phone = 2131821174;

    public static final int common_permission_request = 2131821183;

    public static final int common_signin_button_text = 2131821214;

    public static final int common_signin_button_text_long = 2131821215;

    public static final int copyToClipboard = 2131821247;

    public static final int copyToClipboardFail = 2131821248;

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

    public static final int errorMsg = 2131821271;

    public static final int error_icon_content_description = 2131821272;

    public static final int exposed_dropdown_menu_content_description = 2131821273;

    public static final int fab_transformation_scrim_behavior = 2131821274;

    public static final int fab_transformation_sheet_behavior = 2131821275;

    /**
     * Value: 2131821291
     */
    public static final int failedForAccountException;
    static {
        failedForAccountException = 2131821291;
    }

    /**
     * 93 above failedForAccountException's 2131821291. Inline and static-block fields interleave
     * within one ascending run.
     */
    public static final int fileProviderAuthority = 2131821384;

    public static final int fileProviderSuffix = 2131821385;

    /**
     * Value: 2131821395
     */
    public static final int foreignIp;
    static {
        // Another class reading foreignIp compiles to a getstatic on StringResIds3. Reading
        // fileProviderSuffix instead compiles to the embedded literal 2131821385.
        foreignIp = 2131821395;
    }

    public static final int hashTagFormat = 2131821445;

    public static final int hide_bottom_view_on_scroll_behavior = 2131821446;

    /**
     * Value: 2131821447
     */
    public static final int highFrequencyErr;
    static {
        // highFrequencyErr is a runtime value, so a comparison like id == highFrequencyErr is
        // evaluated when it runs and never simplified by the compiler.
        highFrequencyErr = 2131821447;
    }

    public static final int howMuchPraiseCount = 2131821448;

    public static final int icon_content_description = 2131821451;

    public static final int imageIsExist = 2131821455;

    public static final int imageSaveDir = 2131821456;

    public static final int imageSaveFailToast = 2131821457;

    public static final int imageSaveSucCommonToast = 2131821458;

    public static final int imageSaveSucToast = 2131821459;

    public static final int internalStorageIsFull = 2131821494;

    /**
     * Value: 2131821497
     */
    public static final int invalidWord;
    static {
        // invalidWord, like every static-block field, can still be compared with == against any
        // int, such as an ID returned from a lookup. Only compile-time uses, such as case labels
        // and constant folding, are ruled out.
        invalidWord = 2131821497;
    }

    public static final int item_view_role_description = 2131821501;

    public static final int justNow = 2131821503;

    public static final int liveLogin_commonMiddleAntiCheat = 2131821525;

    public static final int liveLogin_commonNetworkError = 2131821526;

    /**
     * Value: 2131821527
     */
    public static final int liveLogin_commonUrsAntiCheat;
    static {
        liveLogin_commonUrsAntiCheat = 2131821527;
    }

    public static final int liveLogin_facebookDefaultError = 2131821528;

    public static final int liveLogin_facebookInternalError = 2131821529;

    public static final int liveLogin_facebookLoginCancel = 2131821530;

    public static final int liveLogin_facebookLoginPrivilegeGrantFailed = 2131821531;

    public static final int liveLogin_facebookLoginUserDoNotMatch = 2131821532;

    public static final int liveLogin_googleLoginFaile = 2131821533;

    public static final int liveLogin_googleLoginInternalError = 2131821534;

    public static final int liveLogin_googleLoginNoServiceAvailable = 2131821535;

    public static final int liveLogin_googleLoginUserCancel = 2131821536;

    public static final int liveLogin_phoneAcquire411 = 2131821537;

    public static final int liveLogin_phoneAcquire412 = 2131821538;

    public static final int liveLogin_phoneAcquireDefault = 2131821539;

    public static final int liveLogin_phoneAcquireFrequently = 2131821540;

    public static final int liveLogin_phoneLoginDefault = 2131821541;

    public static final int liveLogin_quickLoginDefault = 2131821542;

    public static final int liveLogin_quickLoginMiddleAntiCheat = 2131821543;

    public static final int liveLogin_quickLoginNetworkError = 2131821544;

    public static final int liveLogin_quickLoginTimeout = 2131821545;

    public static final int liveLogin_snapchatLoginFailed = 2131821546;

    public static final int liveLogin_twitterLoginFailed = 2131821547;

    /**
     * loadFail and loadFailClick take 2131821569 and 2131821570. loading then skips to 2131821572.
     */
    public static final int loadFail = 2131821569;

    public static final int loadFailClick = 2131821570;

    public static final int loading = 2131821572;

    public static final int location_service_off = 2131821573;

    /**
     * Value: 2131821574
     */
    public static final int loginTimeout;
    static {
        // The first read of loginTimeout from another class loads and initializes StringResIds3,
        // running every static block in the file.
        loginTimeout = 2131821574;
    }

    public static final int look_file_provider = 2131821575;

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

    /**
     * 330 above material_timepicker_text_input_mode_description at 2131821655, the widest gap in
     * the file.
     */
    public static final int month = 2131821985;

    public static final int monthDayFormat = 2131821986;

    public static final int monthDayFormatWithDash = 2131821987;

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

    /**
     * Value: 2131822030
     */
    public static final int netError;
    static {
        // netError at 2131822030 and networkErrorPleaseCheck at 2131822032 are static-block
        // fields. The inline neteaseMusic at 2131822031 sits between them, so the two styles mix
        // within a contiguous run.
        netError = 2131822030;
    }

    public static final int neteaseMusic = 2131822031;

    /**
     * Value: 2131822032
     */
    public static final int networkErrorPleaseCheck;
    static {
        networkErrorPleaseCheck = 2131822032;
    }

    public static final int networkReconnect = 2131822033;

    public static final int networkUnavailable = 2131822034;

    public static final int noData = 2131822050;

    public static final int noMoreData = 2131822051;

    /**
     * Value: 2131822052
     */
    public static final int noNetwork;
    static {
        noNetwork = 2131822052;
    }

    public static final int noNetworkRetryToast2 = 2131822053;

    /**
     * Value: 2131822055
     */
    public static final int noRightAccorddingToSetting;
    static {
        noRightAccorddingToSetting = 2131822055;
    }

    /**
     * Value: 2131822057
     */
    public static final int notFound404;
    static {
        notFound404 = 2131822057;
    }

    public static final int notWifiHint = 2131822058;

    public static final int oneHundredBillion = 2131822072;

    public static final int openGps = 2131822073;

    public static final int otherFloatLyricSettingHintWhenOpenFail = 2131822074;

    public static final int password_toggle_content_description = 2131822076;

    public static final int path_password_eye = 2131822077;

    public static final int path_password_eye_mask_strike_through = 2131822078;

    public static final int path_password_eye_mask_visible = 2131822079;

    public static final int path_password_strike_through = 2131822080;

    public static final int platformNotInstall = 2131822116;

    public static final int platform_dd = 2131822117;

    public static final int platform_gl = 2131822118;

    public static final int platform_qq = 2131822119;

    public static final int platform_wb = 2131822120;

    public static final int platform_wx = 2131822121;

    public static final int platform_yx = 2131822122;

    public static final int playImageSaveDir = 2131822123;

    /**
     * Value: 2131822124
     */
    public static final int playServerError;
    static {
        // Closes a run of nine consecutive IDs that starts at platformNotInstall's 2131822116 and
        // ends here at 2131822124.
        playServerError = 2131822124;
    }

    /**
     * Value: 2131822143
     */
    public static final int radioDeleteHint;
    static {
        radioDeleteHint = 2131822143;
    }

    /**
     * Value: 2131822144
     */
    public static final int radioUnderShelfHint;
    static {
        radioUnderShelfHint = 2131822144;
    }

    public static final int rcmdTrackRecent = 2131822147;

    public static final int savePicFailed = 2131822211;

    public static final int savePicNoPermissionTips = 2131822212;

    public static final int savePicSuccess = 2131822213;

    public static final int search_menu_title = 2131822214;

    public static final int sendCanceled = 2131822217;

    public static final int sendSuccessed = 2131822218;

    /**
     * Value: 2131822219
     */
    public static final int serverError;
    static {
        // serverError and serverErrorDetail take 2131822219 and 2131822220. They continue the run
        // that sendCanceled begins at 2131822217.
        serverError = 2131822219;
    }

    /**
     * Value: 2131822220
     */
    public static final int serverErrorDetail;
    static {
        serverErrorDetail = 2131822220;
    }

    public static final int settingActivityNotFoundException = 2131822221;

    public static final int shareCanceled = 2131822222;

    public static final int shareFailed = 2131822223;

    public static final int shareSuccessed = 2131822224;

    public static final int snap_connect_login_button_text = 2131822236;

    public static final int specialRegion = 2131822240;

    /**
     * Value: 2131822241
     */
    public static final int sqliteOperationFailed;
    static {
        // Like the other static-block fields, this one is public static final, so outside code can
        // read it but never reassign it.
        sqliteOperationFailed = 2131822241;
    }

    public static final int startDownloadImage = 2131822242;

    public static final int status_bar_notification_info_overflow = 2131822243;

    /**
     * Value: 2131822259
     */
    public static final int telecomOverFLow;
    static {
        telecomOverFLow = 2131822259;
    }

    /**
     * Value: 2131822260
     */
    public static final int telecomProxyFail;
    static {
        telecomProxyFail = 2131822260;
    }

    public static final int tenThousand = 2131822262;

    public static final int tenThousandNew = 2131822263;

    public static final int timeFormatMin = 2131822264;

    public static final int timeFormatMonthDay = 2131822265;

    public static final int timeFormatMonthDay2 = 2131822266;

    public static final int timeLabel = 2131822267;

    public static final int today = 2131822269;

    public static final int todayFormat = 2131822270;

    public static final int tomorrowFormat = 2131822271;

    public static final int tw__login_btn_txt = 2131822272;

    public static final int unknown = 2131822273;

    /**
     * Value: 2131822274
     */
    public static final int unknownErr;
    static {
        // unknownErr is the last static-block field. Every field declared after it is an inline
        // compile-time constant.
        unknownErr = 2131822274;
    }

    public static final int upgradeMusicForDir = 2131822281;

    /**
     * Jumps 164, from upgradeMusicForDir's 2131822281 to 2131822445.
     */
    public static final int yearMonthDayFormat = 2131822445;

    public static final int yearMonthDayFormat2 = 2131822446;

    public static final int yearMonthDayFormatWithAnyThing = 2131822447;

    public static final int yearMonthDayFormatWithDash = 2131822448;

    public static final int yearMonthDayFormatWithDot = 2131822449;

    public static final int yearMonthFormat = 2131822450;

    /**
     * Holds the largest value here, 2131822451. The seven fields from yearMonthDayFormat through
     * yesterday are consecutive.
     */
    public static final int yesterday = 2131822451;
}
