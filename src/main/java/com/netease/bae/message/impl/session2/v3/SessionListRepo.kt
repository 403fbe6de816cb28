/*
 * Supplies the session list's paged data: every listing it creates loads from one lazily built
 * preload source in the view model's coroutine scope.
 */
package com.netease.bae.message.impl.session2.v3

import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.session.meta.ISession
import com.netease.bae.message.impl.session.vm.PartyRoomRecDataSource
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.createListing
import unnamed.ListingRepository
import unnamed.ServiceLocator

class SessionListRepo(private val viewModel: SessionListViewModel) :
    ListingRepository<String, ISession>(viewModel.viewModelScope) {

    /**
     * IM 相关逻辑代理对象
     */
    private val host: ISessionHost by lazy {
        ServiceLocator.getService(ISessionHost::class.java)
    }

    val sessionStore: PartyRoomRecDataSource by lazy {
        PartyRoomRecDataSource(scope)
    }

    /**
     * PageData is ignored and load always gets an empty key, so every page request runs the same
     * load.
     */
    override fun createMeta(param: String): ListingMeta<ISession> = createListing(param, scope) { _: PageData ->
        dataSource.load("")
    }

    /**
     * Lazy, so declaring it below createMeta is harmless; it is built at the first load.
     */
    private val dataSource by lazy {
        SessionListPreLoadSourceV3(scope)
    }
}
