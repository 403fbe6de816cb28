/*
 * Builds a SessionActor with the given actors as its default next list and passes -1 as capacity
 * instead of the base default Int.MAX_VALUE; it declares no members of its own.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.message.BaseSessionNimMsg
import unnamed.CoroutineContextHolder

class SessionBuilder<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(
    private val host: IContactList<M, E, C>,
    scope: CoroutineContextHolder,
    vararg actors: SessionActor
) : SessionActor(scope, -1, *actors)
