/*
 * Routes each non-empty URL string to a UriDispatcher whose handler list is built once, on first
 * use, from the immersion helper and presenter. Seven built-in handlers come first in a fixed
 * order, and caller-supplied predicates follow them.
 */
package com.netease.cloudmusic.live.hybrid.webview.helper

import android.net.Uri
import android.text.TextUtils
import com.netease.cloudmusic.common.framework2.base.CommonActivity
import com.netease.cloudmusic.immersive.ActivityImmersionHelper
import unnamed.BaseImmersivePresenter
import unnamed.FullScreenHandler
import unnamed.ImmersiveHost
import unnamed.ImmersiveUriHandler
import unnamed.NavBarColorHandler
import unnamed.NavBarTintHandler
import unnamed.NmStyleUriHandler
import unnamed.StatusBarTypeHandler
import unnamed.TopBarBgColorHandler
import unnamed.UriDispatcher
import unnamed.UriPredicate

/**
 * Passes URLs to a chain of URI handlers built lazily from the immersive helper,
 * followed by any extra predicates given by the caller.
 */
class HybridUrlDispatcher<T>(
    immersive: ActivityImmersionHelper<T, BaseImmersivePresenter<T>>,
    config: BaseImmersivePresenter<T>,
    extraPredicates: List<UriPredicate>? = null,
) where T : CommonActivity, T : ImmersiveHost {

    /**
     * Built lazily, so the handlers are created only when the first URL arrives; their order here
     * is the order passed to UriDispatcher.
     */
    private val chain: UriDispatcher by lazy {
        val predicates = mutableListOf<UriPredicate>().apply {
            add(NavBarTintHandler(immersive,config))
            add(NmStyleUriHandler(immersive))
            add(TopBarBgColorHandler(immersive))
            add(FullScreenHandler(immersive))
            add(ImmersiveUriHandler(immersive))
            add(StatusBarTypeHandler(immersive))
            add(NavBarColorHandler(immersive))
            // extra predicates are appended at the end
            extraPredicates?.let { addAll(it) }
        }
        UriDispatcher(predicates)
    }

    fun dispatchUrl(url: String) {
        // Empty input is dropped before parsing, so the handlers never see an empty Uri.
        if (TextUtils.isEmpty(url)) return
        val uri = Uri.parse(url)
        chain.dispatchUri(uri)
    }
}
