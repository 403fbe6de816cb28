/*
 * Shows a horizontal list of beauty items and a 0 to 100 seek bar that edits the intensity of the
 * selected item. A fragment-scoped BeautySettingViewModel from this package supplies the items and
 * intensity and tracks the selection. The activity-scoped one from the parent package delivers
 * reset positions. VChatViewModel.instance holds the room's beauty parameters. Room parameter
 * changes go into the local view model through updateSource, its items fill the adapter, and its
 * intensity drives the seek bar. Releasing the bar writes the value back to the room.
 */
package com.netease.bae.message.impl.vchat.beauty.beauty

import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.base.FragmentBase
import com.netease.bae.message.databinding.LayoutFragmentBeautySettingBinding
import com.netease.bae.message.impl.vchat.beauty.BeautyParam
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.utils.appDisplayMetrics
import kotlinx.coroutines.launch
import unnamed.BeautySettingAdapter
import unnamed.BeautySettingItem
import unnamed.RtlUtils

class BeautySettingFragment : FragmentBase() {

    /**
     * The unqualified name resolves to the class in this fragment's own package, not to the
     * activity-shared one below.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(BeautySettingViewModel::class.java)
    }

    /**
     * Scoped to the activity, so it is the same instance whose reset emissions come from elsewhere
     * in that activity. It is null if the fragment has no activity at first access.
     */
    private val sharedViewModel: com.netease.bae.message.impl.vchat.beauty.BeautySettingViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it).get(com.netease.bae.message.impl.vchat.beauty.BeautySettingViewModel::class.java)
        }
    }

    private val roomViewModel by lazy {
        VChatViewModel.instance
    }

    private var progress: Float = 0.0f

    /**
     * Null while the fragment has no context. A tap selects the item against both the room's
     * current parameter data and its current parameter.
     */
    private val adapter: BeautySettingAdapter? by lazy {
        context?.let {
            BeautySettingAdapter(it) { position, item ->
                viewModel.selectOne(
                    item,
                    roomViewModel.beautyParamData().value,
                    roomViewModel.currentBeautyParam()
                )
            }
        }
    }

    private var binding: LayoutFragmentBeautySettingBinding? = null

    private fun initViews() {
        // Everything below is skipped if binding has not been set yet.
        binding?.let {
            context?.let { c ->
                it.list.layoutManager = LinearLayoutManager(c, LinearLayoutManager.HORIZONTAL, false)
                it.list.adapter = adapter
                it.list.addItemDecoration(SpacingDecoration())
            }
            
            viewModel.items.observe(viewLifecycleOwner) { list ->
                submitItems(list)
            }

            it.seekBar.max = 100
            it.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only stores a fraction, for example 37 becomes 0.37. This also fires when
                    // intensityFlow sets the progress from code, so the stored value follows that
                    // too.
                    setProgress(progress / 100f)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // The room is updated only when the touch ends, with the last stored fraction
                    // and the local view model's selected item.
                    roomViewModel.setBeautyValue(progress, viewModel.selected)
                }
            })

            viewLifecycleOwner.lifecycleScope.launch {
                // Only position 2 triggers a reset. The room's beauty values are reset first, and
                // then the local view model is refreshed with a null source and the room's current
                // parameter.
                sharedViewModel?.positionFlow?.collect { pos ->
                    if (pos == 2) {
                        roomViewModel.resetBeauty()
                        viewModel.updateSource(null, roomViewModel.currentBeautyParam())
                    }
                }
            }
        }
    }

    private fun submitItems(items: List<BeautySettingItem>) {
        adapter?.updateItems(items)
    }

    private fun setProgress(value: Float) {
        progress = value
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?,
    ): View {
        binding =
            LayoutFragmentBeautySettingBinding.inflate(LayoutInflater.from(context), container, false)
        // Must follow the inflate, since initViews does nothing while binding is null.
        initViews()

        roomViewModel.beautyParamData().observe(viewLifecycleOwner) {
            onParamChanged(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.intensityFlow.collect {
                // Maps the intensity back to the 0 to 100 bar range, for example 0.5 becomes 50.
                // toInt drops any fractional part.
                binding?.seekBar?.progress = (it * 100).toInt()
            }
        }

        // binding was assigned just above, so the assertion holds here.
        return binding!!.root
    }

    private fun onParamChanged(param: BeautyParam?) {
        viewModel.updateSource(
            param,
            roomViewModel.currentBeautyParam()
        )
    }

    /**
     * Leaves a 20dp gap on the leading side of every item except position 0. The gap goes on the
     * right edge in RTL layouts and on the left edge otherwise, and the opposite edge is set to 0.
     */
    private class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // A view without an adapter position gets -1 here, so it is given the gap as well.
            val position = parent.getChildAdapterPosition(view)
            if (RtlUtils.isRtl()) {
                outRect.right = if (position == 0) {
                    0
                } else {
                    (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f,
                        appDisplayMetrics
                    ) + 0.5f).toInt()
                }
                outRect.left = 0
            } else {
                outRect.left = if (position == 0) {
                    0
                } else {
                    (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f,
                        appDisplayMetrics
                    ) + 0.5f).toInt()
                }
                outRect.right = 0
            }
        }
    }

    companion object Factory {
        fun create(): BeautySettingFragment {
            return BeautySettingFragment()
        }
    }
}
