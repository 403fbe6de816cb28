package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LayoutRes2 {

    private LayoutRes2() {
    }

    public static final int biz_gift_layout_pack_onmic_gift = 0x7f0d002a;
    public static final int fragment_gift_list = 0x7f0d008e;
    public static final int fragment_gift_panel = 0x7f0d008f;
    public static final int fragment_person_detail = 0x7f0d009f;
    public static final int item_batch_text = 0x7f0d00b3;
    public static final int item_gift = 0x7f0d00c6;
    public static final int item_pack = 0x7f0d00d7;
    public static final int item_target = 0x7f0d00df;
    public static final int item_turn = 0x7f0d00e0;
    public static final int layout_banner_panel = 0x7f0d00f3;
    public static final int layout_gift_desc = 0x7f0d0136;
    public static final int layout_gift_panel = 0x7f0d013a;
    public static final int layout_guide_popup = 0x7f0d013d;
    public static final int layout_pack_custom_item = 0x7f0d0197;
    public static final int layout_party_top = 0x7f0d01b2;
    public static final int layout_pets_tips = 0x7f0d01bf;
}
