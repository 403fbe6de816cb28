/*
 * Binds a team recommendation row in the session list. Each render logs an event and installs a
 * click handler that logs a click event before forwarding to the item listener. It also loads a
 * fixed avatar image through the image service, but only when that service is registered.
 */
package com.netease.bae.message.impl.team.session

import android.view.View
import com.netease.bae.message.databinding.ItemAvatarClickBinding
import com.netease.bae.message.impl.session.item.ISessionViewHolder
import com.netease.bae.message.impl.session.meta.TeamRecommendSession
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.getSafetyPosition
import unnamed.ActionEvent
import unnamed.ItemClickListener
import unnamed.ServiceLocator

class TeamRecommendViewHolder(val binding: ItemAvatarClickBinding) :
    ISessionViewHolder<TeamRecommendSession>(binding) {
    override fun render(
        meta: TeamRecommendSession?,
        position: Int,
        clickListener: ItemClickListener<TeamRecommendSession>?
    ) {
        super.render(meta, position, clickListener)
        // Runs on every render, so rebinding the same row logs again.
        impressBi()
        binding.setClickListener(View.OnClickListener {
            // The click is logged even when clickListener is null and nothing else handles it.
            clickBi()
            // The listener gets the position captured when render ran, passed through
            // getSafetyPosition, together with the meta, which may be null.
            clickListener?.onItemClick(it, getSafetyPosition(position), meta)
        })
        ServiceLocator.getService(IImage::class.java)?.loadImage(
            binding.avatar,
            "https://p1.cdn.example/s3-apsoutheast1-online-gmoyisimg/obj/w5zDlMKVw6TCmj3DjcOh/6818787579/33ed/202363104418/team.png"
        )
    }

    private fun clickBi() {
        ActionEvent.click().doLog {
            setMspm("26.P16.S000.M145.K0000.23718")
        }
    }

    private fun impressBi() {
        ActionEvent.click().doLog {
            setMspm("26.P16.S000.M145.K0000.23716")
        }
    }
}
