/*
 * Drives one home tab's paged list of HomeItem rows, picked by tabIndex: it builds the view, the
 * adapter with its holders and click handlers, the recycler setup and the reactions to load
 * results. Tab 0 takes a different path in several places: pooled views from the activity-scoped
 * HomePreloadViewModel, its own view model and one startup report. All tabs in one activity share
 * the activity-scoped HomeViewModel (repo), which holds the loaded flag, isRcmdTabShown and
 * pageFlow. createView must run first, because fragment and binding back the lazy members and
 * every handler.
 */
package com.netease.bae.home.impl

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.core.ExecutorSupplier
import com.netease.appcommon.bi.RecyclerBiScroll
import com.netease.appcommon.browser.ImageLocation
import com.netease.appcommon.databinding.LayoutCommonSwipeRecyclerBinding
import com.netease.appcommon.extensions.notifyOnMain
import com.netease.appcommon.extensions.observeOnce
import com.netease.appcommon.ui.manager.CatchLinearLayoutManager
import com.netease.appcommon.ui.popup.CommonListPopWindow
import com.netease.appcommon.ui.popup.PopupWindowListItem
import com.netease.appservice.router.KRouter
import com.netease.appservice.statistic.StartUpMonitor.StartUpTracker
import com.netease.bae.home.impl.databinding.HomeItemBinding
import com.netease.bae.home.impl.holder.HomeStatusHolder
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iapm.IAPMTracker
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.monitor.startup.IStartUp
import com.netease.cloudmusic.thumbnail.ThumbnailAdapter
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.sankuai.waimai.router.core.UriRequest
import java.lang.reflect.Constructor
import unnamed.ActionEvent
import unnamed.AppLogger
import unnamed.AutoBindStarter
import unnamed.BILogEvent
import unnamed.BaseViewModel4
import unnamed.HomeEventProvider
import unnamed.HomeFilterViewModel
import unnamed.isFirst
import unnamed.BaseControllerListener
import unnamed.ImagePickerConfig
import unnamed.ItemClickListener
import unnamed.ListingViewModel
import unnamed.GiftItem
import unnamed.ObserverProvider
import unnamed.ProfileRelationService
import unnamed.ProfileSource
import unnamed.ReportRouter
import unnamed.Resource2
import unnamed.ResourceStatus
import unnamed.RouterConst
import unnamed.RunStartUp
import unnamed.ServiceLocator
import unnamed.StatusViewFactory
import unnamed.TypeBindingViewHolderFactory

class HomeHelper<VM : BaseViewModel4>(vmClazz: Class<out VM>, private val tabIndex: Int) : PagedListBindingHelper<HomeItem>("main", vmClazz, R.layout.layout_common_swipe_recycler) {

    /**
     * Lazy, so the event center is resolved on first use in handleState rather than at
     * construction, when no fragment exists yet.
     */
    private val eventSource by lazy { ServiceLocator.getService(IEventCenter::class.java).of(ObserverProvider::class.java) }
    /**
     * Scoped to the activity, so every tab sees the same view pool; it is lazy because fragment is
     * only assigned in createView.
     */
    private val pageViewModel by lazy { ViewModelProvider(fragment.requireActivity()).get(HomePreloadViewModel::class.java) }
    /**
     * Activity-scoped, so its loaded flag is shared across tabs and the first-screen report below
     * runs at most once per activity.
     */
    private val repo by lazy { ViewModelProvider(fragment.requireActivity()).get(HomeViewModel::class.java) }
    /**
     * The cast holds only while binding comes from layout_common_swipe_recycler; both branches of
     * createView produce that layout.
     */
    val header: FrameLayout by lazy { (binding as LayoutCommonSwipeRecyclerBinding).header }

    /**
     * Shared by the status holder and every item holder, so a click on either ends in reloadPage.
     */
    val clickListener = View.OnClickListener {
        reloadPage(it)
    }

