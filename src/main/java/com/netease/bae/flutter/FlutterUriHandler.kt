package com.netease.bae.flutter

import android.content.Intent
import com.sankuai.waimai.router.core.UriRequest
import unnamed.BaseUriHandler

/**
 * Opens a Flutter route in the page that hosts it, which reads the route from the request handed
 * on as "request".
 */
class FlutterUriHandler : BaseUriHandler() {
    override fun createIntent(request: UriRequest): Intent =
        Intent(request.context, HeatupFlutterActivity::class.java).putExtra("request", request)
}
