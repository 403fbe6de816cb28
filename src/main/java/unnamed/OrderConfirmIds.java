package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class OrderConfirmIds {

    private OrderConfirmIds() {
    }

    public static final int background = 0x7f0a00bd;
    public static final int buttonView = 0x7f0a0122;
    public static final int coin_all = 0x7f0a0172;
    public static final int coin_cancel = 0x7f0a0173;
    public static final int coin_now = 0x7f0a0176;
    public static final int coin_old = 0x7f0a0177;
    public static final int coin_sign = 0x7f0a0178;
    public static final int coin_slice = 0x7f0a0179;
    public static final int coin_use = 0x7f0a017b;
    public static final int extraContent = 0x7f0a0278;
    public static final int extraTitle = 0x7f0a0279;
    public static final int order_confirm_pay_options = 0x7f0a05ba;
    public static final int recharge_text = 0x7f0a066b;
}
