/*
 * Picks a task provider by the request's load type and keeps it in a SparseArray, so each type
 * builds its provider on first use and reuses it after that. The provider then builds the
 * FetchTask. Load types 1 and 7 use the same provider class, but each type gets its own instance
 * under its own key.
 */
package com.netease.cloudmusic.ditto.structure;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import unnamed.DittoRequestChainFactory;
import unnamed.DownloadChainFactory;
import unnamed.ImageRequest2;
import unnamed.ProcessorFactory;
import unnamed.RequestPipelineFactory;
import unnamed.RequestPlanner;
import unnamed.WidgetProcessorProvider;

public class CachedProcessorProvider implements Processor.ProcessorProvider {

    /**
     * Keyed by load type. Only non-null providers are stored, so a type with no case below is
     * looked up and misses again on every call.
     */
    private SparseArray<Processor.ProcessorProvider> processors = new SparseArray<>();

    @Override
    public Processor.FetchTask createTask(@NonNull ImageRequest2 requestData) {
        int type = requestData.getLoadType();
        Processor.ProcessorProvider factory = processors.get(type);
        boolean save = false;
        if (factory == null) {
            save = true;
            switch (type) {
                case 1:
                case 7:
                    factory = new ProcessorFactory();
                    break;
                case 2:
                    factory = new RequestPipelineFactory();
                    break;
                case 3:
                    factory = new DownloadChainFactory();
                    break;
                case 4:
                    factory = new WidgetProcessorProvider();
                    break;
                case 5:
                    factory = new RequestPlanner();
                    break;
                case 6:
                    factory = new DittoRequestChainFactory();
                    break;
            }
        }
        if (save && factory != null) {
            processors.put(type, factory);
        }
        // A load type outside 1 to 7 finds no provider and yields a null task. Example: the first
        // call for type 7 stores a new ProcessorFactory under key 7, apart from the one under key
        // 1, and later type 7 calls reuse it.
        return factory != null ? factory.createTask(requestData) : null;
    }

}
