/*
 * Counts a GiftNumberView from one number up to another, driving a linear 0-to-1 ValueAnimator and
 * drawing each integer once as the fraction passes it. setRange sets the span, setStepDuration the
 * total time, and start restarts the count with the current listener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.netease.play.gift.queue.slot.marquee.AbstractNumberAnimator;
import com.netease.play.gift.queue.slot.marquee.GiftNumberView;

/**
 * 连击数字动画：start 后在整段时长内从起始数字逐个数到目标数字，开始和结束通知 listener
 */
public class SecondaryNumberAnimator extends AbstractNumberAnimator {
    private final int padding;
    private long duration = 0;
    private int from = 0;
    private int to = 0;
    private int shown = -1;
    private final ValueAnimator counter = ValueAnimator.ofFloat(0f, 1f);

    public SecondaryNumberAnimator(GiftNumberView view, int padding) {
        super(view);
        this.padding = padding;
        counter.setInterpolator(new LinearInterpolator());
        counter.addUpdateListener(animation -> {
            // E.g. from 3 to 8 at fraction 0.5: 3 + round(2.5) = 6.
            int number = from + Math.round((to - from) * animation.getAnimatedFraction());
            if (number != shown) {
                shown = number;
                showNumber(number, this.padding);
            }
        });
    }

    @Override
    public void setStepDuration(int from, long duration) {
        this.duration = duration;
    }

    @Override
    public void setRange(int from, int to, int color) {
        // A negative start is raised to 0.
        this.from = Math.max(from, 0);
        this.to = to;
        // While counting, the next update simply picks up the new range; when idle, the start
        // number is drawn at once.
        if (!counter.isRunning()) {
            shown = this.from;
            showNumber(shown, padding);
        }
    }

    @Override
    public void cancel() {
        counter.cancel();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void onAttach() {
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    @Override
    public void reset() {
        counter.cancel();
        // -1 makes the next update redraw whatever number it computes.
        shown = -1;
        view.setImageDrawable(null);
    }

    @Override
    public void start() {
        counter.cancel();
        // Drops the listener added by an earlier start so it is not notified twice.
        counter.removeAllListeners();
        if (listener != null) {
            counter.addListener(listener);
        }
        // A zero duration still runs for 1 ms, so the end is reached and reported.
        counter.setDuration(Math.max(duration, 1));
        counter.start();
    }
}
