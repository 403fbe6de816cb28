package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A {@link ResourceTransformation} that returns the given resource without modification.
 * Always available via {@link #getInstance()}.
 *
 * @param <T> The type of the transformed resource.
 */
public final class IdentityTransformation<T> implements ResourceTransformation<T> {
  /**
   * One shared instance serves every type, since it holds no state.
   */
  private static final ResourceTransformation<?> IDENTITY = new IdentityTransformation<Object>();

  private IdentityTransformation() { }

  /**
   * Returns a singleton instance of this class.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static <T> IdentityTransformation<T> getInstance() {
    // The unchecked cast holds for any T because transform hands back its input.
    return (IdentityTransformation<T>) IDENTITY;
  }

  @NonNull
  @Override
  public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth,
      int outHeight) {
    return resource;
  }

  /**
   * Adds no bytes, so this transformation does not change the digest.
   */
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }
}
