/*
 * Shows a full-screen transparent dialog where the user picks room emoticons, sends one with a
 * tap, or long-presses one to start a drag-and-eject gesture. The emoticon list LiveData feeds the
 * panel plugin. The shared StickerViewModel's eject state decides which plugins are visible: state
 * 1 shows the tip, states 2 and above swap the panel for the rubbish and eject layers, and state 4
 * closes the dialog. Touch callbacks on the EjectControllView report the position, decide whether
 * a drag stops, and end the eject on release. Two coroutines tied to the view lifecycle forward
 * eject animations and eject messages to the mic and player view models, and each plugin is built
 * lazily with a host that lays its view into the eject view.
 */
package com.netease.cloudmusic.live.demo.sticker

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.bae.message.impl.meta.EjectReason
import com.netease.bae.message.impl.meta.EmoticonItem
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.databinding.PartyStickerBinding
import com.netease.cloudmusic.live.demo.message.EjectSingleMessage
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.player.PlayerViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.sticker.plugins.EjectTipPlugin
import com.netease.cloudmusic.live.demo.sticker.plugins.EmoticonGuidePlugin
import com.netease.cloudmusic.live.demo.sticker.plugins.EmoticonPanelPlugin
import com.netease.cloudmusic.live.demo.sticker.plugins.RubbishPlugin
import com.netease.cloudmusic.live.demo.sticker.plugins.StickerEjectPlugin
import com.netease.cloudmusic.live.demo.sticker.ui.EjectControllView
import com.netease.cloudmusic.live.demo.sticker.vm.EmoticonListViewModel
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import unnamed.BILogEvent
import unnamed.BottomDialogConfig
import unnamed.EmoticonListener
import unnamed.Resource
import unnamed.TransparentBackground
import unnamed.ViewGroupHolder
import unnamed.ViewHolderBase
import unnamed.RouterHelper
import unnamed.ViewIds
import unnamed.WidgetIds
import unnamed.addViewWithAnchor
import unnamed.setAnchorTop

class PartyStickerFragment : CommonDialogFragment() {

    /**
     * Built on first access from the provider over ViewModelStoreHolder(0); the long-press handler
     * writes the pressed emoticon into it and the release callback clears it.
     */
    private val listViewModel by lazy {
        ViewModelProvider(ViewModelStoreHolder(0)).get(EmoticonListViewModel::class.java)
    }

    private val stickerViewModel by lazy {
        StickerViewModel.instance()
    }

    /**
     * Falls back to SCENE_LIVE_ROOM when there are no arguments or no scene entry; long-press
     * ejecting works only in that scene, and tap sends pass this value along.
     */
    private val scene by lazy {
        arguments?.getString(KEY_SCENE, SCENE_LIVE_ROOM) ?: SCENE_LIVE_ROOM
    }

    /**
     * Inflated lazily from the fragment's context, so the first access must come after the
     * fragment is attached; every plugin host wraps binding.ejectView.
     */
    private val binding by lazy { PartyStickerBinding.from(LayoutInflater.from(context)) }

    companion object {

        const val KEY_LIVE_ROOM_NO = "key_liveroomno"
        const val KEY_SCENE = "key_scene"
        const val SCENE_LIVE_ROOM = "live_room"

        /**
         * Opens the dialog through RouterHelper with the room number and scene as arguments; the
         * room number stored under KEY_LIVE_ROOM_NO is not read back in this class.
         */
        fun show(activity: FragmentActivity, liveRoomNo: Long, scene: String = SCENE_LIVE_ROOM) {
            RouterHelper.open(
                activity,
                PartyStickerFragment::class.java,
                bundleOf(KEY_LIVE_ROOM_NO to liveRoomNo, KEY_SCENE to scene)
            )
        }
    }

    /**
     * Full-screen, cancelable, undimmed and transparent, so the eject view can cover the whole
     * screen over the room.
     */
    override fun createSettings(): BottomDialogConfig =
        TransparentBackground(requireContext()).also { config ->
            config.background = ColorDrawable(Color.TRANSPARENT)
            config.width = ViewGroup.LayoutParams.MATCH_PARENT
            config.height = ViewGroup.LayoutParams.MATCH_PARENT
            config.cancelable = true
            config.dimEnabled = false
            config.animationRes = ViewIds.partyLayer
        }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // The view model and lifecycle owner are set before the observers below, so bound LiveData
        // can update the layout.
        binding.setStickerVm(StickerViewModel.instance())
        binding.lifecycleOwner = this

