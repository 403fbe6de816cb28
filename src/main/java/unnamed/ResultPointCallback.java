/*
 * Callback invoked with a PointF2, once for each point reported to it.
 */
package unnamed;

public interface ResultPointCallback {
  void onResultPoint(PointF2 point);
}
