/*
 * Builds a wrap-content popup that shows the accost tips text from the inflated bubble layout,
 * with a fade animation and a transparent background. showBubble displays it by posting a
 * ShowBubbleTask to the main looper after 500ms.
 */
package com.netease.bae.message.impl.chatup.plugin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.FreeChatUpBubbleBinding
import unnamed.StringResources
import unnamed.StyleIds

class ChatUpBubble(anchor: View) : PopupWindow() {

    internal val anchorView = anchor

    val binding by lazy {
        FreeChatUpBubbleBinding.inflate(
            LayoutInflater.from(anchorView.context), null, false
        )
    }

    val handler = Handler(Looper.getMainLooper())

    init {
        binding.textView.text = binding.root.context.getString(StringResources.common_accostHomeBubbleTips)


        contentView = binding.root

        isOutsideTouchable = true

        width = ViewGroup.LayoutParams.WRAP_CONTENT

        height = ViewGroup.LayoutParams.WRAP_CONTENT

        animationStyle = StyleIds.DialogAnimFade
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // measure(0, 0) uses unspecified specs, so the content's measured size is known before the
        // popup is shown.
        contentView.measure(0, 0)
    }

    fun showBubble(activity: FragmentActivity) {
        handler.postDelayed(ShowBubbleTask(activity, this), 500)
    }
}
