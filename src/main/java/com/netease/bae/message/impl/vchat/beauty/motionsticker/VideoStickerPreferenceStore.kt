/*
 * Keeps one VideoStickerPreferenceMeta per signed-in user as a JSON string in a single preferences
 * file, keyed by Session.userId. The string "{}" marks a user with no saved meta.
 */
package com.netease.bae.message.impl.vchat.beauty.motionsticker

import android.content.SharedPreferences
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.live.im.session.runWorking
import unnamed.MoshiFactory
import unnamed.PreferenceStore4

/**
 * 视频聊美颜贴纸 本地文件保存
 */
object VideoStickerPreferenceStore : PreferenceStore4() {

  /** The store itself, for callers written against `instance`. */
  val instance get() = this

  fun saveMeta(meta: VideoStickerPreferenceMeta?) = runWorking {
    // Saving null writes "{}", which loadMeta reads back as null, so a null save clears the user's
    // entry.
    val json = if (meta == null) "{}"
    else MoshiFactory
        .build2()
        .adapter(VideoStickerPreferenceMeta::class.java)
        .toJson(meta)

    put(Session.userId, json)
        .commit()
  }

  fun loadMeta(): VideoStickerPreferenceMeta? {
    val json = getValue(Session.userId, "{}")
    if (json == "{}") return null
    return MoshiFactory.build2().adapter(VideoStickerPreferenceMeta::class.java).fromJson(json)
  }

  override fun getPreferences(file: String): SharedPreferences {
    // The file argument is ignored, and !! throws if no preferences are returned.
    return CommonPreferenceUtils.getPreference("VideoStickerPreference")!!
  }
}