    /**
     * 创建view
     */
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        fragment: Fragment
    ) {
        // Tab 0 skips super and sets fragment and viewModel itself, using a fragment-scoped
        // HomeFilterViewModel whatever vmClazz was passed.
        if (tabIndex == 0) {
            this.fragment = fragment
            this.viewModel = ViewModelProvider(fragment).get(HomeFilterViewModel::class.java)
            // A pooled view under key 5 is bound in place; if the pool is null or has no such
            // view, the layout is inflated without attaching it to container.
            binding =
                pageViewModel.viewPool?.getView(5)
                    ?.run { DataBindingUtil.bind<LayoutCommonSwipeRecyclerBinding>(this) }
                    ?: DataBindingUtil.inflate(
                        inflater,
                        R.layout.layout_common_swipe_recycler,
                        container,
                        false
                    )
        } else {
            // Other tabs get their view model from vmClazz and the layout given to the
            // constructor.
            super.createView(inflater, container, fragment)
        }
    }

    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        val adapter = object :
            HomeItemViewHolder(tabIndex, clickListener, repo.isRcmdTabShown()) {
            override fun getNormalItemViewType(position: Int): Int {
                // Called on every type lookup so the starter has run before super resolves the
                // first view type; it runs only while no start has been made.
                AutoBindStarter.startIfNeeded(ApplicationWrapper.getInstance())
                return super.getNormalItemViewType(position)
            }

            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int,
                payloads: MutableList<Any>
            ) {
                // Only tab 0's holder at adapter position 1 triggers the first-screen report, and
                // its avatar listener is assigned before super binds that holder.
                if (tabIndex == 0 && position == 1 && holder is HomeViewHolder) {

                    // Needs both the startup module to be enabled and no earlier report in this
                    // activity; if the module is disabled, this block never runs and the flag
                    // stays false.
                    if (!repo.loaded && StartUpTracker.moduleEnabled) {
                        repo.pageMonitor.stopStage("lifecycle")
                        repo.pageMonitor.reportPage()
                        holder.avatarLoadListener = AvatarBitmapListener()
                        StartUpTracker.pageReady = true
                        // The action marks the startup chain's data source as ONLINE and starts
                        // memory collection only when an IAPMTracker is returned.
                        ServiceLocator.getService(IStartUp::class.java).finishWithAction {
                            ServiceLocator.getService(IStartUp::class.java)
                                .markChainDataSource(RunStartUp.ONLINE.value)
                            var tracker =
                                ServiceLocator.getService(IAPMTracker::class.java)
                            tracker?.startCollectMemory()
                        }
                        // Set last so that later binds of position 1 skip the whole block.
                        repo.loaded = true
                    }
                }
                // Runs for every holder and position, whether or not the report fired.
                super.onBindViewHolder(holder, position, payloads)
            }

            override fun onCreateNormalViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): TypeBindingViewHolder<Any, ViewDataBinding> {
                if (tabIndex == 0)
                    // A pooled item view (key 0) is used regardless of viewType, which holds while
                    // HomeItem is the only registered type. This holder gets fixed arguments 0 and
                    // false. The factory path below passes tabIndex and repo.isRcmdTabShown()
                    // instead.
                    pageViewModel.viewPool?.getView(0)?.let {
                        // If getView(0) returns null, control falls through to the factory path
                        // below.
                        val homeItemBinding = HomeItemBinding.bind(it)
                        AppLogger.log("HomeTabPage", "city hold预加载")
                        return HomeViewHolder(
                            homeItemBinding,
                            0,
                            false
                        ) as TypeBindingViewHolder<Any, ViewDataBinding>
                    }
                return super.onCreateNormalViewHolder(parent, viewType)
            }

            // Used on the super path: the holder class must declare a (binding, Int, Boolean)
            // constructor, or reflection throws NoSuchMethodException.
            override fun getViewHolderFactory(): TypeBindingViewHolderFactory {

                return object : TypeBindingViewHolderFactory {

                    override fun getConstructor(
                        bindingClass: Class<*>?,
                        vhClass: Class<*>?
                    ): Constructor<*> {
                        return vhClass?.getConstructor(
                            bindingClass,
                            Int::class.java,
                            Boolean::class.java
                        ) as Constructor<*>
                    }

                    override fun createViewHolder(
                        innerView: Boolean,
                        outClass: Class<*>?,
                        constructor: Constructor<*>?,
                        binding: ViewDataBinding?
                    ): TypeBindingViewHolder<*, *> {
                        // isRcmdTabShown() is read again for each new holder, so holders created
                        // later follow the current value.
                        return constructor?.newInstance(binding, tabIndex, repo.isRcmdTabShown()) as TypeBindingViewHolder<*, *>
                    }
                }
            }
        }

        // Status rows (loading, empty, error) get the same clickListener, so tapping them reloads
        // the page.
        adapter.setStatusProvider(object : StatusViewFactory() {
            override fun createStatusViewHolder(context: Context?): StatusViewHolder {
                return HomeStatusHolder(fragment, tabIndex, clickListener)
            }
        })

        // Every HomeItem maps to HomeViewHolder, which is why the pooled tab 0 path can return
        // that holder without checking viewType.
        adapter.registerTypeSelector(HomeItem::class.java) {
            HomeViewHolder::class.java
        }

        // The three image views share one listener; openPhotos picks the starting photo from the
        // id of the tapped view.
        val listener = ItemClickListener<HomeItem> { view, position, item ->
            openPhotos(view, position, item)
        }
        adapter.getClickListenerGroup(HomeViewHolder::class.java).register(R.id.img1_home_dv, listener)
        adapter.getClickListenerGroup(HomeViewHolder::class.java).register(R.id.img2_home_dv, listener)
        adapter.getClickListenerGroup(HomeViewHolder::class.java).register(R.id.img3_home_dv, listener)
        adapter.getClickListenerGroup(HomeViewHolder::class.java).register(R.id.iconMore, ItemClickListener<HomeItem> { view, position, homeItem ->
            showItemMenu(view, position, homeItem)
        })
        // A tap anywhere on the row container opens the profile, or the room for type 2 items.
        adapter.getClickListenerGroup(HomeViewHolder::class.java).register(R.id.home_item_container, ItemClickListener<HomeItem> { view, position, item ->
            openProfile(
                view,
                position,
                item
            )
        })
        return adapter
    }


    /**
     * Scroll logging is bound only for tabs 0 and 1; for tab 1 the key depends on isRcmdTabShown()
     * at setup time, and other tabs get no scroll logging.
     */
    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        recyclerView.layoutManager = CatchLinearLayoutManager(recyclerView.context)

        val position = when (tabIndex) {
            0 -> "26.P13.S13.M000.K0000.4334"
            1 -> if (repo.isRcmdTabShown()) "26.P13.S53.M000.K0000.22200" else "26.P13.S14.M000.K0000.4336"
            else -> null
        }
        position?.let { biPage ->
            RecyclerBiScroll.bindScrollLog(recyclerView, biPage)
        }
    }

    /**
     * Type 2 items go to a room. Otherwise every album photo is wrapped for the browser, which
     * opens at an index taken from the tapped view: img3 gives 2, img2 gives 1 and anything else
     * 0. If albumExt is null, an empty list is passed.
     */
    private fun openPhotos(view: View, position: Int, item: HomeItem) {
        if (item.type == 2) {
            routeToRoom(item)
        } else {
            val config = ImagePickerConfig(1)
            val photos = ArrayList<GiftItem>()
            item.albumExt?.photos?.forEach { photo ->
                photos.add(GiftItem(photo))
            }
            config.items = photos
            config.enabled = false
            config.index =
                when (view.id) {
                    R.id.img2_home_dv -> 1
                    R.id.img3_home_dv -> 2
                    else -> 0
                }
            // The tapped view's on-screen position and size travel with the request as an
            // ImageLocation.
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val request = UriRequest(fragment.requireContext(), RouterConst.getUri(listOf("commonindex/browser")))
            request.putExtra("location", ImageLocation(view.width, view.height, location[0], location[1]))
            request.putExtra("extra_show_image", config)
            request.putExtra("plugin_types", arrayListOf("biz_chat_up"))
            request.putExtra("browser_source", 1)
            request.putExtra("user_base", item.userBase)
            KRouter.route(request)
            // A click is logged only when userBase is present and the tab is 0 or 1, and only
            // after routing has started.
            item.userBase?.let { user ->

                when (tabIndex) {
                    0 -> ActionEvent.createClick().doBILog { doLog: BILogEvent ->
                            doLog.mspm = "26.P13.S13.M000.K152.11228"
                            doLog.appendBIResource(
                                id = user.userId,
                                type = "user"
                            )

                        }
                    1 -> ActionEvent.createClick().doBILog { doLog: BILogEvent ->
                            doLog.mspm = if (repo.isRcmdTabShown())"26.P13.S53.M000.K389.22198" else "26.P13.S14.M000.K153.11226"
                            doLog.appendBIResource(
                                id = user.userId,
                                type = "user"
                            )
                        }
                    else -> {
                    }

                }
            }

        }

    }

    /**
     * Builds a two-entry menu whose codes, 0 to block and 1 to report, select the branch in
     * onItemSelected.
     */
    private fun showItemMenu(view: View, position: Int, homeItem: HomeItem) {
        val listItems: MutableList<PopupWindowListItem> = mutableListOf()
        listItems.add(PopupWindowListItem(fragment.getString(R.string.apphome_shieldUser), 0))
        listItems.add(PopupWindowListItem(fragment.getString(R.string.apphome_reportUser), 1))
        val popupWindow = CommonListPopWindow(view.context, listItems)
        popupWindow.itemClickListener = object : CommonListPopWindow.OnItemClickListener {
            override fun onItemSelected(item: PopupWindowListItem) {
                when (item.code) {
                    0 -> {
                        //拉黑
                        homeItem.userBase?.userId?.let { userId ->
                            val service = ServiceLocator.getService(ProfileRelationService::class.java)
                            // The call is tied to the fragment's scope and view lifecycle; on an
                            // error result nothing is shown and the list stays unchanged.
                            service.toBlackList(fragment.lifecycleScope, fragment.viewLifecycleOwner, userId) { result ->
                                if (!result.isError) {
                                    ToastHelper.showToast(R.string.apphome_shieldUserSuccess)
                                    removeBlockedUser(userId)
                                }
                            }
                        }
                    }
                    // Needs both an attached context and a userId; if either is missing, nothing
                    // happens.
                    1 -> {
                        //举报
                        fragment.context?.let { context ->
                            homeItem.userBase?.userId?.let { userId ->
                                ReportRouter().reportUser(context, userId, true)
                            }
                        }
                    }
                }

            }
        }
        // The -24dp offset becomes pixels with +0.5 and toInt, which truncates toward zero; at
        // density 3 that is -72 + 0.5 = -71.5, giving -71.
        popupWindow.showAt(view, (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -24f, appDisplayMetrics) + 0.5f).toInt())
    }

    /**
     * Works only when viewModel is a ListingViewModel with a current source; it removes just the
     * first HomeItem whose userId matches and skips entries of other types.
     */
    private fun HomeHelper<VM>.removeBlockedUser(userId: String) {
        (this.viewModel as? ListingViewModel<*, *>)?.let { vm ->
            vm.currentSource?.getItems()?.let { lst ->
                val index = lst.indexOfFirst {
                    if (it is HomeItem) {
                        it.userBase?.userId == userId
                    } else {
                        false
                    }
                }
                if (index >= 0) {
                    vm.currentSource?.remove(index)
                }
            }
        }
    }

    /**
     * Type 2 items go to a room instead. For other items, tab 1 and any tab above 2 share the same
     * click keys, both chosen by isRcmdTabShown().
     */
    private fun openProfile(view: View, position: Int, item: HomeItem) {
        if (item.type == 2) {
            routeToRoom(item)
        } else {
            ActionEvent.createClick().doBILog(view) { logger: BILogEvent ->

                logger.mspm = (
                    when (tabIndex) {
                        0 -> "26.P13.S13.M000.K32.4201"
                        1 -> if (repo.isRcmdTabShown()) "26.P13.S53.M000.K388.22196" else "26.P13.S14.M000.K33.4203"
                        2 -> "26.P13.S42.M000.K164.12628"
                        else -> if (repo.isRcmdTabShown()) "26.P13.S53.M000.K388.22196" else "26.P13.S14.M000.K33.4203"
                    }
                )

                logger.appendBIResource(id = item.userBase?.userId, type = "user", scm = item.scm)
                // The logged position is 1-based, so adapter position 0 is sent as "1".
                logger.putExtra("module_inner_position", (position + 1).toString())

            }

            val request = UriRequest(fragment.requireContext(), RouterConst.getUri(listOf("profile/detail")))
            request.putExtra("userId", item.userBase?.userId)
            request.putExtra("profile", item.userBase)
            // Only tab 2 marks the profile source as Goddess; every other tab sends Normal.
            request.putExtra("profile_source", if (tabIndex == 2) ProfileSource.Goddess.value else ProfileSource.Normal.value)
            request.putExtra("goddess_answer", item.answer)
            KRouter.route(request)
        }
    }

    /**
     * isFirst(tabIndex) selects both the source tag and the log key, so the two always agree.
     */
    private fun routeToRoom(item: HomeItem) {

        val source = if (isFirst(tabIndex)) "homeTabCityRoomEntrance" else "homeTabOnlineRoomEntrance"
        val location = if (isFirst(tabIndex)) "26.P13.S13.M000.K445.23299" else "26.P13.S14.M000.K446.23303"
        ActionEvent.createClick().doBILog { doLog: BILogEvent ->
            doLog.mspm = location
            doLog.appendBIResource(id = item.roomInfo?.liveRoomNo.toString(), type = "liveroomno")
        }

        val uri = RouterConst.getUri(arrayListOf("party/room")).buildUpon()
            .appendQueryParameter("liveRoomNo", item.roomInfo?.liveRoomNo.toString())
            .appendQueryParameter("source", source)
            .appendQueryParameter("rcmdType","friend")
            .appendQueryParameter("followUserIds","[${item.userBase?.userId}]")
            .build().toString()

        val homeUri = RouterConst.getUri(arrayListOf("party/home")).toString()

        // The party home route is issued before the room route, so the room is opened after it.
        KRouter.routeInternal(fragment.requireContext(), homeUri)
        KRouter.routeInternal(fragment.requireContext(), uri)
    }

    /**
     * A null id is ignored. The index is null when currentList is null and -1 when no HomeItem
     * matches; in both cases the list is left untouched.
     */
    private fun markItemTouched(userId: String?) {
        if (userId != null) {
            var index = adapter.currentList?.indexOfFirst {
                it is HomeItem && it.userBase?.userId == userId
            }
            if (index != null && index > -1) {
                (adapter.currentList?.get(index) as? HomeItem)?.touch = true
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * super handles the list state first; the extra work here is tab-specific.
     */
    override fun handleState(resource: Resource2<out List<HomeItem>>?) {
        super.handleState(resource)
        when (resource?.status) {
            ResourceStatus.SUCCESS -> {
                if (tabIndex == 0) {

                    // Tab 0 posts its index on every successful load, not only the first one.
                    eventSource.countObserver.post(tabIndex)
                    // The guide point is computed once per auth-status result, after the header
                    // has been laid out.
                    repo.loadAuthStatus()?.observeOnce(fragment.viewLifecycleOwner) {
                        val location = IntArray(2)

                        header.getLocationOnScreen(location)
                        // The y value is the bottom of the header when it is visible and its top
                        // otherwise: with top 200 and height 150 it is 350 when visible and 200
                        // when not.
                        val guide =
                            FreeChatupHomeGuidePointMeta(
                                location,
                                location[1] + if (header.visibility != View.VISIBLE) 0 else header.measuredHeight
                            )
                        repo.freeChatUpGuide.notifyOnMain(guide)
                    }
                }
            }
            // Requires the fragment to be a CityFragment; any other fragment would make the cast
            // throw.
            ResourceStatus.EMPTY -> if (isFirst(tabIndex)) {
                (fragment as CityFragment).resetPluginState()
            }
            else -> {
            }
        }
    }

    /**
     * The observers are tied to the view lifecycle, so they stop when the fragment's view is
     * destroyed.
     */
    override fun bindViews(view: View?, binding: ViewDataBinding?) {
        super.bindViews(view, binding)

        // Non-sticky, so touch events posted before this view existed are not replayed.
        ServiceLocator.getService(IEventCenter::class.java)
            .of(HomeEventProvider::class.java)
            .itemTouched
            .observeNoSticky(fragment.viewLifecycleOwner, Observer<String>{ userId->
                markItemTouched(userId)
            })

        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {

            // Emissions that carry another tab's index are ignored; a matching index triggers a
            // full refresh.
            repo.pageFlow.collect {
                if (it == tabIndex) {
                    onRefresh()
                }
            }
        }

        // Assigned after super.bindViews, so the recycler ends up with this wrapper around the
        // list adapter.
        recyclerView.adapter = ThumbnailAdapter(adapter)
    }

    /**
     * The view argument is unused; any click on the shared listener just releases the current view
     * model.
     */
    private fun reloadPage(view: View) {
        viewModel.release()
    }

    /**
     * Set on tab 0's position 1 holder during the first-screen report; its bitmap callback only
     * passes through to the base listener.
     */
    class AvatarBitmapListener : BaseControllerListener() {
        override fun onFinalBitmapSet(
            bitmap: Bitmap?,
            platformBitmapFactory: PlatformBitmapFactory?,
            executorSupplier: ExecutorSupplier?
        ) {
            super.onFinalBitmapSet(bitmap, platformBitmapFactory, executorSupplier)
        }
    }
}
