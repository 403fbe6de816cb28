/*
 * Fills a page or subpage analytics map in place, overwriting the type, id and _oid keys.
 */
package unnamed

fun fillPageBi(
    bi: MutableMap<String, Any?>,
    withTime: Boolean,
    subpage: Boolean,
    pageId: String,
    startTime: Long,
    objectId: String
) {
    bi["type"] = if (subpage) "subpage" else "page"
    bi["id"] = pageId
    if (withTime) {
        // startTime must come from System.nanoTime(). For example, 2,500,000,000 ns elapsed
        // divided by 1,000,000 gives 2500 ms.
        bi["_time"] = (System.nanoTime() - startTime) / 1000_000
    }
    bi["_oid"] = objectId
}
