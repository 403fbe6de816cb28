/*
 * Creates a new SelectableListAdapter on every call, serving as a lazy initializer.
 */
package com.netease.cloudmusic.bottom

import unnamed.SelectableListAdapter

internal object AdapterFactory: () -> SelectableListAdapter {

    override fun invoke(): SelectableListAdapter {
        return SelectableListAdapter()
    }
}
