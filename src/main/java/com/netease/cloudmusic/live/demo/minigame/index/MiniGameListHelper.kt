/*
 * Drives the mini game list screen: it binds the layout and view model, feeds the paged list into
 * a multi-type adapter on a three-column grid, and shows reward-related floating views. After
 * binding, it requests the list, preloads Joy-source games when remote config allows, renders
 * pendant data into a corner badge, and reloads reward info on resume and on a coins-received
 * broadcast. The type selectors, the span lookup and the item decoration all key on viewType, so
 * they must agree on what types 1, 2 and 3 mean.
 */
package com.netease.cloudmusic.live.demo.minigame.index

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.util.TypedValue
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.netease.appcommon.ui.manager.CatchGridLayoutManager
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.live.demo.databinding.LayoutFrgmentMiniGameListBinding
import com.netease.cloudmusic.live.demo.minigame.index.holder.MiniGameItemHolder
import com.netease.cloudmusic.live.demo.minigame.index.ui.MiniGameListPresenter
import com.netease.cloudmusic.live.demo.minigame.index.ui.MiniGameRewardEntry
import com.netease.cloudmusic.live.demo.minigame.index.ui.NewMiniGameRewardEntry
import com.netease.cloudmusic.live.demo.minigame.meta.GamePosition
import com.netease.cloudmusic.live.demo.minigame.meta.GameRoomItem
import com.netease.cloudmusic.live.demo.minigame.meta.HottestGameItem
import com.netease.cloudmusic.live.demo.minigame.meta.IMiniGameItem
import com.netease.cloudmusic.live.demo.minigame.meta.NormalGameItem
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.attach
import com.netease.cloudmusic.utils.getAlwaysLifecycle
import com.netease.cloudmusic.utils.register
import com.netease.minigame.i.IMiniGameManager
import unnamed.ActionEvent
import unnamed.LayoutIds
import unnamed.SortOrderSpec
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.RtlUtils

/**
 * The base class gets the key "main", the view model class and the list layout; binding,
 * viewModel, adapter and fragment used below come from it.
 */