        // 表情列表为空时直接关闭
        listViewModel.emoticonRepository().roomEmoResource.observe(viewLifecycleOwner) { el: Resource<Unit, List<EmoticonItem>>? ->
            if (el?.data?.isEmpty() == true) {
                dismiss()
            } else {
                // Only a non-null empty list closes the dialog; a resource whose data is still
                // null reaches the panel as an empty list.
                panelPlugin.show(el!!.data ?: emptyList())
            }
        }

        // Every move reports the touch point to the view model.
        binding.ejectView.updatePosition = { x, y ->
            stickerViewModel.updatePosition(x, y)
        }
        // Returns whether the current touch point counts as a stop; when the state is null or any
        // value other than 1, that means the point is over the rubbish area.
        binding.ejectView.stopJudge = { x, y ->
            when (stickerViewModel.ejectState().value) {
                null -> {
                    rubbishPlugin.isOverRubbish(x, y)
                }

                // While dragging in state 1, any y at or below the panel frame's origin returns
                // true, e.g. origin y=1200 and touch y=1250; a touch above it, e.g. y=1100, calls
                // onDragOut and returns false.
                1 -> {
                    if (stickerViewModel.isDragging()) {
                        if (y >= panelPlugin.getFrameOrigin().second) {
                            true
                        } else {
                            stickerViewModel.onDragOut()
                            false
                        }
                    } else {
                        rubbishPlugin.isOverRubbish(x, y)
                    }
                }

                else -> {
                    rubbishPlugin.isOverRubbish(x, y)
                }
            }
        }

        // On release, touch-up is flagged first, then any eject whose state is not 0 (null
        // included) is stopped with EjectReason.STOP, and the pressed emoticon is cleared so the
        // long-press selection does not linger.
        binding.ejectView.upCallback = {
            stickerViewModel.setTouchUp(true)
            val state = stickerViewModel.ejectState().value
            if (state == null || state != 0) {
                stickerViewModel.stopEject(EjectReason.STOP)
            }
            listViewModel.pressedEmoticon().value = null
        }

        binding.setClickHandler(View.OnClickListener {
            dismiss()
        })

