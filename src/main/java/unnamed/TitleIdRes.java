package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class TitleIdRes {

    private TitleIdRes() {
    }

    public static final int demonstrateTips = 0x7f0a020b;
    public static final int realmanDemonstrateDraweeView = 0x7f0a0666;
    public static final int topLine = 0x7f0a0807;
    public static final int tvTitle = 0x7f0a084f;
    public static final int vBack = 0x7f0a0878;
}
