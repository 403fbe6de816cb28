/*
 * Draws a circular Fresco avatar whose extra visuals come from decorators kept sorted by level.
 * Setting style fixes the pixel size, radius and placeholder, and recomputes padding as the widest
 * inset any decorator asks for. Measuring then takes exactly that size plus padding. Drawing runs
 * negative-level decorators, then the base image, then the rest, and attach, detach, size and
 * drawable checks are forwarded to the decorators.
 */
package com.netease.cloudmusic.avatar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.netease.cloudmusic.utils.ImageUrlUtils
import java.util.Collections
import kotlin.math.roundToInt
import unnamed.AvatarBorderDrawer
import unnamed.AvatarDecorator
import unnamed.BaseControllerListener
import unnamed.ServiceLocator
import unnamed.StyleableAttrs

/**
 * 圆形头像控件，额外的绘制交给按层级排序的装饰器完成
 */
@Suppress("SameParameterValue")
abstract class AbsAvatarImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    defStyleRes: Int = 0
) : CommonSimpleDraweeView(context, attrs, defStyle, defStyleRes) {
    /**
     * 当前按层级排序的装饰器
     */
    @Suppress("UNCHECKED_CAST")
    val currentDecorators: List<AvatarDecorator<out AbsAvatarImage>> get() = decorators

    /**
     * 装饰器实现类到实例的映射
     */
    @Suppress("UNCHECKED_CAST")
    val decoratorsMap: HashMap<Class<*>, AvatarDecorator<out AbsAvatarImage>>
        get() = decoratorsByClass

    /**
     * Keyed by the class given to addDecorator, or else by the decorator's own class;
     * removeDecorator must use the same key.
     */
    private val decoratorsByClass = HashMap<Class<*>, AvatarDecorator<out AbsAvatarImage>>()
    /**
     * Kept sorted by ascending level, which onDraw relies on to split decorators around the base
     * image.
     */
    private val decorators =
        ArrayList<AvatarDecorator<out AbsAvatarImage>>()
    /**
     * Collections.sort is stable, so decorators with equal levels keep their insertion order.
     */
    private val decoratorComparator: Comparator<AvatarDecorator<out AbsAvatarImage>> =
        Comparator { lhs, rhs -> lhs.level - rhs.level }
    /**
     * When false, updatePadding still updates each decorator but leaves the view padding alone.
     */
    private var computePadding = true
    /**
     * Placeholder from the XML attribute; zero means none was given, and then computePlaceholder
     * is asked instead.
     */
    private var placeholderResId = 0
    var style = 0
        set(value) {
            field = value
            // A positive style takes its size from computeSize; otherwise the layout width is
            // used, or the previous size if there are no layout params yet.
            size = if (value > 0) computeSize(value) else layoutParams?.width ?: size
            var placeholder = placeholderResId
            if (placeholder == 0) placeholder =
                computePlaceholder(value, size)
            radius = size / 2f
            updatePadding(value)
            if (placeholder != 0) {
                hierarchy.setPlaceholderImage(placeholder, ScalingUtils.ScaleType.FIT_XY)
            }
        }
    var radius = 0f
    var size = 0

    init {
        val hierarchyArray =
            context.obtainStyledAttributes(attrs, StyleableAttrs.GenericDraweeHierarchy, 0, 0)
        // Read before style is assigned, since the style setter uses it.
        placeholderResId =
            hierarchyArray.getResourceId(StyleableAttrs.GenericDraweeHierarchy_placeholderImage, 0)
        hierarchyArray.recycle()
        val avatarArray =
            context.obtainStyledAttributes(attrs, StyleableAttrs.AbsAvatarImage, defStyle, defStyleRes)
        val showPress = avatarArray.getBoolean(StyleableAttrs.AbsAvatarImage_showPress, false)
        val offset = avatarArray.getDimension(StyleableAttrs.AbsAvatarImage_offset, 0f)
        // Runs before style is set, so a subclass can prepare any state that computeSize or
        // computePlaceholder need; the default only calls onStyleInit.
        readCustomAttrs(attrs)
        // The decorator list is still empty here, so this first padding pass only keeps the
        // existing padding; each addDecorator below recomputes it.
        style = avatarArray.getInt(StyleableAttrs.AbsAvatarImage_style, 0)
        hierarchy.setRoundingParams(RoundingParams.asCircle())
        readExtraAttrs(attrs)
        avatarArray.recycle()
        val pressDecorator = createPressDecorator()
        val paddingDecorator = createPaddingDecorator()
        paddingDecorator.setAvatarBorderWidth(offset.toInt())
        if (pressDecorator != null) {
            pressDecorator.setPressable(showPress)
            // Registered under PressHighlightDecorator so that drawableStateChanged finds it even
            // when a subclass returns a derived type.
            addDecorator(pressDecorator, PressHighlightDecorator::class.java)
        }
        addDecorator(paddingDecorator, AvatarBorderDrawer::class.java)
    }

    /**
     * 添加一个装饰器
     *
     * @param decorator 装饰器实例
     */
    fun addDecorator(
        decorator: AvatarDecorator<out AbsAvatarImage>,
        clazz: Class<*>? = null
    ) {
        // The same instance is never listed twice, but its map entry is rewritten under the given
        // key.
        if (!decorators.contains(decorator)) decorators.add(decorator)
        decoratorsByClass[clazz ?: decorator.javaClass] = decorator
        if (decorators.size > 1) Collections.sort(decorators, decoratorComparator)
        // Recomputed on every add so the new decorator's insets reach the padding at once.
        updatePadding(style)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        (decoratorsMap[PressHighlightDecorator::class.java] as? PressHighlightDecorator)?.updatePressed()
    }

    /**
     * 把尺寸向上取到 20、40、60、80dp 的档位，用于请求的图片尺寸
     */
    open fun resolveSizeBucket(size: Int, dm: DisplayMetrics): Int {
        val density = dm.density
        var dp = size / density
        dp = when {
            dp <= 20 -> 20f
            dp <= 40 -> 40f
            dp <= 60 -> 60f
            dp <= 80 -> 80f
            else -> dp
        }
        // The density is rounded to a whole number before converting back. Example at density 3:
        // 100 px is 33.3 dp, bucketed to 40 dp, giving 120 px; 300 px is 100 dp, above the
        // buckets, and stays 300 px.
        return (dp * density.roundToInt()).toInt()
    }

    /**
     * 移除一个装饰器
     *
     * @param clazz 要移除装饰器的实现类
     */
    fun removeDecorator(clazz: Class<*>) {
        val decorator: AvatarDecorator<out AbsAvatarImage>? =
            decoratorsByClass[clazz]
        if (decorator != null) {
            decoratorsByClass.remove(clazz)
            // Only redraws; the padding keeps its value until refreshSize or another addDecorator
            // recomputes it.
            decorators.remove(decorator)
            decorator.onVisibilityChanged(false)
            invalidate()
        }
    }

    /**
     * 通知所有装饰器已可见
     *
     * @see AvatarDecorator
     */
    override fun onAttach() {
        super.onAttach()
        for (decorator in decorators) decorator.onVisibilityChanged(true)
    }

    /**
     * 通知所有装饰器已不可见
     *
     * @see AvatarDecorator
     */
    override fun onDetach() {
        super.onDetach()
        for (decorator in decorators) decorator.onVisibilityChanged(false)
    }

    /**
     * 层级小于 0 的装饰器画在图像下面，其余的画在图像上面
     *
     * @param canvas 画布
     */
    @SuppressLint("MissingSuperCall")
    override fun onDraw(canvas: Canvas) {
        // Stays at size when every level is negative, so the second loop then draws nothing.
        // Example: levels -1, 0, 2 draw -1, then the base image, then 0 and 2.
        var firstPositiveIdx = decorators.size
        for (i in decorators.indices) {
            val decorator = decorators[i]
            val level: Int = decorator.level
            if (level >= 0) {
                firstPositiveIdx = i
                break
            }
            decorator.draw(canvas)
        }
        // Stands in for super.onDraw, which drawBase calls, so the image sits between the two
        // decorator groups.
        drawBase(canvas)
        for (i in firstPositiveIdx until decorators.size) decorators[i].draw(
            canvas
        )
    }

    /**
     * 按头像尺寸加上内边距精确测量，忽略传入的测量标准
     *
     * @param widthMeasureSpec  水平测量标准
     * @param heightMeasureSpec 垂直测量标准
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // CHECKSTYLE:OFF
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                size + paddingLeft + paddingRight,
                MeasureSpec.EXACTLY
            ), MeasureSpec.makeMeasureSpec(
                size + paddingTop + paddingBottom, MeasureSpec.EXACTLY
            )
        )
        // CHECKSTYLE:ON
    }

    /**
     * 在大小改变的时候调用此函数，以通知装饰器
     *
     * @see .onSizeChanged
     * @see AvatarDecorator
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        for (decorator in decorators) decorator.onLayoutChanged(w, h, oldw, oldh)
    }

    /**
     * 加载头像
     *
     * @param url    图片地址
     * @param normal 为真时按档位取图片尺寸
     * @param listener 图片加载后的回调
     */
    open fun loadAvatar(
        url: String?, normal: Boolean = true,
        listener: BaseControllerListener? = null
    ) {
        // With normal, the request uses the bucketed size, so nearby sizes request the same URL;
        // otherwise it uses the exact pixel size.
        val s = if (normal) resolveSizeBucket(
            size,
            resources.displayMetrics
        ) else size
        // A null or empty URL is passed on as an empty string rather than being sized.
        ServiceLocator.instance.getService(IImage::class.java)
            .loadImage(
                this,
                if (TextUtils.isEmpty(url)) "" else ImageUrlUtils.getSpecifiedSizeUrl(
                    url,
                    s,
                    s
                ),
                listener
            )
    }

    /**
     * style 不大于 0 时，按新的布局宽度重新计算尺寸
     *
     * @param params layoutParams
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        // Reassigning runs the setter again, so a non-positive style picks up the new layout width
        // as its size.
        if (style <= 0) style = style
    }

    /**
     * Returns a drawable resource id for the style and size, or zero for no placeholder.
     */
    protected abstract fun computePlaceholder(style: Int, size: Int): Int

    open fun onStyleInit() {
        // hook for subclasses
    }

    open fun readCustomAttrs(set: AttributeSet?) {
        onStyleInit()
    }

    open fun readExtraAttrs(set: AttributeSet?) {
        // hook for subclasses
    }

    /**
     * get displayable size of style
     *
     * @param style style value
     */
    abstract fun computeSize(style: Int): Int

    /**
     * 将 *dr* 的绘制托管给装饰器，若任何一个装饰器返回真，则返回真，否则，交由父类处理。
     *
     * @param dr 绘制实例
     * @return 一个布尔值，表示绘制实例即将被托管
     * @see AvatarDecorator.isDrawableSupported
     */
    override fun verifyDrawable(dr: Drawable): Boolean {
        for (decorator in decorators) {
            // Claiming a drawable lets it invalidate and schedule on this view, so decorator
            // drawables can redraw it.
            if (decorator.isDrawableSupported(dr)) return true
        }
        return super.verifyDrawable(dr)
    }

    /**
     * update image's padding value
     *
     * @param style   value of {@see #style}
     */

    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
    private fun updatePadding(style: Int) {
        val padding = Rect()
        val sub = Rect()
        for (decorator in decorators) {
            // Each decorator writes its insets into a cleared rect after being updated for the
            // style, so values never carry over between decorators.
            sub.setEmpty()
            decorator.updateValue(style)
            decorator.adjustBounds(sub)
            padding.set(
                Math.max(padding.left, sub.left),
                Math.max(padding.top, sub.top),
                Math.max(padding.right, sub.right),
                Math.max(padding.bottom, sub.bottom)
            )
        }
        // The current padding is part of the maximum and the result is written back, so repeated
        // passes never make padding smaller. Example: insets 2,2,2,2 and 0,4,0,0 with padding 3 on
        // every side give 3,4,3,3.
        padding.set(
            Math.max(padding.left, paddingLeft),
            Math.max(padding.top, paddingTop),
            Math.max(padding.right, paddingRight),
            Math.max(padding.bottom, paddingBottom)
        )
        if (computePadding) setPadding(
            padding.left,
            padding.top,
            padding.right,
            padding.bottom
        )
    }

    protected abstract fun createPaddingDecorator(): AvatarBorderDrawer<out AbsAvatarImage>

    /**
     * Null means the avatar gets no press highlight.
     */
    protected abstract fun createPressDecorator(): PressHighlightDecorator?

    @SuppressLint("WrongCall")
    open fun drawBase(canvas: Canvas) {
        // Renders the drawee image itself; subclasses may override this to change only the base
        // layer.
        super.onDraw(canvas)
    }

    fun refreshSize() {
        updatePadding(style)
    }

    fun setComputePadding(computePadding: Boolean) {
        // Takes effect at the next padding pass, such as refreshSize; the padding already set
        // stays as it is.
        this.computePadding = computePadding
    }

}
