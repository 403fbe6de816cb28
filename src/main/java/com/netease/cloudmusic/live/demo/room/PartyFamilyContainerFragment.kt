/*
 * Hosts a party room inside a parent live container, paging in a ViewPager2 between a
 * PartyLiveFragment and, for special rooms, a FamilyTeamFragment. Entry requests pass through a
 * mobile-network guard, then fan out to the room detail, privacy and mic view models and to
 * attached child callbacks. Entry state observed from RoomDetailViewModel rebuilds the pager pages
 * and toggles a thin bottom line. Back presses go through a composite handler list before falling
 * back to minimizing the room. The scroll interceptor sits on the parent's layout manager only
 * between onStart and onStop.
 */
package com.netease.cloudmusic.live.demo.room

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ScrollEnableLinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSONObject
import com.netease.appcommon.base.FragmentBase
import com.netease.cloudmusic.live.demo.familyteam.page.FamilyTeamFragment
import com.netease.cloudmusic.live.demo.minigame.MiniGameTimeoutHelper
import com.netease.cloudmusic.live.demo.minigame.MiniGameViewModel
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterViewModel
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel
import com.netease.cloudmusic.live.demo.room.container.LiveContainerFragment
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.minigame.i.IMiniGameManager
import unnamed.BackHandler
import unnamed.BackPressedListener
import unnamed.ChildAwareNode
import unnamed.CompositeListener
import unnamed.ConstraintLayoutFactory
import unnamed.EnterRoomCallback
import unnamed.LayoutIds5
import unnamed.LiveFragmentAdapter
import unnamed.ListenerDispatcher2
import unnamed.MobileNetworkEnterGuard
import unnamed.RoomBottomLinePlugin
import unnamed.RoomDetailEnterSwitch
import unnamed.RoomEnterCallback
import unnamed.RoomEnterListeners
import unnamed.EnterRequestListener
import unnamed.RoomEntryState
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.ViewIds5

