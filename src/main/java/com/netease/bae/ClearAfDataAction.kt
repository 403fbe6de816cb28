/*
 * Overwrites the stored "af_data" preference with an empty string, ignoring the upload result it
 * is given.
 */
package com.netease.bae

import com.netease.cloudmusic.utils.sp.put
import org.json.JSONObject
import unnamed.PreferenceProvider
import unnamed.Resource

object ClearAfDataAction {

    fun clearAfData(el: Resource<JSONObject, Any>) {
        PreferenceProvider.instance
            .getPreferences("")
            .put("af_data", "")
            .apply()
    }
}
