/*
 * Classifies network quality with int codes. The 0x10, 0x20 and 0x40 groups are NORMAL, POOR and
 * UNKNOWN, and their finer variants set extra low bits. parse needs an exact code match, while
 * parseCursory reduces any code to the first constant whose bits it contains. The is* checks use
 * that reduction, so a variant such as NORMAL_GOOD counts as normal.
 */
package unnamed;

public enum NetworkStatus {

    /**
     * 网络正常
     */
    NORMAL(0x10, "正常网络"),

    /**
     * 网络良好
     */
    NORMAL_GOOD(0x11, "网络良好"),

    /**
     * 网络优秀
     */
    NORMAL_EXCELLENT(0x12, "网络优秀"),

    /**
     * 弱网网络
     */
    POOR(0x20, "弱网"),

    /**
     * 无网络
     */
    POOR_NONE(0x21, "无网"),

    /**
     * 未知网络
     */
    UNKNOWN(0x40, "未知网络"),

    /**
     * 探测被取消
     */
    UNKNOWN_CANCEL(0x41, "探测被取消");

    NetworkStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An exact match is required, and any code not listed, for example 0x30, falls back to
     * UNKNOWN.
     */
    public static NetworkStatus parse(int code) {
        for (NetworkStatus neat : values()) {
            if (code == neat.code) {
                return neat;
            }
        }
        return UNKNOWN;
    }

    public static NetworkStatus parseCursory(int code) {
        for (NetworkStatus neat : values()) {
            // Constants are tried in declaration order, so each group constant, listed before its
            // variants, wins first. Trace 0x21: NORMAL, NORMAL_GOOD and NORMAL_EXCELLENT fail,
            // then POOR matches because 0x21 & 0x20 = 0x20. Trace 0x41: every earlier constant
            // fails, and it resolves to UNKNOWN.
            if ((code & neat.code) == neat.code) {
                return neat;
            }
        }
        return UNKNOWN;
    }

    private int code;

    private String desc;

    public int getCode() {
        return code;
    }

    public NetworkStatus getCursoryNetworkStatus() {
        return parseCursory(code);
    }

    public String getDesc() {
        return desc;
    }

    /**
     * For UNKNOWN_CANCEL, the cursory status is UNKNOWN, so isUnknown is true and isNormal is
     * false.
     */
    public boolean isNormal() {
        return NORMAL == getCursoryNetworkStatus();
    }

    public boolean isPoor() {
        return POOR == getCursoryNetworkStatus();
    }

    public boolean isUnknown() {
        return UNKNOWN == getCursoryNetworkStatus();
    }
}
