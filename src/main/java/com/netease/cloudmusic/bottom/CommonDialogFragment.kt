/*
 * Base dialog fragment that builds a BottomDialogConfig once from createSettings() and uses it to
 * set up the window, wrap subclass content and choose the enter and exit animations. onCreateView
 * inflates a shared layout and takes the content view from super or from createContentView. It
 * passes the content, binding and settings to a BottomOverlayController, whose binding's container
 * is the view that gets animated. Dismissal hides the keyboard first. Unless it is immediate, it
 * plays the exit animation on that container and only dismisses once the animation ends.
 */
package com.netease.cloudmusic.bottom

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import androidx.core.view.OneShotPreDrawListener
import com.netease.cloudmusic.commonui.databinding.LayoutCommonDialogFragmentBinding
import com.netease.cloudmusic.dialog.AppCompatDialogFragmentBase
import com.netease.cloudmusic.utils.UIUtil
import unnamed.BottomDialogConfig
import unnamed.DialogLifecycle
import unnamed.Transitionable
import unnamed.BottomCallback
import unnamed.customNavigationBarColor
import unnamed.transparentStatusBar

abstract class CommonDialogFragment : AppCompatDialogFragmentBase(), DialogLifecycle, Transitionable, BottomCallback {

    /**
     * Assigned in onCreateView, so it is null before the view exists; callers use safe calls.
     */
    protected var dialogHost: BottomOverlayController? = null
        private set

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var contentView: View

    @Suppress("MemberVisibilityCanBePrivate")
    private val settings: BottomDialogConfig by lazy {
        createSettings()
    }

    private var showListener: DialogInterface.OnShowListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var extraDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Created only when focusable or touchable settings require attaching it.
     */
    private val insetsHelper: KeyboardInsetHelper by lazy {
        KeyboardInsetHelper(this)
    }

    private val dismissListeners = mutableListOf<DialogInterface.OnDismissListener>()
    /**
     * Set from elapsedRealtime when the dialog is shown; it stays 0 if onDialogShown never ran,
     * and then the reported duration is the whole elapsed realtime.
     */
    private var shownAtMillis = 0L



    /**
     * Receives how long the dialog was shown in milliseconds, plus the host root or null; shown at
     * 10000 and dismissed at 13500 gives 3500.
     */
    open protected fun onDismissedWithDuration(duration: Long, view: View?) {}

