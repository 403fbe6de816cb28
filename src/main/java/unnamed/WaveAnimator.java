/*
 * Animates a WaveView's water level. setLevel turns a 0 to 100 percent into a ratio, then plays an
 * endless wave-shift loop together with a four-second rise from the previous level. currentLevel
 * remembers the last target, so a repeated value is ignored and a lower one restarts from empty.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.netease.bae.message.impl.intimacy.WaveView;

import java.util.ArrayList;
import java.util.List;

public class WaveAnimator {

    private WaveView waveView;
    private float currentLevel = 0;
    private AnimatorSet animatorSet;

    public WaveAnimator(WaveView waveView) {
        this.waveView = waveView;
    }

    private void startWaterAnimation(float percent) {
        List<Animator> animatorList = new ArrayList<>();

        // Property names must match setters on WaveView, because ObjectAnimator finds them by
        // reflection.
        ObjectAnimator waveAnimator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        waveAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        waveAnimator.setDuration(1000);
        waveAnimator.setInterpolator(new LinearInterpolator());
        animatorList.add(waveAnimator);

        ObjectAnimator levelAnimator = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", currentLevel, percent);
        levelAnimator.setDuration(4000);
        levelAnimator.setInterpolator(new DecelerateInterpolator());
        animatorList.add(levelAnimator);

        // currentLevel takes the target as soon as the animation is built, not when the rise
        // finishes.
        currentLevel = percent;

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
    }

    public void cancel() {
        if (animatorSet != null) {
            animatorSet.end();
        }
    }

    public void setLevel(float percent) {
        // Maps a percent to a ratio: 100 becomes 0.95, and 50 becomes 0.475.
        percent = percent * 0.95f / 100;
        // A lower target resets the start to 0, so the water rises from empty instead of falling;
        // an equal target returns without restarting.
        if (percent < currentLevel) {
            currentLevel = 0;//重新从底部进
        } else if (percent == currentLevel) {
            return;
        }
        // Ends the previous set first; otherwise its infinite wave would keep running next to the
        // new one.
        cancel();
        startWaterAnimation(percent);
        waveView.setShowWave(true);
        if (animatorSet != null) {
            animatorSet.start();
        }
    }
}
