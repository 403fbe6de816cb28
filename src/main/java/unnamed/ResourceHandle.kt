/*
 * Combines HeapGraphAccess with Closeable, so handles can be used in Kotlin use blocks.
 */
package unnamed

import java.io.Closeable

internal interface ResourceHandle : HeapGraphAccess, Closeable
