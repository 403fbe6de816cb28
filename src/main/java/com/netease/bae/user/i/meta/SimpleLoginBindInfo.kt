/*
 * Describes one login account linked to a user, and maps its numeric accountType to an icon, an
 * unbound icon, a label resource and a display name. The four mappers recognize the same codes: 1,
 * 11, 12 and 116. Any other code yields null from each mapper, so callers must handle a missing
 * icon, label or name.
 */
package com.netease.bae.user.i.meta

import androidx.annotation.Keep
import com.netease.cloudmusic.common.ApplicationWrapper
import com.squareup.moshi.JsonClass
import unnamed.DrawableIds4
import unnamed.StringResources7

@JsonClass(generateAdapter = true)
@Keep
data class SimpleLoginBindInfo(val accountName : String? = null,
                               val mobile: Mobile? = null,
                               val accountType: Int = 0,
                               val sort: Int = 0,
                               val isShadowed: Int = 0,
                               var bind: Boolean = false) {

    fun drawable() : Int? = when(accountType) {
        1 -> DrawableIds4.icon_account_bind_phone
        11 -> DrawableIds4.icon_account_bind_fb
        12 -> DrawableIds4.icon_account_bind_google
        116 -> DrawableIds4.icon_snapchat_login
        else -> null
    }

    fun unbindDrawable() : Int? = when(accountType) {
        1 -> DrawableIds4.icon_account_unbind_phone
        11 -> DrawableIds4.icon_account_unbind_fb
        12 -> DrawableIds4.icon_account_unbind_google
        116 -> DrawableIds4.icon_snapchat_unbind
        else -> null
    }

    fun bindTextRes() : Int? = when(accountType) {
        1 -> StringResources7.account_bindPhone
        11 -> StringResources7.account_bindFacebook
        12 -> StringResources7.account_bindGoogle
        116 -> StringResources7.account_bindSnapchat
        else -> null
    }

    /**
     * Code 1 reads a localized string through the application instance, so that instance must be
     * available. The other codes return fixed names.
     */
    fun name() : String? = when(accountType) {
        1 -> ApplicationWrapper.getInstance().getString(StringResources7.account_phonenumber)
        11 -> "Facebook"
        12 -> "Google"
        116 -> "Snapchat"
        else -> null
    }
}
