/*
 * Returns true only when the Uri's scheme equals the content scheme; a null scheme gives false.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri

internal object ContentUriChecker {

    fun isContentUri(uri: Uri): Boolean = ContentResolver.SCHEME_CONTENT == uri.scheme

}
