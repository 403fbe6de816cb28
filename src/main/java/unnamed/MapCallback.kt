/*
 * Callback that receives one result as a map from string keys to nullable values.
 */
package unnamed

interface MapCallback {
  fun onResult(data: Map<String, Any?>)
}
