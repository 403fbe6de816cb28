package com.netease.cloudmusic.core.statistic;

import com.netease.cloudmusic.log.bilog.BILogHeaderInfo;

import java.util.List;
import java.util.Map;

/**
 * What the BI logger asks of its owner.
 */
public class BILogCallbacks {

    /**
     * Uploads the logger's files and hears what went wrong; every call comes on the logger's own
     * threads.
     */
    public interface LogCallback {

        /** Uploads the files of a token; null when nothing could be sent. */
        UploadResult upload(String token, List<String> paths, Map<String, Object> extras);

        /** Adds the tokens whose old logs are to be uploaded too, each with its app key. */
        void fillTokens(Map<String, String> tokens);

        /** True when the files of this token are not to be uploaded. */
        boolean skipUpload(String token);

        void onUploadFailed(String path, BILogHeaderInfo header, int code);

        void onSuspiciousPoint(String point);

        void onError(int code, String msg);
    }
}
