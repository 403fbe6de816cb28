package unnamed;

/**
 * Style resource ids of the AndroidX core library's notification text appearances.
 */
public final class CompatStyles {

    private CompatStyles() {
    }

    public static final int TextAppearance_Compat_Notification_Title = androidx.core.R.style.TextAppearance_Compat_Notification_Title;
}
