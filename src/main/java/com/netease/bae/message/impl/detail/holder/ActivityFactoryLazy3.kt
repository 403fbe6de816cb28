/*
 * Produces the given activity's default ViewModelProvider.Factory on every invocation, looking it
 * up on the activity each time.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLazy3(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
