/*
 * Reads and writes typed values in a single SharedPreferences file, fetched again from the
 * PreferenceKeys service on every call. It also serves the long getter and setter of
 * LongKeyValueStore.
 */
package unnamed

import android.content.SharedPreferences
import com.netease.cloudmusic.utils.sp.get
import com.netease.cloudmusic.utils.sp.put

object NtpPreferences : LongKeyValueStore {
    fun getPreferences(): SharedPreferences {
        return ServiceFacade.getService(PreferenceKeys::class.java)
            .getPreference("com.netease.cloudmusic.ntp", true)
    }

    fun <T> getValue(key: String, defaultValue: T): T {
        return getPreferences().get(key, defaultValue)
    }

    fun <T> editValue(key: String, value: T): SharedPreferences.Editor {
        return getPreferences().put(key, value)
    }

    fun <T> putValue(key: String, value: T) {
        // apply writes to memory at once and to disk asynchronously, so the value is not yet
        // persisted when this returns.
        editValue(key, value).apply()
    }

    fun <T> saveValue(key: String, value: T) {
        putValue(key, value)
    }

    override fun getLong(key: String, defaultValue: Long): Long = getValue(key, defaultValue)
    override fun putLong(key: String, value: Long) = saveValue(key, value)
    override fun clear() {}
}
