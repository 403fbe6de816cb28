package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LiveLayouts {

    private LiveLayouts() {
    }

    public static final int biz_party_layout_party_normal_mic_flipper = 0x7f0d004c;
    public static final int layout_gift_wall_nest = 0x7f0d013c;
    public static final int layout_party_normal_mic_item = 0x7f0d01a4;
    public static final int layout_party_normal_mic_item_v2 = 0x7f0d01a6;
    public static final int layout_room_extra = 0x7f0d01da;
}
