/*
 * Turns a Retrofit callback into two handlers. A successful HTTP status calls onSuccess with the
 * body and the raw response. A non-success status becomes a TwitterApiException passed to onError,
 * and a transport failure is wrapped as "Request Failure". Both Retrofit methods are final, so
 * subclasses implement only the two handlers.
 */
package unnamed;

import com.twitter.sdk.android.core.TwitterApiException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResultCallback12<T> implements Callback<T> {

    @Override
    final public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(new ApiResponse<>(response.body(), response));
        } else {
            onError(new TwitterApiException(response));
        }
    }

    public abstract void onError(AppRuntimeException3 e);

    public abstract void onSuccess(ApiResponse<T> response);

    @Override
    final public void onFailure(Call<T> call, Throwable t) {
        onError(new AppRuntimeException3("Request Failure", t));
    }
}
