package unnamed;

/**
 * Holds data-binding variable ids, one int constant per name: a binding's setVariable takes one of
 * these, and _all marks every field of a bound object changed. A name has the same number in every
 * binding id class.
 */
public final class UserBanBR {

    private UserBanBR() {
    }

    public static final int _all = 0;
    public static final int banViewModel = 18;
    public static final int onClick = 131;
}
