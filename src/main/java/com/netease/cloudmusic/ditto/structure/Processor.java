/*
 * Contract for one step of a load chain. A FetchTask yields its processors in order through next.
 * Each processor may answer from cache, supply a key for merging duplicate runs, and report its
 * outcome through ResultCallback. getType tells RequestDispatcher which thread to run the step on.
 */
package com.netease.cloudmusic.ditto.structure;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ImageRequest2;
import unnamed.LoadResult;

public interface Processor {

    interface FetchTask {

        String getId();

        Processor next();

        ImageRequest2 request();

        boolean isCancelled();
    }

    interface ProcessorProvider {
        FetchTask createTask(@NonNull ImageRequest2 requestData);
    }

    interface ResultCallback {
        void onResult(@NonNull LoadResult result);
    }

    @Nullable
    String getCacheKey(@NonNull FetchTask task);

    int getType();

    void process(@NonNull FetchTask task, @NonNull ResultCallback callback);

    LoadResult getCachedResult(@NonNull FetchTask task);

}