    /**
     * Animates only when both an exit animation and the host container exist; otherwise it
     * dismisses at once.
     */
    private fun dismissWithAnimation() {
        val anim = settings.exitAnimation
        if (anim != null) {
            // An Animation holds a single listener, so this replaces any listener set earlier on
            // the shared settings animation.
            anim.setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    dismissAllowingStateLoss()
                }

                override fun onAnimationRepeat(animation: Animation) {}

            })
            dialogHost?.binding?.container?.let {
                it.startAnimation(anim)
                // Returning here skips the fallback dismiss below, which would otherwise cut the
                // animation short.
                return
            }
        }
        dismissAllowingStateLoss()
    }

    open fun createSettings() = BottomDialogConfig()

    @Suppress("unused")
    fun peekSettings(): BottomDialogConfig {
        return settings
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        this.dismissListener = listener
    }

    /** Adds a listener told when the dialog is dismissed, after the single listeners. */
    fun addOnDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListeners.add(listener)
    }

    /**
     * Callbacks run in a fixed order: the single dismiss listener, the extra listener, the
     * duration hook, then every listener added through addOnDismissListener.
     */
    override fun onDialogDismissed(dialog: Dialog) {
        super.onDialogDismissed(dialog)
        dismissListener?.onDismiss(dialog)
        extraDismissListener?.onDismiss(dialog)

        val duration = SystemClock.elapsedRealtime() - shownAtMillis
        onDismissedWithDuration(duration, dialogHost?.binding?.root)

        dismissListeners.forEach {
            it.onDismiss(dialog)
        }
    }

    override fun onDialogShown(dialog: Dialog) {
        super.onDialogShown(dialog)
        shownAtMillis = SystemClock.elapsedRealtime()
    }

    fun setShowListener(listener: DialogInterface.OnShowListener) {
        this.showListener = listener
    }

    override fun dismiss(immediate: Boolean) {
        UIUtil.hideKeyboard(context, view)
        if (immediate) {
            // Clearing the window animations makes the window vanish without its exit transition.
            dialog?.window?.setWindowAnimations(0)
            dismissAllowingStateLoss()
        } else {
            dismissWithAnimation()
        }
    }

    override fun dismiss() {
        UIUtil.hideKeyboard(context, view)
        dismissWithAnimation()
    }

    override fun onDismiss(immediate: Boolean) = dismiss(immediate)

    override fun onCloseClick() {}

    override fun onRestore() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers with BottomDialogs only when hideOnKeyboard is set; onDestroy removes it under
        // the same condition.
        if (settings.hideOnKeyboard) {
            BottomDialogs.instance.show(activity, this, settings.outsideTouchable)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle has to run before super.onCreateDialog, which reads the style and theme while
        // building the dialog.
        setStyle(settings.dialogType, settings.themeRes)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            val lp = attributes
            if (settings.draggable) {
                transparentStatusBar(true)
            }
            // Dimming is off only when there is no foreground and dimAmount is negative; for
            // example, a foreground with dimAmount -1 turns dimming on but keeps the default
            // amount.
            if (settings.foreground == null && settings.dimAmount < 0) {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                if (settings.dimAmount >= 0) {
                    lp.dimAmount = settings.dimAmount
                }
            }
            // Transparent window background so only the inflated layout is visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (settings.fullScreen) {
                addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            } else {
                // Bottom-gravity dialogs get only LAYOUT_STABLE; other gravities use the
                // configured systemUiVisibility.
                if (settings.gravity == Gravity.BOTTOM) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                } else {
                    decorView.systemUiVisibility = settings.systemUiVisibility
                }
            }
            if (settings.gravity == Gravity.BOTTOM && settings.windowFlags != 0) {
                customNavigationBarColor(settings.windowFlags)
            }
            // The window always fills the screen and sits at the bottom; settings.gravity only
            // affects the UI flags and navigation bar colour above.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.BOTTOM
            lp.windowAnimations = settings.animationRes
            // Assigning the attributes back is what applies the edited parameters to the window.
            attributes = lp
        }
        // The dialog itself ignores back and outside touches; back handling goes through
        // interceptBackPress instead.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The listener is read when the dialog is shown, so setShowListener still works after the
        // dialog has been created.
        dialog.setOnShowListener { di -> showListener?.onShow(di) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LayoutCommonDialogFragmentBinding.inflate(inflater)
        // Content from super wins; createContentView is called only when super returns null.
        val content = (super.onCreateView(inflater,  binding.root as ViewGroup, savedInstanceState)
            ?: createContentView(inflater, binding.root as ViewGroup, savedInstanceState)).also {
            contentView = it
        }
        dialogHost = BottomOverlayController(this, content, binding, settings)
        // Attaching and the detach in onDestroyView share this condition, so both read the same
        // settings.
        if (settings.focusable || settings.touchable) {
            insetsHelper.setAttached(true, dialogHost?.binding?.root)
        }
        // OneShotPreDrawListener removes itself after firing, so the enter animation starts once,
        // just before the container is first drawn.
        settings.enterAnimation?.let { animation ->
            dialogHost?.binding?.container?.let { target ->
                OneShotPreDrawListener.add(target, AnimationStarter(target, animation))
            }
        }
        return binding.root
    }

    abstract fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeViewModel()
    }

    /**
     * Called once the content view exists; subclasses observe their view models here.
     */
    open fun subscribeViewModel() {}

    override fun onDestroy() {
        super.onDestroy()
        if (settings.hideOnKeyboard) {
            BottomDialogs.instance.dismiss(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (settings.focusable || settings.touchable) {
            insetsHelper.setAttached(false)
        }
    }

    override fun applyVisibility(operation: Transitionable.VisibilityState) {
        // Ignored once state is saved. HIDE and SHOW go to the host, FADE dismisses immediately,
        // SLIDE dismisses with animation, and other states do nothing.
        if (isStateSaved) {
            return
        }
        when (operation) {
            Transitionable.VisibilityState.HIDE -> dialogHost?.hide()
            Transitionable.VisibilityState.FADE -> dismiss(true)
            Transitionable.VisibilityState.SHOW -> dialogHost?.show()
            Transitionable.VisibilityState.SLIDE -> dismiss(false)
            else -> {}
        }
    }

    override fun isHostFinishing(): Boolean {
        // A missing activity counts as finishing.
        return activity?.isFinishing ?: true
    }

    override fun canDismiss(): Boolean {
        return true
    }

    override fun getIdentifier(): String = ""

    override fun onPreDismiss() {
    }

    override fun onPostDismiss() {
    }

    override fun computeTransition(target: Transitionable): Transitionable.TransitionType {
        return Transitionable.TransitionType.HIDE
    }

    override fun interceptBackPress(dialog: Dialog): Boolean {
        // Returns the configured cancelable flag.
        return settings.cancelable
    }
}
