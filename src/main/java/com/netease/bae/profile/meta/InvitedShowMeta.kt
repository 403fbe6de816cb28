/*
 * Wraps one show flag, and equality and hashing depend on that flag alone.
 */
package com.netease.bae.profile.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class InvitedShowMeta(
    val show: Boolean
) : AbsModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvitedShowMeta) return false

        if (show != other.show) return false

        return true
    }

    override fun hashCode(): Int {
        // This gives just two hash values: true maps to 1 and false maps to 0.
        return if (show) 1 else 0
    }
}
