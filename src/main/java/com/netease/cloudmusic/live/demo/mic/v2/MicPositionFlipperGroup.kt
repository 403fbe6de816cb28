/*
 * Places up to four CP flippers over a grid of mic positions, one in each gap between positions
 * 0–1, 2–3, 4–5 and 6–7. Each flipper is fed from its own slot stream on the CP view model. Each
 * presenter gets a factory that adds its view to the grid's root ConstraintLayout with the same
 * fixed size and top margin, so only the pair of position ids differs between them. The observers
 * started in init are owned by the host fragment, and clearAll sends every slot an empty list.
 */
package com.netease.cloudmusic.live.demo.mic.v2

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.CellGridBinding
import com.netease.cloudmusic.live.demo.mic.vm.MicPositionCpVm
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds

/**
 * 麦位视图与分组逻辑视图的中间层，该对象将与分组逻辑相关且强关联的麦位称作一个麦位组。
 *
 * 例如，麦位对应的 CP 逻辑
 */
class MicPositionFlipperGroup(
    val host: Fragment,
    val binding: CellGridBinding,
    val layoutId: Int,
) {
    /**
     * Used only in init, where it subscribes to the four slot streams.
     */
    private val viewModel: MicPositionCpVm by lazy {
        MicPositionCpVm.create()
    }

    /**
     * Created lazily, so its view is added to binding.root only when slot1Flippers first emits or
     * clearAll runs. It sits between mic positions 0 and 1.
     */
    private val firstPresenter: MicPositionCpFlipperPresenter by lazy {
        MicPositionCpFlipperPresenter(
            host,
            layoutId,
            object : ConstraintLayoutFactory(binding.root) {
                // The width and height are 40dp and 52dp, converted to pixels and rounded by
                // adding 0.5 before truncating. At a density of 2.625, 40dp gives 105px and 52dp
                // gives 136.5 + 0.5 = 137px.
                override fun attachView(view: View) {
                    container.addView(
                        view,
                        ConstraintLayout.LayoutParams(
                            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, appDisplayMetrics) + 0.5f).toInt(),
                            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, appDisplayMetrics) + 0.5f).toInt()
                        ).apply {
                            // A 12dp gap below the top of position 0. At a density of 2.625, 12dp
                            // is 31.5 + 0.5, giving 32px.
                            topMargin = (
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    12f,
                                    appDisplayMetrics
                                ) + 0.5f
                            ).toInt()
                            // With both its start and end constrained, ConstraintLayout centres
                            // the view horizontally between position 0 and position 1 at the
                            // default bias.
                            startToEnd = ViewIds.position0
                            endToStart = ViewIds.position1
                            // This reuses the id just assigned to startToEnd, so the view's top
                            // lines up with position 0's top before the margin is added.
                            topToTop = startToEnd
                        }
                    )
                }
            },
        )
    }
    /**
     * Same as firstPresenter, but it sits between positions 2 and 3 and is fed by slot2Flippers.
     */
    private val secondPresenter: MicPositionCpFlipperPresenter by lazy {
        MicPositionCpFlipperPresenter(
            host,
            layoutId,
            object : ConstraintLayoutFactory(binding.root) {
                override fun attachView(view: View) {
                    container.addView(
                        view,
                        ConstraintLayout.LayoutParams(
                            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, appDisplayMetrics) + 0.5f).toInt(),
                            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, appDisplayMetrics) + 0.5f).toInt()
                        ).apply {
                            topMargin = (
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    12f,
                                    appDisplayMetrics
                                ) + 0.5f
                            ).toInt()
                            // Between positions 2 and 3. topToTop below aligns the view with
                            // position 2.
                            startToEnd = ViewIds.position2
                            endToStart = ViewIds.position3
                            topToTop = startToEnd
                        }
                    )
                }
            },
        )
    }
    /**
     * Same as firstPresenter, but it sits between positions 4 and 5 and is fed by slot3Flippers.
     */
    private val thirdPresenter: MicPositionCpFlipperPresenter by lazy {
        MicPositionCpFlipperPresenter(
            host,
            layoutId,
            object : ConstraintLayoutFactory(binding.root) {
                override fun attachView(view: View) {
                    container.addView(
                        view,
                        ConstraintLayout.LayoutParams(
                            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, appDisplayMetrics) + 0.5f).toInt(),
                            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, appDisplayMetrics) + 0.5f).toInt()
                        ).apply {
                            topMargin = (
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    12f,
                                    appDisplayMetrics
                                ) + 0.5f
                            ).toInt()
                            // Between positions 4 and 5. topToTop below aligns the view with
                            // position 4.
                            startToEnd = ViewIds.position4
                            endToStart = ViewIds.position5
                            topToTop = startToEnd
                        }
                    )
                }
            },
        )
    }
    /**
     * Same as firstPresenter, but it sits between positions 6 and 7 and is fed by slot4Flippers.
     */
    private val fourthPresenter: MicPositionCpFlipperPresenter by lazy {
        MicPositionCpFlipperPresenter(
            host,
            layoutId,
            object : ConstraintLayoutFactory(binding.root) {
                override fun attachView(view: View) {
                    container.addView(
                        view,
                        ConstraintLayout.LayoutParams(
                            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, appDisplayMetrics) + 0.5f).toInt(),
                            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, appDisplayMetrics) + 0.5f).toInt()
                        ).apply {
                            topMargin = (
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    12f,
                                    appDisplayMetrics
                                ) + 0.5f
                            ).toInt()
                            // Between positions 6 and 7. topToTop below aligns the view with
                            // position 6.
                            startToEnd = ViewIds.position6
                            endToStart = ViewIds.position7
                            topToTop = startToEnd
                        }
                    )
                }
            },
        )
    }

    /**
     * Each stream maps to exactly one presenter, with the host fragment as the observation owner.
     * A presenter is first touched, and so created, on its stream's first emission.
     */
    init {
        viewModel.slot1Flippers.observe(host) { firstPresenter.show(it) }
        viewModel.slot2Flippers.observe(host) { secondPresenter.show(it) }
        viewModel.slot3Flippers.observe(host) { thirdPresenter.show(it) }
        viewModel.slot4Flippers.observe(host) { fourthPresenter.show(it) }
    }

    /**
     * Touches all four presenters, so any presenter not yet created is built and attached here.
     * Each one is then given an empty list.
     */
    fun clearAll() {
        firstPresenter.show(emptyList())
        secondPresenter.show(emptyList())
        thirdPresenter.show(emptyList())
        fourthPresenter.show(emptyList())
    }


}
