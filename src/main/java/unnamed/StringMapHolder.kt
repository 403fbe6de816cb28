/*
 * Serializable wrapper around a string-to-string map, which stays empty unless one is passed in.
 */
package unnamed

import java.io.Serializable

class StringMapHolder(private var map: Map<String, String> = emptyMap()) : Serializable {
  fun getMap(): Map<String, String> {
    return map
  }
}
