/*
 * Sets up push delivery. The FCM push manager is registered as the IPushService and initialised
 * with the app, the config and a registrar. Then an FcmService is registered under FcmRouter,
 * fetched back through ServiceFacade and told to quit.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.core.fcm.FcmPushManager;
import com.netease.cloudmusic.core.fcm.FcmService;
import com.netease.cloudmusic.push.IPushService;
import com.netease.cloudmusic.push.PushConfig;

public final class PushInitializer {

    public static void init(@NonNull Application app, @NonNull PushConfig config) {

        // 注册Service到ServiceFacade
        ServiceFacade.registerService(IPushService.class, FcmPushManager.getInstance());

        // 注册回调监听
        FcmPushManager.getInstance().init(app, config, new FcmPushRegistrar(app));

        // 注册Service到ServiceFacade
        ServiceFacade.registerService(FcmRouter.class, new FcmService());

        ServiceFacade.getService(FcmRouter.class).quit();
    }
}
