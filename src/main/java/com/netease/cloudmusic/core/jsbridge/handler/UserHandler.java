/*
 * Exposes login state and user actions to bridge callers. Each nested handler reads the message,
 * looks up the service it needs through ServiceFacade and replies with RpcResult. "baseinfo"
 * returns the user profile, "login" and "logout" start those flows, "isLogin" reports whether the
 * login cookie is present, and "info" reports the session user id. Where a "compatInvoke" service
 * exists it takes precedence over ILoginService for login and logout. Missing services or bad
 * params are answered with codes 500 or 400.
 */
package com.netease.cloudmusic.core.jsbridge.handler;

import android.content.Intent;
import android.text.TextUtils;

import com.netease.cloudmusic.core.ISession;
import com.netease.cloudmusic.core.ilogin.ILoginService;
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.module.jsbridge.meta.BaseUserInfo;
import com.netease.cloudmusic.service.IPlayliveService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseJsBridgeHandler;
import unnamed.BaseJsBridgeHandler2;
import unnamed.DialogErrorHandler;
import unnamed.NativeRpcMessage;
import unnamed.NetworkErrorHandler;
import unnamed.RpcResult;
import unnamed.ServiceFacade;

public class UserHandler extends BaseJsBridgeHandler2 {

    public UserHandler(JSBridgeDispatcher bridge) {
        super(bridge);
    }

    public static class BaseInfoHandler extends BaseJsBridgeHandler {
        public BaseInfoHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            BaseUserInfo info = null;
            // Prefer the playlive service, fall back to the login service
            IPlayliveService playlive = ServiceFacade.getTypedServiceByName("playlive", IPlayliveService.class);
            // The login service is consulted only when playlive is absent; if playlive exists but
            // returns null, the reply is still 400.
            if (playlive!= null) {
                info = playlive.getBaseUserInfo();
            } else {
                ILoginService loginService = ServiceFacade.getService(ILoginService.class);
                if (loginService!=null) {
                    info = loginService.getBaseUserInfo();
                }
            }

            if (info != null) {
                try {
                    // Builds the nested "user" object; a JSONException from put is answered with
                    // 400, like a missing profile.
                    JSONObject infoJson = new JSONObject();
                    infoJson.put("userId", info.userId);
                    infoJson.put("nickname", info.nickname);
                    infoJson.put("birthday", info.birthday);
                    infoJson.put("gender", info.gender);
                    infoJson.put("avatarUrl", info.avatarUrl);
                    bridge.sendResponse(RpcResult.createArgs(message, "user", infoJson));
                } catch (JSONException e) {
                    bridge.sendResponse(RpcResult.createCode(message, 400));
                    e.printStackTrace();
                }
            } else {
                bridge.sendResponse(RpcResult.createCode(message, 400));
            }
        }

