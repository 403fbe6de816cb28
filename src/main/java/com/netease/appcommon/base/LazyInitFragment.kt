/*
 * Defers loading from creation to the first resume while not hidden, passing mBundle to load.
 */
package com.netease.appcommon.base

abstract class LazyInitFragment : FragmentBase() {
    override fun needLoadOnCreate(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad && !isHidden) {
            load(mBundle, 1)
        }
    }
}
