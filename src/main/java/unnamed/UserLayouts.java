package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class UserLayouts {

    private UserLayouts() {
    }

    public static final int item_mission_info = 0x7f0d00cd;
    public static final int layout_user_login_country_calling_code_normal = 0x7f0d0213;
}
