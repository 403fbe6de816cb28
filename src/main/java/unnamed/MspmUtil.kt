package unnamed

import android.view.View

/**
 * The mspm of a view: the one set on it as a tag, or else its page, sub-page, module, positions and
 * id joined by "|".
 */
object MspmUtil {
    fun genViewMspm(
        view: View,
        page: String,
        subPage: String,
        module: String,
        modulePosition: Int,
        id: String,
        globalPosition: Int,
        moduleInnerPosition: Int
    ): String {
        (view.getTag(ViewIds4._view_mspm2) as? String)?.let { return it }
        return listOf(page, subPage, module, modulePosition, id, globalPosition, moduleInnerPosition)
            .joinToString("|")
    }
}
