/*
 * An abstract callback for an HTTP request built on OkHttp's Call and Response. Subclasses must
 * supply onResult (annotated for the main thread) and onResultInThread (annotated for a worker
 * thread). The other hooks may be overridden.
 */
package unnamed;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class HttpCallback<T> {

    /**
     * Success means OkHttp's isSuccessful, a status code from 200 to 299.
     */
    public boolean checkSuccessResponseCode(Response response) {
        return response.isSuccessful();
    }

    @MainThread
    public abstract void onResult(T result, Call call, Response response);

    public void onBefore(BaseRequest request) {
    }

    public void onFailure(Call call, Response response, Exception e) {
    }

    public void parseError(Call call, Exception e) {
    }

    /**
     * The only hook with a body by default: it prints the stack trace when an exception is given
     * and does nothing on null.
     */
    public void onAfter(T data, Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    @WorkerThread
    public abstract void onResultInThread(T result, Call call, Response response);
}
