/*
 * HttpCallback whose result, progress and in-thread result callbacks all do nothing, so a request
 * can be sent while its outcome is ignored.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Response;

public class NoOpResultCallback extends HttpCallback {
    @Override
    public void onResult(Object res, Call call, Response response) {
    }

    public void onProgress(long progress, long total, float percent, long time) {
    }

    @Override
    public void onResultInThread(Object res, Call call, Response response) {
    }
}
