package unnamed;

import android.util.Pair;

import com.netease.cloudmusic.core.upload.RequestConfig;

import java.io.File;

/**
 * Declares one upload operation that takes a file, a JSON converter and request settings, and
 * returns an integer paired with an upload object.
 */
public interface FileUploader {
    Pair<Integer, UploadObject> upload(File file, JsonConverter jsonConverter,
                                       RequestConfig requestConfig);
}
