/*
 * Routes a UriRequest to a launcher built by the factory registered for the URI path, lets that
 * launcher carry on the request, then keeps it in a shared holder under its launcherId. The id
 * travels in the request extras, so the opened page can find the launcher through its Fragment,
 * Activity, Intent or Bundle. It can then call inject, which pushes the ViewModels the launcher
 * collected into the activity's store through ViewModelInjector. Factories must be registered
 * before launch, and collect must run before injectViewModels for those ViewModels to be injected.
 */
package com.netease.cloudmusic.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.sankuai.waimai.router.core.UriRequest
import unnamed.DefaultLogSink
import unnamed.LogSink

abstract class PageLauncher {

	companion object {
		private const val KEY_LAUNCHER_ID = "INTENT_KEY_PAGE_LAUNCHER_ID"
		private val registry = mutableMapOf<String, (UriRequest) -> PageLauncher>()
		/**
		 * The cleanup callback logs the id and calls destroy() on the launcher when it is not
		 * null.
		 */
		private val holder = AutoCleanMap<String, PageLauncher>(10 * 1000L) { id, launcher ->
			log("holder, auto clean, id=$id, launcher=$launcher")
			launcher?.destroy()
		}

		protected var logger: LogSink = DefaultLogSink(true, prefix = "PageLauncher")
			set(value) {
				field = value
			}

		fun register(pathPath: String, factory: (UriRequest) -> PageLauncher) {
			log("register, $pathPath")
			// Registering a path again replaces its earlier factory.
			registry[pathPath] = factory
		}

		fun unregister(pathPath: String): ((UriRequest) -> PageLauncher)? {
			log("unregister, $pathPath")
			// Returns the removed factory, or null when the path was never registered.
			return registry.remove(pathPath)
		}

		/**
		 * 根据URI创建对应的Launcher
		 */
		fun create(uriRequest: UriRequest): PageLauncher? {
			val path = uriRequest.uri.path
			var create = registry[path]
			// An exact match wins; otherwise a leading slash is dropped, so path "/song/detail"
			// falls back to the key "song/detail".
			if (create == null && path?.startsWith('/') == true) {
				create = registry[path.substring(1)]
			}
			val result = create?.invoke(uriRequest)
			log("create, path$path, launcher=$result, id=${result?.launcherId}")
			return result
		}

		/**
		 * 根据URI创建Launcher、继续创建请求，并将其ID写入请求以便后续注入ViewModel
		 */
		fun launch(request: UriRequest): Boolean {
			// When no factory matches, the request is left untouched and false tells the caller
			// nothing was launched.
			val launcher = PageLauncher.create(request) ?: return false
			// The id goes into the request's intent extras before launch() continues it, so the
			// target page can later find the launcher with it.
			request.putExtra(KEY_LAUNCHER_ID, launcher.launcherId)
			launcher.launch()
			// Stored only after launch() returns, so find() with this id succeeds from then on.
			store(launcher)
			return true
		}

		/**
		 * Each overload narrows one step, from fragment to hosting activity, intent, extras and id
		 * string, and a null at any step yields null.
		 */
		fun <T : PageLauncher> find(fragment: Fragment?): T? = find(fragment?.activity)

		fun <T : PageLauncher> find(activity: Activity?): T? = find(activity?.intent)

		fun <T : PageLauncher> find(intent: Intent?): T? = find(intent?.extras)

		fun <T : PageLauncher> find(bundle: Bundle?): T? = find(bundle?.getString(KEY_LAUNCHER_ID))

		@Suppress("UNCHECKED_CAST")
		fun <T : PageLauncher> find(id: String?): T? {
			val result = holder[id] as? PageLauncher
			log("find, id=$id, result=$result")
			// The cast to T is unchecked, so a wrong T fails only where the caller uses the
			// result.
			return result as T?
		}

		fun remove(id: String?): PageLauncher? {
			val result = holder.remove(id)
			log("remove, id=$id, result=$result")
			return result
		}

		/**
		 * 将Launcher存储，等待使用该Launcher注入ViewModel
		 */
		fun store(launcher: PageLauncher) {
			log("store, launcher=$launcher, id=${launcher.launcherId}")
			// Storing a launcher whose id is already held replaces the older entry.
			holder[launcher.launcherId] = launcher
		}

		fun inject(activity: FragmentActivity?): PageLauncher? {
			if (activity == null) {
				return null
			}
			val pageLauncher = find<PageLauncher>(activity)
			if (pageLauncher == null) {
				log("inject, invalid launcher, activity=$activity")
				return null
			}
			// The launcher stays in the holder after injection, so a later call with the same
			// activity finds it again.
			pageLauncher.injectViewModels(activity)
			return pageLauncher
		}

		fun log(message: String) {
			logger.log(message)
		}
	}

	/**
	 * Keyed by runtime class, so collecting two instances of one class keeps only the last.
	 */
	private val viewModels = mutableMapOf<Class<out ViewModel>, ViewModel>()

	protected fun <VM : ViewModel> collect(viewModel: VM): VM {
		log("collect, ${viewModel.javaClass.simpleName}, launcher=$launcherId")
		viewModels[viewModel.javaClass] = viewModel
		return viewModel
	}

	fun injectViewModels(owner: ViewModelStoreOwner) {
		log("injectViewModels, viewModels=${viewModels.size}, owner=$owner, launcher=$launcherId")
		// ViewModelProvider calls the factory only for classes the owner's store lacks, so an
		// existing ViewModel of a collected class is kept.
		ViewModelInjector(inject = viewModels).inject(owner)
	}

	/**
	 * 继续发起页面跳转请求
	 */
	abstract fun launch()

	open fun destroy() {
		log("destroy, $launcherId")
	}

	/**
	 * Used as the holder key and as the extra written into the request, so it must stay the same
	 * for the whole life of the instance.
	 */
	abstract val launcherId: String
}
