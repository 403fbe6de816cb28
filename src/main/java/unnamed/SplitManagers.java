/*
 * Obtains a Play Core SplitInstallManager for a context by calling
 * SplitInstallManagerFactory.create on every call.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class SplitManagers {
  @NonNull
  public static com.google.android.play.core.splitinstall.SplitInstallManager getManager(@NonNull Context context) {
    return com.google.android.play.core.splitinstall.SplitInstallManagerFactory.create(context);
  }
}
