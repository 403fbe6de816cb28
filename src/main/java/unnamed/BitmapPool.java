package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * An interface for a pool that allows clients to reuse {@link android.graphics.Bitmap}s.
 */
public interface BitmapPool {

  /**
   * Adds the given Bitmap to the pool.
   *
   * @param bitmap A Bitmap to add.
   */
  void put(Bitmap bitmap);

  /**
   * @param width  The ideal width of the Bitmap.
   * @param height The ideal height of the Bitmap.
   * @param config The ideal configuration of the Bitmap.
   * @return A Bitmap with dimensions width X height and the specified Config.
   */
  @NonNull
  Bitmap get(int width, int height, Bitmap.Config config);

  /**
   * @param width     The ideal width of the Bitmap.
   * @param height    The ideal height of the Bitmap.
   * @param config    The ideal configuration of the Bitmap.
   * @return          A Bitmap with dimensions width X height and the specified Config.
   */
  @NonNull
  Bitmap getDirty(int width, int height, Bitmap.Config config);

  void clearMemory();

  /**
   * The level is passed through unchanged; the interface puts no range on it.
   */
  void trimMemory(int level);
}
