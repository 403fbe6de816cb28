/*
 * Works out the distribution channel name from data in the installed APK, parsed by
 * ApkChannelParser, and caches both the parsed bundle and the name in static fields. The static
 * initializer fills the public channel field when the class loads, falling back to
 * ServerConfig.channelName when the APK yields nothing. The is*Channel checks compare against that
 * field.
 */
package com.netease.cloudmusic.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.common.ApplicationWrapper;

import java.io.File;
import java.util.Map;

import unnamed.ApkChannelParser;
import unnamed.Logger3;
import unnamed.ServerConfig;
import unnamed.TextBundle;

public class ChannelUtil {
  public static String channel = ServerConfig.channelName;
  private static TextBundle mChannelInfo;
  private static String mChannel;

  static {
    channel = getChannel(ApplicationWrapper.getInstance(), channel);
  }

  @Nullable
  private static String getApkPath(@NonNull Context context) {
    ApplicationInfo appInfo = context.getApplicationInfo();
    if (appInfo == null) return null;
    return appInfo.sourceDir;
  }

  public static String getChannel(Context context) {
    // Uses an empty default, unlike the static field, which defaults to ServerConfig.channelName.
    return getChannel(context, "");
  }

  /**
   * 获取渠道信息
   */
  public static Map<String, String> getChannelExtraInfo(Context context) {
    // Reads the cached bundle first; returns null when the APK path is empty or the parser gives
    // no bundle.
    TextBundle channelInfo = mChannelInfo;
    if (channelInfo != null) {
      return channelInfo.getValues();
    }
    channelInfo = getChannelInfo(context);
    if (channelInfo == null) return null;
    return channelInfo.getValues();
  }

  private static String getChannelFromApk(Context context) {
    TextBundle info = getChannelInfo(context);
    if (info == null) return null;
    return info.getName();
  }

  private static TextBundle getChannelInfo(Context context) {
    // A parsed bundle stays cached, but a null result does not, so a failed parse is retried on
    // the next call.
    if (mChannelInfo != null) return mChannelInfo;

    String apk = getApkPath(context);

    if (TextUtils.isEmpty(apk)) return null;

    File file = new File(apk);
    return mChannelInfo = ApkChannelParser.parseChannelInfo(file);
  }

  /**
   * 預裝渠道
   */
  public static boolean isPreInstallChannel() {
    // Mixes exact and prefix matches: kong100012 is caught by KONG_PRE, while kong10 needs its own
    // exact entry.
    return channel.equals(CHANNEL.JINLI) || channel.equals(CHANNEL.JINLI2) || channel.equals(CHANNEL.OPPO) ||
      channel.equals(CHANNEL.KONG10) || channel.equals(CHANNEL.KONG31) ||
      channel.equals(CHANNEL.BUBUGAO) || channel.startsWith(CHANNEL.KONG_PRE) ||
      channel.startsWith(CHANNEL.KUPAI_PRE);
  }

  public static String getChannel(Context context, String defaultChannel) {
    // An empty result is not kept either, so the caller gets defaultChannel and the next call
    // tries the APK again.
    if (!TextUtils.isEmpty(mChannel)) {
      return mChannel;
    }

    long timestamp = 0;
    // Timing is measured only in debug builds; in release both terms are 0, so the log reports 0
    // ms.
    if (AppUtils.isAppDebug()) {
      timestamp = System.currentTimeMillis();
    }
    mChannel = getChannelFromApk(context);

    long delta = (AppUtils.isAppDebug() ? System.currentTimeMillis() : 0) - timestamp;
    Logger3.e("ChannelUtil", "getChannelFromApk cost " + delta + " ms, channel is : " + mChannel);

    return TextUtils.isEmpty(mChannel) ? defaultChannel : mChannel;
  }

  public static boolean isChannel(String ch) {
    return channel.equals(ch);
  }

  public static boolean isGoogleChannel() {
    return CHANNEL.GOOGLE.equals(channel);
  }

  public static boolean isShuaJiChannel() {
    // Prefix test, so any channel starting with SHUAJI_PRE counts.
    return channel.startsWith(CHANNEL.SHUAJI_PRE);
  }

  public interface CHANNEL {
    String KUPAI_PRE = "kupai";
    String TENCENT = "tencent";
    String BAIDU = "baidu";
    String YOUDAODIC = "youdaodic";
    String WANDOUJIA = "wandoujia";
    String JIUYI = "91";
    String SANLIULING = "360";
    String HUAWEI = "huawei";
    String GOOGLE = "google";
    String ACER = "acer";
    String ANZHI = "anzhi";
    String ANZHUO = "anzhuo";
    String TCL = "tcl";
    String OPPO = "oppo";
    String JINLI = "jinli";
    String JINLI2 = "jinli2";
    String OPPO1 = "oppo1";
    String CHANGHONG2 = "changhong2";
    String BUBUGAO = "bubugao";
    String FANYUE = "fanyue";
    String TIANYU = "tianyu";
    String YUNYUEDU = "yunyuedu";
    String KONG_PRE = "kong1000"; // kong100012，kong100022，kong100023，kong100024, kong10005
    String SHUAJI_PRE = "shua1000";
    String KONG31 = "kong31";
    String ADMOB3 = "admob3";
    String ADMOB4 = "admob4";
    String KONG100012 = "kong100012";
    String KONG100022 = "kong100022";
    String KONG100023 = "kong100023";
    String KONG100024 = "kong100024";
    String KONG10 = "kong10";
    String KONG10005 = "kong10005";
  }
}
