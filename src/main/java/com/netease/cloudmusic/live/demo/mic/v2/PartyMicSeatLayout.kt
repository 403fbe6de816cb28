/*
 * Places decoration views into a mic seat item by pairing ConstraintLayoutFactory subclasses with
 * the containers from the MicSeatContainers functions avatarContainer(), normalMicItemRoot() and
 * micContainer(). Each nested factory overrides attachView to add a view with fixed constraint
 * params, sized in dp through the rounded dp extension. Most first call setAnchorTop,
 * setAnchorBottom or setAnchorAfterIds on the view, then add it through addViewWithAnchor. The
 * public properties create one factory per slot on first read, so a container is fetched only when
 * its slot is first used.
 */
package com.netease.cloudmusic.live.demo.mic.v2

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.MicSeatContainers
import unnamed.ViewIds
import unnamed.setAnchorAfterIds
import unnamed.setAnchorBottom
import unnamed.setAnchorTop
import unnamed.addViewWithAnchor

// dp to px, rounded
private val Number.dp: Int
    get() = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), appDisplayMetrics) + 0.5f).toInt()

/**
 * avatarSize is in dp, since AvatarSizeItem converts it with .dp; for example 60 becomes 60 × 2.75
 * + 0.5 = 165.5, truncated to 165 px, at density 2.75.
 */
