package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.DraweeView;

/**
 * One request to DittoManager: what to load (a url, a drawable resource or a local file), where it
 * is kept on disk, how it is processed, and the callback that gets the result.
 * The load type picks the processors (see CachedProcessorProvider): 1 a static image, 2 a Lottie
 * animation, 3 an SVGA animation, 4 a raw image, 5 a batch, 6 a file download, 7 an animated image.
 * Each setter returns the request, so a request is built in one chain.
 */
public class ImageRequest2 {

    private final int loadType;
    private String url;
    private String thumbnailUrl;
    private int resourceId;
    private String fileName;
    private String cacheName;
    private String filePath;
    private String targetPath;
    private String md5;
    private String cacheKey;
    @Nullable
    private DraweeView<?> draweeView;
    @Nullable
    private DraweeItemState decodeOptions;
    private boolean animatedOptions;
    private ImageLoadCallback callback;
    private ResultCallback15 completionListener;
    private long timeoutMillis;
    private boolean sync;
    private boolean background;
    private boolean cacheOnly;
    private boolean postProcess;
    private boolean delete;
    private boolean skipDownload;
    private boolean rawFile;
    private boolean asset;
    private boolean imageRequired = true;
    private boolean needUnZip;
    private boolean preload;
    private boolean md5Check;
    private boolean localFile;
    private boolean overwrite;
    private boolean keepOnDisk;
    private boolean forceReload;
    private boolean autoClear;
    private boolean autoPlay = true;
    private boolean useCache = true;
    private volatile boolean cancelled;
    private volatile boolean done;

    protected ImageRequest2(int loadType) {
        this.loadType = loadType;
    }

    public static ImageRequest2 create(int loadType) {
        return new ImageRequest2(loadType);
    }

    public static ImageRequest2 of(int loadType) {
        return create(loadType);
    }

    public static ImageRequest2 request(int loadType) {
        return create(loadType);
    }

    public int getLoadType() {
        return loadType;
    }

    public ImageRequest2 setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageRequest2 url(String url) {
        return setUrl(url);
    }

    public String getUrl() {
        return url;
    }

    public ImageRequest2 setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    /** A drawable resource; it takes the place of url, file and cache names when the chain is built. */
    public ImageRequest2 resId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public ImageRequest2 drawableRes(int resourceId) {
        return resId(resourceId);
    }

    public int getResourceId() {
        return resourceId;
    }

    public ImageRequest2 setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public ImageRequest2 setCacheName(String cacheName) {
        this.cacheName = cacheName;
        return this;
    }

    public String getCacheName() {
        return cacheName;
    }

