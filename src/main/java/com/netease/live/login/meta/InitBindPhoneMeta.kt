package com.netease.live.login.meta

import com.netease.cloudmusic.common.framework.AbsModel

/**
 * Every field has a default, so an empty instance reports `bindSuccess` as false with no users.
 */
data class InitBindPhoneMeta(
    val bindSuccess: Boolean = false,
    val currentUser: MiddleLoginUser? = null,
    val occupiedUser: OccupiedUser? = null
) : AbsModel() {
    /**
     * A null user prints as the text `null`, because the safe call yields null inside the string
     * template.
     */
    override fun toString() =
        "{ bindSuccess: $bindSuccess, currentUser: ${currentUser?.toString()}, occupiedUser: ${occupiedUser?.toString()} }"
}
