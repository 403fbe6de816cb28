package unnamed

/**
 * Showing binds info; hiding refreshes with the same info instead.
 */
fun <T> InfoBinder<T>.showOrHide(show: Boolean, info: T? = null) {
  if (show) {
    bind(info)
  } else {
    refresh(info)
  }
}
