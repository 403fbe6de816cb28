/*
 * Router handler that accepts every request, passes it to PageLauncher.launch and reports
 * completion whether or not a launcher matched.
 */
package com.netease.cloudmusic.utils

import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ProgressCallback

class PageUriHandler : UriHandler() {

	override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
		PageLauncher.launch(request)
		callback.onComplete()
	}

	override fun shouldHandle(request: UriRequest) = true
}
