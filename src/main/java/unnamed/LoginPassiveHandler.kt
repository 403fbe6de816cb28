/*
 * An error handler whose only action is opening the passive login flow from showMessage. Every
 * other method is empty, and createDialog returns null, so no dialog is ever built here.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.Intent
import com.netease.appservice.rpc.ILoginService
import com.netease.cloudmusic.common.ApplicationWrapper

class LoginPassiveHandler : DialogErrorHandler {
    override fun startActivity(context: Context?, intent: Intent?) {}

    override fun handleError(throwable: Throwable?, context: Context?) {}

    /**
     * ret is not used; a null context is replaced by the ApplicationWrapper instance before the
     * login service is called.
     */
    override fun showMessage(context: Context?, ret: Int) {
        ServiceLocator.instance.getService(ILoginService::class.java).openLoginPassive(context
                ?: ApplicationWrapper.getInstance(), false)
    }

    override fun createDialog(context: Context?): Dialog? {
        return null
    }

    override fun dismiss() {}

    override fun saveFile(url: String?) {}
}
