package unnamed;

/**
 * Holds drawable resource ids, one int constant per name. Every number has type byte 0x08; a name
 * has the same number here as in every other drawable id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class DrawableIds6 {

    private DrawableIds6() {
    }

    public static final int actionbar_back = 0x7f08005d;
    public static final int actionbar_close = 0x7f08005f;
    public static final int icn_load_pic = 0x7f0802c6;
    public static final int icn_load_pic_fail = 0x7f0802c7;
    public static final int list_loading = 0x7f08045d;
}
