/*
 * Static helpers for checking, launching and installing other apps. Installed checks go through
 * PackageManager; launches build package-scoped intents with NEW_TASK. Installs turn a local APK
 * into a file URI or a FileProvider URI, depending on the API level. It also builds the cache and
 * download paths for APK files and estimates download progress from the cached file's size.
 */
package com.netease.cloudmusic.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.service.IPlayliveService;

import java.io.File;

import unnamed.QaStorageKeys;
import unnamed.ResourceKeys;
import unnamed.ServiceFacade;

public class ApkUtils {

  public static void checkAndJumpToPlayApp(Context context, String dataUri) {
    // If the package is installed, the deep link opens it; otherwise the download page opens in a
    // webview from the service registered as playlive.
    if (isPlayInstalled()) {
      jumpToPlayApp(context, dataUri);
    } else {
      ServiceFacade.getTypedServiceByName("playlive", IPlayliveService.class).launchWebview(context,
        "https://h5.live-app.example/download" + "?from=musiclive", null);
    }
  }

  public static void installApp(String filePath) {
    // fileProvider 的uri相关信息 用来提供给外界访问app内的私有文件
    installApp(filePath, getCommonProvider());
  }

  /**
   * Takes a full path, unlike installApp, which resolves a file name under the download directory;
   * returns false for an empty path or a missing file, and true once the install intent has been
   * started.
   */
  public static boolean installAppByPath(String apkFilePath) {
    if (TextUtils.isEmpty(apkFilePath)) return false;
    File apkFile = new File(apkFilePath);
    if (!apkFile.exists()) {
      return false;
    }
    // fileProvider 的uri相关信息 用来提供给外界访问app内的私有文件
    Uri uri = CompatibleUtils.isNAndUp() ? FileProvider.getUriForFile(ApplicationWrapper.getInstance(), getCommonProvider(), apkFile) : Uri.fromFile(apkFile);
    Intent install = new Intent(Intent.ACTION_VIEW);
    //这个uri相关的是想让外界能够访问我们app-data区域的文件
    install.setDataAndType(uri, "application/vnd.android.package-archive");

    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // From Android N on, file URIs cannot be handed to other apps, so the FileProvider content URI
    // is paired with a read grant.
    if (CompatibleUtils.isNAndUp()) {
      install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    ApplicationWrapper.getInstance().startActivity(install);

    return true;
  }

  public static void jumpToCloudMusic(Context context, String dataUri) {
    Intent intent = new Intent();
    intent.setPackage("com.netease.cloudmusic");
    intent.setData(Uri.parse(dataUri));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // A missing target app or a refused launch is swallowed silently; jumpToPlayApp instead
    // catches any RuntimeException and prints it.
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException | SecurityException e) {
    }
  }

  public static void jumpToPlayApp(Context context, String dataUri) {
    Intent i = new Intent();
    i.setPackage(C_APP_PACKAGE);
    i.setData(Uri.parse(dataUri));
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(i);
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  public static void jumpToPlayOrInstall(Context context) {
    if (isPlayInstalled()) {
      startApp("com.netease.play");
    } else {
      Intent installIntent = new Intent(Intent.ACTION_VIEW);
      installIntent.setData(Uri.parse("https://api.live-app.example/api/livestream/android/download/latest"));
      // Not guarded: an ActivityNotFoundException here reaches the caller.
      context.startActivity(installIntent);
    }
  }

  public static boolean packageInstalled(String packageName) {
    return packageInstalled(ApplicationWrapper.getInstance(), packageName);
  }

  public static void startApp(String packageName) {
    Context appContext = ApplicationWrapper.getInstance();

    Intent launchIntentForPackage = appContext.getPackageManager()
      .getLaunchIntentForPackage(packageName);
    // Falls back to a package-only intent when the package has no launch intent; an
    // ActivityNotFoundException is then ignored.
    if (launchIntentForPackage == null) {
      launchIntentForPackage = new Intent();
      launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      launchIntentForPackage.setPackage(packageName);
    }
    try {
      appContext.startActivity(launchIntentForPackage);
    } catch (ActivityNotFoundException ignored) {
    }
  }

  public static void installApp(String filePath, String providerKey) {
    File apkFile = new File(getDownloadFilePath(filePath));
    if (apkFile.exists()) {
      Uri apkUri = CompatibleUtils.isNAndUp() ? FileProvider.getUriForFile(ApplicationWrapper.getInstance(),
        providerKey, apkFile) : Uri.fromFile(apkFile);
      // 通过Intent安装APK文件
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (CompatibleUtils.isNAndUp()) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }
      ApplicationWrapper.getInstance().startActivity(intent);
    }
  }

  public static boolean packageInstalled(Context context, String packageName) {
    PackageManager packageManager = context.getPackageManager();

    try {
      // getApplicationInfo throws NameNotFoundException for a package that is not installed, which
      // yields false.
      ApplicationInfo packageInfo = packageManager.getApplicationInfo(packageName, 0);
      if (packageInfo != null) {
        return true;
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return false;
  }

  public static int calcProgress(String filename, long totalSize) {
    File file = new File(getCacheFilePath(filename));
    // Example: 5 MB cached of 10 MB gives 50; a complete file is capped at 99, so this never
    // reports 100; with totalSize 0, an empty file gives 0 (NaN casts to 0) and any other file
    // gives 99.
    int progress = (int) ((file.length() * 1.0 / totalSize) * 100);
    if (progress >= 100) {
      return 99;
    } else {
      return progress;
    }
  }

  public static String getCacheFilePath(String fileName) {
    return QaStorageKeys.cacheDir + File.separator + fileName;
  }

  private static String getCommonProvider() {
    // The FileProvider authority is the package name plus a string-resource suffix, and it must
    // match the provider's declared authority for getUriForFile to work.
    return ApplicationWrapper.getInstance().getPackageName() + ApplicationWrapper.getInstance().getString(ResourceKeys.fileProviderSuffix);
  }

  public static String getDownloadFilePath(String fileName) {
    return QaStorageKeys.downloadDir + File.separator + fileName;
  }

  public static boolean isPlayInstalled() {
    return packageInstalled(C_APP_PACKAGE);
  }

  private static final String C_APP_PACKAGE = "com.netease.play";
}
