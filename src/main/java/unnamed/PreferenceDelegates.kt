/*
 * Extension that creates a PreferenceDelegate2 bound to this preference, the given key and a
 * default value.
 */
package unnamed

import com.netease.cloudmusic.utils.sp.BasePreference

fun <T> BasePreference.delegate(key: String, defaultValue: T) = PreferenceDelegate2(
    this, key, defaultValue
)
