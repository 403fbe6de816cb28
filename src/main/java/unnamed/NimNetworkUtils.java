/*
 * Fetches login tokens and chat-room server addresses for several business types, either over
 * Retrofit or through a named live-API service that returns raw JSON. Type numbers pick the
 * Retrofit instance in getRetrofit, the address endpoint for type 10 and the account id rule for
 * type 13. isTypeSupported splits getToken between two token paths. Failures mostly end in a null
 * return instead of an exception, and failures on the address path are reported through logError.
 * Retrofit calls use blocking execute(), so they must not run on the main thread.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.core.ISession;
import com.netease.cloudmusic.core.router.IRouter;
import com.netease.cloudmusic.core.statistic.IStatistic;
import com.netease.cloudmusic.inim.IRetrofitProvider;
import com.netease.cloudmusic.network.INetworkService;
import com.netease.cloudmusic.network.exception.CMNetworkIOException;
import com.netease.cloudmusic.network.retrofit.ApiResult;
import com.netease.cloudmusic.nim.AloneChatRoomAddress;
import com.netease.cloudmusic.nim.INimTokenApi;
import com.netease.cloudmusic.nim.MiddleToken;
import com.netease.cloudmusic.service.IPlayliveService;
import com.netease.cloudmusic.utils.ConvertUtils;
import com.netease.cloudmusic.utils.JSONUtils;
import com.netease.play.nim.aidl.NimTransObj;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class NimNetworkUtils {
    @Nullable
    public static AloneChatRoomAddress fetchAloneChatRoomAddress(@NonNull NimTransObj obj) {
        String roomId = obj.getSessionId();
        if (roomId == null || roomId.isEmpty()) return null;

        final int biz = obj.getMode();
        try {
            Map<String, Object> data;
            String access = ConvertUtils.obj2String(obj.getExtras().get("__token_20220421__"));
            if (TextUtils.isEmpty(access)) {
                data = new HashMap<>();
                data.put("bizName", MiddleToken.getBizType(biz));

                // Type 10 takes its token from the Retrofit instance of type 8; every other type
                // uses its own.
                final Response<ApiResult<MiddleToken>> tokenResult = getRetrofit(biz == 10 ? 8 : biz)
                        .create(INimTokenApi.class).getMiddleToken(data).execute();
                ApiResult<MiddleToken> body = tokenResult.body();
                // The token call counts as failed on a missing body, missing data or a non-success
                // result.
                if (body == null || body.getData() == null || !body.isSuccess()) {
                    logError(String.format("tokenResult: %s; body: %s; tokenResult is not successful", tokenResult.toString(), JSONUtils.objectToJsonStr(body)));
                    return null;
                }
            }

            Object addressExtra = obj.getExtras().get("__alone_room_address_20220421__");
            List<String> addresses;
            if (addressExtra != null) {
                if (addressExtra instanceof List) {
                    addresses = new ArrayList<>();
                    // Non-string list items are converted with obj2String, so a List extra of
                    // mixed types still yields strings.
                    for (Object o : (List) addressExtra) {
                        if (o instanceof String) {
                            addresses.add((String) o);
                        } else {
                            addresses.add(ConvertUtils.obj2String(o));
                        }
                    }

                    // An empty List falls through: the String check below fails for it, so the
                    // server request runs.
                    if (!addresses.isEmpty()) {
                        return new AloneChatRoomAddress(addresses, 0, null, null, 0, null);
                    }
                }

                if (addressExtra instanceof String) {
                    // A String extra is read as a JSON array of strings. A null or empty result
                    // also falls through to the server.
                    addresses = JSONUtils.jsonArrayToList((String) addressExtra, String.class);
                    if (addresses != null && !addresses.isEmpty()) {
                        return new AloneChatRoomAddress(addresses, 0, null, null, 0, null);
                    }
                }
            }

            data = new HashMap<>();
            data.put("roomId", roomId);
            final Response<ApiResult<AloneChatRoomAddress>> response = requestAloneChatRoomAddress(biz, data).execute();
            // A non-2xx HTTP status logs the raw response and returns null. A 2xx with a null body
            // or null data is logged further down and also ends in null.
            if (!response.isSuccessful()) {
                logError(String.format("response: %s; body: %s; response is not successful", response.toString(), JSONUtils.objectToJsonStr(response.body())));
                return null;
            }

            final ApiResult<AloneChatRoomAddress> result = response.body();
            if (result != null && result.getData() != null) {
                return result.getData();
            } else {
                logError(String.format("response: %s; body: %s; response is ok, but result has empty data", response.toString(), JSONUtils.objectToJsonStr(response.body())));
            }
        } catch (Throwable t) {
            // The stack trace is rendered into a string so the whole trace reaches logError in one
            // message.
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(bo);
            t.printStackTrace(ps);
            ps.flush();
            ps.close();
            logError(String.format("Throwable, class: %s; message: %s; stacktrace: %s", t.getClass().getSimpleName(), t.getMessage(), bo.toString()));
            t.printStackTrace();
        }

        return null;
    }

    private static Call<ApiResult<AloneChatRoomAddress>> requestAloneChatRoomAddress(int biz, Map<String, Object> data) {
        // Type 10 uses a separate address endpoint and every other type uses the default one, each
        // on the Retrofit picked for that type.
        if (biz == 10) {
            return getRetrofit(biz).create(INimTokenApi.class).getCBAloneChatRoomAddress(data);

        } else {
            return getRetrofit(biz).create(INimTokenApi.class).getAloneChatRoomAddress(data);
        }
    }

    /**
     * Calls the live API and builds a MiddleToken from its JSON only when code is 200 and data is
     * present. Otherwise, or on any Exception, it returns null.
     */
    public static MiddleToken fetchTokenAndChatRoom(Map<String, String> map, int biz) {
        try {
            IPlayliveService service = ((IPlayliveService) ServiceFacade.getTypedServiceByName("playlive", IPlayliveService.class));
            String json = service.liveApi("middle/im/token-and-chatroom-addr/get", map);
            JSONObject root = new JSONObject(json);
            if (root.optInt("code") == 200) {
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    String imtoToken = data.optString("token");
                    MiddleToken middleToken = new MiddleToken();
                    ISession iSession = ServiceFacade.getService(ISession.class);
                    String uid = iSession.getStrUserId();
                    middleToken.setToken(imtoToken);
                    // For type 13 the account id comes from the server response; for every other
                    // type it is the session user id.
                    if (biz == 13) {
                        middleToken.setAccId(data.optString("accId"));
                    } else {
                        middleToken.setAccId(uid);
                    }
                    middleToken.setUid(uid);
                    // isNull is also true for an absent key, so addr is set only when the response
                    // carries a non-null value.
                    if (!data.isNull("addr")) {
                        ArrayList<String> addrs = new ArrayList<>();
                        JSONArray array = data.optJSONArray("addr");
                        for (int i = 0; i < array.length(); i++) {
                            String addr = array.getString(i);
                            addrs.add(addr);
                        }
                        middleToken.setAddr(addrs);
                    }
                    return middleToken;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static ApiResult<MiddleToken> fetchImtoToken() {
        ApiResult<MiddleToken> result = null;
        try {
            String uid = ServiceFacade.getService(ISession.class).getStrUserId();
            // Without a signed-in user id or the live service, nothing is requested and null is
            // returned.
            if (TextUtils.isEmpty(uid) || ServiceFacade.getTypedServiceByName("playlive", IPlayliveService.class) == null) {
                return null;
            }
            IPlayliveService service = ServiceFacade.getTypedServiceByName("playlive", IPlayliveService.class);
            String appkeyStr = service.liveApi("livestream/im/imto", null);
            JSONObject appkeyObject = new JSONObject(appkeyStr);
            MiddleToken middleToken = null;
            int code = appkeyObject.optInt("code");
            if (code == 200) {
                JSONObject data = appkeyObject.optJSONObject("data");
                if (data != null) {
                    String imtoToken = data.optString("imto");
                    middleToken = new MiddleToken();
                    ISession iSession = ServiceFacade.getService(ISession.class);
                    uid = iSession.getStrUserId();
                    middleToken.setToken(imtoToken);
                    middleToken.setAccId(uid);
                    middleToken.setUid(uid);
                }
            }
            // The server code and message are kept even when the code isn't 200. In that case the
            // data is null, and getToken then stamps no type.
            result = new ApiResult<>(code, appkeyObject.optString("message"), null, 200, middleToken);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public static ApiResult<MiddleToken> getToken(int type) {
        Log.d("nimLogin", "getToken = " + type);
        ApiResult<MiddleToken> token = null;
        // Example: type 1 goes to fetchImtoToken, while type 2 and above go to
        // fetchTokenFromNetwork.
        if (isTypeSupported(type)) {
            token = fetchTokenFromNetwork(type);
        } else {
            token = fetchImtoToken();
        }
        if (token != null && token.getData() != null) {
            // Stamps the requested type on the token data; with a null result or null data nothing
            // is stamped.
            token.getData().setType(type);
        }
        Log.d("nimLogin", "tokenGet = " + type + ", token = " + (token != null ? "received" : null));
        return token;
    }

    private static ApiResult<MiddleToken> fetchTokenFromNetwork(int type) {
        try {
            final Map<String, Object> data = new HashMap<>();
            data.put("bizName", MiddleToken.getBizType(type));

            // Uses the default API Retrofit for every type, unlike the address calls, which go
            // through getRetrofit.
            final ApiResult<MiddleToken> result = ServiceFacade.getService(INetworkService.class)
                    .getApiRetrofit().create(INimTokenApi.class).getMiddleToken(data).execute().body();
            if (result != null) return result;
        } catch (CMNetworkIOException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static AloneChatRoomAddress fetchPfAloneChatRoomAddress(int biz, String roomId) {
        final Map<String, Object> data = new HashMap<>();
        data.put("bizTag", MiddleToken.getBizType(biz));
        data.put("roomId", roomId);
        // The call is built outside the try, so a failure in getRetrofit or create propagates.
        // Only I/O errors from execute are caught.
        final Call<ApiResult<AloneChatRoomAddress>> response = getRetrofit(biz).create(INimTokenApi.class).getPfAloneChatRoomAddress(data);
        try {
            final Response<ApiResult<AloneChatRoomAddress>> result = response.execute();
            if (!result.isSuccessful()) {
                logError(String.format("pf response: %s; body: %s; response is not successful", result.toString(), JSONUtils.objectToJsonStr(result.body())));
                return null;
            }

            final ApiResult<AloneChatRoomAddress> body = result.body();
            // A successful response returns its data, which may itself be null.
            if (body != null) return body.getData();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @NonNull
    private static Retrofit getRetrofit(int biz) {
        // Prefers the Retrofit registered with the router under this type's platform service name.
        // With no router, no name, no provider or a null instance, it falls back to the default
        // API Retrofit.
        IRouter router = ServiceFacade.getService(IRouter.class);
        Retrofit retrofit = null;
        if (router != null) {
            String service = PlatformServiceKeys.getPlatformServiceName(biz);
            if (service != null && !service.isEmpty()) {
                IRetrofitProvider provider = (IRetrofitProvider) router.getService(IRetrofitProvider.class, service);
                if (provider != null) {
                    retrofit = provider.retrofit();
                }
            }
        }

        return retrofit == null ? ServiceFacade.getService(INetworkService.class).getApiRetrofit() : retrofit;
    }

    private static void logError(String log) {
        final IStatistic service = ServiceFacade.getService(IStatistic.class);
        // Without the statistics service the message is dropped: neither the BI log nor the local
        // error log is written.
        if (service != null) {
            service.logDevBI("NimNetworkUtils", "message", log);
            Logger.error("NimNetworkUtils", log);
        }
    }

    public static boolean isTypeSupported(int type) {
        // Types 2 and above use the bizName token endpoint; 0, 1 and negative values use the imto
        // path.
        return type >= 2;
    }
}
