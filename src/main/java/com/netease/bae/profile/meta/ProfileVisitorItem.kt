/*
 * One profile visitor: the visitor's UserBase, their view statistics, a mutable touch flag and
 * optional VipInfo, with equality over all four.
 */
package com.netease.bae.profile.meta

import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.VipInfo
import com.netease.cloudmusic.common.framework.AbsModel

data class ProfileVisitorItem(
    val userBase: UserBase?,
    val viewInfo: ViewInfo?,
    var touch: Boolean = false,
    var vipInfo: VipInfo? = null
) : AbsModel() {
    /**
     * Compares every field, including the mutable touch and vipInfo, so toggling touch makes an
     * item unequal to its earlier copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileVisitorItem) return false

        if (userBase != other.userBase) return false
        if (viewInfo != other.viewInfo) return false
        if (touch != other.touch) return false
        if (vipInfo != other.vipInfo) return false
        return true
    }

    /**
     * Standard 31-multiplier fold with null fields as 0. Because touch and vipInfo are var,
     * changing them changes the hash, so an item must not be changed while it is a key in a hashed
     * collection.
     */
    override fun hashCode(): Int {
        var result = userBase?.hashCode() ?: 0
        result = 31 * result + (viewInfo?.hashCode() ?: 0)
        result = 31 * result + (if (touch) 1 else 0)
        result = 31 * result + (vipInfo?.hashCode() ?: 0)
        return result
    }
}
