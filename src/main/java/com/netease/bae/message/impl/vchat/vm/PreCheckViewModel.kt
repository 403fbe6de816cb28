/*
 * Holds a pre-check data source created lazily on the view model's scope.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.viewModelScope
import unnamed.BaseViewModel

class PreCheckViewModel : BaseViewModel() {
    val preCheckSource: PreCheckDataSource by lazy { PreCheckDataSource(viewModelScope) }
}
