package unnamed

import android.content.Context
import android.net.Uri
import com.netease.cloudmusic.common.ApplicationWrapper
import java.io.File

/**
 * The developers' mock switch: the saved gateway-lab URL (its "experiment" parameter names the
 * developer's mock mailbox) turns mock mode on, and the APIs that are mocked are those with a
 * JSON file under the app's files/mock folder, as MockInterceptor answers them.
 */
object MockManager {

    private const val PREFS = "mock_platform"
    private const val KEY_URL = "mock_url"

    /** The query parameters of the launch URI; a null URI or an opaque one gives none. */
    fun parseQuery(uri: Uri?): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        if (uri == null || uri.isOpaque) return result
        for (name in uri.queryParameterNames) {
            result[name] = uri.getQueryParameter(name) ?: ""
        }
        return result
    }

    /** A null or empty URL turns mock mode off. */
    fun saveMockUrl(context: Context, url: String?) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        if (url.isNullOrEmpty()) prefs.remove(KEY_URL) else prefs.putString(KEY_URL, url)
        prefs.apply()
    }

    fun isMockEnabled(context: Context): Boolean = !getMockUrl(context).isNullOrEmpty()

    /** The saved URL's experiment, or "" when mock mode is off. */
    fun getExperiment(context: Context): String {
        val url = getMockUrl(context) ?: return ""
        return parseQuery(Uri.parse(url))["experiment"] ?: ""
    }

    fun getMockApis(): LinkedHashSet<String> {
        val root = File(ApplicationWrapper.getInstance().filesDir, "mock")
        val result = LinkedHashSet<String>()
        root.walkTopDown().filter { it.isFile && it.name.endsWith(".json") }.sorted().forEach {
            result.add("/" + it.relativeTo(root).path.removeSuffix(".json"))
        }
        return result
    }

    private fun getMockUrl(context: Context): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_URL, null)
}
