/*
 * Calls bind when shown and refresh when hidden, with info cast to T unchecked.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
fun <T> InfoBinder<T>.showOrHide(show: Boolean, info: T? = null) {
  if (show) {
    bind(info as T)
  } else {
    refresh(info as T)
  }
}
