package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class HybridLayouts {

    private HybridLayouts() {
    }

    public static final int hybrid_empty_half_bottom = 0x7f0d00ad;
    public static final int hybrid_failed_layout = 0x7f0d00ae;
    public static final int hybrid_transparent_half_bottom = 0x7f0d00af;
    public static final int hybrid_webview_layout = 0x7f0d00b0;
    public static final int layout_list_loading = 0x7f0d015d;
}
