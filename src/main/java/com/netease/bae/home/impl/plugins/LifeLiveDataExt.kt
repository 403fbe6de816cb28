package com.netease.bae.home.impl.plugins

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.Observer

// Hands the first non-null value to [invocation], then stops observing.
fun <T> LifeLiveData<T>.observeOnce(invocation: (T) -> Unit) {
    observeForeverWithNoStick(object : Observer<T> {
        // Null values are ignored and keep the observer attached.
        override fun onChanged(t: T) {
            t?.let {
                invocation.invoke(it)
                // Removed after the callback, so later values are not delivered.
                this@observeOnce.removeObserver(this)
            }
        }
    })
}
