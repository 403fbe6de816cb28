/*
 * Maps certification status changes into capture and confirm exposure events.
 */
package com.netease.bae.profile.profileindex.vm

import androidx.lifecycle.ViewModel

class ProfileCertificationViewModel : ViewModel() {
    private var status = 0
    private var previousStatus = 0
    var pageId = ""
    /**
     * Lazy creation fixes the pageId value at first tracker use, so pageId must be set before any
     * status or step call.
     */
    private val certificationTracker by lazy { CertificationExposureTracker(pageId) }
    fun updateStatus(status: Int, previousStatus: Int) {
        this.status = status
        this.previousStatus = previousStatus
        // Moving from status 3 to 4 ends capture and starts confirm. Moving from 5 back to 4 does
        // neither.
        if (status == 4 && previousStatus != 5) { //从拍照状态进入了第二步
            certificationTracker.onCaptureExposureEnd()
            certificationTracker.onConfirmExposureStart()
        }
        if (previousStatus == 4 && status == 5) { // 第二步结束
            certificationTracker.onConfirmExposureEnd()
        }
    }

    fun onStepLeft() {
        if (previousStatus != 4) { //第一步离开
            certificationTracker.onCaptureExposureEnd()
        }
    }

    fun onStepEntered() {
        certificationTracker.onCaptureExposureStart()
    }
}
