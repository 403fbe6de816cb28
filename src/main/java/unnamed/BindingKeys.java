package unnamed;

/**
 * Holds data-binding variable ids, one int constant per name: a binding's setVariable takes one of
 * these, and _all marks every field of a bound object changed. A name has the same number in every
 * binding id class.
 */
public final class BindingKeys {

    private BindingKeys() {
    }

    public static final int _all = 0;
    public static final int bucket = 28;
    public static final int clickListener = 37;
    public static final int hidden = 87;
    public static final int mediaInfo = 114;
    public static final int rounded = 177;
    public static final int selected = 184;
    public static final int video = 233;
}
