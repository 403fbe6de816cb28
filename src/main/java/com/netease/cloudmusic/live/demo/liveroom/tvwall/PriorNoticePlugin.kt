/*
 * Shows a prior notice as a banner inside the given ConstraintLayout. bindMeta builds the banner
 * state with NoticeBanner, sets its text and click handling, fades the root in and then starts the
 * noticeView scroll. When that scroll animation ends, animatorListener fades the root out, hides
 * it and calls showOrHide(false). onVisibilityChanged logs an exposure when a notice is shown and
 * passes currentNotice to the listener when it is hidden. updatePosition can re-attach the banner
 * at a computed top margin, and onUnbind cancels the listeners and animations.
 */
package com.netease.cloudmusic.live.demo.liveroom.tvwall

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.databinding.NoticeBinding
import com.netease.cloudmusic.live.demo.liveroom.meta.TvWall
import com.netease.cloudmusic.live.demo.notice.meta.Notice
import com.netease.cloudmusic.live.demo.notice.meta.PriorNotice
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.dp
import unnamed.ActionEvent
import unnamed.EventLogger
import unnamed.LayoutIds
import unnamed.NoticeBanner
import unnamed.ViewGroupHolder
import unnamed.ViewIds
import unnamed.setTextWithSpans

/**
 *
 * @description 消息插件
 *
 */
