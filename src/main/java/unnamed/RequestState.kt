/*
 * The four states of a request: pending, requesting, succeeded or failed.
 */
package unnamed

enum class RequestState {
  PENDING, REQUEST, SUCCESS, FAILED
}