    /** Where the downloaded file is kept. */
    public ImageRequest2 setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public ImageRequest2 setPath(String path) {
        return setFilePath(path);
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPath() {
        return filePath;
    }

    /** The file that the processors read: the file path, or else the file name. */
    public String getLocalPath() {
        return filePath != null && !filePath.isEmpty() ? filePath : fileName;
    }

    /** The loaded file, for a player or a view that takes a path. */
    public String source() {
        return getLocalPath();
    }

    /** The folder that a downloaded zip is unpacked into. */
    public ImageRequest2 setTargetPath(String targetPath) {
        this.targetPath = targetPath;
        return this;
    }

    public ImageRequest2 targetDir(String targetPath) {
        return setTargetPath(targetPath);
    }

    public String getTargetPath() {
        return targetPath;
    }

    /** The md5 that a downloaded file is checked against. */
    public ImageRequest2 setMd5(String md5) {
        this.md5 = md5;
        this.md5Check = md5 != null && !md5.isEmpty();
        return this;
    }

    public ImageRequest2 md5(String md5) {
        return setMd5(md5);
    }

    public String getMd5() {
        return md5;
    }

    public boolean needMd5Check() {
        return md5Check;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /** The view that the image is shown in; with a view, the drawee itself loads the image. */
    public ImageRequest2 into(@Nullable View view) {
        this.draweeView = view instanceof DraweeView ? (DraweeView<?>) view : null;
        return this;
    }

    @Nullable
    public DraweeView<?> getDraweeView() {
        return draweeView;
    }

    @Nullable
    public DraweeItemState getDecodeOptions() {
        return decodeOptions;
    }

    /** For an animated image: decode at the lowest level. */
    public boolean getAnimatedOptions() {
        return animatedOptions;
    }

    public ImageRequest2 setCallback(ImageLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public ImageRequest2 setTarget(ImageLoadCallback callback) {
        return setCallback(callback);
    }

    public ImageRequest2 target(ImageLoadCallback callback) {
        return setCallback(callback);
    }

    public ImageRequest2 weak(ImageLoadCallback callback) {
        return setCallback(callback);
    }

    public ImageRequest2 callback(ImageLoadCallback callback) {
        return setCallback(callback);
    }

    public ImageRequest2 withCallback(ImageLoadCallback callback) {
        return setCallback(callback);
    }

    public ImageRequest2 listener(ImageLoadCallback callback) {
        return setCallback(callback);
    }

    public ImageLoadCallback getCallback() {
        return callback;
    }

    /** Told once the result has been handed on, whether or not the callback took it. */
    public ImageRequest2 setCompletionListener(ResultCallback15 completionListener) {
        this.completionListener = completionListener;
        return this;
    }

    public void onResultDelivered() {
        done = true;
        if (completionListener != null) {
            completionListener.onResult(this);
        }
    }

    public boolean isDone() {
        return done;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public ImageRequest2 timeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** A cancelled request, or one whose callback has gone, gets no result. */
    public boolean isReleased() {
        return cancelled || callback == null;
    }

    public boolean isSync() {
        return sync;
    }

    public boolean isBackground() {
        return background;
    }

    public boolean isCacheOnly() {
        return cacheOnly;
    }

    /** The file is only fetched, not turned into a drawable. */
    public ImageRequest2 decode(boolean decode) {
        this.postProcess = !decode;
        return this;
    }

    public boolean needsPostProcess() {
        return postProcess;
    }

    public boolean needPostProcess() {
        return postProcess;
    }

    public boolean isDelete() {
        return delete;
    }

    /** Deletes the cached file of this url instead of loading it. */
    public ImageRequest2 setDeleteCache(boolean delete) {
        this.delete = delete;
        return this;
    }

    /** A local file: nothing is downloaded. */
    public ImageRequest2 setLocalFile(boolean localFile) {
        this.localFile = localFile;
        this.skipDownload = localFile;
        return this;
    }

    public boolean isLocalFile() {
        return localFile;
    }

    public boolean skipDownload() {
        return skipDownload;
    }

    public boolean isRawFile() {
        return rawFile;
    }

    public boolean isAsset() {
        return asset;
    }

    public boolean isImageRequired() {
        return imageRequired;
    }

    public ImageRequest2 setUnzip(boolean needUnZip) {
        this.needUnZip = needUnZip;
        return this;
    }

    public boolean isNeedUnZip() {
        return needUnZip;
    }

    public boolean isPreload() {
        return preload;
    }

    public ImageRequest2 setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
        return this;
    }

    public ImageRequest2 overwrite(boolean overwrite) {
        return setOverwrite(overwrite);
    }

    public ImageRequest2 keepOnDisk(boolean keepOnDisk) {
        this.keepOnDisk = keepOnDisk;
        return this;
    }

    public ImageRequest2 forceReload(boolean forceReload) {
        this.forceReload = forceReload;
        return this;
    }

    public ImageRequest2 autoClear(boolean autoClear) {
        this.autoClear = autoClear;
        return this;
    }

    public ImageRequest2 autoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public ImageRequest2 cache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    public ImageRequest2 flag(boolean useCache) {
        return cache(useCache);
    }

    /** The number of files that a request of type 5 fetches: one for a url or a path. */
    public int size() {
        return (url != null && !url.isEmpty()) || (filePath != null && !filePath.isEmpty()) ? 1 : 0;
    }
}
