/*
 * Lottie Content that can report its bounds into a RectF and draw onto a Canvas, both under a
 * given Matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface MatrixRenderable extends com.airbnb.lottie.animation.content.Content {
    void refreshBounds(RectF rectF, Matrix matrix, boolean applyParents);
    void drawContent(Canvas canvas, Matrix matrix, int parentAlpha);
}
