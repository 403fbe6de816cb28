/*
 * Pairs a strategy object and a tag with an integer priority so that entries sort in ascending
 * priority.
 */
package com.netease.cloudmusic.core.kv.meta

class PersistencePriorityMeta(val strategy:Any,val tag:String,val priority:Int):Comparable<PersistencePriorityMeta> {
    /**
     * Compares priority only, so 3 against 5 gives -1. Entries with equal priority but a different
     * strategy or tag compare as 0, although equals treats them as different.
     */
    override fun compareTo(other: PersistencePriorityMeta): Int {
        return when {
            priority > other.priority -> {
                1
            }
            priority < other.priority -> {
                -1
            }
            else -> {
                0
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PersistencePriorityMeta) {
            if (strategy != other.strategy) return false
            if (tag != other.tag) return false
            if (priority != other.priority) return false
        } else return false
        return true
    }

    override fun hashCode(): Int {
        var result = strategy.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + priority
        return result
    }

    override fun toString(): String {
        return "PersistencePriorityMeta(strategy=$strategy, tag=$tag, priority=$priority)"
    }

}
