/*
 * Serializable mini-game plugin settings; tag is mutable, empty by default, and not part of
 * equality.
 */
package unnamed

import java.io.Serializable

data class MiniGamePluginMeta(val channel: SortOrderSpec, val gameId: String, val mini: Boolean, val mode: Int, val ext: String) : Serializable {

    var tag: String = ""

}
