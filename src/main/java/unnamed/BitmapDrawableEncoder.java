package unnamed;

import com.bumptech.glide.load.engine.Resource;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Encodes {@link BitmapDrawable}s by converting them to {@link Bitmap}s and delegating to a {@link
 * RequestFactory2} to do the actual writing.
 */
public class BitmapDrawableEncoder implements RequestFactory2<BitmapDrawable> {
  private final BitmapPool bitmapPool;
  private final RequestFactory2<Bitmap> bitmapEncoder;

  public BitmapDrawableEncoder(BitmapPool bitmapPool, RequestFactory2<Bitmap> bitmapEncoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapEncoder = bitmapEncoder;
  }

  @NonNull
  @Override
  public DataSource7 createRequest(@NonNull OptionValues options) {
    // Delegates so the drawable and its bitmap get the same request for the same options.
    return bitmapEncoder.createRequest(options);
  }

  @Override
  public boolean encode(@NonNull Resource<BitmapDrawable> data, @NonNull File file,
      @NonNull OptionValues options) {
    // Only the drawable's bitmap reaches the bitmap encoder, wrapped in a BitmapResource with this
    // pool.
    return bitmapEncoder.encode(new BitmapResource(data.get().getBitmap(), bitmapPool), file,
        options);
  }
}
