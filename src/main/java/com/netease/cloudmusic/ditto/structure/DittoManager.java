/*
 * Process-wide entry point that owns one CachedProcessorProvider and one RequestDispatcher. init
 * builds both and settles the source string. load and loadAll then turn each ImageRequest2 into a
 * FetchTask and dispatch it with the pending check on. init must run before any load call, since
 * both fields stay null until then. For a batch, BatchCallback.runAll receives the dispatcher's
 * main-thread handler before any of the tasks is dispatched.
 */
package com.netease.cloudmusic.ditto.structure;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.netease.cloudmusic.ditto.structure.sync.BatchCallback;
import com.netease.cloudmusic.utils.PlayTypeUtils;

import java.util.concurrent.Executors;

import unnamed.ConfigValues;
import unnamed.ImageRequest2;
import unnamed.MainThread2;
import unnamed.QaStorageKeys;
import unnamed.RequestFactory;

public class DittoManager {

    private static DittoManager instance;

    public static DittoManager getInstance() {
        if (instance == null) {
            instance = new DittoManager();
        }
        return instance;
    }

    private CachedProcessorProvider factory;
    private RequestDispatcher dispatcher;

    public void init(String source) {
        // Four executors are wired in: decode from Fresco's pipeline config, network from the HTTP
        // client's dispatcher, main from MainThread2, and a new fixed pool of six threads for IO.
        // The dispatcher later asks for one of them by processor type.
        EditorPluginDelegate.Companion2 builder = new EditorPluginDelegate.Companion2()
                .setDecodeExecutor(Fresco.getImagePipelineFactory().getImagePipeline().getConfig().getExecutorSupplier().forDecode())
                .setNetworkExecutor(RequestFactory.getDefaultInstance().getHttpClient().dispatcher().executorService())
                .setMainExecutor(MainThread2.EXECUTOR)
                .setIoExecutor(Executors.newFixedThreadPool(6));
        factory = new CachedProcessorProvider();
        dispatcher = new RequestDispatcher(builder.build());
        // A null or empty source falls back to ConfigValues.PLAY_SOURCE when
        // PlayTypeUtils.isFromPlay() is true, and to QaStorageKeys.DEFAULT_SOURCE otherwise.
        if (TextUtils.isEmpty(source)) {
            if (PlayTypeUtils.isFromPlay()) {
                source = ConfigValues.PLAY_SOURCE;
            } else {
                source = QaStorageKeys.DEFAULT_SOURCE;
            }
        }
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    private DittoManager() {}

    private String source;

    public void load(@NonNull ImageRequest2 requestData) {
        // Exceptions from building or dispatching the task are printed and swallowed, so they do
        // not reach the caller.
        try {
            dispatcher.dispatch(factory.createTask(requestData), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAll(@NonNull Context ctx, ImageRequest2 ... requestData) {
        // A null array does nothing. An empty array still takes the batch branch, which calls
        // runAll with no requests and dispatches nothing.
        if (requestData == null) {
            return;
        }
        // A single request skips BatchCallback and is dispatched as load does, except that
        // exceptions here reach the caller.
        if (requestData.length == 1) {
            dispatcher.dispatch(factory.createTask(requestData[0]), true);
        } else {
            BatchCallback.runAll(ctx, dispatcher.getHandler(), requestData);
            for (ImageRequest2 requestDatum : requestData) {
                dispatcher.dispatch(factory.createTask(requestDatum), true);
            }
        }
    }

}
