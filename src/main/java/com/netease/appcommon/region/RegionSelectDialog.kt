/*
 * Shows a bottom-sheet list of regions and reports the tapped one through itemClick.
 * createSettings configures the dialog window. createContentView inflates the binding, and
 * initViews then wires the RecyclerView, its divider decoration and the close icon. initViews also
 * observes the view model's region items and asks it to load them with the RECHARGE_WITHDRAW match
 * type value. Each list update replaces the adapter's data, and tapping a row calls itemClick, if
 * set, then dismisses the dialog.
 */
package com.netease.appcommon.region

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.databinding.RegionSelectBinding
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.BottomDialogConfig
import unnamed.ColorRes
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.MatchType
import unnamed.RegionSelectAdapter
import unnamed.TransparentBackground
import unnamed.getAppColor

class RegionSelectDialog: CommonDialogFragment() {
    private val viewModel by lazy {
        ViewModelProvider(this).get(RegionSelectViewModel::class.java)
    }
    private val adapter by lazy {
        // The dialog closes even when itemClick is null, so set the callback before the user can
        // tap a row.
        RegionSelectAdapter { countryCode: SimpleRegionItem ->
            itemClick?.invoke(countryCode)
            dismiss()
        }
    }
    private var binding: RegionSelectBinding? = null

    /**
     * Assign this before a row is tapped, or the selection is silently dropped.
     */
    var itemClick: ((SimpleRegionItem) -> Unit)? = null


    override fun createSettings(): BottomDialogConfig {
        val settings: BottomDialogConfig = TransparentBackground(context)
        settings.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Caps the width at 540dp, rounded to the nearest pixel; at density 2.75 that is 1485 +
        // 0.5, which truncates to 1485px.
        settings.maxWidth = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 540f, appDisplayMetrics) + 0.5f).toInt()
        settings.gravity = Gravity.BOTTOM
        settings.dimAmount = 0.6f
        settings.cancelable = true
        // white background with rounded top corners
        settings.background = GradientBuilder.solid(getAppColor(ColorRes.white))
            .withCorner(CornerRadius.of(12f, 12f, 0f, 0f))
            .build()
        return settings
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        binding = RegionSelectBinding.inflate(inflater)
        initViews()
        // binding was assigned on the line above, so the non-null assertion holds here.
        return binding!!.root
    }

    private fun initViews() {
        // initViews bails out if it runs before createContentView has set the binding.
        val binding = binding ?: return
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.addItemDecoration(RegionDividerDecoration())
        binding.list.adapter = adapter
        binding.icon.setOnClickListener(::onCancelClick)
        // Observing with viewLifecycleOwner ties updates to the dialog's view, so onListChanged
        // only touches the adapter while that view exists.
        viewModel.getRegionItems().observe(viewLifecycleOwner, ::onListChanged)
        viewModel.loadRegions(MatchType.RECHARGE_WITHDRAW.value)
    }

    private fun onListChanged(list: List<SimpleRegionItem>) {
        adapter.setRegions(list)
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    /**
     * Reserves a 1dp gap under every row in getItemOffsets, and onDraw paints the lazily built
     * divider into that gap.
     */
    private class RegionDividerDecoration: RecyclerView.ItemDecoration() {
        private val divider: Drawable? by lazy {
            GradientBuilder.solid(getAppColor(ColorRes.colorGroupBAlpha5)).build()
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // The 1dp gap goes only below each item, the last one included; at density 3 it is
            // 3px.
            outRect.set(0, 0, 0, (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, appDisplayMetrics) + 0.5f).toInt())
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            // Only attached children are visited, so dividers are drawn just for rows currently
            // laid out.
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The strip starts right after the child's bottom margin, matching the offset
                // reserved in getItemOffsets.
                val top = child.bottom + params.bottomMargin
                val bottom = top + (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, appDisplayMetrics) + 0.5f).toInt()
                divider?.apply {
                    // Insets the divider 20dp inside the parent's padding on both sides, which is
                    // 60px at density 3.
                    val padding = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics) + 0.5f).toInt()
                    setBounds(parent.paddingLeft + padding, top, parent.width - parent.paddingRight - padding, bottom)
                }
                divider?.draw(c)
            }
        }
    }
}
