/*
 * Keeps a dialog view's bottom padding equal to that of one shared full-screen layout inside the
 * activity's decor view. Attaching finds that layout by id, or adds a new
 * FitSystemWindowHackFrameLayout2, counts its users in a view tag and listens for pre-draw.
 * Detaching lowers the count, removes the layout at zero and stops listening. Each
 * setAttached(true) adds one user and each setAttached(false) takes one away.
 */
package com.netease.cloudmusic.bottom

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.netease.cloudmusic.ui.FitSystemWindowHackFrameLayout2
import unnamed.ToolbarIds

internal class KeyboardInsetHelper(private val host: CommonDialogFragment) {
    private var backgroundView: View? = null
    private var targetView: View? = null

    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val decorOltInset = backgroundView?.paddingBottom ?: 0
            val windowOltInset = targetView?.paddingBottom ?: 0
            // There is nothing to copy once the paddings match or either view is missing.
            if (decorOltInset == windowOltInset
                || targetView == null
                || backgroundView == null
            ) {
                return true
            }
            targetView?.setPadding(
                targetView!!.paddingLeft,
                targetView!!.paddingTop,
                targetView!!.paddingRight,
                decorOltInset
            )
            // Example: background padding 720 and target padding 0 set the target to 720 and
            // return false, which cancels this frame so it is redrawn with the new padding; the
            // next pass sees 720 == 720 and lets drawing go on.
            return false
        }
    }

    private fun attachListener() {
        // Without an activity nothing is attached and backgroundView stays null, so a later detach
        // does nothing.
        val activity = host.activity ?: return
        activity.window?.decorView?.let { decor ->
            var keyboardBackground = decor.findViewById<ViewGroup>(ToolbarIds.keyboardBackground)
            if (keyboardBackground == null && decor is ViewGroup) {
                keyboardBackground =
                    FitSystemWindowHackFrameLayout2(activity).also {
                        decor.addView(
                            it,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                    }
            }
            var refCount = (keyboardBackground.getTag(ToolbarIds.keyboardBackgroundDData) as? Int)
                ?: 0
            keyboardBackground.setTag(ToolbarIds.keyboardBackgroundDData, ++refCount)
            backgroundView = keyboardBackground
            if (keyboardBackground.viewTreeObserver.isAlive) {
                keyboardBackground.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            }
        }
    }

    private fun detachListener() {
        backgroundView?.also { back ->
            var refCount = (back.getTag(ToolbarIds.keyboardBackgroundDData) as? Int) ?: 1
            back.setTag(ToolbarIds.keyboardBackgroundDData, --refCount)
            if (refCount == 0) {
                host.activity?.window?.decorView.let { decorView ->
                    decorView as? ViewGroup?
                }?.removeView(back)
            }
            if (back.viewTreeObserver.isAlive) {
                back.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            }
        }
    }

    fun setAttached(
        attached: Boolean,
        view: View? = null,
    ) {
        // The target is replaced before attaching or detaching, so detaching with the default null
        // view stops the listener from changing the old view.
        this.targetView = view
        if (attached) {
            attachListener()
        } else {
            detachListener()
        }
    }
}
