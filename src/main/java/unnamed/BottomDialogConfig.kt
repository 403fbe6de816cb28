/*
 * Holds mutable window settings for a bottom dialog, each with a default: styles, size, gravity,
 * dimming, touch and cancel behaviour, bar colors and page margins. Most settings can be reached
 * three ways: as the Kotlin property, through explicit getX and setX functions, and through JVM
 * accessors renamed by @JvmName to xValue and xAssign. The renaming is needed because the explicit
 * functions already take the JVM names the property accessors would get, and the two would clash.
 * Nothing is validated, and each setter stores its argument as given.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

open class BottomDialogConfig {
    @get:JvmName("themeResValue") @set:JvmName("themeResAssign") var themeRes: Int = R.style.CommonBottomDialogStyle
    @get:JvmName("animationResValue") @set:JvmName("animationResAssign") var animationRes: Int = R.style.BottomDialogAnim
    /**
     * Fills the screen width by default while height wraps its content.
     */
    @get:JvmName("heightValue") @set:JvmName("heightAssign") var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    @get:JvmName("widthValue") @set:JvmName("widthAssign") var width: Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Defaults to 0; setMaxWidth stores its parameter, named width, here.
     */
    @get:JvmName("maxWidthValue") @set:JvmName("maxWidthAssign") var maxWidth: Int = 0
    /**
     * Only the getter is renamed here, because there is no explicit setMaxHeight and so the
     * generated setter does not clash. The same holds for softInputMode, windowFlags, foreground
     * and systemUiVisibility.
     */
    @get:JvmName("maxHeightValue") var maxHeight: Int = 0
    @get:JvmName("gravityValue") @set:JvmName("gravityAssign") var gravity: Int = Gravity.BOTTOM
    @get:JvmName("softInputModeValue") var softInputMode: Int = -1
    @get:JvmName("windowFlagsValue") var windowFlags: Int = 0
    @get:JvmName("foregroundValue") var foreground: Drawable? = null
    /**
     * Each instance gets its own opaque black ColorDrawable; null is allowed.
     */
    @get:JvmName("backgroundValue") @set:JvmName("backgroundAssign") var background: Drawable? = ColorDrawable(Color.BLACK)
    @get:JvmName("cancelableValue") @set:JvmName("cancelableAssign") var cancelable: Boolean = true
    @get:JvmName("cancelOnTouchOutsideValue") @set:JvmName("cancelOnTouchOutsideAssign") var cancelOnTouchOutside: Boolean = true
    @get:JvmName("outsideTouchableValue") @set:JvmName("outsideTouchableAssign") var outsideTouchable: Boolean = false
    @get:JvmName("touchableValue") @set:JvmName("touchableAssign") var touchable: Boolean = false
    @get:JvmName("focusableValue") @set:JvmName("focusableAssign") var focusable: Boolean = false
    @get:JvmName("hideOnKeyboardValue") @set:JvmName("hideOnKeyboardAssign") var hideOnKeyboard: Boolean = false
    @get:JvmName("dimEnabledValue") @set:JvmName("dimEnabledAssign") var dimEnabled: Boolean = true
    @get:JvmName("dimBehindValue") @set:JvmName("dimBehindAssign") var dimBehind: Boolean = false
    @get:JvmName("backPressEnabledValue") @set:JvmName("backPressEnabledAssign") var backPressEnabled: Boolean = true
    /**
     * Defaults to -1.0f; setDimAmount stores any float without clamping.
     */
    @get:JvmName("dimAmountValue") @set:JvmName("dimAmountAssign") var dimAmount: Float = -1.0f
    /**
     * The default ORs the layout-stable and layout-fullscreen system UI flags together; there is
     * no explicit setter.
     */
    @get:JvmName("systemUiVisibilityValue") var systemUiVisibility: Int = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    @get:JvmName("fullScreenValue") @set:JvmName("fullScreenAssign") var fullScreen: Boolean = false

    /**
     * The four colors stay null until set and have no explicit accessors, so their JVM names are
     * the generated getStatusBarColor-style methods.
     */
    var statusBarColor: Int? = null
    var navBarColor: Int? = null
    var topColor: Int? = null
    var bottomColor: Int? = null

    /**
     * Both animations stay null unless assigned.
     */
    var enterAnimation: Animation? = null
    var exitAnimation: Animation? = null
    /**
     * Starts at 1; its setter is private, so code outside this class can only read it.
     */
    var dialogType = 1
        private set

    @get:JvmName("draggableValue") @set:JvmName("draggableAssign") var draggable: Boolean = true

    /**
     * Set from a popup's settings by ComponentDialog: whether it animates, dims only once shown,
     * and draws a shadow.
     */
    var animated: Boolean = false
    var dimOnShow: Boolean = true
    var shadowEnabled: Boolean = true

    /**
     * The explicit getters read the same backing field as the renamed JVM accessors, so every read
     * path sees the same value.
     */
    fun getThemeRes(): Int {
        return themeRes
    }

    fun getAnimationRes(): Int {
        return animationRes
    }

    fun getHeight(): Int {
        return height
    }

    fun getWidth(): Int {
        return width
    }

    fun getMaxWidth(): Int {
        return maxWidth
    }

    fun getMaxHeight(): Int {
        return maxHeight
    }

    fun getGravity(): Int {
        return gravity
    }

    fun getSoftInputMode(): Int {
        return softInputMode
    }

    fun getWindowFlags(): Int {
        return windowFlags
    }

    fun getForeground(): Drawable? {
        return foreground
    }

    fun getBackground(): Drawable? {
        return background
    }

    fun getCancelable(): Boolean {
        return cancelable
    }

    fun getCancelOnTouchOutside(): Boolean {
        return cancelOnTouchOutside
    }

    fun getOutsideTouchable(): Boolean {
        return outsideTouchable
    }

    fun getTouchable(): Boolean {
        return touchable
    }

    fun getFocusable(): Boolean {
        return focusable
    }

    fun getHideOnKeyboard(): Boolean {
        return hideOnKeyboard
    }

    fun getDimEnabled(): Boolean {
        return dimEnabled
    }

    fun getDimBehind(): Boolean {
        return dimBehind
    }

    fun getBackPressEnabled(): Boolean {
        return backPressEnabled
    }

    fun getDimAmount(): Float {
        return dimAmount
    }

    fun getSystemUiVisibility(): Int {
        return systemUiVisibility
    }

    fun getFullScreen(): Boolean {
        return fullScreen
    }


    fun getDraggable(): Boolean {
        return draggable
    }


    /**
     * The explicit setters assign directly with no checks, so calling one is the same as assigning
     * the property or calling its xAssign accessor.
     */
    fun setThemeRes(themeRes: Int) {
        this.themeRes = themeRes
    }

    fun setAnimationRes(animationRes: Int) {
        this.animationRes = animationRes
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    /**
     * The parameter is named width, but the call sets maxWidth and leaves width alone.
     */
    fun setMaxWidth(width: Int) {
        this.maxWidth = width
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }


    /**
     * A null argument is accepted and replaces the default black drawable.
     */
    fun setBackground(background: Drawable?) {
        this.background = background
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean) {
        this.cancelOnTouchOutside = cancelOnTouchOutside
    }


    fun setOutsideTouchable(outsideTouchable: Boolean) {
        this.outsideTouchable = outsideTouchable
    }

    fun setTouchable(touchable: Boolean) {
        this.touchable = touchable
    }

    fun setFocusable(focusable: Boolean) {
        this.focusable = focusable
    }

    fun setHideOnKeyboard(hideOnKeyboard: Boolean) {
        this.hideOnKeyboard = hideOnKeyboard
    }


    fun setDimEnabled(dimEnabled: Boolean) {
        this.dimEnabled = dimEnabled
    }

    fun setDimBehind(dimBehind: Boolean) {
        this.dimBehind = dimBehind
    }

    fun setBackPressEnabled(backPressEnabled: Boolean) {
        this.backPressEnabled = backPressEnabled
    }

    fun setDimAmount(dimAmount: Float) {
        this.dimAmount = dimAmount
    }


    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }


    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    /**
     * Set from a page's dialog style: the window's margin and top offset in px, and whether it
     * lays out under the system bars.
     */
    @get:JvmName("marginValue") @set:JvmName("marginAssign") var margin: Int = 0
    @get:JvmName("topOffsetValue") @set:JvmName("topOffsetAssign") var topOffset: Int = 0
    @get:JvmName("immersiveValue") @set:JvmName("immersiveAssign") var immersive: Boolean = false

    /**
     * Margin, top offset and immersive each have a renamed accessor pair and an explicit setter
     * but no explicit getter, so reads go through the property or marginValue-style names.
     */
    fun setMargin(margin: Int) {
        this.margin = margin
    }

    fun setTopOffset(topOffset: Int) {
        this.topOffset = topOffset
    }

    fun setImmersive(immersive: Boolean) {
        this.immersive = immersive
    }

}
