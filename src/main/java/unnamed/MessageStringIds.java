/*
 * Gives code fixed int string resource ids to pass wherever an Android string id is expected, such
 * as getString; it holds no state and runs no code.
 */
package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class MessageStringIds {

    /**
     * Private, so the class is never instantiated; as static final ints, the constants are
     * compiled into each caller.
     */
    private MessageStringIds() {
    }

    /**
     * 0x7f110247 splits into package byte 0x7f, type byte 0x11 and entry 0x0247. The numbers rise
     * in the listed name order.
     */
    public static final int common_iKnow = 0x7f110247;
    public static final int common_inviteAudio = 0x7f11024d;
    public static final int common_inviteVideo = 0x7f110250;
    public static final int common_warmTips = 0x7f1102ba;
    public static final int image_loadFailedAndRetry = 0x7f11039b;
    public static final int match_hangUp = 0x7f110434;
    public static final int match_hangUpDoubleCheck = 0x7f110435;
    public static final int match_thinkAbout = 0x7f11043f;
    public static final int messageHome_audio = 0x7f11045b;
    public static final int messageHome_noMatch = 0x7f11046b;
    public static final int messageHome_recentActive = 0x7f110478;
    public static final int message_AcceptFree = 0x7f110487;
    public static final int message_cannotAcceptInP2PMatch = 0x7f110494;
    public static final int message_detail_aifriend = 0x7f1104aa;
    public static final int message_freeVideoTime = 0x7f1104bb;
    /**
     * This is the same number as MessageStrings.message_greetingGift, 0x7f1104c2, so either
     * constant names the same string.
     */
    public static final int message_greetingGift = 0x7f1104c2;
    public static final int message_inPrivateRoom = 0x7f1104c8;
    public static final int message_justTextOrAudioMessageTip = 0x7f1104d0;
    public static final int message_keyWords = 0x7f1104d1;
    public static final int message_maleFreeVChatTips = 0x7f1104da;
    public static final int message_myImage = 0x7f1104f4;
    public static final int message_nextSession = 0x7f1104fb;
    public static final int message_revokeIn = 0x7f11052d;
    public static final int message_revokeOut = 0x7f11052e;
    public static final int vchat_acceptIncome = 0x7f1106d8;
    /**
     * vchat_callCancel is 0x7f1106e5 both here and in MessageStrings.
     */
    public static final int vchat_callCancel = 0x7f1106e5;
    public static final int vchat_callRefuse = 0x7f1106e7;
    public static final int vchat_closeBlurry = 0x7f1106ec;
    public static final int vchat_femalIntimacyHint = 0x7f110700;
    public static final int vchat_openBlurry = 0x7f11072d;
}
