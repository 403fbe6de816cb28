/*
 * Sends two analytics events for an activity-share card: an impression and a click. Each event
 * carries its own fixed mspm code, the sender's account id and a scene value.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import com.netease.bae.message.impl.message.UgcActivityShareMessage
import unnamed.ActionEvent

object UgcActivityShareLogger {

    fun sendShareLogPrimary(item: UgcActivityShareMessage) {
        ActionEvent.impress().doLog {
            setMspm("26.P17.S000.M000.K550.23596")
            putExtra("_resource_1_type", "accid")
            putExtra("_resource_1_id", item.raw.fromAccount)
            // Scene is the attachment's showType when it is non-empty. A null attachment, a null
            // showType or an empty string all fall back to "ugcActivityShare".
            putExtra("scene", item.attachment?.showType?.takeIf { it.isNotEmpty() } ?: "ugcActivityShare")
        }
    }

    fun sendShareLogSecondary(item: UgcActivityShareMessage) {
        ActionEvent.click().doLog {
            setMspm("26.P17.S000.M000.K550.23599")
            putExtra("_resource_1_type", "accid")
            putExtra("_resource_1_id", item.raw.fromAccount)
            putExtra("scene", item.attachment?.showType?.takeIf { it.isNotEmpty() } ?: "ugcActivityShare")
        }
    }

}
