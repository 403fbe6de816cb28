/*
 * Integer constants referenced as dimen resource ids. The private constructor blocks
 * instantiation, and callers inline these compile-time values.
 */
package unnamed;

/**
 * PickerView可配置的相关dimen
 */
public final class PickerViewDimens {
    private PickerViewDimens() {
    }
    public static final int pickerview_textsize = 2131165672;
    public static final int pickerview_topbar_height = 2131165674;
    public static final int pickerview_topbar_padding = 2131165675;
    public static final int pickerview_topbar_title_textsize = 2131165676;
    public static final int pickerview_topbar_btn_textsize = 2131165673;
}
