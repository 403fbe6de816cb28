/*
 * Holds the home screen's state as LiveData and feeds it from lazily created data sources. Each
 * source's observer is attached only when that lazy property is first read. After that, feedModel
 * drives showRcmdTab, authModel drives locationTip through updateLocationTip, relationModel fills
 * userList and followModel fills coinBag. The location tip depends on loadAuthStatus being called,
 * since that call is what starts either the auth request or a direct tip update. Several flags are
 * kept per user in PreferenceProvider under a key prefix joined with the Session user id.
 */
package com.netease.bae.home.impl.repo

import androidx.lifecycle.map
import android.Manifest
import android.graphics.Point
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.pagemonitor.PageMonitor
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.FreeChatupHomeGuidePointMeta
import com.netease.bae.home.impl.meta.CoinBag
import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserAuthStatus
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.utils.TimeUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import unnamed.AnchorIntroPreferences
import unnamed.BaseViewModel4
import unnamed.HeatUpVariant
import unnamed.GuideState
import unnamed.Pair2
import unnamed.Resource
import unnamed.PermissionChecker2
import unnamed.PreferenceProvider
import unnamed.RoomType

class HomeViewModel : BaseViewModel4() {
    companion object

    var loaded = false
    var guideShown = false
    var active = false

    val pageMonitor by lazy { PageMonitor("HomeTabPage", "首页", "首页LCP") }

    private val contentModel by lazy { NearbyLocationDataSource(viewModelScope) }
    private val mutablePageFlow = MutableSharedFlow<Int>()
    /**
     * Read-only view of mutablePageFlow, so only this view model can emit page values.
     */
    val pageFlow: SharedFlow<Int>
        get() = mutablePageFlow
    val feedModel by lazy {
        HomeTypeDataSource(viewModelScope).apply {
            observable().observeForeverDefault(
                onSuccess = {
                    showRcmdTab.value = it?.data?.rcmdTypes?.contains(150)
                }
            )
        }
    }
    private val authModel by lazy {
        UserAuthStatusDataSource(viewModelScope).apply {
            // Both success and error end in updateLocationTip, so a failed auth request can still
            // produce the LOCATION tip.
            getMediator().observeForeverDefault(false,
                onSuccess = { result ->
                    result?.data?.let { updateLocationTip(it) }
                },
                onError = {
                    updateLocationTip(null)
                }
            )
        }
    }
    val relationModel by lazy {
        SuggestUserAvatarsDataSource(viewModelScope).apply {
            getMediator().observeForeverDefault(false,
                onSuccess = {
                    it?.data?.let { wrapper ->
                        userList.value = wrapper.getRecords()
                    }
                },
                onError = {
                    userList.value = null
                }
            )
        }
    }

    val locationTip = MutableLiveData<GuideState>()

