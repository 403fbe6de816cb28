/*
 * Builds the bottom input area of a team chat screen and swaps its holder among text input, emoji
 * and audio record as the activity-scoped TeamInputViewModel's distinctState changes. Every holder
 * is built around one shared PluginFactory made from the header binding. Layout listeners turn the
 * header root's bottom padding into a keyboard-open flag for the view model and input bar, and
 * turn the bottom bar's top into the guideline's end offset. Event-center observers set the
 * long-click flag and close the keyboard. The init block uses viewLifecycleOwner, so the
 * fragment's view must exist when this is built.
 */
package com.netease.bae.message.impl.team.plugins.bottom

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.TeamMessageDetailBinding
import com.netease.bae.message.impl.team.plugins.PluginFactory
import com.netease.bae.message.impl.team.vm.TeamInputViewModel
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import unnamed.EventObserverGroup
import unnamed.InfoBinder
import unnamed.ServiceLocator
import unnamed.TeamBottomPluginAdapter
import unnamed.TeamEmojiPluginAdapter

class BottomInputController(val fragment: Fragment, val binding: TeamMessageDetailBinding) : PluginDispatcher<Any, InfoBinder<Any>>() {

    /**
     * Any holder type other than the three constants falls back to the text input adapter, the
     * same as HOLDER_TYPE_INPUT.
     */
    override fun createPlugin(holderType: Int): InfoBinder<Any> {
        val inputPlugin = inputPlugin

        return when(holderType) {
            HOLDER_TYPE_INPUT -> {
                TeamBottomPluginAdapter(fragment, inputPlugin)
            }
            HOLDER_TYPE_EMOJI -> {
                TeamEmojiPluginAdapter(fragment, inputPlugin)
            }
            HOLDER_TYPE_AUDIO_RECORD -> {
                BottomPlugin(fragment, inputPlugin)
            }
            else -> TeamBottomPluginAdapter(fragment, inputPlugin)
        }
    }

    /**
     * Built on first use and shared by every holder, so all adapters drive the same
     * input container (the header binding).
     */
    private val inputPlugin: PluginFactory by lazy {
        PluginFactory(binding.header)
    }

    /**
     * Returns null for every status, so holders never receive a meta object.
     */
    override fun createMeta(status: Int): Any? {
        return null
    }

    private val eventCenter: EventObserverGroup = ServiceLocator.getService(IEventCenter::class.java).of(EventObserverGroup::class.java)

    /**
     * Lazy, so a null result from a detached fragment is cached for good; the property below asks
     * the same activity provider for the same class, so both get one instance.
     */
    private val hostViewModel: TeamInputViewModel? by lazy {
        fragment.activity?.run {
            ViewModelProvider(this).get(TeamInputViewModel::class.java)
        }
    }

    private val sessionViewModel: TeamInputViewModel? by lazy {
        fragment.activity?.run {
            ViewModelProvider(this).get(TeamInputViewModel::class.java)
        }
    }

    /**
     * Starts at 0, so the first nonzero gap updates the guideline and equal gaps are skipped.
     */
    private var lastBottom: Int = 0

    init {
        // Shows the text input holder before any distinctState value arrives.
        render(HOLDER_TYPE_INPUT)

        sessionViewModel?.distinctState?.observe(fragment.viewLifecycleOwner, { onHolderTypeChanged(it) })
        binding.header.rootLayout.addOnLayoutChangeListener { v, _, top, _, bottom, _, oldTop, _, oldBottom ->
            onInputLayoutChange(v, top, bottom, oldTop, oldBottom)
        }

        binding.header.bottomBar.addOnLayoutChangeListener { v, _, top, _, _, _, _, _, _ ->
            onBottomGuidelineChange(v, top)
        }

        binding.inputBar.inputView = binding.header.bottomBar

        eventCenter.refreshObserver().observeNoSticky(fragment.viewLifecycleOwner) {
            onLongClickChanged(it)
        }

        eventCenter.keyboardObserver().observeNoSticky(fragment.viewLifecycleOwner){
            onEventRefresh(it)
        }

        eventCenter.eventObserver().observeNoSticky(fragment.viewLifecycleOwner){
            onKeyboardStateChange(it)
        }
    }

    /**
     * Any bottom padding counts as open; for example padding 0 gives false and 300 gives true.
     */
    private fun onInputLayoutChange(v: View, top: Int, bottom: Int, oldTop: Int, oldBottom: Int) {
        val paddingBottom = binding.header.rootLayout.paddingBottom
        val isInputEventOpen = paddingBottom > 0
        binding.inputBar.emojyOpen = currentType() == HOLDER_TYPE_EMOJI
        // Writes only on change, so repeated layout passes don't emit the same keyboard state
        // again.
        if(hostViewModel?.isKeyboardOpen() != isInputEventOpen) {
            hostViewModel?.keyboardOpenState()?.setValue(isInputEventOpen)
            binding.inputBar.keyboardOpen = isInputEventOpen
        }
    }

    // Keeps the guideline's distance from the bottom equal to the space the bottom bar takes up.
    private fun onBottomGuidelineChange(v: View, top: Int) {
        // Example: root bottom 1920 and bar top 1800 give 120, so the guideline sits 120 px above
        // the bottom.
        val diffBottom = binding.header.rootLayout.bottom - top
        if(diffBottom != lastBottom) {
            lastBottom = diffBottom

            // Posted so the guideline change runs after the current layout pass, not inside the
            // layout callback.
            binding.header.bottomBar.post {
                applyGuidelineEnd(diffBottom)
            }
        }
    }

    private fun applyGuidelineEnd(guidelineEnd: Int) {
        binding.guidelineTop.setGuidelineEnd(guidelineEnd)
    }

    /**
     * The emitted value is ignored; the state returns to idle before the keyboard is closed.
     */
    private fun onKeyboardStateChange(value: Boolean?){
        hostViewModel?.resetToIdle()
        hostViewModel?.closeKeyboard()
    }

    private fun onHolderTypeChanged(holderType: Int) {
        render(holderType)
    }

    private fun onLongClickChanged(it: Boolean?) {
        // Null emissions leave the current long-click flag unchanged.
        if(it != null){
            binding.inputBar.longClicked = it
        }
    }

    /**
     * The value is ignored; every emission closes the keyboard.
     */
    private fun onEventRefresh(it: Boolean?) {
        hostViewModel?.closeKeyboard()
    }

    companion object {
        private const val HOLDER_TYPE_INPUT = 1
        private const val HOLDER_TYPE_EMOJI = 2
        private const val HOLDER_TYPE_AUDIO_RECORD = 3
    }

}
