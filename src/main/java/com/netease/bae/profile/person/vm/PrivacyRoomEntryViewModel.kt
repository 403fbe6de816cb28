/*
 * Fetches a user's privacy room relation and later uses it to query and open that room in the
 * current activity. fetchRelation has to run before enterPrivacyRoom, which reads the relation
 * from relationLiveData and does nothing while it is null. Both requests are observed with
 * observeForeverDefault rather than through a lifecycle owner.
 */
package com.netease.bae.profile.person.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.bae.home.HomeInterface
import com.netease.bae.home.PrivacyRoomQueryResult
import com.netease.bae.home.PrivacyRoomRelationMeta
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import unnamed.ActivityProvider
import unnamed.PrivacyRouter
import unnamed.ServiceLocator
import unnamed.XhwEntryPoint

class PrivacyRoomEntryViewModel : ViewModel() {

    /**
     * Keyed by the target user id. The entry point here is fixed to the person detail page, while
     * querySource takes it from the caller.
     */
    private val relationSource: DataSourceResult<String, PrivacyRoomRelationMeta> by
        DataSourceFactory.create(viewModelScope) {
            ServiceLocator.getService(HomeInterface::class.java)
                .privacyRoomEntry(it, XhwEntryPoint.Person_Detail)
        }

    /**
     * Key pairs the relation's target user id with the entry point passed to enterPrivacyRoom. The
     * result may be null.
     */
    private val querySource: DataSourceResult<Pair<String, XhwEntryPoint>, PrivacyRoomQueryResult?> by
        DataSourceFactory.create(viewModelScope) {
            ServiceLocator.getService(HomeInterface::class.java)
                .privacyRoomQuery(viewModelScope, it.first, false, it.second)
        }

    val relationLiveData = MutableLiveData<PrivacyRoomRelationMeta?>()

    fun enterPrivacyRoom(source: XhwEntryPoint) {
        // A null value means no relation has arrived yet or the fetch produced null, so the call
        // returns without querying.
        relationLiveData.value?.let { relationMeta ->
            querySource.request(Pair(relationMeta.targetUserId ?: "", source))
                .observeForeverDefault(true, true) { _, queryMeta ->
                    queryMeta?.liveRoomNo()?.takeIf { it.isNotEmpty() }?.let { liveRoomNo ->
                        val activity = ServiceLocator.getService(ActivityProvider::class.java)?.nowActiveActivity
                        // With no active activity, the room is not opened and nothing is reported.
                        if (activity != null) {
                            // Passes the relation's own userId rather than its target, plus the
                            // query's source value. Each falls back to an empty string when null.
                            PrivacyRouter.openPrivacy(
                                activity,
                                liveRoomNo,
                                relationMeta.userId ?: "",
                                queryMeta?.query?.source?.value ?: ""
                            )
                        }
                    }
                }
        }
    }

    /**
     * Each call starts a new request and writes whatever data arrives, null included, over the
     * previous relation.
     */
    fun fetchRelation(target: String) {
        relationSource.request(target).observeForeverDefault(true, false) { _, data ->
            relationLiveData.value = data
        }
    }
}
