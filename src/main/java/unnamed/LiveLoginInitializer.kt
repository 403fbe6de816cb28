/*
 * Registers the login and account-switcher implementations with ServiceFacade, so later lookups by
 * ILiveLogin or IAccountSwitcher find them; init must run before those lookups.
 */
package unnamed

import android.app.Application
import com.netease.live.login.abroad.account.AccountSwitcherWrapper
import com.netease.live.login.impl.LiveLoginWrapper
import com.netease.live.login.interfaces.IAccountSwitcher
import com.netease.live.login.interfaces.ILiveLogin
import com.netease.live.login.meta.UrsInitConfig

object LiveLoginInitializer {
  @JvmStatic
  fun init(
    application: Application,
    initConfig: Function1<UrsInitConfig, Unit>,
    log: MessageLogger,
    taskCallback: TaskCallback
  ) {
    // Only the login wrapper receives the config callback, logger and task callback.
    ServiceFacade.registerService(ILiveLogin::class.java, LiveLoginWrapper(application, initConfig, log, taskCallback))
    ServiceFacade.registerService(IAccountSwitcher::class.java, AccountSwitcherWrapper())
  }
}
