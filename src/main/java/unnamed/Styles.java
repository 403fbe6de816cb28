package unnamed;

/**
 * Style ids that come from libraries rather than from the app's own res/values: each copies the
 * R.style field of the same name.
 */
public final class Styles {

    private Styles() {
    }

    public static final int Theme_AppCompat_NoActionBar = androidx.appcompat.R.style.Theme_AppCompat_NoActionBar;
}
