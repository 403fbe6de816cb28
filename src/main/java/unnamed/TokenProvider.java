package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

/**
 * Provides a token, both asynchronously and directly, and accepts listeners for it.
 */
@KeepForSdk
public interface TokenProvider {
  /** Returns the token as a task. */
  @KeepForSdk
  @NonNull
  Task<String> getTokenTask();

  /** Returns the token, or null. */
  @KeepForSdk
  @Nullable
  String getToken();

  /** Deletes a token. */
  @KeepForSdk
  void deleteToken(@NonNull String registerSdx, @NonNull String legacyScope) throws IOException;

  /**
   * Marker type with no methods; callers can register a listener, but nothing is ever called on it
   * through this type.
   */
  @KeepForSdk
  interface TokenListener {}

  /** Registers a token listener. */
  @KeepForSdk
  void addTokenListener(TokenListener listener);
}
