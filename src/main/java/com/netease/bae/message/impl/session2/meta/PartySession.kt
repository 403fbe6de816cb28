/*
 * Presents a PartyRoomSession as an ISession constructed with id "-3". Items count as the same
 * when both are PartySession with equal sessionId; contents count as unchanged only when
 * getPartyRoomIc, getPartyRoomNo, getPartyRoomTv and hasPartyRoom all match.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.bae.message.impl.session.meta.ISession
import com.netease.bae.message.impl.session.meta.PartyRoomSession

class PartySession(val partyRoomSession: PartyRoomSession) : ISession("-3") {

	override fun areItemsTheSame(o: Any): Boolean {
		return o is PartySession && o.sessionId == sessionId
	}

	override fun areContentsTheSame(compareTo: Any): Boolean {
		return compareTo is PartySession
			&& compareTo.partyRoomSession.getPartyRoomIc() == partyRoomSession.getPartyRoomIc()
			&& compareTo.partyRoomSession.getPartyRoomNo() == partyRoomSession.getPartyRoomNo()
			&& compareTo.partyRoomSession.getPartyRoomTv() == partyRoomSession.getPartyRoomTv()
			&& compareTo.partyRoomSession.hasPartyRoom == partyRoomSession.hasPartyRoom
	}
}
