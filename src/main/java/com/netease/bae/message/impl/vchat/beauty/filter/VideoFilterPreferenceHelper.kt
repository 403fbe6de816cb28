/*
 * Persists the current user's video filter choice as Moshi JSON in a single shared preference
 * store, one entry per user id. A stored "{}" stands for no filter: savePreference writes it for
 * null and loadPreference turns it back into null.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

import android.content.SharedPreferences

import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.live.im.session.runWorking

import unnamed.MoshiFactory
import unnamed.PreferenceStore4

/**
 * 视频通话滤镜管理
 */
object VideoFilterPreferenceHelper : PreferenceStore4() {

    /** The store itself, for callers written against `instance`. */
    val instance get() = this
    /**
     * The file argument is ignored, so every lookup uses the same named store.
     */
    override fun getPreferences(file: String): SharedPreferences {
        return CommonPreferenceUtils.getPreference("VideoFilterPreference")
    }

    fun loadPreference(): VideoFilterPreferenceMeta? {
        val json = getValue(Session.instance.userId, "{}")
        return if (json == "{}") {
            null
        } else {
            MoshiFactory.build2().adapter(VideoFilterPreferenceMeta::class.java).fromJson(json)
        }
    }

    fun savePreference(meta: VideoFilterPreferenceMeta?) {
        runWorking {
            val json = if (meta == null) {
                "{}"
            } else {
                MoshiFactory.build2().adapter(VideoFilterPreferenceMeta::class.java).toJson(meta)

            }
            // commit writes synchronously, inside the block handed to runWorking.
            put(Session.instance.userId, json).commit()
        }
    }

}
