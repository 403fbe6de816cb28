package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class CommonIds {

    private CommonIds() {
    }

    public static final int emptyImage = 0x7f0a0262;
    public static final int emptyText = 0x7f0a0263;
    public static final int line = 0x7f0a044a;
    public static final int recyclerView = 0x7f0a0670;
    public static final int shareTitle = 0x7f0a06f5;
}