        // Collects only while the view lifecycle is at least started, re-emitting each eject
        // animation item on the mic view model's ejectSourceFlow.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            stickerViewModel.ejectAnimationFlow().collect {
                MicViewModel.obtain().ejectSourceFlow.emit(it)
            }
        }

        observeViewModels()

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each eject message is sent through the player view model and also queued on the mic
            // view model as an EjectSingleMessage carrying its content and the current session
            // user id.
            stickerViewModel.ejectImFlow().collect { ejectImModel ->
                PlayerViewModel.get().sendEject(ejectImModel)
                MicViewModel.obtain()
                    .enqueue(EjectSingleMessage().also {
                        it.ejectIm = ejectImModel.content
                        it.userId = Session.instance.userId
                    })
            }
        }

        return binding.root
    }

    /**
     * Observed with the fragment itself as owner. State 1 shows only the tip; 2 and 3 hide the
     * panel and tip and show the rubbish and eject layers; 4 does the same and then dismisses.
     * Values below 1 hide the tip, rubbish and eject layers but leave the panel untouched.
     */
    private fun observeViewModels() {
        StickerViewModel.instance().ejectState().observeWithNoStick(this) {
            when (it) {
                1 -> {
                    ejectTipPlugin.show("")
                }
                else -> {
                    ejectTipPlugin.hide("")
                }
            }

            if (it >= 2) {
                panelPlugin.hide(null)
                rubbishPlugin.show("")
                ejectPlugin.show("")
            } else {
                rubbishPlugin.hide("")
                ejectPlugin.hide("")
            }

            // The dismissal comes after the layers above have already been switched for this
            // state.
            if (it == 4) {
                this.dismiss()
            }
        }

        // The guide is shown only for a non-empty list while the room's stickerGuideShown flag is
        // false; this observer never sets that flag.
        listViewModel.guideEmoticons().observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty() || RoomDetailViewModel.instance().stickerGuideShown) {
                guidePlugin.hide(null)
            } else {
                guidePlugin.show(it)
            }
        }
    }

    /**
     * Created on first use, which may be the first list emission or a stopJudge call in state 1;
     * its listener keeps the fragment so taps can dismiss it.
     */
    private val panelPlugin: EmoticonPanelPlugin by lazy {
        EmoticonPanelPlugin(
            this, TopLayerHost(binding.ejectView),
            EmojiActionListener(this)
        )
    }

    private val guidePlugin: EmoticonGuidePlugin by lazy {
        EmoticonGuidePlugin(this, BottomLayerHost(binding.ejectView))
    }

    private val ejectPlugin: StickerEjectPlugin by lazy {
        StickerEjectPlugin(
            this,
            OverlayHost(binding.ejectView)
        )
    }

    /**
     * Fills the eject view, and also answers the isOverRubbish hit tests that stopJudge and
     * nothing else here relies on.
     */
    private val rubbishPlugin: RubbishPlugin by lazy {
        RubbishPlugin(
            this,
            FullLayerHost(binding.ejectView)
        )
    }

    private val ejectTipPlugin: EjectTipPlugin by lazy {
        EjectTipPlugin(
            this,
            EmojiContainerHost(binding.ejectView)
        )
    }

    /**
     * Lays the tip view full width from the parent top down to the top of the
     * WidgetIds.emojiContainer view, passes that same id to setAnchorTop, then adds it with
     * addViewWithAnchor.
     */
    class EmojiContainerHost(container: EjectControllView) :
        ViewHolderBase<ConstraintLayout>(container) {

        override fun attachView(view: View) {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                0
            ).also {
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToTop = WidgetIds.emojiContainer
            }

            view.setAnchorTop(params.bottomToTop)
            container.addViewWithAnchor(view, params)
        }

        /**
         * A new ConstraintLayout is created on each call.
         */
        override fun getContainer(): ConstraintLayout =
            ConstraintLayout(container.context)
    }

    /**
     * Stretches the view over the whole eject view by pinning all four edges with match-constraint
     * width and height.
     */
    class FullLayerHost(container: EjectControllView) :
        ViewHolderBase<ConstraintLayout>(container) {

        override fun attachView(view: View) {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).also {
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }

            container.addView(view, params)
        }

        override fun getContainer(): ConstraintLayout =
            ConstraintLayout(container.context)
    }

    /**
     * Uses the same constraints as FullLayerHost, so the eject layer covers the same full area as
     * the rubbish layer.
     */
    class OverlayHost(container: EjectControllView) :
        ViewHolderBase<ConstraintLayout>(container) {
        override fun attachView(view: View) {
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).also {
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            container.addView(view, lp)
        }

        override fun getContainer(): ConstraintLayout {
            return ConstraintLayout(container.context)
        }

    }

    /**
     * With top and bottom both pinned to the parent and a wrap-content height, ConstraintLayout
     * centres the guide vertically at full width.
     */
    class BottomLayerHost(container: EjectControllView) :
        ViewGroupHolder<ConstraintLayout>(container) {

        override fun attachView(view: View) {
            // 置于最前显示
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }

            view.bringToFront()
            container.addView(view, params)
        }
    }

    /**
     * Pinned to start, end and bottom only, so the wrap-content panel rests on the bottom edge,
     * and its top is the origin that stopJudge compares against.
     */
    class TopLayerHost(container: EjectControllView) :
        ViewGroupHolder<ConstraintLayout>(container) {

        override fun attachView(view: View) {
            // 表情面板贴底布局，并添加在最底层
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }

            container.addView(view, 0, params)
        }
    }

    /**
     * A tap sends through a StickerViewModel fetched from the ViewModelStoreHolder(0) provider,
     * tagged with the fragment's scene, then logs the click and closes the dialog.
     */
    class EmojiActionListener(private val fragment: PartyStickerFragment) : EmoticonListener {

        override fun onEmoticonClick(view: View, emoji: EmoticonItem) {

            ViewModelProvider(ViewModelStoreHolder(0)).get(StickerViewModel::class.java)
                .sendEmoticon(emoji, fragment.scene)

            // Logs the room number as a liveroomno resource and the emoticon description as a face
            // resource.
            BILogEvent.instance().doLog {
                setMspm("26.P57.S000.M53.K268.20366")

                appendBIResource(
                    resourceId = RoomDetailViewModel.instance().liveRoomNo.toString(),
                    resourceType = "liveroomno"
                )
                appendBIResource(resourceId = "", resourceType = "face", resourceName = emoji.desc)
            }

            fragment.dismiss()
        }

        /**
         * Does nothing outside SCENE_LIVE_ROOM; in the live room it marks the emoticon as pressed,
         * logs it, and sends it without closing the dialog, leaving the rest of the gesture to the
         * touch callbacks and the state observer.
         */
        override fun onEmoticonLongClick(view: View, emoji: EmoticonItem) {
            if (fragment.scene == SCENE_LIVE_ROOM) {
                fragment.listViewModel.pressedEmoticon().value = emoji

                BILogEvent.instance().doLog {
                    setMspm("26.P57.S000.M53.K269.20358")

                    appendBIResource(
                        resourceId = RoomDetailViewModel.instance().liveRoomNo.toString(),
                        resourceType = "liveroomno"
                    )
                    appendBIResource(resourceId = "", resourceType = "face", resourceName = emoji.desc)
                }

                // Unlike onEmoticonClick, this send passes no scene.
                StickerViewModel.instance().sendEmoticon(emoji)
            }
        }

    }
}