        @Override
        public boolean offer(unnamed.BundleType type) {
            return type== unnamed.BundleType.H5|| type== unnamed.BundleType.RN|| type== unnamed.BundleType.FLUTTER;
        }

    }

    public static class LoginHandler extends BaseJsBridgeHandler {
        /**
         * Last accepted redirect URL. It is only overwritten when the params carry a non-null
         * value, so a later call without one reuses the earlier URL.
         */
        private String redirectUrl;

        public LoginHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        /**
         * Returns false when reading "redirectUrl" throws JSONException, which invoke2 answers
         * with 400.
         */
        private boolean saveRedirectUrl(JSONObject params) {
            try {
                if (!params.isNull("redirectUrl")) {
                    redirectUrl = params.getString("redirectUrl");
                }
                // An absent or null redirectUrl still counts as success.
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            if (saveRedirectUrl(message.getParams())) {
                // hasMusicUCookie is the same test "isLogin" reports, so a caller already counted
                // as logged in gets 500 and no login flow starts.
                if (NetworkErrorHandler.hasMusicUCookie()) {
                        bridge.sendResponse(RpcResult.createCode(message, 500));
                } else {
                    Intent intent = bridge.getActivity().getIntent();
                    if (!TextUtils.isEmpty(redirectUrl)) {
                        // The redirect URL is stored as the action of the activity's own intent,
                        // which is then handed to compatInvoke.
                        intent.setAction(redirectUrl);
                    }
                    DialogErrorHandler compatInvoke = ServiceFacade.getTypedServiceByName("compatInvoke", DialogErrorHandler.class);
                    if (compatInvoke!= null) {
                        compatInvoke.startActivity(bridge.getActivity(), intent);
                        bridge.sendResponse(RpcResult.createOk(message));
                    } else {
                        // Falls back to ILoginService when compatInvoke is absent; only the
                        // no-service case replies here, with 500.
                        ILoginService loginService = ServiceFacade.getService(ILoginService.class);
                        if (loginService!=null) {
                            loginService.login();
                        } else {
                            bridge.sendResponse(RpcResult.createCode(message, 500));
                        }
                    }
                }
            } else {
                bridge.sendResponse(RpcResult.createCode(message, 400));
            }
        }

        @Override
        public boolean offer(unnamed.BundleType type) {
            return type== unnamed.BundleType.H5|| type== unnamed.BundleType.RN|| type== unnamed.BundleType.FLUTTER;
        }
    }

    public static class IsLoginHandler extends BaseJsBridgeHandler {

        public IsLoginHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            // Login is judged by the presence of the login cookie alone, and the reply carries it
            // as the boolean "login" argument.
            boolean isLogin = NetworkErrorHandler.hasMusicUCookie();
            bridge.sendResponse(RpcResult.createArgs(message, "login", isLogin));
        }

        @Override
        public boolean offer(unnamed.BundleType type) {
            return type== unnamed.BundleType.H5|| type== unnamed.BundleType.RN|| type== unnamed.BundleType.FLUTTER;
        }

    }

    private static class LoginStatusHandler extends BaseJsBridgeHandler {

        public LoginStatusHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            String strUserId = ServiceFacade.getService(ISession.class).getStrUserId();
            if (strUserId == null) strUserId = "";
            // A null id becomes empty, and both empty and "0" count as logged out; "12345" gives
            // isLogin true with that id echoed back.
            boolean isLogin = !strUserId.equals("") && !strUserId.equals("0");
            bridge.sendResponse(RpcResult.createArgs(message, "userId", strUserId, "isLogin", isLogin));
        }

        @Override
        public boolean offer(unnamed.BundleType type) {
            return type== unnamed.BundleType.H5|| type== unnamed.BundleType.RN;
        }
    }

    private static class LogoutHandler extends BaseJsBridgeHandler {

        public LogoutHandler(JSBridgeDispatcher bridge) {
            super(bridge);
        }

        @Override
        public void invoke2(NativeRpcMessage message) {
            try {
                boolean isH5 = bridge.getConnectionType()== unnamed.BundleType.H5;
                // A missing or null sign becomes an empty string; a JSONException while reading it
                // is answered with 400 by the catch below.
                String sign = message.getParams().isNull("sign") ? "" : message.getParams().getString("sign");
                // H5 callers need a valid sign; other callers are trusted
                boolean canInvoke = !isH5 || unnamed.CookieSignChecker.isSignValid(sign);
                if (canInvoke) {
                    DialogErrorHandler compatInvoke = ServiceFacade.getTypedServiceByName("compatInvoke", DialogErrorHandler.class);
                    if (compatInvoke!= null) {
                        // compatInvoke takes over logout when present, and the OK reply follows
                        // immediately.
                        compatInvoke.showMessage(bridge.getActivity(), 0);
                        bridge.sendResponse(RpcResult.createOk(message));
                    } else {
                        ILoginService loginService = ServiceFacade.getService(ILoginService.class);
                        if (loginService!=null) {
                            loginService.logout(bridge.getActivity());
                        } else {
                            bridge.sendResponse(RpcResult.createCode(message, 500));
                        }
                    }
                } else {
                    // An H5 caller whose sign fails the check gets 400.
                    bridge.sendResponse(RpcResult.createCode(message, 400));
                }
            } catch (JSONException e) {
                bridge.sendResponse(RpcResult.createCode(message, 400));
                e.printStackTrace();
            }
        }

        @Override
        public boolean offer(unnamed.BundleType type) {
            return type== unnamed.BundleType.H5|| type== unnamed.BundleType.RN|| type== unnamed.BundleType.FLUTTER;
        }
    }

    @Override
    protected void registerHandlers() {
        handlerClasses.put("baseinfo", BaseInfoHandler.class);
        handlerClasses.put("login", LoginHandler.class);
        handlerClasses.put("isLogin", IsLoginHandler.class);
        handlerClasses.put("logout", LogoutHandler.class);
        // "info" resolves to LoginStatusHandler, which answers only H5 and RN callers, unlike the
        // other handlers here that also take Flutter.
        handlerClasses.put("info", LoginStatusHandler.class);
    }

    @Override
    public boolean offer(unnamed.BundleType type) {
        return type== unnamed.BundleType.H5|| type== unnamed.BundleType.RN|| type== unnamed.BundleType.FLUTTER;
    }
}
