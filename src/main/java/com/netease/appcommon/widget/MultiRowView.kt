/*
 * Draws a cascading picker: SingleRowView columns sit side by side with equal weight, and each
 * column lists the subItems of the item selected in the column before it. A white 48dp band from
 * 112dp to 160dp, edged by two gradient lines, marks the selection slot, while 104dp gradient
 * masks cover the top and bottom. setContent copies the initial indexes into selectedIndexes and
 * builds the columns on a posted runnable. Each selection stores the new index and rebinds every
 * column from that shared list, which getMineSelected exposes directly.
 */
package com.netease.appcommon.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.view.get

import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.setMarginBottom
import com.netease.cloudmusic.utils.setMarginEnd
import com.netease.cloudmusic.utils.setMarginStart
import com.netease.cloudmusic.utils.setMarginTop

import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.R
import unnamed.RowItem

/**
 * 水平多排展示
 */
class MultiRowView<T : RowItem> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 多排选中时的回调：第几排，选中的哪一个，该项
     */
    private var selectedCallback: ((Int, Int, RowItem) -> Unit)? = null
    private val selectedIndexes = mutableListOf<Int>()
    /**
     * Same list object as selectedIndexes, so changes through either name appear in both.
     */
    private val mineSelected = selectedIndexes
    private var rowContainer: LinearLayout? = null
    private var overlayLayout: RelativeLayout? = null

    init {
        background = GradientBuilder.solid(resources.getColor(R.color.line))
            .withCorner(CornerRadius.Corners.of(16f))
            .build()
        rowContainer = LinearLayout(context!!)
        overlayLayout = RelativeLayout(context)

        val v = View(context)
        v.setBackgroundColor(Color.WHITE)
        addView(v, LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(48f)))
        // Band top at 112dp; with its 48dp height it ends at 160dp, where the two lines are
        // placed.
        v.setMarginTop(DimensionUtils.dpToPx(112f))
        addView(overlayLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        rowContainer?.orientation = LinearLayout.HORIZONTAL
        overlayLayout?.addView(
            rowContainer,
            FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
        rowContainer?.setMarginTop(DimensionUtils.dpToPx(16f))
        rowContainer?.setMarginBottom(DimensionUtils.dpToPx(16f))
        rowContainer?.setMarginStart(DimensionUtils.dpToPx(30f))
        rowContainer?.setMarginEnd(DimensionUtils.dpToPx(30f))
        val topMask = View(context)
        topMask.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                resources.getColor(R.color.multi_row_mask_begin), resources.getColor(
                    R.color.multi_row_mask_end
                )
            )
        ).apply {
            val radius = DimensionUtils.dpToPx(16f).toFloat()
            // The first four values round the top-left and top-right corners by 16dp to match the
            // background; the bottom corners stay square.
            cornerRadii = floatArrayOf(
                radius, radius, radius, radius,
                0f, 0f, 0f, 0f
            )
        }
        overlayLayout?.addView(topMask, RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(104f)
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        })

        val bottomMask = View(context)
        bottomMask.background = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                resources.getColor(R.color.multi_row_mask_begin), resources.getColor(
                    R.color.multi_row_mask_end
                )
            )
        )
        overlayLayout?.addView(bottomMask, RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(104f)
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        })

        val start = resources.getColor(R.color.multi_row_line_begin)
        val end = resources.getColor(R.color.multi_row_line_end)
        // The colours run start, end, end, start, so each line is strongest in the middle and
        // fades at both sides.
        val line = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                start, end, end, start
            )
        )
        val topLine = View(context)
        topLine.background = line
        val bottomLine = View(context)
        bottomLine.background = line
        overlayLayout?.addView(topLine, RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(1f)
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        })
        // Aligned to the parent top, the 112dp margin puts this line on the band's top edge, and
        // the 160dp margin below puts the other on its bottom edge.
        topLine.setMarginTop(DimensionUtils.dpToPx(112f))
        overlayLayout?.addView(bottomLine, RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(1f)
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        })
        bottomLine.setMarginTop(DimensionUtils.dpToPx(160f))

    }

    /**
     * selected needs at least row entries. Example: selected [3, 1] with a top list of two items
     * binds column 0 with index 3; since 3 is past the last index, column 1 gets item 0's
     * subItems. An empty list stays empty for every later column.
     */
    private fun bindRows(list: List<T>, row: Int, selected: List<Int>) {
        var lastData = list
        (0 until row).forEach {
            (rowContainer?.get(it) as? SingleRowView<T>)?.setItems(
                lastData,
                selected[it]
            )
            lastData = if (lastData.isEmpty()) lastData else lastData[if (lastData.size - 1 < selected[it]) 0 else selected[it]].subItems() as List<T>
        }
    }

    private fun buildRows(
        row: Int, c: List<T>, list: List<Int>
    ) {
        rowContainer?.removeAllViews()
        (0 until row).forEach {
            val single = SingleRowView<T>(context!!)
            rowContainer?.addView(single,
                LinearLayout.LayoutParams(
                    0, -1
                ).apply {
                    weight = 1f
                })
            single.rowIndex = it
            // The external callback runs before the new index is stored, so reading
            // getMineSelected inside it still shows the old value; later columns keep their stored
            // indexes unless bindRows falls back to 0.
            single.selectCallback = { p, data ->
                selectedCallback?.invoke(single.rowIndex, p, data)
                selectedIndexes[single.rowIndex] = p
                bindRows(c, row, mineSelected)
            }
        }
        // The first bind uses the caller's list, which holds the same values just copied into
        // selectedIndexes.
        bindRows(c, row, list)
    }


    fun setContent(
        row: Int, content: List<T>, selected: List<Int>
    ) {
        val l = selectedIndexes
        l.clear()
        l.addAll(selected)
        // Building is deferred with post, so columns appear only after the queued runnable runs;
        // selectedIndexes is already updated before that.
        post {
            buildRows(
                row, content, selected
            )
        }
    }


    fun getMineSelected(): List<Int> {
        // Returns the live list, not a copy, so it reflects later selections.
        return mineSelected
    }


    fun getSelectedCallback(): ((Int, Int, RowItem) -> Unit)? {
        return selectedCallback
    }

    fun setSelectedCallback(callback: ((Int, Int, RowItem) -> Unit)?) {
        selectedCallback = callback
    }
}
