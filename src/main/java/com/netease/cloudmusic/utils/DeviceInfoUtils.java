/*
 * Supplies a device identifier and helpers that report the network status. getDeviceID resolves
 * the identifier in priority order. It checks the in-memory cache first, then (outside the main
 * process) the copy the main process published, then an id stored through setServerDeviceId, then
 * a locally stored id, and finally builds a new one from IMEI, Wi-Fi MAC, Android ID and a local
 * id. Stored ids are XOR-encoded into the main preferences, and setCachedDeviceId publishes the
 * resolved value so other processes reuse it. The network methods read the active NetworkInfo
 * through getNetworkInfo and classify it into the constants declared below.
 */
package com.netease.cloudmusic.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.utils.oaid.OaidManager;
import com.netease.is.deviceid.NEDeviceID;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.UUID;

import kotlin.jvm.functions.Function1;
import unnamed.LogWriter;
import unnamed.XOREncoder;
import kotlin.Unit;
import unnamed.PrivacyPolicyHelper;
import unnamed.ServiceFacade;
import unnamed.PhonePermissionUtils;
import unnamed.Logger3;

public class DeviceInfoUtils {

    /**
     * Strings returned by getNetworkType; getPhoneIMEI also returns NETWORK_TYPE_NULL when the
     * phone-state permission is missing.
     */
    public static final String NETWORK_TYPE_2G = "2g";
    public static final String NETWORK_TYPE_3G = "3g";
    public static final String NETWORK_TYPE_4G = "4g";
    public static final String NETWORK_TYPE_5G = "5g";
    public static final String NETWORK_TYPE_WIFI = "wifi";
    public static final String NETWORK_TYPE_NULL = "null";

    /**
     * Codes returned by getNetworkStateFromInfo; isNetworkAvailable and stateNetworkAvailable
     * treat every code except DISCONNECT as available.
     */
    public static final int NETWORK_STATE_DISCONNECT = 0;
    public static final int NETWORK_STATE_MOBILE = 1;
    public static final int NETWORK_STATE_WIFI = 2;
    public static final int NETWORK_STATE_BLUETOOTH = 3;
    public static final int NETWORK_STATE_OTHERS = 4;

    /**
     * Keys in the main preferences. CACHED holds the value the main process published for other
     * processes, and SERVER holds the id from setServerDeviceId. The _EN keys hold XOR-encoded
     * values, while the plain deviceId and imei keys are only read to migrate older entries into
     * encoded form.
     */
    public static final String SP_KEY_CACHED_DEVICE_ID = "cachedDeviceId";
    public static final String SP_KEY_SERVER_DEVICE_ID = "serverDeviceId";
    public static final String SP_KEY_DEVICE_ID = "deviceId";
    public static final String SP_KEY_DEVICE_ID_EN = "encrypt_deviceId";
    public static final String SP_KEY_IMEI = "imei";
    public static final String SP_KEY_IMEI_EN = "encrypt_imei";
    /**
     * Millisecond timestamp of the last 24-hour verification of the stored id, written only by the
     * main process.
     */
    private static final String SP_KEY_LAST_DEVICE_ID_VERIFY_TIME = "last_deviceId_verify_time";
    public static final String SP_LOADING_PERMISSION = "sp_loading_permission";
    /**
     * Per-process memory cache; once set, getDeviceID returns it without reading preferences. It
     * is only touched inside synchronized methods, so the class lock guards it.
     */
    private static String cachedDeviceId =null;

    /**
     * True only in the process whose name equals the package name; only that process writes the
     * cross-process copy and the verification timestamp.
     */
    private static boolean checkInMainProcess(){
        return AppUtils.getCurrentProcessName().equals(AppUtils.getPackageName());
    }

    /**
     * Removes only the stored server id; a process that already resolved an id keeps returning it
     * from cachedDeviceId.
     */
    public static synchronized void cleanServerDeviceId(){
        CommonPreferenceUtils.getMainPreference().edit().remove(SP_KEY_SERVER_DEVICE_ID).apply();
    }

