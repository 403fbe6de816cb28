package unnamed;

import android.content.Context;

/**
 * 定义了一个用于启动用户认证流程的接口。
 */
public interface AuthLauncher {
    /**
     * 启动登录流程。
     *
     * @param context     上下文。
     * @param redirectUrl 重定向URL。
     * @param state       状态值。
     * @param callback    用于接收认证结果的回调。
     */
    void login(Context context, String redirectUrl, String state, Callback2 callback);

    /**
     * 用于处理认证结果的回调接口。
     */
    interface Callback2 {
        /**
         * 认证成功时调用。
         *
         * @param authCode     授权码。
         * @param state        状态值。
         * @param accessToken  访问令牌。
         * @param refreshToken 刷新令牌。
         * @param tokenType    令牌类型。
         */
        void onSuccess(String authCode, String state, String accessToken, String refreshToken, String tokenType);

        /**
         * 认证失败时调用。
         *
         * @param errorCode    错误码。
         * @param errorMessage 错误消息。
         * @param description  错误描述。
         */
        void onError(String errorCode, String errorMessage, String description);
    }

}
