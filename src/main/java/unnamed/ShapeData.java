/*
 * Holds one curve vertex and its two control points as mutable PointF objects. The no-argument
 * constructor allocates its own points. The three-argument one keeps the caller's PointF
 * references, so the setters then write into those shared objects. The getters return the live
 * points rather than copies.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Describes a curve.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ShapeData {
  private final PointF controlPoint1;
  private final PointF controlPoint2;
  private final PointF vertex;

  public ShapeData() {
    controlPoint1 = new PointF();
    controlPoint2 = new PointF();
    vertex = new PointF();
  }

  @Override
  @SuppressLint("DefaultLocale")
  @NonNull
  public String toString() {
    // Prints the vertex first and then both control points, two decimals each; with no explicit
    // locale, the decimal separator follows the default locale.
    return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
        vertex.x, vertex.y, controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
  }

  public ShapeData(PointF inCp1, PointF outCp2, PointF v) {
    controlPoint1 = inCp1;
    controlPoint2 = outCp2;
    vertex = v;
  }

  public PointF getControlPoint1() {
    return controlPoint1;
  }

  public PointF getControlPoint2() {
    return controlPoint2;
  }

  public PointF getVertex() {
    return vertex;
  }

  public void setControlPoint1(float x, float y) {
    controlPoint1.set(x, y);
  }

  public void setControlPoint2(float x, float y) {
    controlPoint2.set(x, y);
  }

  public void setVertex(float x, float y) {
    vertex.set(x, y);
  }
}
