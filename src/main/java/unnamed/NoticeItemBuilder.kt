/*
 * Turns a prior notice into an ItemViewState. Subclasses fill item fields in fillItem. The text is
 * then looked up by the notice key in the ServiceLocator language map, falls back to the notice's
 * own value, and is formatted with its words.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.live.demo.notice.meta.Notice
import com.netease.cloudmusic.live.demo.notice.meta.PriorNotice

abstract class NoticeItemBuilder(protected val context: Context) {
    fun createNoticeItem(enter: PriorNotice): ItemViewState {
        val n = enter.notice
        val s = ItemViewState()
        fillItem(n, s)
        val languageI18n = ServiceLocator.getService(
            LanguageMapHolder::class.java
        ).getLanguageMap()
        var value = languageI18n[n.key] as String?
        // fall back to the notice's own text when no translation exists
        if (value.isNullOrEmpty()) {
            value = n.value
        }
        // Throws NullPointerException when the translation is missing or empty and n.value is
        // null.
        s.value = buildNoticeText(
            context,
            value!!, n.words
        )
        return s
    }

    protected abstract fun fillItem(n: Notice, s: ItemViewState)
}
