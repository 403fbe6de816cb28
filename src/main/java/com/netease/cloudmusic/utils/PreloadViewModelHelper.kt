/*
 * Fills the owner's ViewModelStore early, building each mapped class from its provider unless the
 * store already holds an instance of that class.
 */
package com.netease.cloudmusic.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import unnamed.ValueProvider

/**
 * 负责提前将将来不确定的 VM，赋默认值
 */
class PreloadViewModelHelper(
	val owner: ViewModelStoreOwner,
	val mapping: Map<Class<out ViewModel>, ValueProvider<out ViewModel>> = emptyMap()
) {

	/**
	 * 赋值
	 */
	fun prepare() {
		// If a provider returns null, that class falls back to its no-argument constructor.
		ViewModelInjector(preload = mapping).inject(owner)
	}
}
