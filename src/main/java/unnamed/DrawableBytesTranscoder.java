/*
 * Turns a drawable resource into encoded bytes, choosing the encoder from the drawable's runtime
 * type. A bitmap drawable has its bitmap wrapped with the pool and sent to the bitmap encoder. A
 * GIF drawable goes to the GIF encoder as the same resource object, and any other drawable yields
 * null.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  private final BitmapPool bitmapPool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapEncoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifEncoder;

  public DrawableBytesTranscoder(
      @NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapEncoder,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifEncoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapEncoder = bitmapEncoder;
    this.gifEncoder = gifEncoder;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode,
      @NonNull OptionValues attributes) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      Bitmap drawableBitmap = ((BitmapDrawable) drawable).getBitmap();
      // The bitmap is wrapped with the pool so the encoder receives a Resource.
      return bitmapEncoder.transcode(BitmapResource.create(drawableBitmap, bitmapPool), attributes);
    } else if (drawable instanceof GifDrawable) {
      return gifEncoder.transcode(asGifResource(toTranscode), attributes);
    } else {
      // We can only handle Bitmap and GifDrawable.
      return null;
    }
  }

  /**
   * Only changes the resource's static type parameter and creates no new resource. It is valid
   * only after the caller has checked that get() returns a GifDrawable.
   */
  @NonNull
  private static Resource<GifDrawable> asGifResource(
      @NonNull Resource<Drawable> toConvert) {
    return (Resource<GifDrawable>) (Resource) toConvert;
  }
}
