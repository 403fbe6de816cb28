/*
 * Maps names to int ids held as public static fields of a final class that has no methods and no
 * instances. Most fields take their number in the declaration, so they are compile-time constants
 * that compiled callers copy into their own code. Twenty-five are declared blank and set in the
 * static block, so callers read those from this class at run time, and the first such read
 * initializes the class. Read in order, the numbers climb with the ASCII order of the names, from
 * 2131820544 up to 2131822451, with 84 numbers skipped along the way. The four fields declared
 * after the constructor take four of those skipped numbers, which leaves 80 held by no field.
 */
package unnamed;

/**
 * 这是一个关于全局常量的辅助类
 *
 */

public final class StringResourceIds {

    /**
     * Opens the run of 27 abc_ names, 2131820544 through 2131820570. The number is a literal in
     * the declaration, so code compiled against this field embeds 2131820544 directly. Editing it
     * here changes nothing in that code until it is compiled again, and reading the field never
     * starts initialization of this class.
     */
    public final static int abc_action_bar_home_description = 2131820544;
    public final static int abc_action_bar_up_description = 2131820545;
    public final static int abc_action_menu_overflow_description = 2131820546;
    public final static int abc_action_mode_done = 2131820547;
    public final static int abc_activity_chooser_view_see_all = 2131820548;
    public final static int abc_activitychooserview_choose_application = 2131820549;
    public final static int abc_capital_off = 2131820550;
    public final static int abc_capital_on = 2131820551;
    public final static int abc_menu_alt_shortcut_label = 2131820552;
    public final static int abc_menu_ctrl_shortcut_label = 2131820553;
    public final static int abc_menu_delete_shortcut_label = 2131820554;
    public final static int abc_menu_enter_shortcut_label = 2131820555;
    public final static int abc_menu_function_shortcut_label = 2131820556;
    public final static int abc_menu_meta_shortcut_label = 2131820557;
    public final static int abc_menu_shift_shortcut_label = 2131820558;
    public final static int abc_menu_space_shortcut_label = 2131820559;
    public final static int abc_menu_sym_shortcut_label = 2131820560;
    public final static int abc_prepend_shortcut_label = 2131820561;
    public final static int abc_search_hint = 2131820562;
    public final static int abc_searchview_description_clear = 2131820563;
    public final static int abc_searchview_description_query = 2131820564;
    public final static int abc_searchview_description_search = 2131820565;
    public final static int abc_searchview_description_submit = 2131820566;
    public final static int abc_searchview_description_voice = 2131820567;
    public final static int abc_shareactionprovider_share_with = 2131820568;
    public final static int abc_shareactionprovider_share_with_application = 2131820569;
    public final static int abc_toolbar_collapse_description = 2131820570;
    /**
     * The account_ run spans 2131820571 to 2131820717, 147 names with no number skipped. Names
     * whose first letter after the prefix is a capital come first, because in ASCII every capital
     * sorts below every lowercase letter. So account_AuthorizationFailed (2131820571) through
     * account_UserAgreement (2131820575) precede account_accountCancel (2131820576).
     */
    public final static int account_AuthorizationFailed = 2131820571;
    public final static int account_AuthorizationSucceeded = 2131820572;
    public final static int account_OtherLogin = 2131820573;
    public final static int account_PrivacyPolicy = 2131820574;
    public final static int account_UserAgreement = 2131820575;
    public final static int account_accountCancel = 2131820576;
    public final static int account_account_been_locked = 2131820577;
    public final static int account_account_login_fail_verification_wrong = 2131820578;
    public final static int account_account_snapchat = 2131820579;
    public final static int account_appNotInstall = 2131820580;
    public final static int account_avatarBlur = 2131820581;
    public final static int account_avatarRequired = 2131820582;
    public final static int account_avatarUploadFailure = 2131820583;
    public final static int account_avatarUploadFailureRetry = 2131820584;
    public final static int account_avatarUploadSuccess = 2131820585;
    public final static int account_avatarUploading = 2131820586;
    public final static int account_bannedAlert = 2131820587;
    public final static int account_bannedCountDown = 2131820588;
    public final static int account_bannedCountDownDays = 2131820589;
    public final static int account_bannedReason = 2131820590;
    public final static int account_bindFacebook = 2131820591;
    public final static int account_bindGoogle = 2131820592;
    public final static int account_bindPhone = 2131820593;
    public final static int account_bindSnapchat = 2131820594;
    public final static int account_bindSueccessSubTitle = 2131820595;
    public final static int account_bindSueccessTitle = 2131820596;
    public final static int account_bindText = 2131820597;
    public final static int account_bindTheSpree = 2131820598;
    public final static int account_bindTheSpreeSub = 2131820599;
    public final static int account_binded = 2131820600;
    public final static int account_binding = 2131820601;
    public final static int account_bindingSuccess = 2131820602;
    public final static int account_birthdayRequired = 2131820603;
    public final static int account_cancelaAccount = 2131820604;
    /**
     * account_captchSendSuccess (2131820605) sorts ahead of account_captchaErrorTimes
     * (2131820606). The two names first differ at S (0x53) against a (0x61). A name inserted here
     * has to follow that byte order, not a case-blind one.
     */
    public final static int account_captchSendSuccess = 2131820605;
    public final static int account_captchaErrorTimes = 2131820606;
    public final static int account_captchaFail = 2131820607;
    public final static int account_captchaNotReceived = 2131820608;
    public final static int account_captchaSend = 2131820609;
    public final static int account_captchaSendFailed = 2131820610;
    public final static int account_captchaSendFailedShort = 2131820611;
    public final static int account_captchaVerifyError = 2131820612;
    /**
     * The underscore, 0x5F, sorts above every capital and below every lowercase letter. So
     * account_captchaVerifyError (2131820612) precedes account_captcha_send_limit (2131820613),
     * since V is 0x56.
     */
    public final static int account_captcha_send_limit = 2131820613;
    public final static int account_collect = 2131820614;
    public final static int account_completeProfile = 2131820615;
    public final static int account_countryOrRegion = 2131820616;
    public final static int account_createAccount = 2131820617;
    public final static int account_earnRewardsSubTitle = 2131820618;
    public final static int account_earnRewardsTitle = 2131820619;
    public final static int account_enterCaptcha = 2131820620;
    public final static int account_enterCaptchaTip = 2131820621;
    public final static int account_exitApp = 2131820622;
    public final static int account_extraPack = 2131820623;
    public final static int account_facebook_login_cancel = 2131820624;
    public final static int account_facebook_login_error = 2131820625;
    public final static int account_facebook_login_internal_error = 2131820626;
    public final static int account_facebook_login_timeout = 2131820627;
    public final static int account_fbLogin = 2131820628;
    public final static int account_freezePhoneNumber = 2131820629;
    public final static int account_genderAlertMessage = 2131820630;
    public final static int account_genderAlertTitle = 2131820631;
    public final static int account_genderRequired = 2131820632;
    public final static int account_getCaptcha = 2131820633;
    public final static int account_giveup = 2131820634;
    public final static int account_googleLogin = 2131820635;
    public final static int account_google_login_error = 2131820636;
    public final static int account_google_login_internal_error = 2131820637;
    public final static int account_google_service_not_available = 2131820638;
    public final static int account_gotoCollect = 2131820639;
    public final static int account_historyRecord = 2131820640;
    public final static int account_importantTips = 2131820641;
    public final static int account_indonisia_phone_num_modify_alert_toast = 2131820642;
    public final static int account_inputInviteCode = 2131820643;
    public final static int account_inviteCodeInvaild = 2131820644;
    public final static int account_languageReqired = 2131820645;
    public final static int account_lockPhoneNumber = 2131820646;
    public final static int account_login = 2131820647;
    public final static int account_loginAwardTip = 2131820648;
    public final static int account_loginFailed = 2131820649;
    public final static int account_loginOrRegister = 2131820650;
    public final static int account_loginSuccess = 2131820651;
    public final static int account_loginWithPhoneNumber = 2131820652;
    public final static int account_login_failed_please_retry = 2131820653;
    public final static int account_login_too_frequent = 2131820654;
    public final static int account_login_user_do_not_match = 2131820655;
    public final static int account_mail_address_not_correct = 2131820656;
    public final static int account_mail_code_not_correct = 2131820657;
    public final static int account_mail_code_send_failed = 2131820658;
    public final static int account_mail_code_verification_wrong = 2131820659;
    public final static int account_mail_code_verify_failed = 2131820660;
    public final static int account_mail_login_error_retry_later = 2131820661;
    public final static int account_mail_login_internal_error = 2131820662;
    public final static int account_mail_number_reach_limit = 2131820663;
    public final static int account_mail_supported_address_suffix = 2131820664;
    public final static int account_mail_too_many_verification_errors = 2131820665;
    public final static int account_moreLoginTypes = 2131820666;
    public final static int account_needPhoneStatus = 2131820667;
    public final static int account_nextStepBindTip = 2131820668;
    public final static int account_nicknamePlaceholder = 2131820669;
    public final static int account_nicknameRequired = 2131820670;
    public final static int account_nicknameSupport = 2131820671;
    public final static int account_notRequired = 2131820672;
    public final static int account_oneLoginAlertMessage = 2131820673;
    public final static int account_operate_too_frequent = 2131820674;
    public final static int account_operation_failed = 2131820675;
    public final static int account_otherLoginMethodTIps = 2131820676;
    public final static int account_otherLoginMethodTIps1 = 2131820677;
    public final static int account_otherLoginTip = 2131820678;
    public final static int account_otherWay = 2131820679;
    public final static int account_phoneBindTip = 2131820680;
    public final static int account_phoneLogin = 2131820681;
    public final static int account_phoneNumberPlaceholder = 2131820682;
    public final static int account_phoneRegistered = 2131820683;
    public final static int account_phone_bind_failed = 2131820684;
    public final static int account_phone_login_error_retry_later = 2131820685;
    public final static int account_phone_login_internal_error = 2131820686;
    public final static int account_phone_num_already_registered = 2131820687;
    public final static int account_phonenumber = 2131820688;
    public final static int account_placeUploadAvatar = 2131820689;
    public final static int account_policyMiddle = 2131820690;
    public final static int account_policyOneArgument = 2131820691;
    public final static int account_policyStart = 2131820692;
    public final static int account_policyTwoArgument = 2131820693;
    public final static int account_quickLogin = 2131820694;
    public final static int account_quitTip = 2131820695;
    public final static int account_repeatBindTip = 2131820696;
    public final static int account_resend = 2131820697;
    public final static int account_resendCaptcha = 2131820698;
    public final static int account_selectBirthday = 2131820699;
    public final static int account_selectCountryTitle = 2131820700;
    public final static int account_send_verification_code = 2131820701;
    public final static int account_slogan = 2131820702;
    public final static int account_sms_code_send_failed = 2131820703;
    public final static int account_sms_code_verification_wrong = 2131820704;
    public final static int account_sns_login_internal_error = 2131820705;
    public final static int account_sureGiveupEquity = 2131820706;
    public final static int account_switchAccountFail = 2131820707;
    public final static int account_theSMSCode = 2131820708;
    public final static int account_third_party_account_bind_failed = 2131820709;
    public final static int account_twitter_login_error = 2131820710;
    public final static int account_twitter_login_internal_error = 2131820711;
    public final static int account_unableReceiveCode = 2131820712;
    public final static int account_unbind = 2131820713;
    public final static int account_upload_avatar_tips = 2131820714;
    public final static int account_verificationCode = 2131820715;
    public final static int account_verification_to_many_try_later = 2131820716;
    public final static int account_verifyPhoneNumberTip = 2131820717;
    /**
     * allPhoto takes 2131820718, the number right after the last account_ name, and allVideo takes
     * 2131820719. From here through birthdayFormat at 2131820744 the numbers run on with no skip:
     * each line is one higher than the line above.
     */
    public final static int allPhoto = 2131820718;
    public final static int allVideo = 2131820719;
    public final static int anchorTask_tips3 = 2131820720;
    public final static int androidx_startup = 2131820721;
    public final static int appCurrentVersion = 2131820722;
    public final static int appNewVersionUpdate = 2131820723;
    public final static int appUpdatingReadyToDownload = 2131820724;
    public final static int appUpdatingText = 2131820725;
    /**
     * app_name (2131820726) follows appUpdatingText (2131820725) because U, 0x55, sorts below the
     * underscore. In turn, appbar_scrolling_view_behavior (2131820730) comes after
     * app_name_releaseTest (2131820729) because the underscore sorts below b.
     */
    public final static int app_name = 2131820726;
    public final static int app_name_debug = 2131820727;
    public final static int app_name_release = 2131820728;
    public final static int app_name_releaseTest = 2131820729;
    public final static int appbar_scrolling_view_behavior = 2131820730;
    /**
     * The apphome_ names hold ten numbers in a row, 2131820731 to 2131820740.
     */
    public final static int apphome_cp_invite_cancel = 2131820731;
    public final static int apphome_cp_invite_go = 2131820732;
    public final static int apphome_crushSubTitle = 2131820733;
    public final static int apphome_go = 2131820734;
    public final static int apphome_inviteToGuild = 2131820735;
    public final static int apphome_reportUser = 2131820736;
    public final static int apphome_selectLanguageInApp = 2131820737;
    public final static int apphome_selectLanguageInAppTips = 2131820738;
    public final static int apphome_shieldUser = 2131820739;
    public final static int apphome_shieldUserSuccess = 2131820740;
    public final static int authDenied = 2131820741;
    public final static int bae_image_save_dir = 2131820742;
    public final static int beginDownload = 2131820743;
    /**
     * birthdayFormat, at 2131820744, is the last number before the first skip in the sequence.
     */
    public final static int birthdayFormat = 2131820744;
    /**
     * The numbers jump here from 2131820744 to 2131820756, so the eleven numbers 2131820745 to
     * 2131820755 belong to no field in this class. This is the longest such skip. A name that
     * sorts between birthdayFormat and blacklist_noBlacklist could take one of them without
     * shifting any later number.
     */
    public final static int blacklist_noBlacklist = 2131820756;
    public final static int bottom_sheet_behavior = 2131820757;
    public final static int bottomsheet_action_expand_halfway = 2131820758;
    /**
     * The callRecords_ names fill 2131820759 to 2131820761, three in a row after
     * bottomsheet_action_expand_halfway at 2131820758.
     */
    public final static int callRecords_invited = 2131820759;
    public final static int callRecords_noMore = 2131820760;
    public final static int callRecords_noRecords = 2131820761;
    /**
     * cancel holds 2131820762 and common_cancel holds 2131821061. These are two names with two
     * numbers, so swapping one for the other in a caller changes the id it passes.
     */
    public final static int cancel = 2131820762;
    public final static int cannotopenbrowser = 2131820763;
    public final static int capture_error = 2131820764;
    public final static int character_counter_content_description = 2131820765;
    public final static int character_counter_overflowed_content_description = 2131820766;
    public final static int character_counter_pattern = 2131820767;
    /**
     * The chatRoom_ run spans 2131820768 to 2131821007, 240 names with no skip. That makes it
     * larger than the message_ (229), common_ (207) and account_ (147) runs.
     */
    public final static int chatRoom_admin = 2131820768;
    /**
     * chatRoom_admin (2131820768) sorts before chatRoom_adminRejectApply (2131820769) because a
     * name that is a prefix of another comes first. chatRoom_admin_toast_game (2131820770) follows
     * them both because R (0x52) sorts below the underscore.
     */
    public final static int chatRoom_adminRejectApply = 2131820769;
    public final static int chatRoom_admin_toast_game = 2131820770;
    public final static int chatRoom_all = 2131820771;
    public final static int chatRoom_alreadyOnMic = 2131820772;
    public final static int chatRoom_antiSpamNotice = 2131820773;
    public final static int chatRoom_applyCancel = 2131820774;
    public final static int chatRoom_applyCancelSuccess = 2131820775;
    public final static int chatRoom_applyListEmpty = 2131820776;
    public final static int chatRoom_applyListTitle = 2131820777;
    public final static int chatRoom_applyListTitleWithNum = 2131820778;
    public final static int chatRoom_applyMineSort = 2131820779;
    public final static int chatRoom_applyMineSortNum = 2131820780;
    public final static int chatRoom_applySuccess = 2131820781;
    public final static int chatRoom_applyToJoin = 2131820782;
    public final static int chatRoom_applyToJoinSuccess = 2131820783;
    public final static int chatRoom_atHer = 2131820784;
    public final static int chatRoom_atHim = 2131820785;
    public final static int chatRoom_autoRechargeTips = 2131820786;
    public final static int chatRoom_billboard = 2131820787;
    public final static int chatRoom_blacklistChatWarn = 2131820788;
    public final static int chatRoom_blacklisted = 2131820789;
    public final static int chatRoom_blacklistedByManager = 2131820790;
    public final static int chatRoom_blacklistedSuccess = 2131820791;
    public final static int chatRoom_boxGiftDrawn = 2131820792;
    public final static int chatRoom_boxGiftDrawnAndroid = 2131820793;
    public final static int chatRoom_callEnd = 2131820794;
    public final static int chatRoom_callNotStart = 2131820795;
    public final static int chatRoom_cancelAdmin = 2131820796;
    public final static int chatRoom_carGameIM = 2131820797;
    public final static int chatRoom_carGameMsg = 2131820798;
    public final static int chatRoom_carGameName = 2131820799;
    public final static int chatRoom_carGiftGameMsg = 2131820800;
    public final static int chatRoom_chatRoom = 2131820801;
    public final static int chatRoom_chatRoomShareJoinText = 2131820802;
    public final static int chatRoom_chatRoomShareMessage = 2131820803;
    public final static int chatRoom_closeFreeModeMessage = 2131820804;
    public final static int chatRoom_comeChatWithMe = 2131820805;
    public final static int chatRoom_comeInBanner = 2131820806;
    public final static int chatRoom_createRoom = 2131820807;
    public final static int chatRoom_createRoomTip = 2131820808;
    public final static int chatRoom_didApplied = 2131820809;
    public final static int chatRoom_didJoined = 2131820810;
    public final static int chatRoom_editRoomNameHint = 2131820811;
    public final static int chatRoom_ejectTip = 2131820812;
    public final static int chatRoom_emoticonCostText = 2131820813;
    public final static int chatRoom_emoticonGuideTips1 = 2131820814;
    public final static int chatRoom_emoticonGuideTips2 = 2131820815;
    public final static int chatRoom_enterInBlackList = 2131820816;
    public final static int chatRoom_enterKick = 2131820817;
    public final static int chatRoom_enterRoomMessage = 2131820818;
    public final static int chatRoom_exclusiveRoom = 2131820819;
    public final static int chatRoom_familierGuide1 = 2131820820;
    public final static int chatRoom_familierGuide2 = 2131820821;
    public final static int chatRoom_familierTips = 2131820822;
    public final static int chatRoom_family = 2131820823;
    public final static int chatRoom_familyAwards = 2131820824;
    public final static int chatRoom_familyLevelUpNotice = 2131820825;
    public final static int chatRoom_familyLevelUpSubTitle = 2131820826;
    public final static int chatRoom_familyLevelUpTitle = 2131820827;
    public final static int chatRoom_familyNewNotice = 2131820828;
    public final static int chatRoom_familyOwner = 2131820829;
    public final static int chatRoom_familyOwnerGuide1 = 2131820830;
    public final static int chatRoom_familyOwnerGuide2 = 2131820831;
    public final static int chatRoom_familyOwnerGuide3 = 2131820832;
    public final static int chatRoom_familyOwnerTips = 2131820833;
    public final static int chatRoom_familySquare = 2131820834;
    public final static int chatRoom_familyTeamBaned = 2131820835;
    public final static int chatRoom_familyWeekExp = 2131820836;
    public final static int chatRoom_familyWelcome = 2131820837;
    public final static int chatRoom_followOther = 2131820838;
    public final static int chatRoom_followRoom = 2131820839;
    public final static int chatRoom_followed = 2131820840;
    public final static int chatRoom_followedFamilyRoomTips = 2131820841;
    public final static int chatRoom_followedNormalRoomTips = 2131820842;
    public final static int chatRoom_freeMode = 2131820843;
    public final static int chatRoom_freeModeContent = 2131820844;
    public final static int chatRoom_friendsPlaying = 2131820845;
    public final static int chatRoom_gameAutoRechargeSuccess = 2131820846;
    public final static int chatRoom_gameClose = 2131820847;
    public final static int chatRoom_gameCloseByOther = 2131820848;
    public final static int chatRoom_gameCoin = 2131820849;
    public final static int chatRoom_gameGetReward = 2131820850;
    /**
     * chatRoom_gameGetReward (2131820850) precedes chatRoom_game_lobby (2131820851) because the
     * capital G sorts below the underscore at the point where the two names part.
     */
    public final static int chatRoom_game_lobby = 2131820851;
    public final static int chatRoom_gift = 2131820852;
    public final static int chatRoom_giftAllMic = 2131820853;
    public final static int chatRoom_giftGuide = 2131820854;
    public final static int chatRoom_giftSending = 2131820855;
    public final static int chatRoom_giftWall = 2131820856;
    public final static int chatRoom_giftxcount = 2131820857;
    public final static int chatRoom_giveSpecifiedGift = 2131820858;
    public final static int chatRoom_haveNewMessage = 2131820859;
    public final static int chatRoom_herFamily = 2131820860;
    public final static int chatRoom_herRoom = 2131820861;
    public final static int chatRoom_hisFamily = 2131820862;
    public final static int chatRoom_hisRoom = 2131820863;
    public final static int chatRoom_homePartyTips = 2131820864;
    public final static int chatRoom_host = 2131820865;
    public final static int chatRoom_hot_game = 2131820866;
    public final static int chatRoom_iKnow = 2131820867;
    public final static int chatRoom_inApplyExitTip = 2131820868;
    public final static int chatRoom_inTheChatRoom = 2131820869;
    public final static int chatRoom_increaseDuration = 2131820870;
    public final static int chatRoom_inputPlaceholder = 2131820871;
    public final static int chatRoom_inviteJoinMic = 2131820872;
    public final static int chatRoom_inviteJoinMicDesc = 2131820873;
    public final static int chatRoom_inviteSuccess = 2131820874;
    public final static int chatRoom_join = 2131820875;
    public final static int chatRoom_joinFailed = 2131820876;
    public final static int chatRoom_joinFailure = 2131820877;
    public final static int chatRoom_joinFamily = 2131820878;
    public final static int chatRoom_joinMicMessage = 2131820879;
    public final static int chatRoom_joinParty = 2131820880;
    /**
     * chatRoom_joinParty (2131820880), chatRoom_join_mic (2131820881) and chatRoom_joined
     * (2131820882) show the underscore sorting between a capital (P) and a lowercase letter (e) at
     * the same position.
     */
    public final static int chatRoom_join_mic = 2131820881;
    public final static int chatRoom_joined = 2131820882;
    public final static int chatRoom_jumpFamilyRoomTips = 2131820883;
    public final static int chatRoom_kickByManager = 2131820884;
    public final static int chatRoom_kickOut = 2131820885;
    public final static int chatRoom_kickOutSuccess = 2131820886;
    public final static int chatRoom_leave = 2131820887;
    public final static int chatRoom_leaveMicMessage = 2131820888;
    public final static int chatRoom_leave_mic = 2131820889;
    public final static int chatRoom_manager = 2131820890;
    public final static int chatRoom_managerLeaveMic = 2131820891;
    public final static int chatRoom_message = 2131820892;
    public final static int chatRoom_micJoining = 2131820893;
    public final static int chatRoom_minimize = 2131820894;
    public final static int chatRoom_myFamily = 2131820895;
    public final static int chatRoom_myRoom = 2131820896;
    public final static int chatRoom_noPinballTips = 2131820897;
    public final static int chatRoom_noPlayingMic = 2131820898;
    public final static int chatRoom_normalGuide1 = 2131820899;
    public final static int chatRoom_normalGuide2 = 2131820900;
    public final static int chatRoom_normalGuide3 = 2131820901;
    public final static int chatRoom_normal_toast_game = 2131820902;
    public final static int chatRoom_noticeCloseMic = 2131820903;
    public final static int chatRoom_noticeCloseMicSuccess = 2131820904;
    public final static int chatRoom_noticeDownMic = 2131820905;
    public final static int chatRoom_noticeDownSuccess = 2131820906;
    public final static int chatRoom_noticeInviteSuccess = 2131820907;
    public final static int chatRoom_noticeOpenMic = 2131820908;
    public final static int chatRoom_noticeOpenMicSuccess = 2131820909;
    public final static int chatRoom_noticeRefuse = 2131820910;
    public final static int chatRoom_onMicExitTip = 2131820911;
    public final static int chatRoom_onMicToMatchTips = 2131820912;
    public final static int chatRoom_onMicToVChatTips = 2131820913;
    public final static int chatRoom_online = 2131820914;
    public final static int chatRoom_onlineList = 2131820915;
    public final static int chatRoom_openFreeModeMessage = 2131820916;
    public final static int chatRoom_otherFollowedYou = 2131820917;
    public final static int chatRoom_partyEntryTitle = 2131820918;
    public final static int chatRoom_partyToMatchTips = 2131820919;
    public final static int chatRoom_partyToRecord = 2131820920;
    public final static int chatRoom_partyToSendTips = 2131820921;
    public final static int chatRoom_partyToVchat = 2131820922;
    public final static int chatRoom_pendantBubbleTip = 2131820923;
    public final static int chatRoom_pendantNoticeTip = 2131820924;
    public final static int chatRoom_pendantPrizeTip = 2131820925;
    public final static int chatRoom_personalGiftWallMessage = 2131820926;
    public final static int chatRoom_petsGiftTips = 2131820927;
    public final static int chatRoom_pkConnecting = 2131820928;
    public final static int chatRoom_pkInvite = 2131820929;
    public final static int chatRoom_pkInviteAgain = 2131820930;
    public final static int chatRoom_pkInviteAgain2 = 2131820931;
    public final static int chatRoom_pkInviteRefuse = 2131820932;
    public final static int chatRoom_pkInviteTitle = 2131820933;
    public final static int chatRoom_pkMatchSucc = 2131820934;
    public final static int chatRoom_pkMatchTimeOut = 2131820935;
    public final static int chatRoom_pkPreFinishSelf = 2131820936;
    public final static int chatRoom_pkPreFinishTarget = 2131820937;
    public final static int chatRoom_play = 2131820938;
    public final static int chatRoom_privacyRoomHeadTitle = 2131820939;
    public final static int chatRoom_privateGiftWallMessage = 2131820940;
    public final static int chatRoom_privateGiftWallNewMessage = 2131820941;
    public final static int chatRoom_privateMode = 2131820942;
    public final static int chatRoom_privateModeContent = 2131820943;
    public final static int chatRoom_rcmdChatroomTips = 2131820944;
    public final static int chatRoom_rechargeTips = 2131820945;
    public final static int chatRoom_reject = 2131820946;
    public final static int chatRoom_remainTaskTime = 2131820947;
    public final static int chatRoom_report = 2131820948;
    public final static int chatRoom_retryForNetworkError = 2131820949;
    public final static int chatRoom_rocketComing = 2131820950;
    public final static int chatRoom_rocketEntreanceGuide = 2131820951;
    public final static int chatRoom_rocketLaunchSuccess = 2131820952;
    public final static int chatRoom_rocketLuckyPrize = 2131820953;
    public final static int chatRoom_rocketLuckyPrizeComing = 2131820954;
    public final static int chatRoom_rocketLuckyText1 = 2131820955;
    public final static int chatRoom_rocketLuckyText2 = 2131820956;
    public final static int chatRoom_rocketRandomText1 = 2131820957;
    public final static int chatRoom_rocketRandomText2 = 2131820958;
    public final static int chatRoom_rocketRandomText3 = 2131820959;
    public final static int chatRoom_rocketRewardsTips = 2131820960;
    public final static int chatRoom_roomDismiss = 2131820961;
    public final static int chatRoom_roomNameSettingTitle = 2131820962;
    public final static int chatRoom_roomSetting = 2131820963;
    public final static int chatRoom_rtcFailed = 2131820964;
    public final static int chatRoom_rtcReconnecting = 2131820965;
    public final static int chatRoom_rubbishTip = 2131820966;
    public final static int chatRoom_sayHi = 2131820967;
    public final static int chatRoom_sendFriendOnMicGift = 2131820968;
    public final static int chatRoom_sendGift = 2131820969;
    public final static int chatRoom_sendGiftAndroid = 2131820970;
    public final static int chatRoom_sendGiftToSelf = 2131820971;
    public final static int chatRoom_setAdmin = 2131820972;
    public final static int chatRoom_setAdminSuccess = 2131820973;
    public final static int chatRoom_setPrivateRoomMessage = 2131820974;
    public final static int chatRoom_setPublicRoomMessage = 2131820975;
    public final static int chatRoom_setting_game_mode = 2131820976;
    public final static int chatRoom_shareLimitTips = 2131820977;
    public final static int chatRoom_shareRoomDescription = 2131820978;
    public final static int chatRoom_shareRoomText1 = 2131820979;
    public final static int chatRoom_shareRoomText2 = 2131820980;
    public final static int chatRoom_shareRoomText3 = 2131820981;
    public final static int chatRoom_showHost = 2131820982;
    public final static int chatRoom_slkzjthsc = 2131820983;
    public final static int chatRoom_stayTuned = 2131820984;
    public final static int chatRoom_switchChat = 2131820985;
    public final static int chatRoom_thkzq = 2131820986;
    public final static int chatRoom_titleEmptyToast = 2131820987;
    public final static int chatRoom_toChat = 2131820988;
    public final static int chatRoom_toastSelectedTargets = 2131820989;
    public final static int chatRoom_toast_game_off = 2131820990;
    public final static int chatRoom_turnOffMic = 2131820991;
    public final static int chatRoom_turnOnMic = 2131820992;
    public final static int chatRoom_turnWinningImMultipleGift = 2131820993;
    public final static int chatRoom_turnWinningImSingleGift = 2131820994;
    public final static int chatRoom_unableOpenGameWhenPk = 2131820995;
    public final static int chatRoom_userEntered = 2131820996;
    public final static int chatRoom_vaultAccmulteCoin = 2131820997;
    public final static int chatRoom_vaultCanOpen = 2131820998;
    public final static int chatRoom_vchatToParty = 2131820999;
    public final static int chatRoom_viewProfile = 2131821000;
    public final static int chatRoom_viewRoomTaskGuide = 2131821001;
    public final static int chatRoom_voiceChatRoom = 2131821002;
    public final static int chatRoom_voiceInteractionEnd = 2131821003;
    public final static int chatRoom_weekActVal = 2131821004;
    public final static int chatRoom_welcome = 2131821005;
    public final static int chatRoom_welcomeHi = 2131821006;
    public final static int chatRoom_welcomeMessage = 2131821007;
    /**
     * chip_text (2131821008), clear_text_end_icon_content_description (2131821009) and
     * clickToReload (2131821010) carry the count on from chatRoom_welcomeMessage at 2131821007
     * with no gap.
     */
    public final static int chip_text = 2131821008;
    public final static int clear_text_end_icon_content_description = 2131821009;
    public final static int clickToReload = 2131821010;
    /**
     * After clickToReload at 2131821010, the numbers 2131821011 to 2131821013 are skipped. The run
     * of 23 names that starts here fills 2131821014 to 2131821036.
     */
    public final static int com_facebook_device_auth_instructions = 2131821014;
    public final static int com_facebook_image_download_unknown_error = 2131821015;
    public final static int com_facebook_internet_permission_error_message = 2131821016;
    public final static int com_facebook_internet_permission_error_title = 2131821017;
    public final static int com_facebook_like_button_liked = 2131821018;
    public final static int com_facebook_like_button_not_liked = 2131821019;
    public final static int com_facebook_loading = 2131821020;
    public final static int com_facebook_loginview_cancel_action = 2131821021;
    public final static int com_facebook_loginview_log_in_button = 2131821022;
    public final static int com_facebook_loginview_log_in_button_continue = 2131821023;
    public final static int com_facebook_loginview_log_in_button_long = 2131821024;
    public final static int com_facebook_loginview_log_out_action = 2131821025;
    public final static int com_facebook_loginview_log_out_button = 2131821026;
    public final static int com_facebook_loginview_logged_in_as = 2131821027;
    public final static int com_facebook_loginview_logged_in_using_facebook = 2131821028;
    public final static int com_facebook_send_button_text = 2131821029;
    public final static int com_facebook_share_button_text = 2131821030;
    public final static int com_facebook_smart_device_instructions = 2131821031;
    public final static int com_facebook_smart_device_instructions_or = 2131821032;
    public final static int com_facebook_smart_login_confirmation_cancel = 2131821033;
    public final static int com_facebook_smart_login_confirmation_continue_as = 2131821034;
    public final static int com_facebook_smart_login_confirmation_title = 2131821035;
    public final static int com_facebook_tooltip_default = 2131821036;
    /**
     * The common_ names run from 2131821037 to 2131821243, 207 numbers for 207 names. Six of them
     * are declared without a value and get it in the static block. Their numbers still sit inside
     * the same sequence, so the run shows no hole where they stand.
     */
    public final static int common_accostFingerGuideTips = 2131821037;
    public final static int common_accostFreeCountTips = 2131821038;
    public final static int common_accostHomeBubbleTips = 2131821039;
    public final static int common_accostTextPlaceholder = 2131821040;
    public final static int common_accostTextTemplateTips0 = 2131821041;
    public final static int common_accostTextTemplateTips1 = 2131821042;
    public final static int common_add = 2131821043;
    public final static int common_agree = 2131821044;
    public final static int common_allImages = 2131821045;
    public final static int common_back = 2131821046;
    public final static int common_ban = 2131821047;
    public final static int common_banCancel = 2131821048;
    public final static int common_beauty = 2131821049;
    public final static int common_birthday = 2131821050;
    public final static int common_blacklist = 2131821051;
    public final static int common_block = 2131821052;
    public final static int common_blockContent = 2131821053;
    public final static int common_blockFail = 2131821054;
    public final static int common_blockSuccess = 2131821055;
    public final static int common_blockTitle = 2131821056;
    public final static int common_bluetooth = 2131821057;
    public final static int common_cameraCaptureError = 2131821058;
    public final static int common_cameraFocusError = 2131821059;
    public final static int common_cameraPreviewError = 2131821060;
    /**
     * Blank final: the static block sets it to 2131821061, between common_cameraPreviewError
     * (2131821060) and common_cancelBlock (2131821062). Because it is not a constant variable, it
     * cannot serve as a switch case label or an annotation value. The first read from another
     * class makes this class initialize, running the static block, before the value is seen.
     */
    public final static int common_cancel;
    public final static int common_cancelBlock = 2131821062;
    public final static int common_cancelBlockFail = 2131821063;
    public final static int common_cancelBlockSuccess = 2131821064;
    public final static int common_cancelFollow = 2131821065;
    public final static int common_chat = 2131821066;
    public final static int common_choose = 2131821067;
    public final static int common_clickToReload = 2131821068;
    public final static int common_clickToRetry = 2131821069;
    public final static int common_cmUnit = 2131821070;
    public final static int common_coin = 2131821071;
    public final static int common_coinBalance = 2131821072;
    public final static int common_coins = 2131821073;
    public final static int common_comfirmToDelete = 2131821074;
    public final static int common_complete = 2131821075;
    /**
     * The static block sets common_confirm to 2131821076, the number between common_complete
     * (2131821075) and common_connectNow (2131821077). Callers read it at run time, so a changed
     * number here reaches them without recompiling them, unlike its neighbours.
     */
    public final static int common_confirm;
    public final static int common_connectNow = 2131821077;
    public final static int common_continue = 2131821078;
    public final static int common_copy = 2131821079;
    public final static int common_copySuccessTips = 2131821080;
    public final static int common_cropImage = 2131821081;
    public final static int common_currency = 2131821082;
    public final static int common_currency_code = 2131821083;
    public final static int common_days = 2131821084;
    public final static int common_daysAgo = 2131821085;
    /**
     * common_delete (2131821086, from the static block) and common_deleted (2131821087, inline)
     * differ by one letter and one number. Only the first is a blank final, so only it is refused
     * as a switch case label.
     */
    public final static int common_delete;
    public final static int common_deleted = 2131821087;
    public final static int common_dialog_action = 2131821088;
    public final static int common_earnCoins = 2131821089;
    public final static int common_edit = 2131821090;
    public final static int common_enterRooming = 2131821091;
    public final static int common_exp = 2131821092;
    public final static int common_faceAuthing = 2131821093;
    public final static int common_failRetry = 2131821094;
    public final static int common_fasterMatchVoiceChat = 2131821095;
    public final static int common_feedback = 2131821096;
    public final static int common_female = 2131821097;
    public final static int common_findHerForYou = 2131821098;
    public final static int common_follow = 2131821099;
    public final static int common_followed = 2131821100;
    public final static int common_followers = 2131821101;
    public final static int common_following = 2131821102;
    public final static int common_freeChat = 2131821103;
    public final static int common_friends = 2131821104;
    public final static int common_game = 2131821105;
    public final static int common_gender = 2131821106;
    public final static int common_getFreePoint = 2131821107;
    public final static int common_goddess = 2131821108;
    public final static int common_google_play_services_enable_button = 2131821109;
    public final static int common_google_play_services_enable_text = 2131821110;
    public final static int common_google_play_services_enable_title = 2131821111;
    public final static int common_google_play_services_install_button = 2131821112;
    public final static int common_google_play_services_install_text = 2131821113;
    public final static int common_google_play_services_install_title = 2131821114;
    public final static int common_google_play_services_notification_channel_name = 2131821115;
    public final static int common_google_play_services_notification_ticker = 2131821116;
    public final static int common_google_play_services_unknown_issue = 2131821117;
    public final static int common_google_play_services_unsupported_text = 2131821118;
    public final static int common_google_play_services_update_button = 2131821119;
    public final static int common_google_play_services_update_text = 2131821120;
    public final static int common_google_play_services_update_title = 2131821121;
    public final static int common_google_play_services_updating_text = 2131821122;
    public final static int common_google_play_services_wear_update_text = 2131821123;
    public final static int common_gotoVip = 2131821124;
    public final static int common_hour = 2131821125;
    public final static int common_hoursAgo = 2131821126;
    public final static int common_iKnow = 2131821127;
    public final static int common_iSee = 2131821128;
    public final static int common_income = 2131821129;
    public final static int common_incomeDetail = 2131821130;
    /**
     * The static block sets common_index to 2131821131, the number between common_incomeDetail
     * (2131821130) and common_invite (2131821132).
     */
    public final static int common_index;
    public final static int common_invite = 2131821132;
    public final static int common_inviteAudio = 2131821133;
    public final static int common_inviteCode = 2131821134;
    public final static int common_inviteFailed = 2131821135;
    public final static int common_inviteVideo = 2131821136;
    public final static int common_inviting = 2131821137;
    public final static int common_join = 2131821138;
    public final static int common_justNow = 2131821139;
    public final static int common_language = 2131821140;
    public final static int common_listEmpty = 2131821141;
    public final static int common_loadFailClickToReload = 2131821142;
    public final static int common_loadMore = 2131821143;
    public final static int common_loading = 2131821144;
    public final static int common_loadingFail = 2131821145;
    public final static int common_male = 2131821146;
    public final static int common_me = 2131821147;
    public final static int common_medal = 2131821148;
    public final static int common_minusAgo = 2131821149;
    public final static int common_minute = 2131821150;
    public final static int common_more = 2131821151;
    public final static int common_myLanguage = 2131821152;
    public final static int common_networkDisconnected = 2131821153;
    public final static int common_networkError = 2131821154;
    public final static int common_networkErrorShort = 2131821155;
    public final static int common_newAppVersionFound = 2131821156;
    public final static int common_next = 2131821157;
    public final static int common_nextTime = 2131821158;
    public final static int common_nickname = 2131821159;
    public final static int common_noData = 2131821160;
    public final static int common_noMore = 2131821161;
    public final static int common_noMoreData = 2131821162;
    public final static int common_noNewerVersion = 2131821163;
    public final static int common_noPartyTips = 2131821164;
    public final static int common_noPublish = 2131821165;
    public final static int common_noRecord = 2131821166;
    public final static int common_noble = 2131821167;
    public final static int common_notOnWifi = 2131821168;
    public final static int common_nothing = 2131821169;
    public final static int common_notification_request = 2131821170;
    public final static int common_ok = 2131821171;
    public final static int common_onLoading = 2131821172;
    public final static int common_online = 2131821173;
    public final static int common_open_on_phone = 2131821174;
    public final static int common_operationFailed = 2131821175;
    public final static int common_operationFailedWithCode = 2131821176;
    public final static int common_operationTooFast = 2131821177;
    public final static int common_outOfLimit = 2131821178;
    public final static int common_outfit = 2131821179;
    public final static int common_pack = 2131821180;
    public final static int common_partyEntry = 2131821181;
    public final static int common_partying = 2131821182;
    public final static int common_permission_request = 2131821183;
    public final static int common_photoSaveFailed = 2131821184;
    public final static int common_photoSaveSuccess = 2131821185;
    public final static int common_playFailed = 2131821186;
    public final static int common_playGamesForFree = 2131821187;
    public final static int common_point = 2131821188;
    public final static int common_pointTask = 2131821189;
    public final static int common_points = 2131821190;
    public final static int common_pointsBalance = 2131821191;
    public final static int common_pointsPlayground = 2131821192;
    public final static int common_post = 2131821193;
    public final static int common_process = 2131821194;
    public final static int common_quit = 2131821195;
    public final static int common_recent = 2131821196;
    public final static int common_recommendedByDistance = 2131821197;
    public final static int common_remove = 2131821198;
    /**
     * common_reply and common_report are adjacent blank finals that the static block sets to
     * 2131821199 and 2131821200. They sit between common_remove (2131821198) and common_retryLater
     * (2131821201).
     */
    public final static int common_reply;
    public final static int common_report;
    public final static int common_retryLater = 2131821201;
    public final static int common_router_fail_tips = 2131821202;
    public final static int common_save = 2131821203;
    public final static int common_savePhoto = 2131821204;
    public final static int common_second = 2131821205;
    public final static int common_send = 2131821206;
    public final static int common_sendMessage = 2131821207;
    public final static int common_setting = 2131821208;
    public final static int common_sevenDaysAgo = 2131821209;
    public final static int common_share = 2131821210;
    public final static int common_shareCancel = 2131821211;
    public final static int common_shareFail = 2131821212;
    public final static int common_shareSuccess = 2131821213;
    public final static int common_signin_button_text = 2131821214;
    public final static int common_signin_button_text_long = 2131821215;
    public final static int common_submit = 2131821216;
    public final static int common_sure = 2131821217;
    public final static int common_tags = 2131821218;
    public final static int common_tap = 2131821219;
    public final static int common_theAmountOfExt = 2131821220;
    public final static int common_theFriendsYouWant = 2131821221;
    public final static int common_toJoin = 2131821222;
    public final static int common_toVerify = 2131821223;
    public final static int common_today = 2131821224;
    public final static int common_tomorrow = 2131821225;
    public final static int common_topUp = 2131821226;
    public final static int common_topupNow = 2131821227;
    public final static int common_unfollowed = 2131821228;
    public final static int common_unrestricted = 2131821229;
    public final static int common_update = 2131821230;
    public final static int common_updateImmediately = 2131821231;
    public final static int common_updateLater = 2131821232;
    public final static int common_updateNow = 2131821233;
    public final static int common_uploadSuccess = 2131821234;
    public final static int common_verifyRealMan = 2131821235;
    public final static int common_videoCall = 2131821236;
    public final static int common_vip = 2131821237;
    public final static int common_visitors = 2131821238;
    public final static int common_voiceCall = 2131821239;
    public final static int common_voiceChatAtTime = 2131821240;
    public final static int common_voiceLink = 2131821241;
    public final static int common_warmTips = 2131821242;
    public final static int common_yesterday = 2131821243;
    /**
     * complete (2131821244) and confirm (2131821245) are separate ids from common_complete
     * (2131821075) and common_confirm (2131821076). The prefixed names sit much lower because comm
     * sorts before comp and con.
     */
    public final static int complete = 2131821244;
    public final static int confirm = 2131821245;
    /**
     * copyToClipboard takes 2131821247. The number 2131821246, right after confirm, is held by no
     * field here.
     */
    public final static int copyToClipboard = 2131821247;
    public final static int copyToClipboardFail = 2131821248;
    public final static int cropImage = 2131821249;
    public final static int day = 2131821250;
    /**
     * After day (2131821250), the three numbers 2131821251 to 2131821253 are skipped. The
     * diagnoseResult names then fill 2131821254 to 2131821262, nine in a row.
     */
    public final static int diagnoseResultConnectException = 2131821254;
    public final static int diagnoseResultDNS = 2131821255;
    public final static int diagnoseResultOK = 2131821256;
    public final static int diagnoseResultOpenWiFi = 2131821257;
    public final static int diagnoseResultRecover = 2131821258;
    public final static int diagnoseResultSSLException = 2131821259;
    public final static int diagnoseResultSocketException = 2131821260;
    public final static int diagnoseResultSocketTimeoutException = 2131821261;
    public final static int diagnoseResultVPN = 2131821262;
    public final static int directlyCity = 2131821263;
    public final static int displayNum = 2131821264;
    public final static int displayNum2 = 2131821265;
    public final static int displayNum3 = 2131821266;
    public final static int displayNum4 = 2131821267;
    public final static int downloadAppNotFound = 2131821268;
    public final static int downloadFail = 2131821269;
    public final static int downloading = 2131821270;
    public final static int errorMsg = 2131821271;
    public final static int error_icon_content_description = 2131821272;
    public final static int exposed_dropdown_menu_content_description = 2131821273;
    public final static int fab_transformation_scrim_behavior = 2131821274;
    public final static int fab_transformation_sheet_behavior = 2131821275;
    /**
     * The faceAuth_ names fill 2131821276 to 2131821287, twelve in a row. The capital A after face
     * puts them ahead of any name that continues face with a lowercase letter.
     */
    public final static int faceAuth_accountVerification = 2131821276;
    public final static int faceAuth_accredited = 2131821277;
    public final static int faceAuth_authInProgress = 2131821278;
    public final static int faceAuth_authenticateNow = 2131821279;
    public final static int faceAuth_authenticationFailedTag = 2131821280;
    public final static int faceAuth_avatarInProgressError = 2131821281;
    public final static int faceAuth_emulatorAvailable = 2131821282;
    public final static int faceAuth_equipmentRestricted = 2131821283;
    public final static int faceAuth_notAuth = 2131821284;
    public final static int faceAuth_realManAuthInProgress = 2131821285;
    public final static int faceAuth_sample = 2131821286;
    public final static int faceAuth_verificationDenied = 2131821287;
    public final static int facebookProviderAuthority = 2131821288;
    /**
     * failedForAccountException sits at 2131821291. Two numbers, 2131821289 and 2131821290, are
     * skipped before it, and four more, 2131821292 to 2131821295, after it.
     * network_failedForAccountException, at 2131822036, is a different id.
     */
    public final static int failedForAccountException = 2131821291;
    /**
     * The family_team_ names hold 2131821296 to 2131821312, 17 in a row, and sort ahead of fate_
     * because m is below t.
     */
    public final static int family_team_apply_to_join = 2131821296;
    public final static int family_team_broadcast_to_see = 2131821297;
    public final static int family_team_cant_join_family = 2131821298;
    public final static int family_team_family_only = 2131821299;
    public final static int family_team_family_only_content = 2131821300;
    public final static int family_team_im_only_manager = 2131821301;
    public final static int family_team_im_toast_open = 2131821302;
    public final static int family_team_join_family_to_talk = 2131821303;
    public final static int family_team_king_and_manager_canask = 2131821304;
    public final static int family_team_noone_canask = 2131821305;
    public final static int family_team_normal_bottom_hint = 2131821306;
    public final static int family_team_only_member_talk = 2131821307;
    public final static int family_team_open_mode = 2131821308;
    public final static int family_team_setting_ask_mode = 2131821309;
    public final static int family_team_setting_title = 2131821310;
    public final static int family_team_visitoe_can_see = 2131821311;
    public final static int family_team_visitor_canask = 2131821312;
    /**
     * The fate_ names take 2131821313 to 2131821335, 23 in a row.
     */
    public final static int fate_anchorIntro = 2131821313;
    public final static int fate_browse = 2131821314;
    public final static int fate_chatUpGuide = 2131821315;
    public final static int fate_femaleMatch = 2131821316;
    public final static int fate_filter = 2131821317;
    public final static int fate_goTocheck = 2131821318;
    public final static int fate_goddessAvailable = 2131821319;
    public final static int fate_goddessBusy = 2131821320;
    public final static int fate_goddessTipsAction = 2131821321;
    public final static int fate_goddessTipsContent = 2131821322;
    public final static int fate_goddessTipsTitle = 2131821323;
    public final static int fate_littleTips = 2131821324;
    public final static int fate_locationGuideTipsForFemale = 2131821325;
    public final static int fate_locationGuideTipsForMale = 2131821326;
    public final static int fate_locationTipsForFemale = 2131821327;
    public final static int fate_locationTipsForMale = 2131821328;
    public final static int fate_nearby = 2131821329;
    public final static int fate_openLocationPermission = 2131821330;
    public final static int fate_openText = 2131821331;
    public final static int fate_outerSpace = 2131821332;
    public final static int fate_realAvatarGuideTip = 2131821333;
    public final static int fate_realFaceAuthGuideTip = 2131821334;
    public final static int fate_toUpload = 2131821335;
    /**
     * This field holds 2131821338. The two numbers 2131821336 and 2131821337 are skipped before
     * it.
     */
    public final static int fcm_fallback_notification_channel_label = 2131821338;
    /**
     * The feeds_ run covers 2131821339 to 2131821380, 42 names with no skip. Nineteen of them are
     * blank finals set in the static block, mixed in among inline ones. As a result, a switch over
     * these ids would accept feeds_comment as a case label but reject feeds_like.
     */
    public final static int feeds_comment = 2131821339;
    /**
     * feeds_commentEditHint, feeds_commentEditReplyHint and feeds_commentEmpty take 2131821340 to
     * 2131821342 from the static block. In this stretch the first and fifth feeds_ names are
     * constant variables, and the three between them are not.
     */
    public final static int feeds_commentEditHint;
    public final static int feeds_commentEditReplyHint;
    public final static int feeds_commentEmpty;
    public final static int feeds_commentLimit = 2131821343;
    public final static int feeds_commentPlaceholder = 2131821344;
    public final static int feeds_commentSubtitle = 2131821345;
    /**
     * The static block sets feeds_confirmDeleteComment and feeds_confirmDeletePost to 2131821346
     * and 2131821347. They sit between feeds_commentSubtitle (2131821345) and
     * feeds_deleteVideoAlterTitle (2131821348).
     */
    public final static int feeds_confirmDeleteComment;
    public final static int feeds_confirmDeletePost;
    public final static int feeds_deleteVideoAlterTitle = 2131821348;
    public final static int feeds_detailTitle = 2131821349;
    public final static int feeds_donotsupportVideoAndImg = 2131821350;
    public final static int feeds_dynamic = 2131821351;
    public final static int feeds_followUpadteCount = 2131821352;
    public final static int feeds_goRecommendPage = 2131821353;
    public final static int feeds_greeting = 2131821354;
    /**
     * The static block sets feeds_like and feeds_myDynamic to 2131821355 and 2131821356.
     * feeds_noDyncmic (2131821357) is inline again, and the next three names return to blank
     * finals at 2131821358 to 2131821360.
     */
    public final static int feeds_like;
    public final static int feeds_myDynamic;
    public final static int feeds_noDyncmic = 2131821357;
    public final static int feeds_notificationTitle;
    public final static int feeds_personalDynamic;
    public final static int feeds_publishExit;
    public final static int feeds_publishFailed = 2131821361;
    public final static int feeds_publishHint = 2131821362;
    public final static int feeds_publishTextCount = 2131821363;
    /**
     * The static block sets feeds_publishing and feeds_reportContent to 2131821364 and 2131821365,
     * after the inline feeds_publishTextCount at 2131821363.
     */
    public final static int feeds_publishing;
    public final static int feeds_reportContent;
    public final static int feeds_seeMore = 2131821366;
    public final static int feeds_seeMoreDynamic = 2131821367;
    public final static int feeds_selectImage = 2131821368;
    /**
     * This and the next four fields, 2131821369 to 2131821373, are five blank finals in a row.
     * That is the longest such stretch in the class, and the static block assigns them in the same
     * order.
     */
    public final static int feeds_selectImageOrVideo;
    public final static int feeds_shieldContent;
    public final static int feeds_shieldSuccess;
    public final static int feeds_tabFollow;
    public final static int feeds_tabRecommend;
    public final static int feeds_typeNotSupport = 2131821374;
    public final static int feeds_unsupportType = 2131821375;
    public final static int feeds_video = 2131821376;
    public final static int feeds_videoDurationTooLarge = 2131821377;
    /**
     * The last two blank finals, at 2131821378 and 2131821379, are set by the last two lines of
     * the static block. feeds_videoSizeTooLarge (2131821380) then closes the group inline.
     */
    public final static int feeds_videoFeedGuideContentForFemale;
    public final static int feeds_videoFeedGuideContentForMale;
    public final static int feeds_videoSizeTooLarge = 2131821380;
    public final static int fileNotExist = 2131821381;
    public final static int fileProfile_debug = 2131821382;
    public final static int fileProfile_release = 2131821383;
    public final static int fileProviderAuthority = 2131821384;
    public final static int fileProviderSuffix = 2131821385;
    /**
     * focus_error is 2131821393. The seven numbers 2131821386 to 2131821392 after
     * fileProviderSuffix (2131821385) are held by no field here. That is the third longest skip,
     * after eleven at blacklist_noBlacklist and nine at userlevel_check.
     */
    public final static int focus_error = 2131821393;
    public final static int forceUpdatePrompt = 2131821394;
    /**
     * foreignIp holds 2131821395, while network_foreignIp holds 2131822037. The two names are
     * separate ids 642 apart.
     */
    public final static int foreignIp = 2131821395;
    public final static int frontend_privacyPolicy = 2131821396;
    public final static int gifImage = 2131821401;
    public final static int giftWall_giftWallIntro = 2131821402;
    /**
     * The gift_ names fill 2131821403 to 2131821426, 24 in a row. giftWall_giftWallIntro
     * (2131821402) precedes them because W, 0x57, sorts below the underscore.
     */
    public final static int gift_backpackNotEnough = 2131821403;
    public final static int gift_continuous = 2131821404;
    public final static int gift_dynamicGiftSendSuccess = 2131821405;
    public final static int gift_failToastUnknown = 2131821406;
    public final static int gift_freeCoinsCanGet = 2131821407;
    public final static int gift_giftName = 2131821408;
    public final static int gift_giftNumber = 2131821409;
    public final static int gift_giftPanel = 2131821410;
    public final static int gift_luckTurn = 2131821411;
    public final static int gift_noLeft = 2131821412;
    public final static int gift_noMoney = 2131821413;
    public final static int gift_packEmpty = 2131821414;
    public final static int gift_packPanel = 2131821415;
    public final static int gift_packSendToSelf = 2131821416;
    public final static int gift_sendNoTarget = 2131821417;
    public final static int gift_sendToAllSlot = 2131821418;
    public final static int gift_sendToSlot = 2131821419;
    public final static int gift_toastBalance = 2131821420;
    public final static int gift_toastBindCellphone = 2131821421;
    public final static int gift_toastName = 2131821422;
    public final static int gift_toastNum = 2131821423;
    public final static int gift_toastSendInvalidBatch = 2131821424;
    public final static int gift_toastSendToSelf = 2131821425;
    public final static int gift_toastSent = 2131821426;
    /**
     * Four numbers, 2131821427 to 2131821430, are skipped before gossip_agreed. The gossip_ names
     * then take 2131821431 to 2131821433.
     */
    public final static int gossip_agreed = 2131821431;
    public final static int gossip_agreedInvite = 2131821432;
    public final static int gossip_rejected = 2131821433;
    /**
     * The group_ names fill 2131821434 to 2131821444, eleven in a row.
     */
    public final static int group_applySuccess = 2131821434;
    public final static int group_baned = 2131821435;
    public final static int group_broadcast_title = 2131821436;
    public final static int group_invited_join_tips = 2131821437;
    public final static int group_join_tips = 2131821438;
    public final static int group_msgdecoder_notice_me = 2131821439;
    public final static int group_send_failed = 2131821440;
    public final static int group_team_online_member = 2131821441;
    public final static int group_team_online_visitor = 2131821442;
    public final static int group_team_select_user = 2131821443;
    public final static int group_welcome = 2131821444;
    public final static int hashTagFormat = 2131821445;
    public final static int hide_bottom_view_on_scroll_behavior = 2131821446;
    public final static int highFrequencyErr = 2131821447;
    public final static int howMuchPraiseCount = 2131821448;
    public final static int hybrid_textWebViewMissing = 2131821449;
    /**
     * iKnown (2131821450) sits between hybrid_textWebViewMissing (2131821449) and
     * icon_content_description (2131821451), since K, 0x4B, sorts below c.
     */
    public final static int iKnown = 2131821450;
    public final static int icon_content_description = 2131821451;
    public final static int illegalImageSize = 2131821452;
    public final static int illegalImageSizeCustom = 2131821453;
    public final static int illegalImageSizeFormat = 2131821454;
    public final static int imageIsExist = 2131821455;
    public final static int imageSaveDir = 2131821456;
    public final static int imageSaveFailToast = 2131821457;
    public final static int imageSaveSucCommonToast = 2131821458;
    public final static int imageSaveSucToast = 2131821459;
    /**
     * The image_ names fill 2131821460 to 2131821474, fifteen in a row. They are separate from
     * look-alikes such as imageSaveDir (2131821456) and illegalImageSize (2131821452).
     */
    public final static int image_allPictures = 2131821460;
    public final static int image_alreadyIsExist = 2131821461;
    public final static int image_complete = 2131821462;
    public final static int image_deleteVideoAlterTitle = 2131821463;
    public final static int image_donotsupportVideoAndImg = 2131821464;
    public final static int image_illegalImageSize = 2131821465;
    public final static int image_imgTabTitle = 2131821466;
    public final static int image_loadFailedAndRetry = 2131821467;
    public final static int image_original = 2131821468;
    public final static int image_outOfLimit = 2131821469;
    public final static int image_save = 2131821470;
    public final static int image_saveImage = 2131821471;
    public final static int image_startDownloadImage = 2131821472;
    public final static int image_videoDurationTooLarge = 2131821473;
    public final static int image_videoSizeTooLarge = 2131821474;
    /**
     * importantUpdate takes 2131821475. The next number, 2131821476, is skipped before the income_
     * names.
     */
    public final static int importantUpdate = 2131821475;
    /**
     * The income_ names fill 2131821477 to 2131821491, fifteen in a row. After them, 2131821492 is
     * skipped before installNow.
     */
    public final static int income_autoFillRemindTip = 2131821477;
    public final static int income_bankRuleContent = 2131821478;
    public final static int income_bankRuleTitle = 2131821479;
    public final static int income_baseCity = 2131821480;
    public final static int income_baseState = 2131821481;
    public final static int income_baseStreet = 2131821482;
    public final static int income_clarification = 2131821483;
    public final static int income_congratulations = 2131821484;
    public final static int income_contactUs = 2131821485;
    public final static int income_go = 2131821486;
    public final static int income_goWithdraw = 2131821487;
    public final static int income_knowMore = 2131821488;
    public final static int income_pointExchange = 2131821489;
    public final static int income_withdrawalQuestion = 2131821490;
    public final static int income_withdrawalShortTip = 2131821491;
    public final static int installNow = 2131821493;
    public final static int internalStorageIsFull = 2131821494;
    public final static int intimacy_love = 2131821495;
    public final static int intimacy_sendGift = 2131821496;
    public final static int invalidWord = 2131821497;
    public final static int invitation_bonus = 2131821498;
    public final static int invitation_goInvite = 2131821499;
    public final static int invitation_inviteSuccess = 2131821500;
    public final static int item_view_role_description = 2131821501;
    public final static int joinedCount = 2131821502;
    public final static int justNow = 2131821503;
    /**
     * The large_image_detect_ names take 2131821504 to 2131821518, fifteen in a row.
     * large_image_found and large_image_found_log follow at 2131821519 and 2131821520.
     */
    public final static int large_image_detect_config_switch = 2131821504;
    public final static int large_image_detect_image_bitmap_config = 2131821505;
    public final static int large_image_detect_image_file_size = 2131821506;
    public final static int large_image_detect_image_frame_count = 2131821507;
    public final static int large_image_detect_image_memory_size = 2131821508;
    public final static int large_image_detect_image_page_info = 2131821509;
    public final static int large_image_detect_image_size = 2131821510;
    public final static int large_image_detect_image_trace_info = 2131821511;
    public final static int large_image_detect_image_trace_title = 2131821512;
    public final static int large_image_detect_image_url = 2131821513;
    public final static int large_image_detect_image_view_size = 2131821514;
    public final static int large_image_detect_image_view_title = 2131821515;
    public final static int large_image_detect_list_title = 2131821516;
    public final static int large_image_detect_title = 2131821517;
    public final static int large_image_detect_toast_switch = 2131821518;
    public final static int large_image_found = 2131821519;
    public final static int large_image_found_log = 2131821520;
    /**
     * The list_req_ names fill 2131821521 to 2131821524, four in a row.
     */
    public final static int list_req_failed = 2131821521;
    public final static int list_req_failed_retry_tip = 2131821522;
    public final static int list_req_no_net = 2131821523;
    public final static int list_req_no_net_retry_tip = 2131821524;
    /**
     * The liveLogin_ names hold 2131821525 to 2131821547, 23 in a row. They sort before
     * liverealman_ because L is a capital.
     */
    public final static int liveLogin_commonMiddleAntiCheat = 2131821525;
    public final static int liveLogin_commonNetworkError = 2131821526;
    public final static int liveLogin_commonUrsAntiCheat = 2131821527;
    public final static int liveLogin_facebookDefaultError = 2131821528;
    public final static int liveLogin_facebookInternalError = 2131821529;
    public final static int liveLogin_facebookLoginCancel = 2131821530;
    public final static int liveLogin_facebookLoginPrivilegeGrantFailed = 2131821531;
    public final static int liveLogin_facebookLoginUserDoNotMatch = 2131821532;
    public final static int liveLogin_googleLoginFaile = 2131821533;
    public final static int liveLogin_googleLoginInternalError = 2131821534;
    public final static int liveLogin_googleLoginNoServiceAvailable = 2131821535;
    public final static int liveLogin_googleLoginUserCancel = 2131821536;
    public final static int liveLogin_phoneAcquire411 = 2131821537;
    public final static int liveLogin_phoneAcquire412 = 2131821538;
    public final static int liveLogin_phoneAcquireDefault = 2131821539;
    public final static int liveLogin_phoneAcquireFrequently = 2131821540;
    public final static int liveLogin_phoneLoginDefault = 2131821541;
    public final static int liveLogin_quickLoginDefault = 2131821542;
    public final static int liveLogin_quickLoginMiddleAntiCheat = 2131821543;
    public final static int liveLogin_quickLoginNetworkError = 2131821544;
    public final static int liveLogin_quickLoginTimeout = 2131821545;
    public final static int liveLogin_snapchatLoginFailed = 2131821546;
    public final static int liveLogin_twitterLoginFailed = 2131821547;
    /**
     * The liverealman_ names take 2131821548 to 2131821568, 21 in a row.
     */
    public final static int liverealman_actionBlinkYes = 2131821548;
    public final static int liverealman_actionError = 2131821549;
    public final static int liverealman_actionOpenMouth = 2131821550;
    public final static int liverealman_actionStraightAhead = 2131821551;
    public final static int liverealman_actionTurnHeadToLeft = 2131821552;
    public final static int liverealman_actionTurnHeadToRight = 2131821553;
    public final static int liverealman_appkeyNull = 2131821554;
    public final static int liverealman_authError = 2131821555;
    public final static int liverealman_authTimeout = 2131821556;
    public final static int liverealman_authentication = 2131821557;
    public final static int liverealman_keepFace = 2131821558;
    public final static int liverealman_keepFaceClear = 2131821559;
    public final static int liverealman_notShakePhoneError = 2131821560;
    public final static int liverealman_permissionDenied = 2131821561;
    public final static int liverealman_permissionGranted = 2131821562;
    public final static int liverealman_permissionTip = 2131821563;
    public final static int liverealman_realman = 2131821564;
    public final static int liverealman_referenceExample = 2131821565;
    public final static int liverealman_tooBrightLightError = 2131821566;
    public final static int liverealman_tooLittleLightError = 2131821567;
    public final static int liverealman_userCancel = 2131821568;
    public final static int loadFail = 2131821569;
    public final static int loadFailClick = 2131821570;
    public final static int loadImageFail = 2131821571;
    public final static int loading = 2131821572;
    public final static int location_service_off = 2131821573;
    public final static int loginTimeout = 2131821574;
    public final static int look_file_provider = 2131821575;
    public final static int luckyBox_lotteryForOther = 2131821576;
    public final static int luckyBox_lotteryForYou = 2131821577;
    public final static int lyricVideoAnimImageTooLarge = 2131821578;
    public final static int lyricVideoFileTooLarge = 2131821579;
    /**
     * The 31 mLog names fill 2131821580 to 2131821610. They come after lyricVideoFileTooLarge
     * (2131821579) because l is below m, and before match_ because the capital L sorts below a.
     */
    public final static int mLogAdjustGuideText = 2131821580;
    public final static int mLogDescriptionHint = 2131821581;
    public final static int mLogEmptyLocation = 2131821582;
    public final static int mLogEmptyTag = 2131821583;
    public final static int mLogImageEditFailed = 2131821584;
    public final static int mLogImageSet = 2131821585;
    public final static int mLogIntelMusicLoadError = 2131821586;
    public final static int mLogIntelMusicLoading = 2131821587;
    public final static int mLogItemMusicLibrary = 2131821588;
    public final static int mLogItemMusicLoadError = 2131821589;
    public final static int mLogLocationCellDesc = 2131821590;
    public final static int mLogLocationCellTitle = 2131821591;
    public final static int mLogLocationHint = 2131821592;
    public final static int mLogLocationTitle = 2131821593;
    public final static int mLogMusicCellDesc = 2131821594;
    public final static int mLogMusicCellTitle = 2131821595;
    public final static int mLogMusicHint = 2131821596;
    public final static int mLogMusicSearchEmpty = 2131821597;
    public final static int mLogSearchLocationEmpty = 2131821598;
    public final static int mLogTagAddFailed = 2131821599;
    public final static int mLogTagAddNewTag = 2131821600;
    public final static int mLogTagCellDesc = 2131821601;
    public final static int mLogTagCellTitle = 2131821602;
    public final static int mLogTagExceedLimit = 2131821603;
    public final static int mLogTagFollower = 2131821604;
    public final static int mLogTagNetError = 2131821605;
    public final static int mLogTagSwitchHint = 2131821606;
    public final static int mLogTagThusFollower = 2131821607;
    public final static int mLogTagTitle = 2131821608;
    public final static int mLogTextPoster = 2131821609;
    public final static int mLogVideo = 2131821610;
    /**
     * The match_ names fill 2131821611 to 2131821635, 25 in a row, directly after the mLog names.
     */
    public final static int match_answer = 2131821611;
    public final static int match_connecting = 2131821612;
    public final static int match_continueText = 2131821613;
    public final static int match_crush = 2131821614;
    public final static int match_crushCalling = 2131821615;
    public final static int match_crushToRoomTip = 2131821616;
    public final static int match_entranceDialogCancel = 2131821617;
    public final static int match_entranceDialogContent = 2131821618;
    public final static int match_entranceDialogTitle = 2131821619;
    public final static int match_hangUp = 2131821620;
    public final static int match_hangUpDoubleCheck = 2131821621;
    public final static int match_limitedTime = 2131821622;
    public final static int match_matchAccecpt = 2131821623;
    public final static int match_matchMissMessage = 2131821624;
    public final static int match_matchMissTitle = 2131821625;
    public final static int match_matchReject = 2131821626;
    public final static int match_matchSuccessfullyTip = 2131821627;
    public final static int match_pleaseWait = 2131821628;
    public final static int match_quitVideoMatch = 2131821629;
    public final static int match_quitVoiceMatch = 2131821630;
    public final static int match_thinkAbout = 2131821631;
    public final static int match_videoContinueContent = 2131821632;
    public final static int match_videoMatch = 2131821633;
    public final static int match_voiceContinueContent = 2131821634;
    public final static int match_voiceMatch = 2131821635;
    /**
     * The material_ names take 2131821636 to 2131821655, twenty in a row. md_ follows at
     * 2131821656 to 2131821658.
     */
    public final static int material_clock_display_divider = 2131821636;
    public final static int material_clock_toggle_content_description = 2131821637;
    public final static int material_hour_selection = 2131821638;
    public final static int material_hour_suffix = 2131821639;
    public final static int material_minute_selection = 2131821640;
    public final static int material_minute_suffix = 2131821641;
    public final static int material_motion_easing_accelerated = 2131821642;
    public final static int material_motion_easing_decelerated = 2131821643;
    public final static int material_motion_easing_emphasized = 2131821644;
    public final static int material_motion_easing_linear = 2131821645;
    public final static int material_motion_easing_standard = 2131821646;
    public final static int material_slider_range_end = 2131821647;
    public final static int material_slider_range_start = 2131821648;
    public final static int material_timepicker_am = 2131821649;
    public final static int material_timepicker_clock_mode_description = 2131821650;
    public final static int material_timepicker_hour = 2131821651;
    public final static int material_timepicker_minute = 2131821652;
    public final static int material_timepicker_pm = 2131821653;
    public final static int material_timepicker_select_time = 2131821654;
    public final static int material_timepicker_text_input_mode_description = 2131821655;
    public final static int md_back_label = 2131821656;
    public final static int md_cancel_label = 2131821657;
    public final static int md_done_label = 2131821658;
    /**
     * The messageHome_ names hold 2131821659 to 2131821702, 44 in a row. They precede message_
     * because H sorts below the underscore.
     */
    public final static int messageHome_audio = 2131821659;
    public final static int messageHome_audioCall = 2131821660;
    public final static int messageHome_audioChat = 2131821661;
    public final static int messageHome_calls = 2131821662;
    public final static int messageHome_chats = 2131821663;
    public final static int messageHome_congratulatePassAuth = 2131821664;
    public final static int messageHome_congratulatePassAuthTip = 2131821665;
    public final static int messageHome_deleteConversation = 2131821666;
    public final static int messageHome_deleteSessionFail = 2131821667;
    public final static int messageHome_gifts = 2131821668;
    public final static int messageHome_goOpenNotification = 2131821669;
    public final static int messageHome_intimateRelationship = 2131821670;
    public final static int messageHome_inviteJoinGuildTitle = 2131821671;
    public final static int messageHome_inviteJoinParty = 2131821672;
    public final static int messageHome_missedAudioChat = 2131821673;
    public final static int messageHome_missedVideoChat = 2131821674;
    public final static int messageHome_noMatch = 2131821675;
    public final static int messageHome_noNetWork = 2131821676;
    public final static int messageHome_notConnected = 2131821677;
    public final static int messageHome_open = 2131821678;
    public final static int messageHome_openNotification = 2131821679;
    public final static int messageHome_openNotificationContent = 2131821680;
    public final static int messageHome_openNotificationTitle = 2131821681;
    public final static int messageHome_photo = 2131821682;
    public final static int messageHome_pin = 2131821683;
    public final static int messageHome_pinnedFail = 2131821684;
    public final static int messageHome_rcmdTeamNewSubTitle = 2131821685;
    public final static int messageHome_rcmdTeamSubTitle = 2131821686;
    public final static int messageHome_rcmdTeamTitle = 2131821687;
    public final static int messageHome_recentActive = 2131821688;
    public final static int messageHome_rejected = 2131821689;
    public final static int messageHome_reload = 2131821690;
    public final static int messageHome_topbarGift = 2131821691;
    public final static int messageHome_unAnswered = 2131821692;
    public final static int messageHome_unKnowMsg = 2131821693;
    public final static int messageHome_unPin = 2131821694;
    public final static int messageHome_unPinnedFail = 2131821695;
    public final static int messageHome_videoCall = 2131821696;
    public final static int messageHome_videoChat = 2131821697;
    public final static int messageHome_videoMatch = 2131821698;
    public final static int messageHome_voiceMatch = 2131821699;
    public final static int messageHome_wantVideoCall = 2131821700;
    public final static int messageHome_wantVoiceCall = 2131821701;
    public final static int messageHome_wantVoiceOrVideoCall = 2131821702;
    /**
     * The message_ run spans 2131821703 to 2131821931, 229 names with no skip. The three names
     * that start with a capital after the prefix come first (2131821703 to 2131821705), ahead of
     * message_accountCancelled at 2131821706.
     */
    public final static int message_AcceptFree = 2131821703;
    public final static int message_AuthPrecheckFail = 2131821704;
    public final static int message_RTCFreeTimesToday = 2131821705;
    public final static int message_accountCancelled = 2131821706;
    public final static int message_activityMessageTip = 2131821707;
    public final static int message_aifriend_title = 2131821708;
    public final static int message_antiCheatMessage = 2131821709;
    public final static int message_antiSpamMessage = 2131821710;
    public final static int message_authCertificatingTip = 2131821711;
    public final static int message_autoUncoverMaskTip = 2131821712;
    public final static int message_bestMatch = 2131821713;
    public final static int message_callNow = 2131821714;
    public final static int message_canSendAudioMessage = 2131821715;
    public final static int message_cannotAcceptInP2PMatch = 2131821716;
    public final static int message_cannotEnterChatroomInP2PMatch = 2131821717;
    public final static int message_cannotEnterP2PMatchInParty = 2131821718;
    public final static int message_cannotEnterP2PMatchInRTC = 2131821719;
    public final static int message_cannotRTCInP2PMatch = 2131821720;
    public final static int message_cannotStartNewP2PMatchTip = 2131821721;
    public final static int message_cannotUncoverTip = 2131821722;
    public final static int message_cannotUncoverTip2 = 2131821723;
    public final static int message_chargeDialogContent = 2131821724;
    /**
     * message_charger_1 (2131821725) and message_charger_2 (2131821726) sort character by
     * character. So a name ending in _10 would fall between them, not after them.
     */
    public final static int message_charger_1 = 2131821725;
    public final static int message_charger_2 = 2131821726;
    public final static int message_chatNow = 2131821727;
    public final static int message_chatUp = 2131821728;
    public final static int message_clickToView = 2131821729;
    public final static int message_coinWorth = 2131821730;
    public final static int message_comePartyWithUs = 2131821731;
    public final static int message_continueToGiveGifts = 2131821732;
    public final static int message_copySuccess = 2131821733;
    public final static int message_creaditRewardTip = 2131821734;
    public final static int message_currencyCoin = 2131821735;
    public final static int message_currencyCredit = 2131821736;
    public final static int message_currencyMoney = 2131821737;
    public final static int message_detail_aifriend = 2131821738;
    public final static int message_doublePoint = 2131821739;
    public final static int message_doublePointTip = 2131821740;
    public final static int message_draft = 2131821741;
    public final static int message_earnCoins = 2131821742;
    public final static int message_enterMaskMatchFailure = 2131821743;
    public final static int message_expiredNotReceived = 2131821744;
    public final static int message_femaleFloatingPermissionTIp = 2131821745;
    public final static int message_femaleProfileCardTopicTitle = 2131821746;
    public final static int message_femaleWelcomeSubTitle = 2131821747;
    public final static int message_femaleWelcomeTitle = 2131821748;
    public final static int message_fillInfo = 2131821749;
    public final static int message_fillInfoAward = 2131821750;
    public final static int message_freeGift = 2131821751;
    public final static int message_freeGreeting = 2131821752;
    public final static int message_freeTimeExpired = 2131821753;
    public final static int message_freeTimeUsed = 2131821754;
    public final static int message_freeVideoTime = 2131821755;
    public final static int message_fromMatch = 2131821756;
    public final static int message_giftNotSupport = 2131821757;
    public final static int message_goToSee = 2131821758;
    public final static int message_goddessTips = 2131821759;
    public final static int message_gotoWithdraw = 2131821760;
    public final static int message_goto_video = 2131821761;
    public final static int message_greetingGift = 2131821762;
    public final static int message_groupJoinTips = 2131821763;
    public final static int message_heartBeatSignals = 2131821764;
    public final static int message_inGame = 2131821765;
    public final static int message_inP2PMatchFloatingView = 2131821766;
    public final static int message_inPartyRoom = 2131821767;
    public final static int message_inPrivateRoom = 2131821768;
    public final static int message_inputPanelCancelVoiceHint = 2131821769;
    public final static int message_inputPanelHint = 2131821770;
    public final static int message_inputPanelSendVoiceHint = 2131821771;
    public final static int message_inputPanelVoiceHint = 2131821772;
    public final static int message_inviteIntoPrivateRoom = 2131821773;
    public final static int message_inviteJoinFamily = 2131821774;
    public final static int message_joinNow = 2131821775;
    public final static int message_justTextOrAudioMessageTip = 2131821776;
    public final static int message_keyWords = 2131821777;
    public final static int message_leader = 2131821778;
    public final static int message_leaveMatch = 2131821779;
    public final static int message_leaveMatchForLaterChat = 2131821780;
    public final static int message_letUsVoice = 2131821781;
    public final static int message_livingBody = 2131821782;
    public final static int message_livingBodyAlertTip = 2131821783;
    public final static int message_maleFloatingPermissionTIp = 2131821784;
    public final static int message_maleFreeTimeInSession = 2131821785;
    public final static int message_maleFreeVChatTips = 2131821786;
    public final static int message_maleProfileCardTopicTitle = 2131821787;
    public final static int message_maskFingerGuess = 2131821788;
    public final static int message_maskFingerGuessInviteTip = 2131821789;
    public final static int message_maskMatch = 2131821790;
    public final static int message_maskMatchCostEntryTitle = 2131821791;
    /**
     * message_maskMatchCostEntryTitle2 (2131821792) follows message_maskMatchCostEntryTitle
     * (2131821791) because the shorter name, being a prefix of the longer, sorts first.
     */
    public final static int message_maskMatchCostEntryTitle2 = 2131821792;
    public final static int message_maskMatchEntryTitle = 2131821793;
    public final static int message_maskMatchEntryTitleMini = 2131821794;
    public final static int message_maskMatchFreeChat = 2131821795;
    public final static int message_mastMatchPrice = 2131821796;
    public final static int message_match = 2131821797;
    public final static int message_matchMissContent = 2131821798;
    public final static int message_matchMissContent2 = 2131821799;
    public final static int message_matchMissTitle = 2131821800;
    public final static int message_matchQA = 2131821801;
    public final static int message_matchTargetLeaveTip = 2131821802;
    public final static int message_matchTimes = 2131821803;
    public final static int message_messageSendFail = 2131821804;
    public final static int message_messageViolateRule = 2131821805;
    public final static int message_message_actrully_person = 2131821806;
    public final static int message_missMatchContinue = 2131821807;
    public final static int message_missMatchExit = 2131821808;
    public final static int message_moreRecharge = 2131821809;
    public final static int message_mothenFifteen = 2131821810;
    public final static int message_myGroup = 2131821811;
    public final static int message_myImage = 2131821812;
    public final static int message_myImage2 = 2131821813;
    public final static int message_myImageShared = 2131821814;
    public final static int message_needMoreThenFiveSecondsTip = 2131821815;
    public final static int message_newFemaleMessageContentForUnProfit = 2131821816;
    public final static int message_newFemaleMessageCount = 2131821817;
    public final static int message_newFemaleVChatTips = 2131821818;
    public final static int message_nextSession = 2131821819;
    public final static int message_noChatUpBeforeRealPersonIdentity = 2131821820;
    public final static int message_noRepeatTip = 2131821821;
    public final static int message_noReplyExternal = 2131821822;
    public final static int message_noSameContentTip = 2131821823;
    public final static int message_notEnoughCoins = 2131821824;
    public final static int message_notEnoughCoinsContent = 2131821825;
    public final static int message_notEnoughCoinsContent2 = 2131821826;
    public final static int message_noticeWithdraw = 2131821827;
    public final static int message_obtainedPoints = 2131821828;
    public final static int message_otherInviteFingerGuess = 2131821829;
    public final static int message_otherSendGift = 2131821830;
    public final static int message_p2pChatFamilyText = 2131821831;
    public final static int message_packEmpty = 2131821832;
    public final static int message_partyIsSuperFun = 2131821833;
    public final static int message_payer_2 = 2131821834;
    public final static int message_payer_accost_1 = 2131821835;
    public final static int message_pickQuestionAndAsk = 2131821836;
    public final static int message_pointTransferMessageNotice = 2131821837;
    public final static int message_profileMaskedTip = 2131821838;
    public final static int message_questionCardOverTime = 2131821839;
    public final static int message_realManDoublePoint = 2131821840;
    public final static int message_realPersonTitle = 2131821841;
    public final static int message_recallMsgExternal = 2131821842;
    public final static int message_recallOnline = 2131821843;
    public final static int message_recallReplyGuide = 2131821844;
    public final static int message_receive = 2131821845;
    public final static int message_receiveGift = 2131821846;
    public final static int message_received = 2131821847;
    public final static int message_receivedCoins = 2131821848;
    public final static int message_refresh = 2131821849;
    public final static int message_refund_1 = 2131821850;
    public final static int message_refund_2 = 2131821851;
    public final static int message_reject = 2131821852;
    public final static int message_releaseToCancel = 2131821853;
    public final static int message_replayEarnMoneyGuideButton = 2131821854;
    public final static int message_replayMaleTimeout = 2131821855;
    public final static int message_replayMaleTimerTip = 2131821856;
    public final static int message_replyAdditionalPoint = 2131821857;
    public final static int message_replyAgainGuideTip = 2131821858;
    public final static int message_replyEarnMoneyGuideMessage = 2131821859;
    public final static int message_replyEarnMonyGuideTitle = 2131821860;
    public final static int message_replyGuideTip = 2131821861;
    public final static int message_replyGuideTip1 = 2131821862;
    public final static int message_replyToEarnPoints = 2131821863;
    public final static int message_retryMatch = 2131821864;
    public final static int message_returnGift = 2131821865;
    public final static int message_revoke = 2131821866;
    public final static int message_revokeError = 2131821867;
    public final static int message_revokeFailed = 2131821868;
    public final static int message_revokeIn = 2131821869;
    public final static int message_revokeOut = 2131821870;
    public final static int message_revokeTip = 2131821871;
    public final static int message_rewardCredit = 2131821872;
    public final static int message_rewardSendTip = 2131821873;
    public final static int message_seeMyImage = 2131821874;
    public final static int message_selectGiftUserHint = 2131821875;
    public final static int message_sendGift = 2131821876;
    public final static int message_sendGiftTo = 2131821877;
    public final static int message_sendGiftToOther = 2131821878;
    public final static int message_sendMsgFailed = 2131821879;
    public final static int message_sentGift = 2131821880;
    public final static int message_sessionFingerTitle = 2131821881;
    public final static int message_sessionReplayMaleTip = 2131821882;
    public final static int message_startMaskMatch = 2131821883;
    public final static int message_startNow = 2131821884;
    public final static int message_swipeUpToCancel = 2131821885;
    public final static int message_tapToJoin = 2131821886;
    public final static int message_targetExitMatch = 2131821887;
    public final static int message_targetExitMatchFinish = 2131821888;
    public final static int message_targetUncovered = 2131821889;
    public final static int message_teamApplyJoinSucc = 2131821890;
    public final static int message_teamVisitorBeInvitedTip = 2131821891;
    public final static int message_to_see_true_person = 2131821892;
    public final static int message_transferCoin = 2131821893;
    public final static int message_transferPoint = 2131821894;
    public final static int message_transferPointMessage = 2131821895;
    public final static int message_transferPointTitle = 2131821896;
    public final static int message_translateAll = 2131821897;
    public final static int message_translateFailed = 2131821898;
    public final static int message_translateNone = 2131821899;
    public final static int message_translateOptional = 2131821900;
    public final static int message_translateSetting = 2131821901;
    public final static int message_translateSuccess = 2131821902;
    public final static int message_translateTryAgain = 2131821903;
    public final static int message_translating = 2131821904;
    public final static int message_translation = 2131821905;
    public final static int message_uncoverContent = 2131821906;
    public final static int message_uncoverContent2 = 2131821907;
    public final static int message_uncoverGuideTitle = 2131821908;
    public final static int message_uncoverGuideTitle2 = 2131821909;
    public final static int message_uncoverSuccess = 2131821910;
    public final static int message_uncoverSuccess2 = 2131821911;
    public final static int message_uncoverTitle = 2131821912;
    public final static int message_unlockFreeVChatTime = 2131821913;
    public final static int message_unreply = 2131821914;
    public final static int message_uploadAvatar = 2131821915;
    public final static int message_uploadAvatarContent = 2131821916;
    public final static int message_uploadNow = 2131821917;
    public final static int message_uploadProfile = 2131821918;
    public final static int message_verifyNow = 2131821919;
    public final static int message_verifyRealMan = 2131821920;
    public final static int message_verifyRealManContent = 2131821921;
    public final static int message_videoCallInvited = 2131821922;
    public final static int message_video_to_see_beauty = 2131821923;
    public final static int message_viewRecords = 2131821924;
    public final static int message_visitor = 2131821925;
    public final static int message_voiceCallInvited = 2131821926;
    public final static int message_voiceMatchTip = 2131821927;
    public final static int message_voiceTooShort = 2131821928;
    public final static int message_waitingForAccepting = 2131821929;
    public final static int message_wannaPartyWithMe = 2131821930;
    /**
     * message_youWin closes the message_ run at 2131821931. The next number, 2131821932, is
     * skipped before mineProfile_.
     */
    public final static int message_youWin = 2131821931;
    /**
     * The mineProfile_ names fill 2131821933 to 2131821984, 52 in a row.
     */
    public final static int mineProfile_accountSecurity = 2131821933;
    public final static int mineProfile_appAbout = 2131821934;
    public final static int mineProfile_appSimilarAbout = 2131821935;
    public final static int mineProfile_currentVersion = 2131821936;
    public final static int mineProfile_dailyBonus = 2131821937;
    public final static int mineProfile_dailyEarn = 2131821938;
    public final static int mineProfile_distanceByKm = 2131821939;
    public final static int mineProfile_earnCoins = 2131821940;
    public final static int mineProfile_earnPoints = 2131821941;
    public final static int mineProfile_eventTitle = 2131821942;
    public final static int mineProfile_faceAuthConfirm = 2131821943;
    public final static int mineProfile_faceAuthFail = 2131821944;
    public final static int mineProfile_faceAuthTip = 2131821945;
    public final static int mineProfile_famaleFaceAuthTip = 2131821946;
    public final static int mineProfile_followFailBySetting = 2131821947;
    public final static int mineProfile_followSuccess = 2131821948;
    public final static int mineProfile_inAppNotifcationDescription = 2131821949;
    public final static int mineProfile_inAppNotificationSwitch = 2131821950;
    public final static int mineProfile_interests = 2131821951;
    public final static int mineProfile_inviteFaceAuth = 2131821952;
    public final static int mineProfile_inviteFaceAuthTip = 2131821953;
    public final static int mineProfile_inviteFriends = 2131821954;
    public final static int mineProfile_inviteSuccess = 2131821955;
    public final static int mineProfile_level = 2131821956;
    public final static int mineProfile_logout = 2131821957;
    public final static int mineProfile_logoutTip = 2131821958;
    public final static int mineProfile_maleFaceAuthTip = 2131821959;
    public final static int mineProfile_myOutfit = 2131821960;
    public final static int mineProfile_newMessageNotification = 2131821961;
    public final static int mineProfile_newVersion = 2131821962;
    public final static int mineProfile_noAppUpdate = 2131821963;
    public final static int mineProfile_noMoreVisitor = 2131821964;
    public final static int mineProfile_oldInviteEntryTitle = 2131821965;
    public final static int mineProfile_personalTitle = 2131821966;
    public final static int mineProfile_photoTitle = 2131821967;
    public final static int mineProfile_record = 2131821968;
    public final static int mineProfile_retake = 2131821969;
    public final static int mineProfile_settingLanguageTitle = 2131821970;
    public final static int mineProfile_signMoreCoins = 2131821971;
    public final static int mineProfile_theDiscountOfWithdraw = 2131821972;
    public final static int mineProfile_toFaceAuth = 2131821973;
    public final static int mineProfile_unionInfo = 2131821974;
    public final static int mineProfile_unionManager = 2131821975;
    public final static int mineProfile_updateApp = 2131821976;
    public final static int mineProfile_vibration = 2131821977;
    public final static int mineProfile_vibrationTip = 2131821978;
    public final static int mineProfile_viewMore = 2131821979;
    public final static int mineProfile_vipCoin = 2131821980;
    public final static int mineProfile_vipCoinTitle = 2131821981;
    public final static int mineProfile_visitedTimes = 2131821982;
    public final static int mineProfile_voiceBonus = 2131821983;
    public final static int mineProfile_withdrawFree = 2131821984;
    /**
     * month (2131821985), monthDayFormat (2131821986) and monthDayFormatWithDash (2131821987) are
     * followed by three skipped numbers, 2131821988 to 2131821990.
     */
    public final static int month = 2131821985;
    public final static int monthDayFormat = 2131821986;
    public final static int monthDayFormatWithDash = 2131821987;
    /**
     * The mtrl_ names fill 2131821991 to 2131822025, 35 in a row.
     */
    public final static int mtrl_badge_numberless_content_description = 2131821991;
    public final static int mtrl_chip_close_icon_content_description = 2131821992;
    public final static int mtrl_exceed_max_badge_number_content_description = 2131821993;
    public final static int mtrl_exceed_max_badge_number_suffix = 2131821994;
    public final static int mtrl_picker_a11y_next_month = 2131821995;
    public final static int mtrl_picker_a11y_prev_month = 2131821996;
    public final static int mtrl_picker_announce_current_selection = 2131821997;
    public final static int mtrl_picker_cancel = 2131821998;
    public final static int mtrl_picker_confirm = 2131821999;
    public final static int mtrl_picker_date_header_selected = 2131822000;
    public final static int mtrl_picker_date_header_title = 2131822001;
    public final static int mtrl_picker_date_header_unselected = 2131822002;
    public final static int mtrl_picker_day_of_week_column_header = 2131822003;
    public final static int mtrl_picker_invalid_format = 2131822004;
    public final static int mtrl_picker_invalid_format_example = 2131822005;
    public final static int mtrl_picker_invalid_format_use = 2131822006;
    public final static int mtrl_picker_invalid_range = 2131822007;
    public final static int mtrl_picker_navigate_to_year_description = 2131822008;
    public final static int mtrl_picker_out_of_range = 2131822009;
    public final static int mtrl_picker_range_header_only_end_selected = 2131822010;
    public final static int mtrl_picker_range_header_only_start_selected = 2131822011;
    public final static int mtrl_picker_range_header_selected = 2131822012;
    public final static int mtrl_picker_range_header_title = 2131822013;
    public final static int mtrl_picker_range_header_unselected = 2131822014;
    public final static int mtrl_picker_save = 2131822015;
    public final static int mtrl_picker_text_input_date_hint = 2131822016;
    public final static int mtrl_picker_text_input_date_range_end_hint = 2131822017;
    public final static int mtrl_picker_text_input_date_range_start_hint = 2131822018;
    public final static int mtrl_picker_text_input_day_abbr = 2131822019;
    public final static int mtrl_picker_text_input_month_abbr = 2131822020;
    public final static int mtrl_picker_text_input_year_abbr = 2131822021;
    public final static int mtrl_picker_toggle_to_calendar_input_mode = 2131822022;
    public final static int mtrl_picker_toggle_to_day_selection = 2131822023;
    public final static int mtrl_picker_toggle_to_text_input_mode = 2131822024;
    public final static int mtrl_picker_toggle_to_year_selection = 2131822025;
    public final static int musicNewVersionChecked = 2131822026;
    public final static int nav_app_bar_navigate_up_description = 2131822027;
    public final static int nav_app_bar_open_drawer_description = 2131822028;
    /**
     * netError takes 2131822030. The number 2131822029 after nav_app_bar_open_drawer_description
     * is skipped.
     */
    public final static int netError = 2131822030;
    public final static int neteaseMusic = 2131822031;
    public final static int networkErrorPleaseCheck = 2131822032;
    public final static int networkReconnect = 2131822033;
    public final static int networkUnavailable = 2131822034;
    /**
     * The network_ names hold 2131822035 to 2131822048, 14 in a row. Several repeat an unprefixed
     * name with a different number, such as network_notFound404 (2131822043) and notFound404
     * (2131822057).
     */
    public final static int network_dataException = 2131822035;
    public final static int network_failedForAccountException = 2131822036;
    public final static int network_foreignIp = 2131822037;
    public final static int network_invalidWord = 2131822038;
    public final static int network_loginTimeout = 2131822039;
    /**
     * network_netError is 2131822040 and netError is 2131822030. Replacing one with the other in a
     * caller passes a different id.
     */
    public final static int network_netError = 2131822040;
    public final static int network_noNetwork = 2131822041;
    public final static int network_noRightAccorddingToSetting = 2131822042;
    public final static int network_notFound404 = 2131822043;
    public final static int network_not_connected = 2131822044;
    public final static int network_serverError = 2131822045;
    public final static int network_serverError2 = 2131822046;
    public final static int network_serverErrorDetail = 2131822047;
    public final static int network_unknownErr = 2131822048;
    public final static int noCameraApp = 2131822049;
    public final static int noData = 2131822050;
    public final static int noMoreData = 2131822051;
    public final static int noNetwork = 2131822052;
    public final static int noNetworkRetryToast2 = 2131822053;
    public final static int noNewVersionHint = 2131822054;
    public final static int noRightAccorddingToSetting = 2131822055;
    public final static int noVideo = 2131822056;
    public final static int notFound404 = 2131822057;
    public final static int notWifiHint = 2131822058;
    /**
     * notificationChannelName holds 2131822060. The numbers on both sides of it, 2131822059 and
     * 2131822061, are held by no field here.
     */
    public final static int notificationChannelName = 2131822060;
    /**
     * The offline_ names take 2131822062 to 2131822068, seven in a row, before ok at 2131822069.
     */
    public final static int offline_notification_text = 2131822062;
    public final static int offline_notification_title = 2131822063;
    public final static int offline_opt_in_confirm = 2131822064;
    public final static int offline_opt_in_confirmation = 2131822065;
    public final static int offline_opt_in_decline = 2131822066;
    public final static int offline_opt_in_message = 2131822067;
    public final static int offline_opt_in_title = 2131822068;
    /**
     * ok (2131822069) and common_ok (2131821171) are separate ids 898 apart.
     */
    public final static int ok = 2131822069;
    /**
     * onPermissionDeniedHint takes 2131822071 after 2131822070 is skipped.
     * permission_permissionDeniedHint, at 2131822094, is a separate id.
     */
    public final static int onPermissionDeniedHint = 2131822071;
    public final static int oneHundredBillion = 2131822072;
    public final static int openGps = 2131822073;
    public final static int otherFloatLyricSettingHintWhenOpenFail = 2131822074;
    public final static int package_name = 2131822075;
    public final static int password_toggle_content_description = 2131822076;
    public final static int path_password_eye = 2131822077;
    public final static int path_password_eye_mask_strike_through = 2131822078;
    public final static int path_password_eye_mask_visible = 2131822079;
    public final static int path_password_strike_through = 2131822080;
    public final static int pay_cancel = 2131822081;
    public final static int pay_fail = 2131822082;
    public final static int pay_success = 2131822083;
    /**
     * The permission_ names fill 2131822084 to 2131822107, 24 in a row. The pickerview_ names
     * continue directly after them.
     */
    public final static int permission_cameraUsageDescription = 2131822084;
    public final static int permission_goSetting = 2131822085;
    public final static int permission_launchPermissionContent_1 = 2131822086;
    public final static int permission_locationUsageDescription = 2131822087;
    public final static int permission_mircophoneUsageDescription = 2131822088;
    public final static int permission_mirophone = 2131822089;
    public final static int permission_permissionCalendar = 2131822090;
    public final static int permission_permissionCamera = 2131822091;
    public final static int permission_permissionCameraAndRecord = 2131822092;
    public final static int permission_permissionCameraNotFound = 2131822093;
    public final static int permission_permissionDeniedHint = 2131822094;
    public final static int permission_permissionGrant = 2131822095;
    public final static int permission_permissionLocation = 2131822096;
    public final static int permission_permissionNeverAskAgainHint = 2131822097;
    public final static int permission_permissionPhone = 2131822098;
    public final static int permission_permissionRationaleHint = 2131822099;
    public final static int permission_permissionRecord = 2131822100;
    public final static int permission_permissionReject = 2131822101;
    public final static int permission_permissionRequestTitle = 2131822102;
    public final static int permission_permissionSdcard = 2131822103;
    public final static int permission_photo = 2131822104;
    public final static int permission_photoSaveDescription = 2131822105;
    public final static int permission_photoUsageDescription = 2131822106;
    public final static int permission_tip = 2131822107;
    /**
     * The pickerview_ names take 2131822108 to 2131822115, eight in a row.
     */
    public final static int pickerview_cancel = 2131822108;
    public final static int pickerview_day = 2131822109;
    public final static int pickerview_hours = 2131822110;
    public final static int pickerview_minutes = 2131822111;
    public final static int pickerview_month = 2131822112;
    public final static int pickerview_seconds = 2131822113;
    public final static int pickerview_submit = 2131822114;
    public final static int pickerview_year = 2131822115;
    public final static int platformNotInstall = 2131822116;
    public final static int platform_dd = 2131822117;
    public final static int platform_gl = 2131822118;
    public final static int platform_qq = 2131822119;
    public final static int platform_wb = 2131822120;
    public final static int platform_wx = 2131822121;
    public final static int platform_yx = 2131822122;
    public final static int playImageSaveDir = 2131822123;
    public final static int playServerError = 2131822124;
    public final static int playerNetworkChangeToast = 2131822125;
    public final static int prepareAPKWhenWifi = 2131822126;
    public final static int preview_error = 2131822127;
    /**
     * profile_atrractIfAddAudio holds 2131822129. The number 2131822128 before it is skipped.
     */
    public final static int profile_atrractIfAddAudio = 2131822129;
    public final static int profile_clickToAddAudio = 2131822130;
    /**
     * profile_myAlbums holds 2131822133. The two numbers 2131822131 and 2131822132, after
     * profile_clickToAddAudio (2131822130), are skipped.
     */
    public final static int profile_myAlbums = 2131822133;
    /**
     * profile_uploadAvatar holds 2131822139. Of the five numbers 2131822134 to 2131822138 before
     * it, the fields at the end of the class take 2131822135, 2131822136 and 2131822138.
     */
    public final static int profile_uploadAvatar = 2131822139;
    /**
     * profile_whatsInYourMind holds 2131822141. The number 2131822140, between it and
     * profile_uploadAvatar, is taken by profile_userno at the end of the class.
     */
    public final static int profile_whatsInYourMind = 2131822141;
    /**
     * radioDeleteHint takes 2131822143. The number 2131822142 before it is skipped.
     */
    public final static int radioDeleteHint = 2131822143;
    public final static int radioUnderShelfHint = 2131822144;
    public final static int rationale_ask = 2131822145;
    public final static int rationale_ask_again = 2131822146;
    public final static int rcmdTrackRecent = 2131822147;
    public final static int recharge_NZh54k55A5x = 2131822148;
    /**
     * The recharge_ names use 2131822148, then 2131822150 to 2131822180, then 2131822182: 33 names
     * with 2131822149 and 2131822181 skipped inside the group.
     */
    public final static int recharge_continueRechargeIsAgreed = 2131822150;
    public final static int recharge_dataException = 2131822151;
    public final static int recharge_day = 2131822152;
    public final static int recharge_disCount = 2131822153;
    public final static int recharge_extraTitle = 2131822154;
    public final static int recharge_freeGetWithTask = 2131822155;
    public final static int recharge_getFreeChatCard = 2131822156;
    public final static int recharge_getFreeCoin = 2131822157;
    public final static int recharge_integralNotEnough = 2131822158;
    public final static int recharge_minute = 2131822159;
    public final static int recharge_moneyUsedup = 2131822160;
    public final static int recharge_moneyUsedupTips = 2131822161;
    public final static int recharge_moreCoinPercent = 2131822162;
    public final static int recharge_moreCoins = 2131822163;
    public final static int recharge_onlyForVideoChat = 2131822164;
    public final static int recharge_onlyOneTime = 2131822165;
    public final static int recharge_orderConfirm = 2131822166;
    public final static int recharge_originalPay = 2131822167;
    public final static int recharge_purchase = 2131822168;
    public final static int recharge_rechargeAgreement = 2131822169;
    public final static int recharge_rechargeFailedTryAgain = 2131822170;
    public final static int recharge_rechargeSelectChannel = 2131822171;
    public final static int recharge_rechargeSpree = 2131822172;
    public final static int recharge_rechargeSuccessfully = 2131822173;
    public final static int recharge_rechargeTips = 2131822174;
    public final static int recharge_rechargeToGetCoins = 2131822175;
    public final static int recharge_record = 2131822176;
    public final static int recharge_selectCountryContent = 2131822177;
    public final static int recharge_topUpAgreement = 2131822178;
    public final static int recharge_topUpAgreementLink = 2131822179;
    public final static int recharge_topUpAmount = 2131822180;
    public final static int recharge_vipGetFree = 2131822182;
    public final static int remindMeLater = 2131822183;
    public final static int remindMeLater2 = 2131822184;
    public final static int report_chatInfo = 2131822185;
    public final static int report_reportContent = 2131822186;
    public final static int report_reportError = 2131822187;
    public final static int report_reportReason = 2131822188;
    public final static int report_reportSuccess = 2131822189;
    public final static int report_userFile = 2131822190;
    public final static int request_failed_retry_tip = 2131822191;
    /**
     * The roomInfo_ names fill 2131822193 to 2131822197 after 2131822192 is skipped. Then three
     * more numbers, 2131822198 to 2131822200, are skipped before routerFail.
     */
    public final static int roomInfo_cp_cottage_person_num = 2131822193;
    public final static int roomInfo_cp_cottage_title = 2131822194;
    public final static int roomInfo_joinedSuccessful = 2131822195;
    public final static int roomInfo_onlineCount = 2131822196;
    public final static int roomInfo_waitToVerify = 2131822197;
    /**
     * routerFail, routerForbid and routerNotFound take 2131822201 to 2131822203.
     */
    public final static int routerFail = 2131822201;
    public final static int routerForbid = 2131822202;
    public final static int routerNotFound = 2131822203;
    public final static int s1 = 2131822204;
    public final static int s2 = 2131822205;
    public final static int s3 = 2131822206;
    public final static int s4 = 2131822207;
    public final static int s5 = 2131822208;
    public final static int s6 = 2131822209;
    public final static int s7 = 2131822210;
    public final static int savePicFailed = 2131822211;
    public final static int savePicNoPermissionTips = 2131822212;
    public final static int savePicSuccess = 2131822213;
    public final static int search_menu_title = 2131822214;
    /**
     * send takes 2131822216 after 2131822215 is skipped. common_send, at 2131821206, is a separate
     * id.
     */
    public final static int send = 2131822216;
    public final static int sendCanceled = 2131822217;
    public final static int sendSuccessed = 2131822218;
    public final static int serverError = 2131822219;
    public final static int serverErrorDetail = 2131822220;
    public final static int settingActivityNotFoundException = 2131822221;
    public final static int shareCanceled = 2131822222;
    public final static int shareFailed = 2131822223;
    public final static int shareSuccessed = 2131822224;
    public final static int sign_in_failure_message_format = 2131822225;
    /**
     * The signin_ names fill 2131822226 to 2131822235, ten in a row. Four numbers, 2131822236 to
     * 2131822239, are skipped before specialRegion.
     */
    public final static int signin_availableToday = 2131822226;
    public final static int signin_availableTomorrow = 2131822227;
    public final static int signin_day = 2131822228;
    public final static int signin_days = 2131822229;
    public final static int signin_failed = 2131822230;
    public final static int signin_processBonus = 2131822231;
    public final static int signin_received = 2131822232;
    public final static int signin_signIn = 2131822233;
    public final static int signin_singularDay = 2131822234;
    public final static int signin_success = 2131822235;
    public final static int specialRegion = 2131822240;
    public final static int sqliteOperationFailed = 2131822241;
    public final static int startDownloadImage = 2131822242;
    public final static int status_bar_notification_info_overflow = 2131822243;
    /**
     * The task_ names hold 2131822245 to 2131822258, fourteen in a row, after 2131822244 is
     * skipped.
     */
    public final static int task_advancedTask = 2131822245;
    public final static int task_alReceived = 2131822246;
    public final static int task_completeRewardContent = 2131822247;
    public final static int task_dailyTask = 2131822248;
    public final static int task_entrySubtitle = 2131822249;
    public final static int task_gainCoin = 2131822250;
    public final static int task_getReward = 2131822251;
    public final static int task_newbieTaskDoing = 2131822252;
    public final static int task_newbieTaskFinished = 2131822253;
    public final static int task_newbieTaskGoTo = 2131822254;
    public final static int task_newbieTaskGoToCheck = 2131822255;
    public final static int task_noviceTask = 2131822256;
    public final static int task_taskCompleted = 2131822257;
    public final static int task_taskGreat = 2131822258;
    public final static int telecomOverFLow = 2131822259;
    public final static int telecomProxyFail = 2131822260;
    /**
     * tenThousand takes 2131822262 after 2131822261 is skipped, and tenThousandNew follows at
     * 2131822263.
     */
    public final static int tenThousand = 2131822262;
    public final static int tenThousandNew = 2131822263;
    public final static int timeFormatMin = 2131822264;
    public final static int timeFormatMonthDay = 2131822265;
    public final static int timeFormatMonthDay2 = 2131822266;
    public final static int timeLabel = 2131822267;
    public final static int title_settings_dialog = 2131822268;
    public final static int today = 2131822269;
    public final static int todayFormat = 2131822270;
    public final static int tomorrowFormat = 2131822271;
    /**
     * unknown takes 2131822273 after 2131822272 is skipped.
     */
    public final static int unknown = 2131822273;
    public final static int unknownErr = 2131822274;
    public final static int updateDownComplete = 2131822275;
    public final static int updateNow = 2131822276;
    public final static int updateNow2 = 2131822277;
    public final static int updateTitle = 2131822278;
    public final static int updateToVersion = 2131822279;
    public final static int update_failToHomepage = 2131822280;
    public final static int upgradeMusicForDir = 2131822281;
    /**
     * userlevel_check holds 2131822291, after nine skipped numbers, 2131822282 to 2131822290. That
     * is the second longest skip in the class.
     */
    public final static int userlevel_check = 2131822291;
    public final static int userlevel_congratulations = 2131822292;
    public final static int userlevel_myLevel = 2131822293;
    public final static int userlevel_raised = 2131822294;
    /**
     * The vchat_ names fill 2131822295 to 2131822428, 134 in a row. The vipRecharge_ names
     * continue directly after them.
     */
    public final static int vchat_aboutIntimacy = 2131822295;
    public final static int vchat_acceptIncome = 2131822296;
    public final static int vchat_agreeAndClose = 2131822297;
    public final static int vchat_audioIncomingPush = 2131822298;
    public final static int vchat_audioLocalNotification = 2131822299;
    public final static int vchat_audioNeedsRealMan = 2131822300;
    public final static int vchat_audioRealManAuthenticating = 2131822301;
    public final static int vchat_balanceLowAfter = 2131822302;
    public final static int vchat_balanceLowCountdown = 2131822303;
    public final static int vchat_balanceLowTitle = 2131822304;
    public final static int vchat_beInvitedFreeConfirm = 2131822305;
    public final static int vchat_blurryGuide = 2131822306;
    public final static int vchat_bothOnCall = 2131822307;
    public final static int vchat_call = 2131822308;
    public final static int vchat_callCancel = 2131822309;
    public final static int vchat_callEnd = 2131822310;
    public final static int vchat_callRefuse = 2131822311;
    public final static int vchat_callerAlreadyLeave = 2131822312;
    public final static int vchat_chargePerMinHint = 2131822313;
    public final static int vchat_chargeVideoHint = 2131822314;
    public final static int vchat_check_noFace = 2131822315;
    public final static int vchat_closeBlurry = 2131822316;
    public final static int vchat_coinAndFreeTimeRefund = 2131822317;
    public final static int vchat_coinRefund = 2131822318;
    public final static int vchat_connecting = 2131822319;
    public final static int vchat_dealAndRecovery = 2131822320;
    public final static int vchat_dealAndRecoveryTarget = 2131822321;
    public final static int vchat_deductIncomeReason = 2131822322;
    public final static int vchat_deductIncomeTitle = 2131822323;
    public final static int vchat_deductPoints = 2131822324;
    public final static int vchat_earningsProtection = 2131822325;
    public final static int vchat_enlarge = 2131822326;
    public final static int vchat_enter = 2131822327;
    public final static int vchat_enterLater = 2131822328;
    public final static int vchat_feedback_dialog_bad = 2131822329;
    public final static int vchat_feedback_dialog_badreason = 2131822330;
    public final static int vchat_feedback_dialog_commit = 2131822331;
    public final static int vchat_feedback_dialog_good = 2131822332;
    public final static int vchat_feedback_dialog_title = 2131822333;
    public final static int vchat_feedback_no = 2131822334;
    public final static int vchat_feedback_thanks = 2131822335;
    public final static int vchat_femalIntimacyHint = 2131822336;
    public final static int vchat_foregroundServiceContent = 2131822337;
    public final static int vchat_freeCallCount = 2131822338;
    public final static int vchat_freeCallTimes = 2131822339;
    public final static int vchat_freeConfirm = 2131822340;
    public final static int vchat_freeTime = 2131822341;
    public final static int vchat_freeTimeRefund = 2131822342;
    public final static int vchat_freeTimesAndCostForBoth = 2131822343;
    public final static int vchat_freeTimesAndCostForRTCMatchForFemale = 2131822344;
    public final static int vchat_freeTimesAndCostForRTCMatchForFemale2 = 2131822345;
    public final static int vchat_freeTimesAndCostForRTCMatchForMale = 2131822346;
    public final static int vchat_freeTimesAndCostForRTCMatchForMale2 = 2131822347;
    public final static int vchat_giftSent = 2131822348;
    public final static int vchat_giveUpRewards = 2131822349;
    public final static int vchat_inAudioChat = 2131822350;
    public final static int vchat_inVideoChat = 2131822351;
    public final static int vchat_intimacyHint1 = 2131822352;
    public final static int vchat_intimacyHint2 = 2131822353;
    public final static int vchat_inviteSuccess = 2131822354;
    public final static int vchat_inviteToAudioCall = 2131822355;
    public final static int vchat_inviteToVideoCall = 2131822356;
    public final static int vchat_keepFace = 2131822357;
    public final static int vchat_localCameraOff = 2131822358;
    public final static int vchat_localVideoBusy = 2131822359;
    public final static int vchat_localVideoCaptureFailed = 2131822360;
    public final static int vchat_localVideoEncodeFailed = 2131822361;
    public final static int vchat_male_break_push_video = 2131822362;
    public final static int vchat_male_break_push_voice = 2131822363;
    public final static int vchat_matchEveryOnceCost = 2131822364;
    public final static int vchat_matchingNow = 2131822365;
    public final static int vchat_minimizeHint = 2131822366;
    public final static int vchat_needTurnOnCamera = 2131822367;
    public final static int vchat_newNoFaceWarning = 2131822368;
    public final static int vchat_noFace = 2131822369;
    public final static int vchat_noFaceNew = 2131822370;
    public final static int vchat_noFaceWarning = 2131822371;
    public final static int vchat_noVoiceWarning = 2131822372;
    public final static int vchat_notificationAudio = 2131822373;
    public final static int vchat_notificationCalleeAudio = 2131822374;
    public final static int vchat_notificationCalleeContent = 2131822375;
    public final static int vchat_notificationCalleeVideo = 2131822376;
    public final static int vchat_notificationCallingContent = 2131822377;
    public final static int vchat_notificationVideo = 2131822378;
    public final static int vchat_nowOnPhone = 2131822379;
    public final static int vchat_officialNotice = 2131822380;
    public final static int vchat_openBlurry = 2131822381;
    public final static int vchat_partyToVChatTips = 2131822382;
    public final static int vchat_pornWarnForMe = 2131822383;
    public final static int vchat_pornWarnForOther = 2131822384;
    public final static int vchat_readyForCall = 2131822385;
    public final static int vchat_refused = 2131822386;
    public final static int vchat_remoteCameraOff = 2131822387;
    public final static int vchat_remoteFrozen = 2131822388;
    public final static int vchat_remoteUserCancel = 2131822389;
    public final static int vchat_remoteUserHangup = 2131822390;
    public final static int vchat_remoteUserOfflineTip = 2131822391;
    public final static int vchat_remoteUserReject = 2131822392;
    public final static int vchat_remoteUserReject2 = 2131822393;
    public final static int vchat_remoteUserTimeout = 2131822394;
    public final static int vchat_sideNewTips = 2131822395;
    public final static int vchat_slimming = 2131822396;
    public final static int vchat_smallFace = 2131822397;
    public final static int vchat_smallNose = 2131822398;
    public final static int vchat_smoother = 2131822399;
    public final static int vchat_speakerClose = 2131822400;
    public final static int vchat_speakerOpen = 2131822401;
    public final static int vchat_startMatch = 2131822402;
    public final static int vchat_vchatFreeNotice = 2131822403;
    public final static int vchat_vchatImNotice = 2131822404;
    public final static int vchat_vchatPrice = 2131822405;
    public final static int vchat_vchat_pickme_plugin_popo = 2131822406;
    public final static int vchat_videoBeauty = 2131822407;
    public final static int vchat_videoConnecting = 2131822408;
    public final static int vchat_videoFilter = 2131822409;
    public final static int vchat_videoFilterNo = 2131822410;
    public final static int vchat_videoIncomingPush = 2131822411;
    public final static int vchat_videoLocalNotification = 2131822412;
    public final static int vchat_videoMatchEntryTitle = 2131822413;
    public final static int vchat_videoMotionSticker = 2131822414;
    public final static int vchat_videoNeedsRealMan = 2131822415;
    public final static int vchat_videoOnCall = 2131822416;
    public final static int vchat_videoRealManAuthenticating = 2131822417;
    public final static int vchat_videoRecovery = 2131822418;
    public final static int vchat_voiceChatingNow = 2131822419;
    public final static int vchat_voiceCheckTips = 2131822420;
    public final static int vchat_voiceConnecting = 2131822421;
    public final static int vchat_voiceMatchEntryName = 2131822422;
    public final static int vchat_voiceMatchEntryTitle = 2131822423;
    public final static int vchat_voiceOnCall = 2131822424;
    public final static int vchat_waitForAnswer = 2131822425;
    public final static int vchat_waiting = 2131822426;
    public final static int vchat_warning = 2131822427;
    public final static int vchat_whitening = 2131822428;
    /**
     * The vipRecharge_ names take 2131822429 to 2131822436, eight in a row.
     */
    public final static int vipRecharge_buy = 2131822429;
    public final static int vipRecharge_freeForMembers = 2131822430;
    public final static int vipRecharge_highQualityOnly = 2131822431;
    public final static int vipRecharge_months = 2131822432;
    public final static int vipRecharge_renewalFee = 2131822433;
    public final static int vipRecharge_showMonth = 2131822434;
    public final static int vipRecharge_vipOpen = 2131822435;
    public final static int vipRecharge_vipOpenTitle = 2131822436;
    public final static int wxAppNotInstalled = 2131822437;
    public final static int wxVersionOld = 2131822438;
    public final static int yd_tip_close = 2131822439;
    public final static int yd_tip_init_timeout = 2131822440;
    public final static int yd_tip_load_failed = 2131822441;
    public final static int yd_tip_loading = 2131822442;
    public final static int yd_tip_no_network = 2131822443;
    public final static int yd_tip_validate_timeout = 2131822444;
    /**
     * The six yearMonth names fill 2131822445 to 2131822450. yearMonthDayFormat2 follows
     * yearMonthDayFormat because the shorter name sorts first, and WithDash precedes WithDot
     * because a is below o.
     */
    public final static int yearMonthDayFormat = 2131822445;
    public final static int yearMonthDayFormat2 = 2131822446;
    public final static int yearMonthDayFormatWithAnyThing = 2131822447;
    public final static int yearMonthDayFormatWithDash = 2131822448;
    public final static int yearMonthDayFormatWithDot = 2131822449;
    public final static int yearMonthFormat = 2131822450;
    /**
     * yesterday, at 2131822451, is the highest number in the class. common_yesterday, at
     * 2131821243, is a separate id.
     */
    public final static int yesterday = 2131822451;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // The block runs once, when the class initializes, after the inline initializers above it.
        // The compiler requires each blank final to be assigned here exactly once, so dropping a
        // line or repeating one fails compilation. It holds 25 assignments: six common_ names,
        // then nineteen feeds_ names.
        common_cancel = 2131821061;
        common_confirm = 2131821076;
        common_delete = 2131821086;
        common_index = 2131821131;
        common_reply = 2131821199;
        common_report = 2131821200;
        // The feeds_ assignments follow the declaration order of their fields, 2131821340 up to
        // 2131821379. Each number fills the slot between its inline neighbours.
        feeds_commentEditHint = 2131821340;
        feeds_commentEditReplyHint = 2131821341;
        feeds_commentEmpty = 2131821342;
        feeds_confirmDeleteComment = 2131821346;
        feeds_confirmDeletePost = 2131821347;
        feeds_like = 2131821355;
        feeds_myDynamic = 2131821356;
        feeds_notificationTitle = 2131821358;
        feeds_personalDynamic = 2131821359;
        feeds_publishExit = 2131821360;
        feeds_publishing = 2131821364;
        feeds_reportContent = 2131821365;
        feeds_selectImageOrVideo = 2131821369;
        feeds_shieldContent = 2131821370;
        feeds_shieldSuccess = 2131821371;
        feeds_tabFollow = 2131821372;
        feeds_tabRecommend = 2131821373;
        feeds_videoFeedGuideContentForFemale = 2131821378;
        // The last assignment, 2131821379, lands just below feeds_videoSizeTooLarge at 2131821380.
        feeds_videoFeedGuideContentForMale = 2131821379;
    }

    /**
     * The constructor is private and nothing in the class calls it, so the fields are only ever
     * reached through the class name.
     */
    private StringResourceIds() {}

    // Read by the code and missing here; each number is the one that the other id classes give
    // the name, or a free one of its type.
    public static final int profile_personal_height = 2131822135;
    /**
     * profile_personal_height and profile_personal_weight take 2131822135 and 2131822136, inside
     * the skipped stretch between profile_myAlbums (2131822133) and profile_uploadAvatar
     * (2131822139). Both are constant variables, so their place after the static block does not
     * delay their values.
     */
    public static final int profile_personal_weight = 2131822136;
    /**
     * 2131822138 is the third number these fields take from that stretch. That leaves 2131822134
     * and 2131822137 held by no field.
     */
    public static final int profile_setting_item_developer = 2131822138;
    /**
     * 2131822140 fills the single number between profile_uploadAvatar (2131822139) and
     * profile_whatsInYourMind (2131822141). It matches the position the name profile_userno would
     * take in ASCII order.
     */
    public static final int profile_userno = 2131822140;
}
