/*
 * Adds a self-removing observer to a LifeLiveData. The first non-null value runs the callback and
 * detaches the observer. Null values are skipped and leave it attached.
 */
package com.netease.bae.message.impl.vchat.pre

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifeLiveData<T>.observeOnce(invocation: (T) -> Unit) {
    observeForeverWithNoStick(object : Observer<T> {
        override fun onChanged(t: T?) {
            if (t != null) {
                invocation(t)
                this@observeOnce.removeObserver(this)
            }
        }
    })
}
