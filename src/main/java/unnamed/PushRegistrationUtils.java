/*
 * Registers or unregisters a push token with the server and reports the outcome. registerPushToken
 * builds the request parameters, runs the IPushApi call synchronously, logs the status through the
 * statistic service, and tells the FcmPushManager listener whether it succeeded. The other two
 * helpers fetch the network service's login cookie and forward log entries to IStatistic.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.netease.cloudmusic.core.fcm.FcmPushManager;
import com.netease.cloudmusic.core.statistic.IStatistic;
import com.netease.cloudmusic.network.INetworkService;
import com.netease.cloudmusic.network.retrofit.ApiResult;
import com.netease.cloudmusic.push.IPushApi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PushRegistrationUtils {

    /**
     * 注册推送token
     *
     * @param isAdded   true：注册，false：反注册
     * @param token     推送token
     * @param pushType  推送类型
     */
    public static void registerPushToken(boolean isAdded, String token, String pushType, String realToken, boolean applyAgree) {
        // An empty token, realToken or pushType is left out of the map. Brand, manufacturer,
        // pushSwitch (1 when applyAgree is true, otherwise 0) and op are always sent.
        try {
            Map<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(token)) {
                params.put("device", token);
            }
            if (!TextUtils.isEmpty(realToken)) {
                params.put("oc", realToken);
            }
            if (!TextUtils.isEmpty(pushType)) {
                params.put("type", pushType);
            }
            params.put("brand", Build.BRAND);
            params.put("manufacturer", Build.MANUFACTURER);

            int pushSwitch = applyAgree ? 1: 0;
            params.put("pushSwitch", pushSwitch);

            String op = isAdded ? "add" : "delete";
            params.put("op", op);

            // execute() blocks until the response arrives, so callers need to run this off the
            // main thread. A null body yields code 0 and an empty message below.
            ApiResult<String> result = (ApiResult) ServiceFacade.getService(INetworkService.class)
                    .getApiRetrofit().create(IPushApi.class).getABTestInfo(params).execute().body();

            int statusCode = result != null ? result.getCode() : 0;
            String statusMsg = result != null ? result.getMessage(): "";
            logStatistic("sysdebug","mspm",
                    pushType,"target","registerServerResult",
                    "token",token,"op",op,"code",statusCode,"msg",statusMsg,"type",pushType);

            PushEventListener listener = FcmPushManager.getInstance().getListener();
            if (listener != null) {
                boolean isSuccess = result != null && result.isSuccess();
                listener.onPushResult(isAdded, token, isSuccess);
            }
        } catch (IOException e) {
            // Only IOException is caught here. In that case nothing is logged and the listener is
            // not told, while other runtime exceptions propagate to the caller.
            e.printStackTrace();
        }
    }

    public static String getLoginCookie2() {
        return ServiceFacade.getService(INetworkService.class).getLoginCookie();
    }

    public static void logStatistic(String s, Object... objects) {
        ServiceFacade.getService(IStatistic.class).log(s, objects);
    }
}
