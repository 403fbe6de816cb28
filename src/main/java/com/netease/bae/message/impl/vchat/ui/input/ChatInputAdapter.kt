/*
 * Switches the chat's bottom input area between a text-input plugin and an empty one, driven by
 * the activity-scoped BottomBarState visibility flag. The keyboard listener writes that flag, a
 * touch on the footer clears it, and its observer turns each value into render(1) or render(0),
 * which createPlugin maps to ChatInputHolder or EmptyViewHolder. Layout changes of the input
 * container trigger a guideline update, so the chat content's visible area ends above the input.
 */
package com.netease.bae.message.impl.vchat.ui.input

import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.keyboard.KeyboardVisibilityEvent
import com.netease.cloudmusic.utils.keyboard.KeyboardVisibilityEventListener
import unnamed.BottomBarState
import unnamed.EmptyViewHolder
import unnamed.InfoBinder
import unnamed.ViewGroupHolder

/**
 * 聊天底部输入框
 */
class ChatInputAdapter(
    private val host: FragmentActivity,
    private val binding: ActivityVchatBinding
) : PluginDispatcher<Any, InfoBinder<Any>>() {

    companion object

    /**
     * Activity-scoped, so ChatInputHolder gets this same instance and both read and write one
     * visibility flag.
     */
    private val viewModel: BottomBarState by lazy {
        ViewModelProvider(host)[BottomBarState::class.java]
    }

    private val keyboardListener = KeyboardVisibilityEventListener { isOpen, _ ->
        onKeyboardChanged(isOpen)
    }

    /**
     * Property initializers run in order, so keyboardListener is already set when this registers
     * it at construction.
     */
    private val layoutListener = KeyboardVisibilityEvent.setEventListener(host, keyboardListener)

    init {
        viewModel.inputVisible().observe(host) {
            onPanelVisibilityChanged(it)
        }
        binding.footerView.setOnTouchListener { view, motionEvent ->
            onInputTouch(view, motionEvent)
        }
        binding.inputContainer.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            onLayoutChange(view)
        }
    }

    private fun onPanelVisibilityChanged(visible: Boolean) {
        if (visible) {
            // Status 1 creates ChatInputHolder; 0 falls to EmptyViewHolder in createPlugin.
            render(1)
        } else {
            render(0)
        }
    }

    /**
     * 触摸底部区域时收起输入框，不拦截触摸事件
     */
    private fun onInputTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Writes only when the flag is true, so touches while the input is hidden don't emit false
        // again.
        if (viewModel.inputVisible().value == true) {
            viewModel.setInputVisible(false)
        }
        // Returning false lets the touch go on to the footer's normal handling.
        return false
    }

    /**
     * 根据底部间距和输入框高度调整参考线
     */
    private fun updateGuideline() {
        val paddingBottom = binding.inputContainer.paddingBottom
        // Example: padding 0 gives 152dp in pixels; padding 40px with an input height of 120px
        // gives 160px. If the current holder is not a ChatInputHolder, or it has no binding yet,
        // its height counts as 0.
        binding.guidelineStart.setGuidelineEnd(if (paddingBottom == 0) {
            DimensionUtils.dpToPx(152f)
        } else {
            val holder = currentHolder() as? ChatInputHolder
            paddingBottom + (holder?.getInputHeight() ?: 0)
        })
    }

    override fun createMeta(status: Int): Any {
        return ""
    }

    override fun createPlugin(type: Int): InfoBinder<Any> {
        return when (type) {
            1 -> ChatInputHolder(host, InputViewAttacher(binding.inputContainer))
            else -> EmptyViewHolder()
        }
    }

    class InputViewAttacher(layout: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {
        override fun attachView(view: View) {
            container.addView(view, ConstraintLayout.LayoutParams(-1, -2).apply {
                this.startToStart = ConstraintSet.PARENT_ID
                this.endToEnd = ConstraintSet.PARENT_ID
                this.bottomToBottom = ConstraintSet.PARENT_ID
            })
        }
    }

    /**
     * layout改变的时候，调整一下聊天内容的可见区域。
     */
    private fun onLayoutChange(view: View){
        // Posted so the guideline is computed after the current layout pass, when the holder's
        // measured height is current.
        binding.inputContainer.post {
            updateGuideline()
        }
    }

    private fun onKeyboardChanged(visible : Boolean){
        viewModel.setInputVisible(visible)
    }

}
