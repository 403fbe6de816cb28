/*
 * Sends paired view-start and view-end exposure events for two certification stages, a capture
 * step and a confirm step, each tagged as a page with the given page id. Both start calls
 * overwrite one shared start time, and both end calls report the time elapsed since it. So each
 * end must follow its own start with no other start in between, or the duration spans the wrong
 * stage.
 */
package com.netease.bae.profile.profileindex.vm

import unnamed.ActionEvent
import unnamed.Logger3
import unnamed.appendElapsedTime

/**
 * 认证页面曝光埋点封装
 */
class CertificationExposureTracker(private val pageId: String) {
    /**
     * Set at construction, so an end call with no earlier start measures from when the tracker was
     * created.
     */
    private var startTime = System.currentTimeMillis()

    fun onCaptureExposureStart() {
        Logger3.e(TAG, "拍照曝光开始")
        startTime = System.currentTimeMillis()
        ActionEvent.createViewStart().doLog {
            setMspm("26.P8.S000.M000.K0000.4091")
            putExtra("type", "page")
            putExtra("id", pageId)
        }
    }

    fun onCaptureExposureEnd() {
        Logger3.e(TAG, "拍照曝光结束")
        ActionEvent.createViewEnd().doLog {
            setMspm("26.P8.S000.M000.K0000.4128")
            putExtra("type", "page")
            appendElapsedTime(this, startTime)
            putExtra("id", pageId)
        }
    }

    fun onConfirmExposureStart() {
        Logger3.e(TAG, "确认按钮曝光开始")
        startTime = System.currentTimeMillis()
        ActionEvent.createViewStart().doLog {
            setMspm("26.P9.S000.M000.K0000.4157")
            putExtra("type", "page")
            putExtra("id", pageId)
        }
    }

    fun onConfirmExposureEnd() {
        Logger3.e(TAG, "确认按钮曝光结束")
        ActionEvent.createViewEnd().doLog {
            setMspm("26.P9.S000.M000.K0000.4168")
            putExtra("type", "page")
            appendElapsedTime(this, startTime)
            putExtra("id", pageId)
        }
    }

    companion object{
        private val TAG = "ProfileCertificationViewModel"
    }
}
