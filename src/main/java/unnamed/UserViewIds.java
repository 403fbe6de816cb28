package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class UserViewIds {

    private UserViewIds() {
    }

    public static final int background = 0x7f0a00bd;
    public static final int progressBar = 0x7f0a0643;
    public static final int reward = 0x7f0a0690;
}
