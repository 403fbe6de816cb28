/*
 * Provides session listings for SessionListViewModel inside its viewModelScope, with every page
 * produced by a lazily created preload source.
 */
package com.netease.bae.message.impl.session2

import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.session.meta.ISession
import com.netease.bae.message.impl.session.vm.PartyRoomRecDataSource
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.core.framework.datasource.createListing
import unnamed.ListingRepository
import unnamed.ServiceLocator

class SessionListRepo(private val viewModel: SessionListViewModel) :
	ListingRepository<String, ISession>(viewModel.viewModelScope) {

	private val sessionHost by lazy { ServiceLocator.getService(ISessionHost::class.java) }

	val sessionViewModel by lazy { PartyRoomRecDataSource(scope) }

	private val preLoadSource by lazy { SessionListPreLoadSource(scope) }

	override fun createMeta(param: String): ListingMeta<ISession> {
		// Neither param nor pageData reaches the source, because it always loads with an empty key
		// and reads its position from SessionListViewModel.cursor.
		return createListing(param, scope) { pageData ->
			preLoadSource.load("")
		}
	}

}
