/*
 * Logs a view event for list items linked to a live room. The room number comes from a
 * PersonUserBase whose user is on a position in a room, or from a PersonParty's myRoom. The log id
 * and the user id are chosen by the same type test. Click tracking is handed to AutoLogHelper.
 */
package com.netease.bae.profile.person

import android.view.View
import com.netease.bae.profile.person.meta.PersonParty
import com.netease.bae.profile.person.meta.PersonUserBase
import com.netease.cloudmusic.adapter.DiffListAdapter
import com.netease.cloudmusic.log.auto.base.LogInfo
import unnamed.ActionEvent
import unnamed.AutoLogHelper
import unnamed.ClickTrackable

open class PersonClickLogger: DiffListAdapter<Any>(), ClickTrackable {
    override fun onViewLog(view: View?, logInfo: LogInfo?) {
        if (logInfo == null) return
        var longValue = 0L
        val data = logInfo.data ?: return
        val property = if (data is PersonUserBase) {
            // For a user, the room number counts only when livingInfo exists, userOnPos is true
            // and roomInfo is present; otherwise it stays null.
            when (val livingInfo = data.livingInfo) {
                null -> {
                    null
                }

                else -> {
                    when {
                        livingInfo.userOnPos -> {
                            when (val roomInfo = livingInfo.roomInfo) {
                                null -> {
                                    null
                                }
                                else -> {
                                    roomInfo.liveRoomNo
                                }
                            }
                        }
                        else -> null
                    }
                }
            }
        } else if (data is PersonParty) {
            data.myRoom?.liveRoomNo
        } else {
            null
        }

        // A missing room number becomes 0, which later suppresses the log.
        longValue = property ?: 0L


        val logId = when {
            data is PersonUserBase -> {
                "26.P26.S000.M000.K186.13645"
            }
            data is PersonParty -> {
                "26.P26.S000.M000.K187.13643"
            }
            else -> ""
        }

        val itemId = when {
            data is PersonUserBase -> {
                data.userBase?.userId ?: ""
            }
            data is PersonParty -> {
                data.userId
            }
            else -> null
        }


        // Nothing is logged for items without a room number or of another type; for example, a
        // PersonUserBase not on a position yields 0 and is skipped.
        if (longValue != 0L && logId.isNotBlank()) {
            ActionEvent.getInstance().doLog {
                mspm = logId
                appendBIResource(resourceId = longValue.toString(), resourceType = "liveroomno")
                appendBIResource(resourceId = itemId ?: "", resourceType = "user")
            }
        }
    }

    override fun isTrackingEnabled(): Boolean {
        return !AutoLogHelper.shouldIgnore(this)
    }

    override fun bindLogInfo(view: View?, logInfo: LogInfo?) {
        AutoLogHelper.logClick(this, view, logInfo)
    }
}
