/*
 * Holds the family quick-reach state for the main screen: the current reach in a LiveData, a badge
 * StateFlow derived from it, the bubble-shown and pending flags, and a stream of bubble clicks.
 * setReach is the one method that writes both the reach and the badge, so the two stay in step,
 * and clearReach goes through it too. Bubble data loads on demand through a lazily built data
 * source bound to viewModelScope.
 */
package com.netease.bae.main.family

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import com.netease.cloudmusic.live.demo.family.FamilyApiService
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReachRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.Resource

class FamilyIndexDispatchViewModel : ViewModel() {

    private val reachLiveData: MutableLiveData<FamilyQuickReach?> = MutableLiveData()

    /**
     * Built on first use. It tries RetrofitFactory's createService extension on the app Retrofit
     * and falls back to plain Retrofit create if that throws anything.
     */
    private val apiService: FamilyApiService by lazy {
        RetrofitFactory.getAppRetrofit().run {
            try {
                with(RetrofitFactory) { this@run.createService(FamilyApiService::class.java) }
            } catch (e: Throwable) {
                create(FamilyApiService::class.java)
            }
        }
    }

    /**
     * Each load passes the request map to reachGet. The source is created on the first
     * getBubbleData call.
     */
    private val bubbleDataSource: DataSourceResult<Map<String, Any>, FamilyQuickReach> by DataSourceFactory.lazyDataSource(viewModelScope) {
        apiService.reachGet(it)
    }

    private var bubbleShown: Boolean = false

    /**
     * A family dispatch arrived while the main screen was not resumed; it is queued on the next
     * resume.
     */
    private var pending: Boolean = false

    /**
     * It has no replay and no buffer. A click emitted while nothing collects is dropped, and emit
     * suspends until the current collectors have taken it.
     */
    private val clickFlow = MutableSharedFlow<Int>()

    override fun onCleared() {
        super.onCleared()
    }

    fun onBubbleClicked(value: Int) {
        viewModelScope.launch {
            clickFlow.emit(value)
        }
    }

    fun getClickFlow(): SharedFlow<Int> {
        return clickFlow
    }

    /**
     * The live-room tab's family badge as (count, showDot): the dot shows while the current reach
     * carries an unread family notice.
     */
    private val badgeFlow = MutableStateFlow(Pair(0, false))

    fun dispatchFlow(): Flow<Pair<Int, Boolean>> = badgeFlow

    fun getReachLiveData(): LiveData<FamilyQuickReach?> = reachLiveData

    fun isBubbleShown() = bubbleShown

    fun clearReach() {
        setReach(null)
    }

    fun getBubbleData(request: FamilyQuickReachRequest): LiveData<Resource<Map<String, Any>, FamilyQuickReach>> {
        return bubbleDataSource.load(request.toMap())
    }

    fun setBubbleShown(b: Boolean) {
        bubbleShown = b
    }

    fun isPending() = pending

    fun setPending(value: Boolean) {
        pending = value
    }

    fun setReach(reach: FamilyQuickReach?) {
        // Assigning a LiveData value must happen on the main thread. The badge count is always 0,
        // and the dot is true only when unread is exactly true, so a null reach or a null notice
        // gives (0, false).
        reachLiveData.value = reach
        badgeFlow.value = Pair(0, reach?.familyNotifyUnreadDto?.unread == true)
    }

}
