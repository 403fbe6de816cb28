/*
 * Shared toolbar and status bar placeholder setup for immersive screens, with the inflater
 * supplied by subclasses. A toolbar is found or inflated and given click handlers, then placed
 * above the content. Next a StatusBarHolderView is inserted just before it in the same parent,
 * with layout params adjusted for that parent's type. Finally the builder's colours are applied to
 * the toolbar, the placeholder and the menu. toolbar and statusBarHolder are written only in this
 * class and read by subclasses.
 */
package com.netease.cloudmusic.immersive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.netease.cloudmusic.ui.StatusBarHolderView
import com.netease.cloudmusic.utils.ReflectUtils
import com.netease.cloudmusic.utils.StatusBarUtils
import com.netease.cloudmusic.utils.TintDrawableHelper

import unnamed.ImmersiveHost
import unnamed.ToolbarController

/**
 * B supplies view ids, layout ids, colours and drawables, and its host T receives toolbar clicks
 * and navigation long-presses.
 */
abstract class ToolbarImmersionHelper<T : ImmersiveHost, B : ToolbarController<T>> {

    /**
     * Null until initToolbar runs.
     */
    var toolbar: Toolbar? = null
        private set
    /**
     * Null until setupStatusBar runs, and null for good if that method is never called.
     */
    var statusBarHolder: StatusBarHolderView? = null
        private set

