/*
 * Helper whose call always throws UnsupportedOperationException for a local property reference.
 */
package unnamed

fun throwUnsupported(): Nothing = unsupportedLocalPropertyReference()

private fun unsupportedLocalPropertyReference(): Nothing =
  throw UnsupportedOperationException("Not supported for local property reference.")
