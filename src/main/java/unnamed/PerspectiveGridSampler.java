/*
 * ZXing grid sampler that reads a dimensionX by dimensionY bit grid out of an image through a
 * perspective transform. sampleGrid samples the centre of each cell, one row at a time, and maps
 * those points into image coordinates. It clamps them with clampPoints and copies the image bit
 * under each one. sampleGridQuad only builds the transform from point pairs and then defers to
 * sampleGrid. Any lookup that still falls outside the image is reported as NotFoundException.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.PerspectiveTransform;

public final class PerspectiveGridSampler extends GridSampler {
    @Override
    public BitMatrix sampleGrid(BitMatrix image, int dimensionX, int dimensionY, PerspectiveTransform transform) throws NotFoundException {
        // A zero or negative size cannot describe a grid, so it is rejected before any allocation.
        if (dimensionX <= 0 || dimensionY <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix newMatrix = new BitMatrix(dimensionX, dimensionY);
        // Holds interleaved x,y pairs for one row, with two floats per column. It is reused for
        // every row because transformPoints overwrites it in place.
        float[] points = new float[2 * dimensionX];
        for (int y = 0; y < dimensionY; y++) {
            int max = points.length;
            // Adding 0.5 aims at the centre of each cell rather than its corner. Row 2 is sampled
            // at y = 2.5.
            float iValue = (float) y + 0.5f;
            for (int x = 0; x < max; x += 2) {
                // The index x steps by 2, so x/2 is the column. For dimensionX = 3, indices 0, 2
                // and 4 give column centres 0.5, 1.5 and 2.5.
                points[x] = (float) (x / 2) + 0.5f;
                points[x + 1] = iValue;
            }
            // After this call the array holds image coordinates, not grid coordinates, so it must
            // be refilled for the next row, which the loop above does.
            transform.transformPoints(points);
            clampPoints(image, points);
            try {
                for (int x = 0; x < max; x += 2) {
                    // The float-to-int casts truncate toward zero, so a point at 12.9 reads pixel
                    // 12.
                    if (image.get((int) points[x], (int) points[x + 1])) {
                        newMatrix.set(x / 2, y);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                // A point that clampPoints left outside the image makes BitMatrix.get overrun its
                // array; that failure is turned into the decoder's usual not-found signal.
                throw NotFoundException.getNotFoundInstance();
            }
        }
        return newMatrix;
    }

    @Override
    public BitMatrix sampleGridQuad(BitMatrix image,
                int dimensionX,
                int dimensionY,
                float p1ToX,
                float p1ToY,
                float p2ToX,
                float p2ToY,
                float p3ToX,
                float p3ToY,
                float p4ToX,
                float p4ToY,
                float p1FromX,
                float p1FromY,
                float p2FromX,
                float p2FromY,
                float p3FromX,
                float p3FromY,
                float p4FromX,
                float p4FromY) throws NotFoundException {
        // Builds the transform from the four point pairs, then samples exactly as sampleGrid does.
        PerspectiveTransform transform = PerspectiveTransform.quadrilateralToQuadrilateral(p1ToX, p1ToY, p2ToX, p2ToY, p3ToX, p3ToY,
                p4ToX, p4ToY, p1FromX, p1FromY, p2FromX, p2FromY, p3FromX, p3FromY, p4FromX, p4FromY);
        return sampleGrid(image, dimensionX, dimensionY, transform);
    }
}
