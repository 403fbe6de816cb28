/*
 * Click callback for a coin shop notice that opens the page mapped to "rn_bill" through the
 * internal router, with the query parameter tab=2 appended.
 */
package com.netease.bae.message.impl.detail.holder

import android.net.Uri
import android.view.View
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.message.CoinShopNoticeMessage

private object CoinShopNoticeClickHandler : ((View, Int, CoinShopNoticeMessage) -> Unit) {

    override fun invoke(p1: View, p2: Int, p3: CoinShopNoticeMessage) {
        // Only the clicked view's context is used; the position and message arguments are ignored.
        KRouter.routeInternal(
            p1.context,
            Uri
                .parse(WebUrlResolver.resolveMappedUrl("rn_bill"))
                .buildUpon()
                .appendQueryParameter("tab", "2").build().toString()
        )
    }

}
