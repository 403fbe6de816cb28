package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

/** Shape Path provider for corner shapes. */
public class CornerPathProvider {

  /**
   * Adds a corner to the path. Does nothing by default.
   */
  @Deprecated
  public void addCorner(float angle, float interpolation, @NonNull ShapePath shapePath) {}

  /**
   * Adds a corner to the path. By default the radius is ignored and
   * {@link #addCorner(float, float, j)} is called.
   *
   * @param shapePath Given shapePath to modify.
   */
  public void addCornerArc(
      @NonNull ShapePath shapePath, float angle, float interpolation, float radius) {
    // Subclasses that draw with the radius must override this method rather than addCorner.
    addCorner(angle, interpolation, shapePath);
  }

  /**
   * Measures the corner size within the bounds and adds the corner with it as radius.
   *
   * @param shapePath Given shapePath to modify.
   * @param cornerSize See {@link RectMeasurer#measure(RectF)}.
   */
  public void addCornerForBounds(
      @NonNull ShapePath shapePath,
      float angle,
      float interpolation,
      @NonNull RectF bounds,
      @NonNull RectMeasurer cornerSize) {
    // The radius is measured against these bounds on every call, so new bounds give a new radius.
    addCornerArc(shapePath, angle, interpolation, cornerSize.measure(bounds));
  }
}
