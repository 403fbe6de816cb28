/*
 * Lists IP stack environments, each with an integer code and a human-readable description.
 */
package unnamed;

public enum IpStackType {
    IPV4(16, "IPV4单栈环境"), //网络环境：ipv4单栈
    IPV6(32, "IPV6单栈环境"), //网络环境：ipv6单栈
    IP_DUAL_STACK(64, "IPV4、IPV6双栈环境"), //网络环境：ipv4 和 ipv6 双栈
    NETWORK_UNKNOWN(80, "未知网络"), //网络环境：未知
    FAILED(128, "失败"),
    DOMAIN(144, "Domain");

    private int code;
    private String desc;

    IpStackType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans the values in order; a code with no match, such as 0 or 48, gives NETWORK_UNKNOWN
     * rather than null.
     */
    public static IpStackType parse(int code) {
        for (IpStackType type : IpStackType.values()) {
            if (code == type.getCode()) {
                return type;
            }
        }
        return NETWORK_UNKNOWN;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
