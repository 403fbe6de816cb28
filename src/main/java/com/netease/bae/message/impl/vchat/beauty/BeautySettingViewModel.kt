/*
 * Remembers the last selected index, where -1 means none. reset emits that index on positionFlow
 * from viewModelScope, and does nothing until an index has been set.
 */
package com.netease.bae.message.impl.vchat.beauty

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BeautySettingViewModel : ViewModel() {
    private var selectedIndex = -1

    /**
     * With no replay or buffer, an emit made while nothing is collecting is dropped, so collectors
     * must already be subscribed when reset runs.
     */
    val positionFlow = MutableSharedFlow<Int>()

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    fun reset() {
        viewModelScope.launch {
            if (selectedIndex != -1) {
                positionFlow.emit(selectedIndex)
            }
        }
    }

    override fun onCleared() {
        selectedIndex = -1
        super.onCleared()
    }
}