    /**
     * A blank Android ID becomes the literal "null", so the fingerprint keeps four fields and
     * verifyDeviceId compares against the same text that was stored.
     */
    private static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return StringUtils.isBlank(androidId) ? "null" : androidId;
    }

    public static synchronized String getDeviceID() {
        // Debug builds fail fast on early calls: on Q and up before the privacy check passes,
        // below Q while the loading-permission flow is still pending. Release builds skip both
        // checks.
        if (AppUtils.isAppDebug()) {
            if (CompatibleUtils.isQAndUp()) {
                if (!PrivacyPolicyHelper.isPrivacyChecked()) {
                    throw new SecurityException("请不要在隐私弹窗前调用本方法！");
                }
            } else {
                boolean isLoadingPermission = PhonePermissionUtils.needsLoadingPermission();
                if (isLoadingPermission) {
                    throw new SecurityException("请不要在启动页权限获取流程前调用本方法！");
                }
            }
        }
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        SharedPreferences mainPreference = CommonPreferenceUtils.getMainPreference();
        // Other processes prefer the main process's copy so that all processes report one id. If
        // the copy is empty, they resolve the id on their own, and setCachedDeviceId does not
        // write their result back.
        if (!checkInMainProcess()){
            // 非主进程读取主进程缓存的deviceId
            String spCachedDeviceId = XOREncoder.xorDecode(mainPreference.getString(SP_KEY_CACHED_DEVICE_ID, ""));
            if(!TextUtils.isEmpty(spCachedDeviceId)){
                cachedDeviceId = spCachedDeviceId;
                return spCachedDeviceId;
            }
        }
        // 优先使用服务端下发的deviceId
        String serverDeviceId = XOREncoder.xorDecode(mainPreference.getString(SP_KEY_SERVER_DEVICE_ID, ""));
        // A server id beats any local one and is also published as the cross-process copy.
        if(!TextUtils.isEmpty(serverDeviceId)){
            Logger3.e("_get_deviceid_process", "使用服务端deviceid: " + serverDeviceId);
            cachedDeviceId = serverDeviceId;
            //存起来 下次就拿这个 保证唯一性
            setCachedDeviceId(cachedDeviceId);
            return cachedDeviceId;
        }

        // Verification is due when more than 86,400,000 ms (24 hours) have passed since the last
        // check, or when the stored time lies in the future. The timestamp is written before the
        // check, so a failed check still waits another day. In other processes this flag stays
        // false and they never verify.
        boolean shouldCheckAgain = false;
        if(checkInMainProcess()){
            long lastVerifyTime = mainPreference.getLong(SP_KEY_LAST_DEVICE_ID_VERIFY_TIME, 0L);
            long currentTime = System.currentTimeMillis();
            if(lastVerifyTime > currentTime || currentTime - lastVerifyTime > 1000L*3600*24){
                mainPreference.edit().putLong(SP_KEY_LAST_DEVICE_ID_VERIFY_TIME, currentTime).apply();
                shouldCheckAgain = true;
            }
        }

        String encryptedDeviceId = mainPreference.getString(SP_KEY_DEVICE_ID_EN, "");
        Context mContext = ApplicationWrapper.getInstance();
        // The stored id is returned unless verification is due and fails; on failure control falls
        // through to build a new id, which overwrites this encoded entry.
        if (StringUtils.isNotBlank(encryptedDeviceId)) {
            encryptedDeviceId = XOREncoder.xorDecode(encryptedDeviceId);
            // verify the deviceid every 24 hours
            if(!shouldCheckAgain || verifyDeviceId(mContext, encryptedDeviceId)){
                cachedDeviceId = encryptedDeviceId;
                setCachedDeviceId(cachedDeviceId);
                return cachedDeviceId;
            }
        } else {
            // migrate from unencrypted to encrypted
            String deviceId = mainPreference.getString(SP_KEY_DEVICE_ID, "");
            if (StringUtils.isNotBlank(deviceId)) {
                encryptedDeviceId = XOREncoder.xorEncode(deviceId);
                mainPreference.edit().putString(SP_KEY_DEVICE_ID_EN, encryptedDeviceId).apply();
                // verify the deviceid every 24 hours
                if(!shouldCheckAgain || verifyDeviceId(mContext, deviceId)){
                    cachedDeviceId = deviceId;
                    setCachedDeviceId(cachedDeviceId);
                    return cachedDeviceId;
                }
            }
        }

        // The new id is Base64 without line wraps of IMEI, MAC, Android ID and local id joined by
        // tabs. It is then URL-encoded so '+', '/' and '=' become percent escapes, and
        // verifyDeviceId undoes both steps.
        String deviceId = Base64.encodeToString((new StringBuilder().append(getPhoneIMEI(mContext)).append("\t")
                .append(getWifiMacAddress(mContext)).append("\t")
                .append(getAndroidId(mContext)).append("\t")
                .append(getLocalId(mContext))).toString().getBytes(), Base64.NO_WRAP);
        deviceId = URLEncoder.encode(deviceId);

        // A blank result would still be cached in memory and published, but is not stored under
        // the encoded key.
        if (StringUtils.isNotBlank(deviceId)) {
            encryptedDeviceId = XOREncoder.xorEncode(deviceId);
            mainPreference.edit().putString(SP_KEY_DEVICE_ID_EN, encryptedDeviceId).apply();
        }
        cachedDeviceId = deviceId;
        setCachedDeviceId(cachedDeviceId);
        return cachedDeviceId;
    }

    /**
     * Decodes the id back into tab-separated fields and fails only when there are exactly four
     * fields and the third differs from the current Android ID. Ids with another field count, such
     * as the five-field ids from mockDeviceID, pass. So do ids whose decoding throws, because the
     * exception is caught and true is returned.
     */
    @SuppressLint({"MagicNumberError", "ForbidDeprecatedUsageError"})
    private static boolean verifyDeviceId(Context context, String deviceId) {
        try{
            String[] parts = new String(Base64.decode(URLDecoder.decode(deviceId), 2)).split("\t");
            // 第三段为androidId，与当前设备不一致则校验失败
            if(parts.length == 4 && !parts[2].equals(getAndroidId(context))){
                return false;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Keeps the local id to at most 20 characters. A blank id becomes "null". After trimming, an
     * id longer than 24 characters keeps indexes 8 to 23 (16 characters), and one of 21 to 24
     * characters keeps its first 20. For example, a 32-character id yields its 9th through 24th
     * characters.
     */
    private static String getLocalId(Context context) {
        String localID = NEDeviceID.getLocalID(context);
        localID = StringUtils.isBlank(localID) ? "null" : localID;
        String trimmedId = localID.trim(); //去除字符串的空格前后
        if(trimmedId.length() > 24) { //length > 24 去掉前8位,保留16位
            trimmedId = trimmedId.substring(8, 24);
        } else if(trimmedId.length() > 20) { //length > 20 保留前20位
            trimmedId = trimmedId.substring(0, 20);
        }
        return trimmedId;
    }

    /**
     * Returns the active network, or null when there is none or the lookup fails. A
     * NullPointerException is only printed. Other exceptions are rethrown in debug builds, while
     * in release builds they go to the crash handler and null is returned.
     */
    public static NetworkInfo getNetworkInfo() {
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) ApplicationWrapper.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = cm.getActiveNetworkInfo();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            if (AppUtils.isAppDebug()) {
                e.printStackTrace();
                throw e;
            } else {
                NeteaseCrashHandlerUtils.handleException(e);
            }
        }
        return networkInfo;
    }

    /**
     * A null or unconnected NetworkInfo gives DISCONNECT; a connected network of an unlisted type
     * gives OTHERS.
     */
    public static int getNetworkStateFromInfo(NetworkInfo ni) {
        int state;
        if (ni != null && ni.isConnected()) {
            int type = ni.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                state = DeviceInfoUtils.NETWORK_STATE_WIFI;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                state = DeviceInfoUtils.NETWORK_STATE_MOBILE;
            } else if (type == ConnectivityManager.TYPE_BLUETOOTH) {
                state = DeviceInfoUtils.NETWORK_STATE_BLUETOOTH;
            } else {
                state = DeviceInfoUtils.NETWORK_STATE_OTHERS;
            }
        } else {
            state = DeviceInfoUtils.NETWORK_STATE_DISCONNECT;
        }
        return state;
    }

    /**
     * Unlike getNetworkStateFromInfo, a CONNECTING network counts here as well, provided it is
     * available.
     */
    public static String getNetworkType(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            return NETWORK_TYPE_NULL;
        }
        NetworkInfo.State state = networkInfo.getState();
        if (!networkInfo.isAvailable() || (state != NetworkInfo.State.CONNECTED && state != NetworkInfo.State.CONNECTING)) {
            return NETWORK_TYPE_NULL;
        }
        // Wi-Fi is decided by type; every other network, ethernet and bluetooth included, is then
        // classified by its mobile subtype.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_TYPE_WIFI;
        }
        int subType = networkInfo.getSubtype();
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_TYPE_4G;
            // NETWORK_TYPE_NR
            case 20:
                return NETWORK_TYPE_5G;
            // Unknown subtypes fall back by name: the three listed names map to 3g, and any other
            // name, null included, maps to 2g.
            default:
                String subTypeName = networkInfo.getSubtypeName();
                if ("TD-SCDMA".equalsIgnoreCase(subTypeName)
                        || "WCDMA".equalsIgnoreCase(subTypeName)
                        || "CDMA2000".equalsIgnoreCase(subTypeName)) {
                    return NETWORK_TYPE_3G;
                }
                return NETWORK_TYPE_2G;
        }
    }

    /**
     * Tries the encoded preference, then migrates a plain legacy entry, then asks TelephonyManager
     * if the phone-state permission is held. Without the permission it returns the string "null";
     * on a SecurityException it returns an empty string. A blank telephony result is returned but
     * not stored, so the next call asks the system again.
     */
    public static String getPhoneIMEI(Context context) {
        String deviceId = CommonPreferenceUtils.getMainPreference().getString(SP_KEY_IMEI_EN, "");
        if (StringUtils.isNotBlank(deviceId)) {
            return XOREncoder.xorDecode(deviceId);
        }
        // 兼容老版本
        String imei = CommonPreferenceUtils.getMainPreference().getString(SP_KEY_IMEI, "");
        if (StringUtils.isNotBlank(imei)) {
            deviceId = XOREncoder.xorEncode(imei);
            CommonPreferenceUtils.getMainPreference().edit().putString(SP_KEY_IMEI_EN, deviceId).apply();
            return imei;
        }
        if(!PhonePermissionUtils.hasPhoneStatePermission(context)){
            return NETWORK_TYPE_NULL;
        }
        // The statistic writer may be absent; it is used only on the SecurityException path.
        LogWriter statistic = ServiceFacade.getTypedServiceByName("statistic", LogWriter.class);
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imeiTmp = tm.getDeviceId();

            if (StringUtils.isNotBlank(imeiTmp)) {
                deviceId = XOREncoder.xorEncode(imeiTmp);
                CommonPreferenceUtils.getMainPreference().edit().putString(SP_KEY_IMEI_EN, deviceId).apply();
            }
            return imeiTmp;
        } catch (SecurityException e) {
            if (statistic != null) {
                statistic.log("sysdebug", "mspm", "runtimepermission",
                        "target", "securityexception",
                        "page", e.toString());
            }
            e.printStackTrace();
        }

        return "";
    }

    /**
     * A blank MAC becomes a fixed fallback string so that this fingerprint field is never empty.
     */
    public static String getWifiMacAddress(Context mContext) {
        String macAddress = NEDeviceID.getWifi(mContext);
        macAddress = StringUtils.isBlank(macAddress) ? "02:00:00:00:00:00" : macAddress;

        return macAddress;
    }

    /**
     * A null NetworkInfo, from no network or a failed lookup, gives false here and in the similar
     * type checks below.
     */
    public static boolean isBluetoothNetwork() {
        NetworkInfo networkInfo = getNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH;
    }

    /**
     * Reports an id in memory or stored locally, encoded or plain. The server id and the
     * cross-process copy are not consulted, so this can return false while getDeviceID would
     * return a server id.
     */
    public static synchronized boolean isDeviceIDCached() {
        if(cachedDeviceId != null){
            return true;
        }
        String deviceId = CommonPreferenceUtils.getMainPreference().getString(SP_KEY_DEVICE_ID_EN, "");
        if (StringUtils.isNotBlank(deviceId)) {
            return true;
        }
        // 兼容老版本
        deviceId = CommonPreferenceUtils.getMainPreference().getString(SP_KEY_DEVICE_ID, "");
        if (StringUtils.isNotBlank(deviceId)) {
            return true;
        }
        return false;
    }

    public static boolean isEthernetNetwork() {
        NetworkInfo networkInfo = getNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    public static boolean isMobileNetwork() {
        NetworkInfo networkInfo = getNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Checks only isConnected, so a connected network of any type counts.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo = getNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isWifiNetwork() {
        NetworkInfo networkInfo = getNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Reads only the JVM-wide proxy properties. It returns true when a host is set and the port
     * property is present with a value other than -1; a missing port is read as -1.
     */
    public static boolean isWifiProxy(Context context) {
        String proxyAddress;
        int proxyPort;

        proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        proxyPort = Integer.parseInt(portStr != null ? portStr : "-1");

        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);

    }

    /**
     * Debug-only. Stores an encoded id whose fingerprint carries a random UUID as a fifth field,
     * so each call produces a different id, and verifyDeviceId never rejects it. cachedDeviceId is
     * not updated, so the new id is picked up only by a process that has not cached one yet and
     * finds no server id first.
     */
    public static synchronized void mockDeviceID() {
        if(!AppUtils.isAppDebug()){
            return;
        }

        Context mContext = ApplicationWrapper.getInstance();
        String deviceId = Base64.encodeToString((new StringBuilder().append(getPhoneIMEI(mContext)).append("\t")
                .append(getWifiMacAddress(mContext)).append("\t")
                .append(getAndroidId(mContext)).append("\t")
                .append(getLocalId(mContext)).append("\t")
                .append(UUID.randomUUID().toString())).toString().getBytes(), Base64.NO_WRAP);
        // If encoding fails, the empty string is still XOR-encoded and stored.
        try {
            deviceId = URLEncoder.encode(deviceId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            deviceId = "";
        }
        String encryptedDeviceId = XOREncoder.xorEncode(deviceId);
        CommonPreferenceUtils.getMainPreference().edit().putString(SP_KEY_DEVICE_ID_EN, encryptedDeviceId).apply();
    }

    /**
     * Removes only the encoded local id; if the plain legacy key is still present, getDeviceID
     * migrates it again instead of building a new id.
     */
    public static synchronized void restoreDeviceID() {
        CommonPreferenceUtils.getMainPreference().edit().remove(SP_KEY_DEVICE_ID_EN).apply();
    }

    /**
     * Writes only in the main process, so other processes never overwrite the shared copy.
     */
    private static synchronized void setCachedDeviceId(String cachedDeviceId) {
        if (checkInMainProcess()) {
            Logger3.e("_get_deviceid_process", "设置sp cache deviceid: " + cachedDeviceId + " processName: " + AppUtils.getCurrentProcessName());
            CommonPreferenceUtils.getMainPreference().edit().putString(SP_KEY_CACHED_DEVICE_ID, XOREncoder.xorEncode(cachedDeviceId)).apply();
        }
    }

    /**
     * Only stores the id; processes that already cached one keep it, and getDeviceID picks this
     * one up only before anything is cached.
     */
    public static synchronized void setServerDeviceId(String sDeviceId){
        CommonPreferenceUtils.getMainPreference().edit().putString(SP_KEY_SERVER_DEVICE_ID, XOREncoder.xorEncode(sDeviceId)).apply();
    }

    /**
     *  updateCache && saveToSP
     * @param sDeviceId 服务端返回的deviceId
     */
    public static synchronized void setServerDeviceIdAndUpdateCache(String sDeviceId){
        // Empty ids are ignored, so an empty server reply never replaces the current id.
        if(TextUtils.isEmpty(sDeviceId)){
            return;
        }
        Logger3.e("_get_deviceid_process", "使用服务端sDeviceId: " + sDeviceId);
        setServerDeviceId(sDeviceId);
        // Unlike setServerDeviceId alone, this also replaces the memory cache and the
        // cross-process copy right away.
        cachedDeviceId = sDeviceId;
        //存起来 下次就拿这个 保证唯一性
        setCachedDeviceId(cachedDeviceId);
    }

    public static String getNetworkType() {
        return getNetworkType(getNetworkInfo());
    }

    public static int getNetworkState() {
        NetworkInfo ni = getNetworkInfo();
        return getNetworkStateFromInfo(ni);
    }

    /**
     * Delegates to the shared OaidManager instance and passes the possibly null context and
     * callback through unchanged.
     */
    @Nullable
    public static String getOaid(@Nullable Context context, @Nullable Function1<String, Unit> callback) {
        return OaidManager.getInstance().getOaid(context, callback);
    }

    /**
     * The loading-permission flag lives in its own preference file rather than the main
     * preferences.
     */
    private static SharedPreferences getSP() {
        return CommonPreferenceUtils.getPreference(SP_LOADING_PERMISSION, true);
    }

    private static final String KEY_HAS_REQUEST_LOADING_PERMISSION = "has_request_loading_permission";

    public static boolean hasRequestLoadingPermission() {
        return getSP().getBoolean(KEY_HAS_REQUEST_LOADING_PERMISSION, false);
    }

    /**
     * Same result as stateNetworkAvailable(getNetworkState()).
     */
    public static boolean isNetworkAvailable() {
        int netState = getNetworkState();
        return netState == DeviceInfoUtils.NETWORK_STATE_WIFI ||
                netState == DeviceInfoUtils.NETWORK_STATE_MOBILE ||
                netState == DeviceInfoUtils.NETWORK_STATE_BLUETOOTH ||
                netState == DeviceInfoUtils.NETWORK_STATE_OTHERS;
    }

    /**
     * Uses commit, which writes synchronously, so the flag is on disk before the method returns,
     * unlike the apply calls elsewhere in this class.
     */
    public static void setHasRequestLoadingPermission() {
        getSP().edit().putBoolean(KEY_HAS_REQUEST_LOADING_PERMISSION, true).commit();
    }

    public static boolean stateNetworkAvailable(int netState) {
        return netState == DeviceInfoUtils.NETWORK_STATE_WIFI ||
                netState == DeviceInfoUtils.NETWORK_STATE_MOBILE ||
                netState == DeviceInfoUtils.NETWORK_STATE_BLUETOOTH ||
                netState == DeviceInfoUtils.NETWORK_STATE_OTHERS;
    }
}
