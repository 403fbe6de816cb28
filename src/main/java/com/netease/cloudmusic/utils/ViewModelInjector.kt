/*
 * Fills a ViewModelStoreOwner's store from three sources: ready instances (inject), supplied ones
 * (preload) and replacement classes (custom). inject() builds a ViewModelProvider backed by its
 * own factory and requests every listed class once. The factory tries its cache first, then
 * inject, preload and custom, and finally the class's no-argument constructor.
 */
package com.netease.cloudmusic.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import timber.log.Timber
import unnamed.ValueProvider

/**
 * 对 ViewModel 进行统一、集中式地注入，甚至提前注入
 */
class ViewModelInjector(
	val inject: Map<Class<out ViewModel>, ViewModel> = emptyMap(),
	val preload: Map<Class<out ViewModel>, ValueProvider<out ViewModel>> = emptyMap(),
	val custom: Map<Class<out ViewModel>, Class<out ViewModel>> = emptyMap(),
) {
	private fun log(s: String?) {
		s ?: return
		// Logs only in debug builds.
		if (AppUtils.isAppDebug()) Timber.tag("ViewModelInjector").d(s)
	}

	/**
	 * 支持进行预注入，保证注入逻辑集中
	 *
	 * 使用时，需要注意内存泄漏
	 */
	fun inject(owner: ViewModelStoreOwner?) {
		owner ?: return
		log("inject, inject=${inject.size}, preload=${preload.size}, custom=${custom.size}, owner=$owner")
		// Each call builds a new factory, so its cache lasts only for this one injection.
		val viewModelProvider = ViewModelProvider(owner, ViewModelFactory())
		// Custom implementation classes are requested as well. If custom maps A to AImpl,
		// requesting A builds an AImpl that is cached under both keys, so the later AImpl request
		// returns that same object.
		val vmTypes: List<Class<out ViewModel?>> = listOf(
			inject.keys,
			preload.keys,
			custom.keys,
			custom.values
		).flatten()
		vmTypes.forEach { viewModelProvider[it] }
	}

	/**
	 * ViewModel 工厂类，支持自定义创建逻辑
	 */
	inner class ViewModelFactory : ViewModelProvider.Factory {
		// ViewModel 缓存
		val cache: MutableMap<Class<out ViewModel>, ViewModel> = mutableMapOf()

		/**
		 * Caching under the instance's class lets a later request for the implementation class
		 * reuse the same instance.
		 */
		private fun saveCache(key: Class<out ViewModel>, model: ViewModel) {
			cache[key] = model
			// key 有可能指向自己的实现类
			cache[model.javaClass] = model
		}

		/**
		 * 针对已注入的VM，不创建。该实现相比原生Factory，新增了【自定义】能力
		 */
		@Suppress("UNCHECKED_CAST")
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			try {
				cache[modelClass]?.let {
					log("create, cache, ${modelClass.name}, result=$it")
					return it as T
				}
				inject[modelClass]?.let {
					log("create, inject, ${modelClass.name}, result=$it")
					saveCache(modelClass, it)
					return it as T
				}
				// A provider that yields null falls through to custom and then default creation.
				preload[modelClass]?.invoke()?.let {
					log("create, preload, ${modelClass.name}, result=$it")
					saveCache(modelClass, it)
					return it as T
				}
				// newInstance needs an accessible no-argument constructor; its failure is wrapped
				// below.
				val customInstance = custom[modelClass]?.newInstance()
				if (customInstance != null) {
					log("create, custom, ${modelClass.name}, result=$customInstance")
					saveCache(modelClass, customInstance)
					return customInstance as T
				}
				val defaultInstance = modelClass.newInstance()
				log("create, default, ${modelClass.name}, result=$defaultInstance")
				saveCache(modelClass, defaultInstance)
				return defaultInstance
			} catch (t: Throwable) {
				// Any failure is rethrown as a RuntimeException that names the requested class and
				// keeps the cause.
				throw RuntimeException("[ViewModelInjector] Cannot create an instance of $modelClass", t)
			}
		}
	}

}
