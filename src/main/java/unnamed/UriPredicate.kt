/*
 * A single test that decides whether a given Uri matches.
 */
package unnamed

import android.net.Uri

interface UriPredicate {

    fun matches(uri: Uri): Boolean
}
