/*
 * Static entry points that build request objects: plain and batch API requests, download requests
 * built or executed synchronously, queue, upload and string-post requests. getDefaultInstance is
 * the only method that returns an existing object, the NetworkFacade instance; the rest construct
 * a new request per call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.netease.cloudmusic.network.httpcomponent.request.UploadRequest;
import com.netease.cloudmusic.network.model.DownloadEntity;
import com.netease.cloudmusic.network.model.DownloadResult;
import com.netease.cloudmusic.network.model.UploadEntity;
import com.netease.cloudmusic.utils.PlayTypeUtils;

import java.io.IOException;
import java.util.Map;

public class RequestFactory {

    public static ApiRequest newRequest(String url) {
        return new ApiRequest(url);
    }

    public static ApiRequest newRequestWithParams(String url, Map<String, String> queries) {
        // The map is applied to the new request through addHeaders.
        return newRequest(url).addHeaders(queries);
    }

    /**
     * @see #createBatchRequest(String)
     */
    @Deprecated
    public static ApiRequest createDefaultBatchRequest() {
        return createBatchRequest(null);
    }

    /**
     * @param page 请求参数page，为空时不带
     */
    @Deprecated
    public static ApiRequest createBatchRequest(String page) {
        // TextUtils.isEmpty treats null and empty alike, so the null from
        // createDefaultBatchRequest yields plain batch, while page 2 yields batch?page=2.
        ApiRequest request;
        if (TextUtils.isEmpty(page)) {
            request = new ApiRequest("batch");
        } else {
            request = new ApiRequest(String.format("batch" + "?page=%s", page));
        }
        // Every batch request, with or without a page, is marked cache-first.
        request.setCacheFirst(true);
        return request;
    }

    /**
     * 创建一个下载的请求
     *
     * @param entity {@link DownloadEntity}
     */
    @MainThread
    @WorkerThread
    @SuppressLint("WrongThread")
    public static DownloadRequest createTask(@NonNull DownloadEntity entity, @Nullable AbstractDownloadTask task) {
        // Annotated for both main and worker threads, with the lint thread check suppressed so
        // either caller passes.
        return new DownloadRequest(entity, task);
    }

    /**
     * 在子线程中同步执行一个下载的请求
     *
     * @param entity {@link DownloadEntity}
     * @return 返回下载结果
     */
    @WorkerThread
    public static DownloadResult executeSync(@NonNull DownloadEntity entity, @Nullable AbstractDownloadTask task) throws IOException, HttpException {
        // Blocks until the download finishes. IOException and HttpException reach the caller.
        return new DownloadRequest(entity, task).fetchResult();
    }

    @Deprecated
    public static DownloadRequest createTaskWithDefaultTimeout(String url) {
        // Passes -1 as the timeout to createTaskWithTimeout.
        return createTaskWithTimeout(url, -1);
    }

    @Deprecated
    public static DownloadRequest createTaskWithTimeout(String url, long timeout) {
        return new DownloadRequest(url, timeout);
    }

    public static UrlGetRequest createQueueRequest(String url) {
        return new UrlGetRequest(url);
    }

    /**
     * 创建一个上传请求
     */
    public static UploadRequest createHttpRequest(UploadEntity entity) {
        // Chooses CookieRequest when PlayTypeUtils.isFromPlay() is true and a plain UploadRequest
        // otherwise; the choice is made anew at each call.
        return PlayTypeUtils.isFromPlay() ? new CookieRequest(entity) : new UploadRequest(entity);
    }

    public static NetworkFacade getDefaultInstance() {
        return NetworkFacade.getInstance();
    }

    public static PostRequestBuilder createStringRequest(String url) {
        return new PostRequestBuilder(url);
    }

}
