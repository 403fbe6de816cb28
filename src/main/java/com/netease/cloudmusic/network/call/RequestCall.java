/*
 * Runs one HTTP request asynchronously and reports its outcome to an HttpCallback. enqueue claims
 * the single allowed execution, calls onBefore, prepares the OkHttp call and enqueues it. OkHttp's
 * callback then decides success, converts the body through HttpResponse, and routes the outcome to
 * notifySuccess or notifyFailure, which queue the final callbacks through RequestFactory's
 * postToMain. The callback field is set in enqueue and read by every later step.
 */
package com.netease.cloudmusic.network.call;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;

import unnamed.HttpCallback;
import unnamed.HttpException;
import unnamed.HttpResponse;
import unnamed.NetworkException2;
import unnamed.RequestFactory;

public class RequestCall<T> {
    private BaseRequest request;
    private Call okHttpCall;
    /**
     * Checked right after the OkHttp call is prepared; if it is true, that call is canceled before
     * being enqueued, so OkHttp reports it through onFailure.
     */
    private volatile boolean canceled;
    private HttpCallback<T> callback;
    private boolean executed;

    public RequestCall(BaseRequest request) {
        this.request = request;
    }

    public void enqueue(final HttpCallback<T> callback) {
        // The check and the set happen under one lock, so of two concurrent enqueue calls exactly
        // one proceeds and the other gets IllegalStateException.
        synchronized (this) {
            if (executed) throw new IllegalStateException("Already executed.");
            executed = true;
        }

        this.callback = callback;
        callback.onBefore(request);
        okHttpCall = request.prepareCall();
        if (canceled) {
            okHttpCall.cancel();
        }
        okHttpCall.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                getCallback().parseError(call, e);
                // A canceled call still passes through parseError but gets no onFailure or
                // onAfter.
                if (!call.isCanceled()) {
                    notifyFailure(call, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // With no callback, OkHttp's own 2xx rule decides; otherwise the callback's code
                // check does.
                boolean isSuccessful = getCallback() != null ?
                        getCallback().checkSuccessResponseCode(response) :
                        response.isSuccessful();
                if (!isSuccessful) {
                    notifyFailure(call, response, new NetworkException2(response.code(), response.message()));
                    return;
                }
                // The finally closes the response once conversion ends, so a converted value that
                // still reads from the body must be used up inside convert.
                try {
                    HttpResponse result = parseResponse(getRequest(), response);
                    notifySuccess((T) result.convert(), call, response);
                } catch (HttpException e) {
                    e.printStackTrace();
                    notifyFailure(call, response, e);
                } catch (IOException e) {
                    // Takes the same path as a transport error, then rethrows to OkHttp.
                    onFailure(call, e);
                    throw e;
                } finally {
                    //关闭流
                    response.close();
                }
            }
        });
    }

    private HttpCallback<T> getCallback() {
        return callback;
    }

    private BaseRequest getRequest() {
        return request;
    }

    private HttpResponse parseResponse(BaseRequest request, Response response) {
        return HttpResponse.wrap(response, request);
    }

    private void notifyFailure(final Call call, final Response response, final Exception e) {
        RequestFactory.getDefaultInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                getCallback().onFailure(call, response, e);
                getCallback().onAfter(null, e);
            }
        });
    }

    private void notifySuccess(final T result, final Call call, final Response response) {
        // Runs on OkHttp's callback thread, before the queued onResult and onAfter.
        callback.onResultInThread(result, call, response);
        RequestFactory.getDefaultInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                getCallback().onResult(result, call, response);
                getCallback().onAfter(result, null);
            }
        });

    }
}
