/*
 * Parses an SVGA file at the request's local path with SVGAParser. It uses the callback's Context
 * when there is one and the application otherwise. It has no cache key or cached result, and its
 * type is 1. Subclasses can override the protected onFileMissing and createParseCallback to change
 * how a missing file and the parse completion are reported.
 */
package com.netease.cloudmusic.ditto.structure.processor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.ditto.structure.Processor;
import com.opensource.svgaplayer.SVGAParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import unnamed.ImageLoadCallback;
import unnamed.ImageRequest2;
import unnamed.LoadResult;

public class SvgaProcessor implements Processor {

    @Override
    public String getCacheKey(@NonNull FetchTask task) {
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void process(@NonNull FetchTask task, @NonNull final ResultCallback callback) {
        ImageRequest2 requestData = task.request();
        ImageLoadCallback loadCallback = requestData.getCallback();
        Context ctx = null;
        if (loadCallback != null) {
            ctx = loadCallback.getContext();
        }
        if (ctx == null) {
            ctx = ApplicationWrapper.getInstance();
        }
        String path = requestData.getLocalPath();
        File file = new File(path);
        // A path that names a directory or nothing goes to onFileMissing instead of the parser.
        if (file.isFile() && file.exists()) {
            FileInputStream inputStream;
            try {
                inputStream = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                callback.onResult(LoadResult.ofError(e));
                return;
            }
            // The key passed to the parser is the request's cache key when set, and the file path
            // otherwise. Example: with no cache key, a file at a path P is parsed under key P.
            new SVGAParser(ctx).parse(inputStream, TextUtils.isEmpty(requestData.getCacheKey()) ? path : requestData.getCacheKey(),
                    createParseCallback(path, callback));
        } else {
            onFileMissing(path, callback);
        }
    }

    protected void onFileMissing(String path, ResultCallback callback) {
        callback.onResult(LoadResult.ofError(new FileNotFoundException("SVGA file : " + path + " load fail!")));
    }

    protected SVGAParser.ParseCompletion createParseCallback(final String path, final ResultCallback callback) {
        return new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
                // A parse error ends the step with an IllegalStateException that names the path.
                callback.onResult(LoadResult.ofError(new IllegalStateException("SVGA file : " + path + " parse fail!")));
            }
        };
    }

    @Override
    public LoadResult getCachedResult(@NonNull FetchTask task) {
        return null;
    }
}
