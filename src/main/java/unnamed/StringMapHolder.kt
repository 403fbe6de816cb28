package unnamed

import java.io.Serializable
import kotlin.collections.e0

/**
 * Serializes only if the supplied map instance is itself serializable.
 */
class StringMapHolder(private var map: Map<String, String> = e0.j()) : Serializable {
  fun getMap(): Map<String, String> {
    return map
  }
}
