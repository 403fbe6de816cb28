/*
 * Turns an RTC connection type code into a short text label.
 */
package unnamed;

import com.netease.lava.nertc.impl.RtcConnectionType;

public final class RtcConnectionTypeUtils {

    static {
        int unknownType = RtcConnectionType.CONNECTION_UNKNOWN;
    }

    /**
     * Compares the code against each known constant in turn, and the first match wins. A code
     * matching none keeps the fallback, so code n gives "Unknown:n"; CONNECTION_UNKNOWN has no
     * branch of its own.
     */
    public static String connectionTypeName(int connectionType) {
        String connType;
        connType = "Unknown:" + connectionType;
        if (connectionType == RtcConnectionType.CONNECTION_ETHERNET) {
            connType = "ETHERNET";
        } else if (connectionType == RtcConnectionType.CONNECTION_WIFI) {
            connType = "WIFI";
        } else if (connectionType == RtcConnectionType.CONNECTION_4G) {
            connType = "4G";
        } else if (connectionType == RtcConnectionType.CONNECTION_3G) {
            connType = "3G";
        } else if (connectionType == RtcConnectionType.CONNECTION_2G) {
            connType = "2G";
        } else if (connectionType == RtcConnectionType.CONNECTION_BLUETOOTH) {
            connType = "BLUETOOTH";
        } else if (connectionType == RtcConnectionType.CONNECTION_5G) {
            connType = "5G";
        } else if (connectionType == RtcConnectionType.CONNECTION_NONE) {
            connType = "NONE";
        } else if (connectionType == RtcConnectionType.CONNECTION_UNKNOWN_CELLULAR) {
            connType = "UNKNOWN_CELLULAR";
        } else if (connectionType == RtcConnectionType.CONNECTION_VPN) {
            connType = "VPN";
        }

        return connType;
    }
}
