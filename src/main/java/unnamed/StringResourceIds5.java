/*
 * Each field is a compile-time constant, so the number is copied into Java callers when they
 * compile. A changed value only reaches them once they are rebuilt. Here the ids rise in the same
 * order as the names, compared character by character.
 */
package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class StringResourceIds5 {

    /**
     * The private constructor keeps the class from being instantiated; it is only a holder of
     * constants.
     */
    private StringResourceIds5() {
    }

    /**
     * The chatRoom_ ids run from 0x7f1100e0 to 0x7f1101ce. Skipped numbers, such as 0x7f1100e3
     * between chatRoom_admin_toast_game and chatRoom_alreadyOnMic, belong to names not held in
     * this class.
     */
    public static final int chatRoom_admin = 0x7f1100e0;
    public static final int chatRoom_adminRejectApply = 0x7f1100e1;
    /**
     * The name chatRoom_admin_toast_game sorts after chatRoom_adminRejectApply because 'R' (82)
     * comes before '_' (95). Its id, 0x7f1100e2, is likewise one above 0x7f1100e1.
     */
    public static final int chatRoom_admin_toast_game = 0x7f1100e2;
    public static final int chatRoom_alreadyOnMic = 0x7f1100e4;
    public static final int chatRoom_applyMineSort = 0x7f1100eb;
    public static final int chatRoom_applyMineSortNum = 0x7f1100ec;
    public static final int chatRoom_applyToJoinSuccess = 0x7f1100ef;
    public static final int chatRoom_blacklistedSuccess = 0x7f1100f7;
    public static final int chatRoom_boxGiftDrawnAndroid = 0x7f1100f9;
    public static final int chatRoom_comeChatWithMe = 0x7f110105;
    public static final int chatRoom_comeInBanner = 0x7f110106;
    public static final int chatRoom_didJoined = 0x7f11010a;
    public static final int chatRoom_emoticonCostText = 0x7f11010d;
    public static final int chatRoom_emoticonGuideTips1 = 0x7f11010e;
    public static final int chatRoom_emoticonGuideTips2 = 0x7f11010f;
    public static final int chatRoom_exclusiveRoom = 0x7f110113;
    public static final int chatRoom_familierGuide1 = 0x7f110114;
    public static final int chatRoom_familierTips = 0x7f110116;
    public static final int chatRoom_familyAwards = 0x7f110118;
    public static final int chatRoom_familyLevelUpNotice = 0x7f110119;
    public static final int chatRoom_familyNewNotice = 0x7f11011c;
    public static final int chatRoom_familyOwner = 0x7f11011d;
    public static final int chatRoom_familyOwnerGuide1 = 0x7f11011e;
    public static final int chatRoom_familyOwnerGuide2 = 0x7f11011f;
    public static final int chatRoom_familyOwnerTips = 0x7f110121;
    public static final int chatRoom_familyTeamBaned = 0x7f110123;
    public static final int chatRoom_familyWeekExp = 0x7f110124;
    /**
     * The same ordering rule holds here: chatRoom_gameClose (0x7f11012f) comes before
     * chatRoom_game_lobby (0x7f110133) because 'C' sorts before '_'.
     */
    public static final int chatRoom_gameClose = 0x7f11012f;
    public static final int chatRoom_game_lobby = 0x7f110133;
    public static final int chatRoom_host = 0x7f110141;
    public static final int chatRoom_hot_game = 0x7f110142;
    public static final int chatRoom_iKnow = 0x7f110143;
    public static final int chatRoom_inApplyExitTip = 0x7f110144;
    public static final int chatRoom_joinFailure = 0x7f11014d;
    public static final int chatRoom_joinMicMessage = 0x7f11014f;
    public static final int chatRoom_kickOutSuccess = 0x7f110156;
    public static final int chatRoom_leaveMicMessage = 0x7f110158;
    public static final int chatRoom_myFamily = 0x7f11015f;
    public static final int chatRoom_myRoom = 0x7f110160;
    public static final int chatRoom_noPinballTips = 0x7f110161;
    public static final int chatRoom_normalGuide1 = 0x7f110163;
    public static final int chatRoom_normalGuide2 = 0x7f110164;
    /**
     * The name chatRoom_normal_toast_game follows chatRoom_normalGuide2 for the same reason, and
     * its id is two above that one.
     */
    public static final int chatRoom_normal_toast_game = 0x7f110166;
    public static final int chatRoom_onMicExitTip = 0x7f11016f;
    public static final int chatRoom_pendantBubbleTip = 0x7f11017b;
    public static final int chatRoom_pendantNoticeTip = 0x7f11017c;
    public static final int chatRoom_pendantPrizeTip = 0x7f11017d;
    public static final int chatRoom_pkMatchSucc = 0x7f110186;
    public static final int chatRoom_pkMatchTimeOut = 0x7f110187;
    public static final int chatRoom_rocketEntreanceGuide = 0x7f110197;
    public static final int chatRoom_rocketRewardsTips = 0x7f1101a0;
    public static final int chatRoom_sendFriendOnMicGift = 0x7f1101a8;
    public static final int chatRoom_sendGiftAndroid = 0x7f1101aa;
    public static final int chatRoom_setAdminSuccess = 0x7f1101ad;
    public static final int chatRoom_shareLimitTips = 0x7f1101b1;
    public static final int chatRoom_shareRoomDescription = 0x7f1101b2;
    public static final int chatRoom_toast_game_off = 0x7f1101be;
    public static final int chatRoom_vaultAccmulteCoin = 0x7f1101c5;
    public static final int chatRoom_vaultCanOpen = 0x7f1101c6;
    public static final int chatRoom_viewRoomTaskGuide = 0x7f1101c9;
    public static final int chatRoom_welcomeHi = 0x7f1101ce;
    /**
     * The common_ ids come after every chatRoom_ id, as 'o' sorts after 'h' at the second letter.
     */
    public static final int common_cancel = 0x7f110205;
    public static final int common_confirm = 0x7f110214;
    public static final int common_networkError = 0x7f110262;
    public static final int common_operationFailedWithCode = 0x7f110278;
    public static final int common_shareCancel = 0x7f11029b;
    public static final int common_shareFail = 0x7f11029c;
    public static final int common_shareSuccess = 0x7f11029d;
    /**
     * The names below have mixed prefixes or none, such as loading, yet they keep the same rising
     * order from 0x7f1102f9 to 0x7f1106c2.
     */
    public static final int family_team_noone_canask = 0x7f1102f9;
    public static final int family_team_normal_bottom_hint = 0x7f1102fa;
    public static final int gift_giftNumber = 0x7f110361;
    public static final int group_baned = 0x7f11037b;
    public static final int loading = 0x7f110404;
    public static final int message_accountCancelled = 0x7f11048a;
    public static final int message_messageViolateRule = 0x7f1104ed;
    public static final int message_sendMsgFailed = 0x7f110537;
    public static final int message_sentGift = 0x7f110538;
    public static final int roomInfo_waitToVerify = 0x7f110675;
    /**
     * This has the same value as StringRes.unknownErr, so the two constants name one resource and
     * must stay equal.
     */
    public static final int unknownErr = 0x7f1106c2;
}
