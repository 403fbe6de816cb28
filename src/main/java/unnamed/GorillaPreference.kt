/*
 * Declares a DelegatePreference for Gorilla values and passes the store, key name and
 * defaultGorilla through unchanged.
 */
package unnamed

import android.content.SharedPreferences
import com.netease.cloudmusic.encrypt.gorilla.Gorilla
import com.netease.cloudmusic.utils.sp.DelegatePreference

class GorillaPreference(sp: SharedPreferences, name: String, defaultGorilla: Gorilla) :
    DelegatePreference<Gorilla>(sp, name, defaultGorilla)
