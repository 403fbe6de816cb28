/*
 * Loads newbie missions through a lazily built MissionDataSource and turns each result into
 * LiveData for the screen: the mission list, the first unfinished mission, a summed reward label
 * and a finished flag. The observer is registered when missionLoader is first touched, by refresh
 * or listingMeta. Once every mission is finished, a per-user flag is set and refresh stops
 * loading.
 */
package com.netease.bae.user.task.vm

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.bae.user.i.Session
import com.netease.bae.user.task.meta.Mission
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.core.framework.observeForeverDefault
import unnamed.BaseViewModel
import unnamed.MissionModule

class MissionViewModel : BaseViewModel() {

    /**
     * Delegated to a MissionModule preference whose key includes the current user id, so each user
     * has a separate flag.
     */
    private var allFinished by MissionModule().Preference(
        "ALL_FINISHED${Session.instance.userId}",
        false
    )

    var finishedFlag = false
        private set
    private val mutableMissions = MutableLiveData<List<Mission>>()
    private val finishedLive = MutableLiveData<Boolean>()
    /**
     * Emits only when the finished state changes, not on every load.
     */
    val distinctFinished = finishedLive.distinctUntilChanged()
    val currentMission = MutableLiveData<Mission>()
    val rewardText = MutableLiveData<String>()

    val isAllFinished: Boolean
        get() = allFinished

    private val missionLoader by lazy {
        MissionDataSource(viewModelScope).also { loader ->
            loader.getMediator().observeForeverDefault(reportError = false, onData = { _, data ->
                val missions = data.newbieTaskList
                finishedFlag = data.showIcon
                if (missions.isNullOrEmpty()) {
                    // An empty or missing list only clears missions; rewardText and currentMission
                    // keep their earlier values.
                    mutableMissions.value = null
                } else {
                    var reward = 0f
                    var tMission: Mission? = null
                    missions.forEach {
                        // Picks the first unfinished mission in list order, while rewards are
                        // summed over all missions.
                        if (tMission == null && !it.isFinished()) {
                            tMission = it
                        }
                        reward += it.rewardWorth
                        // Relative jump URLs are rewritten in place on the mission object.
                        if (it.jumpUrl.isNotEmpty() && Uri.parse(it.jumpUrl).isRelative) {
                            it.jumpUrl = WebUrlResolver.resolveMappedUrl(it.jumpUrl)
                        }
                    }
                    val rewardInt = reward.toLong()
                    // Whole sums drop the decimal: rewards 1.5 and 0.5 sum to 2.0, shown as 2 plus
                    // the first mission's unit, while 1.5 alone stays 1.5.
                    rewardText.value =
                        "${if (rewardInt.toFloat() == reward) rewardInt else reward}${missions[0].rewardUnit}"
                    currentMission.value = tMission
                    if (tMission == null) {
                        // With no unfinished mission left, the flag makes later refresh calls
                        // return without loading, and the list is cleared.
                        allFinished = true
                        finishedLive.value = true
                        mutableMissions.value = null
                    } else {
                        mutableMissions.value = missions
                        finishedLive.value = false
                    }
                }
            }, onError = {
                mutableMissions.value = null

            })
        }
    }

    fun refresh() {
        if (allFinished) {
            return
        }
        missionLoader.loadMissions()
    }

    val missions: LiveData<List<Mission>> get() = mutableMissions

    val listingMeta: ListingMeta<Mission>
        get() = missionLoader.createListing()
}
