/*
 * Carries the parameters of one Fresco image load: the source string, listener, placeholder,
 * scaling, blur, rounding, fade and animation flags, plus context and lifecycle. The constructor
 * is private, so instances come only from the nested Builder. A Builder can be seeded from an
 * existing request to copy its values before some are changed. Equality and hashing cover all
 * twelve constructor values.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams

/**
 * 统一定义请求图片参数的类，用于fresco
 */
class ImageRequest4 private constructor(
    val context: Context,
    val lifecycle: Lifecycle?,
    val data: String,
    val listener: BaseControllerListener?,
    @DrawableRes val placeholderResId: Int?,
    val placeholderDrawable: Drawable?,
    val scaleType: ScalingUtils.ScaleType?,
    val blurRadius: Int?,
    val roundingParams: RoundingParams?,
    val fadeDuration: Int?,
    val anim: Boolean?,
    val loop: Boolean?,
) {

    /**
     * The placeholder drawable, resolved from [placeholderDrawable] or [placeholderResId].
     */
    val placeholder: Drawable? get() = resolveDrawable(placeholderDrawable, placeholderResId)

    /**
     * Two requests are equal only when all twelve properties match, including context, lifecycle
     * and listener, which are compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ImageRequest4

        if (context != other.context) return false
        if (lifecycle != other.lifecycle) return false
        if (data != other.data) return false
        if (listener != other.listener) return false
        if (placeholderResId != other.placeholderResId) return false
        if (placeholderDrawable != other.placeholderDrawable) return false
        if (scaleType != other.scaleType) return false
        if (blurRadius != other.blurRadius) return false
        if (roundingParams != other.roundingParams) return false
        if (fadeDuration != other.fadeDuration) return false
        if (anim != other.anim) return false
        if (loop != other.loop) return false

        return true
    }

    /**
     * Folds the same twelve properties that equals checks, multiplying by 31 at each step.
     * Nullable Ints add their own value, and any null adds 0, so a null placeholderResId leaves
     * result at 31 times its previous value.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + (lifecycle?.hashCode() ?: 0)
        result = 31 * result + data.hashCode()
        result = 31 * result + (listener?.hashCode() ?: 0)
        result = 31 * result + (placeholderResId ?: 0)
        result = 31 * result + (placeholderDrawable?.hashCode() ?: 0)
        result = 31 * result + (scaleType?.hashCode() ?: 0)
        result = 31 * result + (blurRadius ?: 0)
        result = 31 * result + (roundingParams?.hashCode() ?: 0)
        result = 31 * result + (fadeDuration ?: 0)
        result = 31 * result + (anim?.hashCode() ?: 0)
        result = 31 * result + (loop?.hashCode() ?: 0)
        return result
    }


    /**
     * Starts with empty data and every optional setting null. Only data, rounding and anim/loop
     * have setters, so the other fields keep these defaults or the values copied from a request.
     */
    class Builder(
        private var context: Context,
        private var lifecycle: Lifecycle? = null,
    ) {

        private var data: String = ""
        private var listener: BaseControllerListener? = null
        @DrawableRes
        private var placeholderResId: Int? = null
        private var placeholderDrawable: Drawable? = null
        private var scaleType: ScalingUtils.ScaleType? = null
        private var blurRadius: Int? = null
        private var roundingParams: RoundingParams? = null
        private var fadeDuration: Int? = null
        private var anim: Boolean? = null
        private var loop: Boolean? = null

        /**
         * Delegates with only the context, then overwrites every field from the request, so
         * building an untouched copy gives a request equal to the original.
         */
        constructor(request: ImageRequest4) : this(request.context) {
            context = request.context
            lifecycle = request.lifecycle
            data = request.data
            listener = request.listener
            lifecycle = request.lifecycle
            placeholderResId = request.placeholderResId
            placeholderDrawable = request.placeholderDrawable
            scaleType = request.scaleType
            blurRadius = request.blurRadius
            roundingParams = request.roundingParams
            fadeDuration = request.fadeDuration
            anim = request.anim
            loop = request.loop
        }

        fun data(data: Any?) = apply {
            this.data = when (data) {
                is String -> data
                is Int -> "res:///$data"
                else -> ""
            }
        }

        fun setRoundingParams(roundingParams: RoundingParams?) = apply {
            this.roundingParams = roundingParams
        }

        /**
         * Sets both flags together, and a null leaves that flag unset in the built request.
         */
        fun setAnimAndLoop(anim: Boolean?, loop: Boolean?) = apply {
            this.anim = anim
            this.loop = loop
        }

        fun build() = ImageRequest4(
            context = context,
            lifecycle = lifecycle,
            data = data,
            listener = listener,
            placeholderResId = placeholderResId,
            placeholderDrawable = placeholderDrawable,
            scaleType = scaleType,
            blurRadius = blurRadius,
            roundingParams = roundingParams,
            fadeDuration = fadeDuration,
            anim = anim,
            loop = loop
        )
    }
}