    /**
     * Collects TextViews depth-first, without looking inside a TextView itself.
     */
    private fun collectTextViews(viewGroup: ViewGroup, container: ArrayList<TextView>) {
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val childAt = viewGroup.getChildAt(i)
            if (childAt is TextView) {
                container.add(childAt)
            } else if (childAt is ViewGroup) {
                collectTextViews(childAt, container)
            }
        }
    }


    /**
     * Uses the controller's statusBarHeight value as the colour and a 15sp size.
     */
    private fun styleTextView(textView: TextView, toolbarController: B) {
        textView.setTextColor(toolbarController.statusBarHeight)
        textView.textSize = 15f
    }

    /**
     * Applies the colour state list only when tintList is non-null, and otherwise keeps the colour
     * already set.
     */
    private fun tintTextView(textView: TextView, toolbarController: B) {
        toolbarController.tintList?.let {
            textView.setTextColor(it)
        }
    }

    /**
     * Tints each menu icon with contentOffset, then styles the text views found under the Toolbar
     * field mMenuView.
     */
    private fun tintMenuItems(toolbarController: B) {
        val menu = toolbar?.menu
        menu?.run {
            for (i in 0 until size()) {
                val item = getItem(i)
                item.icon?.let {
                    TintDrawableHelper.configDrawableTheme(it, toolbarController.contentOffset)
                }
            }
        }

        (ReflectUtils.getField(Toolbar::class.java, toolbar, "mMenuView") as? ViewGroup)?.let {
            // The safe cast skips this block when the field value is null or not a ViewGroup.
            val textViews = ArrayList<TextView>()
            collectTextViews(it, textViews)
            if (textViews.size > 0) {
                textViews.forEach { textView ->
                    styleTextView(textView, toolbarController)
                }
            } else {
                // Used only when no text views exist yet, and replaces any hierarchy listener
                // already on this view group.
                it.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                    override fun onChildViewAdded(parent: View, child: View) {
                        if (child is ActionMenuItemView) {
                            styleTextView(child, toolbarController)
                            // Runs after styleTextView so that tintList, when present, overrides
                            // the statusBarHeight colour.
                            tintTextView(child, toolbarController)
                        } else if (child is ImageView) {
                            child.setColorFilter(toolbarController.statusBarHeight)
                        }
                    }

                    override fun onChildViewRemoved(parent: View, child: View) {}
                })
            }
        }
    }


    /**
     * initToolbar calls this only when the toolbar id is not found in fragmentView.
     */
    protected abstract fun obtainInflater(fragmentView: View?): LayoutInflater

    /**
     * Three cases. If the toolbar already has a parent, fragmentView is returned unchanged. If
     * fragmentView is a vertical LinearLayout, the toolbar is inserted at index 0. Otherwise a new
     * vertical LinearLayout holds the toolbar above fragmentView, which fills the rest.
     */
    protected fun wrapWithToolbarLayout(fragmentView: View?): View? {
        if (toolbar?.parent != null) {
            return fragmentView
        } else if (fragmentView is LinearLayout && fragmentView.orientation == LinearLayout.VERTICAL) {
            fragmentView.addView(toolbar, 0)
            return fragmentView
        }

        val linearLayout = LinearLayout(fragmentView?.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(fragmentView, LinearLayout.LayoutParams(-1, -1))
        }

        return linearLayout
    }

    /**
     * A value of zero for contentOffset, statusBarHeight or backgroundColor leaves that part of
     * the toolbar as it is. The background, however, is always assigned, so a null backDrawable
     * clears it.
     */
    open fun applyBuilder(builder: B) {
        toolbar?.run {
            if (builder.contentOffset != 0) {
                // mutate keeps the tint from changing other users of the same drawable.
                navigationIcon?.mutate()?.let {
                    TintDrawableHelper.configDrawableTheme(it, builder.contentOffset)
                }
            }

            if (builder.statusBarHeight != 0) {
                setTitleTextColor(builder.statusBarHeight)
            }

            if (builder.backgroundColor != 0) {
                setSubtitleTextColor(builder.backgroundColor)
            }

            background = builder.backDrawable
        }

        statusBarHolder?.setBackgroundDrawable(builder.foregroundDrawable)
        tintMenuItems(builder)
    }


    /**
     * Reuses a placeholder found in fragmentView by statusBarViewId, or else creates one with that
     * id and inserts it before the toolbar.
     */
    protected fun setupStatusBar(toolbarController: B, fragmentView: View?) {
        val statusBarViewId = toolbarController.statusBarViewId
        statusBarHolder = fragmentView?.findViewById(statusBarViewId)
        if (statusBarHolder == null) {
            statusBarHolder = StatusBarHolderView(fragmentView?.context).apply {
                id = statusBarViewId
            }
        }

        // A placeholder that is already attached, such as one found in the layout, is left as it
        // is and no layout params change.
        if (statusBarHolder!!.parent != null) {
            return
        }


        toolbar?.run {
            // The cast throws if the toolbar has no parent, so the toolbar must be attached before
            // this call.
            val parent = parent as ViewGroup
            // position of the toolbar in its parent, or 0 if it is not found
            val toolbarIndex = parent.childCount.let {
                if (it < 0) 0 else {
                    // The range includes childCount, and getChildAt returns null there, which
                    // never matches the toolbar.
                    for (i in 0..it) {
                        if (parent.getChildAt(i) == this) {
                            return@let i
                        }
                    }
                    0
                }
            }

            // Inserting at the toolbar's index puts the placeholder directly before it. For
            // example, a toolbar at index 1 of 3 moves to index 2, with the placeholder at 1.
            // addView without params gives the placeholder the parent's default params, which the
            // casts below rely on.
            parent.addView(statusBarHolder, toolbarIndex)

            @Suppress("IMPLICIT_CAST_TO_ANY")
            when (parent) {
                is RelativeLayout -> {
                    (layoutParams.let {
                        // Places the toolbar below the placeholder by id.
                        it as RelativeLayout.LayoutParams
                    }).addRule(RelativeLayout.BELOW, statusBarViewId)
                }
                is FrameLayout -> {
                    // The placeholder spans the full width with wrap-content height.
                    statusBarHolder!!.layoutParams.let {
                        it as FrameLayout.LayoutParams
                    }.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    layoutParams.let {
                        it as FrameLayout.LayoutParams
                    }.apply {
                        // This margin is only a first value. ToolbarLayoutListener replaces it
                        // with the status bar height after the next global layout.
                        topMargin = StatusBarUtils.getToolBarHeight(context)
                        viewTreeObserver?.addOnGlobalLayoutListener(ToolbarLayoutListener(this@run, this))
                    }
                }
                is ConstraintLayout -> {
                    // Pins the placeholder to the top and both sides of the parent.
                    statusBarHolder!!.layoutParams.let {
                        it as ConstraintLayout.LayoutParams
                    }.apply {
                        startToStart = ConstraintSet.PARENT_ID
                        endToEnd = ConstraintSet.PARENT_ID
                        topToTop = ConstraintSet.PARENT_ID
                    }

                    layoutParams.let {
                        it as ConstraintLayout.LayoutParams
                    }.apply {
                        // Clearing topToTop leaves the toolbar anchored only below the
                        // placeholder.
                        topToBottom = statusBarViewId
                        topToTop = ConstraintSet.UNSET
                    }
                }
                else -> {
                }
            }
        }
    }

    protected open fun initToolbar(toolbarController: B, fragmentView: View?) {
        // A toolbar found here is already attached, so wrapWithToolbarLayout later returns the
        // view unchanged.
        toolbar = fragmentView?.findViewById(toolbarController.toolbarId)
        if (toolbar == null) {
            // Inflated with a null root, so the toolbar stays detached until wrapWithToolbarLayout
            // adds it.
            toolbar = obtainInflater(fragmentView).inflate(toolbarController.toolbarLayoutId, null) as Toolbar
        }

        toolbar?.setOnClickListener {
            toolbarController.host.onToolbarClick(toolbar!!)
        }

        if (toolbarController.statusBarEnabled) {
            // Shows closeIconRes when visible is true and backIconRes otherwise.
            toolbar?.setNavigationIcon(if (toolbarController.visible) toolbarController.closeIconRes else toolbarController.backIconRes)

            (ReflectUtils.getField(Toolbar::class.java, toolbar, "mNavButtonView") as View?)?.run {
                // mNavButtonView is read after setNavigationIcon, and long presses on it go to
                // host.onIconLongClick.
                setOnLongClickListener(NavIconLongClickListener(toolbarController))
            }
        }
    }

}
