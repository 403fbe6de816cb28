/*
 * Passes a URI to every predicate in list order and ignores each matches result.
 */
package unnamed

import android.net.Uri

class UriDispatcher(private val builders: List<UriPredicate>) {

    fun dispatchUri(uri: Uri) {
        for (builder in builders) {
            builder.matches(uri)
        }
    }
}
