package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class IdRes {

    private IdRes() {
    }

    public static final int config = 0x7f0a0198;
    public static final int edittext = 0x7f0a0254;
    public static final int group = 0x7f0a0321;
    public static final int name = 0x7f0a0550;
    public static final int recyclerView = 0x7f0a0670;
    public static final int status = 0x7f0a073c;
    public static final int submit = 0x7f0a076a;
    public static final int textview = 0x7f0a07d1;
}
