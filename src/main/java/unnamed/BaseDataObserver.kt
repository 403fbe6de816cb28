package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.netease.appcommon.ui.LoadingDialog

/**
 * Observes a request that a screen waits on. With showLoading, a loading dialog opens loadingDelay
 * ms after LOADING and closes when the result arrives. A success goes to onSuccess (and onData), a
 * failure to onError (report) and then onFail; onResult follows either.
 */
open class BaseDataObserver<P, R>(
    private val context: Context,
    private val showLoading: Boolean = true,
    private val loadingDelay: Long = 0L
) : ResultObserver2<P, R>() {

    private val handler = Handler(Looper.getMainLooper())
    private var dialog: LoadingDialog? = null
    private val showDialog = Runnable {
        dialog = LoadingDialog(context).apply { show() }
    }

    override fun onChanged(el: Resource<P, R>?) {
        val status = el?.status
        if (status == DataEventType.SUCCESS || status == DataEventType.ERROR) {
            hideLoading()
        }
        super.onChanged(el)
        if (status == DataEventType.SUCCESS || status == DataEventType.ERROR) {
            onResult(el)
        }
    }

    override fun onLoading(el: Resource<P, R>?) {
        super.onLoading(el)
        if (showLoading && dialog == null) {
            handler.removeCallbacks(showDialog)
            handler.postDelayed(showDialog, loadingDelay)
        }
    }

    override fun onError(el: Resource<P, R>?) {
        super.onError(el)
        onFail(el)
    }

    open fun onFail(el: Resource<P, R>?) {
    }

    open fun onResult(el: Resource<P, R>?) {
    }

    private fun hideLoading() {
        handler.removeCallbacks(showDialog)
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
