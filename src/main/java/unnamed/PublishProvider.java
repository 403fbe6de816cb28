package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.netease.cloudmusic.core.publish.base.ImgConfigInfo;
import com.netease.cloudmusic.core.publish.base.data.PublishResourceType;
import com.netease.cloudmusic.core.publish.base.nos.NosUploader;

import java.io.Serializable;

import kotlinx.coroutines.CoroutineScope;

/**
 * What one publishing business hands the publish engine: its context and type, where uploads go,
 * who hears of tasks and drafts, and how drafts are kept.
 */
public interface PublishProvider {

    /** A new uploader for one resource of the given type. */
    PublishController getController(PublishResourceType type);

    CoroutineScope getCoroutineScope();

    PublishTaskListener getTaskListener();

    PublishDraftCallback getDraftCallback();

    UploadService getUploader();

    Context getContext();

    String getBizType();

    /** How many drafts may publish at once. */
    int getConcurrencyLimit();

    /** True when failed drafts are kept (in memory and in the database) to be published again. */
    boolean supportsResume();

    ImgConfigInfo getImageConfig();

    default boolean isEnabled() {
        return true;
    }

    boolean isAsync();

    /** The draft's data written as text, to store with the draft. */
    String buildKey(Serializable data);

    double getConfigValue(String configName, String key);

    default String getLogTag() {
        return getBizType();
    }

    default boolean isOnlineDomain() {
        return NosUploader.isOnlineDomain();
    }

    /**
     * The address of the theme-coloured copy of a picture, for businesses whose image config asks
     * for the theme colour (ImgConfigInfo.needGetThemeColor); they supply it. Without it the upload
     * completes without that address.
     */
    default String uploadBitmap(Bitmap bitmap) {
        throw new UnsupportedOperationException("no theme colour upload for " + getBizType());
    }
}
