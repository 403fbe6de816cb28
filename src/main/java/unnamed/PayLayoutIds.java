package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class PayLayoutIds {

    private PayLayoutIds() {
    }

    public static final int coin_layout = 0x7f0d0058;
    public static final int fragment_order_confirm = 0x7f0d009d;
    public static final int fragment_recharge = 0x7f0d00a3;
    public static final int order_confirm_item = 0x7f0d0265;
    public static final int order_confirm_pay_item = 0x7f0d0266;
    public static final int order_confirm_pay_item_new = 0x7f0d0267;
}
