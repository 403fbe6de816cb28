/*
 * Holds target user id, type, supplier and source values as one immutable request model.
 */
package com.netease.bae.message.impl.vchat.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class CallingInviteRequest(
    val targetUserId: String,
    val type: Int,
    val supplier: Int,
    val source: Int,
): AbsModel()
