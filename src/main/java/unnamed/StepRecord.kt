/*
 * A log entry for one step. It holds a code, reason, start/end flags and a mutable extra and type,
 * stamped with elapsedRealtime at construction. withExtra and withType change the same instance
 * and return it for chaining.
 */
package unnamed

import android.os.SystemClock

open class StepRecord(open val step: String, open val code: Int, open val reason: String = "", open val start: Boolean = false, open val end: Boolean = false, open var extra: String = "", open var type: String = "", val time: Long = SystemClock.elapsedRealtime()) {

    fun withExtra(extra: String): StepRecord {
        this.extra = extra
        return this
    }

    fun withType(type: String): StepRecord {
        this.type = type
        return this
    }

    companion object {
        /**
         * A start record always has code 0.
         */
        fun begin(step: String, end: Boolean = false): StepRecord {
            return StepRecord(step, 0, start = true, end = end)
        }

        fun complete(step: String, code: Int, reason: String): StepRecord {
            // The record ends only on a non-zero code; for example, code 0 gives end=false and
            // code 3 gives end=true.
            return StepRecord(step, code, reason = reason, end = code != 0)
        }

        fun finish(step: String, code: Int, reason: String = ""): StepRecord {
            return StepRecord(step, code, reason = reason, end = true)
        }
    }
}
