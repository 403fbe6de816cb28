/*
 * Contract for showing an integer badge and removing it, each given a Context.
 */
package unnamed

import android.content.Context

interface BadgeDisplay {
    fun showBadge(context: Context, badge: Int)
    fun removeBadge(context: Context)
}
