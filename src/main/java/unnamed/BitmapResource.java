package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Util;

/**
 * A simple resource wrapping a {@link android.graphics.Bitmap}.
 */
public class BitmapResource implements ResourceHolder<Bitmap>, Initializable {
  private final Bitmap bitmap;
  private final BitmapPool bitmapPool;

  /**
   * Returns a new {@link BitmapResource} wrapping the given {@link android.graphics.Bitmap}
   * if the Bitmap is not null or null if the given Bitmap is null.
   *
   * @param bitmap A Bitmap.
   * @param bitmapPool A non-null {@link BitmapPool}.
   */
  @Nullable
  public static BitmapResource create(@Nullable Bitmap bitmap,
      @NonNull BitmapPool bitmapPool) {
    if (bitmap == null) {
      return null;
    } else {
      return new BitmapResource(bitmap, bitmapPool);
    }
  }
  /**
   * Constructor for a BitmapResource.
   *
   * @param bitmap A Bitmap.
   * @param bitmapPool A non-null {@link BitmapPool}.
   */
  public BitmapResource(@NonNull Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
    this.bitmap = Preconditions.checkNotNull(bitmap, "Bitmap must not be null");
    this.bitmapPool = Preconditions.checkNotNull(bitmapPool, "BitmapPool must not be null");
  }

  @NonNull
  @Override
  public Class<Bitmap> getResourceClass() {
    return Bitmap.class;
  }

  @Override
  public void initialize() {
    // Moves draw preparation to the point of initialization rather than first draw.
    bitmap.prepareToDraw();
  }

  @NonNull
  @Override
  public Bitmap get() {
    return bitmap;
  }

  @Override
  public int getSize() {
    // Reports the byte size derived from the bitmap for cache accounting.
    return Util.getBitmapByteSize(bitmap);
  }

  @Override
  public void recycle() {
    // Hands the bitmap back to the pool for reuse. get() still returns it afterwards, so holders
    // must stop using it.
    bitmapPool.put(bitmap);
  }
}
