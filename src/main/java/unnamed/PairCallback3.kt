/*
 * Callback delivering a firebaseId and a fromId together in one result.
 */
package unnamed

interface PairCallback3 {
    fun onResult(firebaseId: String, fromId: String)
}
