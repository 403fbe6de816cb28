/*
 * Renders a recommended-match push message: a gradient background, the avatar, nickname, text and
 * icon. A debounced tap opens the message's jump URL.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.RecmMatchPushMsgBinding
import com.netease.bae.message.impl.message.p2p.RecmMatchPushMessage
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.setOnDebounceClickListener

class RecmMatchPushViewHolder(owner: LifecycleOwner, locator: ViewGroupHolder<FrameLayout>) :
    PluginBase<RecmMatchPushMsgBinding, DecodeResult<RecmMatchPushMessage>>(locator, owner) {


    override fun getLayoutId(): Int {

        return LayoutIds2.biz_message_layout_rcmd_match_push
    }

    private fun openJumpUrl(meta: DecodeResult<RecmMatchPushMessage>, it: View) {
        // Prefers the mapped URL and falls back to the raw jumpUrl when the mapping is empty.
        var uri = WebUrlResolver.resolveMappedUrl(meta.data.jumpUrl)
        if (uri.isEmpty()) {
            uri = meta.data.jumpUrl
        }
        KRouter.routeInternal(it.context, uri)
    }

    override fun bind(meta: DecodeResult<RecmMatchPushMessage>, changed: Boolean) {
        // The base bind runs first, and the views are filled only if a binding currently exists.
        super.bind(meta, changed)
        currentBinding()?.let {
            // Color.parseColor throws IllegalArgumentException on malformed startColor or endColor
            // strings.
            it.bg.background = ShapeDsl.gradientColorsOriented(
                Color.parseColor(meta.data.startColor),
                Color.parseColor(meta.data.endColor),
                1
            ).build()
            // A missing userBean passes null for the avatar and the nickname.
            it.avatar.loadAvatar(meta.data.userBean?.avatarImgUrl)
            it.nickname.text = meta.data.userBean?.nickname
            it.content.text = meta.data.pushText
            ImageLoader.loadImage(it.icon,meta.data.pushIcon)
            // Inside this listener, "it" is the clicked view, not the binding. Each bind sets a
            // new listener that captures the latest meta.
            it.container.setOnDebounceClickListener(View.OnClickListener {
                openJumpUrl(meta, it)
            })
        }
    }

}
