package com.netease.cloudmusic.core.publish.base

import com.netease.cloudmusic.core.publish.base.data.PublishDraftState
import com.netease.cloudmusic.core.publish.base.data.PublishResEntity
import java.io.Serializable
import java.util.UUID

/**
 * A publish draft, a row of the publishDraftEntity table: the business's request ([data], kept as
 * [dataJson] in the table), its local files by path ([resData]), whose draft it is, when it last
 * changed and how far its publishing got.
 */
class PublishDraftEntity(
    request: Serializable? = null,
    var userId: String = "",
    var bizType: String = "",
    var subBizType: String = "",
    var id: String = UUID.randomUUID().toString()
) : Serializable {
    var data: Serializable? = request
    var dataJson: String? = null
    var resData: MutableMap<String, PublishResEntity>? = null
    var updateTime: Long = System.currentTimeMillis()
    var state: PublishDraftState = PublishDraftState.STATE_PUBLISH_CHECK
    var autoSave: Boolean = false
}
