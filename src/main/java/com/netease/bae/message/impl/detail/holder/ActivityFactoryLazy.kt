/*
 * Returns the given activity's default ViewModelProvider.Factory whenever invoked, reading it from
 * the activity again on each call.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLazy(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
