package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LayoutResources {

    private LayoutResources() {
    }

    public static final int activity_picture_chooser = 0x7f0d0010;
    public static final int layout_party_pk_info = 0x7f0d01ab;
    public static final int picture_bucket_item = 0x7f0d026b;
    public static final int picture_chooser_camera = 0x7f0d026c;
    public static final int picture_chooser_item = 0x7f0d026d;
}
