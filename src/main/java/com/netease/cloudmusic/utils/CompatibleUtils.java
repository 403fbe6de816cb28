/*
 * Static compatibility checks and helpers for an Android app. Each method reads Build fields, the
 * API level, system properties, the build.prop file, installed packages or framework resources,
 * then answers a yes/no question about the device or performs a device-specific action such as
 * opening a vendor settings screen. System properties are read by reflection through the private
 * getProperty, getEMUIApiLevel and getMagicUIApiLevel, while BuildProperties parses build.prop
 * directly. A few checks store their first answer in static Boolean fields, where null means not
 * yet computed, so later calls skip the lookup. Where a lookup's failure is caught, the method
 * returns a fallback such as false, 0, -1, null or a default string instead of throwing.
 */
package com.netease.cloudmusic.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.service.IPlayliveService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import unnamed.CompatStyles;
import unnamed.ServiceFacade;
import unnamed.Logger3;
import unnamed.ResourceKeys;

public class CompatibleUtils {
    private static final String APP_DETAILS_CLASS_NAME = "com.android.settings.InstalledAppDetails";
    private static final String APP_DETAILS_PACKAGE_NAME = "com.android.settings";
    private static final String APP_PKG_NAME_21 = "com.android.settings.ApplicationPkgName";
    private static final String APP_PKG_NAME_22 = "pkg";
    /**
     * Minimum vendor API level, read by getEMUIApiLevel, that isEMUI11_1AndUp accepts; the
     * comparison is >=, so a level of exactly 27 passes.
     */
    private static final int EMUI11_1 = 27;
    private static final String HARMONY_OS = "harmony";
    private static final String SCHEME = "package";
    private static final String SENSE_UI_LAUNCHER_NAME = "com.htc.launcher.Launcher";

    /**
     * Cached results of the lazily computed checks below. Null means not computed yet; once set, a
     * value is reused for the rest of the process. isMIUI11 stays null when its property can't be
     * read, so that check repeats on every call until it succeeds.
     */
    private static Boolean isMIUI11;
    private static Boolean sEMUI;
    @SuppressLint("IllegalNamingError")
    private static Boolean sEMUI11_1AndUp;
    private static Boolean sEMUI8AndUp;
    private static Boolean sEMUI5_1AndUp;
    private static Boolean sMagicUI11V1AndUp;

