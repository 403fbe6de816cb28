/*
 * Guard step that may hold the flow until a push-account bind dialog closes. prepare records in
 * bindRequired whether AccountCheckViewModel is active, resumes it and reports ready at once, so
 * it must run before checkPermission. checkPermission passes at once when no bind is required;
 * otherwise it watches the push-bind resource and passes on error, on a meta that is null or not
 * shown, or once the opened InterceptBindDialogActivity posts a done DismissEvent.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.InterceptBind
import com.netease.bae.user.i.meta.PushBindMeta
import com.netease.bae.user.login.bind.AccountCheckViewModel
import com.netease.bae.user.login.bind.InterceptBindDialogActivity
import com.netease.cloudmusic.eventcenter.IEventCenter

class PushBindStep : FragmentGuard() {
    /**
     * Never reset to false here, so once set it applies to every later check by this instance.
     */
    private var bindRequired: Boolean = false

    override fun prepare(activity: FragmentActivity, handler: PreparedListener) {
        val vm = ViewModelProvider(activity).get(AccountCheckViewModel::class.java)
        if (vm.isActive()) {
            bindRequired = true
        }
        vm.resume()
        handler.onPrepared()
    }

    override fun checkPermission(activity: FragmentActivity, handler: ResultCallback) {
        val vm = ViewModelProvider(activity).get(AccountCheckViewModel::class.java)
        if (bindRequired) {
            val step = this
            // observeForever is not bound to the activity lifecycle; every emission reaches
            // handleBindState.
            vm.observePushBind().observeForever { el ->
                handleBindState(activity, step, handler, el)
            }
        } else {
            handler.onResult(true)
        }
    }

    private fun handleBindState(
        activity: FragmentActivity,
        step: PushBindStep,
        handler: ResultCallback,
        el: Resource2<PushBindMeta>
    ) {
        when (el.status) {
            DataEventType.SUCCESS -> {
                val meta = el.data
                if (meta != null && meta.show) {
                    val userId = Session.getUserId()
                    val content = el.data?.content ?: ""
                    val title = el.data?.title ?: activity.getString(StringResources6.account_importantTips)
                    val bind = InterceptBind(userId, "", content, false, title, 1)

                    val eventCenter = ServiceLocator.instance.getService(IEventCenter::class.java)
                    // Subscribed before the dialog starts so its dismissal reaches this observer;
                    // a null or not-done event is ignored by onBindDismissed.
                    eventCenter.of(DismissEvents::class.java)
                        .dismiss()
                        .observeNoSticky(activity) { q ->
                            onBindDismissed(handler, q)
                        }

                    InterceptBindDialogActivity.start(activity, bind)
                } else {
                    handler.onResult(true)
                }
            }
            DataEventType.ERROR -> handler.onResult(true)
            else -> {}
        }
    }

    private fun onBindDismissed(handler: ResultCallback, q: DismissEvent?) {
        if (q != null && q.isDone()) {
            handler.onResult(true)
        }
    }

    override fun cancel() {
    }

    override fun dispose() {
    }
}
