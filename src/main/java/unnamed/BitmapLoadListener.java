package unnamed;

/**
 * Hears how a bitmap load ends: the bitmap with the reference that keeps it, or a failure.
 */
public interface BitmapLoadListener {

    void onLoadSuccess(BitmapResult bitmap);

    void onLoadFailed();
}
