/*
 * Forwards each reported result point straight to the viewfinder view given at construction.
 */
package unnamed;

import com.netease.core.zxing.view.ViewfinderView;

public final class ViewfinderCallback implements ResultPointListener {

  private final ViewfinderView viewfinder;

  public ViewfinderCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public void onResultPoint(PointF2 point) {
    viewfinder.addResultPoint(point);
  }
}
