/*
 * Gives typed access to one string preference key. read parses the stored string through the
 * codec. write formats the value and commits it through the wrapper's commitChanges. clear removes
 * the key and commits directly.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

public class PrefValue<T> {
    private final SharedPreferencesWrapper prefsProvider;
    private final StringConverter<T> codec;
    private final String prefKey;

    public PrefValue(SharedPreferencesWrapper pref, StringConverter<T> codec, String key) {
        this.prefsProvider = pref;
        this.codec = codec;
        this.prefKey = key;
    }

    public T read() {
        SharedPreferences preferences = prefsProvider.get();
        // When the key is absent the codec receives null, so parse decides what an unset value
        // reads as.
        return codec.parse(preferences.getString(prefKey, null));
    }

    @SuppressLint("CommitPrefEdits")
    public void clear() {
        prefsProvider.edit().remove(prefKey).commit();
    }

    @SuppressLint("CommitPrefEdits")
    public void write(T value) {
        prefsProvider.commitChanges(prefsProvider.edit().putString(prefKey, codec.format(value)));
    }
}
