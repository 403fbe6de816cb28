/*
 * Maps names of text resources to fixed integer ids, one public static final int per name, with no
 * methods and no state beyond these fields. Callers read a field by name and get its number; no
 * call order is needed. Most fields get their value right in the declaration, but ten are declared
 * with no value and are set once by the static block at the end of the class. Reading from top to
 * bottom, the names follow character-code order and the values climb, sometimes by more than one.
 */
package unnamed;

// String resource ids.
public final class StringResIds2 {
    /**
     * The abc_ run covers 2131820544 through 2131820570: twenty-seven fields with twenty-seven
     * consecutive numbers, starting from the lowest value in the class. Each field given its value
     * in its own declaration is a constant variable in Java terms. Any class that reads it has the
     * number copied in when that class is compiled, so a changed value here only reaches those
     * readers once they are rebuilt.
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
     * The account_ fields take 2131820571 through 2131820717: 147 names on 147 numbers with no
     * step larger than one, picking up right after abc_toolbar_collapse_description at 2131820570.
     * Names such as account_AuthorizationFailed come ahead of account_accountCancel, which matches
     * character-code order, where capital letters come before lower-case ones.
     */
    public static final int account_AuthorizationFailed = 2131820571;
    public static final int account_AuthorizationSucceeded = 2131820572;
    public static final int account_OtherLogin = 2131820573;
    public static final int account_PrivacyPolicy = 2131820574;
    public static final int account_UserAgreement = 2131820575;
    public static final int account_accountCancel = 2131820576;
    public static final int account_account_been_locked = 2131820577;
    public static final int account_account_login_fail_verification_wrong = 2131820578;
    public static final int account_account_snapchat = 2131820579;
    public static final int account_appNotInstall = 2131820580;
    public static final int account_avatarBlur = 2131820581;
    public static final int account_avatarRequired = 2131820582;
    public static final int account_avatarUploadFailure = 2131820583;
    public static final int account_avatarUploadFailureRetry = 2131820584;
    public static final int account_avatarUploadSuccess = 2131820585;
    public static final int account_avatarUploading = 2131820586;
    public static final int account_bannedAlert = 2131820587;
    public static final int account_bannedCountDown = 2131820588;
    public static final int account_bannedCountDownDays = 2131820589;
    public static final int account_bannedReason = 2131820590;
    public static final int account_bindFacebook = 2131820591;
    public static final int account_bindGoogle = 2131820592;
    public static final int account_bindPhone = 2131820593;
    public static final int account_bindSnapchat = 2131820594;
    public static final int account_bindSueccessSubTitle = 2131820595;
    public static final int account_bindSueccessTitle = 2131820596;
    public static final int account_bindText = 2131820597;
    public static final int account_bindTheSpree = 2131820598;
    public static final int account_bindTheSpreeSub = 2131820599;
    public static final int account_binded = 2131820600;
    public static final int account_binding = 2131820601;
    public static final int account_bindingSuccess = 2131820602;
    public static final int account_birthdayRequired = 2131820603;
    public static final int account_cancelaAccount = 2131820604;
    public static final int account_captchSendSuccess = 2131820605;
    public static final int account_captchaErrorTimes = 2131820606;
    public static final int account_captchaFail = 2131820607;
    public static final int account_captchaNotReceived = 2131820608;
    public static final int account_captchaSend = 2131820609;
    public static final int account_captchaSendFailed = 2131820610;
    public static final int account_captchaSendFailedShort = 2131820611;
    public static final int account_captchaVerifyError = 2131820612;
    public static final int account_captcha_send_limit = 2131820613;
    public static final int account_collect = 2131820614;
    public static final int account_completeProfile = 2131820615;
    public static final int account_countryOrRegion = 2131820616;
    public static final int account_createAccount = 2131820617;
    public static final int account_earnRewardsSubTitle = 2131820618;
    public static final int account_earnRewardsTitle = 2131820619;
    public static final int account_enterCaptcha = 2131820620;
    public static final int account_enterCaptchaTip = 2131820621;
    public static final int account_exitApp = 2131820622;
    public static final int account_extraPack = 2131820623;
    public static final int account_facebook_login_cancel = 2131820624;
    public static final int account_facebook_login_error = 2131820625;
    public static final int account_facebook_login_internal_error = 2131820626;
    public static final int account_facebook_login_timeout = 2131820627;
    public static final int account_fbLogin = 2131820628;
    public static final int account_freezePhoneNumber = 2131820629;
    public static final int account_genderAlertMessage = 2131820630;
    public static final int account_genderAlertTitle = 2131820631;
    public static final int account_genderRequired = 2131820632;
    public static final int account_getCaptcha = 2131820633;
    public static final int account_giveup = 2131820634;
    public static final int account_googleLogin = 2131820635;
    public static final int account_google_login_error = 2131820636;
    public static final int account_google_login_internal_error = 2131820637;
    public static final int account_google_service_not_available = 2131820638;
    public static final int account_gotoCollect = 2131820639;
    public static final int account_historyRecord = 2131820640;
    public static final int account_importantTips = 2131820641;
    public static final int account_indonisia_phone_num_modify_alert_toast = 2131820642;
    public static final int account_inputInviteCode = 2131820643;
    public static final int account_inviteCodeInvaild = 2131820644;
    public static final int account_languageReqired = 2131820645;
    public static final int account_lockPhoneNumber = 2131820646;
    public static final int account_login = 2131820647;
    public static final int account_loginAwardTip = 2131820648;
    public static final int account_loginFailed = 2131820649;
    public static final int account_loginOrRegister = 2131820650;
    public static final int account_loginSuccess = 2131820651;
    public static final int account_loginWithPhoneNumber = 2131820652;
    public static final int account_login_failed_please_retry = 2131820653;
    public static final int account_login_too_frequent = 2131820654;
    public static final int account_login_user_do_not_match = 2131820655;
    public static final int account_mail_address_not_correct = 2131820656;
    public static final int account_mail_code_not_correct = 2131820657;
    public static final int account_mail_code_send_failed = 2131820658;
    public static final int account_mail_code_verification_wrong = 2131820659;
    public static final int account_mail_code_verify_failed = 2131820660;
    public static final int account_mail_login_error_retry_later = 2131820661;
    public static final int account_mail_login_internal_error = 2131820662;
    public static final int account_mail_number_reach_limit = 2131820663;
    public static final int account_mail_supported_address_suffix = 2131820664;
    public static final int account_mail_too_many_verification_errors = 2131820665;
    public static final int account_moreLoginTypes = 2131820666;
    public static final int account_needPhoneStatus = 2131820667;
    public static final int account_nextStepBindTip = 2131820668;
    public static final int account_nicknamePlaceholder = 2131820669;
    public static final int account_nicknameRequired = 2131820670;
    public static final int account_nicknameSupport = 2131820671;
    public static final int account_notRequired = 2131820672;
    public static final int account_oneLoginAlertMessage = 2131820673;
    public static final int account_operate_too_frequent = 2131820674;
    public static final int account_operation_failed = 2131820675;
    public static final int account_otherLoginMethodTIps = 2131820676;
    public static final int account_otherLoginMethodTIps1 = 2131820677;
    public static final int account_otherLoginTip = 2131820678;
    public static final int account_otherWay = 2131820679;
    public static final int account_phoneBindTip = 2131820680;
    public static final int account_phoneLogin = 2131820681;
    public static final int account_phoneNumberPlaceholder = 2131820682;
    public static final int account_phoneRegistered = 2131820683;
    public static final int account_phone_bind_failed = 2131820684;
    public static final int account_phone_login_error_retry_later = 2131820685;
    public static final int account_phone_login_internal_error = 2131820686;
    public static final int account_phone_num_already_registered = 2131820687;
    public static final int account_phonenumber = 2131820688;
    public static final int account_placeUploadAvatar = 2131820689;
    public static final int account_policyMiddle = 2131820690;
    public static final int account_policyOneArgument = 2131820691;
    public static final int account_policyStart = 2131820692;
    public static final int account_policyTwoArgument = 2131820693;
    public static final int account_quickLogin = 2131820694;
    public static final int account_quitTip = 2131820695;
    public static final int account_repeatBindTip = 2131820696;
    public static final int account_resend = 2131820697;
    public static final int account_resendCaptcha = 2131820698;
    public static final int account_selectBirthday = 2131820699;
    public static final int account_selectCountryTitle = 2131820700;
    public static final int account_send_verification_code = 2131820701;
    public static final int account_slogan = 2131820702;
    public static final int account_sms_code_send_failed = 2131820703;
    public static final int account_sms_code_verification_wrong = 2131820704;
    public static final int account_sns_login_internal_error = 2131820705;
    public static final int account_sureGiveupEquity = 2131820706;
    public static final int account_switchAccountFail = 2131820707;
    public static final int account_theSMSCode = 2131820708;
    public static final int account_third_party_account_bind_failed = 2131820709;
    public static final int account_twitter_login_error = 2131820710;
    public static final int account_twitter_login_internal_error = 2131820711;
    public static final int account_unableReceiveCode = 2131820712;
    public static final int account_unbind = 2131820713;
    public static final int account_upload_avatar_tips = 2131820714;
    public static final int account_verificationCode = 2131820715;
    public static final int account_verification_to_many_try_later = 2131820716;
    public static final int account_verifyPhoneNumberTip = 2131820717;
    public static final int allPhoto = 2131820718;
    public static final int allVideo = 2131820719;
    public static final int anchorTask_tips3 = 2131820720;
    public static final int androidx_startup = 2131820721;
    public static final int appCurrentVersion = 2131820722;
    public static final int appNewVersionUpdate = 2131820723;
    public static final int appUpdatingReadyToDownload = 2131820724;
    public static final int appUpdatingText = 2131820725;
    /**
     * app_name, app_name_debug, app_name_release and app_name_releaseTest are four separate fields
     * holding 2131820726 to 2131820729. Choosing one over another changes the id a caller passes,
     * not just a label.
     */
    public static final int app_name = 2131820726;
    public static final int app_name_debug = 2131820727;
    public static final int app_name_release = 2131820728;
    public static final int app_name_releaseTest = 2131820729;
    public static final int appbar_scrolling_view_behavior = 2131820730;
    /**
     * The ten apphome_ fields run 2131820731 through 2131820740 in unbroken order, continuing
     * straight on from app_name_releaseTest at 2131820729 and appbar_scrolling_view_behavior at
     * 2131820730.
     */
    public static final int apphome_cp_invite_cancel = 2131820731;
    public static final int apphome_cp_invite_go = 2131820732;
    public static final int apphome_crushSubTitle = 2131820733;
    public static final int apphome_go = 2131820734;
    public static final int apphome_inviteToGuild = 2131820735;
    public static final int apphome_reportUser = 2131820736;
    public static final int apphome_selectLanguageInApp = 2131820737;
    public static final int apphome_selectLanguageInAppTips = 2131820738;
    public static final int apphome_shieldUser = 2131820739;
    public static final int apphome_shieldUserSuccess = 2131820740;
    public static final int authDenied = 2131820741;
    public static final int bae_image_save_dir = 2131820742;
    public static final int beginDownload = 2131820743;
    public static final int birthdayFormat = 2131820744;
    /**
     * The value jumps from 2131820744 on birthdayFormat to 2131820756 here, a step of twelve and
     * the widest in the class. The numbers 2131820745 to 2131820755 belong to no field of this
     * class, so adding one to a known id does not reliably give another named id.
     */
    public static final int blacklist_noBlacklist = 2131820756;
    public static final int bottom_sheet_behavior = 2131820757;
    public static final int bottomsheet_action_expand_halfway = 2131820758;
    public static final int callRecords_invited = 2131820759;
    public static final int callRecords_noMore = 2131820760;
    public static final int callRecords_noRecords = 2131820761;
    /**
     * cancel (2131820762) and common_cancel (2131821061) are distinct fields with distinct
     * numbers. So are pairs such as confirm (2131821245) and common_confirm (2131821076), or ok
     * (2131822069) and common_ok (2131821171). A shared word in the name does not mean a shared
     * value, so picking the other field changes the id a caller receives.
     */
    public static final int cancel = 2131820762;
    public static final int cannotopenbrowser = 2131820763;
    public static final int capture_error = 2131820764;
    public static final int character_counter_content_description = 2131820765;
    public static final int character_counter_overflowed_content_description = 2131820766;
    public static final int character_counter_pattern = 2131820767;
    /**
     * The chatRoom_ fields cover 2131820768 through 2131821007: 240 numbers on 240 names, the
     * largest unbroken run in the class. Two of these names, chatRoom_gift and
     * chatRoom_petsGiftTips, carry no value in their declarations and are set in the static block,
     * yet their numbers still fill their places in this sequence.
     */
    public static final int chatRoom_admin = 2131820768;
    public static final int chatRoom_adminRejectApply = 2131820769;
    public static final int chatRoom_admin_toast_game = 2131820770;
    public static final int chatRoom_all = 2131820771;
    public static final int chatRoom_alreadyOnMic = 2131820772;
    public static final int chatRoom_antiSpamNotice = 2131820773;
    public static final int chatRoom_applyCancel = 2131820774;
    public static final int chatRoom_applyCancelSuccess = 2131820775;
    public static final int chatRoom_applyListEmpty = 2131820776;
    public static final int chatRoom_applyListTitle = 2131820777;
    public static final int chatRoom_applyListTitleWithNum = 2131820778;
    public static final int chatRoom_applyMineSort = 2131820779;
    public static final int chatRoom_applyMineSortNum = 2131820780;
    public static final int chatRoom_applySuccess = 2131820781;
    public static final int chatRoom_applyToJoin = 2131820782;
    public static final int chatRoom_applyToJoinSuccess = 2131820783;
    public static final int chatRoom_atHer = 2131820784;
    public static final int chatRoom_atHim = 2131820785;
    public static final int chatRoom_autoRechargeTips = 2131820786;
    public static final int chatRoom_billboard = 2131820787;
    public static final int chatRoom_blacklistChatWarn = 2131820788;
    public static final int chatRoom_blacklisted = 2131820789;
    public static final int chatRoom_blacklistedByManager = 2131820790;
    public static final int chatRoom_blacklistedSuccess = 2131820791;
    public static final int chatRoom_boxGiftDrawn = 2131820792;
    public static final int chatRoom_boxGiftDrawnAndroid = 2131820793;
    public static final int chatRoom_callEnd = 2131820794;
    public static final int chatRoom_callNotStart = 2131820795;
    public static final int chatRoom_cancelAdmin = 2131820796;
    public static final int chatRoom_carGameIM = 2131820797;
    public static final int chatRoom_carGameMsg = 2131820798;
    public static final int chatRoom_carGameName = 2131820799;
    public static final int chatRoom_carGiftGameMsg = 2131820800;
    public static final int chatRoom_chatRoom = 2131820801;
    public static final int chatRoom_chatRoomShareJoinText = 2131820802;
    public static final int chatRoom_chatRoomShareMessage = 2131820803;
    public static final int chatRoom_closeFreeModeMessage = 2131820804;
    public static final int chatRoom_comeChatWithMe = 2131820805;
    public static final int chatRoom_comeInBanner = 2131820806;
    public static final int chatRoom_createRoom = 2131820807;
    public static final int chatRoom_createRoomTip = 2131820808;
    public static final int chatRoom_didApplied = 2131820809;
    public static final int chatRoom_didJoined = 2131820810;
    public static final int chatRoom_editRoomNameHint = 2131820811;
    public static final int chatRoom_ejectTip = 2131820812;
    public static final int chatRoom_emoticonCostText = 2131820813;
    public static final int chatRoom_emoticonGuideTips1 = 2131820814;
    public static final int chatRoom_emoticonGuideTips2 = 2131820815;
    public static final int chatRoom_enterInBlackList = 2131820816;
    public static final int chatRoom_enterKick = 2131820817;
    public static final int chatRoom_enterRoomMessage = 2131820818;
    public static final int chatRoom_exclusiveRoom = 2131820819;
    public static final int chatRoom_familierGuide1 = 2131820820;
    public static final int chatRoom_familierGuide2 = 2131820821;
    public static final int chatRoom_familierTips = 2131820822;
    public static final int chatRoom_family = 2131820823;
    public static final int chatRoom_familyAwards = 2131820824;
    public static final int chatRoom_familyLevelUpNotice = 2131820825;
    public static final int chatRoom_familyLevelUpSubTitle = 2131820826;
    public static final int chatRoom_familyLevelUpTitle = 2131820827;
    public static final int chatRoom_familyNewNotice = 2131820828;
    public static final int chatRoom_familyOwner = 2131820829;
    public static final int chatRoom_familyOwnerGuide1 = 2131820830;
    public static final int chatRoom_familyOwnerGuide2 = 2131820831;
    public static final int chatRoom_familyOwnerGuide3 = 2131820832;
    public static final int chatRoom_familyOwnerTips = 2131820833;
    public static final int chatRoom_familySquare = 2131820834;
    public static final int chatRoom_familyTeamBaned = 2131820835;
    public static final int chatRoom_familyWeekExp = 2131820836;
    public static final int chatRoom_familyWelcome = 2131820837;
    public static final int chatRoom_followOther = 2131820838;
    public static final int chatRoom_followRoom = 2131820839;
    public static final int chatRoom_followed = 2131820840;
    public static final int chatRoom_followedFamilyRoomTips = 2131820841;
    public static final int chatRoom_followedNormalRoomTips = 2131820842;
    public static final int chatRoom_freeMode = 2131820843;
    public static final int chatRoom_freeModeContent = 2131820844;
    public static final int chatRoom_friendsPlaying = 2131820845;
    public static final int chatRoom_gameAutoRechargeSuccess = 2131820846;
    public static final int chatRoom_gameClose = 2131820847;
    public static final int chatRoom_gameCloseByOther = 2131820848;
    public static final int chatRoom_gameCoin = 2131820849;
    public static final int chatRoom_gameGetReward = 2131820850;
    public static final int chatRoom_game_lobby = 2131820851;
    /**
     * chatRoom_gift is a blank final: it has no initializer here, and the static block sets it to
     * 2131820852, between chatRoom_game_lobby (2131820851) and chatRoom_giftAllMic (2131820853).
     * Unlike fields given a value in place, it is not a constant variable. Readers fetch it from
     * this class at run time, and it cannot be used as a case label in a switch statement.
     */
    public static final int chatRoom_gift;
    public static final int chatRoom_giftAllMic = 2131820853;
    public static final int chatRoom_giftGuide = 2131820854;
    public static final int chatRoom_giftSending = 2131820855;
    public static final int chatRoom_giftWall = 2131820856;
    public static final int chatRoom_giftxcount = 2131820857;
    public static final int chatRoom_giveSpecifiedGift = 2131820858;
    public static final int chatRoom_haveNewMessage = 2131820859;
    public static final int chatRoom_herFamily = 2131820860;
    public static final int chatRoom_herRoom = 2131820861;
    public static final int chatRoom_hisFamily = 2131820862;
    public static final int chatRoom_hisRoom = 2131820863;
    public static final int chatRoom_homePartyTips = 2131820864;
    public static final int chatRoom_host = 2131820865;
    public static final int chatRoom_hot_game = 2131820866;
    public static final int chatRoom_iKnow = 2131820867;
    public static final int chatRoom_inApplyExitTip = 2131820868;
    public static final int chatRoom_inTheChatRoom = 2131820869;
    public static final int chatRoom_increaseDuration = 2131820870;
    public static final int chatRoom_inputPlaceholder = 2131820871;
    public static final int chatRoom_inviteJoinMic = 2131820872;
    public static final int chatRoom_inviteJoinMicDesc = 2131820873;
    public static final int chatRoom_inviteSuccess = 2131820874;
    public static final int chatRoom_join = 2131820875;
    public static final int chatRoom_joinFailed = 2131820876;
    public static final int chatRoom_joinFailure = 2131820877;
    public static final int chatRoom_joinFamily = 2131820878;
    public static final int chatRoom_joinMicMessage = 2131820879;
    public static final int chatRoom_joinParty = 2131820880;
    public static final int chatRoom_join_mic = 2131820881;
    public static final int chatRoom_joined = 2131820882;
    public static final int chatRoom_jumpFamilyRoomTips = 2131820883;
    public static final int chatRoom_kickByManager = 2131820884;
    public static final int chatRoom_kickOut = 2131820885;
    public static final int chatRoom_kickOutSuccess = 2131820886;
    public static final int chatRoom_leave = 2131820887;
    public static final int chatRoom_leaveMicMessage = 2131820888;
    public static final int chatRoom_leave_mic = 2131820889;
    public static final int chatRoom_manager = 2131820890;
    public static final int chatRoom_managerLeaveMic = 2131820891;
    public static final int chatRoom_message = 2131820892;
    public static final int chatRoom_micJoining = 2131820893;
    public static final int chatRoom_minimize = 2131820894;
    public static final int chatRoom_myFamily = 2131820895;
    public static final int chatRoom_myRoom = 2131820896;
    public static final int chatRoom_noPinballTips = 2131820897;
    public static final int chatRoom_noPlayingMic = 2131820898;
    public static final int chatRoom_normalGuide1 = 2131820899;
    public static final int chatRoom_normalGuide2 = 2131820900;
    public static final int chatRoom_normalGuide3 = 2131820901;
    public static final int chatRoom_normal_toast_game = 2131820902;
    public static final int chatRoom_noticeCloseMic = 2131820903;
    public static final int chatRoom_noticeCloseMicSuccess = 2131820904;
    public static final int chatRoom_noticeDownMic = 2131820905;
    public static final int chatRoom_noticeDownSuccess = 2131820906;
    public static final int chatRoom_noticeInviteSuccess = 2131820907;
    public static final int chatRoom_noticeOpenMic = 2131820908;
    public static final int chatRoom_noticeOpenMicSuccess = 2131820909;
    public static final int chatRoom_noticeRefuse = 2131820910;
    public static final int chatRoom_onMicExitTip = 2131820911;
    public static final int chatRoom_onMicToMatchTips = 2131820912;
    public static final int chatRoom_onMicToVChatTips = 2131820913;
    public static final int chatRoom_online = 2131820914;
    public static final int chatRoom_onlineList = 2131820915;
    public static final int chatRoom_openFreeModeMessage = 2131820916;
    public static final int chatRoom_otherFollowedYou = 2131820917;
    public static final int chatRoom_partyEntryTitle = 2131820918;
    public static final int chatRoom_partyToMatchTips = 2131820919;
    public static final int chatRoom_partyToRecord = 2131820920;
    public static final int chatRoom_partyToSendTips = 2131820921;
    public static final int chatRoom_partyToVchat = 2131820922;
    public static final int chatRoom_pendantBubbleTip = 2131820923;
    public static final int chatRoom_pendantNoticeTip = 2131820924;
    public static final int chatRoom_pendantPrizeTip = 2131820925;
    public static final int chatRoom_personalGiftWallMessage = 2131820926;
    /**
     * Like chatRoom_gift, this field is blank here and is assigned 2131820927 in the static block,
     * between chatRoom_personalGiftWallMessage (2131820926) and chatRoom_pkConnecting
     * (2131820928). Java demands exactly one assignment to a static final field during static
     * initialization, so deleting its line in the static block, or adding a second one, stops the
     * class from compiling.
     */
    public static final int chatRoom_petsGiftTips;
    public static final int chatRoom_pkConnecting = 2131820928;
    public static final int chatRoom_pkInvite = 2131820929;
    public static final int chatRoom_pkInviteAgain = 2131820930;
    public static final int chatRoom_pkInviteAgain2 = 2131820931;
    public static final int chatRoom_pkInviteRefuse = 2131820932;
    public static final int chatRoom_pkInviteTitle = 2131820933;
    public static final int chatRoom_pkMatchSucc = 2131820934;
    public static final int chatRoom_pkMatchTimeOut = 2131820935;
    public static final int chatRoom_pkPreFinishSelf = 2131820936;
    public static final int chatRoom_pkPreFinishTarget = 2131820937;
    public static final int chatRoom_play = 2131820938;
    public static final int chatRoom_privacyRoomHeadTitle = 2131820939;
    public static final int chatRoom_privateGiftWallMessage = 2131820940;
    public static final int chatRoom_privateGiftWallNewMessage = 2131820941;
    public static final int chatRoom_privateMode = 2131820942;
    public static final int chatRoom_privateModeContent = 2131820943;
    public static final int chatRoom_rcmdChatroomTips = 2131820944;
    public static final int chatRoom_rechargeTips = 2131820945;
    public static final int chatRoom_reject = 2131820946;
    public static final int chatRoom_remainTaskTime = 2131820947;
    public static final int chatRoom_report = 2131820948;
    public static final int chatRoom_retryForNetworkError = 2131820949;
    public static final int chatRoom_rocketComing = 2131820950;
    public static final int chatRoom_rocketEntreanceGuide = 2131820951;
    public static final int chatRoom_rocketLaunchSuccess = 2131820952;
    public static final int chatRoom_rocketLuckyPrize = 2131820953;
    public static final int chatRoom_rocketLuckyPrizeComing = 2131820954;
    public static final int chatRoom_rocketLuckyText1 = 2131820955;
    public static final int chatRoom_rocketLuckyText2 = 2131820956;
    public static final int chatRoom_rocketRandomText1 = 2131820957;
    public static final int chatRoom_rocketRandomText2 = 2131820958;
    public static final int chatRoom_rocketRandomText3 = 2131820959;
    public static final int chatRoom_rocketRewardsTips = 2131820960;
    public static final int chatRoom_roomDismiss = 2131820961;
    public static final int chatRoom_roomNameSettingTitle = 2131820962;
    public static final int chatRoom_roomSetting = 2131820963;
    public static final int chatRoom_rtcFailed = 2131820964;
    public static final int chatRoom_rtcReconnecting = 2131820965;
    public static final int chatRoom_rubbishTip = 2131820966;
    public static final int chatRoom_sayHi = 2131820967;
    public static final int chatRoom_sendFriendOnMicGift = 2131820968;
    public static final int chatRoom_sendGift = 2131820969;
    public static final int chatRoom_sendGiftAndroid = 2131820970;
    public static final int chatRoom_sendGiftToSelf = 2131820971;
    public static final int chatRoom_setAdmin = 2131820972;
    public static final int chatRoom_setAdminSuccess = 2131820973;
    public static final int chatRoom_setPrivateRoomMessage = 2131820974;
    public static final int chatRoom_setPublicRoomMessage = 2131820975;
    public static final int chatRoom_setting_game_mode = 2131820976;
    public static final int chatRoom_shareLimitTips = 2131820977;
    public static final int chatRoom_shareRoomDescription = 2131820978;
    public static final int chatRoom_shareRoomText1 = 2131820979;
    public static final int chatRoom_shareRoomText2 = 2131820980;
    public static final int chatRoom_shareRoomText3 = 2131820981;
    public static final int chatRoom_showHost = 2131820982;
    public static final int chatRoom_slkzjthsc = 2131820983;
    public static final int chatRoom_stayTuned = 2131820984;
    public static final int chatRoom_switchChat = 2131820985;
    public static final int chatRoom_thkzq = 2131820986;
    public static final int chatRoom_titleEmptyToast = 2131820987;
    public static final int chatRoom_toChat = 2131820988;
    public static final int chatRoom_toastSelectedTargets = 2131820989;
    public static final int chatRoom_toast_game_off = 2131820990;
    public static final int chatRoom_turnOffMic = 2131820991;
    public static final int chatRoom_turnOnMic = 2131820992;
    public static final int chatRoom_turnWinningImMultipleGift = 2131820993;
    public static final int chatRoom_turnWinningImSingleGift = 2131820994;
    public static final int chatRoom_unableOpenGameWhenPk = 2131820995;
    public static final int chatRoom_userEntered = 2131820996;
    public static final int chatRoom_vaultAccmulteCoin = 2131820997;
    public static final int chatRoom_vaultCanOpen = 2131820998;
    public static final int chatRoom_vchatToParty = 2131820999;
    public static final int chatRoom_viewProfile = 2131821000;
    public static final int chatRoom_viewRoomTaskGuide = 2131821001;
    public static final int chatRoom_voiceChatRoom = 2131821002;
    public static final int chatRoom_voiceInteractionEnd = 2131821003;
    public static final int chatRoom_weekActVal = 2131821004;
    public static final int chatRoom_welcome = 2131821005;
    public static final int chatRoom_welcomeHi = 2131821006;
    public static final int chatRoom_welcomeMessage = 2131821007;
    public static final int chip_text = 2131821008;
    public static final int clear_text_end_icon_content_description = 2131821009;
    public static final int clickToReload = 2131821010;
    /**
     * After clickToReload at 2131821010, numbering resumes at 2131821014, so 2131821011 to
     * 2131821013 have no name in this class. The twenty-three fields that begin here then run
     * without a break through 2131821036.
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
     * The common_ fields cover 2131821037 through 2131821243: 207 numbers for 207 names. Three of
     * them, common_minute, common_pack and common_retryLater, get their values only in the static
     * block. Several common_ names echo shorter unprefixed ones further down, such as
     * common_complete (2131821075) and complete (2131821244), but each is a separate id.
     */
    public static final int common_accostFingerGuideTips = 2131821037;
    public static final int common_accostFreeCountTips = 2131821038;
    public static final int common_accostHomeBubbleTips = 2131821039;
    public static final int common_accostTextPlaceholder = 2131821040;
    public static final int common_accostTextTemplateTips0 = 2131821041;
    public static final int common_accostTextTemplateTips1 = 2131821042;
    public static final int common_add = 2131821043;
    public static final int common_agree = 2131821044;
    public static final int common_allImages = 2131821045;
    public static final int common_back = 2131821046;
    public static final int common_ban = 2131821047;
    public static final int common_banCancel = 2131821048;
    public static final int common_beauty = 2131821049;
    public static final int common_birthday = 2131821050;
    public static final int common_blacklist = 2131821051;
    public static final int common_block = 2131821052;
    public static final int common_blockContent = 2131821053;
    public static final int common_blockFail = 2131821054;
    public static final int common_blockSuccess = 2131821055;
    public static final int common_blockTitle = 2131821056;
    public static final int common_bluetooth = 2131821057;
    public static final int common_cameraCaptureError = 2131821058;
    public static final int common_cameraFocusError = 2131821059;
    public static final int common_cameraPreviewError = 2131821060;
    public static final int common_cancel = 2131821061;
    public static final int common_cancelBlock = 2131821062;
    public static final int common_cancelBlockFail = 2131821063;
    public static final int common_cancelBlockSuccess = 2131821064;
    public static final int common_cancelFollow = 2131821065;
    public static final int common_chat = 2131821066;
    public static final int common_choose = 2131821067;
    public static final int common_clickToReload = 2131821068;
    public static final int common_clickToRetry = 2131821069;
    public static final int common_cmUnit = 2131821070;
    public static final int common_coin = 2131821071;
    public static final int common_coinBalance = 2131821072;
    public static final int common_coins = 2131821073;
    public static final int common_comfirmToDelete = 2131821074;
    public static final int common_complete = 2131821075;
    public static final int common_confirm = 2131821076;
    public static final int common_connectNow = 2131821077;
    public static final int common_continue = 2131821078;
    public static final int common_copy = 2131821079;
    public static final int common_copySuccessTips = 2131821080;
    public static final int common_cropImage = 2131821081;
    public static final int common_currency = 2131821082;
    public static final int common_currency_code = 2131821083;
    public static final int common_days = 2131821084;
    public static final int common_daysAgo = 2131821085;
    public static final int common_delete = 2131821086;
    public static final int common_deleted = 2131821087;
    public static final int common_dialog_action = 2131821088;
    public static final int common_earnCoins = 2131821089;
    public static final int common_edit = 2131821090;
    public static final int common_enterRooming = 2131821091;
    public static final int common_exp = 2131821092;
    public static final int common_faceAuthing = 2131821093;
    public static final int common_failRetry = 2131821094;
    public static final int common_fasterMatchVoiceChat = 2131821095;
    public static final int common_feedback = 2131821096;
    public static final int common_female = 2131821097;
    public static final int common_findHerForYou = 2131821098;
    public static final int common_follow = 2131821099;
    public static final int common_followed = 2131821100;
    public static final int common_followers = 2131821101;
    public static final int common_following = 2131821102;
    public static final int common_freeChat = 2131821103;
    public static final int common_friends = 2131821104;
    public static final int common_game = 2131821105;
    public static final int common_gender = 2131821106;
    public static final int common_getFreePoint = 2131821107;
    public static final int common_goddess = 2131821108;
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
    public static final int common_gotoVip = 2131821124;
    public static final int common_hour = 2131821125;
    public static final int common_hoursAgo = 2131821126;
    public static final int common_iKnow = 2131821127;
    public static final int common_iSee = 2131821128;
    public static final int common_income = 2131821129;
    public static final int common_incomeDetail = 2131821130;
    public static final int common_index = 2131821131;
    public static final int common_invite = 2131821132;
    public static final int common_inviteAudio = 2131821133;
    public static final int common_inviteCode = 2131821134;
    public static final int common_inviteFailed = 2131821135;
    public static final int common_inviteVideo = 2131821136;
    public static final int common_inviting = 2131821137;
    public static final int common_join = 2131821138;
    public static final int common_justNow = 2131821139;
    public static final int common_language = 2131821140;
    public static final int common_listEmpty = 2131821141;
    public static final int common_loadFailClickToReload = 2131821142;
    public static final int common_loadMore = 2131821143;
    public static final int common_loading = 2131821144;
    public static final int common_loadingFail = 2131821145;
    public static final int common_male = 2131821146;
    public static final int common_me = 2131821147;
    public static final int common_medal = 2131821148;
    public static final int common_minusAgo = 2131821149;
    /**
     * common_minute has no value until the static block stores 2131821150, which falls between
     * common_minusAgo (2131821149) and common_more (2131821151). Another class reads it through
     * the field rather than through a copied number. A changed assignment therefore reaches
     * already-built readers without recompiling them, which is not true of its neighbours.
     */
    public static final int common_minute;
    public static final int common_more = 2131821151;
    public static final int common_myLanguage = 2131821152;
    public static final int common_networkDisconnected = 2131821153;
    public static final int common_networkError = 2131821154;
    public static final int common_networkErrorShort = 2131821155;
    public static final int common_newAppVersionFound = 2131821156;
    public static final int common_next = 2131821157;
    public static final int common_nextTime = 2131821158;
    public static final int common_nickname = 2131821159;
    public static final int common_noData = 2131821160;
    public static final int common_noMore = 2131821161;
    public static final int common_noMoreData = 2131821162;
    public static final int common_noNewerVersion = 2131821163;
    public static final int common_noPartyTips = 2131821164;
    public static final int common_noPublish = 2131821165;
    public static final int common_noRecord = 2131821166;
    public static final int common_noble = 2131821167;
    public static final int common_notOnWifi = 2131821168;
    public static final int common_nothing = 2131821169;
    public static final int common_notification_request = 2131821170;
    public static final int common_ok = 2131821171;
    public static final int common_onLoading = 2131821172;
    public static final int common_online = 2131821173;
    public static final int common_open_on_phone = 2131821174;
    public static final int common_operationFailed = 2131821175;
    public static final int common_operationFailedWithCode = 2131821176;
    public static final int common_operationTooFast = 2131821177;
    public static final int common_outOfLimit = 2131821178;
    public static final int common_outfit = 2131821179;
    /**
     * common_pack is blank here and receives 2131821180 in the static block, filling the place
     * between common_outfit (2131821179) and common_partyEntry (2131821181). It is not a
     * compile-time constant, so anything that needs one, such as a switch case or an annotation
     * element, cannot use it.
     */
    public static final int common_pack;
    public static final int common_partyEntry = 2131821181;
    public static final int common_partying = 2131821182;
    public static final int common_permission_request = 2131821183;
    public static final int common_photoSaveFailed = 2131821184;
    public static final int common_photoSaveSuccess = 2131821185;
    public static final int common_playFailed = 2131821186;
    public static final int common_playGamesForFree = 2131821187;
    public static final int common_point = 2131821188;
    public static final int common_pointTask = 2131821189;
    public static final int common_points = 2131821190;
    public static final int common_pointsBalance = 2131821191;
    public static final int common_pointsPlayground = 2131821192;
    public static final int common_post = 2131821193;
    public static final int common_process = 2131821194;
    public static final int common_quit = 2131821195;
    public static final int common_recent = 2131821196;
    public static final int common_recommendedByDistance = 2131821197;
    public static final int common_remove = 2131821198;
    public static final int common_reply = 2131821199;
    public static final int common_report = 2131821200;
    /**
     * common_retryLater gets 2131821201 in the static block, between common_report (2131821200)
     * and common_router_fail_tips (2131821202). A read through the class name made during this
     * class's own static initialization, before that assignment runs, would see 0, the default for
     * an int field; nothing in this class reads it that early.
     */
    public static final int common_retryLater;
    public static final int common_router_fail_tips = 2131821202;
    public static final int common_save = 2131821203;
    public static final int common_savePhoto = 2131821204;
    public static final int common_second = 2131821205;
    public static final int common_send = 2131821206;
    public static final int common_sendMessage = 2131821207;
    public static final int common_setting = 2131821208;
    public static final int common_sevenDaysAgo = 2131821209;
    public static final int common_share = 2131821210;
    public static final int common_shareCancel = 2131821211;
    public static final int common_shareFail = 2131821212;
    public static final int common_shareSuccess = 2131821213;
    public static final int common_signin_button_text = 2131821214;
    public static final int common_signin_button_text_long = 2131821215;
    public static final int common_submit = 2131821216;
    public static final int common_sure = 2131821217;
    public static final int common_tags = 2131821218;
    public static final int common_tap = 2131821219;
    public static final int common_theAmountOfExt = 2131821220;
    public static final int common_theFriendsYouWant = 2131821221;
    public static final int common_toJoin = 2131821222;
    public static final int common_toVerify = 2131821223;
    public static final int common_today = 2131821224;
    public static final int common_tomorrow = 2131821225;
    public static final int common_topUp = 2131821226;
    public static final int common_topupNow = 2131821227;
    public static final int common_unfollowed = 2131821228;
    public static final int common_unrestricted = 2131821229;
    public static final int common_update = 2131821230;
    public static final int common_updateImmediately = 2131821231;
    public static final int common_updateLater = 2131821232;
    public static final int common_updateNow = 2131821233;
    public static final int common_uploadSuccess = 2131821234;
    public static final int common_verifyRealMan = 2131821235;
    public static final int common_videoCall = 2131821236;
    public static final int common_vip = 2131821237;
    public static final int common_visitors = 2131821238;
    public static final int common_voiceCall = 2131821239;
    public static final int common_voiceChatAtTime = 2131821240;
    public static final int common_voiceLink = 2131821241;
    public static final int common_warmTips = 2131821242;
    public static final int common_yesterday = 2131821243;
    public static final int complete = 2131821244;
    public static final int confirm = 2131821245;
    /**
     * confirm holds 2131821245, so the next number would be 2131821246, but copyToClipboard holds
     * 2131821247. Exactly one value goes unused by this class at this point.
     */
    public static final int copyToClipboard = 2131821247;
    public static final int copyToClipboardFail = 2131821248;
    public static final int cropImage = 2131821249;
    public static final int day = 2131821250;
    /**
     * day holds 2131821250 and diagnoseResultConnectException holds 2131821254, a step of four.
     * From here the nine diagnoseResult fields run 2131821254 to 2131821262 without a break.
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
     * The faceAuth_ fields run 2131821276 to 2131821287: twelve in a row, each one higher than the
     * last.
     */
    public static final int faceAuth_accountVerification = 2131821276;
    public static final int faceAuth_accredited = 2131821277;
    public static final int faceAuth_authInProgress = 2131821278;
    public static final int faceAuth_authenticateNow = 2131821279;
    public static final int faceAuth_authenticationFailedTag = 2131821280;
    public static final int faceAuth_avatarInProgressError = 2131821281;
    public static final int faceAuth_emulatorAvailable = 2131821282;
    public static final int faceAuth_equipmentRestricted = 2131821283;
    public static final int faceAuth_notAuth = 2131821284;
    public static final int faceAuth_realManAuthInProgress = 2131821285;
    public static final int faceAuth_sample = 2131821286;
    public static final int faceAuth_verificationDenied = 2131821287;
    public static final int facebookProviderAuthority = 2131821288;
    /**
     * failedForAccountException jumps from facebookProviderAuthority's 2131821288 to 2131821291.
     * It and network_failedForAccountException (2131822036) are two fields with two numbers.
     */
    public static final int failedForAccountException = 2131821291;
    /**
     * Another step: from 2131821291 to 2131821296. The seventeen family_team_ fields then take
     * 2131821296 through 2131821312 in order.
     */
    public static final int family_team_apply_to_join = 2131821296;
    public static final int family_team_broadcast_to_see = 2131821297;
    public static final int family_team_cant_join_family = 2131821298;
    public static final int family_team_family_only = 2131821299;
    public static final int family_team_family_only_content = 2131821300;
    public static final int family_team_im_only_manager = 2131821301;
    public static final int family_team_im_toast_open = 2131821302;
    public static final int family_team_join_family_to_talk = 2131821303;
    public static final int family_team_king_and_manager_canask = 2131821304;
    public static final int family_team_noone_canask = 2131821305;
    public static final int family_team_normal_bottom_hint = 2131821306;
    public static final int family_team_only_member_talk = 2131821307;
    public static final int family_team_open_mode = 2131821308;
    public static final int family_team_setting_ask_mode = 2131821309;
    public static final int family_team_setting_title = 2131821310;
    public static final int family_team_visitoe_can_see = 2131821311;
    public static final int family_team_visitor_canask = 2131821312;
    /**
     * The twenty-three fate_ fields run 2131821313 to 2131821335, carrying on directly from
     * family_team_visitor_canask at 2131821312.
     */
    public static final int fate_anchorIntro = 2131821313;
    public static final int fate_browse = 2131821314;
    public static final int fate_chatUpGuide = 2131821315;
    public static final int fate_femaleMatch = 2131821316;
    public static final int fate_filter = 2131821317;
    public static final int fate_goTocheck = 2131821318;
    public static final int fate_goddessAvailable = 2131821319;
    public static final int fate_goddessBusy = 2131821320;
    public static final int fate_goddessTipsAction = 2131821321;
    public static final int fate_goddessTipsContent = 2131821322;
    public static final int fate_goddessTipsTitle = 2131821323;
    public static final int fate_littleTips = 2131821324;
    public static final int fate_locationGuideTipsForFemale = 2131821325;
    public static final int fate_locationGuideTipsForMale = 2131821326;
    public static final int fate_locationTipsForFemale = 2131821327;
    public static final int fate_locationTipsForMale = 2131821328;
    public static final int fate_nearby = 2131821329;
    public static final int fate_openLocationPermission = 2131821330;
    public static final int fate_openText = 2131821331;
    public static final int fate_outerSpace = 2131821332;
    public static final int fate_realAvatarGuideTip = 2131821333;
    public static final int fate_realFaceAuthGuideTip = 2131821334;
    public static final int fate_toUpload = 2131821335;
    /**
     * The value steps from fate_toUpload's 2131821335 to 2131821338 here, so 2131821336 and
     * 2131821337 are held by no field in this class.
     */
    public static final int fcm_fallback_notification_channel_label = 2131821338;
    /**
     * The forty-two feeds_ fields span 2131821339 to 2131821380 with no step above one.
     */
    public static final int feeds_comment = 2131821339;
    public static final int feeds_commentEditHint = 2131821340;
    public static final int feeds_commentEditReplyHint = 2131821341;
    public static final int feeds_commentEmpty = 2131821342;
    public static final int feeds_commentLimit = 2131821343;
    public static final int feeds_commentPlaceholder = 2131821344;
    public static final int feeds_commentSubtitle = 2131821345;
    public static final int feeds_confirmDeleteComment = 2131821346;
    public static final int feeds_confirmDeletePost = 2131821347;
    public static final int feeds_deleteVideoAlterTitle = 2131821348;
    public static final int feeds_detailTitle = 2131821349;
    public static final int feeds_donotsupportVideoAndImg = 2131821350;
    public static final int feeds_dynamic = 2131821351;
    public static final int feeds_followUpadteCount = 2131821352;
    public static final int feeds_goRecommendPage = 2131821353;
    public static final int feeds_greeting = 2131821354;
    public static final int feeds_like = 2131821355;
    public static final int feeds_myDynamic = 2131821356;
    public static final int feeds_noDyncmic = 2131821357;
    public static final int feeds_notificationTitle = 2131821358;
    public static final int feeds_personalDynamic = 2131821359;
    public static final int feeds_publishExit = 2131821360;
    public static final int feeds_publishFailed = 2131821361;
    public static final int feeds_publishHint = 2131821362;
    public static final int feeds_publishTextCount = 2131821363;
    public static final int feeds_publishing = 2131821364;
    public static final int feeds_reportContent = 2131821365;
    public static final int feeds_seeMore = 2131821366;
    public static final int feeds_seeMoreDynamic = 2131821367;
    public static final int feeds_selectImage = 2131821368;
    public static final int feeds_selectImageOrVideo = 2131821369;
    public static final int feeds_shieldContent = 2131821370;
    public static final int feeds_shieldSuccess = 2131821371;
    public static final int feeds_tabFollow = 2131821372;
    public static final int feeds_tabRecommend = 2131821373;
    public static final int feeds_typeNotSupport = 2131821374;
    public static final int feeds_unsupportType = 2131821375;
    public static final int feeds_video = 2131821376;
    public static final int feeds_videoDurationTooLarge = 2131821377;
    public static final int feeds_videoFeedGuideContentForFemale = 2131821378;
    public static final int feeds_videoFeedGuideContentForMale = 2131821379;
    public static final int feeds_videoSizeTooLarge = 2131821380;
    public static final int fileNotExist = 2131821381;
    public static final int fileProfile_debug = 2131821382;
    public static final int fileProfile_release = 2131821383;
    public static final int fileProviderAuthority = 2131821384;
    public static final int fileProviderSuffix = 2131821385;
    /**
     * focus_error at 2131821393 follows fileProviderSuffix at 2131821385. This step of eight is
     * the widest here apart from the twelve before blacklist_noBlacklist and the ten before
     * userlevel_check.
     */
    public static final int focus_error = 2131821393;
    public static final int forceUpdatePrompt = 2131821394;
    public static final int foreignIp = 2131821395;
    public static final int frontend_privacyPolicy = 2131821396;
    /**
     * gifImage at 2131821401 follows frontend_privacyPolicy at 2131821396, a step of five.
     */
    public static final int gifImage = 2131821401;
    public static final int giftWall_giftWallIntro = 2131821402;
    /**
     * The gift_ fields span 2131821403 to 2131821426: twenty-four names for twenty-four numbers.
     * Two of them, gift_freeCoinsCanGet and gift_toastSendToSelf, are set in the static block.
     */
    public static final int gift_backpackNotEnough = 2131821403;
    public static final int gift_continuous = 2131821404;
    public static final int gift_dynamicGiftSendSuccess = 2131821405;
    public static final int gift_failToastUnknown = 2131821406;
    /**
     * gift_freeCoinsCanGet is set to 2131821407 in the static block, between gift_failToastUnknown
     * (2131821406) and gift_giftName (2131821408). Because the field is static final, the compiler
     * rejects any assignment outside the static initializer, even one inside this class.
     */
    public static final int gift_freeCoinsCanGet;
    public static final int gift_giftName = 2131821408;
    public static final int gift_giftNumber = 2131821409;
    public static final int gift_giftPanel = 2131821410;
    public static final int gift_luckTurn = 2131821411;
    public static final int gift_noLeft = 2131821412;
    public static final int gift_noMoney = 2131821413;
    public static final int gift_packEmpty = 2131821414;
    public static final int gift_packPanel = 2131821415;
    public static final int gift_packSendToSelf = 2131821416;
    public static final int gift_sendNoTarget = 2131821417;
    public static final int gift_sendToAllSlot = 2131821418;
    public static final int gift_sendToSlot = 2131821419;
    public static final int gift_toastBalance = 2131821420;
    public static final int gift_toastBindCellphone = 2131821421;
    public static final int gift_toastName = 2131821422;
    public static final int gift_toastNum = 2131821423;
    public static final int gift_toastSendInvalidBatch = 2131821424;
    /**
     * gift_toastSendToSelf is assigned 2131821425, between gift_toastSendInvalidBatch (2131821424)
     * and gift_toastSent (2131821426). Any class that reads it forces StringResIds2 to initialize
     * and run its static block. Reading a field with an inline value, such as gift_toastSent, does
     * not.
     */
    public static final int gift_toastSendToSelf;
    public static final int gift_toastSent = 2131821426;
    /**
     * gossip_agreed at 2131821431 follows gift_toastSent at 2131821426, so the four numbers
     * 2131821427 to 2131821430 have no name here.
     */
    public static final int gossip_agreed = 2131821431;
    public static final int gossip_agreedInvite = 2131821432;
    public static final int gossip_rejected = 2131821433;
    public static final int group_applySuccess = 2131821434;
    public static final int group_baned = 2131821435;
    public static final int group_broadcast_title = 2131821436;
    public static final int group_invited_join_tips = 2131821437;
    public static final int group_join_tips = 2131821438;
    public static final int group_msgdecoder_notice_me = 2131821439;
    public static final int group_send_failed = 2131821440;
    public static final int group_team_online_member = 2131821441;
    public static final int group_team_online_visitor = 2131821442;
    public static final int group_team_select_user = 2131821443;
    public static final int group_welcome = 2131821444;
    public static final int hashTagFormat = 2131821445;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821446;
    public static final int highFrequencyErr = 2131821447;
    public static final int howMuchPraiseCount = 2131821448;
    public static final int hybrid_textWebViewMissing = 2131821449;
    public static final int iKnown = 2131821450;
    public static final int icon_content_description = 2131821451;
    public static final int illegalImageSize = 2131821452;
    public static final int illegalImageSizeCustom = 2131821453;
    public static final int illegalImageSizeFormat = 2131821454;
    public static final int imageIsExist = 2131821455;
    public static final int imageSaveDir = 2131821456;
    public static final int imageSaveFailToast = 2131821457;
    public static final int imageSaveSucCommonToast = 2131821458;
    public static final int imageSaveSucToast = 2131821459;
    /**
     * The fifteen image_ fields run 2131821460 to 2131821474. Names such as image_illegalImageSize
     * (2131821465) and illegalImageSize (2131821452) are separate ids; so are
     * image_startDownloadImage (2131821472) and startDownloadImage (2131822242).
     */
    public static final int image_allPictures = 2131821460;
    public static final int image_alreadyIsExist = 2131821461;
    public static final int image_complete = 2131821462;
    public static final int image_deleteVideoAlterTitle = 2131821463;
    public static final int image_donotsupportVideoAndImg = 2131821464;
    public static final int image_illegalImageSize = 2131821465;
    public static final int image_imgTabTitle = 2131821466;
    public static final int image_loadFailedAndRetry = 2131821467;
    public static final int image_original = 2131821468;
    public static final int image_outOfLimit = 2131821469;
    public static final int image_save = 2131821470;
    public static final int image_saveImage = 2131821471;
    public static final int image_startDownloadImage = 2131821472;
    public static final int image_videoDurationTooLarge = 2131821473;
    public static final int image_videoSizeTooLarge = 2131821474;
    public static final int importantUpdate = 2131821475;
    /**
     * After importantUpdate at 2131821475 the count skips 2131821476. The fifteen income_ fields
     * then run 2131821477 to 2131821491.
     */
    public static final int income_autoFillRemindTip = 2131821477;
    public static final int income_bankRuleContent = 2131821478;
    public static final int income_bankRuleTitle = 2131821479;
    public static final int income_baseCity = 2131821480;
    public static final int income_baseState = 2131821481;
    public static final int income_baseStreet = 2131821482;
    public static final int income_clarification = 2131821483;
    public static final int income_congratulations = 2131821484;
    public static final int income_contactUs = 2131821485;
    public static final int income_go = 2131821486;
    public static final int income_goWithdraw = 2131821487;
    public static final int income_knowMore = 2131821488;
    public static final int income_pointExchange = 2131821489;
    public static final int income_withdrawalQuestion = 2131821490;
    public static final int income_withdrawalShortTip = 2131821491;
    /**
     * installNow at 2131821493 comes right after income_withdrawalShortTip at 2131821491, skipping
     * 2131821492.
     */
    public static final int installNow = 2131821493;
    public static final int internalStorageIsFull = 2131821494;
    public static final int intimacy_love = 2131821495;
    public static final int intimacy_sendGift = 2131821496;
    public static final int invalidWord = 2131821497;
    public static final int invitation_bonus = 2131821498;
    public static final int invitation_goInvite = 2131821499;
    public static final int invitation_inviteSuccess = 2131821500;
    public static final int item_view_role_description = 2131821501;
    public static final int joinedCount = 2131821502;
    public static final int justNow = 2131821503;
    /**
     * The seventeen large_image_ fields run from 2131821504 to 2131821520 without a break.
     */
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
    public static final int list_req_failed = 2131821521;
    public static final int list_req_failed_retry_tip = 2131821522;
    public static final int list_req_no_net = 2131821523;
    public static final int list_req_no_net_retry_tip = 2131821524;
    /**
     * The twenty-three liveLogin_ fields span 2131821525 to 2131821547. The liverealman_ run
     * follows without a break.
     */
    public static final int liveLogin_commonMiddleAntiCheat = 2131821525;
    public static final int liveLogin_commonNetworkError = 2131821526;
    public static final int liveLogin_commonUrsAntiCheat = 2131821527;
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
     * The liverealman_ fields continue from 2131821548 to 2131821568, twenty-one numbers, with no
     * step above one.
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
    public static final int liverealman_keepFaceClear = 2131821559;
    public static final int liverealman_notShakePhoneError = 2131821560;
    public static final int liverealman_permissionDenied = 2131821561;
    public static final int liverealman_permissionGranted = 2131821562;
    public static final int liverealman_permissionTip = 2131821563;
    public static final int liverealman_realman = 2131821564;
    public static final int liverealman_referenceExample = 2131821565;
    public static final int liverealman_tooBrightLightError = 2131821566;
    public static final int liverealman_tooLittleLightError = 2131821567;
    public static final int liverealman_userCancel = 2131821568;
    public static final int loadFail = 2131821569;
    public static final int loadFailClick = 2131821570;
    public static final int loadImageFail = 2131821571;
    public static final int loading = 2131821572;
    public static final int location_service_off = 2131821573;
    public static final int loginTimeout = 2131821574;
    public static final int look_file_provider = 2131821575;
    public static final int luckyBox_lotteryForOther = 2131821576;
    public static final int luckyBox_lotteryForYou = 2131821577;
    public static final int lyricVideoAnimImageTooLarge = 2131821578;
    public static final int lyricVideoFileTooLarge = 2131821579;
    /**
     * The thirty-one mLog fields run 2131821580 to 2131821610. They come ahead of match_ because
     * 'L' has a lower character code than 'a'.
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
     * The twenty-five match_ fields run 2131821611 to 2131821635, carrying straight on from
     * mLogVideo at 2131821610.
     */
    public static final int match_answer = 2131821611;
    public static final int match_connecting = 2131821612;
    public static final int match_continueText = 2131821613;
    public static final int match_crush = 2131821614;
    public static final int match_crushCalling = 2131821615;
    public static final int match_crushToRoomTip = 2131821616;
    public static final int match_entranceDialogCancel = 2131821617;
    public static final int match_entranceDialogContent = 2131821618;
    public static final int match_entranceDialogTitle = 2131821619;
    public static final int match_hangUp = 2131821620;
    public static final int match_hangUpDoubleCheck = 2131821621;
    public static final int match_limitedTime = 2131821622;
    public static final int match_matchAccecpt = 2131821623;
    public static final int match_matchMissMessage = 2131821624;
    public static final int match_matchMissTitle = 2131821625;
    public static final int match_matchReject = 2131821626;
    public static final int match_matchSuccessfullyTip = 2131821627;
    public static final int match_pleaseWait = 2131821628;
    public static final int match_quitVideoMatch = 2131821629;
    public static final int match_quitVoiceMatch = 2131821630;
    public static final int match_thinkAbout = 2131821631;
    public static final int match_videoContinueContent = 2131821632;
    public static final int match_videoMatch = 2131821633;
    public static final int match_voiceContinueContent = 2131821634;
    public static final int match_voiceMatch = 2131821635;
    /**
     * The twenty material_ fields span 2131821636 to 2131821655. The three md_ fields then take
     * the next three numbers, up to 2131821658.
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
     * The messageHome_ fields run 2131821659 to 2131821702, forty-four numbers. They come before
     * the message_ fields because 'H' has a lower character code than '_'.
     */
    public static final int messageHome_audio = 2131821659;
    public static final int messageHome_audioCall = 2131821660;
    public static final int messageHome_audioChat = 2131821661;
    public static final int messageHome_calls = 2131821662;
    public static final int messageHome_chats = 2131821663;
    public static final int messageHome_congratulatePassAuth = 2131821664;
    public static final int messageHome_congratulatePassAuthTip = 2131821665;
    public static final int messageHome_deleteConversation = 2131821666;
    public static final int messageHome_deleteSessionFail = 2131821667;
    public static final int messageHome_gifts = 2131821668;
    public static final int messageHome_goOpenNotification = 2131821669;
    public static final int messageHome_intimateRelationship = 2131821670;
    public static final int messageHome_inviteJoinGuildTitle = 2131821671;
    public static final int messageHome_inviteJoinParty = 2131821672;
    public static final int messageHome_missedAudioChat = 2131821673;
    public static final int messageHome_missedVideoChat = 2131821674;
    public static final int messageHome_noMatch = 2131821675;
    public static final int messageHome_noNetWork = 2131821676;
    public static final int messageHome_notConnected = 2131821677;
    public static final int messageHome_open = 2131821678;
    public static final int messageHome_openNotification = 2131821679;
    public static final int messageHome_openNotificationContent = 2131821680;
    public static final int messageHome_openNotificationTitle = 2131821681;
    public static final int messageHome_photo = 2131821682;
    public static final int messageHome_pin = 2131821683;
    public static final int messageHome_pinnedFail = 2131821684;
    public static final int messageHome_rcmdTeamNewSubTitle = 2131821685;
    public static final int messageHome_rcmdTeamSubTitle = 2131821686;
    public static final int messageHome_rcmdTeamTitle = 2131821687;
    public static final int messageHome_recentActive = 2131821688;
    public static final int messageHome_rejected = 2131821689;
    public static final int messageHome_reload = 2131821690;
    public static final int messageHome_topbarGift = 2131821691;
    public static final int messageHome_unAnswered = 2131821692;
    public static final int messageHome_unKnowMsg = 2131821693;
    public static final int messageHome_unPin = 2131821694;
    public static final int messageHome_unPinnedFail = 2131821695;
    public static final int messageHome_videoCall = 2131821696;
    public static final int messageHome_videoChat = 2131821697;
    public static final int messageHome_videoMatch = 2131821698;
    public static final int messageHome_voiceMatch = 2131821699;
    public static final int messageHome_wantVideoCall = 2131821700;
    public static final int messageHome_wantVoiceCall = 2131821701;
    public static final int messageHome_wantVoiceOrVideoCall = 2131821702;
    /**
     * The message_ fields span 2131821703 to 2131821931: 229 names on 229 numbers, second in size
     * only to the chatRoom_ run of 240. Two of them, message_coinWorth and message_freeGift, take
     * their values from the static block.
     */
    public static final int message_AcceptFree = 2131821703;
    public static final int message_AuthPrecheckFail = 2131821704;
    public static final int message_RTCFreeTimesToday = 2131821705;
    public static final int message_accountCancelled = 2131821706;
    public static final int message_activityMessageTip = 2131821707;
    public static final int message_aifriend_title = 2131821708;
    public static final int message_antiCheatMessage = 2131821709;
    public static final int message_antiSpamMessage = 2131821710;
    public static final int message_authCertificatingTip = 2131821711;
    public static final int message_autoUncoverMaskTip = 2131821712;
    public static final int message_bestMatch = 2131821713;
    public static final int message_callNow = 2131821714;
    public static final int message_canSendAudioMessage = 2131821715;
    public static final int message_cannotAcceptInP2PMatch = 2131821716;
    public static final int message_cannotEnterChatroomInP2PMatch = 2131821717;
    public static final int message_cannotEnterP2PMatchInParty = 2131821718;
    public static final int message_cannotEnterP2PMatchInRTC = 2131821719;
    public static final int message_cannotRTCInP2PMatch = 2131821720;
    public static final int message_cannotStartNewP2PMatchTip = 2131821721;
    public static final int message_cannotUncoverTip = 2131821722;
    public static final int message_cannotUncoverTip2 = 2131821723;
    public static final int message_chargeDialogContent = 2131821724;
    public static final int message_charger_1 = 2131821725;
    public static final int message_charger_2 = 2131821726;
    public static final int message_chatNow = 2131821727;
    public static final int message_chatUp = 2131821728;
    public static final int message_clickToView = 2131821729;
    /**
     * message_coinWorth receives 2131821730 in the static block, between message_clickToView
     * (2131821729) and message_comePartyWithUs (2131821731). Its value is fixed only when that
     * block runs. So a static final field elsewhere that is initialized from message_coinWorth is
     * not a constant variable either, and the same run-time read applies to it.
     */
    public static final int message_coinWorth;
    public static final int message_comePartyWithUs = 2131821731;
    public static final int message_continueToGiveGifts = 2131821732;
    public static final int message_copySuccess = 2131821733;
    public static final int message_creaditRewardTip = 2131821734;
    public static final int message_currencyCoin = 2131821735;
    public static final int message_currencyCredit = 2131821736;
    public static final int message_currencyMoney = 2131821737;
    public static final int message_detail_aifriend = 2131821738;
    public static final int message_doublePoint = 2131821739;
    public static final int message_doublePointTip = 2131821740;
    public static final int message_draft = 2131821741;
    public static final int message_earnCoins = 2131821742;
    public static final int message_enterMaskMatchFailure = 2131821743;
    public static final int message_expiredNotReceived = 2131821744;
    public static final int message_femaleFloatingPermissionTIp = 2131821745;
    public static final int message_femaleProfileCardTopicTitle = 2131821746;
    public static final int message_femaleWelcomeSubTitle = 2131821747;
    public static final int message_femaleWelcomeTitle = 2131821748;
    public static final int message_fillInfo = 2131821749;
    public static final int message_fillInfoAward = 2131821750;
    /**
     * message_freeGift is assigned 2131821751, between message_fillInfoAward (2131821750) and
     * message_freeGreeting (2131821752). Once the class has been initialized, ordinary reads and
     * == comparisons behave just as they do for the inline fields. The differences are only the
     * compile-time ones: no inlining and no use where a constant is required.
     */
    public static final int message_freeGift;
    public static final int message_freeGreeting = 2131821752;
    public static final int message_freeTimeExpired = 2131821753;
    public static final int message_freeTimeUsed = 2131821754;
    public static final int message_freeVideoTime = 2131821755;
    public static final int message_fromMatch = 2131821756;
    public static final int message_giftNotSupport = 2131821757;
    public static final int message_goToSee = 2131821758;
    public static final int message_goddessTips = 2131821759;
    public static final int message_gotoWithdraw = 2131821760;
    public static final int message_goto_video = 2131821761;
    public static final int message_greetingGift = 2131821762;
    public static final int message_groupJoinTips = 2131821763;
    public static final int message_heartBeatSignals = 2131821764;
    public static final int message_inGame = 2131821765;
    public static final int message_inP2PMatchFloatingView = 2131821766;
    public static final int message_inPartyRoom = 2131821767;
    public static final int message_inPrivateRoom = 2131821768;
    public static final int message_inputPanelCancelVoiceHint = 2131821769;
    public static final int message_inputPanelHint = 2131821770;
    public static final int message_inputPanelSendVoiceHint = 2131821771;
    public static final int message_inputPanelVoiceHint = 2131821772;
    public static final int message_inviteIntoPrivateRoom = 2131821773;
    public static final int message_inviteJoinFamily = 2131821774;
    public static final int message_joinNow = 2131821775;
    public static final int message_justTextOrAudioMessageTip = 2131821776;
    public static final int message_keyWords = 2131821777;
    public static final int message_leader = 2131821778;
    public static final int message_leaveMatch = 2131821779;
    public static final int message_leaveMatchForLaterChat = 2131821780;
    public static final int message_letUsVoice = 2131821781;
    public static final int message_livingBody = 2131821782;
    public static final int message_livingBodyAlertTip = 2131821783;
    public static final int message_maleFloatingPermissionTIp = 2131821784;
    public static final int message_maleFreeTimeInSession = 2131821785;
    public static final int message_maleFreeVChatTips = 2131821786;
    public static final int message_maleProfileCardTopicTitle = 2131821787;
    public static final int message_maskFingerGuess = 2131821788;
    public static final int message_maskFingerGuessInviteTip = 2131821789;
    public static final int message_maskMatch = 2131821790;
    public static final int message_maskMatchCostEntryTitle = 2131821791;
    public static final int message_maskMatchCostEntryTitle2 = 2131821792;
    public static final int message_maskMatchEntryTitle = 2131821793;
    public static final int message_maskMatchEntryTitleMini = 2131821794;
    public static final int message_maskMatchFreeChat = 2131821795;
    public static final int message_mastMatchPrice = 2131821796;
    public static final int message_match = 2131821797;
    public static final int message_matchMissContent = 2131821798;
    public static final int message_matchMissContent2 = 2131821799;
    public static final int message_matchMissTitle = 2131821800;
    public static final int message_matchQA = 2131821801;
    public static final int message_matchTargetLeaveTip = 2131821802;
    public static final int message_matchTimes = 2131821803;
    public static final int message_messageSendFail = 2131821804;
    public static final int message_messageViolateRule = 2131821805;
    public static final int message_message_actrully_person = 2131821806;
    public static final int message_missMatchContinue = 2131821807;
    public static final int message_missMatchExit = 2131821808;
    public static final int message_moreRecharge = 2131821809;
    public static final int message_mothenFifteen = 2131821810;
    public static final int message_myGroup = 2131821811;
    public static final int message_myImage = 2131821812;
    public static final int message_myImage2 = 2131821813;
    public static final int message_myImageShared = 2131821814;
    public static final int message_needMoreThenFiveSecondsTip = 2131821815;
    public static final int message_newFemaleMessageContentForUnProfit = 2131821816;
    public static final int message_newFemaleMessageCount = 2131821817;
    public static final int message_newFemaleVChatTips = 2131821818;
    public static final int message_nextSession = 2131821819;
    public static final int message_noChatUpBeforeRealPersonIdentity = 2131821820;
    public static final int message_noRepeatTip = 2131821821;
    public static final int message_noReplyExternal = 2131821822;
    public static final int message_noSameContentTip = 2131821823;
    public static final int message_notEnoughCoins = 2131821824;
    public static final int message_notEnoughCoinsContent = 2131821825;
    public static final int message_notEnoughCoinsContent2 = 2131821826;
    public static final int message_noticeWithdraw = 2131821827;
    public static final int message_obtainedPoints = 2131821828;
    public static final int message_otherInviteFingerGuess = 2131821829;
    public static final int message_otherSendGift = 2131821830;
    public static final int message_p2pChatFamilyText = 2131821831;
    public static final int message_packEmpty = 2131821832;
    public static final int message_partyIsSuperFun = 2131821833;
    public static final int message_payer_2 = 2131821834;
    public static final int message_payer_accost_1 = 2131821835;
    public static final int message_pickQuestionAndAsk = 2131821836;
    public static final int message_pointTransferMessageNotice = 2131821837;
    public static final int message_profileMaskedTip = 2131821838;
    public static final int message_questionCardOverTime = 2131821839;
    public static final int message_realManDoublePoint = 2131821840;
    public static final int message_realPersonTitle = 2131821841;
    public static final int message_recallMsgExternal = 2131821842;
    public static final int message_recallOnline = 2131821843;
    public static final int message_recallReplyGuide = 2131821844;
    public static final int message_receive = 2131821845;
    public static final int message_receiveGift = 2131821846;
    public static final int message_received = 2131821847;
    public static final int message_receivedCoins = 2131821848;
    public static final int message_refresh = 2131821849;
    public static final int message_refund_1 = 2131821850;
    public static final int message_refund_2 = 2131821851;
    public static final int message_reject = 2131821852;
    public static final int message_releaseToCancel = 2131821853;
    public static final int message_replayEarnMoneyGuideButton = 2131821854;
    public static final int message_replayMaleTimeout = 2131821855;
    public static final int message_replayMaleTimerTip = 2131821856;
    public static final int message_replyAdditionalPoint = 2131821857;
    public static final int message_replyAgainGuideTip = 2131821858;
    public static final int message_replyEarnMoneyGuideMessage = 2131821859;
    public static final int message_replyEarnMonyGuideTitle = 2131821860;
    public static final int message_replyGuideTip = 2131821861;
    public static final int message_replyGuideTip1 = 2131821862;
    public static final int message_replyToEarnPoints = 2131821863;
    public static final int message_retryMatch = 2131821864;
    public static final int message_returnGift = 2131821865;
    public static final int message_revoke = 2131821866;
    public static final int message_revokeError = 2131821867;
    public static final int message_revokeFailed = 2131821868;
    public static final int message_revokeIn = 2131821869;
    public static final int message_revokeOut = 2131821870;
    public static final int message_revokeTip = 2131821871;
    public static final int message_rewardCredit = 2131821872;
    public static final int message_rewardSendTip = 2131821873;
    public static final int message_seeMyImage = 2131821874;
    public static final int message_selectGiftUserHint = 2131821875;
    public static final int message_sendGift = 2131821876;
    public static final int message_sendGiftTo = 2131821877;
    public static final int message_sendGiftToOther = 2131821878;
    public static final int message_sendMsgFailed = 2131821879;
    public static final int message_sentGift = 2131821880;
    public static final int message_sessionFingerTitle = 2131821881;
    public static final int message_sessionReplayMaleTip = 2131821882;
    public static final int message_startMaskMatch = 2131821883;
    public static final int message_startNow = 2131821884;
    public static final int message_swipeUpToCancel = 2131821885;
    public static final int message_tapToJoin = 2131821886;
    public static final int message_targetExitMatch = 2131821887;
    public static final int message_targetExitMatchFinish = 2131821888;
    public static final int message_targetUncovered = 2131821889;
    public static final int message_teamApplyJoinSucc = 2131821890;
    public static final int message_teamVisitorBeInvitedTip = 2131821891;
    public static final int message_to_see_true_person = 2131821892;
    public static final int message_transferCoin = 2131821893;
    public static final int message_transferPoint = 2131821894;
    public static final int message_transferPointMessage = 2131821895;
    public static final int message_transferPointTitle = 2131821896;
    public static final int message_translateAll = 2131821897;
    public static final int message_translateFailed = 2131821898;
    public static final int message_translateNone = 2131821899;
    public static final int message_translateOptional = 2131821900;
    public static final int message_translateSetting = 2131821901;
    public static final int message_translateSuccess = 2131821902;
    public static final int message_translateTryAgain = 2131821903;
    public static final int message_translating = 2131821904;
    public static final int message_translation = 2131821905;
    public static final int message_uncoverContent = 2131821906;
    public static final int message_uncoverContent2 = 2131821907;
    public static final int message_uncoverGuideTitle = 2131821908;
    public static final int message_uncoverGuideTitle2 = 2131821909;
    public static final int message_uncoverSuccess = 2131821910;
    public static final int message_uncoverSuccess2 = 2131821911;
    public static final int message_uncoverTitle = 2131821912;
    public static final int message_unlockFreeVChatTime = 2131821913;
    public static final int message_unreply = 2131821914;
    public static final int message_uploadAvatar = 2131821915;
    public static final int message_uploadAvatarContent = 2131821916;
    public static final int message_uploadNow = 2131821917;
    public static final int message_uploadProfile = 2131821918;
    public static final int message_verifyNow = 2131821919;
    public static final int message_verifyRealMan = 2131821920;
    public static final int message_verifyRealManContent = 2131821921;
    public static final int message_videoCallInvited = 2131821922;
    public static final int message_video_to_see_beauty = 2131821923;
    public static final int message_viewRecords = 2131821924;
    public static final int message_visitor = 2131821925;
    public static final int message_voiceCallInvited = 2131821926;
    public static final int message_voiceMatchTip = 2131821927;
    public static final int message_voiceTooShort = 2131821928;
    public static final int message_waitingForAccepting = 2131821929;
    public static final int message_wannaPartyWithMe = 2131821930;
    public static final int message_youWin = 2131821931;
    /**
     * After message_youWin at 2131821931 the count skips 2131821932. The fifty-two mineProfile_
     * fields then fill 2131821933 through 2131821984.
     */
    public static final int mineProfile_accountSecurity = 2131821933;
    public static final int mineProfile_appAbout = 2131821934;
    public static final int mineProfile_appSimilarAbout = 2131821935;
    public static final int mineProfile_currentVersion = 2131821936;
    public static final int mineProfile_dailyBonus = 2131821937;
    public static final int mineProfile_dailyEarn = 2131821938;
    public static final int mineProfile_distanceByKm = 2131821939;
    public static final int mineProfile_earnCoins = 2131821940;
    public static final int mineProfile_earnPoints = 2131821941;
    public static final int mineProfile_eventTitle = 2131821942;
    public static final int mineProfile_faceAuthConfirm = 2131821943;
    public static final int mineProfile_faceAuthFail = 2131821944;
    public static final int mineProfile_faceAuthTip = 2131821945;
    public static final int mineProfile_famaleFaceAuthTip = 2131821946;
    public static final int mineProfile_followFailBySetting = 2131821947;
    public static final int mineProfile_followSuccess = 2131821948;
    public static final int mineProfile_inAppNotifcationDescription = 2131821949;
    public static final int mineProfile_inAppNotificationSwitch = 2131821950;
    public static final int mineProfile_interests = 2131821951;
    public static final int mineProfile_inviteFaceAuth = 2131821952;
    public static final int mineProfile_inviteFaceAuthTip = 2131821953;
    public static final int mineProfile_inviteFriends = 2131821954;
    public static final int mineProfile_inviteSuccess = 2131821955;
    public static final int mineProfile_level = 2131821956;
    public static final int mineProfile_logout = 2131821957;
    public static final int mineProfile_logoutTip = 2131821958;
    public static final int mineProfile_maleFaceAuthTip = 2131821959;
    /**
     * mineProfile_myOutfit is the last of the ten blank fields, set to 2131821960 between
     * mineProfile_maleFaceAuthTip (2131821959) and mineProfile_newMessageNotification
     * (2131821961). No code outside this class can see it unset, because an outside read itself
     * starts the initialization that runs the static block to completion first.
     */
    public static final int mineProfile_myOutfit;
    public static final int mineProfile_newMessageNotification = 2131821961;
    public static final int mineProfile_newVersion = 2131821962;
    public static final int mineProfile_noAppUpdate = 2131821963;
    public static final int mineProfile_noMoreVisitor = 2131821964;
    public static final int mineProfile_oldInviteEntryTitle = 2131821965;
    public static final int mineProfile_personalTitle = 2131821966;
    public static final int mineProfile_photoTitle = 2131821967;
    public static final int mineProfile_record = 2131821968;
    public static final int mineProfile_retake = 2131821969;
    public static final int mineProfile_settingLanguageTitle = 2131821970;
    public static final int mineProfile_signMoreCoins = 2131821971;
    public static final int mineProfile_theDiscountOfWithdraw = 2131821972;
    public static final int mineProfile_toFaceAuth = 2131821973;
    public static final int mineProfile_unionInfo = 2131821974;
    public static final int mineProfile_unionManager = 2131821975;
    public static final int mineProfile_updateApp = 2131821976;
    public static final int mineProfile_vibration = 2131821977;
    public static final int mineProfile_vibrationTip = 2131821978;
    public static final int mineProfile_viewMore = 2131821979;
    public static final int mineProfile_vipCoin = 2131821980;
    public static final int mineProfile_vipCoinTitle = 2131821981;
    public static final int mineProfile_visitedTimes = 2131821982;
    public static final int mineProfile_voiceBonus = 2131821983;
    public static final int mineProfile_withdrawFree = 2131821984;
    public static final int month = 2131821985;
    public static final int monthDayFormat = 2131821986;
    public static final int monthDayFormatWithDash = 2131821987;
    /**
     * monthDayFormatWithDash holds 2131821987 and this field holds 2131821991, so 2131821988 to
     * 2131821990 have no name here. The thirty-five mtrl_ fields then run through 2131822025.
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
     * netError at 2131822030 follows nav_app_bar_open_drawer_description at 2131822028. It is a
     * different field from network_netError at 2131822040.
     */
    public static final int netError = 2131822030;
    public static final int neteaseMusic = 2131822031;
    public static final int networkErrorPleaseCheck = 2131822032;
    public static final int networkReconnect = 2131822033;
    public static final int networkUnavailable = 2131822034;
    /**
     * The fourteen network_ fields run 2131822035 to 2131822048. Most repeat the name of an
     * unprefixed field with its own number: foreignIp is 2131821395 while network_foreignIp is
     * 2131822037, and serverError is 2131822219 while network_serverError is 2131822045.
     */
    public static final int network_dataException = 2131822035;
    public static final int network_failedForAccountException = 2131822036;
    public static final int network_foreignIp = 2131822037;
    public static final int network_invalidWord = 2131822038;
    public static final int network_loginTimeout = 2131822039;
    public static final int network_netError = 2131822040;
    public static final int network_noNetwork = 2131822041;
    public static final int network_noRightAccorddingToSetting = 2131822042;
    public static final int network_notFound404 = 2131822043;
    public static final int network_not_connected = 2131822044;
    public static final int network_serverError = 2131822045;
    public static final int network_serverError2 = 2131822046;
    public static final int network_serverErrorDetail = 2131822047;
    public static final int network_unknownErr = 2131822048;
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
    /**
     * notificationChannelName at 2131822060 skips one number after notWifiHint (2131822058). The
     * next field, offline_notification_text, skips one more to 2131822062.
     */
    public static final int notificationChannelName = 2131822060;
    public static final int offline_notification_text = 2131822062;
    public static final int offline_notification_title = 2131822063;
    public static final int offline_opt_in_confirm = 2131822064;
    public static final int offline_opt_in_confirmation = 2131822065;
    public static final int offline_opt_in_decline = 2131822066;
    public static final int offline_opt_in_message = 2131822067;
    public static final int offline_opt_in_title = 2131822068;
    public static final int ok = 2131822069;
    /**
     * onPermissionDeniedHint at 2131822071 follows ok at 2131822069, skipping 2131822070.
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
     * The twenty-four permission_ fields run 2131822084 to 2131822107 in unbroken order.
     */
    public static final int permission_cameraUsageDescription = 2131822084;
    public static final int permission_goSetting = 2131822085;
    public static final int permission_launchPermissionContent_1 = 2131822086;
    public static final int permission_locationUsageDescription = 2131822087;
    public static final int permission_mircophoneUsageDescription = 2131822088;
    public static final int permission_mirophone = 2131822089;
    public static final int permission_permissionCalendar = 2131822090;
    public static final int permission_permissionCamera = 2131822091;
    public static final int permission_permissionCameraAndRecord = 2131822092;
    public static final int permission_permissionCameraNotFound = 2131822093;
    public static final int permission_permissionDeniedHint = 2131822094;
    public static final int permission_permissionGrant = 2131822095;
    public static final int permission_permissionLocation = 2131822096;
    public static final int permission_permissionNeverAskAgainHint = 2131822097;
    public static final int permission_permissionPhone = 2131822098;
    public static final int permission_permissionRationaleHint = 2131822099;
    public static final int permission_permissionRecord = 2131822100;
    public static final int permission_permissionReject = 2131822101;
    public static final int permission_permissionRequestTitle = 2131822102;
    public static final int permission_permissionSdcard = 2131822103;
    public static final int permission_photo = 2131822104;
    public static final int permission_photoSaveDescription = 2131822105;
    public static final int permission_photoUsageDescription = 2131822106;
    public static final int permission_tip = 2131822107;
    /**
     * The eight pickerview_ fields take 2131822108 to 2131822115. They are separate from similarly
     * named ids such as day (2131821250) or common_cancel (2131821061).
     */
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
     * The five profile_ fields are spread across 2131822129 to 2131822141, using only 2131822129,
     * 2131822130, 2131822133, 2131822139 and 2131822141 of the thirteen numbers in that span. They
     * are preceded by a one-number skip after preview_error at 2131822127.
     */
    public static final int profile_atrractIfAddAudio = 2131822129;
    public static final int profile_clickToAddAudio = 2131822130;
    public static final int profile_myAlbums = 2131822133;
    public static final int profile_uploadAvatar = 2131822139;
    public static final int profile_whatsInYourMind = 2131822141;
    /**
     * After profile_whatsInYourMind at 2131822141, radioDeleteHint takes 2131822143, and single
     * steps resume with radioUnderShelfHint at 2131822144.
     */
    public static final int radioDeleteHint = 2131822143;
    public static final int radioUnderShelfHint = 2131822144;
    public static final int rationale_ask = 2131822145;
    public static final int rationale_ask_again = 2131822146;
    public static final int rcmdTrackRecent = 2131822147;
    /**
     * The recharge_ fields spread 33 names across the 35 numbers from 2131822148 to 2131822182.
     * There are two one-number skips: one right after this field, with 2131822149 unused, and one
     * before recharge_vipGetFree, with 2131822181 unused.
     */
    public static final int recharge_NZh54k55A5x = 2131822148;
    public static final int recharge_continueRechargeIsAgreed = 2131822150;
    public static final int recharge_dataException = 2131822151;
    public static final int recharge_day = 2131822152;
    public static final int recharge_disCount = 2131822153;
    public static final int recharge_extraTitle = 2131822154;
    public static final int recharge_freeGetWithTask = 2131822155;
    public static final int recharge_getFreeChatCard = 2131822156;
    public static final int recharge_getFreeCoin = 2131822157;
    public static final int recharge_integralNotEnough = 2131822158;
    public static final int recharge_minute = 2131822159;
    public static final int recharge_moneyUsedup = 2131822160;
    public static final int recharge_moneyUsedupTips = 2131822161;
    public static final int recharge_moreCoinPercent = 2131822162;
    public static final int recharge_moreCoins = 2131822163;
    public static final int recharge_onlyForVideoChat = 2131822164;
    public static final int recharge_onlyOneTime = 2131822165;
    public static final int recharge_orderConfirm = 2131822166;
    public static final int recharge_originalPay = 2131822167;
    public static final int recharge_purchase = 2131822168;
    public static final int recharge_rechargeAgreement = 2131822169;
    public static final int recharge_rechargeFailedTryAgain = 2131822170;
    public static final int recharge_rechargeSelectChannel = 2131822171;
    public static final int recharge_rechargeSpree = 2131822172;
    public static final int recharge_rechargeSuccessfully = 2131822173;
    public static final int recharge_rechargeTips = 2131822174;
    public static final int recharge_rechargeToGetCoins = 2131822175;
    public static final int recharge_record = 2131822176;
    public static final int recharge_selectCountryContent = 2131822177;
    public static final int recharge_topUpAgreement = 2131822178;
    public static final int recharge_topUpAgreementLink = 2131822179;
    public static final int recharge_topUpAmount = 2131822180;
    public static final int recharge_vipGetFree = 2131822182;
    public static final int remindMeLater = 2131822183;
    public static final int remindMeLater2 = 2131822184;
    public static final int report_chatInfo = 2131822185;
    public static final int report_reportContent = 2131822186;
    public static final int report_reportError = 2131822187;
    public static final int report_reportReason = 2131822188;
    public static final int report_reportSuccess = 2131822189;
    public static final int report_userFile = 2131822190;
    public static final int request_failed_retry_tip = 2131822191;
    /**
     * roomInfo_ starts at 2131822193 after request_failed_retry_tip at 2131822191. Its five fields
     * then run in unbroken order to 2131822197.
     */
    public static final int roomInfo_cp_cottage_person_num = 2131822193;
    public static final int roomInfo_cp_cottage_title = 2131822194;
    public static final int roomInfo_joinedSuccessful = 2131822195;
    public static final int roomInfo_onlineCount = 2131822196;
    public static final int roomInfo_waitToVerify = 2131822197;
    /**
     * routerFail at 2131822201 follows roomInfo_waitToVerify at 2131822197, so 2131822198 to
     * 2131822200 have no name here.
     */
    public static final int routerFail = 2131822201;
    public static final int routerForbid = 2131822202;
    public static final int routerNotFound = 2131822203;
    public static final int s1 = 2131822204;
    public static final int s2 = 2131822205;
    public static final int s3 = 2131822206;
    public static final int s4 = 2131822207;
    public static final int s5 = 2131822208;
    public static final int s6 = 2131822209;
    public static final int s7 = 2131822210;
    public static final int savePicFailed = 2131822211;
    public static final int savePicNoPermissionTips = 2131822212;
    public static final int savePicSuccess = 2131822213;
    public static final int search_menu_title = 2131822214;
    /**
     * send at 2131822216 follows search_menu_title at 2131822214. It is a separate id from
     * common_send at 2131821206.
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
     * The ten signin_ fields run 2131822226 to 2131822235. signin_day is different from day
     * (2131821250) and from recharge_day (2131822152), and also from signin_days and
     * signin_singularDay inside this run.
     */
    public static final int signin_availableToday = 2131822226;
    public static final int signin_availableTomorrow = 2131822227;
    public static final int signin_day = 2131822228;
    public static final int signin_days = 2131822229;
    public static final int signin_failed = 2131822230;
    public static final int signin_processBonus = 2131822231;
    public static final int signin_received = 2131822232;
    public static final int signin_signIn = 2131822233;
    public static final int signin_singularDay = 2131822234;
    public static final int signin_success = 2131822235;
    /**
     * specialRegion at 2131822240 follows signin_success at 2131822235, a step of five.
     */
    public static final int specialRegion = 2131822240;
    public static final int sqliteOperationFailed = 2131822241;
    public static final int startDownloadImage = 2131822242;
    public static final int status_bar_notification_info_overflow = 2131822243;
    /**
     * task_ starts at 2131822245 after status_bar_notification_info_overflow at 2131822243. Its
     * fourteen fields then run through 2131822258.
     */
    public static final int task_advancedTask = 2131822245;
    public static final int task_alReceived = 2131822246;
    public static final int task_completeRewardContent = 2131822247;
    public static final int task_dailyTask = 2131822248;
    public static final int task_entrySubtitle = 2131822249;
    public static final int task_gainCoin = 2131822250;
    public static final int task_getReward = 2131822251;
    public static final int task_newbieTaskDoing = 2131822252;
    public static final int task_newbieTaskFinished = 2131822253;
    public static final int task_newbieTaskGoTo = 2131822254;
    public static final int task_newbieTaskGoToCheck = 2131822255;
    public static final int task_noviceTask = 2131822256;
    public static final int task_taskCompleted = 2131822257;
    public static final int task_taskGreat = 2131822258;
    public static final int telecomOverFLow = 2131822259;
    public static final int telecomProxyFail = 2131822260;
    /**
     * tenThousand at 2131822262 follows telecomProxyFail at 2131822260, skipping 2131822261.
     * tenThousandNew follows at 2131822263.
     */
    public static final int tenThousand = 2131822262;
    public static final int tenThousandNew = 2131822263;
    public static final int timeFormatMin = 2131822264;
    public static final int timeFormatMonthDay = 2131822265;
    public static final int timeFormatMonthDay2 = 2131822266;
    public static final int timeLabel = 2131822267;
    public static final int title_settings_dialog = 2131822268;
    /**
     * today (2131822269) and common_today (2131821224) are two fields with two numbers. The same
     * holds for todayFormat beside them.
     */
    public static final int today = 2131822269;
    public static final int todayFormat = 2131822270;
    public static final int tomorrowFormat = 2131822271;
    /**
     * unknown at 2131822273 follows tomorrowFormat at 2131822271, skipping 2131822272.
     */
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
     * userlevel_check at 2131822291 follows upgradeMusicForDir at 2131822281, a step of ten. It is
     * the second widest in the class, after the twelve before blacklist_noBlacklist.
     */
    public static final int userlevel_check = 2131822291;
    public static final int userlevel_congratulations = 2131822292;
    public static final int userlevel_myLevel = 2131822293;
    public static final int userlevel_raised = 2131822294;
    /**
     * The vchat_ fields span 2131822295 to 2131822428: 134 names for 134 numbers, with no step
     * above one.
     */
    public static final int vchat_aboutIntimacy = 2131822295;
    public static final int vchat_acceptIncome = 2131822296;
    public static final int vchat_agreeAndClose = 2131822297;
    public static final int vchat_audioIncomingPush = 2131822298;
    public static final int vchat_audioLocalNotification = 2131822299;
    public static final int vchat_audioNeedsRealMan = 2131822300;
    public static final int vchat_audioRealManAuthenticating = 2131822301;
    public static final int vchat_balanceLowAfter = 2131822302;
    public static final int vchat_balanceLowCountdown = 2131822303;
    public static final int vchat_balanceLowTitle = 2131822304;
    public static final int vchat_beInvitedFreeConfirm = 2131822305;
    public static final int vchat_blurryGuide = 2131822306;
    public static final int vchat_bothOnCall = 2131822307;
    public static final int vchat_call = 2131822308;
    public static final int vchat_callCancel = 2131822309;
    public static final int vchat_callEnd = 2131822310;
    public static final int vchat_callRefuse = 2131822311;
    public static final int vchat_callerAlreadyLeave = 2131822312;
    public static final int vchat_chargePerMinHint = 2131822313;
    public static final int vchat_chargeVideoHint = 2131822314;
    public static final int vchat_check_noFace = 2131822315;
    public static final int vchat_closeBlurry = 2131822316;
    public static final int vchat_coinAndFreeTimeRefund = 2131822317;
    public static final int vchat_coinRefund = 2131822318;
    public static final int vchat_connecting = 2131822319;
    public static final int vchat_dealAndRecovery = 2131822320;
    public static final int vchat_dealAndRecoveryTarget = 2131822321;
    public static final int vchat_deductIncomeReason = 2131822322;
    public static final int vchat_deductIncomeTitle = 2131822323;
    public static final int vchat_deductPoints = 2131822324;
    public static final int vchat_earningsProtection = 2131822325;
    public static final int vchat_enlarge = 2131822326;
    public static final int vchat_enter = 2131822327;
    public static final int vchat_enterLater = 2131822328;
    public static final int vchat_feedback_dialog_bad = 2131822329;
    public static final int vchat_feedback_dialog_badreason = 2131822330;
    public static final int vchat_feedback_dialog_commit = 2131822331;
    public static final int vchat_feedback_dialog_good = 2131822332;
    public static final int vchat_feedback_dialog_title = 2131822333;
    public static final int vchat_feedback_no = 2131822334;
    public static final int vchat_feedback_thanks = 2131822335;
    public static final int vchat_femalIntimacyHint = 2131822336;
    public static final int vchat_foregroundServiceContent = 2131822337;
    public static final int vchat_freeCallCount = 2131822338;
    public static final int vchat_freeCallTimes = 2131822339;
    public static final int vchat_freeConfirm = 2131822340;
    public static final int vchat_freeTime = 2131822341;
    public static final int vchat_freeTimeRefund = 2131822342;
    public static final int vchat_freeTimesAndCostForBoth = 2131822343;
    public static final int vchat_freeTimesAndCostForRTCMatchForFemale = 2131822344;
    public static final int vchat_freeTimesAndCostForRTCMatchForFemale2 = 2131822345;
    public static final int vchat_freeTimesAndCostForRTCMatchForMale = 2131822346;
    public static final int vchat_freeTimesAndCostForRTCMatchForMale2 = 2131822347;
    public static final int vchat_giftSent = 2131822348;
    public static final int vchat_giveUpRewards = 2131822349;
    public static final int vchat_inAudioChat = 2131822350;
    public static final int vchat_inVideoChat = 2131822351;
    public static final int vchat_intimacyHint1 = 2131822352;
    public static final int vchat_intimacyHint2 = 2131822353;
    public static final int vchat_inviteSuccess = 2131822354;
    public static final int vchat_inviteToAudioCall = 2131822355;
    public static final int vchat_inviteToVideoCall = 2131822356;
    public static final int vchat_keepFace = 2131822357;
    public static final int vchat_localCameraOff = 2131822358;
    public static final int vchat_localVideoBusy = 2131822359;
    public static final int vchat_localVideoCaptureFailed = 2131822360;
    public static final int vchat_localVideoEncodeFailed = 2131822361;
    public static final int vchat_male_break_push_video = 2131822362;
    public static final int vchat_male_break_push_voice = 2131822363;
    public static final int vchat_matchEveryOnceCost = 2131822364;
    public static final int vchat_matchingNow = 2131822365;
    public static final int vchat_minimizeHint = 2131822366;
    public static final int vchat_needTurnOnCamera = 2131822367;
    public static final int vchat_newNoFaceWarning = 2131822368;
    public static final int vchat_noFace = 2131822369;
    public static final int vchat_noFaceNew = 2131822370;
    public static final int vchat_noFaceWarning = 2131822371;
    public static final int vchat_noVoiceWarning = 2131822372;
    public static final int vchat_notificationAudio = 2131822373;
    public static final int vchat_notificationCalleeAudio = 2131822374;
    public static final int vchat_notificationCalleeContent = 2131822375;
    public static final int vchat_notificationCalleeVideo = 2131822376;
    public static final int vchat_notificationCallingContent = 2131822377;
    public static final int vchat_notificationVideo = 2131822378;
    public static final int vchat_nowOnPhone = 2131822379;
    public static final int vchat_officialNotice = 2131822380;
    public static final int vchat_openBlurry = 2131822381;
    public static final int vchat_partyToVChatTips = 2131822382;
    public static final int vchat_pornWarnForMe = 2131822383;
    public static final int vchat_pornWarnForOther = 2131822384;
    public static final int vchat_readyForCall = 2131822385;
    public static final int vchat_refused = 2131822386;
    public static final int vchat_remoteCameraOff = 2131822387;
    public static final int vchat_remoteFrozen = 2131822388;
    public static final int vchat_remoteUserCancel = 2131822389;
    public static final int vchat_remoteUserHangup = 2131822390;
    public static final int vchat_remoteUserOfflineTip = 2131822391;
    public static final int vchat_remoteUserReject = 2131822392;
    public static final int vchat_remoteUserReject2 = 2131822393;
    public static final int vchat_remoteUserTimeout = 2131822394;
    public static final int vchat_sideNewTips = 2131822395;
    public static final int vchat_slimming = 2131822396;
    public static final int vchat_smallFace = 2131822397;
    public static final int vchat_smallNose = 2131822398;
    public static final int vchat_smoother = 2131822399;
    public static final int vchat_speakerClose = 2131822400;
    public static final int vchat_speakerOpen = 2131822401;
    public static final int vchat_startMatch = 2131822402;
    public static final int vchat_vchatFreeNotice = 2131822403;
    public static final int vchat_vchatImNotice = 2131822404;
    public static final int vchat_vchatPrice = 2131822405;
    public static final int vchat_vchat_pickme_plugin_popo = 2131822406;
    public static final int vchat_videoBeauty = 2131822407;
    public static final int vchat_videoConnecting = 2131822408;
    public static final int vchat_videoFilter = 2131822409;
    public static final int vchat_videoFilterNo = 2131822410;
    public static final int vchat_videoIncomingPush = 2131822411;
    public static final int vchat_videoLocalNotification = 2131822412;
    public static final int vchat_videoMatchEntryTitle = 2131822413;
    public static final int vchat_videoMotionSticker = 2131822414;
    public static final int vchat_videoNeedsRealMan = 2131822415;
    public static final int vchat_videoOnCall = 2131822416;
    public static final int vchat_videoRealManAuthenticating = 2131822417;
    public static final int vchat_videoRecovery = 2131822418;
    public static final int vchat_voiceChatingNow = 2131822419;
    public static final int vchat_voiceCheckTips = 2131822420;
    public static final int vchat_voiceConnecting = 2131822421;
    public static final int vchat_voiceMatchEntryName = 2131822422;
    public static final int vchat_voiceMatchEntryTitle = 2131822423;
    public static final int vchat_voiceOnCall = 2131822424;
    public static final int vchat_waitForAnswer = 2131822425;
    public static final int vchat_waiting = 2131822426;
    public static final int vchat_warning = 2131822427;
    public static final int vchat_whitening = 2131822428;
    /**
     * The eight vipRecharge_ fields take 2131822429 to 2131822436, directly after vchat_whitening
     * at 2131822428.
     */
    public static final int vipRecharge_buy = 2131822429;
    public static final int vipRecharge_freeForMembers = 2131822430;
    public static final int vipRecharge_highQualityOnly = 2131822431;
    public static final int vipRecharge_months = 2131822432;
    public static final int vipRecharge_renewalFee = 2131822433;
    public static final int vipRecharge_showMonth = 2131822434;
    public static final int vipRecharge_vipOpen = 2131822435;
    public static final int vipRecharge_vipOpenTitle = 2131822436;
    public static final int wxAppNotInstalled = 2131822437;
    public static final int wxVersionOld = 2131822438;
    /**
     * The six yd_tip_ fields run 2131822439 to 2131822444.
     */
    public static final int yd_tip_close = 2131822439;
    public static final int yd_tip_init_timeout = 2131822440;
    public static final int yd_tip_load_failed = 2131822441;
    public static final int yd_tip_loading = 2131822442;
    public static final int yd_tip_no_network = 2131822443;
    public static final int yd_tip_validate_timeout = 2131822444;
    /**
     * The six year-format fields that follow, from yearMonthDayFormat to yearMonthFormat, hold six
     * consecutive numbers from 2131822445 to 2131822450. They are separate ids from monthDayFormat
     * (2131821986) and from birthdayFormat (2131820744).
     */
    public static final int yearMonthDayFormat = 2131822445;
    public static final int yearMonthDayFormat2 = 2131822446;
    public static final int yearMonthDayFormatWithAnyThing = 2131822447;
    public static final int yearMonthDayFormatWithDash = 2131822448;
    public static final int yearMonthDayFormatWithDot = 2131822449;
    public static final int yearMonthFormat = 2131822450;
    /**
     * yesterday at 2131822451 is the highest value in the class. common_yesterday, a different
     * field, holds 2131821243.
     */
    public static final int yesterday = 2131822451;

    static {
        // This static block runs once, when the class is initialized, and gives each of the ten
        // blank final fields declared above its only value. Each number fills the place between
        // its alphabetical neighbours in the field list. None of the assignments reads another
        // field, so their order inside the block has no effect on the result.
        chatRoom_gift = 2131820852;
        chatRoom_petsGiftTips = 2131820927;
        common_minute = 2131821150;
        common_pack = 2131821180;
        common_retryLater = 2131821201;
        gift_freeCoinsCanGet = 2131821407;
        gift_toastSendToSelf = 2131821425;
        message_coinWorth = 2131821730;
        message_freeGift = 2131821751;
        mineProfile_myOutfit = 2131821960;
    }

    /**
     * The constructor is private and empty, and the class is final. So no code outside this class
     * can create an instance or a subclass, and every member is reached through the class itself.
     */
    private StringResIds2() {
    }
}
