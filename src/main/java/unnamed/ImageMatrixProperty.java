package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Exposes the image matrix of an ImageView as a Property.
 */
public class ImageMatrixProperty extends Property<ImageView, Matrix> {

    /**
     * Reused on every read to avoid allocating a new matrix each time.
     */
    private final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        // The name and the Matrix value type are what animators see for this property.
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    @NonNull
    public Matrix get(@NonNull ImageView view) {
        // Every call returns the same shared Matrix. A caller that keeps the result across calls
        // must copy it, and the instance should stay on one thread.
        matrix.set(view.getImageMatrix());
        return matrix;
    }

    @Override
    public void set(@NonNull ImageView view, @NonNull Matrix matrix) {
        view.setImageMatrix(matrix);
    }
}
