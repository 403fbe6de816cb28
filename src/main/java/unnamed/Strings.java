package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class Strings {

    private Strings() {
    }

    public static final int feeds_like = 0x7f11032b;
    public static final int liverealman_actionBlinkYes = 0x7f1103ec;
    public static final int liverealman_actionError = 0x7f1103ed;
    public static final int liverealman_actionOpenMouth = 0x7f1103ee;
    public static final int liverealman_actionStraightAhead = 0x7f1103ef;
    public static final int liverealman_actionTurnHeadToLeft = 0x7f1103f0;
    public static final int liverealman_actionTurnHeadToRight = 0x7f1103f1;
    public static final int liverealman_authError = 0x7f1103f3;
    public static final int liverealman_authTimeout = 0x7f1103f4;
    public static final int liverealman_authentication = 0x7f1103f5;
    public static final int liverealman_permissionTip = 0x7f1103fb;
    public static final int liverealman_userCancel = 0x7f110400;
    public static final int profile_plus = 0x7f110639;
    public static final int vchat_male_break_push_video = 0x7f11071a;
    public static final int vchat_male_break_push_voice = 0x7f11071b;
}
