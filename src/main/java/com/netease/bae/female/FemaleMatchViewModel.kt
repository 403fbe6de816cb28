/*
 * Holds a lazily created FemaleMatchDataSource bound to viewModelScope, so the data source exists
 * only once requested.
 */
package com.netease.bae.female

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import unnamed.BaseViewModel

@StabilityInferred(parameters = 0)
class FemaleMatchViewModel : BaseViewModel() {
    val dataSource by lazy {
        FemaleMatchDataSource(viewModelScope)
    }
}
