package unnamed;

/**
 * Holds data-binding variable ids, one int constant per name: a binding's setVariable takes one of
 * these, and _all marks every field of a bound object changed. A name has the same number in every
 * binding id class.
 */
public final class LiveDemoBR {

    private LiveDemoBR() {
    }

    public static final int _all = 0;
    public static final int clickHandler = 36;
    public static final int clickListener = 37;
    public static final int content = 42;
    public static final int iconUrl = 89;
    public static final int roomItem = 175;
    public static final int viewModel = 238;
    public static final int vm = 245;
}
