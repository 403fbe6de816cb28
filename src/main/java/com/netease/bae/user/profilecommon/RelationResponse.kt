/*
 * Response body holding the user relation, which may be null. Moshi parses it with the generated
 * adapter.
 */
package com.netease.bae.user.profilecommon

import com.netease.bae.user.i.meta.UserRelation
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelationResponse(
    val relation: UserRelation?
) : KAbsModel()
