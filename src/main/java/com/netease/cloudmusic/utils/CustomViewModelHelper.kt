/*
 * Passes the owner and its ViewModel class mapping, empty by default, to ViewModelInjector when
 * prepare is called.
 */
package com.netease.cloudmusic.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

class CustomViewModelHelper(
    val owner: ViewModelStoreOwner,
    val mapping: Map<Class<out ViewModel>, Class<out ViewModel>> = mapOf()
) {

    fun prepare() {
        ViewModelInjector(custom = mapping).inject(owner)
    }

}
