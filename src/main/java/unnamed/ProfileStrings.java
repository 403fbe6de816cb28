package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ProfileStrings {

    private ProfileStrings() {
    }

    public static final int signin_availableToday = 0x7f110692;
    public static final int signin_availableTomorrow = 0x7f110693;
    public static final int signin_received = 0x7f110698;
    public static final int signin_signIn = 0x7f110699;
    public static final int vipRecharge_renewalFee = 0x7f110761;
    public static final int vipRecharge_vipOpen = 0x7f110763;
}