class MiniGameListHelper : PagedListBindingHelper<IMiniGameItem>(
    "main",
    MiniGameListViewModel::class.java,
    LayoutIds.layout_frgment_mini_game_list
) {

    private val listPresenter by lazy {
        val binding = binding as LayoutFrgmentMiniGameListBinding
        val holder = FloatingScreenAttacher(binding.gameListFloatingScreen)
        MiniGameListPresenter(holder, fragment)
    }

    private val floatingButtonPresenter by lazy {
        val binding = binding as LayoutFrgmentMiniGameListBinding
        val holder = FloatingButtonAttacher(binding.rootLayout)
        MiniGameRewardEntry(holder, fragment)
    }

    /**
     * Created on first access, which here is the first pendantsLiveData emission inside bindViews,
     * so binding already exists; the badge lands in the root layout's top-end corner through
     * CornerBadgeAttacher.
     */
    private val floatingScreenPresenter by lazy {
        val binding = binding as LayoutFrgmentMiniGameListBinding
        val holder = CornerBadgeAttacher(binding.rootLayout)
        NewMiniGameRewardEntry(holder, fragment)
    }

    override fun bindViews(view: View, binding: ViewDataBinding) {
        super.bindViews(view, binding)

        (viewModel as MiniGameListViewModel).submitRequest("")
        (viewModel as MiniGameListViewModel).getStatus().observe(fragment.getAlwaysLifecycle(), { list: PagedList<IMiniGameItem> ->
            // preload resources of the listed games coming from the Joy source
            val gameIds = list
                .filter { item -> item.viewType() == 3 }
                .map { it -> (it as? NormalGameItem)?.game?.jumpLink }
                .map { it -> runCatching { Uri.parse(it) }.getOrNull() }
                .filter { it -> runCatching { it?.getQueryParameter("gameSource") == SortOrderSpec.Joy.value }.getOrNull() ?: false }
                .map { it -> it?.getQueryParameter("gameId") ?: "" }
                .filter { it -> it.isNotEmpty() }
            // The ids above come only from viewType 3 NormalGameItems whose jumpLink parses to a
            // Uri with gameSource equal to SortOrderSpec.Joy.value. Parse failures, other sources
            // and a missing or empty gameId are dropped, so a matching link carrying gameId=42
            // contributes "42".
            val config = SimilarConfigs
            val preloadConfig = config.getConfig("minigame#preloadConfig", JSONObject())
            // getBoolean yields null for a missing key, and == true treats that as off, so with
            // the empty default config nothing is preloaded. When enabled, the preload runs on
            // every list emission, even one with no ids.
            if(preloadConfig.getBoolean("listPreload") == true) {
                ServiceLocator.getService(IMiniGameManager::class.java).preloadResource(gameIds, fragment)
            }
        })

        (this.binding as? LayoutFrgmentMiniGameListBinding)?.backIcon?.setOnClickListener {
            // A null activity makes the tap do nothing.
            fragment.activity?.finish()
        }

        (viewModel as MiniGameListViewModel).pendantsLiveData.observe(fragment.viewLifecycleOwner) { data ->
            floatingScreenPresenter.render(data)
        }
        // Reward info is refetched from the onResume hook, so returning to the screen refreshes
        // it.
        fragment.attach(onResume = {
            (viewModel as MiniGameListViewModel).loadRewardInfo()
        })

        // A second refresh path: any broadcast with this action reloads reward info, and the
        // intent itself is ignored.
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                (viewModel as MiniGameListViewModel).loadRewardInfo()
            }
        }.register(fragment, IntentFilter("nmy_event_game_coins_received"))
    }

    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        // Type selectors are registered per item class and are asked per item which holder class
        // to use.
        return MiniGameListAdapter(this).apply {
            registerTypeSelector(NormalGameItem::class.java, NormalGameViewTypeSelector)
            registerTypeSelector(HottestGameItem::class.java, HottestViewTypeSelector)
            registerTypeSelector(GameRoomItem::class.java, GameRoomViewTypeSelector)

            // Only MiniGameItemHolder rows get this listener, which means NormalGameItems whose
            // game viewType is 1. A tap routes to the game's jumpLink, or to an empty link when
            // the game or link is null, and then logs an action event.
            addClickListener(MiniGameItemHolder::class.java) { view: View, i: Int, miniItem: NormalGameItem ->
                KRouter.routeInternal(view.context, miniItem.game?.jumpLink ?: "")
                ActionEvent.getInstance().doLog {
                    setMspm("26.P55.S64.M000.K698.23955")
                }
            }
        }
    }

    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        // Three columns; the span lookup below decides whether an item fills a whole row or takes
        // a single column.
        val layoutManager = CatchGridLayoutManager(recyclerView.context, 3)
        recyclerView.layoutManager = layoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val data = adapter?.getContentItem(position)
                // Anything that is not an IMiniGameItem, including null when adapter is null,
                // spans the full row.
                if (data !is IMiniGameItem) {
                    return layoutManager.spanCount
                } else {
                    // viewType 1 and 2 take all 3 columns; any other type takes 1, so three such
                    // items share one row.
                    return when (data.viewType()) {
                        1,
                        2 -> {
                            3
                        }
                        else -> {
                            1
                        }
                    }
                }
            }
        }
        // Spacing by viewType: type 2 rows get only a 10 dp bottom gap, and type 3 cells get
        // column-based side insets plus a 10 dp bottom gap. Any other item gets nothing.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The base implementation zeroes outRect, so sides not set below stay 0.
                super.getItemOffsets(outRect, view, parent, state)
                val position: Int = parent.getChildLayoutPosition(view)
                val data = adapter?.getContentItem(position)
                if (data !is IMiniGameItem) {
                    return
                }
                when (data.viewType()) {
                    2 -> {
                        outRect.bottom = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10f, appDisplayMetrics
                        ).plus(0.5f).toInt()
                    }
                    3 -> {
                        // Left and End cells get 20 dp on their outer side and 0 on the inner one.
                        // Every other cell, including a null position or a non-NormalGameItem,
                        // gets 11 dp on each side, so across one row the cells take 20, 22 and 20
                        // dp.
                        when ((data as? NormalGameItem)?.position) {
                            GamePosition.Left -> {
                                // In RTL the start column is drawn on the right, so the 20 dp
                                // outer gap moves to outRect.right; the End branch below mirrors
                                // this.
                                if (RtlUtils.isRtl()) {
                                    outRect.right = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics
                                    ).plus(0.5f).toInt()
                                    outRect.left = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 0f, appDisplayMetrics
                                    ).plus(0.5f).toInt()
                                } else {
                                    outRect.left = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics
                                    ).plus(0.5f).toInt()
                                    outRect.right = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 0f, appDisplayMetrics
                                    ).plus(0.5f).toInt()
                                }
                            }
                            GamePosition.End -> {
                                if (RtlUtils.isRtl()) {
                                    outRect.left = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics
                                    ).plus(0.5f).toInt()
                                    outRect.right = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 0f, appDisplayMetrics
                                    ).plus(0.5f).toInt()
                                } else {
                                    outRect.right = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics
                                    ).plus(0.5f).toInt()
                                    outRect.left = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 0f, appDisplayMetrics
                                    ).plus(0.5f).toInt()
                                }
                            }
                            else -> {
                                outRect.left = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 11f, appDisplayMetrics
                                ).plus(0.5f).toInt()
                                outRect.right = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 11f, appDisplayMetrics
                                ).plus(0.5f).toInt()
                            }
                        }
                        // This sits after the position branch, so every type 3 cell gets the 10 dp
                        // bottom gap whatever its column.
                        outRect.bottom = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10f, appDisplayMetrics
                        ).plus(0.5f).toInt()
                    }
                }

            }
        })
    }
}
