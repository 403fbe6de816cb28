/*
 * ViewModel for the home entry list. It supplies HomeEntryRepo as its listing source and exposes
 * LiveData backed by several network data sources, all built on viewModelScope. It also stores
 * per-user flags in PreferenceProvider, and each key ends with the current Session user id.
 */
package com.netease.bae.home.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.netease.bae.home.impl.match.privacy.PrivacyRoomMatchMeta
import com.netease.bae.home.impl.repo.HomeApi
import com.netease.bae.home.impl.widget.HomeEntry
import com.netease.bae.home.impl.widget.SuggestRoom
import com.netease.bae.user.i.Session
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.utils.TimeUtils

import unnamed.ListingRepository
import unnamed.ListingViewModel
import unnamed.PreferenceProvider
import unnamed.Resource

class HomeEntryViewModel : ListingViewModel<Any, HomeEntry>() {

    /**
     * Tries the RetrofitFactory createService extension first and falls back to the plain Retrofit
     * create if that throws. The result is built once, on first use.
     */
    private val homeApi by lazy {
        val baseUrl = RetrofitFactory.getAppRetrofit()
        kotlin.runCatching {
            with(RetrofitFactory) { baseUrl.createService(HomeApi::class.java) }
        }.getOrElse { baseUrl.create(HomeApi::class.java) }
    }

    private val privacyRoomEnableSource by DataSourceFactory.create(viewModelScope) { _: Any ->
        homeApi.privacyRoomEnable()
    }

    val pointTaskSource by lazy {
        PointTaskDatasource(viewModelScope)
    }

    /**
     * Each read calls pointTaskSource.pointTaskRefresh() again rather than returning a cached
     * LiveData.
     */
    val privacyEnableLiveData: LiveData<Resource<Any, Boolean>>
        get() = pointTaskSource.pointTaskRefresh()

    private val privacyMatchShowSource by DataSourceFactory.create(viewModelScope) { source: Int ->
        homeApi.showSecretRoomMatch(source)
    }

    /**
     * Each read triggers a fresh load with the source argument 4.
     */
    val privacyMatchShowLiveData: LiveData<Resource<Int, PrivacyRoomMatchMeta>>
        get() = privacyMatchShowSource.load(4)

    val suggestRoomSource by lazy {
        SuggestRoomDataSource(viewModelScope)
    }

    val suggestRooms: LiveData<Resource<Any, SuggestRoom>>
        get() = suggestRoomSource.fetchSuggestRooms()

    override fun createListingFactory(): ListingRepository<Any, HomeEntry> {
        return HomeEntryRepo(viewModelScope)
    }

    fun isBubbleShownToday(): Boolean {
        // A missing value defaults to 0L, which is not the same day as now, so a user with no
        // record counts as not shown.
        val lastShownTime = PreferenceProvider
            .get("home_room_entry_bubble_showed${Session.getUserId()}", 0L) as Long
        return TimeUtils.isSameDay(lastShownTime, System.currentTimeMillis())
    }

    fun markBubbleShown(shown: Boolean) {
        // Passing false does nothing and does not clear an earlier timestamp.
        if (shown) {
            PreferenceProvider.putValue("home_room_entry_bubble_showed${Session.getUserId()}", System.currentTimeMillis())
        }
    }

    var selectedIndex = -1

    val hasEnteredSuggestRoom: Boolean
        get() = PreferenceProvider.get("has_enter_suggest_room${Session.getUserId()}", false) as Boolean

    fun setEnteredSuggestRoom(entered: Boolean) {
        PreferenceProvider.putValue("has_enter_suggest_room${Session.getUserId()}", entered)
    }

    var enabled: Boolean = true

    private val intLiveData = MutableLiveData<Int>()

    companion object
}
