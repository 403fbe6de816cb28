/*
 * Classifies the current connection into a cached string and a slow-network flag, and looks up a
 * local IPv4 address and a carrier label. syncNetworkType writes both volatile fields, using
 * getLocalIpAddress for Wi-Fi and getCarrierName for mobile, and getNetworkType and
 * isSlowOrUnknown read them from any thread. Until the first sync the type is empty, which
 * isSlowOrUnknown treats as unknown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Random;

public class NetworkUtil {

    private static final String TAG = "q84";

    private static final Random RANDOM = new Random();

    private static volatile String networkType = "";

    private static volatile boolean isSlowNetwork = false;

    @SuppressLint("MissingPermission")
    public static String getLocalIpAddress(Context context) throws Exception {
        if (context == null) {
            return "";
        }

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info == null || !info.isConnected()) {
            return "";
        }
        // On mobile the first non-loopback IPv4 address from any interface is returned; an
        // enumeration error is printed and the method falls through to "".
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                Enumeration<NetworkInterface> en = NetworkInterface
                        .getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface intf = en.nextElement();
                    Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()
                                && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            // Wi-Fi reports the address as an int, which intToIpString converts.
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();

            int ipint = wifiinfo.getIpAddress();

            return intToIpString(ipint);
        }

        return "";
    }

    public static String getCarrierName(Context context) {
        if (context == null) {
            // A null context gives null here, while a missing TelephonyManager or a null SIM
            // operator gives "".
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String net = tm.getSimOperator();
            if (net == null) {
                return "";
            } else if (net.equals("46000") || net.equals("46002")
                    || net.equals("46007")) {
                return "mobile";
            } else if (net.equals("46001")) {
                return "unicom";
            } else if (net.equals("46003")) {
                return "telecom";
            } else {
                return net;
            }
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static void syncNetworkType(Context context) {
        Assertions.log("[" + TAG + "] syncNetworkType");
        try {

            /**
             * 缓存网络类型
             */
            String netType = "";

            // Written before any lookup, so while this runs, and after a failure below, the cached
            // type is a non-empty random number and isSlowOrUnknown no longer reports unknown.
            networkType = String.valueOf(RANDOM.nextInt());

            // 网络类型是否慢网络
            isSlowNetwork = false;

            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            if (cm != null) {
                info = cm.getActiveNetworkInfo();
            }
            // Without an available, connected network netType stays "", so isSlowOrUnknown becomes
            // true.
            if (info != null && info.isAvailable() && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = "wifi_" + getLocalIpAddress(context);
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    netType = "mobile_cellphone";
                    String carrierType = getCarrierName(context);
                    if (!TextUtils.isEmpty(carrierType)) {
                        // Example: operator 46001 gives "mobile_unicom", while an empty operator
                        // keeps "mobile_cellphone".
                        netType = "mobile_" + carrierType;
                    }
                    int type = info.getSubtype();
                    // Only the listed subtypes set the slow flag; every other subtype leaves it
                    // false from the reset above.
                    switch (type) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA: {
                            isSlowNetwork = true;
                            break;
                        }
                        case TelephonyManager.NETWORK_TYPE_1xRTT: {
                            isSlowNetwork = true;
                            break;
                        }
                        case 11: {
                            // iDEN
                            isSlowNetwork = true;
                            break;
                        }
                    }
                }
            }

            networkType = netType;
        } catch (Throwable error) {
            HttpDnsIpcConstants.ipcHelper.error("[NetworkUtil]syncNetworkType error :" + error.getMessage());
        }
    }

    public static String getNetworkType() {
        return networkType;
    }

    public static String intToIpString(int addr) {
        return ((addr & 0xFF) + "." + ((addr >>>= 8) & 0xFF) + "."
                + ((addr >>>= 8) & 0xFF) + "." + ((addr >>>= 8) & 0xFF));
    }

    public static boolean isSlowOrUnknown() {
        // True when the last sync found a slow subtype or no usable connection, and also before
        // the first sync.
        return isSlowNetwork || TextUtils.equals(networkType, "");
    }
}
