package unnamed;

/**
 * Holds data-binding variable ids, one int constant per name: a binding's setVariable takes one of
 * these, and _all marks every field of a bound object changed. A name has the same number in every
 * binding id class.
 */
public final class DataBindingIds {

    private DataBindingIds() {
    }

    public static final int _all = 0;
    public static final int firstClickListener = 68;
    public static final int fourthClickListener = 73;
    public static final int loading = 110;
    public static final int secondClickListener = 181;
    public static final int thirdClickListener = 216;
    public static final int userViewModel = 230;
    public static final int viewModel = 238;
}
