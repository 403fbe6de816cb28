/*
 * Builds a view's mspm string through MspmUtil, using "0" or -1 for any part the caller leaves
 * out. It also exposes the seven key suffixes, in the same order as the function's parameters.
 */
package unnamed

import android.view.View

/**
 * 生成當前 View 的 mspm
 */
@Suppress("unused")
fun View.genViewMSPM2(
    page: String = "0",
    subPage: String = "0",
    module: String = "0",
    modulePosition: Int = -1,
    id: String = "0",
    globalPosition: Int = -1,
    moduleInnerPosition: Int = -1
): String {
    // The arguments pass straight through in their declared order. The receiver view comes first.
    return MspmUtil.genViewMspm(
        this,
        page,
        subPage,
        module,
        modulePosition,
        id,
        globalPosition,
        moduleInnerPosition
    )
}

/**
 * Key suffixes of the mspm parameters.
 */
val suffixes: Array<String>
    get() = SUFFIXES
private val SUFFIXES = arrayOf(
    "_page",
    "_subpage",
    "_module",
    "_module_position",
    "_id",
    "_global_position",
    "_module_inner_position"
)
