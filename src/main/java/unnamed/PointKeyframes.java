package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.j;

import java.util.List;

public class PointKeyframes implements AnimatableProperty<PointF, PointF> {
    private final List<com.airbnb.lottie.value.a_2<PointF>> keyframes;

    public PointKeyframes(List<com.airbnb.lottie.value.a_2<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.a_2<PointF, PointF> getAnimatableValue() {
        // The keyframe list must not be empty, because the first keyframe's h() chooses which
        // animation class is built.
        if (keyframes.get(0).h()) {
            return new j(keyframes);
        }
        return new com.airbnb.lottie.animation.keyframe.i(keyframes);
    }

    @Override
    public List<com.airbnb.lottie.value.a_2<PointF>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Static only for a single keyframe whose h() is true.
        return keyframes.size() == 1 && keyframes.get(0).h();
    }
}
