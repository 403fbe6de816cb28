/*
 * Hands back the activity's default ViewModelProvider.Factory each time it is called, fetched
 * fresh from the activity on every call.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLazy2(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