    /**
     * Whether fading edges should be disabled on this device.
     */
    public static boolean fadingEdgeNotEnabe() {
        // Rules by case, for a non-empty model. A model containing A0001 is always true. On API 24
        // and 25, a screen height of at most 1280 px or any listed model substring gives true. On
        // API 26 and up, a width under 1080 px or one of three model substrings gives true. Every
        // other API level gives false. Example: API 25 with a height of 1280 returns true whatever
        // the model.
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        if (model.contains("A0001")) {
            return true;
        }

        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.N:
            case Build.VERSION_CODES.N_MR1:
                DisplayMetrics displayMetrics = ApplicationWrapper.getInstance().getResources().getDisplayMetrics();
                return displayMetrics.heightPixels <= 1280
                        || model.contains("Y66")
                        || model.contains("Redmi")
                        || model.contains("GIONEE")
                        || model.contains("ZTE")
                        || model.contains("510")
                        || model.contains("HLTE200T")
                        || model.contains("HLTE")
                        || model.contains("Hisense")
                        || model.contains("M653");
            default:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && (ApplicationWrapper.getInstance().getResources().getDisplayMetrics().widthPixels < 1080
                        || model.contains("TL10A")
                        || model.contains("J3300")
                        || model.contains("J610"));
        }
    }

    /**
     * Snapshot of the system build.prop file, loaded in the constructor; each newInstance call
     * reads the file again. If reading fails with an IOException, the properties stay empty, so
     * getProperty returns null or the given default rather than throwing.
     */
    public static class BuildProperties {
        private final Properties properties;

        private BuildProperties() {
            properties = new Properties();
            // Read from the /system/build.prop file
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                properties.load(fis);
            } catch (IOException e) {
                // Leaves properties empty; the finally block still runs before the constructor
                // returns.
                return;
            } finally {
                IoUtils.closeSilently(fis);
            }
        }

        /**
         * Gets the value for the given key.
         *
         * @return {@code null} if there is no value for the key
         */
        public String getProperty(String name) {
            return properties.getProperty(name);
        }

        /**
         * Gets the value for the given key, and returns the default value if there is no such key.
         */
        public String getProperty(String name, String defaultValue) {
            return properties.getProperty(name, defaultValue);
        }

        /**
         * Declares IOException, but the constructor handles read failures itself, so callers get
         * an empty instance instead of an exception.
         */
        public static BuildProperties newInstance() throws IOException {
            return new BuildProperties();
        }

        public boolean containsKey(Object key) {
            return properties.containsKey(key);
        }

        public boolean containsValue(Object value) {
            return properties.containsValue(value);
        }

        public Set<Map.Entry<Object, Object>> entrySet() {
            return properties.entrySet();
        }

        public boolean isEmpty() {
            return properties.isEmpty();
        }

        public Set<Object> keySet() {
            return properties.keySet();
        }

        public Enumeration<Object> keys() {
            return properties.keys();
        }

        public int size() {
            return properties.size();
        }

        public Collection<Object> values() {
            return properties.values();
        }
    }

    /**
     * Whether the artwork of the remote control client should be shown.
     */
    public static boolean needShowRemoteControlClientArtwork() {
        // False for a manufacturer starting with the first prefix. For the second prefix it is
        // true only on API 23 and up. All other manufacturers give true.
        String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();
        return !manufacturer.startsWith("yulong") &&
                (!manufacturer.startsWith("oppo") || isMAndUp());
    }

    /**
     * Returns the given context unchanged.
     */
    public static Context getCompatContextForWebView(Context context) {
        return context;
    }

    /**
     * Lock screen mode codes; interface fields are implicitly public static final, so these are
     * compile-time constants.
     */
    public interface LOCK_SCREEN_PATTERN {
        /**
         * 不设置锁屏密码
         */
        public int NO_LOCK_CLOUDMUSIC = 0;
        /**
         * 引导用户使用系统设置
         */
        public int NO_LOCK_SYSTEM = 1;
        /**
         * 使用APP Lock Screen Activity
         */
        public int CLOUDMUSIC_LOCK = 2;
        /**
         * 使用系统设置锁屏密码
         */
        public int SYSTEM_LOCK = 3;
    }

    public static int getDefaultLockPattern() {
        // Only one exact model and one channel get SYSTEM_LOCK; every other device gets
        // CLOUDMUSIC_LOCK, so the two other constants are never returned here.
        if ("NTS-AL00".equals(Build.MODEL) || ChannelUtil.isChannel("kong100038")) {
            return CompatibleUtils.LOCK_SCREEN_PATTERN.SYSTEM_LOCK;
        }
        return CompatibleUtils.LOCK_SCREEN_PATTERN.CLOUDMUSIC_LOCK;
    }

    @SuppressLint("TryCatchExceptionError")
    public static boolean isHarmonyOS() {
        // Calls the vendor class's static getOsBrand by reflection and compares the result with
        // HARMONY_OS; the receiver argument is ignored for static methods. If the class or method
        // is absent, or anything throws, the error is logged and false is returned. Nothing is
        // cached, so each call repeats the reflection.
        boolean result = false;
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            result = HARMONY_OS.equals(osBrand);
        } catch (Exception e) {
            Logger3.e("ErrorTrace", "isHarmonyOS exception:" + Log.getStackTraceString(e));
        }

        return result;
    }

    public static boolean isHuaWeiMobile() {
        return Build.MANUFACTURER.equalsIgnoreCase("huawei");
    }

    public static boolean isHuaWeiMagic() {
        return "NTS-AL00".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean hasHuaWeiNotchInScreen(Context context) {
        // Queries the vendor notch helper only when the manufacturer matches; on other devices it
        // returns false without any reflection. A null result from the helper fails the unboxing
        // cast and lands in the generic catch, which gives false.
        boolean hasNotchInHua = false;
        if (isHuaWeiMobile()) {
            try {
                ClassLoader cl = context.getClassLoader();
                Class notchUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = notchUtil.getMethod("hasNotchInScreen");
                hasNotchInHua = (boolean) get.invoke(notchUtil);
            } catch (ClassNotFoundException e) {
                Log.e("huawei", "hasNotchInScreen ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                Log.e("huawei", "hasNotchInScreen NoSuchMethodException");
            } catch (Exception e) {
                Log.e("huawei", "hasNotchInScreen Exception");
            }
        }
        return hasNotchInHua;
    }

    @Nullable
    public static int[] getHuaWeiNotchSize(Context context) {
        // Unlike hasHuaWeiNotchInScreen there is no manufacturer check. Where the helper class is
        // absent the lookup fails and null is returned, so callers must handle null.
        int[] ret = null;
        try {
            ClassLoader cl = context.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(hwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("huawei", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("huawei", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("huawei", "getNotchSize Exception");
        }
        return ret;
    }

    /**
     * Opens the Huawei system manager screen; the target activity depends on the system version.
     *
     * @param context
     */
    public static void goToHuaWeiSettingMananger(final Context context) {
        try {
            // Only ActivityNotFoundException is caught; other failures from startActivity, such as
            // a SecurityException, reach the caller.
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.setAction(Intent.ACTION_VIEW);


            // API 23 and up opens one activity of the system manager package; older versions open
            // the notification manager activity in that same package.
            if (CompatibleUtils.isMAndUp()) {
                intent.setClassName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");

            } else {
                intent.setClassName("com.huawei.systemmanager",
                        "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
            }

            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastHelper.showToast(ResourceKeys.otherFloatLyricSettingHintWhenOpenFail);
        }
    }

    public static boolean isMeizu3OrIsMeizu2() {
        String model = Build.MODEL;
        // Plain, case-sensitive substring match on the model string.
        return model.contains("m351") || model.contains("M040");
    }

    public static boolean isMeizuCompact() {
        // True when the display string has the vendor prefix, or when the lowercased brand equals
        // the checked name. An empty or null brand gives false.
        if (isMeizu()) {
            return true;
        }
        String brand = android.os.Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return false;
        }
        return brand.toLowerCase().equals("meizu");
    }

    public static boolean isOnePlus() {
        return "oneplus".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVersionBetweenJellyBeanAndKitkat() {
        // Inclusive range: API 16 through 19.
        return Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 19;
    }

    public static boolean isBelowM() {
        return Build.VERSION.SDK_INT < 23;
    }

    public static boolean isMAndUp() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isNAndUp() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isN_MR1AndUp() {
        return Build.VERSION.SDK_INT >= 25;
    }

    public static boolean isOAndUp() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isVersionPieAndUp() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static boolean isQAndUp() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isVersionNougatAndUp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isVersionO_MR1AndUp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }

    public static boolean isVersionLollipop() {
        return false;
    }

    public static boolean isVersionLollipopAndUp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isVersionKitkatAndUp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isVersionKitkatAndDown() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isVersionIceCreamSandWichAndUp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isVersionJellyBeanAndUp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isVersionJELLY_BEAN_MR2AndUp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isVersionBelowHONEYCOMB() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isVersionBelowLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean playerSeekBarOnTouchNeedReturn() {
        // The inverse of isMeizu: true on every device whose display string lacks the vendor
        // prefix.
        return !isMeizu();
    }

    public static boolean isXiaomi() {
        return Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
    }

    @Deprecated
    public static boolean isXiaomiOrMIUI() {
        // isMIUI's exact-case match implies isXiaomi's case-insensitive one, so this always equals
        // isXiaomi alone.
        return isXiaomi() || isMIUI();
    }

    public static boolean isOPPO() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isViVo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBuBuGaoVivo() {
        // Looks for the name anywhere in the lowercased fingerprint, so it can match even where
        // the manufacturer string differs. A null fingerprint gives false.
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint == null) {
            return false;
        }
        return fingerprint.toLowerCase().contains("vivo");
    }

    public static boolean isMeizu() {
        // Decides by the prefix of the display build string, compared case-insensitively, not by
        // the manufacturer.
        return Build.DISPLAY.toLowerCase().startsWith("flyme");
    }

    public static boolean isMeizuMx4ProMBack() {
        // Applies to one model name only. It reads the version after the marker in Build.DISPLAY:
        // a major version above 4 gives true, and major 4 needs a minor of at least 5. Example:
        // version 4.5.1 gives major 4 and minor 5, so true; 4.2.1 gives false; 5.0 gives true.
        boolean isMx4ProPlus = Build.MODEL.equalsIgnoreCase("mx4 pro");
        if (isMx4ProPlus) {
            String display = Build.DISPLAY;
            String flyme = "Flyme OS ";
            int index = display.indexOf(flyme);
            if (index == -1) {
                return false;
            } else {
                index += flyme.length();
            }
            try {
                int index2 = display.indexOf(".", index);
                if (index2 != -1) {
                    int flymeVer = Integer.parseInt(display.substring(index, index2));
                    if (flymeVer > 4) {
                        return true;
                    } else if (flymeVer == 4) {
                        index = index2 + 1;
                        // If no dot follows the minor number, indexOf returns -1 and substring
                        // throws; the catch then leaves the result false.
                        index2 = display.indexOf(".", index);
                        flymeVer = Integer.parseInt(display.substring(index, index2));
                        if (flymeVer >= 5) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static boolean isUdModule() {
        // Reads the boot fingerprint property first and falls back to the persisted type only when
        // it is empty. The fallback default "unknown" lacks the udfp_ prefix, so a missing
        // property means false.
        String fptype = getProperty("sys.fingerprint.boot", "");
        if (TextUtils.isEmpty(fptype)) {
            fptype = getProperty("persist.sys.fptype", "unknown");
        }
        if (!TextUtils.isEmpty(fptype)
                && fptype.startsWith("udfp_")) {
            return true;
        }
        return false;
    }

    private static boolean isX20PlusUD() {
        String device = Build.DEVICE;
        // The first device code always matches; the second matches only below API 26 and with the
        // under-display sensor property set.
        return device.equalsIgnoreCase("PD1721") || (device.equalsIgnoreCase("PD1710") && Build.VERSION.SDK_INT < 26 && CompatibleUtils.isUdModule());
    }

    static boolean isVivoNex() {
        String device = Build.DEVICE;
        return device.equalsIgnoreCase("PD1805");
    }

    public static boolean isX21UD() {
        String device = Build.DEVICE;
        // Matches the exact code ending in UD, or a device code containing either number on API 27
        // or lower with the sensor property set.
        return device.equalsIgnoreCase("PD1728UD") ||
                ((device.contains("1728") || device.contains("1725")) && Build.VERSION.SDK_INT <= 27 && CompatibleUtils.isUdModule());
    }

    /**
     * Area of the under-display fingerprint sensor on known vivo models, or null.
     */
    public static Rect getVivoUnderDisplayFingerPrintPosition() {
        // Returns null unless the manufacturer matches, the API level is 24 or higher and the
        // device is one of three recognised models. The model checks run in order, so a device
        // matching more than one takes the first set of values.
        if (!Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 24) {
            return null;
        }
        Rect rect = new Rect();
        boolean isX20PU = CompatibleUtils.isX20PlusUD();

        int wuLeft;
        int wuTop;
        int wuWidth;
        int wuHeight;
        // Each model has fixed pixel values, and each sensor area is square, so height copies
        // width.
        if (isX20PU) {
            wuLeft = 540;
            wuTop = 2006;
            wuWidth = 160;
            wuHeight = wuWidth;
        } else if (isX21UD()) {
            wuLeft = 540;
            wuTop = 1924;
            wuWidth = 170;
            wuHeight = wuWidth;
        } else if (isVivoNex()) {
            wuLeft = 445;
            wuTop = 1918;
            wuWidth = 190;
            wuHeight = wuWidth;
        } else {
            return null;
        }

        // the given position is the sensor's centre
        rect.set(wuLeft, wuTop, wuLeft + wuWidth, wuTop + wuHeight);
        // Shifts by half the size so the rect is centred on the given point. Example for the first
        // model: set gives (540, 2006, 700, 2166), and an offset of -80 on both axes yields (460,
        // 1926, 620, 2086). Integer division halves 170 to 85 and 190 to 95.
        rect.offset(0 - wuWidth / 2, 0 - wuHeight / 2);

        return rect;
    }

    public static boolean isMeizuMBack() {
        // Requires the display prefix, then either one of four exact model names
        // (case-insensitive) or a pass of the version test in isMeizuMx4ProMBack.
        return (isMeizu() &&
                (android.os.Build.MODEL.equalsIgnoreCase("m2")
                        || android.os.Build.MODEL.equalsIgnoreCase("m2 note")
                        || android.os.Build.MODEL.equalsIgnoreCase("mx5")
                        || isMeizuMx4ProMBack()
                        || android.os.Build.MODEL.equalsIgnoreCase("m571c")));
    }

    public static boolean isMeizu5AndUp() {
        // Returns false only when the display prefix is absent or a major version below 5 is
        // parsed. It tries the longer marker first and falls back to the shorter one. A missing
        // marker, no dot after the number or a parse failure all default to true. Example: version
        // 6.1 after the marker gives 6, so true; 4.5 gives false.
        if (!isMeizu()) {
            return false;
        }
        String flyme = "Flyme OS ";
        String display = Build.DISPLAY;
        int index = display.indexOf(flyme);
        if (index == -1) {
            flyme = "Flyme ";
            index = display.indexOf(flyme);
            if (index == -1) {
                return true;
            } else {
                index += flyme.length();
            }
        } else {
            index += flyme.length();
        }
        try {
            int index2 = display.indexOf(".", index);
            if (index2 == -1) {
                return true;
            }
            String v = display.substring(index, index2);
            int c = Integer.parseInt(v);
            return c >= 5;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean needLightStatusBar() {
        return isMAndUp();
    }

    public static boolean needOpaqueStatusBar() {
        // API 19 is below 21, so the vendor clause only adds API 19 and 20 for the two vendor
        // checks; every device on API 21 and up is already true.
        return isVersionLollipopAndUp() || ((isMIUI() || isMeizu()) && isVersionKitkatAndUp());
    }

    /**
     * 存SharedPreferences使用apply不使用commit
     */
    public static void saveSharedPreferences(SharedPreferences.Editor editor) {
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting whether the write succeeded.
        editor.apply();
    }

    @Deprecated
    public static boolean isMIUI() {
        // Exact, case-sensitive manufacturer match, stricter than isXiaomi's case-insensitive one;
        // no system property is read.
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    public static boolean isMIUI8() {
        boolean result = false;
        try {
            // Reads the version name from the build.prop file, not from system properties, and
            // requires exactly V8, so later versions give false. File or other errors also give
            // false.
            if (isMIUI() && "V8".equals(BuildProperties.newInstance().getProperty("ro.miui.ui.version.name", null))) {
                result = true;
            }
        } catch (Exception e) {
            // treated as not MIUI 8
        }
        return result;
    }

    public static boolean isMIUI8AndUp() {
        try {
            // Removes the first V and parses the rest as an int; for example V10 gives 10, which
            // passes the check against 8. A missing property returns false. A non-numeric
            // remainder throws NumberFormatException, which is caught and also yields false.
            String version = getProperty("ro.miui.ui.version.name", null);
            if (version != null) {
                int v = Integer.parseInt(version.replaceFirst("V", ""));
                return CompatibleUtils.isMIUI() && v >= 8;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isMIUI11() {
        // Returns the cached value when present; only a readable property fills the cache.
        if (CompatibleUtils.isMIUI11 != null) {
            return CompatibleUtils.isMIUI11;
        }
        String version2NameKey = "ro.miui.ui.version.name";
        try {
            String version = getProperty(version2NameKey, null);
            if (version != null) {
                // Requires the case-insensitive manufacturer match and a trimmed version name of
                // exactly V11, so later versions are false.
                CompatibleUtils.isMIUI11 = CompatibleUtils.isXiaomi()
                        && "V11".equals(version.trim());
                return CompatibleUtils.isMIUI11;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private static String getProperty(String property, String defaultValue) {
        // Calls the platform's hidden SystemProperties.get(key, default) by reflection. If the
        // class or method can't be reached, the stack trace is printed and defaultValue is
        // returned, so callers see the same value for an unset property and a failed lookup.
        String value = defaultValue;
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", String.class, String.class);
            value = (String) method.invoke(clz, property, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean isMuMu() {
        return Build.MODEL.contains("MuMu");
    }

    public static boolean isNoNeedToCheckAppNewVersion() {
        return ChannelUtil.isGoogleChannel() || ChannelUtil.isChannel("kong100039");
    }

    public static boolean isSmallScreen(int width) {
        // True when width is nearer 240 than 480, which means below 360. Example: 300 gives 180 >
        // 60, true; 360 gives 120 > 120, false; 400 gives 80 > 160, false.
        return Math.abs(480 - width) > Math.abs(240 - width);
    }

    public static void setViewBackground(View view, Drawable background) {
        // Padding is read before the background change and restored afterwards, because setting a
        // background drawable that has its own padding replaces the view's padding.
        int l = view.getPaddingLeft();
        int r = view.getPaddingRight();
        int t = view.getPaddingTop();
        int b = view.getPaddingBottom();

        view.setBackgroundDrawable(background);
        view.setPadding(l, t, r, b);
    }

    public static void setViewBackgroundResource(View view, int resId) {
        // Same padding save and restore, for a background given as a resource id.
        int l = view.getPaddingLeft();
        int r = view.getPaddingRight();
        int t = view.getPaddingTop();
        int b = view.getPaddingBottom();

        view.setBackgroundResource(resId);
        view.setPadding(l, t, r, b);
    }

    public static int getNotifyIcon() {
        // The icon id comes entirely from the service registered under that name; this method adds
        // no logic of its own.
        return ServiceFacade.getTypedServiceByName("playlive", IPlayliveService.class).getNotifyIcon();
    }

    public static boolean isSonyDlnaDevice(String str_manufacturer) {
        // Exact, case-sensitive comparison with the string passed in; null gives false.
        return "Sony Corporation".equals(str_manufacturer);
    }

    public static boolean isKitkatWithStepSensor(Context context) {
        // The result depends only on the two system feature flags; no API level check is made,
        // whatever the name says.
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR);
    }

    public static boolean isKitkatWithStepCounterSensor(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);
    }

    public static boolean isKitkatWithStepDetectorSensor(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR);
    }

    @RequiresPermission("android.permission.BLUETOOTH")
    public static boolean isBlueToothA2dpConnected() {
        // getDefaultAdapter returns null on devices without Bluetooth hardware, which gives false.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        return adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED;
    }

    // judges from the brightness of the system notification background, or else of the title text color
    public static boolean isWhiteNotificationBackground() {
        // Returns true early on any device without the vendor display prefix and whenever isEMUI
        // is true, so the pixel test runs only on the remaining devices.
        if (!CompatibleUtils.isMeizu() || CompatibleUtils.isEMUI()) {
            return true;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(ApplicationWrapper.getInstance().getResources(),
                Resources.getSystem().getIdentifier("notification_bg_normal", "drawable", "android"));
        if (bitmap != null) {
            // Samples the centre pixel and weights its channels with the luminance coefficients
            // 0.2126, 0.7152 and 0.0722; a gray level of at least 128 counts as light. Example:
            // pixel (200, 200, 200) gives 200, so true; (40, 40, 40) gives 40, so false.
            int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            double grayLevel = 0.2126 * Color.red(pixel) + 0.7152 * Color.green(pixel) + 0.0722 * Color.blue(pixel);
            return grayLevel >= 128;
        }
        // Fallback when no bitmap was decoded. It reads the title text color, defaulting to black,
        // and reverses the test, since dark text (a level under 128) implies a light background.
        // With the black default the result is true.
        int[] attr = new int[]{
                android.R.attr.textColor
        };
        TypedArray ta = ApplicationWrapper.getInstance().obtainStyledAttributes(CompatStyles.TextAppearance_Compat_Notification_Title, attr);
        int textColor = ta.getColor(0, Color.BLACK);
        ta.recycle();
        double grayLevel = 0.2126 * Color.red(textColor) + 0.7152 * Color.green(textColor) + 0.0722 * Color.blue(textColor);
        return grayLevel < 128;
    }

    public static boolean isDOOVT60() {
        return Build.MODEL.toLowerCase().contains("doov t60");
    }

    public static boolean isDOOVS2L() {
        return Build.MODEL.toLowerCase().contains("doov s2l");
    }

    public static boolean isHWIdeaHub() {
        return "Huawei".equals(Build.MANUFACTURER)
                && "IdeaHub".equals(Build.MODEL);
    }

    public static boolean isBlackShark() {
        return "blackshark".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void rescindHiddenDialogInP() {
        // Gets the current ActivityThread through its hidden static accessor, then sets its
        // mHiddenApiWarningShown field to true by reflection, so the framework treats its
        // hidden-API warning as already shown. Any Throwable, including a missing field on other
        // API levels, is printed and ignored.
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static int getEMUIApiLevel() {
        // Reads the vendor API level with the one-argument SystemProperties.get. An unset or
        // non-numeric value fails in parseInt and leaves 0, which fails every threshold check
        // below. Unlike getMagicUIApiLevel, it catches only these five exception types.
        int emuiApiLevel = 0;

        String buildApiLevelName = "ro.build.hw_emui_api_level";
        try {
            @SuppressLint("PrivateApi") Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method method = systemProperties.getDeclaredMethod("get", String.class);
            emuiApiLevel = Integer.parseInt((String) method.invoke(systemProperties, buildApiLevelName));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return emuiApiLevel;
    }

    private static int getMagicUIApiLevel() {
        // Same read as getEMUIApiLevel for a different property, plus a catch-all, so every
        // exception yields 0.
        int buildApiLevel = 0;
        String buildApiLevelName = "ro.build.magic_api_level";
        try {
            @SuppressLint("PrivateApi") Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method method = systemProperties.getDeclaredMethod("get", String.class);
            buildApiLevel = Integer.parseInt((String) method.invoke(systemProperties, buildApiLevelName));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildApiLevel;
    }

    public static boolean isEMUI() {
        // Decides by whether one vendor package is installed, not by manufacturer:
        // getApplicationInfo throws NameNotFoundException for an absent package, which gives
        // false. The first answer is cached in sEMUI.
        if (sEMUI != null) {
            return sEMUI;
        }
        String packageName = "com.huawei.android.thememanager";
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = ApplicationWrapper.getInstance().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES);
            if (applicationInfo != null) {
                if (!TextUtils.isEmpty(applicationInfo.packageName)) {
                    sEMUI = true;
                } else {
                    sEMUI = false;
                }
            } else {
                sEMUI = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            sEMUI = false;
        }
        return sEMUI;
    }

    public static boolean isEMUI8AndUp() {
        if (sEMUI8AndUp != null) {
            return sEMUI8AndUp;
        }
        // Requires vendor API level 13 or more. A level of 0 from a failed read is cached as false
        // too and never retried.
        sEMUI8AndUp = getEMUIApiLevel() >= 13;
        return sEMUI8AndUp;
    }

    public static boolean isEMUI5_1AndUp() {
        if (sEMUI5_1AndUp != null) {
            return sEMUI5_1AndUp;
        }
        // Threshold 12; cached the same way as isEMUI8AndUp.
        sEMUI5_1AndUp = getEMUIApiLevel() >= 12;
        return sEMUI5_1AndUp;
    }

    @SuppressLint("IllegalNamingError")
    public static boolean isEMUI11_1AndUp() {
        if (null != sEMUI11_1AndUp) {
            return sEMUI11_1AndUp;
        }
        // Compared with EMUI11_1; the first answer is cached, including a false from a failed
        // read.
        sEMUI11_1AndUp = getEMUIApiLevel() >= EMUI11_1;
        return sEMUI11_1AndUp;
    }

    @SuppressLint("IllegalNamingError")
    public static boolean isMagicUI11V1AndUp() {
        if (null != sMagicUI11V1AndUp) {
            return sMagicUI11V1AndUp;
        }
        // Uses getMagicUIApiLevel with the same threshold of 27 as EMUI11_1, but keeps its own
        // cache field.
        sMagicUI11V1AndUp = getMagicUIApiLevel() >= 27;
        return sMagicUI11V1AndUp;
    }

    public static void goToMeizuSettingMananger(Context context) {
        // Targets an explicit component with a custom action. Only ActivityNotFoundException is
        // caught and turned into a toast.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
            intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastHelper.showToast(ResourceKeys.otherFloatLyricSettingHintWhenOpenFail);
        }
    }

    public static void goToOPPOSettingFloatLyric(Context context) {
        // Lollipop and up targets one security-center package, older versions another. Every
        // Throwable is caught, so the caller only ever sees the toast.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            if (CompatibleUtils.isVersionLollipopAndUp()) {
                intent.setClassName("com.color.safecenter", "com.color.safecenter.SecureSafeMainActivity");
            } else {
                intent.setClassName("com.oppo.safe", "com.oppo.safe.SecureSafeMainActivity");
            }
            context.startActivity(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ToastHelper.showToast(ResourceKeys.otherFloatLyricSettingHintWhenOpenFail);
        }
    }

    public static void goToVIVOSettingFloatLyric(Context context) {
        // Fixed component with ACTION_VIEW; any Throwable shows the same toast as
        // goToOPPOSettingFloatLyric.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
            context.startActivity(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ToastHelper.showToast(ResourceKeys.otherFloatLyricSettingHintWhenOpenFail);
        }
    }

    public static void showInstalledAppDetails(Context context, String packageName) {
        // Builds an application-details settings intent with a package: URI; for example package
        // a.b gives package:a.b. Any exception from startActivity shows the not-found toast
        // instead of propagating.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        String scheme = "package";
        Uri uri = Uri.fromParts(scheme, packageName, null);
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToast(ResourceKeys.settingActivityNotFoundException);
        }
    }

    public static boolean isSamsung() {
        // Exact lowercase match; a null manufacturer gives false.
        String str_manufacturer = Build.MANUFACTURER;
        return str_manufacturer != null && str_manufacturer.equals("samsung");
    }

    public static boolean isSamsungAndJellyBean() {
        String str_manufacturer = android.os.Build.MANUFACTURER;
        if (str_manufacturer != null) {
            str_manufacturer.equals("samsung");
        }
        return false;
    }

    /**
     * @return 生成的设备名。例如：HUAWEI-EML-AL00。
     */
    public static String getDeviceName() {
        // A null BRAND or MODEL is concatenated as the text null.
        return Build.BRAND + "-" + Build.MODEL;
    }

    @Nullable
    public static String getHWPlatformVersion() {
        // Returns an empty string, not null, when the property is unset or the reflective lookup
        // fails.
        return getProperty("hw_sc.build.platform.version", "");
    }

    @Nullable
    public static String getHWDisplayId() {
        return getProperty("ro.huawei.build.display.id", "");
    }

    public static boolean isJunkPhone() {
        // secondTimestamp is a fixed reference in epoch seconds, and yearSeconds is 365 days,
        // 31,536,000 s. The build date check comes first, and a build more than that before the
        // reference returns true. Example: a build time 40,000,000 s before the reference gives a
        // difference above 31,536,000, so true.
        long secondTimestamp = 1545638083;
        long yearSeconds = 365 * 24 * 3600;
        try {
            String securityDate = BuildProperties.newInstance().getProperty("ro.build.date.utc", null);
            if (null != securityDate) {
                if (secondTimestamp - Long.valueOf(securityDate) > yearSeconds) {
                    return true;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Reached when the build date is absent, unparseable or recent. The security patch date is
        // parsed as yyyy-MM-dd in the default time zone, converted from milliseconds to seconds
        // and tested against the same one-year gap. Each of the two lookups reads build.prop from
        // disk anew.
        try {
            String securityDate = BuildProperties.newInstance().getProperty("ro.build.version.security_patch", null);
            if (!TextUtils.isEmpty(securityDate)) {
                return secondTimestamp - new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).parse(securityDate).getTime() / 1000 > yearSeconds;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    public static long getBuildTime() {
        // Reads the same build date key through system properties rather than build.prop. An unset
        // value comes back as the empty default, which fails parseLong and gives 0.
        String BUILD_TIME_UTC = "ro.build.date.utc";
        String buildTime = getProperty(BUILD_TIME_UTC, "");
        long result = 0;
        try {
            result = Long.parseLong(buildTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static DisplayCutout getDisplayCutout(Window window) {
        // Returns null below API 28, when the decor view has no root insets yet (for example
        // before it is attached), or when the display reports no cutout.
        DisplayCutout displayCutout = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
            if (null != windowInsets) {
                displayCutout = windowInsets.getDisplayCutout();
            }
        }
        return displayCutout;
    }

    public static final Intent getSmsIntent(String number, String smsBody) {
        Intent intent;

        boolean isHtcSense;
        // A failure in launcher detection counts as not that launcher, so the standard SENDTO
        // intent is used.
        try {
            isHtcSense = isHtcSenseUI(ApplicationWrapper.getInstance());
        } catch (Throwable throwable) {
            isHtcSense = false;
            throwable.printStackTrace();
        }

        // Both branches use a smsto: URI; for example number 123 gives smsto:123. This branch uses
        // ACTION_VIEW and also puts the number in an address extra.
        if (isHtcSense) {
            //htc的定制系统，发送sms需要特殊处理
            intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("address", number);
            intent.putExtra("sms_body", smsBody);
            Uri data = Uri.parse("smsto:" + number);
            intent.setData(data);
        } else {
            intent = new Intent(Intent.ACTION_SENDTO);
            intent.putExtra("sms_body", smsBody);
            Uri data = Uri.parse("smsto:" + number);
            intent.setData(data);
        }

        return intent;
    }

    /**
     * HTC的 sense UI 系统
     *
     * @param pContext
     * @return
     */
    private static final boolean isHtcSenseUI(Context pContext) {
        // Lists the activities that resolve the home intent and returns true as soon as one has
        // SENSE_UI_LAUNCHER_NAME as its class name. The test covers every resolvable home
        // activity, not only the one chosen as default.
        boolean isSenseUI = false;
        PackageManager pkgManager = pContext.getPackageManager();

        Intent HomeIntent = new Intent(Intent.ACTION_MAIN);
        HomeIntent.addCategory(Intent.CATEGORY_HOME);

        List<ResolveInfo> lstPackages = pkgManager.queryIntentActivities(HomeIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (lstPackages != null) {
            for (ResolveInfo rInfo : lstPackages) {
                ActivityInfo actInfo = rInfo.activityInfo;
                if (actInfo != null && SENSE_UI_LAUNCHER_NAME.equals(actInfo.name)) {
                    isSenseUI = true;
                    break;

                }
            }
        }

        return isSenseUI;
    }

    /**
     * 获得顶部状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // Takes the larger of the two lookups, each of which returns -1 on failure and 0 for a
        // null context. Example: resource lookup 63 and reflection -1 give 63; both failing give
        // -1.
        int statusBarHeightByResource = getStatusBarHeightByResource(context);
        int statusBarHeightByReflect = getStatusBarHeightByReflect(context);
        return statusBarHeightByResource > statusBarHeightByReflect ? statusBarHeightByResource : statusBarHeightByReflect;
    }

    private static int getStatusBarHeightByReflect(Context context) {
        if (context == null) {
            return 0;
        }
        int statusBarHeight = -1;
        try {
            // Instantiates the internal dimen class, reads its status_bar_height id field, then
            // resolves that id to pixels; any failure along the way leaves -1.
            Class<?> forName = Class.forName("com.android.internal.R$dimen");
            Object instance = forName.newInstance();
            Field field = forName.getField("status_bar_height");
            int id = Integer.parseInt(field.get(instance).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    private static int getStatusBarHeightByResource(Context context) {
        if (context == null) {
            return 0;
        }
        int height = 0;
        Resources resources = context.getResources();
        // getIdentifier returns 0 for an unknown name, which this method maps to -1.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            height = -1;
        }
        return height;
    }

    public static final SharedPreferences getMultiProcessSharedPreferences(String name) {
        return CommonPreferenceUtils.getPreference(name, true);
    }

}
