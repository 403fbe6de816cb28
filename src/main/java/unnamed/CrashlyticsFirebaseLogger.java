/*
 * Drops every event, whatever its type or bundle, and only writes one fixed skip message to the
 * shared Logger per call.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CrashlyticsFirebaseLogger implements EventListener3 {
    @Override
    public void onEvent(@NonNull String type, @Nullable Bundle bundle) {
        Logger.getInstance().log("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }
}
