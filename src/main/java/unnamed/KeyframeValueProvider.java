package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

/**
 * Use this object to override the default value of an animation.
 */
public class KeyframeValueProvider<T> {

    /**
     * Use when a value should be programmatically computed every frame.
     */
    public KeyframeValueProvider() {
        // With no fixed value, getValue returns null unless a subclass overrides it.
        this.currentValue = null;
    }

    /**
     * Use when a single static value should be used at all points in the animation.
     */
    public KeyframeValueProvider(@Nullable T currentValue) {
        this.currentValue = currentValue;
    }

    @Nullable
    protected T currentValue;

    /**
     * One holder per provider, refilled on every call. An override should read from it during the
     * call rather than keep it.
     */
    private final com.airbnb.lottie.value.LottieFrameInfo<T> valueBuffer = new com.airbnb.lottie.value.LottieFrameInfo<>();

    @Nullable
    private BaseKeyframeAnimation<?, ?> animation;

    /**
     * To be overridden.
     */
    @Nullable
    public T getValue(com.airbnb.lottie.value.LottieFrameInfo<T> keyframeHolder) {
        // The default ignores the holder and returns the value given at construction.
        return currentValue;
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T getInterpolatedValue(
            float startFrame,
            float endFrame,
            T startValue,
            T endValue,
            float linearKeyframeProgress,
            float interpolatedKeyframeProgress,
            float overallProgress) {
        // Every argument is packed into the shared holder before getValue sees it.
        return getValue(valueBuffer.set(startFrame, endFrame, startValue,
                endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setAnimation(@Nullable BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
