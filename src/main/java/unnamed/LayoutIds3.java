package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LayoutIds3 {

    private LayoutIds3() {
    }

    public static final int activity_image_browser = 0x7f0d0005;
    public static final int common_fragment_dialog_bottomsheet_withfixed = 0x7f0d005c;
    public static final int common_layout_bottom_sheet_dialog = 0x7f0d005d;
    public static final int common_toolbar = 0x7f0d005e;
    public static final int item_common_list = 0x7f0d00c0;
    public static final int item_common_list2 = 0x7f0d00c1;
    public static final int item_common_selected_list = 0x7f0d00c2;
    public static final int item_image = 0x7f0d00c7;
    public static final int layout_common_dialog_fragment = 0x7f0d00ff;
    public static final int layout_simple_list_window = 0x7f0d01e8;
    public static final int layout_swipe_recycler = 0x7f0d01f0;
}
