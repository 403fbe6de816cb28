/*
 * Tip-card attachment serialised by Moshi. isValid accepts it only when the running app version is
 * at least clientVersion. getRealColor turns bgColor into a colour int and falls back to the
 * white_12 resource.
 */
package com.netease.bae.message.impl.attachment

import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.AppVersionUtils
import com.netease.live.im.attachment.SingleAttachment
import com.squareup.moshi.Json
import unnamed.ColorResources2

class CommonTipsAttachment : SingleAttachment() {

    var iconUrl: String = ""
    var decsText: String = ""
    var jumpUrl: String = ""
    var cornerIconBg: String = ""
    var cornerIcon: String = ""
    var bgColor: String = ""
    var externalDisplay: String = ""

    /**
     * The JSON key "type" maps to this property.
     */
    @Json(name = "type")
    var showType: String = ""
    var clientVersion: String = ""
    var ext: String = ""

    companion object {

        const val TYPE_LABBY_INVITE = "gameLobbyInvite"
        const val TYPE_MATCH_ENTER = "rcmdMatchEnterRoom"
        const val TYPE_PK_HELPER = "gamePkInvite"
        const val TYPE_FAMILY_INVITE = "familyInvite"
    }

    private fun getColor(@ColorRes id: Int): Int {
        return ResourcesCompat.getColor(ApplicationWrapper.getInstance().resources, id, null)
    }

    override fun isValid(): Boolean {
        return isClientVersionValid()
    }

    private fun getVersionNum(version: String): Long {
        var l = 0L
        try {
            val num = version.replace(".", "").toLongOrNull()
            if (num != null) {
                l = num
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return l
    }

    /**
     * If the version name is null, it becomes "", which compares as 0. An empty clientVersion also
     * compares as 0, so it always passes.
     */
    private fun isClientVersionValid(): Boolean {
        val current = AppVersionUtils.getAppVersionName(ApplicationWrapper.getInstance()) ?: ""
        return compareVersion(current, clientVersion) >= 0
    }

    /**
     * Splits on dots and compares the parts as Longs, treating missing or non-numeric parts as 0.
     * For example, "1.2" against "1.10" gives [1,2] against [1,10]; the second part decides and
     * the result is -1, so that tip is invalid. "2.0" against "2" returns 0, because the missing
     * part counts as 0.
     */
    private fun compareVersion(a: String, b: String): Int {
        val x = a.split(".").map { getVersionNum(it) }
        val y = b.split(".").map { getVersionNum(it) }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0L }.compareTo(y.getOrElse(i) { 0L })
            if (c != 0) return c
        }
        return 0
    }

    fun getRealColor(): Int {
        val color: Int
        // Only strings containing "#" go to parseColor, so a name like "red" falls back. A
        // malformed value such as "#XYZ" makes parseColor throw, and the catch also falls back.
        color = if (bgColor.isNotEmpty() && bgColor.contains("#")) {
            try {
                Color.parseColor(bgColor)
            } catch (e: Exception) {
                getColor(ColorResources2.white_12)
            }
        } else {
            getColor(ColorResources2.white_12)
        }
        return color
    }


    override fun toJson(): String {
        return moshi.adapter(CommonTipsAttachment::class.java).toJson(this)
    }
}
