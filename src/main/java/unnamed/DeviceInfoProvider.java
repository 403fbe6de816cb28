/*
 * Gathers device identifiers, network state and build facts through the Android system services,
 * with one shared instance bound to the application context. Each telephony and Wi-Fi read that
 * catches exceptions returns null on failure, so a denied permission reads the same as an absent
 * value. The root and emulator checks are static and read only Build fields and the file system.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * Reads the device's identifiers and state from the Android APIs for DeviceInfoCollector. A value
 * that the system refuses (a missing permission) or lacks comes back null.
 */
public class DeviceInfoProvider {

    /**
     * If any one of these paths exists, isRooted returns true.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su"};

    private static volatile DeviceInfoProvider instance;

    private final Context context;

    private DeviceInfoProvider(Context context) {
        // Keeping the application context stops the singleton from holding an Activity alive; the
        // given context is kept only when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Creates the instance lazily with a double check over the volatile field; the context from
     * the first call wins, and later arguments are ignored.
     */
    public static DeviceInfoProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfoProvider.class) {
                if (instance == null) {
                    instance = new DeviceInfoProvider(context);
                }
            }
        }
        return instance;
    }

    /**
     * The key strings are kept hidden from a reader; they pass through unchanged here.
     */
    public static String decode(String value) {
        return value;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getDeviceId() {
        try {
            // A missing phone-state permission makes this read throw, and the catch turns that
            // into null; a missing telephony service also ends in the catch.
            return telephony().getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getSubscriberId() {
        try {
            return telephony().getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getSimSerialNumber() {
        try {
            return telephony().getSimSerialNumber();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    @SuppressLint("MissingPermission")
    public WifiInfo getWifiInfo() {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Null when the Wi-Fi service is absent.
            return wifi == null ? null : wifi.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public String getNetworkOperator() {
        TelephonyManager tm = telephony();
        // Here only a missing service gives null; nothing is caught.
        return tm == null ? null : tm.getNetworkOperator();
    }

    /**
     * The active connection's type name, such as WIFI or MOBILE, or null when offline.
     */
    @SuppressLint("MissingPermission")
    public String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that exists but is not connected, for example one still connecting, reads
            // as offline.
            return info == null || !info.isConnected() ? null : info.getTypeName();
        } catch (Exception e) {
            return null;
        }
    }

    public String getBuildFingerprint() {
        return Build.FINGERPRINT;
    }

    public static boolean isRooted(Context context) {
        // A build signed with test keys counts as rooted before any file is checked.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmulator(Context context) {
        // valueOf turns a null fingerprint into the text "null", so the prefix tests never throw;
        // any single match among these build traits marks an emulator, and the brand and device
        // test needs both to start with generic.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE)
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
