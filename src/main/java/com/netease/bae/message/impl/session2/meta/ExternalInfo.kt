/*
 * Groups an ExternalMeta, an account id and a ReminderType priority into one value. Equality,
 * hashing and the printed form all use exactly these three fields, so two instances built from
 * equal parts match as map keys or set members.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.bae.message.impl.external.ExternalMeta
import unnamed.ReminderType

class ExternalInfo(
    val meta: ExternalMeta,
    val accId: String,
    val priority: ReminderType
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ExternalInfo) {
            return false
        }

        if (meta != other.meta) {
            return false
        }

        if (accId != other.accId) {
            return false
        }

        if (priority != other.priority) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = meta.hashCode()
        result = 31 * result + accId.hashCode()
        result = 31 * result + priority.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExternalInfo(meta=$meta, accId=$accId, priority=$priority)"
    }
}
