package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;

import java.util.List;

public class PointKeyframes implements AnimatableProperty<PointF, PointF> {
    private final List<com.airbnb.lottie.value.Keyframe<PointF>> keyframes;

    public PointKeyframes(List<com.airbnb.lottie.value.Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // The keyframe list must not be empty, because the first keyframe's isStatic() chooses which
        // animation class is built.
        if (keyframes.get(0).isStatic()) {
            return new PointKeyframeAnimation(keyframes);
        }
        return new com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation(keyframes);
    }

    @Override
    public List<com.airbnb.lottie.value.Keyframe<PointF>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Static only for a single keyframe whose isStatic() is true.
        return keyframes.size() == 1 && keyframes.get(0).isStatic();
    }
}
