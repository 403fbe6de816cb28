/*
 * Returns the wrapped activity's default ViewModelProvider.Factory whenever called, reading it
 * from the activity afresh on each call.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLazy4(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
