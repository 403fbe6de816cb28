/*
 * Returns the given activity's ViewModelStore each time it is invoked, so any ViewModels it yields
 * belong to that activity.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreLazy(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
