/*
 * Contract for native crash support keyed by session id: record a session with its Crashlytics
 * report, check for crash data, finalize the session and get its file provider.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface NativeCrashComponent {

  boolean hasPendingCrashData();

  @NonNull
  SessionFileProvider getSessionFileProvider(@NonNull String sessionId);

  boolean hasCrashDataForSession(@NonNull String sessionId);

  void finalizeSession(@NonNull String sessionId);

  void recordSession(
      @NonNull String sessionId, @NonNull String reportPackageName, long startTime,
      @NonNull com.google.firebase.crashlytics.internal.model.CrashlyticsReport report);
}
