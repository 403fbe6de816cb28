/*
 * Decides whether a requested media scene may start while other scenes are active, and keeps a
 * record of active scenes keyed by their key. canStart walks the active records, newest first, for
 * one of equal or higher priority from a different scene. If it finds one, it looks for a helper
 * that pairs the two keys and refuses the start with a toast when that helper is enabled. Callers
 * that pass working as false must call working themselves. isWorking and workFinish look records
 * up by the descriptor's key, so the tag passed to them must equal that key.
 */
package com.netease.appcommon.mediamutex

import com.netease.cloudmusic.utils.ToastHelper
import unnamed.LabeledOption
import unnamed.MatchDescriptor
import unnamed.MatchEntry
import unnamed.MaskMatchInfo
import unnamed.MatchMaskChannel
import unnamed.PartyMaskMatchGate
import unnamed.PartyToMatchSwitch
import unnamed.PartyRecordEntry
import unnamed.PartyVoiceMatch
import unnamed.VChatPartyProvider
import unnamed.P2PMatchTip
import unnamed.RtcMatchConfig
import unnamed.PartyModeItem

class MediaMutexImpl : IMediaMutex {

    // 确保互斥场景都包含在此list中
    private val helpers = ArrayList<LabeledOption>().apply {
        add(PartyToMatchSwitch())
        add(PartyModeItem())
        add(PartyRecordEntry())
        add(VChatPartyProvider())
        add(PartyVoiceMatch())
        add(P2PMatchTip())
        add(RtcMatchConfig())
        add(PartyMaskMatchGate())
        add(MatchMaskChannel())
        add(MaskMatchInfo())
        add(MatchEntry())
    }

    // 记录当前处于活动状态的互斥场景
    private var workings = LinkedHashMap<String, MatchDescriptor>()

    override fun canStart(workMeta: MatchDescriptor, working: Boolean): Boolean {
        // reversed() checks the most recently inserted record first. For example, with active A
        // (priority 2) then B (priority 1), a priority-1 request from another scene matches B
        // before A. Re-recording an existing key keeps its original insertion position.
        val workDiff = workings.entries.reversed().find {
            it.value.priority >= workMeta.priority && it.value.scene != workMeta.scene
        }

        // Blocks only when an enabled helper pairs the active key (subtitle) with the requested
        // key (title). Otherwise the start is allowed and, with working, recorded.
        workDiff?.let { currentWorking ->
            val find = helpers.find {
                // Only the first helper with this key pairing is checked, and its isEnabled alone
                // decides the outcome.
                it.getSubtitle() == currentWorking.value.key && it.getTitle() == workMeta.key
            }
            if (find?.isEnabled() == true) {
                ToastHelper.showToast(find.getDescription())
                return false
            }
        }
        if (working) {
            working(workMeta)
        }

        return true
    }

    override fun isWorking(tag: String): Boolean {
        return workings.containsKey(tag)
    }

    override fun workFinish(tag: String) {
        workings.remove(tag)
    }

    override fun working(workMeta: MatchDescriptor) {
        // The same key overwrites the earlier descriptor, so the map holds at most one record per
        // key.
        workings[workMeta.key] = workMeta
    }
}
