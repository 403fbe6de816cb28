/*
 * Decides whether a sign string is accepted. Play-origin requests always pass; otherwise the sign
 * must equal HexUtils.toHexString of the UTF-8 bytes of the first MUSIC_U or MUSIC_A cookie in the
 * store.
 */
@file:JvmName("CookieSignChecker")

package unnamed

import android.text.TextUtils
import com.netease.cloudmusic.utils.PlayTypeUtils

/**
 * Checks whether cookie's SIGN item is valid.
 */
fun isSignValid(sign: String?): Boolean {
    if (PlayTypeUtils.isFromPlay()) {
        return true
    }
    if (!TextUtils.isEmpty(sign)) {
        val cks = NetworkFacade.getInstance().cookieStore.allCookies
        for (ck in cks) {
            val name: String = ck.name
            // Only the first cookie with either name decides the result.
            if ("MUSIC_U" == name || "MUSIC_A" == name) {
                //如果和cookie的签名不一致，则不允许播放
                return sign == HexUtils.toHexString(ck.value.toByteArray(Charsets.UTF_8), "")
            }
        }
    }
    // Reached for a null or empty sign, or when neither cookie exists.
    return false
}
