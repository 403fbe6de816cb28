package unnamed;

/**
 * Holds data-binding variable ids, one int constant per name: a binding's setVariable takes one of
 * these, and _all marks every field of a bound object changed. A name has the same number in every
 * binding id class.
 */
public final class BindingVariables2 {

    private BindingVariables2() {
    }

    public static final int clickAction = 35;
    public static final int clickListener = 37;
    public static final int data = 49;
    public static final int item = 101;
    public static final int itemClick = 102;
    public static final int model = 122;
    public static final int viewModel = 238;
    public static final int viewmodel = 240;
}
