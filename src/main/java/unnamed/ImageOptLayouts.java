package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ImageOptLayouts {

    private ImageOptLayouts() {
    }

    public static final int item_large_image = 0x7f0d00c9;
}
