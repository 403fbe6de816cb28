/*
 * HttpCallback whose two result hooks ignore the result, call and response, for requests whose
 * outcome is not used.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Response;

public class EmptyResultCallback<T> extends HttpCallback<T> {

    @Override
    public void onResult(T result, Call call, Response response) {
    }

    @Override
    public void onResultInThread(T result, Call call, Response response) {
    }
}
