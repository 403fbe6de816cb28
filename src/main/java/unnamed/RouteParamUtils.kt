package unnamed

import android.net.Uri
import android.os.Bundle
import com.sankuai.waimai.router.core.UriRequest

interface RouteParamUtils {
    companion object Helper {
        fun getExtraBundle(uriRequest: UriRequest): Bundle? {
            return try {
                // Any failure, not only a missing field, is printed and returned as null.
                uriRequest.getField(Bundle::class.java, "com.sankuai.waimai.router.activity.intent_extra")
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

        fun collectParams(uriRequest: UriRequest?): Map<String, Any>? {
            uriRequest ?: return null
            val params = hashMapOf<String, Any>()

            // uri query params
            copyQueryParams(uriRequest.uri, params)

            // extra bundle
            copyBundleExtras(getExtraBundle(uriRequest), params)

            // Bundle entries are copied after query parameters, so a key found in both keeps the
            // Bundle value. An empty result gives null, not an empty map.
            return params.takeIf { it.isNotEmpty() }
        }

        private fun copyQueryParams(uri: Uri?, target: MutableMap<String, Any>?) {
            uri ?: return
            target ?: return

            val qNames = uri.queryParameterNames ?: return
            if (qNames.isNotEmpty()) {
                qNames.forEach { name ->
                    uri.getQueryParameter(name)?.also { qValue ->
                        target[name] = qValue
                    }
                }
            }

        }

        private fun copyBundleExtras(extraBundle: Bundle?, target: MutableMap<String, Any>?) {
            extraBundle ?: return
            target ?: return

            if (!extraBundle.isEmpty) {
                // Entries whose key or value is null are skipped.
                extraBundle.keySet().forEach { key ->
                    extraBundle.get(key)?.also { value ->
                        key?.also {
                            target[it] = value
                        }
                    }
                }
            }
        }

        fun buildPathUri(pathes: List<String>): Uri {
            val builder = Uri.Builder().scheme("gmoyi").authority("nmy")
            pathes.forEach { builder.appendEncodedPath(it) }
            return builder.build()
        }
    }
}
