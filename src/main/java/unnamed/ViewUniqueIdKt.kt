/*
 * Uses the view's hashCode as a string, so views with equal hash codes share an id.
 */
package unnamed

import android.view.View

val View.uniqueId: String
    get() = hashCode().toString()
