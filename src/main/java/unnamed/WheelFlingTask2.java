/*
 * Timer task that slows a fling on a WheelView step by step. Each run moves the total scroll by a
 * tenth of the remaining velocity, sends message 1000 to the wheel's handler, and subtracts that
 * step from the velocity. It stops when the velocity falls to magnitude 1 or below, or, on a
 * non-looping wheel, when the scroll reaches either end. At that point it calls cancelFuture and
 * sends message 3000.
 */
package unnamed;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask2 extends TimerTask {
  private final WheelView wheelView;
  private int initialVelocity;
  private int velocity;
  private int step;

  public WheelFlingTask2(WheelView wheelView, int initialVelocity) {
    this.wheelView = wheelView;
    this.initialVelocity = initialVelocity;
    // Integer.MAX_VALUE marks a task that has not run yet; the first run replaces it with
    // initialVelocity.
    this.velocity = Integer.MAX_VALUE;
    this.step = 0;
  }

  public final void run() {
    if (this.velocity == Integer.MAX_VALUE) {
      this.velocity = this.initialVelocity;
    }
    // For velocity 25 the step is 2, leaving 23. For velocity 5 the product truncates to 0 and is
    // replaced by 1, or by -1 for negative velocities, so the fling always keeps moving.
    this.step = (int) (0.1F * (float) this.velocity);
    int initialVel = this.velocity;
    if (this.step == 0) {
      this.step = initialVel < 0 ? -1 : 1;
    }
    // The check follows the step calculation, but the step is applied only in the else branch, so
    // a velocity of 1 or less ends without moving.
    if (Math.abs(this.velocity) <= 1) {
      this.wheelView.cancelFuture();
      this.wheelView.getHandler().sendEmptyMessage(3000);
    } else {
      WheelView wheelViewLocal = this.wheelView;
      wheelViewLocal.setTotalScrollY(wheelViewLocal.getTotalScrollY() + this.step);
      if (!this.wheelView.isLoop()) {
        float itemHeight = this.wheelView.getItemHeight();
        float top = -(float) this.wheelView.getInitPosition() * itemHeight;
        // The bounds are measured from the initial position. With item height 50, initial position
        // 2 and 10 items, top is -100 and bottom is 350.
        float bottom = (float) (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
        // Out of bounds: undo the last step and stop
        if (this.wheelView.getTotalScrollY() <= top || this.wheelView.getTotalScrollY() >= bottom) {
          WheelView wheelViewLocal2 = this.wheelView;
          wheelViewLocal2.setTotalScrollY(wheelViewLocal2.getTotalScrollY() - this.step);
          this.wheelView.cancelFuture();
          this.wheelView.getHandler().sendEmptyMessage(3000);
          return;
        }
      }

      this.wheelView.getHandler().sendEmptyMessage(1000);
      // The velocity shrinks by the same step that was applied, so its magnitude falls by at least
      // 1 each run.
      this.velocity -= this.step;
    }

  }
}
