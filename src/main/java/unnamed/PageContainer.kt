/*
 * Contract for a host that attaches a Page, can be closed, and shows a title with an optional
 * subtitle and a visibility flag.
 */
package unnamed

import com.netease.cloudmusic.core.mp.Page

interface PageContainer {
    val url: String?
    val appId: String?
    fun attachPage(page: Page)
    fun close()
    fun updateTitle(title: String?, subtitle: String?, visible: Boolean)
    val title: String?

}
