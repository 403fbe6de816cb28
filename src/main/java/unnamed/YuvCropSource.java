/*
 * Exposes a rectangular crop of a YUV frame's luminance plane as a ZXing LuminanceSource. Only the
 * first dataWidth × dataHeight bytes, one per pixel, are ever read. Rows are copied out on demand,
 * and toBitmap renders the crop as an opaque greyscale image.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public final class YuvCropSource extends LuminanceSource {

    private final int dataWidth;
    private final int dataHeight;
    private final byte[] yuvData;
    private final int cropLeft;
    private final int cropTop;

    public YuvCropSource(byte[] yuvData, int dataWidth, int dataHeight,
                         int left, int top, int width, int height) {
        super(width, height);
        // For example, a 640-wide frame accepts left 100 with width 540 but rejects width 541.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }

        this.yuvData = yuvData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.cropLeft = left;
        this.cropTop = top;
    }



    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();

        // If the caller has requested the entire yuv block, return it as-is.
        if (width == dataWidth && height == dataHeight) {
            // The backing array itself is returned, not a copy.
            return yuvData;
        }

        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = cropTop * dataWidth + cropLeft;

        // If the width matches the full width of the underlying data, perform a
        // single copy.
        if (width == dataWidth) {
            System.arraycopy(yuvData, inputOffset, matrix, 0, area);
            return matrix;
        }

        // Otherwise copy one cropped row at a time.
        byte[] yuv = yuvData;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
            // Steps a whole frame row per output row, while each copy takes only width bytes.
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // The caller's buffer is reused when it is big enough; only its first width bytes are
        // written.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // For example, with frame width 640 and a crop at (20, 10), row 0 starts at 10 × 640 + 20
        // = 6420.
        int offset = (y + cropTop) * dataWidth + cropLeft;
        System.arraycopy(yuvData, offset, row, 0, width);
        return row;
    }




    public Bitmap toBitmap() {
        int width = getWidth();
        int height = getHeight();
        int[] pixels = new int[width * height];
        byte[] yuv = yuvData;
        int inputOffset = cropTop * dataWidth + cropLeft;

        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            for (int x = 0; x < width; x++) {
                int grey = yuv[inputOffset + x] & 0xff;
                // Multiplying by 0x010101 copies the grey byte into red, green and blue; for
                // example, 0x80 becomes 0xFF808080.
                pixels[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
            }
            inputOffset += dataWidth;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
