/*
 * Holds process-wide device and app identity values in static volatile fields, filled in by
 * setters and read back by getters from any thread. The static block gives every String field an
 * empty default and osType the value -1, so getters return those until a setter runs. Most setters
 * ignore null, so a value once set can be replaced but not cleared. Each field is read and written
 * on its own, with no lock across fields, so a reader can see some fields updated and others not
 * yet.
 */
package unnamed;

public final class AppInfo
{
    /**
     * Starts at -1; setAndroidOsType is the only shown code that changes it.
     */
    private static volatile byte osType;
    private static volatile String deviceId;
    private static volatile String androidId;
    private static volatile String imei;
    private static volatile String macAddress;
    private static volatile String serialNumber;
    private static volatile String buildId;
    private static volatile String brand;
    private static volatile String model;
    private static volatile String osVersion;
    private static volatile String appVersion;
    private static volatile String channel;
    private static volatile String packageName;
    private static volatile String sessionId;
    private static volatile String region;
    private static volatile String appName;
    /**
     * Not set in the static block, so it reads as 0 until setSdkLevel is called.
     */
    private static volatile int sdkLevel;
    private static volatile String locale;
    /**
     * Not set in the static block, so it holds 0 until setStartTime is called.
     */
    private static volatile long startTime;
    private static volatile String carrier;
    private static final Object lock;

    static {
        // Empty strings instead of null let callers use the String getters without a null check
        // before any setter has run.
        AppInfo.osType = -1;
        AppInfo.deviceId = "";
        AppInfo.androidId = "";
        AppInfo.imei = "";
        AppInfo.macAddress = "";
        AppInfo.serialNumber = "";
        AppInfo.buildId = "";
        AppInfo.brand = "";
        AppInfo.model = "";
        AppInfo.osVersion = "";
        AppInfo.appVersion = "";
        AppInfo.channel = "";
        AppInfo.packageName = "";
        AppInfo.sessionId = "";
        AppInfo.region = "";
        AppInfo.appName = "";
        AppInfo.locale = "";
        AppInfo.carrier = "";
        lock = new Object();
    }

    public static int getSdkLevel() {
        return AppInfo.sdkLevel;
    }

    /**
     * Like most setters here, a null argument is ignored and the previous value, or the empty
     * default, stays in place.
     */
    public static void setSessionId(final String sessionId) {
        if (sessionId != null) {
            AppInfo.sessionId = sessionId;
        }
    }

    public static String getCarrier() {
        return AppInfo.carrier;
    }

    public static void setRegion(final String region) {
        if (region != null) {
            AppInfo.region = region;
        }
    }

    public static void setAppName(final String appName) {
        if (appName != null) {
            AppInfo.appName = appName;
        }
    }

    public static void setLocale(final String locale) {
        if (locale != null) {
            AppInfo.locale = locale;
        }
    }

    public static void setCarrier(final String carrier) {
        if (carrier != null) {
            AppInfo.carrier = carrier;
        }
    }

    public static byte getOsType() {
        return AppInfo.osType;
    }

    public static void setSdkLevel(final int sdkLevel) {
        AppInfo.sdkLevel = sdkLevel;
    }

    public static void setStartTime(final long startTime) {
        AppInfo.startTime = startTime;
    }

    public static void setDeviceId(final String deviceId) {
        if (deviceId != null) {
            AppInfo.deviceId = deviceId;
        }
    }

    /**
     * Sets osType to 4; no setter takes an arbitrary value for it, so getOsType returns either -1
     * or 4.
     */
    public static void setAndroidOsType() {
        AppInfo.osType = 4;
    }

    public static void setAndroidId(final String androidId) {
        if (androidId != null) {
            AppInfo.androidId = androidId;
        }
    }

    public static String getDeviceId() {
        return AppInfo.deviceId;
    }

    public static void setImei(final String imei) {
        if (imei != null) {
            AppInfo.imei = imei;
        }
    }

    public static String getAndroidId() {
        return AppInfo.androidId;
    }

    public static void setMacAddress(final String macAddress) {
        if (macAddress != null) {
            AppInfo.macAddress = macAddress;
        }
    }

    public static String getImei() {
        return AppInfo.imei;
    }

    /**
     * Unlike most setters in this class, this one has no null check, so null replaces the empty
     * default.
     */
    public static void setSerialNumber(final String serialNumber) {
        AppInfo.serialNumber = serialNumber;
    }

    public static String getMacAddress() {
        return AppInfo.macAddress;
    }

    /**
     * Also has no null check: a null argument is stored as given.
     */
    public static void setBuildId(final String buildId) {
        AppInfo.buildId = buildId;
    }

    public static String getBrand() {
        return AppInfo.brand;
    }

    public static void setBrand(final String brand) {
        if (brand != null) {
            AppInfo.brand = brand;
        }
    }

    public static String getModel() {
        return AppInfo.model;
    }

    public static void setModel(final String model) {
        if (model != null) {
            AppInfo.model = model;
        }
    }

    public static String getOsVersion() {
        return AppInfo.osVersion;
    }

    public static void setOsVersion(final String osVersion) {
        if (osVersion != null) {
            AppInfo.osVersion = osVersion;
        }
    }

    public static String getChannel() {
        return AppInfo.channel;
    }

    public static void setAppVersion(final String appVersion) {
        if (appVersion != null) {
            AppInfo.appVersion = appVersion;
        }
    }

    public static String getSessionId() {
        return AppInfo.sessionId;
    }

    public static void setChannel(final String channel) {
        if (channel != null) {
            AppInfo.channel = channel;
        }
    }

    public static String getRegion() {
        return AppInfo.region;
    }

    public static void setPackageName(final String packageName) {
        if (packageName != null) {
            AppInfo.packageName = packageName;
        }
    }
}
