package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class SplitManagers {
  @NonNull
  public static v56 getManager(@NonNull Context context) {
    // Delegates to the Play Core split install factory. The result is declared non-null.
    return com.google.android.play.core.splitinstall.u.a(context).a();
  }
}
