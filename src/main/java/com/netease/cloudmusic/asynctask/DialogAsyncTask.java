/*
 * Runs a subclass's background work on an AsyncTask, optionally showing a non-dimmed dialog while
 * it runs, and routes the outcome back on the main thread. The dialog exists only when a message
 * is given and noDialog is false. onPreExecute shows it, and onPostExecute or onCancelled dismiss
 * it. doInBackground calls runTask and stores any Throwable in error. onPostExecute then sends
 * that error to a registered handler and onError, or sends the result to onSuccess. Each
 * main-thread callback first checks isHostGone and skips all UI work when the host is gone.
 */
package com.netease.cloudmusic.asynctask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.WindowManager;

import androidx.annotation.CheckResult;
import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.utils.AppUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.json.JSONException;

import unnamed.DialogErrorHandler;
import unnamed.MainThread2;
import unnamed.ServiceFacade;

public abstract class DialogAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	protected Context context;
	protected Fragment fragment;
	protected Throwable error = null;
	
	private String message = null;
	private Dialog dialog;
	private DialogInterface.OnCancelListener cancelListener;

	/**
	 * Returns true when there is no context, when a fragment was given but is not added, or when
	 * the context is a finishing Activity. A finishing Activity that implements ContextValidator
	 * and returns true from isHostAlive still counts as present.
	 */
	protected boolean isHostGone() {
		if (context == null)
			return true;
		if (fragment != null && !fragment.isAdded())
			return true;
		return context instanceof Activity && ((Activity) context).isFinishing() &&
				!(context instanceof ContextValidator && ((ContextValidator) context).isHostAlive());
	}

	public DialogAsyncTask(Context context) {
		this(context, (String) null);
	}

	/**
	 * The fragment is assigned after delegation, so this constructor never creates a dialog.
	 */
	public DialogAsyncTask(Context context, Fragment fragment) {
		this(context);
		this.fragment = fragment;
	}

	public DialogAsyncTask(Context context, String message) {
		this(context, message, false);
	}

	public DialogAsyncTask(Context context, Fragment fragment, String message) {
		this(context, message, false);
		this.fragment = fragment;
	}

	/**
	 * message and dialog are set together: later dialog calls are guarded by message != null, so a
	 * null message never touches the null dialog.
	 */
	public DialogAsyncTask(Context context, String message, boolean noDialog) {
		this.context = context;
		if (noDialog || message == null) return;
		this.message = message;
		DialogErrorHandler handler = (DialogErrorHandler) ServiceFacade.getServiceByName("compatInvoke");
		if (handler != null) {
			dialog = handler.createDialog(context);
		} else {
			dialog = new Dialog(context);
		}
		if (dialog.getWindow() != null) {
			// not dim
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * context must be non-null here, because getString runs before any field is set.
	 */
	public DialogAsyncTask(Context context, int resMessageId) {
		this(context, context.getString(resMessageId));
	}

	/**
	 *
	 * @param r background task to run on the thread pool
	 * @return a Future that can be used to check whether the task finished or failed
	 */
	@CheckResult(suggest = "调用submitTask方法时，产生的异常并不会主动抛出，请勿忽略返回的Future")
	public static Future submitTask(Runnable r) {
		return MainThread2.submit(r);
	}

	@Override
	protected Result doInBackground(Params... params) {
		if (context != null) {
			Thread.currentThread().setName(getClass().getName() + "#" + context.getClass().getName());
		}

		// Any Throwable is caught, not just the declared ones. The result then becomes null, and
		// the stored error makes onPostExecute choose onError over onSuccess.
		try {
			return runTask(params);
		} catch (Throwable e) {
			e.printStackTrace();
			error = e;
		}
		return null;
	}

	protected abstract Result runTask(Params... params) throws IOException, JSONException;

	@Override
	@Deprecated
	protected void onCancelled() {
		super.onCancelled();
		// When the host is gone, the dialog is left alone and onAborted is not called.
		if (isHostGone())
			return;
		if (message != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		onAborted();
	}

	protected void onAborted() {
	}

	@Override
	@Deprecated
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		if (isHostGone())
			return;
		if (message != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (error != null) {
			// The registered handler sees the error before the subclass's onError does.
			DialogErrorHandler handler = ServiceFacade.getTypedServiceByName("compatInvoke", DialogErrorHandler.class);
			if (handler != null) {
				handler.handleError(error, context);
			}
			onError(error);
		} else {
			onSuccess(result);
		}
	}

	protected void onError(Throwable ex) {
	}

	protected abstract void onSuccess(Result result);
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (message != null) {
			// Cancelling the dialog cancels the task with interruption and forwards the event to
			// cancelListener. This is ignored once the task has finished.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialogInterface) {
					if (getStatus() != Status.FINISHED) {
						cancel(true);
						if (null != cancelListener) {
							cancelListener.onCancel(dialog);
						}
					}
				}
			});
			// If the host is already gone, the task is cancelled instead of showing the dialog, so
			// onCancelled runs rather than onPostExecute.
			if (isHostGone()) {
				cancel(true);
			} else {
				dialog.show();
			}
		}
	}
	
	@Override
	@Deprecated
	protected void onProgressUpdate(Progress... values) {
		super.onProgressUpdate(values);
		if (isHostGone())
			return;
		onProgress(values);
	}

	protected void onProgress(Progress... values) {
	}


	public final AsyncTask<Params, Progress, Result> executeOnPool(Params... params) {
		// In release builds, calling this again while the task runs returns null. In debug builds
		// it reaches executeOnExecutor, which rejects a task that is no longer pending.
		if (!AppUtils.isAppDebug() && getStatus() == Status.RUNNING) {
			return null;
		}
		ExecutorService executorService = MainThread2.executor;
		// Returns null without running when the shared executor is shut down.
		if (!executorService.isShutdown()) {
			return executeOnExecutor(executorService, params);
		} else {
			return null;
		}
	}

	public interface ContextValidator {
		boolean isHostAlive();
	}
}
