/*
 * Shows a two-stage text guide in the host's content layout, with the stage number as the plugin's
 * meta. Every bind goes through showGuideStage. It stores the stage and hides the plugin for 0.
 * For any other stage it fades the text in, picks that stage's tip string and attaches the text
 * with a locator placed for that stage. The host's divider view is the tap target: it is shown
 * only with the plugin, brought to the front on bind, and each tap moves stage 1 to 2 and any
 * other stage to 0.
 */
package com.netease.bae.message.impl.chatup.plugin

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.FragmentFemaleGreetBinding
import com.netease.bae.message.databinding.TextViewBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dp
import unnamed.LayoutIds
import unnamed.StringResources
import unnamed.ViewGroupHolder
import unnamed.ViewIds
import unnamed.gone
import unnamed.visible

class FreeChatGuidePlugin(host: Fragment, superBinding: FragmentFemaleGreetBinding) :
    PluginBase<TextViewBinding, Int>(
        GuideContainerLocator(superBinding.contentLayout), host
    ) {

    companion object

    // 0 hides the guide; 1 and 2 are the two tip stages
    private var guideStage: Int = 1
    private val superBinding = superBinding

    override fun getLayoutId(): Int {
        return LayoutIds.layout_free_chat_guide
    }

    /**
     * Anchors the guide to the start of inputContainer. Stage 1 sits above inputGuideline, 68dp
     * in. Stage 2 sits 58dp above the container's bottom, 6dp in. Adding 0.5 before toInt rounds
     * to the nearest pixel: 68dp at density 3 gives 204.5, so 204px.
     */
    class GuidePositionLocator(
        private val guideStage: Int,
        root: ConstraintLayout
    ) :
        ViewGroupHolder<ConstraintLayout>(root) {
        override fun attachView(view: View) {
            view.run {
                container.addView(this, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    startToStart = ViewIds.inputContainer
                    when (guideStage) {
                        1 -> {
                            bottomToTop = ViewIds.inputGuideline
                            marginStart = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68f, appDisplayMetrics) + 0.5f).toInt()
                        }
                        2 -> {
                            bottomToBottom = ViewIds.inputContainer
                            marginStart = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, appDisplayMetrics) + 0.5f).toInt()

                            bottomMargin = dp(58)
                        }
                    }
                })
            }
        }
    }

    class GuideContainerLocator(
        root: ConstraintLayout
    ) :
        ViewGroupHolder<ConstraintLayout>(root) {
        override fun attachView(view: View) {
            // Initial placement used by the constructor: wrap content inside contentLayout with no
            // constraints.
            container.addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onVisibilityChanged(isPlugin: Boolean, meta: Int?) {
        super.onVisibilityChanged(isPlugin, meta)
        // clickView (the dividerView field) is only visible while the plugin is shown, so it cannot take taps once the
        // guide is gone.
        if (isPlugin) {
            superBinding.dividerView.visible()
        } else {
            superBinding.dividerView.gone()
        }
    }

    override fun bindMeta(meta: Int, isReload: Boolean) {
        showGuideStage(meta, isReload)
    }

    override fun onBind(binding: TextViewBinding) {
        super.onBind(binding)
        this.superBinding.dividerView.run {
            setOnClickListener {
                onGuideClick(it)
            }

            // Raising the divider above its siblings lets it take taps over the guide and other
            // content; requestLayout follows the change in child order.
            bringToFront()
            requestLayout()
        }
    }

    private fun onGuideClick(view: View) {
        if (!isShowing()) {
            view.gone()
        }

        // Reads the stored stage, so a tap on stage 1 shows stage 2, and a tap on stage 2 passes
        // 0, which hides the guide.
        showGuideStage(if (guideStage == 1) 2 else 0, true)
    }

    fun showGuideStage(guideStage: Int, isReload: Boolean) {
        super.bindMeta(guideStage, isReload)

        this.guideStage = guideStage
        if (guideStage == 0) {
            hide(0)
        } else {
            //guide
            currentBinding()?.let {
                // Resetting alpha makes each stage change fade in from transparent over 300ms.
                it.root.alpha = 0f
                it.root.animate().alpha(1f).setDuration(300)

                it.textView.text = when (guideStage) {
                    1 -> it.root.context.getString(StringResources.common_accostTextTemplateTips0)
                    2 -> it.root.context.getString(StringResources.common_accostTextTemplateTips1)
                    else -> ""
                }

                attachHolder(GuidePositionLocator(guideStage, superBinding.contentLayout))
            }
        }
    }
}
