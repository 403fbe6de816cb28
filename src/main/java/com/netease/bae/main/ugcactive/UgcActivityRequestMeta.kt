/*
 * Carries the user id and saved order for the request, and flattens them into the string query map
 * the API takes.
 */
package com.netease.bae.main.ugcactive

import com.netease.cloudmusic.common.framework.KAbsModel

data class UgcActivityRequestMeta(
    val userId: String,
    val order: Int
) : KAbsModel() {

    fun toMap(): Map<String, String> {
        return mapOf(
            "userId" to userId,
            "order" to order.toString()
        )
    }
}
