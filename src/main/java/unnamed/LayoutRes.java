package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LayoutRes {

    private LayoutRes() {
    }

    public static final int activity_abtest_debug = 0x7f0d0000;
    public static final int activity_login = 0x7f0d0008;
    public static final int dialog_abtest_edit = 0x7f0d0062;
    public static final int item_abtest_debug = 0x7f0d00b1;
    public static final int layout_bind_account_bubble = 0x7f0d00f5;
    public static final int layout_gift_desc = 0x7f0d0136;
    public static final int layout_guide_popup = 0x7f0d013d;
    public static final int layout_person_base_info = 0x7f0d01b6;
    public static final int layout_user_login_country_calling_code_normal = 0x7f0d0213;
    public static final int layout_user_login_country_calling_code_title = 0x7f0d0214;
}
