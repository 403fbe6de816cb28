/*
 * Animator evaluator that interpolates two Matrix values entry by entry, reusing its two arrays
 * and one result Matrix across calls.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {
  private final float[] startValues = new float[9];
  private final float[] endValues = new float[9];
  private final Matrix resultMatrix = new Matrix();

  @NonNull
  @Override
  public Matrix evaluate(float fraction, @NonNull Matrix startValue, @NonNull Matrix endValue) {
    startValue.getValues(startValues);
    endValue.getValues(endValues);
    for (int i = 0; i < endValues.length; i++) {
      // Linear blend per entry: start 2, end 6 and fraction 0.25 give 2 + 4 * 0.25 = 3, written
      // back over the end array.
      endValues[i] = startValues[i] + ((endValues[i] - startValues[i]) * fraction);
    }
    resultMatrix.setValues(endValues);
    // The same instance is returned on every call, so a caller must copy it to keep the value.
    return resultMatrix;
  }
}
