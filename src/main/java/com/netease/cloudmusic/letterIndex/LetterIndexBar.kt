/*
 * Shows a vertical column of square letter cells that scroll a LinearLayoutManager to the matching
 * group. setSourceData hands the items to PinyinIndexer, which fills firstLetter and sorts the
 * list in place, then builds one cell per label. The bar intercepts every touch, finds the cell
 * under the finger by screen position, scrolls to the first item with that letter and reports it
 * to IndexListener. setIndexListener must come before setSourceData or any touch.
 */
package com.netease.cloudmusic.letterIndex

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.cloudmusic.R
import com.netease.cloudmusic.letterIndex.helper.PinyinIndexer
import unnamed.IndexListener
import unnamed.ListCallback
import unnamed.PinyinIndexable

class LetterIndexBar<T : PinyinIndexable> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var height = 0
    /**
     * Side of each square cell, e.g. height 570 minus 15 px padding at each end gives 540 / 27 =
     * 20 px; the remainder is dropped.
     */
    private var itemSize = 0
    private lateinit var indexList: MutableList<String>
    /**
     * The caller's own list, sorted in place by the indexer.
     */
    private var dataList: List<T>? = null
    private lateinit var indexHelper: ListCallback<T>
    private var layoutManager: LinearLayoutManager? = null
    var darkTheme: Boolean = false

    private lateinit var mIndexListener: IndexListener

    //手指触摸屏幕期间为true
    private var touching = false
    private val letters = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#")

    /**
     * Read by initIndexList once during construction and by refreshData on each setSourceData;
     * true shows only the first letters found in the data.
     */
    var showIndexActual = true

    init {
        initView()
    }

    /**
     * Because the data is sorted, the first item with this firstLetter starts its group; returns
     * -1 if there is no match or no data.
     */
    private fun findPositionOfIndex(index: String): Int {
        dataList?.let { data->
            if (data.isNotEmpty()){
                data.find { index == it.firstLetter }?.let{
                    return data.indexOf(it)
                }
            }
        }

        return -1
    }

    // Marks the child under the given screen coordinates as selected and returns it
    private fun findTouchedView(eventX: Float, eventY: Float): TextView? {
        var targetView: TextView? = null
        for (i in 0 until childCount) {
            val child = getChildAt(i) as TextView
            if (isPointInView(child, eventX, eventY)) {
                child.isSelected = true
                targetView = child
            } else {
                child.isSelected = false
            }
        }
        return targetView
    }

    private fun addIndexViews() {
        // Each call appends a full set of cells without removing earlier ones; the listener is
        // told only when at least one label exists.
        if (indexList.isNotEmpty()) {
            indexList.forEach {
                // Inflated with no parent, so the XML root's layout size is dropped and the
                // explicit square LayoutParams below decide it.
                val tv = LayoutInflater.from(context).inflate(R.layout.text_index_bar, null) as TextView
                tv.text = it
                tv.setTextColor(
                    ResourcesCompat.getColorStateList(
                        tv.resources,if (darkTheme) R.color.letter_index_bar_color_dark else R.color.letter_index_bar_color
                        ,null
                    )
                )
                tv.background = ResourcesCompat.getDrawable(tv.resources,if (darkTheme) R.drawable.bg_text_index_bar_dark
                else R.drawable.bg_text_index_bar,null)

                addView(tv,LayoutParams(itemSize,itemSize))
            }

            mIndexListener.onIndexViewsAdded()
        }

    }

    private fun initIndexList() {
        indexList = if(showIndexActual) {
            ArrayList()
        }else{
            letters.toMutableList()
        }
    }

    /**
     * Order matters: onItems sets firstLetter and sorts, then onItemsWithErrors reads the sorted
     * items, so labels come out lettered first then #, e.g. [A, C, #].
     */
    private fun refreshData() {
        dataList?.let {  dataList->
            if (dataList.isNotEmpty()){
                indexHelper.onItems(dataList)
                if(showIndexActual) indexHelper.onItemsWithErrors(dataList, indexList)
            }
        }
    }

    private fun initView() {
        gravity = Gravity.CENTER
        orientation = VERTICAL

        initIndexList()

        indexHelper = PinyinIndexer()
    }

    private fun isPointInView(view: View, x: Float, y: Float): Boolean {
        val left = getViewX(view)
        val top = getViewY(view)
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        // Edges are inclusive, so a point on the line shared by two stacked cells hits both and
        // findTouchedView keeps the lower one.
        return y >= top && y <= bottom && x >= left && x <= right
    }

    private fun scrollToIndex(index: String) {
        val position = findPositionOfIndex(index)
        layoutManager?.apply {
            if (position != -1) {
                // Skips scrolling when the whole list fits: with 8 items, last fully visible 7 and
                // first fully visible 0, 7 + 1 == 8 returns.
                dataList?.let { data ->
                    if (data.size == findLastCompletelyVisibleItemPosition() + 1) {
                        if (findFirstCompletelyVisibleItemPosition() == 0) {
                            return
                        }
                    }
                }
                scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /**
     * Claims every touch, so the cells never handle it and onTouchEvent does all hit-testing.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = true

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        height = h
        updateItemSize()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // DOWN and MOVE share the same path, so dragging scrolls again on every move event.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                findTouchedView(event.rawX, event.rawY)?.also {
                    scrollToIndex(it.text.toString())
                    // Second argument is the cell's vertical center in this bar's coordinates,
                    // e.g. y 40 and height 20 give 50.
                    mIndexListener.onIndexTouched(it.text.toString(),it.y + (it.height / 2))
                }
            }

            MotionEvent.ACTION_UP -> {
                touching = false

                mIndexListener.onTouchReleased()

                for (i in 0 until childCount){
                    getChildAt(i).isSelected = false
                }
            }

            MotionEvent.ACTION_MOVE -> {
                touching = true

                findTouchedView(event.rawX, event.rawY)?.also {
                    scrollToIndex(it.text.toString())
                    mIndexListener.onIndexTouched(it.text.toString(),it.y + (it.height / 2))
                }
            }
        }

        return true
    }

    fun setSourceData(datas: List<T>) {
        if (datas.isNotEmpty()) {
            dataList = datas
            refreshData()
            addIndexViews()
        }
    }

    fun setIndexListener(listener: IndexListener) {
        mIndexListener = listener
    }

    fun setLayoutManager(manager: LinearLayoutManager) {
        layoutManager = manager
    }

    private fun updateItemSize() {
        itemSize = (height - paddingTop - paddingBottom) / letters.size
    }

    private fun getViewX(view: View?): Int {
        if (view == null) return 0
        val locations = IntArray(2)
        view.getLocationOnScreen(locations)
        return locations[0]
    }

    private fun getViewY(view: View?): Int {
        if (view == null) return 0
        val locations = IntArray(2)
        view.getLocationOnScreen(locations)
        return locations[1]
    }
}
