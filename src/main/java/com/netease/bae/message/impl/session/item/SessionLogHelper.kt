/*
 * Sends one exposure event for a single-chat row, chosen by a rule in which reward messages come
 * first; logItem is the only public entry and forwards to logRewardOrOnPos.
 */
package com.netease.bae.message.impl.session.item

import com.netease.bae.message.impl.external.MaleUserRewardsMessage
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import unnamed.ActionEvent

object SessionLogHelper {

    private fun logRewardOrOnPos(meta: SingleSessionViewMeta) {
        val msg = meta.maleMsg
        // A male-rewards message takes precedence: when present, isOnPos is never checked, and the
        // task type is attached as a second resource.
        if (msg != null && msg is MaleUserRewardsMessage) {
            ActionEvent.getInstance().doLog {
                setMspm("26.P16.S000.M000.K34.4199")
                appendBIResource(id = meta.extend?.userInfo?.userId ?: "", type = "user", name = "1v1")
                appendBIResource(id = msg.meta?.taskType, type = "task")
            }
        } else if (meta.extend?.bizExtInfo?.isOnPos == true) {
            ActionEvent.getInstance().doLog {
                setMspm("26.P16.S000.M000.K574.23691")
                // This branch writes the resource fields as raw extras instead of using
                // appendBIResource.
                putExtra("_resource_1_name", "1v1")
                putExtra("_resource_1_type", "user")
                putExtra("_resource_1_id", meta.extend?.userInfo?.userId ?: "")
            }
        }
    }

    @JvmStatic
    fun logItem(meta: SingleSessionViewMeta) {
        logRewardOrOnPos(meta)
    }
}
