package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The image browser's toolbar state: the "current/total" title, whether the selection is full
 * (show), whether the save action is offered (loading) and whether the shown image is selected.
 */
class ItemData {
    val show = ObservableBoolean()
    val title = ObservableField<String>()
    val loading = ObservableBoolean()
    val selected = ObservableBoolean()

    private var currentIndex = 0
    private var totalCount = 0

    fun setCurrentIndex(index: Int) {
        currentIndex = index
        title.set("$currentIndex/$totalCount")
    }

    fun setTotalCount(count: Int) {
        totalCount = count
        title.set("$currentIndex/$totalCount")
    }
}