class PriorNoticePlugin(
    private val host: FragmentActivity,
    private val superLayout: ConstraintLayout,
    private var pageIndex: Int,
    private var inMain: Boolean
) : PluginBase<NoticeBinding, PriorNotice>(
    object : ViewGroupHolder<ConstraintLayout>(superLayout) {
        /**
         * The default holder constrains the banner to all four parent edges with wrap-content
         * height, so it spans the width and sits vertically centred.
         */
        override fun attachView(view: View) {
            with(container as ViewGroup) {
                val layoutParam = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParam.endToEnd = PARENT_ID
                layoutParam.startToStart = PARENT_ID
                layoutParam.bottomToBottom = PARENT_ID
                layoutParam.topToTop = PARENT_ID
                addView(view, layoutParam)
            }
        }
    }, host, 10000L, false
) {

    // 如果不显示notice，告诉他的监听者
    interface NoticeListener {
        fun onNotice(notice: Notice?)
    }

    companion object

    // Set at the end of bindMeta, so a hide reports the last bound notice.
    private var currentNotice: PriorNotice? = null
    private var noticeListener: NoticeListener? = null

    // Logs a click when isClick is true and an exposure otherwise. For TvWall, value is "high" or
    // "low" and type is biType; otherwise source "bet_warm_up" gives type "5", and anything else
    // logs empty strings. loc is "luck" when inMain, else "roomlist".
    private fun logNoticeEvent(isClick: Boolean, notice: PriorNotice?) {
        // Nothing is logged when either the wrapper or its inner notice is null.
        if (notice?.notice == null) {
            return
        }
        val waitNotice: Notice? = notice.notice
        if (waitNotice != null) {
            var valueStr = ""
            var type = ""
            if (waitNotice is TvWall) {
                // A null isTvWallHighValue counts as low.
                val isHigh: Boolean = waitNotice.isTvWallHighValue == true
                valueStr = if (isHigh) "high" else "low"
            }
            if (waitNotice is TvWall) {
                type = waitNotice.biType
            } else if (waitNotice.source == "bet_warm_up") {
                type = "5"
            }
            if (isClick) {
                ActionEvent.click().doLog {
                    mspm = "26.P80.S000.M000.K340.21256"
                    appendBIResource(resourceId = type, resourceType = "type")
                    appendBIResource(resourceId = valueStr, resourceType = "value")
                    appendBIResource(resourceId = if (inMain) "luck" else "roomlist", resourceType = "loc")
                }
            } else {
                ActionEvent.instance.doLog {
                    mspm = "26.P80.S000.M000.K340.21254"
                    appendBIResource(resourceId = type, resourceType = "type")
                    appendBIResource(resourceId = valueStr, resourceType = "value")
                    appendBIResource(resourceId = if (inMain) "luck" else "roomlist", resourceType = "loc")
                }
            }
            // The second event is sent only for a non-empty tvWallKey, as clientClick or
            // clientView to match isClick.
            if (waitNotice.tvWallKey.isNotEmpty()) {// 增加tv的运营
                if (isClick) {
                    EventLogger.logRomMessage("globalIm", "clientClick", waitNotice.tvWallKey, "HOME_PAGE_GLOBAL_IM", "")
                } else {
                    EventLogger.logRomMessage("globalIm", "clientView", waitNotice.tvWallKey, "HOME_PAGE_GLOBAL_IM", "")
                }
            }
        }
    }

    override fun onVisibilityChanged(show: Boolean, enter: PriorNotice?) {
        // The base class runs first, then the show or hide side effect.
        super.onVisibilityChanged(show, enter)
        if (!show) {
            // 如果notice消失，触发隐藏
            noticeListener?.onNotice(currentNotice?.notice)
        } else {
            // 如果notice显示，统计曝光
            logNoticeEvent(false, enter)
        }
    }

    override fun onBind(binding: NoticeBinding) {
        // Lets the end of the scroll animation start the fade-out in animatorListener.
        binding.noticeView.setListener(animatorListener)
    }

    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        // After the scroll finishes, fades the root to alpha 0 over 300 ms, then stops the scroll,
        // sets the root GONE and reports the hide through showOrHide(false).
        override fun onAnimationEnd(animation: Animator) {
            binding?.let { notice ->
                notice.root?.let { rootView ->
                    rootView.animate()?.apply {
                        alpha(0f)
                        duration = 300
                        setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                rootView.animate()?.apply {
                                    // A ViewPropertyAnimator keeps its listener for later
                                    // animate() calls, so it is cleared here to keep this fade-out
                                    // callback from firing on the next fade-in.
                                    setListener(null)
                                    cancel()
                                }
                                binding?.noticeView?.cancelScroll()
                                rootView.visibility = View.GONE
                                showOrHide(false)
                            }
                        })
                    }
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    // Undoes onBind and any running fade, so no callback touches the view after unbinding.
    override fun onUnbind(binding: NoticeBinding) {
        binding.noticeView.setListener(null)
        binding.root.apply {
            animate()?.apply {
                setListener(null)
                cancel()
            }
            visibility = View.GONE
        }
        binding.noticeView.cancelScroll()
    }

    override fun getLayoutId(): Int = LayoutIds.layout_notice_plugin

    fun updatePosition(newIndex: Int) {
        // The index is stored even when the method returns early below.
        pageIndex = newIndex
        if (!inMain) return
        if (!isAttached()) {
            return
        }
        // On page 0 the margin sits just under the header entrance. For example, a header 100 px
        // tall at y 60 gives 160 px minus 16dp. Without the header the margin is 128dp, and on
        // other pages it is -1, which leaves the banner hidden.
        val margin = if (pageIndex == 0) {
            val topView = superLayout.findViewById<ConstraintLayout>(ViewIds.headerEntrance)
            if (topView != null) {
                (topView.height + topView.y).toInt() - 16.dp()
            } else 128.dp()
        } else -1
        val v = binding?.root ?: return
        // The view is hidden first and made visible again only when a non-negative margin is
        // found.
        v.visibility = View.GONE
        if (margin >= 0) {
            v.visibility = View.VISIBLE
            // Unlike the default holder, this one anchors to the parent top with the margin and
            // 18dp side insets.
            attachHolder(object : ViewGroupHolder<ConstraintLayout>(superLayout) {
                override fun attachView(view: View) {
                    val layoutParam = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParam.endToEnd = PARENT_ID
                    layoutParam.startToStart = PARENT_ID
                    layoutParam.topToTop = PARENT_ID
                    layoutParam.topMargin = margin
                    layoutParam.marginStart = 18.dp()
                    layoutParam.marginEnd = 18.dp()
                    (container as ViewGroup).addView(view, layoutParam)
                }
            })
        }
    }

    override fun bindMeta(enter: PriorNotice, animate: Boolean) {
        val notice = enter.notice
        // liveRoomNo is fixed at 0 here.
        val viewState = NoticeBanner(
            context = host,
            liveRoomNo = 0
        ).createNoticeItem(enter)
        binding?.apply {
            setNoticeData(viewState)
            noticeView.setTextWithSpans(viewState.value)
            noticeView.requestLayout()
            // 设置点击
            if (viewState.enabled) {
                bannerFrame.setOnClickListener {
                    viewState.clickListener?.onClick(it)
                    logNoticeEvent(true, enter)
                }
            } else {
                // Disabled items get no click handling.
                bannerFrame.isClickable = false
            }
            //先淡入
            root.apply {
                // Starting from alpha 0 makes the fade-in visible even after an earlier fade-out
                // left the root transparent.
                alpha = 0f
                animate()?.apply {
                    alpha(1f)
                    duration = 300
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            // Resets the scroll before it can show, so each notice starts from its
                            // start position.
                            noticeView.resetPosition()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The notice duration is multiplied by 1000 before it is passed on, so
                            // 5 becomes 5000.
                            noticeView.startScroll(notice!!.duration * 1000)
                        }
                    })
                }
            }
        }
        currentNotice = enter
    }

    // Only one listener is kept, and each call replaces the previous one.
    fun setNoticeListener(listener: NoticeListener) {
        noticeListener = listener
    }
}
