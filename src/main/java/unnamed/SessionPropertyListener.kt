/*
 * Notified with the changed session property and an integer change type.
 */
package unnamed

import com.netease.live.im.session.property.SessionProperty

interface SessionPropertyListener  {
    fun onPropertyChanged(property: SessionProperty, type: Int)
}
