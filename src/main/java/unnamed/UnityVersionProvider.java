/*
 * Supplies as its key a version string read from a string resource found by name, cached in static
 * fields shared by all instances. The first successful lookup is logged and fixes the value. While
 * the resource is missing, every call looks it up again and returns null.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

public class UnityVersionProvider implements KeySupplier {

  private static String unityVersion = null;

  private static boolean unityVersionResolved = false;

  private final Context context;

  public UnityVersionProvider(Context context) {
    this.context = context;
  }

  public static synchronized String getUnityVersion(Context context) {
    if (unityVersionResolved) {
      return unityVersion;
    }
    int unityVersionResourceId =
        CommonUtils.getResourcesIdentifier(
            context, "com.google.firebase.crashlytics.unity_version", "string");
    // A resource id of 0 means no such resource, so resolved stays false.
    if (unityVersionResourceId != 0) {
      unityVersion = context.getResources().getString(unityVersionResourceId);
      unityVersionResolved = true;
      Logger.getInstance().log("Unity Editor version is: " + unityVersion);
    }
    return unityVersion;
  }

  /**
   * @return the unity version or null if it could not be determined.
   */
  @Override
  public String getKey() {
    return getUnityVersion(this.context);
  }
}
