/*
 * Callback that receives a mutable list of results of type T.
 */
package unnamed

interface ListResultCallback<T> {
    fun onResult(list: MutableList<T>)
}