abstract class PartyMicSeatLayout(
    private val avatarSize: Int
) : MicSeatContainers {

    class WrapContentItem(
        layout: ConstraintLayout
    ) : ConstraintLayoutFactory(layout) {
        /**
         * This one makes no anchor call and uses plain addView; wrap-content size with all four
         * edges tied to the parent centres the view in both axes.
         */
        override fun attachView(view: View) {
            container.addView(view, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    class StatusTextItem(
        layout: ConstraintLayout
    ) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // MATCH_PARENT plus all four parent constraints makes the view cover the whole
            // container; ViewIds.tvMicStatus is set as its bottom anchor before it is added.
            view.setAnchorBottom(ViewIds.tvMicStatus)
            container.addViewWithAnchor(view, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    class StickerItem(
        layout: ConstraintLayout
    ) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // Anchored between ViewIds.roomNewUser and ViewIds.sticker; the 16dp square is
            // constrained only by end and bottom, so it sits in the container's bottom-end corner.
            view.setAnchorBottom(ViewIds.roomNewUser)
            view.setAnchorTop(ViewIds.sticker)
            container.addViewWithAnchor(view, ConstraintLayout.LayoutParams(
                16.dp, 16.dp
            ).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    class EndBadgeItem(
        layout: ConstraintLayout
    ) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // Pinned by end and bottom to the parent's bottom-end corner, with -4dp margins on
            // both of those sides.
            view.setAnchorBottom(ViewIds.volumeAnimator)
            view.setAnchorTop(ViewIds.vipIcon)
            container.addViewWithAnchor(view, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                marginEnd = (-4).dp
                bottomMargin = (-4).dp
            })
        }
    }

    class MicContainerItem(
        layout: ConstraintLayout
    ) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // A 54dp square centred in avatarContainer() with ViewIds.micContainer as its bottom
            // anchor; IconGroupItem uses the same size and centring, but in normalMicItemRoot().
            view.setAnchorBottom(ViewIds.micContainer)
            container.addViewWithAnchor(view, ConstraintLayout.LayoutParams(
                54.dp, 54.dp
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    // Declared inner, not nested, because attachView reads the outer avatarSize, so an instance
    // can only be made through a PartyMicSeatLayout.
    inner class AvatarSizeItem(
        layout: ConstraintLayout
    ) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            view.setAnchorTop(ViewIds.micContainer)
            container.addViewWithAnchor(view, ConstraintLayout.LayoutParams(
                avatarSize.dp, avatarSize.dp
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    class CenterBackgroundItem(
        layout: ConstraintLayout
    ) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // Index 0 makes the 90dp background the first child of the container, so it is drawn
            // beneath views added after it; no anchor is set for it.
            container.addView(view, 0, ConstraintLayout.LayoutParams(
                90.dp, 90.dp
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    class BottomEndBadgeItem(
        layout: ConstraintLayout
    ) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // The anchor is set after three ids at once, before addViewWithAnchor receives the
            // view.
            view.setAnchorAfterIds(arrayOf(ViewIds.ejectCountView, ViewIds.giftView, ViewIds.micContainer))
            container.addViewWithAnchor(view, ConstraintLayout.LayoutParams(
                40.dp, 40.dp
            ).apply {
                // End and bottom are tied to ViewIds.avatarAnchor instead of the parent. With 30dp
                // margins, the 40dp box spans from 70dp to 30dp inside the anchor's end edge, and
                // the same from its bottom edge. ConstraintLayout honours these only if the anchor
                // is a sibling in avatarContainer().
                endToEnd = ViewIds.avatarAnchor
                bottomToBottom = ViewIds.avatarAnchor
                marginEnd = 30.dp
                bottomMargin = 30.dp
            })
        }
    }

    class IconGroupItem(
        layout: ConstraintLayout
    ) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // The three ids go to setAnchorAfterIds together, then the view is centred as a 54dp
            // square in normalMicItemRoot().
            view.setAnchorAfterIds(arrayOf(ViewIds.vipIcon, ViewIds.roomNewUser, ViewIds.volumeAnimator))
            container.addViewWithAnchor(view, ConstraintLayout.LayoutParams(
                54.dp, 54.dp
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    class NameTagItem(
        layout: ConstraintLayout
    ) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            view.setAnchorBottom(ViewIds.avatarContainer)
            view.setAnchorTop(ViewIds.nameContainer)
            container.addViewWithAnchor(view, ConstraintLayout.LayoutParams(
                28.dp, 28.dp
            ).apply {
                // bottomToTop stacks the 28dp tag just above ViewIds.nameContainer with a 1dp gap,
                // 5dp in from the parent's end; nameContainer has to be a child of micContainer()
                // for this to resolve.
                bottomToTop = ViewIds.nameContainer
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginEnd = 5.dp
                bottomMargin = 1.dp
            })
        }
    }

    class HatKingItem(
        layout: ConstraintLayout
    ) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            view.setAnchorBottom(ViewIds.giftView)
            view.setAnchorTop(ViewIds.hatKing)
            container.addViewWithAnchor(view, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, 30.dp
            ).apply {
                // Height is fixed at 30dp while width wraps its content; the bottom lines up with
                // ViewIds.micContainer's bottom, not the parent's.
                bottomToBottom = ViewIds.micContainer
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    // Each item is built on first access around one of the seat item's containers. The lazy delegate
    // caches it, so later reads return the same factory.
    val avatarItem: ConstraintLayoutFactory by lazy {
        // avatarItem, backgroundItem, micContainerItem, hatKingItem and badgeItem are all built
        // around avatarContainer().
        AvatarSizeItem(avatarContainer())
    }

    val wrapItem: ConstraintLayoutFactory by lazy {
        // wrapItem, statusItem, stickerItem, endBadgeItem and iconGroupItem are all built around
        // normalMicItemRoot().
        WrapContentItem(normalMicItemRoot())
    }

    val backgroundItem: ConstraintLayoutFactory by lazy {
        CenterBackgroundItem(avatarContainer())
    }

    val statusItem: ConstraintLayoutFactory by lazy {
        StatusTextItem(normalMicItemRoot())
    }

    val stickerItem: ConstraintLayoutFactory by lazy {
        StickerItem(normalMicItemRoot())
    }

    val endBadgeItem: ConstraintLayoutFactory by lazy {
        EndBadgeItem(normalMicItemRoot())
    }

    val micContainerItem: ConstraintLayoutFactory by lazy {
        MicContainerItem(avatarContainer())
    }

    val hatKingItem: ConstraintLayoutFactory by lazy {
        HatKingItem(avatarContainer())
    }

    val iconGroupItem: ConstraintLayoutFactory by lazy {
        IconGroupItem(normalMicItemRoot())
    }

    val badgeItem: ConstraintLayoutFactory by lazy {
        BottomEndBadgeItem(avatarContainer())
    }

    val nameTagItem: ConstraintLayoutFactory by lazy {
        // The only item built on micContainer().
        NameTagItem(micContainer())
    }
}
