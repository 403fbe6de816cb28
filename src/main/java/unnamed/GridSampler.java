package unnamed;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.PerspectiveTransform;

/**
 * Implementations of this class sample the points of an image that make up a code grid,
 * accounting for perspective distortion.
  */
public abstract class GridSampler {

    /**
     * One shared sampler; nothing in this class reassigns it, so getInstance returns the same
     * PerspectiveGridSampler on every call.
     */
    private static GridSampler instance = new PerspectiveGridSampler();

    /**
     * 取样网格
     * @param image 位图
     * @param dimensionX 宽
     * @param dimensionY 高
     * @param p1ToX p1的x坐标
     * @param p1ToY p1的y坐标
     * @param p2ToX p2的x坐标
     * @param p2ToY p2的y坐标
     * @param p3ToX p3的x坐标
     * @param p3ToY p3的y坐标
     * @param p4ToX p4的x坐标
     * @param p4ToY p4的y坐标
     * @param p1FromX p1的x坐标
     * @param p1FromY p1的y坐标
     * @param p2FromX p2的x坐标
     * @param p2FromY p2的y坐标
     * @param p3FromX p3的x坐标
     * @param p3FromY p3的y坐标
     * @param p4FromX p4的x坐标
     * @param p4FromY p4的y坐标
     * @return BitMatrix
     * @throws com.google.zxing.NotFoundException 异常
     */
    public abstract BitMatrix sampleGridQuad(BitMatrix image,
                                             int dimensionX,
                                             int dimensionY,
                                             float p1ToX, float p1ToY,
                                             float p2ToX, float p2ToY,
                                             float p3ToX, float p3ToY,
                                             float p4ToX, float p4ToY,
                                             float p1FromX, float p1FromY,
                                             float p2FromX, float p2FromY,
                                             float p3FromX, float p3FromY,
                                             float p4FromX, float p4FromY) throws com.google.zxing.NotFoundException;

    /**
     *
     * @param image image to sample
     *          宽
     * @param dimensionX width of {@link BitMatrix} to sample from image
     *          高
     * @param dimenssionY height of {@link BitMatrix} to sample from image
     * @param transform 透视变换
     * @return sampled {@link BitMatrix} 位图
     * @throws com.google.zxing.NotFoundException 异常
     */
    public abstract BitMatrix sampleGrid(BitMatrix image,
                                         int dimensionX,
                                         int dimenssionY,
                                         PerspectiveTransform transform) throws com.google.zxing.NotFoundException;

    public static GridSampler getInstance() {
        return instance;
    }

    /**
     * <p>Checks a set of points that have been transformed to sample points on an image against
     * the image's dimensions to see if the point are even within the image.</p>
     *
     * <p>This method will actually "nudge" the endpoints back onto the image if they are found to be
     * barely (less than 1 pixel) off the image.</p>
     *
     * <p>For efficiency, the method will check points from either end of the line until one is found
     * to be within the image.</p>
     *
     * @param image image into which the points should map
     * @param points actual points in x1,y1,...,xn,yn form
     * @throws com.google.zxing.NotFoundException if an endpoint lies outside the image boundaries
     */
    protected static void clampPoints(BitMatrix image, float[] points) throws com.google.zxing.NotFoundException {
        // Points must come in x,y pairs; an odd length makes points[offset + 1] run past the end.
        // An empty array passes with no change.
        int width = image.getWidth();
        int height = image.getHeight();
        // Check and clamp points from start to end
        boolean nudged = true;
        // Stops at the first point that needed no nudge, on the assumption that the points lie
        // along a line and the rest are inside the image.
        for (int offset = 0; offset < points.length && nudged; offset += 2) {
            // The cast truncates toward zero, so a coordinate in (-1, 0) already counts as 0 and
            // needs no nudge; -1.5 becomes -1 and is nudged, -2.0 throws.
            int x = (int) points[offset];
            int y = (int) points[offset + 1];
            // With width 100, an x of 100.7 truncates to 100 and is set to 99, while 101.0 throws
            // NotFoundException.
            if (x < -1 || x > width || y < -1 || y > height) {
                throw com.google.zxing.NotFoundException.getNotFoundInstance();
            }
            // Reset for each point; the loop keeps going only while every point so far needed
            // clamping.
            nudged = false;
            if (x == -1) {
                points[offset] = 0.0f;
                nudged = true;
            } else if (x == width) {
                points[offset] = width - 1;
                nudged = true;
            }
            if (y == -1) {
                points[offset + 1] = 0.0f;
                nudged = true;
            } else if (y == height) {
                points[offset + 1] = height - 1;
                nudged = true;
            }
        }
        // Check and clamp points from end to start
        nudged = true;
        // The same check from the far end, so both endpoints get clamped even when the first pass
        // stopped early.
        for (int offset = points.length - 2; offset >= 0 && nudged; offset -= 2) {
            int x = (int) points[offset];
            int y = (int) points[offset + 1];
            if (x < -1 || x > width || y < -1 || y > height) {
                throw com.google.zxing.NotFoundException.getNotFoundInstance();
            }
            nudged = false;
            if (x == -1) {
                points[offset] = 0.0f;
                nudged = true;
            } else if (x == width) {
                points[offset] = width - 1;
                nudged = true;
            }
            if (y == -1) {
                points[offset + 1] = 0.0f;
                nudged = true;
            } else if (y == height) {
                points[offset + 1] = height - 1;
                nudged = true;
            }
        }
    }
}
