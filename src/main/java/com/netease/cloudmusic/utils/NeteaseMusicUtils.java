/*
 * Static helpers for dp conversions, MD5 as hex or URL-safe Base64, the AES request-parameter
 * encoding built on that MD5, an in-place XOR codec for cache buffers, and lookups of network,
 * package, file, storage, clipboard and notification state. Many lookups answer failure with null,
 * 0, -1, an empty value or "none" instead of throwing, so callers check results.
 */
package com.netease.cloudmusic.utils;

import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.system.Os;
import android.util.Base64;
import android.util.TypedValue;

import com.netease.cloudmusic.common.ApplicationWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Assorted helpers: digests, device and app facts, files, clipboard, and the encodings of
 * request parameters and cache files.
 */
public class NeteaseMusicUtils {
    /**
     * A regex character class of \ / : * ? " < > |, escaped for both Java and regex, and shared by
     * the check and the replacement at the end.
     */
    private static final String FILENAME_SPECIAL = "[\\\\/:*?\"<>|]";

    /**
     * The key of the request-parameter encoding that serialdata and serialdatanew write; the
     * server side reads the same scheme.
     */
    private static final byte[] PARAMS_KEY = "cmRequestParams!".getBytes(StandardCharsets.UTF_8);

    /**
     * Cache files are stored with each byte XOR-ed with this mask.
     */
    private static final int CACHE_MASK = 0xA3;

    private static Context app() {
        return ApplicationWrapper.getInstance();
    }

    public static int dip2px(float dp) {
        // Half-up rounding before the cast: 3dp at density 2.75 is 8.25px, plus 0.5 is 8.75,
        // returned as 8.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, app().getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dimen2px(int dimenRes) {
        return app().getResources().getDimensionPixelSize(dimenRes);
    }

    public static float getPaintStrokeWidth(int dp) {
        // Clamped to at least 1px, so a 0dp width, or a thin one on a low-density screen, still
        // draws.
        return Math.max(1f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, app().getResources().getDisplayMetrics()));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes from sign-extending: byte -1 prints as ff,
            // and every byte takes exactly two digits.
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] md5Bytes(byte[] input) {
        try {
            return MessageDigest.getInstance("MD5").digest(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String MD5(String text) {
        if (text == null) {
            return null;
        }
        return hex(md5Bytes(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String MD5File(String path) {
        // Reads in 8 KB blocks so a large file is never held whole; a missing or unreadable file
        // gives null, and try-with-resources closes the stream either way.
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * URL-safe Base64 of the MD5 of the text, as used in image paths.
     */
    public static String base64edDigest(String text) {
        // A 16-byte digest is 24 Base64 characters including two padding characters, so 22 without
        // padding; URL_SAFE writes - and _ in place of + and /.
        return Base64.encodeToString(md5Bytes(text.getBytes(StandardCharsets.UTF_8)), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Encodes the parameters of a request to path: "path\ndata\nmd5(path + data)", AES/ECB
     * encrypted, as upper-case hex.
     */
    public static String serialdata(String path, String data) {
        try {
            // The checksum covers path and data joined with no separator: for path "/a" and data
            // "b" the plain text is "/a\nb\n" followed by MD5("/ab").
            String plain = path + "\n" + data + "\n" + MD5(path + data);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PARAMS_KEY, "AES"));
            // PKCS5 padding always adds 1 to 16 bytes, so the ciphertext is a multiple of 16 bytes
            // and the hex a multiple of 32 characters: 40 plain bytes become 48, or 96 hex
            // characters.
            return hex(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8))).toUpperCase(Locale.US);
        } catch (Exception e) {
            // Any cipher failure comes back as null, so callers must handle a missing encoding.
            return null;
        }
    }

    /**
     * The same encoding for the standard domains, which name the full URL path.
     */
    public static String serialdatanew(int version, String url, String data) {
        return serialdata(url, data);
    }

    public static byte[] encodeMusicCache(byte[] buf, int len) {
        // Works in place on the first len bytes and returns the same array; a len beyond
        // buf.length throws.
        for (int i = 0; i < len; i++) {
            buf[i] = (byte) (buf[i] ^ CACHE_MASK);
        }
        return buf;
    }

    public static void decodeMusicCache(byte[] buf, int len) {
        // XOR with the same mask twice restores each byte, so decoding is the same operation as
        // encoding.
        encodeMusicCache(buf, len);
    }

    /**
     * Decodes len bytes of buf read at the file offset; the mask does not depend on the offset.
     */
    public static void decodeMusicCache(byte[] buf, int len, long offset) {
        encodeMusicCache(buf, len);
    }

    public static String getMobileName() {
        return Build.MODEL;
    }

    public static String getMobileBrand() {
        return Build.BRAND;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isNetWorkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static String getNetworkInfoStr() {
        return getNetworkInfoStr(false);
    }

    /**
     * "wifi", "mobile" (with the subtype when detailed) or "none".
     */
    public static String getNetworkInfoStr(boolean detail) {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // With detail, a cellular network whose subtype is LTE gives "mobile_LTE"; a null subtype
        // falls back to plain "mobile".
        return detail && info.getSubtypeName() != null ? "mobile_" + info.getSubtypeName() : "mobile";
    }

    public static int getNavBarHeight(Context context) {
        // Reads the platform's configured dimension rather than measuring the window;
        // getIdentifier returns 0 when no such resource exists, which yields 0 here.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // A package that cannot be found gives null, which the two getters below turn into 0
            // and "".
            return null;
        }
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionNameWithBuildVersion(Context context) {
        return getAppVersionName(context) + "." + getAppVersionCode(context);
    }

    public static void recurciveDelFile(File file, boolean deleteSelf) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles is null for a plain file or an unreadable directory, so those go straight to
        // deletion; children are always deleted, while deleteSelf false only empties the top
        // directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                recurciveDelFile(child, true);
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }

    public static String[] listFiles(String path) {
        String[] names = new File(path).list();
        return names == null ? new String[0] : names;
    }

    /**
     * The object that was serialized into the app's private file of that name, or null.
     */
    public static Object readObjectFromFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fis = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(fis)) {
            // Any failure, a class that cannot be resolved included, returns null; both streams
            // close through try-with-resources.
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static long getFileInode(String path) {
        try {
            // Os.stat throws ErrnoException for a missing path, reported here as -1.
            return Os.stat(path).st_ino;
        } catch (Exception e) {
            return -1;
        }
    }

    public static long getAvailableStorage() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    public static void copyToClipboard(Context context, String text, boolean sensitive) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The flag only switches the clip's label between "sensitive" and "text".
            cm.setPrimaryClip(ClipData.newPlainText(sensitive ? "sensitive" : "text", text));
        }
    }

    public static String readClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each getPrimaryClip call reads the clipboard again; a missing or empty clip gives null.
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip() == null || cm.getPrimaryClip().getItemCount() == 0) {
            return null;
        }
        // Only the first item is read; an item with no text, such as a URI, gives null.
        CharSequence text = cm.getPrimaryClip().getItemAt(0).getText();
        return text == null ? null : text.toString();
    }

    public static boolean isNotificationEnabled(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm == null || nm.areNotificationsEnabled();
    }

    public static boolean isFilenameContainsSpecialChar(String name) {
        // matches needs the whole string to match, hence the wildcards around the class; null
        // gives false.
        return name != null && name.matches(".*" + FILENAME_SPECIAL + ".*");
    }

    public static String replaceFilenameSpecialChar(String name) {
        // Each special character becomes an underscore: "a/b:c" gives "a_b_c".
        return name == null ? null : name.replaceAll(FILENAME_SPECIAL, "_");
    }
}
