/*
 * Implements the accept, refuse and exposure actions for a FaceMatchNotify, which
 * FaceMatchNotifyPresenter delegates here. Each action ignores items that are not FaceMatchNotify
 * and reports tracking events whose ids depend on realSource and on the notify's type or video
 * flag. Accept then asks IMediaMutex whether a match may start and hands a StreamState to
 * MatchPreChecker. Refuse and exposure send requestRefuse and requestShow through the activity's
 * FaceMatchDialogViewModel. The dismiss callback lets the caller drop the notify once it has been
 * handled.
 */
package com.netease.bae.home.impl.match.facematch

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.mediamutex.IMediaMutex
import com.netease.bae.home.FaceMatchNotify
import com.netease.bae.home.impl.match.pre.MatchPreChecker
import unnamed.ActionEvent
import unnamed.MatchDescriptor
import unnamed.MatchNotifyItem
import unnamed.ServiceLocator
import unnamed.StreamState

/**
 * 处理匹配弹窗的消息框
 */
class FaceMatchNotifyHandler {

    fun show(fragmentActivity: FragmentActivity, item: MatchNotifyItem?, dismiss: () -> Unit) {
        if (item !is FaceMatchNotify) {
            return
        }
        val mediaMutex = ServiceLocator.getService(IMediaMutex::class.java)
        val md = MatchDescriptor(
            0,
            "match",
            "match"
        )
        // If the media mutex denies the start, the notify is dismissed at once and no click is
        // reported.
        if (!mediaMutex.canStart(
                md
            )
        ) {
            dismiss()
            return
        }
        val notify = item
        val realSource = notify.realSource
        // A realSource other than 1 or 2 reports no click but still starts the checks.
        if (realSource == 1) {
            ActionEvent.createClick().report {
                mspm = if (notify.isVideo) {
                    "26.P148.S000.M160.K714.23990"
                } else {
                    "26.P148.S000.M160.K715.23992"
                }
            }
        } else if (realSource == 2) {
            ActionEvent.createClick().report {
                mspm = "26.P150.S77.M167.K725.24028"
                appendBIResource(id = if (notify.isVideo) "video" else "voice", type = "button")
            }
        }
        // The StreamState is built from the notify type, with flag set and count taken from
        // notify.source.
        val state = StreamState(notify.type)
        state.flag = true
        state.count = notify.source
        // dismiss runs only when MatchPreChecker invokes this callback, so the notify stays until
        // then.
        MatchPreChecker().startChecksWithCallback(
            fragmentActivity,
            state
        ) { dismiss() }
    }

    fun refuse(fragmentActivity: FragmentActivity, item: MatchNotifyItem?, dismiss: () -> Unit) {
        if (item !is FaceMatchNotify) {
            return
        }
        // This refusal click is reported for every FaceMatchNotify, in addition to the
        // source-specific one below.
        ActionEvent.createClick().report {
            mspm = "26.P148.S000.M160.K713.23988"
        }
        val notify = item
        val realSource = notify.realSource
        if (realSource == 1) {
            ActionEvent.createClick().report {
                mspm = "26.P148.S000.M160.K721.24019"
                appendBIResource(id = if (notify.isVideo) "video" else "voice", type = "button")
            }
        } else if (realSource == 2) {
            ActionEvent.createClick().report {
                mspm = "26.P150.S77.M167.K724.24026"
                appendBIResource(id = if (notify.isVideo) "video" else "voice", type = "button")
            }
        }
        // requestRefuse uses realSource, not source, and dismiss follows regardless of the
        // request.
        val vm = ViewModelProvider(fragmentActivity)[FaceMatchDialogViewModel::class.java]
        vm.requestRefuse(notify.realSource)
        dismiss()
    }

    fun logExposure(fragmentActivity: FragmentActivity, item: MatchNotifyItem?) {
        if (item !is FaceMatchNotify) {
            return
        }
        val notify = item
        // Only types 1001 and 2001 with realSource 1 or 2 map to an id. For example, type 2001
        // with realSource 1 gives the id ending in 23994, while type 1001 with realSource 3 gives
        // an empty string.
        val mspm: String = when (notify.type) {
            1001 -> {
                when (notify.realSource) {
                    1 -> "26.P148.S000.M168.K0000.24041"
                    2 -> "26.P150.S77.M167.K0000.24024"
                    else -> ""
                }
            }
            2001 -> {
                when (notify.realSource) {
                    1 -> "26.P148.S000.M160.K0000.23994"
                    2 -> "26.P150.S77.M167.K0000.24024"
                    else -> ""
                }
            }
            else -> {
                ""
            }
        }
        // An empty id skips both the impression report and requestShow.
        if (mspm.isEmpty()) {
            return
        }
        ActionEvent.createImpress().report {
            this.mspm = mspm
            // Both types share this id for realSource 2, so the resource id separates them: voice
            // for 1001 and video otherwise.
            if (mspm == "26.P150.S77.M167.K0000.24024") {
                appendBIResource(id = if (notify.type == 1001) "voice" else "video", type = "button")
            }
        }
        val vm = ViewModelProvider(fragmentActivity)[FaceMatchDialogViewModel::class.java]
        // requestShow is sent only for notifies that were reported as exposed.
        vm.requestShow(notify.realSource)
    }
}
