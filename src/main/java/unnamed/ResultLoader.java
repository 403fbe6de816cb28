/*
 * Loads data on AsyncTaskLoader's worker thread. Any Throwable thrown by loadInBackground becomes
 * a stored error and a null result. deliverResult then takes one of two paths. On success it
 * informs the optional callback and onResult. On error it informs the callback, a
 * DialogErrorHandler looked up by name, and onFailure.
 */
package unnamed;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public abstract class ResultLoader<D> extends AsyncTaskLoader<D> {

    private ResultCallback mCallback;
    /**
     * Volatile because it is set on the worker thread and read later in deliverResult.
     */
    private volatile Throwable mLoadError;

    public ResultLoader(Context context) {
        super(context);
    }

    @Override
    protected D onLoadInBackground() {
        try {
            return loadInBackground();
        } catch (Throwable t) {
            t.printStackTrace();
            mLoadError = t;
            return null;
        }
    }

    @Override
    public void deliverResult(D data) {
        if (mLoadError == null) {
            if (mCallback != null) {
                mCallback.onSuccess(data);
            }
            onResult(data);
        } else {
            if (mCallback != null) {
                mCallback.onError(mLoadError);
            }

            DialogErrorHandler handler = ServiceFacade.getTypedServiceByName("compatInvoke", DialogErrorHandler.class);
            handler.handleError(mLoadError, getContext());
            onFailure(mLoadError);
            // Clearing the error lets the next load report success again.
            mLoadError = null;
        }
    }

    public abstract void onResult(D data);

    public abstract void onFailure(Throwable t);

    public void setCallback(ResultCallback callback) {
        this.mCallback = callback;
    }

    public interface ResultCallback<D> {
        void onSuccess(D data);
        void onError(Throwable t);
    }
}
