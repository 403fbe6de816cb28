package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ProfileStringRes {

    private ProfileStringRes() {
    }

    public static final int common_daysAgo = 0x7f11021d;
    public static final int common_hoursAgo = 0x7f110246;
    public static final int common_justNow = 0x7f110253;
    public static final int common_minusAgo = 0x7f11025d;
    public static final int mineProfile_record = 0x7f110590;
    public static final int mineProfile_visitedTimes = 0x7f11059e;
    public static final int profile_add_voice_sign_duration = 0x7f110630;
}
