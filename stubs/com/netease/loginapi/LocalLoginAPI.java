// Stand-in for the URS login SDK's API object (com.netease.loginapi): the URS sign-in service is not rebuilt.
// SMS and mail codes are made here and written to the log (tag "URSdk") instead of being sent; a correct code
// yields a URS token of the form "mobile:<countryCode>-<phone>" or "mail:<address>", a Facebook login result
// one of the form "facebook:<userId>". Google, Twitter, Snapchat, Line and Zalo sign-in answer 3200 (service
// not available).
package com.netease.loginapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.login.LoginResult;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.netease.loginapi.expose.OauthToken;
import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.vo.URSAccount;
import com.twitter.sdk.android.core.TwitterSession;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ApiResponse;

/**
 * Where the real SDK relies on the URS service, everything here happens in memory.
 * requestInitMobApp makes a random 32-hex-digit id locally when the product's NEConfig has none.
 * When URSdk.getConfig throws IllegalStateException, it answers 400. Codes sit in one static map
 * shared by every instance. A correct check removes a code, so it works once. A wrong code leaves
 * the code in place, and asking again replaces it with a new one. Verifying before any code was
 * requested gives 400, and a wrong code gives 413.
 */
class LocalLoginAPI implements INELoginAPI {
    private static final String TAG = "URSdk";
    static final int CODE_WRONG = 413;
    static final int CODE_NOT_SENT = 400;
    static final int CODE_SERVICE_NOT_AVAILABLE = 3200;
    private static final ConcurrentHashMap<String, String> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String product;
    private final URSAPICallback callback;
    private String language = "";

    LocalLoginAPI(String product, URSAPICallback callback) {
        this.product = product;
        this.callback = callback;
    }

    private void success(URSAPI api, Object result) {
        if (callback != null) callback.onSuccess(api, result, null);
    }

    private int error(URSAPI api, int code, String msg) {
        if (callback != null) callback.onError(api, 0, code, msg, null, null);
        return code;
    }

    private static String newCode(String key) {
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1_000_000));
        CODES.put(key, code);
        Log.i(TAG, "verification code for " + key + ": " + code);
        return code;
    }

    private static boolean checkCode(String key, String code) {
        String expected = CODES.get(key);
        if (expected != null && expected.equals(code)) {
            CODES.remove(key);
            return true;
        }
        return false;
    }

    @Override
    public int loginByGoogle(Activity activity) {
        return error(URSAPI.LOGIN_GOOGLE, CODE_SERVICE_NOT_AVAILABLE, "Google sign-in is not available");
    }

    @Override
    public void logout(Activity currentActivity) {
    }

    @Override
    public int setLanguage(String language) {
        this.language = language == null ? "" : language;
        return 0;
    }

    @Override
    public int requestInitMobApp() {
        NEConfig config;
        try {
            config = URSdk.getConfig(product);
        } catch (IllegalStateException e) {
            return error(URSAPI.SDK_INIT, CODE_NOT_SENT, e.getMessage());
        }
        if (config.getId() == null) config.setId(UUID.randomUUID().toString().replace("-", ""));
        success(URSAPI.SDK_INIT, config.getId());
        return 0;
    }

    @Override
    public int aquireSmsCode(String countryCode, String phone) {
        newCode("mobile:" + countryCode + "-" + phone);
        success(URSAPI.AQUIRE_SMS_CODE, null);
        return 0;
    }

    @Override
    public int vertifySmsCode(String countryCode, String phone, String smsCode) {
        String key = "mobile:" + countryCode + "-" + phone;
        if (!CODES.containsKey(key)) return error(URSAPI.VERTIFY_SMS_CODE, CODE_NOT_SENT, "no code was sent to this phone");
        if (!checkCode(key, smsCode)) return error(URSAPI.VERTIFY_SMS_CODE, CODE_WRONG, "verification code is wrong");
        success(URSAPI.VERTIFY_SMS_CODE, new URSAccount(countryCode + "-" + phone, key));
        return 0;
    }

    @Override
    public int sendMailVerifyCode(String mail) {
        newCode("mail:" + mail);
        success(URSAPI.SEND_MAIL_VERIFY_CODE, null);
        return 0;
    }

    @Override
    public int loginByMailVerifyCode(String mail, String emailCode) {
        String key = "mail:" + mail;
        if (!CODES.containsKey(key)) return error(URSAPI.LOGIN_BY_MAIL_VERIFY_CODE, CODE_NOT_SENT, "no code was sent to this address");
        if (!checkCode(key, emailCode)) return error(URSAPI.LOGIN_BY_MAIL_VERIFY_CODE, CODE_WRONG, "verification code is wrong");
        success(URSAPI.LOGIN_BY_MAIL_VERIFY_CODE, new URSAccount(mail, key));
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public int ursSignInWithSnapchat(Context context, ViewGroup preSetView) {
        return ursSignInWithSnapchat(context);
    }

    @Override
    public int ursSignInWithSnapchat(Context context) {
        return error(URSAPI.LOGIN_SNAPCHAT, CODE_SERVICE_NOT_AVAILABLE, "Snapchat sign-in is not available");
    }

    @Override
    public int ursSignInWithTwitter(ApiResponse<TwitterSession> twitterSessionResponse) {
        return error(URSAPI.LOGIN_TWITTER, CODE_SERVICE_NOT_AVAILABLE, "Twitter sign-in is not available");
    }

    @Override
    public int ursSignInWithFacebook(LoginResult loginResult) {
        if (loginResult == null || loginResult.getAccessToken() == null) {
            return error(URSAPI.LOGIN_FACEBOOK, CODE_NOT_SENT, "no Facebook login result");
        }
        String userId = loginResult.getAccessToken().getUserId();
        success(URSAPI.LOGIN_FACEBOOK, new OauthToken("facebook:" + userId, userId));
        return 0;
    }

    @Override
    public int ursSignInWithLine(LineLoginResult loginResult) {
        return error(URSAPI.LOGIN_LINE, CODE_SERVICE_NOT_AVAILABLE, "Line sign-in is not available");
    }

    @Override
    public int ursSignInWithZalo(Activity activity) {
        return error(URSAPI.LOGIN_ZALO, CODE_SERVICE_NOT_AVAILABLE, "Zalo sign-in is not available");
    }

    @Override
    public Context getApplicationContext() {
        return URSdk.context();
    }
}