    /**
     * Verification tips win over the location tip. Under the HEATUP variant, a female user with
     * income and no real avatar gets REAL_AVATAR. With a real avatar but realMan false, she gets
     * REAL_PERSON. Any other case starts at NONE, and a null status also stays NONE.
     */
    private fun updateLocationTip(status: UserAuthStatus?) {
        var tip = GuideState.NONE
        if (HeatUpVariant.variant == RoomType.HEATUP) {
            status?.apply {
                if (isFemale && income) {
                    if (!realAvatar) {
                        tip = GuideState.REAL_AVATAR
                    } else if (!realMan) {
                        tip = GuideState.REAL_PERSON
                    }
                }
            }
        }
        // Per-user close time with a default of 0, so a user who has no stored value is not
        // suppressed by the isToday check.
        val lastTime = PreferenceProvider.store.getValue(
            "firstTime_location_close" + Session.getUserId(),
            0L
        )
        val alreadyShow = TimeUtils.isToday(lastTime)
        val hasPermission = PermissionChecker2.hasPermissions(
            ApplicationWrapper.getInstance(),
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // The location tip is shown only when no verification tip was chosen, it was not closed
        // today, and location permission is missing.
        if (tip == GuideState.NONE && !alreadyShow && !hasPermission) {
            tip = GuideState.LOCATION
        }
        locationTip.value = tip
    }

    /**
     * The location guide was closed by the user: no tip until the next status update.
     */
    fun closeLocationGuide() {
        locationTip.value = GuideState.NONE
    }

    val userList = MutableLiveData<List<UserBase>>()
    val showRcmdTab = MutableLiveData<Boolean>(false)
    val filterConfig = MutableLiveData<FilterConfig>()
    val middleEastCountryData = MutableLiveData<Boolean>()
    val homeTabIndex = MutableLiveData(0)

    // false only while tab index 2 is selected
    val tabEnabled = homeTabIndex.map {
        it != 2
    }
    val pageFlags = mutableMapOf<Int, Boolean>()
    val freeChatUpGuide = LifeLiveData<FreeChatupHomeGuidePointMeta?>(null)
    val showOnboarding = LifeLiveData<Boolean>()
    val showGuide = LifeLiveData(false)
    val showRcmdTip = LifeLiveData<Boolean>()
    val guidePoint = LifeLiveData(Point(0, 0))

    /** The signed-in user's gender, set by the main screen once the profile arrives. */
    private val femaleData = MutableLiveData<Boolean>()
    fun isFemale(): MutableLiveData<Boolean> = femaleData

    /** Whether the main screen's content is up; cleared before the screen is rebuilt. */
    private val contentReadyData = MutableLiveData<Boolean>()
    fun contentReady(): MutableLiveData<Boolean> = contentReadyData

    /** Whether the main screen shows its first (home) tab. */
    private val homeTabData = MutableLiveData<Boolean>()
    fun isHomeTab(): MutableLiveData<Boolean> = homeTabData
    private val refreshSignalValue = MutableLiveData<Boolean>()
    val refreshSignal: LiveData<Boolean>
        get() = refreshSignalValue

    private val coinService by lazy { AnchorIntroPreferences() }
    val coinBag = MutableLiveData<CoinBag>()

    private val searchKeyword = MutableLiveData<String>()
    val searchFlag = MutableLiveData<Boolean>()
    /**
     * Rebuilds the pair whenever either the keyword or the flag changes, defaulting missing values
     * to false and an empty string. Like any MediatorLiveData, it follows its sources only while
     * observed.
     */
    private val combinedState = MediatorLiveData<Pair2<Boolean, String>>().also { state ->
        state.addSource(searchKeyword) {
            state.value = Pair2(searchFlag.value ?: false, searchKeyword.value ?: "")
        }
        state.addSource(searchFlag) {
            state.value = Pair2(searchFlag.value ?: false, searchKeyword.value ?: "")
        }
    }

    val followModel by lazy {
        CoinBagDataSource(viewModelScope).apply {
            observable().observeForeverDefault(false,
                onSuccess = {
                    it?.data?.apply {
                        // Null data and errors both fall back to an empty CoinBag, so observers
                        // receive a non-null value after any response.
                        coinBag.value = this
                    } ?: run {
                        coinBag.value = CoinBag()
                    }
                },
                onError = {
                    coinBag.value = CoinBag()
                }
            )
        }
    }
    val coinLoading = MutableLiveData<Boolean>(null)
    val pendingFlag = MutableLiveData<Boolean>()
    val profile = MutableLiveData<Profile>()

    val bannerVisible = MutableLiveData<Boolean>()

    init {
        // keeps the rcmd tab flag observed for the lifetime of the view model
        showRcmdTab.observeForever { }
    }

    private val homeApi by lazy {
        val tmpl = RetrofitFactory.getAppRetrofit()
        // Tries RetrofitFactory's createService extension first and falls back to plain Retrofit
        // create if that throws.
        runCatching {
            with(RetrofitFactory) { tmpl.createService(HomeApi::class.java) }
        }.getOrElse {
            tmpl.create(HomeApi::class.java)
        }
    }

    val updateRcmdSource by DataSourceFactory.lazyDataSource(viewModelScope) { language: String ->
        homeApi.updateRCMD(language)
    }

    val queryRcmdSource by DataSourceFactory.lazyDataSource(viewModelScope) { _: Any ->
        homeApi.queryRCMD()
    }

    /**
     * Returns false only when this user has not yet seen the guide and the current profile is
     * female. A null profile or an already-seen guide means skip.
     */
    fun shouldSkipFreeChatUpGuide(): Boolean {
        val shown = PreferenceProvider.store.getValue(
            "showed_free_chat_up_guide" + Session.getUserId(),
            false
        )
        if (!shown) {
            val userProfile = Session.getProfile()
            if (userProfile != null && userProfile.isFemale) {
                return false
            }
        }
        return true
    }

    /**
     * Stored under the same per-user key that shouldSkipFreeChatUpGuide reads.
     */
    fun setFreeChatUpGuideShown(value: Boolean) {
        PreferenceProvider.store.putValue("showed_free_chat_up_guide" + Session.getUserId(), value)
    }

    /**
     * For a female profile this returns the auth status request, and locationTip is set when
     * authModel's observer gets the result. For any other profile it computes the tip at once from
     * a null status and returns null. With no profile, nothing is updated and null is returned.
     */
    fun loadAuthStatus(): LiveData<Resource<Any, UserAuthStatus>>? {
        val userProfile = Session.getProfile()
        if (userProfile != null) {
            if (userProfile.isFemale) {
                return authModel.getUserAuthStatus()
            }
            updateLocationTip(null)
        }
        return null
    }

    /**
     * The query takes no real argument; the empty string only satisfies the data source's
     * parameter.
     */
    fun queryRcmd() = queryRcmdSource.request("")

    fun updateRcmd(language: String) = updateRcmdSource.request(language)

    fun isRcmdTabShown() = showRcmdTab.value == true

    /**
     * Delegates to AnchorIntroPreferences.isFirstAnchorIntro; the preferences object is created on
     * first call.
     */
    fun isCoinServiceEnabled() = coinService.isFirstAnchorIntro()

    fun resetRefreshSignal() {
        // Paired with triggerRefreshSignal. Resetting to false lets the next trigger register as a
        // change.
        refreshSignalValue.value = false
    }

    fun triggerRefreshSignal() {
        refreshSignalValue.value = true
    }
}
