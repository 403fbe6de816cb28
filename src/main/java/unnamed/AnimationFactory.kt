/*
 * Turns an AnimRawMeta animation description into either a predefined dialog style id or a
 * runtime-built AnimationSet. ANIM_MAP pairs preset metas with style ids. animResId and
 * matchAnimResId look a meta up in that table by duration and start state. createAnimation instead
 * builds scale, fade and slide parts from meta.start and plays them together for entering or
 * leaving.
 */
package unnamed

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.netease.cloudmusic.live.hybrid.halfstyle.rawmeta.AnimRawMeta
import kotlin.math.abs

/**
 * Keys differ only in their second and third arguments. Lookup scans entries in this order and
 * returns the style id of the first match.
 */
private val ANIM_MAP = mapOf(
    AnimRawMetaFactory.create(null, 0f, "left", 250L) to AnimStyleIds.DialogLeftAlphaAnim,
    AnimRawMetaFactory.create(null, 0f, "right", 250L) to AnimStyleIds.DialogRightAlphaAnim,
    AnimRawMetaFactory.create(null, 0f, "top", 250L) to AnimStyleIds.DialogTopAlphaAnim,
    AnimRawMetaFactory.create(null, 0f, "bottom", 250L) to AnimStyleIds.DialogBottomAlphaAnim,
    AnimRawMetaFactory.create(null, 0f, null, 250L) to AnimStyleIds.DialogAlphaAnim,
    AnimRawMetaFactory.create(null, null, "left", 250L) to AnimStyleIds.DialogLeftAnim,
    AnimRawMetaFactory.create(null, null, "right", 250L) to AnimStyleIds.DialogRightAnim,
    AnimRawMetaFactory.create(null, null, "top", 250L) to AnimStyleIds.DialogTopAnim,
    AnimRawMetaFactory.create(null, null, "bottom", 250L) to AnimStyleIds.DialogBottomAnim,
)

/**
 * Null when animation is disabled or there is no meta; otherwise the matched style id, which is
 * also null when no ANIM_MAP entry fits.
 */
val DialogStyleProvider.animResId: Int? get() = if (isAnimEnabled()) { animRawMeta()?.matchAnimResId() } else { null }

private val AnimRawMeta.matchableAnimResId: Int?
    get() = ANIM_MAP.firstNotNullOfOrNull {
        it.takeIf {
            abs((this.duration ?: 0L) - (it.key.duration ?: 0L)) <= 50 &&
            isSameAnimation(this.start, it.key.start)
        }?.value
    }

fun AnimRawMeta.createAnimation(isAnimIn: Boolean): Animation {
    val scaleAnim = start?.scale?.let {
        // Entering runs from the start value to 1, and leaving runs from 1 back to it. For
        // example, scale 0.8 gives 0.8→1 in and 1→0.8 out, pivoting on the view's centre.
        val (from, to) = (if (isAnimIn) it else 1f) to if (isAnimIn) 1f else it
        ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
    }
    // Same in/out rule as scale, applied to opacity. For example, 0 fades in from invisible.
    val alphaAnim = start?.opacity?.let {
        val (from, to) = (if (isAnimIn) it else 1f) to if (isAnimIn) 1f else it
        AlphaAnimation(from, to)
    }
    // Offsets are fractions of the view's own size. Entering starts one full size beyond the named
    // edge (-1 for top/left, 1 for bottom/right) and ends at 0, and leaving reverses this. Any
    // other direction adds no slide.
    val slideAnim = start?.direction?.let {
        when (it) {
            "top" -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, if (isAnimIn) -1f else 0f, Animation.RELATIVE_TO_SELF, if (isAnimIn) 0f else -1f,
            )

            "left" -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, if (isAnimIn) -1f else 0f, Animation.RELATIVE_TO_SELF, if (isAnimIn) 0f else -1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            )

            "bottom" -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, if (isAnimIn) 1f else 0f, Animation.RELATIVE_TO_SELF, if (isAnimIn) 0f else 1f,
            )

            "right" -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, if (isAnimIn) 1f else 0f, Animation.RELATIVE_TO_SELF, if (isAnimIn) 0f else 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            )

            else -> null
        }
    }

    // The set's duration, 250 when the meta has none, applies to every child, and true makes the
    // children share one interpolator. With no start data the set has no children.
    return AnimationSet(true).apply {
        duration = this@createAnimation.duration ?: 250L
        scaleAnim?.also(::addAnimation)
        alphaAnim?.also(::addAnimation)
        slideAnim?.also(::addAnimation)
    }
}

/**
 * Public accessor for the private matching property.
 */
fun AnimRawMeta.matchAnimResId(): Int? {
    return matchableAnimResId
}
