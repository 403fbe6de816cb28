/*
 * Matches any URI that lacks the named query parameter or has it empty. Otherwise subclasses
 * decide from the parameter's value.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import com.netease.cloudmusic.immersive.ActivityImmersionHelper

abstract class UriParamMatcher(protected val immersive: ActivityImmersionHelper<*, *>, private val param: String) :
    UriPredicate {
    override fun matches(uri: Uri): Boolean {
        val queryParam = uri.getQueryParameter(param)
        return if (TextUtils.isEmpty(queryParam)) {
            true
        } else {
            // Safe to assert non-null here, because TextUtils.isEmpty returned false.
            matchQueryParam(uri, queryParam!!)
        }
    }

    abstract fun matchQueryParam(uri: Uri, queryParam: String): Boolean
}
