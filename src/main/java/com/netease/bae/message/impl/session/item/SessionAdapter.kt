/*
 * Multi-type list adapter for session rows that also reports row exposures: onViewLog checks the
 * type of the LogInfo payload and sends single-chat metas and party-room sessions to separate
 * ActionEvent logs, while a null LogInfo or any other payload type logs nothing.
 */
package com.netease.bae.message.impl.session.item

import android.view.View
import com.netease.bae.message.impl.session.meta.ISession
import com.netease.bae.message.impl.session.meta.PartyRoomSession
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import com.netease.cloudmusic.log.auto.base.LogInfo
import unnamed.ActionEvent
import unnamed.ClickTrackable

open class SessionAdapter(retry: View.OnClickListener? = null) :
    MultiTypeAdapter<ISession>(retry), ClickTrackable {
    override fun onViewLog(view: View?, logInfo: LogInfo?) {
        when (val data = logInfo?.data) {
            is SingleSessionViewMeta -> {
                logSingleSession(data)
            }
            is PartyRoomSession -> {
                logPartyRoom(data)
            }
        }
    }

    private fun logSingleSession(meta: SingleSessionViewMeta) {
        ActionEvent.getInstance().doLog {
            setMspm("26.P16.S000.M000.K34.4199")
            // A missing user id is logged as an empty string; the event is still sent.
            appendBIResource(id = meta.extend?.userInfo?.userId ?: "", type = "user", name = "1v1")
        }
    }

    private fun logPartyRoom(session: PartyRoomSession) {
        ActionEvent.getInstance().doLog {
            setMspm("26.P16.S000.M000.K188.13640")
            // The party-room number is turned into a string, so this id is never empty-by-null.
            appendBIResource(id = session.getPartyRoomNo().toString(), type = "liveroomno")
        }
    }

}
