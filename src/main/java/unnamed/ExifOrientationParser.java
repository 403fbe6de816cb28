/*
 * Glide header parser that reads only the EXIF orientation from a stream, using the platform
 * ExifInterface. It reports an unknown orientation for a buffer and an unknown type for every
 * image.
 */
package unnamed;

import android.media.ExifInterface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 读取图片exif信息
 */
@RequiresApi(27)
public final class ExifOrientationParser implements ImageHeaderParser {
    @Override
    public int getOrientation(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        ExifInterface exif = new ExifInterface(is);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        // Uses 1 when the tag is absent. A stored 0 becomes -1, the same value as Glide's
        // UNKNOWN_ORIENTATION.
        return orientation == 0 ? -1 : orientation;
    }

    /**
     * ExifInterface reads only streams here, so a buffer's orientation is unknown.
     */
    @Override
    public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool byteArrayPool) throws IOException {
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    @NonNull
    @Override
    public ImageType getType(@NonNull InputStream is) throws IOException {
        // Does no type detection on the stream or the buffer; both getType overloads return
        // UNKNOWN.
        return ImageType.UNKNOWN;
    }

    @NonNull
    @Override
    public ImageType getType(@NonNull ByteBuffer byteBuffer) throws IOException {
        return ImageType.UNKNOWN;
    }


}
