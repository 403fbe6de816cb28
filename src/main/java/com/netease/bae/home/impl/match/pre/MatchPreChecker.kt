/*
 * Runs a chain of pre-match steps for a StreamState request and uses the running flag to ignore
 * calls while a chain is in progress. Both entry points build the same step list. A request with a
 * positive timestamp only goes through the media mutex and route steps. Any other request goes
 * through media mutex, user auth, record permission and face display, then a live or non-live
 * match step. startChecks drives the list from a fragment with StepChainRequest.
 * startChecksWithCallback drives it through StepChain with a weak activity reference and invokes
 * the callback when the chain stops. running is cleared only in stop(), and next() does nothing
 * here.
 */
package com.netease.bae.home.impl.match.pre

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.structure.StepChain
import java.lang.ref.WeakReference
import unnamed.Interceptor2
import unnamed.MatchRouteInterceptor
import unnamed.MediaMutexInterceptor
import unnamed.StepChainRequest
import unnamed.StreamState
import unnamed.VchatMatchInterceptor
import unnamed.VoiceVideoMatchInterceptor

class MatchPreChecker {
    private var running = false

    fun startChecks(
        fragment: Fragment,
        request: StreamState
    ) {
        // A second call during a run returns immediately and gets no callback.
        if (running) {
            return
        }
        running = true

        // For example, timestamp 0 takes the full list, and isLive then picks the vchat or
        // voice/video match step.
        val interceptors = if (request.timestamp > 0) {
            mutableListOf(MediaMutexInterceptor(), MatchRouteInterceptor() )
        } else {
            arrayListOf(
                MediaMutexInterceptor(),
                UserAuthStep(),
                RecordPermissionStep(),
                ShowFaceInterceptor(),
            ).apply {
                if (request.isLive) {
                    add(VchatMatchInterceptor())
                } else {
                    add(VoiceVideoMatchInterceptor())
                }
            }
        }
        StepChainRequest(fragment, interceptors, request).proceed(object : Interceptor2.Callback2 {
            override fun next() {

            }

            override fun stop() {
                running = false
            }
        })
    }

    fun startChecksWithCallback(
        activity: FragmentActivity,
        request: StreamState,
        callback: () -> Unit
    ) {
        if (running) {
            return
        }
        running = true

        val interceptors = if (request.timestamp > 0) {
            mutableListOf(MediaMutexInterceptor(), MatchRouteInterceptor() )
        } else {
            arrayListOf(
                MediaMutexInterceptor(),
                UserAuthStep(),
                RecordPermissionStep(),
                ShowFaceInterceptor(),
            ).apply {
                if (request.isLive) {
                    add(VchatMatchInterceptor())
                } else {
                    add(VoiceVideoMatchInterceptor())
                }
            }
        }
        StepChain(
            WeakReference(activity),
            interceptors,
            request
        )
            .proceed(object : Interceptor2.Callback2 {
                override fun next() { }

                override fun stop() {
                    // The callback runs before running is cleared, so a startChecksWithCallback
                    // made from inside it is still ignored.
                    callback.invoke()
                    running = false
                }
            })
    }
}
