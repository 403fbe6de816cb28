/*
 * Writes one value into an Intent as a pair of extras: a BundleValueType tag under
 * event_center_lpc_value_type and the value itself under event_center_lpc_value. Both keys are
 * fixed and shared by every type, so a reader uses the tag to choose the matching typed getter.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

class EventIntentHelper {
    /**
     * A null value writes nothing, so any earlier extras under these keys stay in place; an
     * unsupported type throws before anything is written.
     */
    fun <T> putValueExtra(intent: Intent, value: T?) {
        value?.also {
            // Branch order matters: String and boxed primitives are tested first, then Bundle
            // before Parcelable, since a Bundle is also Parcelable, and Parcelable before
            // Serializable, so an object implementing both is tagged PARCELABLE. A Short is not an
            // Int, so it falls through to the Serializable branch, as does a java.util.Date.
            when (it) {
                is String -> {
                    intent.putExtra("event_center_lpc_value_type", BundleValueType.STRING)
                    intent.putExtra("event_center_lpc_value", it as String)
                }
                is Int -> {
                    intent.putExtra("event_center_lpc_value_type", BundleValueType.INTEGER)
                    intent.putExtra("event_center_lpc_value", (it as Number).toInt())
                }
                is Boolean -> {
                    intent.putExtra("event_center_lpc_value_type", BundleValueType.BOOLEAN)
                    intent.putExtra("event_center_lpc_value", it as Boolean)
                }
                is Long -> {
                    intent.putExtra("event_center_lpc_value_type", BundleValueType.LONG)
                    intent.putExtra("event_center_lpc_value", (it as Number).toLong())
                }
                is Float -> {
                    intent.putExtra("event_center_lpc_value_type", BundleValueType.FLOAT)
                    intent.putExtra("event_center_lpc_value", (it as Number).toFloat())
                }
                is Double -> {
                    intent.putExtra("event_center_lpc_value_type", BundleValueType.DOUBLE)
                    intent.putExtra("event_center_lpc_value", (it as Number).toDouble())
                }
                else -> {
                    when (it) {
                        is Bundle -> {
                            intent.putExtra("event_center_lpc_value_type", BundleValueType.BUNDLE)
                            intent.putExtra("event_center_lpc_value", it)
                        }
                        is Parcelable -> {
                            intent.putExtra("event_center_lpc_value_type", BundleValueType.PARCELABLE)
                            intent.putExtra("event_center_lpc_value", it)
                        }
                        is Serializable -> {
                            intent.putExtra("event_center_lpc_value_type", BundleValueType.SERIALIZABLE)
                            intent.putExtra("event_center_lpc_value", it)
                        }
                        else -> {
                            // Reached only for values that are none of the listed kinds, such as a
                            // plain object implementing neither Parcelable nor Serializable.
                            throw RuntimeException(" can not parse value$it")
                        }
                    }
                }
            }
        }
    }
}
