/*
 * Routes a UriRequest through an ordered list of child handlers. addChildHandler keeps mHandlers
 * and mPriorities as parallel lists sorted by descending priority. handleInternal walks them
 * through next, where each child's onComplete moves on to the following index and progress codes
 * pass straight up. startUri wraps that walk: it records each code, reports any code other than
 * 200 through onError, turns reaching the end of the list into 404, and turns a thrown
 * RuntimeException into 500.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sankuai.waimai.router.core.UriHandler;
import com.sankuai.waimai.router.core.UriRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of the routing tree. Its children are tried from the highest priority down until one
 * ends the request; a request that none ends gets 404. The callback hears of each start and of
 * every code other than 200.
 */
public class RootRouteHandler extends UriHandler {

    private final Context mContext;
    private final List<UriHandler> mHandlers = new ArrayList<>();
    private final List<Integer> mPriorities = new ArrayList<>();
    @Nullable
    private RouterCallback mCallback;

    public RootRouteHandler(Context context) {
        // Uses the application context when there is one and falls back to the given context when
        // it is null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setCallback(@Nullable RouterCallback callback) {
        mCallback = callback;
    }

    /**
     * A child of equal priority goes after the ones already added.
     */
    public RootRouteHandler addChildHandler(@NonNull UriHandler handler, int priority) {
        int index = 0;
        // For priorities [10, 5, 5], a new child with priority 5 stops at index 3 and goes last,
        // while one with priority 7 stops at index 1.
        while (index < mPriorities.size() && mPriorities.get(index) >= priority) {
            index++;
        }
        mHandlers.add(index, handler);
        mPriorities.add(index, priority);
        return this;
    }

    public boolean canHandle(String uriString) {
        return false;
    }

    @Override
    protected boolean shouldHandle(@NonNull UriRequest request) {
        // Until a child is added, this node declines every request.
        return !mHandlers.isEmpty();
    }

    @Override
    protected void handleInternal(@NonNull UriRequest request, @NonNull ProgressCallback callback) {
        next(0, request, callback);
    }

    private void next(final int index, @NonNull final UriRequest request, @NonNull final ProgressCallback callback) {
        // Past the last child, completion goes up to the caller's callback, which startUri turns
        // into 404.
        if (index >= mHandlers.size()) {
            callback.onComplete();
            return;
        }
        // Each child gets a new callback bound to its own index, so a completion always continues
        // from the right place.
        mHandlers.get(index).handle(request, new ProgressCallback() {
            @Override
            public void onProgress(int resultCode) {
                callback.onProgress(resultCode);
            }

            @Override
            public void onComplete() {
                next(index + 1, request, callback);
            }
        });
    }

    /**
     * Routes the request through the tree; an empty Uri is refused with 400.
     */
    public void startUri(@NonNull final UriRequest request) {
        if (mCallback != null) {
            mCallback.onStart(request);
        }
        // onStart has already fired by this point, so an empty Uri still produces a start event
        // followed by the 400 error.
        if (request.isUriEmpty()) {
            onError(request, 400);
            return;
        }
        try {
            handle(request, new ProgressCallback() {
                @Override
                public void onProgress(int resultCode) {
                    request.setResultCode(resultCode);
                    // A 200 is stored on the request but raises no error callback.
                    if (resultCode != 200) {
                        onError(request, resultCode);
                    }
                }

                @Override
                public void onComplete() {
                    onError(request, 404);
                }
            });
        } catch (RuntimeException e) {
            // Only a RuntimeException thrown while handle runs on this thread is caught here; it
            // is reported as an event before the 500 error.
            if (mCallback != null) {
                mCallback.onEvent("route failed", request, e);
            }
            onError(request, 500);
        }
    }

    private void onError(@NonNull UriRequest request, int resultCode) {
        // The code is set on the request before the callback runs, so the callback sees it.
        request.setResultCode(resultCode);
        if (mCallback != null) {
            mCallback.onError(request, resultCode);
        }
    }
}
