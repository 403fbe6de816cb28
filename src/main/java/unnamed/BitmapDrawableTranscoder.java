/*
 * Wraps Bitmap resources as BitmapDrawable resources tied to a fixed Resources instance. Every
 * constructor ends in the Resources one, which rejects null.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into
 * {@link android.graphics.drawable.BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  private final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Context context) {
    this(context.getResources());
  }

  /**
   * The bitmapPool argument is ignored; only resources is kept.
   */
  @Deprecated
  public BitmapDrawableTranscoder(
      @NonNull Resources resources, BitmapPool bitmapPool) {
    this(resources);
  }

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    this.resources = Preconditions.requireNonNull(resources);
  }

  @Nullable
  @Override
  public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode,
      @NonNull OptionValues options) {
    // Delegates to BitmapDrawableResource.obtain with the stored Resources. The options are not
    // read.
    return BitmapDrawableResource.obtain(resources, toTranscode);
  }
}