class PartyFamilyContainerFragment : FragmentBase(), EnterRequestListener, ChildAwareNode,
    BackHandler, BackPressedListener {
    private var viewPager: ViewPager2? = null

    private var liveContainer: LiveContainerFragment? = null

    /**
     * Receives onEnterRoom2 and forwards it to listeners registered through attachListener.
     */
    private val requestHandler = ListenerDispatcher2()
    /**
     * Receives onEnterRoom and forwards it to children registered through attachChild.
     */
    private val playerEventsHandler = RoomEnterListeners()
    /**
     * Holds the back handlers added by index through addBackHandler; onBackPressed2 and release
     * delegate to it.
     */
    private val backHandler = CompositeListener()

    private val roomDetailModel: RoomDetailViewModel by lazy {
        RoomDetailViewModel.instance()
    }
    private val privacyModel by lazy {
        RoomPrivacyViewModel.get()
    }

    /**
     * Lazy because it needs requireActivity(), so it must first be used while the fragment is
     * attached. The first lambda handles an admitted request by notifying children with success
     * set to false and passing the request to the view models. The second lambda finishes the
     * hosting activity.
     */
    private val enterLiveHandler by lazy {
        MobileNetworkEnterGuard(requireActivity(), {
            val request = it

            onEnterRoom(false, request)
            // The room detail model only receives the request while this switch is on; privacy and
            // mic always receive it.
            if (RoomDetailEnterSwitch.instance.isEnabled()) {
                roomDetailModel.enter(request)
            }
            privacyModel.enterRoom(request)
            MicViewModel.obtain().setEnterRequest(request)
        }, {
            activity?.finish()
        })
    }

    private val scrollInterceptor = ScrollEnableLinearLayoutManager.OnVerticalScrollInterceptor {
        onInterceptScroll()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the parent is not a LiveContainerFragment, which makes the interceptor
        // calls in onStart and onStop do nothing.
        liveContainer = parentFragment as? LiveContainerFragment
    }

    private val pagerAdapter by lazy {
        LiveFragmentAdapter(requireActivity())
    }

    private var bottomLineContainer: ConstraintLayout? = null
    /**
     * The lazy value is computed once. If bottomLineContainer were still null on first access,
     * null would be cached for good. First access happens in onRoomDetailChanged, after initView
     * has set the container.
     */
    private val bottomLineHelper by lazy {
        bottomLineContainer?.let {
            RoomBottomLinePlugin(
                this,
                object : ConstraintLayoutFactory(it) {
                    override fun attachView(v: View) {
                        // Width -1 fills the parent. The height is 3dp rounded to the nearest
                        // pixel, e.g. density 2.625 gives 7.875 + 0.5 = 8.375, truncated to 8.
                        val params = ConstraintLayout.LayoutParams(
                            -1,
                            (TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                3F,
                                appDisplayMetrics
                            ) + 0.5f).toInt()
                        )

                        // These three constraints pin the line to the parent's top edge across its
                        // full width.
                        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID

                        container.addView(v, params)
                    }
                }
            )
        }
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View {
        val view = LayoutInflater.from(context).inflate(
            LayoutIds5.layout_party_family_container,
            container,
            false
        )
        // Index 0 registers this handler in the composite at the first position. It consumes back
        // only while a mini game is showing, closing the game instead of leaving the room.
        addBackHandler(0, object : BackHandler {
            override fun onBackPressed2(exit: Boolean): Boolean {
                val miniGameVM = ViewModelProvider(
                    ViewModelStoreHolder(
                        0
                    )
                )[MiniGameViewModel::class.java]
                // Comparing with true treats a null LiveData value as "not showing".
                if (miniGameVM.gameShowing().value == true) {
                    miniGameVM.closeGame()
                    return true
                }
                return false
            }
        })
        initView(view)
        return view
    }

    private fun initView(root: View) {
        viewPager = root.findViewById(ViewIds5.partyFamilyViewpager)
        viewPager?.adapter = pagerAdapter
        // 避免预加载
        viewPager?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // 关闭动画
        viewPager?.setPageTransformer(null)
        viewPager?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Only a real drag offset marks the guide as shown. Settled callbacks report
                    // offset 0 and are skipped.
                    if (positionOffset != 0F && positionOffsetPixels != 0) {
                        RoomDetailViewModel.instance().markGuideShownNow()
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val viewModel = RoomDetailViewModel.instance()
                    // Both selection and visibility are reported for the same position, each time
                    // a page is selected.
                    viewModel.onPageSelected(position)
                    viewModel.onPageVisible(position)
                }
            }
        )

        bottomLineContainer = root.findViewById(ViewIds5.bottomLineContainer)

        roomDetailModel.roomInfoDisplayLive.observe(viewLifecycleOwner) {
            onRoomDetailChanged(it)
        }


        // launchWhenResumed suspends collection while the view is below RESUMED, so page jumps
        // only apply to a visible pager.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            roomDetailModel.backToRoomEvent.collect {
                viewPager?.setCurrentItem(it, true)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            PlayCenterViewModel.obtain().gameIdFlow.collect {
                //预加载游戏资源
                val config =
                    (SimilarConfigs.instance.get("minigame#preloadConfig", JSONObject())
                            as JSONObject)
                // getInteger returns null when the key is absent. With the empty default object,
                // readyTime is null and no preload runs; only an exact value of 1 triggers one.
                val readyTime = config.getInteger("partyPreload")
                if (readyTime == 1) {
                    ServiceLocator.getService(IMiniGameManager::class.java)
                        .preloadResource(it, this@PartyFamilyContainerFragment)
                }
            }
        }

        // Falls back to 30,000 (30 * 1000) when the config key is missing.
        val waitTime = SimilarConfigs.instance.get("global#miniGameTimeOut", 30 * 1000L)
        MiniGameTimeoutHelper(this,root.findViewById(ViewIds5.partyTopContainerRoot),waitTime)
    }



    /**
     * The pager pages are rebuilt only when entryState.enter is true. The bottom line is updated
     * on every emission, including non-enter ones.
     */
    private fun onRoomDetailChanged(entryState: RoomEntryState) {
        val detail = entryState.detail
        if (entryState.enter) {
            if (detail?.isSpecial == true) {
                val fragment = PartyLiveFragment().apply {
                    // bizType falls back to 0 when the state carries no enter request.
                    arguments = bundleOf(
                        "key_biz_type" to (entryState.enterRequest?.bizType ?: 0)
                    )
                }

                pagerAdapter.setFragments(
                    listOf(
                        fragment,
                        FamilyTeamFragment()
                    )
                )

                val arg =
                    activity?.intent?.getSerializableExtra("enter_live") as? EnterLive
                // Opens directly on FamilyTeamFragment (index 1) when the launching intent's
                // EnterLive asks for it. A missing extra or one of another type gives index 0. The
                // jump is not animated.
                val index = if (arg?.isShowFamilyTeam == true) {
                    1
                } else {
                    0
                }
                viewPager?.setCurrentItem(index, false)
            } else {
                val fragment = PartyLiveFragment().apply {
                    arguments = bundleOf(
                        "key_biz_type" to (entryState.enterRequest?.bizType ?: 0)
                    )
                }
                // A room that is not special gets a single page, so no swipe to the family team is
                // possible.
                pagerAdapter.setFragments(listOf(fragment))
            }
        }
        bottomLineContainer?.visibility =
            if (detail?.isSpecial == true) View.VISIBLE else View.GONE
        // The helper may be null, so both calls are safe no-ops without a bottom line container.
        if (bottomLineContainer?.visibility == View.VISIBLE) {
            bottomLineHelper?.show("")
        } else {
            bottomLineHelper?.hide("")
        }
    }

    private fun onInterceptScroll() {
        release()
    }

    override fun onStart() {
        super.onStart()
        // Installed here and removed in onStop, so intercepted scrolls only release back handlers
        // while the fragment is started.
        liveContainer?.scrollLayoutManager?.setInterceptor(scrollInterceptor)
    }

    override fun onStop() {
        super.onStop()
        liveContainer?.scrollLayoutManager?.setInterceptor(null)
    }

    override fun onEnterRequest(enter: EnterRequest) {
        super<EnterRequestListener>.onEnterRequest(enter)

        // The first argument is true once relationData holds any value.
        enterLiveHandler.onEnterRoom(
            roomDetailModel.relationData.value != null,
            enter
        )
    }

    override fun onVisibilityChanged2(visible: Boolean) {
        super<EnterRequestListener>.onVisibilityChanged2(visible)
        // Only the transition to visible exits the room detail state. Hiding does nothing beyond
        // the default.
        if (visible) {
            roomDetailModel.exit(1)
        }
    }

    override fun attachChild(callback: EnterRoomCallback) {
        playerEventsHandler.attachChild(callback)
    }

    override fun onBackPressed2(exit: Boolean): Boolean {
        return backHandler.onBackPressed2(exit)
    }

    override fun attachListener(listener: RoomEnterCallback) {
        requestHandler.attachListener(listener)
    }

    override fun onEnterRoom2(success: Boolean, request: EnterRequest) {
        requestHandler.onEnterRoom2(success, request)
    }

    fun addBackHandler(index: Int, handler: BackHandler) {
        backHandler.addChild(index, handler)
    }

    override fun onEnterRoom(success: Boolean, meta: EnterRequest) {
        playerEventsHandler.onEnterRoom(success, meta)
    }

    override fun onBackPressed(): Boolean {
        return checkExitAllowed()
    }

    private fun checkExitAllowed(): Boolean {
        // Passing true asks the handlers in exit mode. If none consumes the press, the room is
        // minimized and false lets the default back handling continue.
        if (onBackPressed2(true)) {
            return true
        }
        RoomDetailViewModel.instance().enterMini()
        return false
    }

    /**
     * Also reached from the scroll interceptor through onInterceptScroll.
     */
    override fun release() {
        backHandler.release()
    }

    companion object {
        /**
         * Builds the fragment without arguments. The pages take their bizType later from the
         * observed entry state.
         */
        fun create(): PartyFamilyContainerFragment {
            return PartyFamilyContainerFragment()
        }
    }

}
