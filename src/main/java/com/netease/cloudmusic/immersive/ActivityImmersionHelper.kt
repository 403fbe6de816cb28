/*
 * Builds an activity's toolbar, status bar placeholder and window styling from a builder of type
 * B. The second constructor takes the activity from builder.host and runs init at once. init
 * either puts a toolbar above the content view or sets the content view as it is, then applies
 * window colours and flags. Toolbar lookup, wrapping, placeholder insertion and builder styling
 * come from ToolbarImmersionHelper, while this class supplies the activity's inflater and window
 * calls. contentSet keeps applyFullScreen from wrapping the content a second time.
 */
package com.netease.cloudmusic.immersive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar

import com.netease.cloudmusic.common.framework2.base.CommonActivity
import com.netease.cloudmusic.ui.FitSystemWindowHackFrameLayout2
import com.netease.cloudmusic.utils.ReflectUtils
import com.netease.cloudmusic.utils.TintDrawableHelper

import unnamed.BaseImmersivePresenter
import unnamed.ImmersiveHost
import unnamed.customNavigationBarColor
import unnamed.lightStatusBar
import unnamed.transparentStatusBar

/**
 * T must be both a CommonActivity and an ImmersiveHost, so one object owns the window and receives
 * the toolbar callbacks.
 */
class ActivityImmersionHelper<T, B : BaseImmersivePresenter<T>> : ToolbarImmersionHelper<T, B> where T : CommonActivity, T : ImmersiveHost {
    /**
     * Becomes true once applyFullScreen has moved the content into its wrapper, so later calls
     * return early.
     */
    private var contentSet: Boolean = false
    val activity: T

    constructor(activity: T) : super() {
        this.activity = activity
    }

    /**
     * fragmentView is the content view that init installs on builder.host.
     */
    constructor(builder: B, fragmentView: View?) : this(builder.host) {
        init(builder, fragmentView)
    }

    /**
     * Depth-first walk that adds every TextView under viewGroup to container. It does not look
     * inside a TextView, and it skips children that are neither a TextView nor a ViewGroup.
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
     * Uses the controller's statusBarHeight value as the text colour and sets a fixed size of
     * 15sp.
     */
    private fun styleTextView(textView: TextView, toolbarController: B) {
        textView.setTextColor(toolbarController.statusBarHeight)
        textView.textSize = 15f
    }

    /**
     * Tints each menu icon with contentOffset, then styles the text views found under the Toolbar
     * field mMenuView. If none are present when it runs, it sets a hierarchy listener instead,
     * which replaces any listener already on that view group. Later ActionMenuItemView children
     * get the text styling and later ImageView children get a colour filter. This version never
     * applies tintList.
     */
    private fun tintMenuItems2(toolbarController: B) {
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
            val textViews = ArrayList<TextView>()
            collectTextViews(it, textViews)
            if (textViews.size > 0) {
                textViews.forEach { textView ->
                    styleTextView(textView, toolbarController)
                }
            } else {
                it.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                    override fun onChildViewAdded(parent: View, child: View) {
                        if (child is ActionMenuItemView) {
                            styleTextView(child, toolbarController)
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
     * applyBuilder already runs the base tintMenuItems, so text views found now are styled twice.
     * If none are found, the listener set here replaces the base one, and menu views added later
     * get no tintList colour.
     */
    fun applyBuilderWithMenu(builder: B) {
        super.applyBuilder(builder)
        tintMenuItems2(builder)
    }


    fun init(builder: B, contentView: View?) {
        // The content fills the window in both branches.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (builder.dividerEnabled) {
            // Must run before wrapWithToolbarLayout, because initToolbar is what assigns the
            // toolbar that gets wrapped.
            setupActionBar(builder, contentView)
            // The toolbar must have a parent before setupStatusBar below, which casts
            // toolbar.parent to ViewGroup.
            activity.setContentView(wrapWithToolbarLayout(contentView), layoutParams)

            setStatusBarVisible(true)
            // Runs after setContentView because applyFullScreen moves child 0 of
            // android.R.id.content.
            if (builder.isFullScreen) applyFullScreen()
            if (builder.navigationEnabled) {
                // Looks for the placeholder in contentView by statusBarViewId and otherwise
                // inserts a new one before the toolbar.
                setupStatusBar(builder, contentView)
            }

            // Comes after setupStatusBar so statusBarHolder exists when foregroundDrawable is
            // applied.
            applyBuilderWithMenu(builder)

            activity.title = builder.title
            toolbar?.title = builder.title

        } else {
            // No toolbar or placeholder is created on this path, so toolbar and statusBarHolder
            // stay null.
            activity.setContentView(contentView, layoutParams)
            if (builder.isBottomBarVisible) {
                setStatusBarVisible(true)
            }
        }

        if (builder.isImmersiveEnabled) setLightStatusBar(true)
        // Zero means no custom navigation bar colour is set.
        if (builder.iconTint != 0) {
            activity.window.customNavigationBarColor(builder.iconTint)
        }

        // A null background leaves the window's current background in place.
        builder.background?.let {
            activity.window.setBackgroundDrawable(it)
        }
    }


    /**
     * 全屏沉浸 标题 状态栏
     */
    fun applyFullScreen() {
        if (contentSet) return
        contentSet = true

        val window = activity.window
        val decorView = window.decorView

        val contentParent = decorView.findViewById<View>(android.R.id.content) as ViewGroup

        // Needs content to be set already, since child 0 is taken. The original view is moved into
        // a FitSystemWindowHackFrameLayout2, and that wrapper takes its place in the frame.
        val originalContent = contentParent.getChildAt(0)
        contentParent.removeView(originalContent)

        val fitSystemWindowLinearLayout = FitSystemWindowHackFrameLayout2(activity).apply {
            // -1 is MATCH_PARENT for both width and height.
            addView(originalContent, ViewGroup.LayoutParams(-1, -1))
        }

        contentParent.addView(fitSystemWindowLinearLayout, ViewGroup.LayoutParams(-1, -1))

    }


    /**
     * 隐藏ActionBar
     */
    fun hideActionBar() {
        activity.supportActionBar?.hide()
        // Passes false to transparentStatusBar and then removes the placeholder from layout with
        // GONE.
        setStatusBarVisible(false)
        statusBarHolder?.visibility = View.GONE
    }

    /**
     * initToolbar uses this inflater only when the toolbar is not found inside the content view.
     */
    override fun obtainInflater(fragmentView: View?): LayoutInflater {
        return activity.layoutInflater
    }


    /**
     * 设置ActionBar
     */
    protected fun setupActionBar(toolbarController: B, fragmentView: View?) {
        // initToolbar must run first so that setSupportActionBar gets the toolbar that was found
        // or inflated.
        super.initToolbar(toolbarController, fragmentView)
        activity.setSupportActionBar(toolbar)
        if (toolbarController.statusBarEnabled) {
            activity.actionBar?.setDisplayHomeAsUpEnabled(true)

        }
    }


    /**
     * Passes the flag straight to the window's lightStatusBar extension.
     */
    fun setLightStatusBar(isDark: Boolean) {
        activity.window.lightStatusBar(isDark)
    }

    fun setStatusBarVisible(visible: Boolean) {
        activity.window.transparentStatusBar(visible)
    }


    /**
     * 显示ActionBar
     */
    fun showActionBar() {
        // Reverses hideActionBar: shows the action bar, passes true to transparentStatusBar and
        // makes the placeholder VISIBLE.
        activity.supportActionBar?.show()
        setStatusBarVisible(true)
        statusBarHolder?.visibility = View.VISIBLE
    }
}
