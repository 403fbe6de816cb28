/*
 * Holds the single resource id constant tw__login_btn_txt and cannot be instantiated.
 */
package unnamed;

public final class TwitterResourceIds2 {
    public static final int tw__login_btn_txt = 2131822272;

    private TwitterResourceIds2() {
    }
}
