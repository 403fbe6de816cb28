/*
 * Every member is a compile-time constant, so callers inline the numbers, and a changed id reaches
 * a caller only when that caller is recompiled. The ids rise in the same order as the names sort,
 * with uppercase before lowercase; for example, tvWallIv (0x0854) comes before tvwallContainer
 * (0x0858).
 */
package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LiveDemoIds {

    /**
     * A private constructor, so the class is never instantiated and only groups its constants.
     */
    private LiveDemoIds() {
    }

    /**
     * In the standard Android form 0xPPTTEEEE, 0x7f is the package, 0x0a the type and the low 16
     * bits the entry; anchorView is entry 0x0070, which is 112.
     */
    public static final int anchorView = 0x7f0a0070;
    public static final int avatarImage = 0x7f0a00a4;
    public static final int bloodVolume = 0x7f0a00e0;
    public static final int bottomArrow = 0x7f0a00e5;
    public static final int contentIv = 0x7f0a01ad;
    public static final int contentTv = 0x7f0a01b2;
    public static final int creditIcon = 0x7f0a01d9;
    public static final int creditsPoints = 0x7f0a01da;
    public static final int fightDrawableLeft = 0x7f0a0297;
    public static final int fightDrawableRight = 0x7f0a0298;
    public static final int giftNum = 0x7f0a02fc;
    public static final int giftPic1 = 0x7f0a02fe;
    public static final int giftPic2 = 0x7f0a02ff;
    /**
     * Entries run on across byte boundaries: giftPic2 is 0x02ff and giftPic3 is 0x02ff + 1 =
     * 0x0300.
     */
    public static final int giftPic3 = 0x7f0a0300;
    public static final int giftWallName = 0x7f0a0306;
    public static final int iconIndicator = 0x7f0a0389;
    public static final int iconLooper = 0x7f0a038b;
    public static final int level = 0x7f0a043f;
    public static final int mode_title = 0x7f0a04ef;
    public static final int myRoomDamageAnim = 0x7f0a054e;
    public static final int nationalFlagView = 0x7f0a0553;
    public static final int nickname = 0x7f0a0576;
    public static final int num_iv = 0x7f0a0598;
    public static final int num_tv = 0x7f0a0599;
    public static final int otherRoomDamageAnim = 0x7f0a05c2;
    public static final int otherWinImg = 0x7f0a05c4;
    public static final int ourWinImg = 0x7f0a05c8;
    public static final int pic = 0x7f0a0601;
    public static final int picContainer = 0x7f0a0602;
    public static final int pkIcon = 0x7f0a0616;
    public static final int ruleIcon = 0x7f0a06b7;
    public static final int sex = 0x7f0a06f1;
    public static final int switcher = 0x7f0a0775;
    public static final int title = 0x7f0a07e0;
    public static final int toastText = 0x7f0a07f5;
    public static final int tvWallIv = 0x7f0a0854;
    public static final int tvwallContainer = 0x7f0a0858;
}
