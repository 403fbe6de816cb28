/*
 * Builds a sectioned, letter-indexed list: a full-size RecyclerView with a vertical bar of letter
 * TextViews pinned to its end edge. setData groups the data through the LetterGrouper into a Title
 * item followed by Content items for each letter, adds an optional lead block from an
 * IndexProvider, and installs a new adapter and layout manager. Tapping a letter finds its first
 * non-additional item and scrolls there. Scrolling calls syncIndex, which highlights the letter of
 * the first visible item, and both paths share selectedIndex so updateIndexColor can reset the
 * previous highlight.
 */
package com.netease.appcommon.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.setMarginTop

import kotlin.math.abs

import unnamed.IndexProvider
import unnamed.ItemBinder
import unnamed.SectionViewType
import unnamed.LetterGrouper
import unnamed.R
import unnamed.SectionItem

/**
 * 可右侧索引的，城市选择样式的滚动列表
 */
abstract class LetterIndexListView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Layout for Content rows; setData hands the adapter its list only when this and
     * getHeaderLayoutRes are both nonzero.
     */
    @LayoutRes
    abstract fun getContentLayoutRes(): Int

    /**
     * 标题（非content）的布局
     */
    @LayoutRes
    abstract fun getHeaderLayoutRes(): Int

    /**
     * 填充数据
     */
    abstract fun createRender(): ItemBinder<T>

    /**
     * 需要按什么规则索引
     */
    abstract fun createLetterProvider(): LetterGrouper<T>

    /**
     * 滚动结束后需要再次定位的位置
     */
    private var pendingPosition = 0
    /**
     * 需要滚动到指定位置
     */
    private var pendingScroll = false

    /**
     * 需要按什么规则索引
     */
    private var letterProvider: LetterGrouper<T>? = createLetterProvider()

    /**
     * 当前选中了的索引
     */
    private var selectedIndex = 0
    /**
     * 滚动列表展示的内容
     */
    private var items = mutableListOf<SectionItem<T>>()

    /**
     * 索引的字母列表，右侧将展示这些
     */
    private val indexLetters = mutableListOf<Char>()

    /**
     * 实际的列表展示，索引文字展示
     */
    private var recyclerView: RecyclerView? = null
    private var indexBar: LinearLayout? = null


    /**
     * Property initializers above run before this block, so createLetterProvider has already been
     * called during this class's construction, before any subclass property is set; an override
     * cannot rely on its own class's fields.
     */
    init {
        recyclerView = RecyclerView(context!!)
        recyclerView!!.id = R.id.letter_index_list_view
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {

            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID

        })
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    syncIndex()
                    // When scrollToPosition had to scroll forward, the target may stop anywhere on
                    // screen, so the second call normally finds it in the visible range and
                    // scrolls by its top offset to align it.
                    if (pendingScroll) {
                        pendingScroll = false
                        scrollToPosition(recyclerView, pendingPosition)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only large single steps resync mid-scroll: a dy of 30dp updates the highlight at
                // once, while 5dp steps wait for the idle state.
                if (abs(dy) >= DimensionUtils.dpToPx(20f)) {
                    syncIndex()
                }
            }
        })


        indexBar = LinearLayout(context!!)
        indexBar!!.orientation = LinearLayout.VERTICAL
        addView(indexBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {

            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID

        })
        // With both top and bottom constraints the wrap-content bar is centred vertically, then
        // shifted by this 56dp top margin.
        indexBar?.setMarginTop(DimensionUtils.dpToPx(56f))
        indexLetters.clear()
        // Without a provider the bar falls back to 'A' through 'Z'; the order here defines the
        // index that syncIndex and updateIndexColor use for each child.
        indexLetters.addAll(letterProvider?.getLetters() ?: ('A'..'Z'))
        indexLetters.forEachIndexed { index, c ->
            indexBar?.addView(
                TextView(context!!).apply {
                    text = c.toString()
                    textSize = 10f
                    setTextColor(resources.getColor(R.color.k1))
                    typeface = Typeface.DEFAULT_BOLD
                    includeFontPadding = false
                    setPaddingRelative(
                        0,
                        0,
                        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, appDisplayMetrics) + 0.5f).toInt(),
                        0
                    )
                    // index and c are captured per view, so each TextView recolours and scrolls
                    // for its own letter.
                    setOnClickListener {
                        updateIndexColor(selectedIndex, index)
                        scrollToLetter(c)
                    }
                }, LinearLayout.LayoutParams(DimensionUtils.dpToPx(24f), LinearLayout.LayoutParams.WRAP_CONTENT)
            )
            // Every letter after the first gets a 4dp gap above it.
            if (index != 0)
                indexBar?.get(index)?.setMarginTop(DimensionUtils.dpToPx(4f))
        }


    }


    /**
     * 从索引向list定位
     */
    private fun scrollToLetter(c: Char) {
        // Linear scan of items; lead items are skipped through the additional flag, and if no item
        // matches, position stays -1, none of scrollToPosition's branches apply, and nothing
        // scrolls.
        var position = -1
        for (i in items.indices) {
            val item = items[i]
            if (item.letter == c && !item.additional) {
                position = i
                break
            }
        }

        recyclerView?.let { scrollToPosition(it, position) }

    }


    /**
     * 从list的滚动向索引同步
     */
    private fun syncIndex() {
        val firstVisibleItemPosition =
            (((recyclerView?.layoutManager as? LinearLayoutManager))?.findFirstVisibleItemPosition())
                ?: 0
        var first: SectionItem<T>? = null
        val adapter = recyclerView?.adapter as? ContentAdapter<T>
        val itemList = adapter?.getItems()
        if (adapter != null && itemList != null) {
            first = itemList[firstVisibleItemPosition]
        }
        // With no adapter the letter defaults to 'A'; lead items carry ' ', which is normally
        // absent from indexLetters, so while they are at the top the highlight is left unchanged.
        val letter = first?.letter ?: 'A'
        val thisOne = indexLetters.indexOfFirst { it == letter }
        if (thisOne == -1)
            return
        updateIndexColor(selectedIndex, thisOne)
    }


    /**
     * 更改右侧索引的选中状态
     */
    private fun updateIndexColor(old: Int, select: Int) {
        (indexBar?.get(old) as? TextView)?.setTextColor(resources.getColor(R.color.k1))
        (indexBar?.get(select) as? TextView)?.setTextColor(resources.getColor(R.color.g1))
        selectedIndex = select
    }


    /**
     * 滚动到指定位置，如果未达到，将记录，在结束后，会重新定位
     */
    private fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        // Positions of the first and last attached children bound the visible range used to choose
        // between scrolling by pixels and scrolling to a position.
        val firstVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        val lastVisibleItemPosition =
            recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))

        if (0 <= position && position < firstVisibleItemPosition) {
            //会前移的情况?
            recyclerView.smoothScrollToPosition(position)
        } else if (firstVisibleItemPosition <= position && position <= lastVisibleItemPosition) {
            //在可见区域 直接算出位置滚动
            val i = position - firstVisibleItemPosition
            if (i >= 0 && i < recyclerView.childCount) {
                recyclerView.smoothScrollBy(
                    0,
                    recyclerView.getChildAt(i).top
                )
            }
        } else if (position > lastVisibleItemPosition) {
            //会后移的情况?
            recyclerView.smoothScrollToPosition(position)
            // The forward scroll is recorded so the idle callback can run this method again and
            // finish aligning.
            pendingPosition = position
            pendingScroll = true
        }

    }


    /**
     * Each call rebuilds items, the adapter and the layout manager, so earlier scroll state is
     * discarded.
     */
    fun setData(data: List<T>, indexProvider: IndexProvider<T>?) {
        val groupBy = letterProvider?.groupByLetter(indexLetters, data)
        val extraDatas = mutableListOf<SectionItem<T>>()

        groupBy?.forEach { entry ->
            extraDatas.add(
                SectionItem(SectionViewType.Title, null, entry.key)
            )
            // Example: group 'C' with two values yields Title('C') followed by Content(v1,'C') and
            // Content(v2,'C').
            extraDatas.addAll(entry.value.map { SectionItem(SectionViewType.Content, it, entry.key) })
        }

        items.clear()
        val placement = indexProvider?.getPlacement()?:IndexProvider.Placement.Head
        val lead = mutableListOf<SectionItem<T>>()
        indexProvider?.getIndexMap()?.forEach { entry ->
            lead.add(SectionItem(SectionViewType.Title, null, ' ', true, entry.key))
            lead.addAll(entry.value.map { SectionItem(SectionViewType.Content, it, ' ', true, entry.key) })
        }

        // Without a provider the placement defaults to Head, although the lead block is then
        // empty.
        if (placement == IndexProvider.Placement.Head) {
            extraDatas.addAll(0, lead)
        }else{
            extraDatas.addAll(lead)
        }

        // items must keep the same entries in the same order as the adapter, because
        // scrollToLetter returns indexes into items and uses them as adapter positions.
        items.addAll(
            extraDatas
        )

        val adapter = ContentAdapter<T>()
        adapter.setRenderer(createRender())
        if (recyclerView!=null) {
            recyclerView?.adapter = adapter
            recyclerView?.layoutManager = LinearLayoutManager(recyclerView!!.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            val contentResLayout = getContentLayoutRes()
            val headerResLayout = getHeaderLayoutRes()
            if (contentResLayout != 0 && headerResLayout != 0) {
                adapter.setData(extraDatas, headerResLayout, contentResLayout)
            }
        }


    }
}
