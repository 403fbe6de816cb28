/*
 * Shows or hides an animated avatar pendant on the message detail screen, based on privacy-room
 * relation data held in the activity-scoped view model. When the conversation content changes, the
 * controller asks the view model to query the privacy room. The resulting relation data goes to
 * applyRelationMeta, which tells the pendant plugin to show or hide. The plugin is built lazily
 * and attaches its view inside privacyPendantContainer. The observers are bound to the host's
 * viewLifecycleOwner, so the controller must be constructed once the fragment's view exists.
 */
package com.netease.bae.message.impl.detail.privacyroom

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.home.PrivacyRoomRelationMeta
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory

/**
 * @Description 私密房间头像挂件
 */
class PrivacyRoomPendantController(host: MessageDetailFragment, binding: MessageDetailFragmentBinding) {

    /**
     * This instance is scoped to the activity, so it is the same one the plugin uses. It is null
     * when the host has no activity, and in that case init registers no observers at all.
     */
    private val viewModel: MessageDetailViewModel2? by lazy {
        host.activity?.let {
            ViewModelProvider(it)[MessageDetailViewModel2::class.java]
        }
    }

    private val pendantPlugin by lazy {
        PrivacyRoomPendantPlugin(
            host,
            object : ConstraintLayoutFactory(binding.privacyPendantContainer) {
                // The 60dp size is converted to pixels and rounded by adding 0.5 and truncating.
                // For example, at density 3.0 this gives 180 + 0.5 = 180.5, which becomes 180 px
                // per side.
                override fun attachView(view: View) {
                    (container as ConstraintLayout).addView(view, ConstraintLayout.LayoutParams(
                        (TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            60F,
                            appDisplayMetrics
                        ) + 0.5F).toInt(),
                        (TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            60F,
                            appDisplayMetrics
                        ) + 0.5F).toInt()
                        ).apply {
                        // All four sides are tied to the parent, so the pendant is centred. The
                        // 17dp marginEnd then pushes it toward the start side.
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        marginEnd = (TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            17F,
                            appDisplayMetrics
                        ) + 0.5F).toInt()
                    })
                }
            }
        )
    }

    init {
        viewModel?.apply {
            // distinctUntilChanged keeps an equal content value from starting another privacy-room
            // query.
            contentData.distinctUntilChanged().observe(host.viewLifecycleOwner) {
                queryPrivacyRoom()
            }

            privacyRelationData.observe(host.viewLifecycleOwner) {
                applyRelationMeta(it)
            }
        }
    }

    private fun applyRelationMeta(meta: PrivacyRoomRelationMeta?) {
        // A null meta or a disabled privacy room both lead to hiding, so a cleared relation
        // removes the pendant.
        if (meta?.privacyRoomEnable() == true) {
            pendantPlugin.show(meta)
        } else {
            pendantPlugin.hide(null)
        }
    }
}
