/*
 * Wraps another measurer and adds a fixed offset to its result, never returning less than zero.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OffsetCornerSize implements RectMeasurer {
  private final RectMeasurer inner;
  private final float offset;

  public OffsetCornerSize(float offset, @NonNull RectMeasurer inner) {
    RectMeasurer innerCorner = inner;
    // Unwrap nested offsets, summing them up
    while (innerCorner instanceof OffsetCornerSize) {
      offset += ((OffsetCornerSize) innerCorner).offset;
      innerCorner = ((OffsetCornerSize) innerCorner).inner;
    }
    this.inner = innerCorner;
    this.offset = offset;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OffsetCornerSize)) {
      return false;
    }
    OffsetCornerSize that = (OffsetCornerSize) o;
    // Because nesting is flattened, two wrappers built from the same base and offsets compare
    // equal however they were nested.
    return inner.equals(that.inner) && offset == that.offset;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {inner, offset});
  }

  @Override
  public float measure(@NonNull RectF rect) {
    // If the inner measurer gives 4 and the offset is -6, the result is max(0, -2) = 0.
    return Math.max(0.0F, inner.measure(rect) + offset);
  }
}
