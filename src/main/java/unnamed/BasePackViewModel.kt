/*
 * Holds gift-panel pack items as LiveData: one list of all items, plus one list per source that is
 * created the first time it is asked for. It also keeps the last PanelRequest and a refresh
 * timestamp that subclasses read and write.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.play.gift.meta.PackItem
import com.netease.play.gift.meta.PanelRequest

abstract class BasePackViewModel<P> {
    private var refreshTimestamp = 0L
    private var panelRequest: PanelRequest? = null
    private val allPackItems = MutableLiveData<ArrayList<PackItem>>(arrayListOf())
    private val packItemsBySource = HashMap<String, MutableLiveData<ArrayList<PackItem>>>()

    fun getPackItems(source: String): LiveData<ArrayList<PackItem>> {
        // A missing source gets an empty list, and that list is stored. Later calls and observers
        // for the same source therefore share one LiveData instance.
        return packItemsBySource[source] ?: MutableLiveData<ArrayList<PackItem>>(arrayListOf()).also {
            packItemsBySource[source] = it
        }
    }

    protected fun getRefreshTimestamp() = refreshTimestamp

    fun getAllPackItems() = allPackItems

    fun getPackItemsBySourceMap() = packItemsBySource

    open fun setPanelRequest(panelRequest: PanelRequest) {
        this.panelRequest = panelRequest
    }

    protected fun setRefreshTimestamp(refreshTimestamp: Long) {
        this.refreshTimestamp = refreshTimestamp
    }

    companion object
}
