/*
 * Animates a fling on a wheel view as a repeating timer task. Each run scrolls by a hundredth of
 * the current velocity, slows it by 20, and posts message 1000 to the view's handler. On
 * non-looping wheels the fling stops at the first or last item. Once the speed is 20 or less, the
 * task cancels itself through the view and posts message 2000.
 */
package unnamed;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {
    private final WheelView wheelView;
    private final float initialVelocity;
    private float currentVelocity;

    public WheelFlingTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // Integer.MAX_VALUE marks the velocity as not yet set, so the first run does the clamping.
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (this.currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(this.initialVelocity) > 2000.0f) {
                // Speeds above 2000 in either direction are clamped; for example, -3500 becomes
                // -2000.
                this.currentVelocity = this.initialVelocity > 0.0f ? 2000.0f : -2000.0f;
            } else {
                this.currentVelocity = this.initialVelocity;
            }
        }
        // Keep flinging until the velocity has decayed into [0, 20]
        if (!(Math.abs(this.currentVelocity) >= 0.0f && Math.abs(this.currentVelocity) <= 20.0f)) {
            // The cast truncates toward zero: a velocity of 2000 moves 20 units, 150 moves 1, and
            // 99 moves nothing while the task keeps slowing.
            int scrollStep = (int) (this.currentVelocity / 100.0f);
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - (float) scrollStep);
            if (!this.wheelView.isLoop()) {
                float itemHeight = this.wheelView.getItemHeight();
                float minScrollY = itemHeight * -((float) this.wheelView.getInitPosition());
                float maxScrollY = itemHeight * (float) (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition());
                double totalScrollY = this.wheelView.getTotalScrollY();
                double bounceMargin = itemHeight * 0.25;
                // Within a quarter item of an end, the bound becomes the position before this
                // step, so any further movement that way reaches it.
                if (totalScrollY - bounceMargin < (double) minScrollY) {
                    minScrollY = this.wheelView.getTotalScrollY() + (float) scrollStep;
                } else if (this.wheelView.getTotalScrollY() + bounceMargin > (double) maxScrollY) {
                    maxScrollY = this.wheelView.getTotalScrollY() + (float) scrollStep;
                }
                // Bounce back when scrolled past the first or last item
                if (this.wheelView.getTotalScrollY() <= minScrollY) {
                    // The reversed value of plus or minus 40 drops to plus or minus 20 below, so
                    // the next run ends the fling.
                    this.currentVelocity = 40.0f;
                    this.wheelView.setTotalScrollY((int) minScrollY);
                } else if (this.wheelView.getTotalScrollY() >= maxScrollY) {
                    this.wheelView.setTotalScrollY((int) maxScrollY);
                    this.currentVelocity = -40.0f;
                }
            }
            if (this.currentVelocity < 0.0f) {
                this.currentVelocity += 20.0f;
            } else {
                this.currentVelocity -= 20.0f;
            }
            this.wheelView.getHandler().sendEmptyMessage(1000);
        } else {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(2000);
        }
    }
}
