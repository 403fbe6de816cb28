/*
 * Holds a decoded image split into bitmap tiles keyed by their source rectangles, together with
 * its drawing geometry: decoded size, tile grid, rotation and EXIF orientation, crop rectangle,
 * rotation matrix and sample size. The static helpers run in sequence for a caller:
 * calculateTileSize derives a tile side and a tile count, computeTileRange picks the tile indices
 * that cover the visible bounds, and fillTileRects records rectangles for tiles in that range that
 * are not yet loaded. The image owns its tile references: close releases them, and getters that
 * hand out tiles return clones the caller must close.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imageutils.BitmapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TiledBitmapImage extends CloseableImage implements ImageOrientation {


    /**
     * Null after close, which is what isClosed reports.
     */
    private HashMap<Rect, CloseableReference<Bitmap>> tileBitmaps;

    private int width;
    private int height;
    private int tileRows;
    private int tileColumns;

    private final QualityInfo qualityInfo;
    private final int exifOrientation;
    private final int rotationAngle;

    /**
     * Maps each tile rectangle to its index, the position getTileBitmaps uses to order tiles.
     */
    private HashMap<Rect, Integer> tileRects;
    private RectF cropRect;
    private Matrix rotationMatrix;
    private int sampleSize;
    private int tileCount;

    private ImageRequest imageRequest;




    public TiledBitmapImage(HashMap<Rect, CloseableReference<Bitmap>> tileBitmaps, int decodedWidth, int decodedHeight, int tileRows, int tileColumns, int rotationAngle, int exifOrientation, HashMap<Rect, Integer> tileRects, RectF rect, Matrix matrix, int sampleSize, int tileCount, QualityInfo qualityInfo) {



        this.tileBitmaps = tileBitmaps;
        this.width = decodedWidth;
        this.height = decodedHeight;
        this.tileRows = tileRows;
        this.tileColumns = tileColumns;
        this.rotationAngle = rotationAngle;
        this.exifOrientation = exifOrientation;
        this.tileRects = tileRects;
        this.cropRect = rect;
        this.rotationMatrix = matrix;
        this.sampleSize = sampleSize;
        this.tileCount = tileCount;
        this.qualityInfo = qualityInfo;
    }




    /**
     * Returns the pair (tile side, tile count). The crop is scaled down by sampleSize along the
     * decoded image's longer axis and mapped back through the inverse of matrix; the side is then
     * measured along the tiled axis. The side must be at least 1, because it is used as a divisor.
     */
    public static Pair<Integer, Integer> calculateTileSize(Matrix matrix, Matrix invertedMatrix,
    RectF rectF,  int imageHeight,  int imageWidth, int decodedWidth, int decodedHeight,
                 RectF cropRect, int sampleSize, boolean isWHTiled) {
        // inverse here
        matrix.invert(invertedMatrix);


        // Portrait decodes divide the crop height by sampleSize; landscape and square decodes
        // divide the width.
        if (decodedWidth < decodedHeight) {
            rectF.set(0.0f, 0.0f, cropRect.width(), cropRect.height() / sampleSize);
        } else {
            rectF.set(0.0f, 0.0f, cropRect.width() / sampleSize, cropRect.height());
        }
        // mapping inverse process
        invertedMatrix.mapRect(rectF);
        // tile size value
        int tileSolidValue = (int) (isWHTiled ? rectF.height() : rectF.width());
        int imageValue = isWHTiled ? imageWidth :  imageHeight;
        // 向上取整
        // 分块时， 因为我们需要把太大的图片分为几个块去加载，
        // 因此需要知道 图片被分为了几个块对应的数值
        int n = imageValue% tileSolidValue > 0 ? 1 : 0;
        int m = imageValue/ tileSolidValue + n;

        return new Pair<>(tileSolidValue, m);
    }

    /**
     * Computes the range of tiles that are needed to fill a given bounds of the original image and stores the result in the
     * range int array sized two.
     *
     * 计算所需tiles区间段的范围值，并将它存储在大小为2 的区间数组内
     *
     * @param r_n_m a int array which will contain the result
     *
     * @param matrix the matrix whose inverse maps the bounds onto the image
     * @param invertedMatrix a temporary matrix to compute the change matrix without allocating the buffer
     * @param tempRectF a temporary rectangle to compute the required source bounds without allocating the buffer
     * @param bounds the bounds to display
     * @param tileSideSize the size of a single tile
     * @param isVertical is the reference tiled horizontally or vertically
     * @param isStartUseCeil if true, an end lying exactly on a tile edge excludes that tile and the offset is applied
     * @param offset the offset applied onto the range start and end
     * @param tileRectsSize the number of tiles
     */
    public static void computeTileRange(int[] r_n_m, Matrix matrix, Matrix invertedMatrix, RectF tempRectF,
    RectF bounds, int tileSideSize, boolean isVertical, boolean isStartUseCeil, int offset, int tileRectsSize) {
        // 操作同上 把矩阵倒置
        matrix.invert(invertedMatrix);
        // 以它为基准，进行区间计算，同样也需要Matrix 逆向
        invertedMatrix.mapRect(tempRectF, bounds);
        int rangeStart, rangeEnd;
        if (isVertical) {
            // isVertical 时对高度进行 tileSize 分块操作
            // rangeStart 代表的语义是 起始块的下标 index
            // rangeEnd 代表的语义是 终点块的下标 index
            // __________
            // |_0________
            // |_1__|____|
            // |_2__|____|
            // |_3__|____|
            rangeStart = (int) (tempRectF.top / tileSideSize);
            // Truncation gives tile indices: with side 256, top 300 and bottom 768, the range is 1
            // to 3.
            rangeEnd = (int) (tempRectF.bottom / tileSideSize);
            // An end exactly on a tile edge only touches the next tile at its border, so that tile
            // is dropped. In the example above, 768 % 256 is 0, so the end becomes 2.
            if (isStartUseCeil && tempRectF.bottom % tileSideSize == 0) {
                rangeEnd--;
            }
        } else {
            rangeStart = (int) (tempRectF.left / tileSideSize);
            rangeEnd = (int) (tempRectF.right / tileSideSize);
            if (isStartUseCeil && tempRectF.right % tileSideSize == 0) {
                rangeEnd--;
            }
        }
        // The offset widens the range by that many tiles on each side; for example, 1 turns 1..2
        // into 0..3 before clamping.
        if (isStartUseCeil) {
            rangeStart-= offset;
            rangeEnd+= offset;
        }
        // Both ends are kept inside 0..tileRectsSize-1. A start beyond the end remains possible,
        // and fillTileRects then loops zero times.
        if (rangeEnd >= tileRectsSize) {
            rangeEnd = tileRectsSize - 1;
        }
        if (rangeStart < 0) {
            rangeStart = 0;
        }
        r_n_m[0] = rangeStart;
        r_n_m[1] = rangeEnd;
    }

    public static void fillTileRects(HashMap<Rect, Integer> outMatrix, int tileSize, int bound, int[] r_n_m,
                                     ArrayList<CloseableReference<Bitmap>> arrayList, int decodeWidth, int decodeHeight,
                                     boolean isVertical) {

        // Each strip spans bound tiles. For example, tileSize 256 and bound 2 give 512-pixel
        // strips, so index 2 covers 1024 to 1536, clipped to the decoded edge.
        int tileSolidValue = tileSize * bound;
        // index:[start..end]
        // 只处理限定范围的tiles
        // index 如果为空的话，才添加到tileRects
        for (int index = r_n_m[0]; index <= r_n_m[1]; index++) {
            // A null list means nothing is loaded yet, so every index in range gets a rectangle.
            // Otherwise the list must hold at least end + 1 entries.
            if (arrayList == null || arrayList.get(index) == null) {
                int rectSize = index * tileSolidValue;
                int ceilValue = rectSize + tileSolidValue;
                if (isVertical) {
                    if (ceilValue > decodeHeight) {
                        ceilValue = decodeHeight;
                    }
                    // Vertical strips span the full decoded width; horizontal strips span the full
                    // decoded height.
                    outMatrix.put(new Rect(0, rectSize, decodeWidth, ceilValue), index);
                } else {
                    if (ceilValue > decodeWidth) {
                        ceilValue = decodeWidth;
                    }
                    outMatrix.put(new Rect(rectSize, 0, ceilValue, decodeHeight), index);
                }
            }
        }
    }


    @Override
    public void close() {
        // The field is detached before releasing, so isClosed turns true and a second close finds
        // null and does nothing.
        HashMap<Rect, CloseableReference<Bitmap>> hashMap = this.tileBitmaps;
        this.tileBitmaps = null;
        if (hashMap != null) {
            for (Map.Entry<Rect, CloseableReference<Bitmap>> entry : hashMap.entrySet()) {
                CloseableReference.closeSafely(entry.getValue());
            }
            hashMap.clear();
        }
    }
    /**
     * Builds tileCount slots holding cloned references at their tileRects positions and null
     * elsewhere. Returns null when no tile rectangles are known.
     */
    public ArrayList<CloseableReference<Bitmap>> getTileBitmaps() {
        if (this.tileRects != null) {
            ArrayList<CloseableReference<Bitmap>> arrayList = new ArrayList<>(this.tileCount);
            for (int i = 0; i < this.tileCount; i++) {
                arrayList.add(null);
            }
            for (Map.Entry<Rect, CloseableReference<Bitmap>> entry : this.tileBitmaps.entrySet()) {
                Integer position = this.tileRects.get(entry.getKey());
                // Tiles whose rectangle is unknown, or whose index falls outside the list, are
                // left out.
                if (position != null && position < this.tileCount) {
                    arrayList.set(position, entry.getValue().clone());
                }
            }
            return arrayList;
        }
        return null;
    }


    @Override
    public int getHeight() {
        // A quarter-turn rotation or EXIF orientation 5 or 7 (transpose, transverse) swaps the
        // axes, so the reported height is the decoded width; getWidth mirrors this.
        if (this.rotationAngle % 180 != 0 || this.exifOrientation == 5 || this.exifOrientation == 7) {
            return this.width;
        }
        return this.height;
    }

    @Override
    public int getSizeInBytes() {
        int size = 0;
        // Sums the live tile bitmaps; a closed or empty image reports 0.
        if (!(this.tileBitmaps == null || this.tileBitmaps.size() <= 0)) {
            for (Map.Entry<Rect, CloseableReference<Bitmap>> entry : this.tileBitmaps.entrySet()) {
                size += BitmapUtil.getSizeInBytes(entry.getValue().get());
            }
        }
        return size;
    }

    @Override
    public int getWidth() {
        if (this.rotationAngle % 180 != 0 || this.exifOrientation == 5 || this.exifOrientation == 7) {
            return this.height;
        }
        return this.width;
    }

    @Override
    public boolean isClosed() {
        return this.tileBitmaps == null;
    }

    /**
     * The decoded height before any rotation or orientation swap.
     */
    public int getUnrotatedHeight() {
        return this.height;
    }

    public int getUnrotatedWidth() {
        return this.width;
    }




    public Matrix getRotationMatrix() {
        return this.rotationMatrix;
    }

    public RectF getCropRect() {
        return this.cropRect;
    }

    @Override
    public int getExifOrientation() {
        return this.exifOrientation;
    }


    @Override
    public QualityInfo getQualityInfo() {
        return this.qualityInfo;
    }

    @Override
    public int getRotationAngle() {
        return this.rotationAngle;
    }

    public int getSampleSize() {
        return this.sampleSize;
    }

    public int getTileColumns() {
        return this.tileColumns;
    }

    public int getTileRows() {
        return this.tileRows;
    }

    /**
     * Keys are shared with this image; values are fresh references the caller must close.
     */
    public HashMap<Rect, CloseableReference<Bitmap>> cloneTileMap() {
        HashMap<Rect, CloseableReference<Bitmap>> hashMap = new HashMap<>();
        for (Map.Entry<Rect, CloseableReference<Bitmap>> entry : this.tileBitmaps.entrySet()) {
            hashMap.put(entry.getKey(), entry.getValue().clone());
        }
        return hashMap;
    }

    public ImageRequest getImageRequest() {
        return this.imageRequest;
    }

    public void setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
    }
}
