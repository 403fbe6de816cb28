/*
 * Wraps one Holder2 value read from a heap dump and reads it by kind. Each primitive getter
 * returns a value only when the holder is of the matching type. The reference getters resolve the
 * object id through the heap graph. Every value getter returns null for a holder of another kind.
 */
package unnamed

import kshark.HeapObject

class HeapObjectRef(private val graph: HeapGraphAccess, val holder: Holder2) {

    fun isReference(): Boolean {
        return holder is Holder2.ReferenceHolder && !holder.isZero
    }

    fun getBooleanValue(): Boolean? {
        if (holder is Holder2.BooleanHolder) {
            return holder.value
        }
        return null
    }
    fun getIntValue(): Int? {
        if (holder is Holder2.IntHolder) {
            return holder.value
        }
        return null
    }

    fun getLongValue(): Long? {
        if (holder is Holder2.LongHolder) {
            return holder.value
        }
        return null
    }

    fun getObjectId(): Long? {
        // A zero reference counts as no object, so it yields null and no graph lookup is made.
        return if (holder is Holder2.ReferenceHolder && !holder.isZero) {
            holder.value
        } else {
            null
        }
    }

    fun getHeapObject() : HeapObject? {
        return if (holder is Holder2.ReferenceHolder && !holder.isZero) {
            graph.getObject(holder.value)
        } else {
            null
        }
    }

    fun getClassName(): String? {
        return if (holder is Holder2.ReferenceHolder && !holder.isZero) {
            // Returns a name only when the object is found and is itself a class object; otherwise
            // it returns null.
            graph.findObject(holder.value)?.asClass?.name
        } else {
            null
        }
    }
}
