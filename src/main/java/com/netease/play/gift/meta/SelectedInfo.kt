/*
 * Stores one selected id for each source and kind, plus flags and targets for the current
 * selection. putId creates a source's array the first time it is used and replaces any earlier id
 * of the same type. getId returns 0L when the source or the type is missing, and clearSource drops
 * every type for that source.
 */
package com.netease.play.gift.meta

import android.util.SparseArray

class SelectedInfo {

    companion object {
        const val Gift = 1
        const val Pack = 2
    }

    /**
     * Outer key is the source; the inner SparseArray maps a type such as Gift or Pack to an id.
     */
    val idStore = hashMapOf<String, SparseArray<Long>>()

    fun putId(id: Long, source: String, type: Int) {
        var array = idStore[source]
        if (array == null) {
            array = SparseArray()
            idStore[source] = array
        }
        array.put(type, id)
    }

    fun clearSource(source: String) {
        idStore.remove(source)
    }

    fun getId(source: String, type: Int): Long {
        return idStore[source]?.get(type) ?: 0L
    }

    private var selectedPos = 0

    private val id: SparseArray<Long> by lazy { SparseArray<Long>() }

    var selectAll = false

    var uiAll = false

    var selectedId: List<String>? = null

    var batchLevel: Int = 0

    var playgroundList: List<PartyUserLite>? = null

    var num = 0

    /**
     * True when either the stored flag or the UI flag marks everything as selected.
     */
    fun isAllSelected() = selectAll || uiAll
}
