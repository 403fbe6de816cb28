/*
 * Abstraction over a SharedPreferences store: reading it, opening an editor, and committing an
 * editor's changes with a boolean result.
 */
package unnamed;

import android.content.SharedPreferences;

public interface SharedPreferencesWrapper {
    SharedPreferences get();

    SharedPreferences.Editor edit();

    boolean commitChanges(SharedPreferences.Editor editor);
}
