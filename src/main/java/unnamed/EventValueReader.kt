/*
 * Reads a value back from an Intent, choosing the getter from the BundleValueType stored in the
 * type extra.
 */
package unnamed

import android.content.Intent
import android.os.Parcelable

class EventValueReader {

    fun readEventValue(intent: Intent): Any? {
        // Both extras use fixed keys; a missing type extra, or one that is not a listed
        // BundleValueType, gives null.
        return when (intent.getSerializableExtra("event_center_lpc_value_type")) {
            BundleValueType.STRING -> intent.getStringExtra("event_center_lpc_value")
            // When the value extra is absent, the numeric types fall back to -1 (-1f, -1.0) and
            // BOOLEAN falls back to false, so a stored -1 looks the same as a missing value.
            BundleValueType.INTEGER -> intent.getIntExtra("event_center_lpc_value", -1)
            BundleValueType.BOOLEAN -> intent.getBooleanExtra(
                "event_center_lpc_value",
                false
            )
            BundleValueType.LONG -> intent.getLongExtra("event_center_lpc_value", -1)
            BundleValueType.FLOAT -> intent.getFloatExtra("event_center_lpc_value", -1f)
            BundleValueType.DOUBLE -> intent.getDoubleExtra("event_center_lpc_value", -1.0)
            BundleValueType.PARCELABLE -> intent.getParcelableExtra<Parcelable>("event_center_lpc_value")
            BundleValueType.SERIALIZABLE -> intent.getSerializableExtra("event_center_lpc_value")
            BundleValueType.BUNDLE -> intent.getBundleExtra("event_center_lpc_value")
            else -> null
        }
    }

}
