/*
 * Full-screen, transparent, non-draggable dialog that overlays a guide mask at a point read from
 * the shared HomeViewModel. When freeChatUpGuide has a value, the content starts invisible and is
 * shown 100 ms later with the mask and image placed from the point's y. Without a value, the
 * dialog dismisses itself at once. A tap anywhere on the root marks the guide as shown and
 * dismisses, and each dismissal invokes the optional callback.
 */
package com.netease.bae.home.impl

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.home.impl.databinding.FragmentChatUpGuideBinding
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.setMarginTop
import unnamed.BottomDialogConfig
import unnamed.invisible
import unnamed.visible

class FreeChatUpGuideFragment : CommonDialogFragment() {

    /**
     * Inflated with the fragment's context, not the inflater passed to createContentView; it is
     * created on first access there.
     */
    val binding: FragmentChatUpGuideBinding by lazy {
        FragmentChatUpGuideBinding.inflate(LayoutInflater.from(context))
    }

    private var dismissCallback: Function1<Any, Unit>? = null
    private val repoViewModel: HomeViewModel by lazy {
        requireActivity().run { ViewModelProvider(this).get(HomeViewModel::class.java) }
    }

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
            setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
            setDraggable(false)
            setFullScreen(true)
            setBackground(ColorDrawable(Color.TRANSPARENT))
            setAnimationRes(R.style.DialogAnimFade)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val meta = repoViewModel.freeChatUpGuide.value
        meta?.apply {
            binding.root.invisible()
            binding.root.postDelayed({
                showGuideMask(this)
            }, 100)
        }
        // dismiss is called during content creation, yet the root is still returned below.
        if (meta == null) {
            dismiss()
        }
        binding.root.setOnClickListener { onFingerClick(it) }
        return binding.root
    }

    private fun showGuideMask(data: FreeChatupHomeGuidePointMeta) {
        binding.root.visible()
        binding.introMask.onEvent = 2
        // Passes 0, the point's y, the screen width and 126.dp as floats.
        binding.introMask.updateLight(
            0f,
            data.y.toFloat(),
            DimensionUtils.getScreenWidth(binding.root.context).toFloat(),
            126.dp.toFloat()
        )
        // With 40.dp equal to 120 px, a y of 600 gives a top margin of 480.
        binding.image.setMarginTop(data.y - 40.dp)
        binding.executePendingBindings()
        binding.root.requestLayout()
    }

    private fun onFingerClick(view: View) {
        // Set before dismiss(), so the flag is already recorded when onDialogDismissed invokes the
        // callback.
        repoViewModel.setFreeChatUpGuideShown(true)
        dismiss()
    }

    override fun onDialogDismissed(dialog: Dialog) {
        super.onDialogDismissed(dialog)
        // Runs on every dismissal, including the immediate one when no guide point exists; the
        // argument is always an empty string.
        dismissCallback?.invoke("")
    }

    fun setDismissCallback(callback: Function1<Any, Unit>?) {
        dismissCallback = callback
    }
}
