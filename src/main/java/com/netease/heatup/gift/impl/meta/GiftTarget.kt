/*
 * Wraps a user profile as a gift recipient, deriving its selection state, ordering value, avatar
 * and display tag from that profile.
 */
package com.netease.heatup.gift.impl.meta

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.dp
import java.io.Serializable
import unnamed.DrawableResources8
import unnamed.VerticalImageSpan

data class GiftTarget(
    val profile: Profile
): Serializable, INoProguard {

    /**
     * Because it is a body property, selected is left out of equals, hashCode and copy. For the
     * user's own profile it always reads false, and writes to it are ignored.
     */
    var selected: Boolean = false
        get() = if (profile.isMe) false else field
        set(value) {
            if(!profile.isMe) {
                field = value
            }
        }

    val position: Int
        get() = profile.intimacy?.toInt() ?: 0

    val avatarUrl: String?
        get() = profile.avatarImgUrl


    val tag: CharSequence
        /**
         * The tag is rebuilt on every read, so it always reflects the current selected state. A
         * host gets a single space carrying a 7dp icon span. Others get the intimacy number, for
         * example 5 gives "5", or an empty string when it is null or 0.
         */
        get () = when {
            profile.isHost -> {
                SpannableStringBuilder().apply {
                    append(" ")
                    val resourceImg = if(selected) DrawableResources8.ic_target_host_selected else DrawableResources8.ic_target_host_normal
                    ContextCompat.getDrawable(ApplicationWrapper.getInstance(),resourceImg)?.apply {
                        setBounds(0,0, dp(7), dp(7))
                        setSpan(VerticalImageSpan(this),0,1,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
            }
            (profile.intimacy?.toInt() ?: 0) == 0 -> ""
            else -> "${(profile.intimacy?.toInt() ?: 0)}"
        }
}
