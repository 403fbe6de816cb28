/*
 * Runs a list of Interceptor2 steps in order over one shared request. Each step receives the chain
 * and a callback: its next continues with the following step, and its stop calls the outer
 * callback's stop. When the steps run out, the outer callback's stop is called.
 */
package com.netease.appcommon.structure

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import unnamed.Interceptor2

open class StepChain<T> constructor(
    private val activity: WeakReference<FragmentActivity>,
    private val steps: List<Interceptor2<T>>,
    private val request: T
) : Interceptor2.Chain<T> {

    /**
     * Starts at -1 so that the first next() returns the step at index 0. The index is never reset,
     * so a second proceed after the chain finishes stops at once.
     */
    private var index = -1

    open fun next(): Interceptor2<T>? {
        index++
        return if (index >= steps.size) null else steps[index]
    }

    fun proceed(callback: Interceptor2.Callback2) {
        val current = next() ?: run {
            callback.stop()
            return
        }
        current.intercept(this, object : Interceptor2.Callback2 {
            override fun next() {
                proceed(callback)
            }

            override fun stop() {
                callback.stop()
            }
        })
    }

    override fun activity(): WeakReference<FragmentActivity> = activity

    override fun request(): T = request
}
