/*
 * Builds, on each call, a Moshi adapter for lists of ContactCache from the network service's
 * Moshi. It yields null when that service or its Moshi is unavailable, which suits a lazy
 * initializer.
 */
package com.netease.live.im.contact.v2.builder

import com.netease.cloudmusic.network.INetworkService
import com.netease.live.im.contact.v2.actor.ContactCache
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import unnamed.ServiceFacade

internal object AdapterProvider : () -> JsonAdapter<List<ContactCache>>? {
    override fun invoke(): JsonAdapter<List<ContactCache>>? {
        return ServiceFacade.getService(INetworkService::class.java)?.moshi?.adapter(
            Types.newParameterizedType(List::class.java, ContactCache::class.java)
        )
    }
}
