/*
 * Supplies a corner size that ignores the bounds it is given and always returns the value fixed at
 * construction; two instances are equal when their stored floats compare equal with ==.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

/** A fixed size that does not depend on the bounds. */
public final class AbsoluteCornerSize implements RectMeasurer {

  private final float size;

  public AbsoluteCornerSize(float size) {
    this.size = size;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AbsoluteCornerSize)) {
      return false;
    }
    AbsoluteCornerSize other = (AbsoluteCornerSize) obj;
    return size == other.size;
  }

  @Override
  public int hashCode() {
    // Equals 31 plus the hash of the boxed float.
    return Arrays.hashCode(new Object[] {size});
  }

  @Override
  public float measure(@NonNull RectF bounds) {
    return size;
  }
}
