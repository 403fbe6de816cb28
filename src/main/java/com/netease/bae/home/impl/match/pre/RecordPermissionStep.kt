/*
 * Asks for the recording permission a match needs and continues or stops the step chain depending
 * on the user's answer. Live requests ask for the combined camera-and-record permission; other
 * requests ask only for RECORD_AUDIO.
 */
package com.netease.bae.home.impl.match.pre

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.permission.BaePermission
import unnamed.Interceptor2
import unnamed.OnActionCallback
import unnamed.StreamState

class RecordPermissionStep : Interceptor2<StreamState> {
    override fun intercept(chain: Interceptor2.Chain<StreamState>, callback: Interceptor2.Callback2) {
        val permission = if (chain.request().isLive)
            "CAMERA_AND_RECORD" else Manifest.permission.RECORD_AUDIO
        // If the activity has already been collected, the step returns without calling next() or
        // stop(), so the chain is left waiting.
        BaePermission.requestPermission(
            (chain.activity().get() ?: return) as FragmentActivity,
            permission,
            RecordPermissionCallback(
                callback,
            )
        )
    }

    private class RecordPermissionCallback(
        private val callback: Interceptor2.Callback2,
    ) : OnActionCallback {
        /**
         * Declining the request ends the chain; granting it moves on to the next step.
         */
        override fun onCancel() {
            callback.stop()
        }

        override fun onSuccess() {
            callback.next()
        }

    }
}
