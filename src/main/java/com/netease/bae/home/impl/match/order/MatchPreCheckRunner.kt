/*
 * Runs the pre-match checks as a StepChain and reports the outcome through callback: true when the
 * chain calls stop, false when it interrupts. The started flag blocks overlapping runs and is
 * reset on either outcome; the activity reaches the chain only through a WeakReference.
 */
package com.netease.bae.home.impl.match.order

import androidx.fragment.app.FragmentActivity

import com.netease.appcommon.structure.StepChain
import com.netease.bae.home.impl.match.pre.RecordPermissionStep
import com.netease.bae.home.impl.match.pre.ShowFaceInterceptor
import com.netease.bae.home.impl.match.pre.UserAuthStep

import java.lang.ref.WeakReference

import unnamed.Interceptor2
import unnamed.StreamState

/**
 * 匹配的前置检测
 */
class MatchPreCheckRunner {

    private var started = false

    fun startMatch(
        activity: FragmentActivity,
        request: StreamState,
        callback: (Boolean) -> Unit
    ) {
        // Repeat calls are ignored until the chain ends and clears the flag.
        if (started) {
            return
        }
        started = true
        // A positive request.timestamp skips all three checks; otherwise they run in the order
        // auth, record permission, show face.
        val steps = if (request.timestamp > 0) {
            //请求过一次匹配，不再需要真人认证以及留影的检测
            emptyList()
        } else {
            listOf(UserAuthStep(true), RecordPermissionStep(), ShowFaceInterceptor())
        }
        val chain = StepChain(
            WeakReference(activity),
            steps,
            request
        )
        chain.proceed(object : Interceptor2.Callback2 {
            override fun onNext() {

            }

            override fun onInterrupt() {
                started = false
                callback(false)
            }

            override fun stop() {
                started = false
                callback(true)
            }

        })
    }


}
