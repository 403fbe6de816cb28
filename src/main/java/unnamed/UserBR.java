package unnamed;

/**
 * Holds data-binding variable ids, one int constant per name: a binding's setVariable takes one of
 * these, and _all marks every field of a bound object changed. A name has the same number in every
 * binding id class.
 */
public final class UserBR {

    private UserBR() {
    }

    public static final int clickListener = 37;
    public static final int language = 106;
}
