/*
 * Exposes one app-wide ViewModelStore, created on first access, so ViewModels kept in it can
 * outlive any single screen.
 */
package com.netease.bae.message.impl.topbar2.plugin.vm

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object SharedViewModelStore : ViewModelStoreOwner {

    private val storeLazy = lazy { ViewModelStore() }

    private val store by storeLazy

    override val viewModelStore: ViewModelStore
        get() = store
}
