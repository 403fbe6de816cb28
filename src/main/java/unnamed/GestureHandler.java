package unnamed;

import android.view.MotionEvent;

/**
 * 手势操作事件操作类
 */
public interface GestureHandler {

  /**
   * touch event.
   * @param ev touch info.
   * @return handle.
   */
  boolean onTouchEvent(MotionEvent ev);

  /**
   *
   * @return enable.
   */
  boolean isGestureEnabled();

  /**
   * listener setter.
   * @param l listener.
   */
  void setGestureListener(GestureListener l);
}
