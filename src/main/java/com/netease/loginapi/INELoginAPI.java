package com.netease.loginapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.login.LoginResult;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.twitter.sdk.android.core.TwitterSession;

import unnamed.ApiResponse;

/**
 * 登录相关api
 *
 */
public interface INELoginAPI {

    /**
     * AQUIRE_WEB_TICKET_ERROR 获取webview免登陆验证错误
     */
    int AQUIRE_WEB_TICKET_ERROR = 424;

    /**
     * AQUIRE_WEB_TICKET_SUCCESS 获取webview免登陆验证成功
     */
    int AQUIRE_WEB_TICKET_SUCCESS = 124;

    /**
     * 支付宝快捷登录Type
     */
    int ALIPAY_FAST_LOGIN = 0;

    /**
     * 支付宝V2登录Type
     */
    int ALIPAY_V2_LOGIN = 103;

    /**
     * Success codes are in the 1xx range and errors in the 4xx range. Up to 124, an error is its
     * success plus 300; for example 123 pairs with 423.
     */
    int AUTH_ALIPAY_ERROR = 423;

    /**
     * 支付宝登录成功
     */
    int AUTH_ALIPAY_SUCCESS = 123;

    /**
     * From 125 on the gap is 303: 134 pairs with 437, 135 with 438 and 137 with 440. Do not derive
     * one code from the other by a fixed offset.
     */
    int AUTH_ALIPAY_V2_ERROR = 437;

    /**
     * Login-type constants share values with result codes. ALIPAY_V2_LOGIN is 103, the same as
     * HANDLER_REQUEST_SMS_LOGIN_SUCCESS, so a value only has meaning together with the role it was
     * passed in.
     */
    int AUTH_ALIPAY_V2_SUCCESS = 134;

    /**
     * 133 pairs with 436, which follows the 303 gap.
     */
    int AUTH_QQ_UNIONID_ERROR = 436;

    int AUTH_QQ_UNIONID_SUCCESS = 133;

    /**
     * 121 pairs with 421. TENCENT_QQ and INTENT_MOBILE_LOGIN are both 1, so types and intents must
     * not be mixed in one switch.
     */
    int AUTH_QQ_ERROR = 421;

    /**
     * 登录

     */
    int AUTH_QQ_SUCCESS = 121;

    /**
     * 122 pairs with 422; SINA_WEIBO as a login type is 3.
     */
    int AUTH_SINAWB_ERROR = 422;

    /**
     * 登录

     */
    int AUTH_SINAWB_SUCCESS = 122;

    /**
     * The hex login types are 0x6b = 107 (Google), 0x6c = 108 (Facebook), 0x6d = 109 (Twitter),
     * 0x74 = 116 (Zalo), 0x75 = 117 (Line) and 0x76 = 118 (Snapchat). Several of these equal
     * result codes, such as 107 for HANDLER_REQUEST_CHECK_TOKEN_SUCCESS.
     */
    int AUTH_WX_ERROR = 420;

    /**
     * 登录

     */
    int AUTH_WX_SUCCESS = 120;

    /**
     * 授权码换取token错误

     */
    int EXCHANGE_TOKEN_ERROR = 438;

    /**
     * 授权码换取token成功

     */
    int EXCHANGE_TOKEN_SUCCESS = 135;

    /**
     * 获取免登陆ticket错误

     */
    int GET_MASC_URL_ERROR = 440;

    /**
     * 获取免登陆ticket成功

     */
    int GET_MASC_URL_SUCCESS = 137;

    /**
     * google登录
     */
    int GOOGLE_LOGIN = 0x6b;

    /**
     * INNERERROR 内部错误
     */
    int INNER_ERROR = -1;

    /**
     * 短信登录
     */
    int INTENT_MOBILE_LOGIN = 1;

    /**
     * 短信注册
     */
    int INTENT_MOBILE_REGISTER = 2;

    /**
     * 邮箱注册
     */
    int INTENT_REGISTER_EMAIL_USER = 8;

    /**
     * line登录
     */
    int LINE_LOGIN = 0x75;

    /**
     * QQ联合登录
     */
    int QQ_UNIONID = 29;

    /**
     * 116 pairs with 416. The success value also equals ZALO_LOGIN, 0x74.
     */
    int MOBILE_LOGIN_ERROR = 416;

    int MOBILE_LOGIN_SUCCESS = 116;

    /**
     * 短信注册失败
     */
    int MOBILE_REGISTER_ERROR = 429;

    /**
     * 短信注册成功
     */
    int MOBILE_REGISTER_SUCCESS = 126;

    /**
     * 手机号验证短信验证码错误
     */
    int MOBILE_VERTIFY_TOKEN_ERROR = 417;

    /**
     * 手机号验证短信验证码成功
     */
    int MOBILE_VERTIFY_TOKEN_SUCCESS = 117;

    /**
     * HANDLERREQUESTINITAPP_ERROR 初始化App错误
     */
    int HANDLER_REQUEST_INIT_APP_ERROR = 401;

    /**
     * HANDLERREQUESTINITAPP_SUCCESS 初始化App成功
     */
    int HANDLER_REQUEST_INIT_APP_SUCCESS = 101;

    /**
     * HANDLERREQUESTSMSCODE_ERROR 获取短信验证码错误
     */
    int HANDLER_REQUEST_SMS_CODE_ERROR = 402;

    /**
     * HANDLERREQUESTSMSCODE_SUCCESS 获取短信验证码成功
     */
    int HANDLER_REQUEST_SMS_CODE_SUCCESS = 102;

    /**
     * HANDLERREQUESTSMSLOGIN_ERROR 短信登录错误
     */
    int HANDLER_REQUEST_SMS_LOGIN_ERROR = 403;

    /**
     * HANDLERREQUESTSMSLOGIN_SUCCESS 短信登录成功
     */
    int HANDLER_REQUEST_SMS_LOGIN_SUCCESS = 103;

    /**
     * HANDLERREQUESTSETPASSWD_ERROR 设置密码错误
     */
    int HANDLER_REQUEST_SET_PASSWD_ERROR = 404;

    /**
     * HANDLERREQUESTSETPASSWD_SUCCESS 设置密码成功
     */
    int HANDLER_REQUEST_SET_PASSWD_SUCCESS = 104;

    /**
     * HANDLERREQUESTCHANGEPASSWD_ERROR 修改密码错误
     */
    int HANDLER_REQUEST_CHANGE_PASSWD_ERROR = 405;

    /**
     * HANDLERREQUESTCHANGEPASSWD_SUCCESS 修改密码成功
     */
    int HANDLER_REQUEST_CHANGE_PASSWD_SUCCESS = 105;
    /**
     * HANDLERREQUESTURSLOGIN_ERROR 注册或登录URS错误
     */
    int HANDLER_REQUEST_URS_LOGIN_ERROR = 406;

    /**
     * HANDLERREQUESTURSLOGIN_SUCCESS 注册或登录URS成功
     */
    int HANDLER_REQUEST_URS_LOGIN_SUCCESS = 106;

    /**
     * HANDLERREQUESTCHECKTOKEN_ERROR 校验token状态错误
     */
    int HANDLER_REQUEST_CHECK_TOKEN_ERROR = 407;

    /**
     * HANDLERREQUESTCHECKTOKEN_SUCCESS 校验token状态成功
     */
    int HANDLER_REQUEST_CHECK_TOKEN_SUCCESS = 107;

    /**
     * HANDLERREQUESTLOGOUT_ERROR 退出失败
     */
    int HANDLER_REQUEST_LOGOUT_ERROR = 408;

    /**
     * HANDLERREQUESTLOGOUT_SUCCESS 退出成功
     */
    int HANDLER_REQUEST_LOGOUT_SUCCESS = 108;

    /**
     * HANDLERREQUESTTICKETS_ERROR 获取第三方登录ticket列表失败
     */
    int HANDLER_REQUEST_TICKETS_ERROR = 409;

    /**
     * HANDLERREQUESTTICKETS_SUCCESS 获取第三方登录ticket列表成功
     */
    int HANDLER_REQUEST_TICKETS_SUCCESS = 109;

    /**
     * HANDLERREQUESTEXCHANGETOKEN_ERROR token交换失败
     */
    int HANDLER_REQUEST_EXCHANGE_TOKEN_ERROR = 410;

    /**
     * HANDLERREQUESTEXCHANGETOKEN_SUCCESS token交换成功
     */
    int HANDLER_REQUEST_EXCHANGE_TOKEN_SUCCESS = 110;

    /**
     * HANDLERREQUESTUPDATETOKEN_ERROR 更新token错误
     */
    int HANDLER_REQUEST_UPDATE_TOKEN_ERROR = 411;

    /**
     * HANDLERREQUESTUPDATETOKEN_SUCCESS 更新token成功
     */
    int HANDLER_REQUEST_UPDATE_TOKEN_SUCCESS = 111;

    /**
     * HANDLERREQUESTMOBPWDLOGIN_ERROR 手机号+密码登录错误
     */
    int HANDLER_REQUEST_MOB_PWD_LOGIN_ERROR = 412;

    /**
     * HANDLERREQUESTMOBPWDLOGIN_SUCCESS 手机号+密码登录成功
     */
    int HANDLER_REQUEST_MOB_PWD_LOGIN_SUCCESS = 112;

    /**
     * HANDLERREQUESTOAUTHLOGIN_ERROR 第三方登录错误
     */
    int HANDLER_REQUEST_OAUTH_LOGIN_ERROR = 413;

    /**
     * HANDLERREQUESTOAUTHLOGIN_SUCCESS 第三方登录成功
     */
    int HANDLER_REQUEST_OAUTH_LOGIN_SUCCESS = 113;

    /**
     * 获取短信验证码错误
     */
    int SMS_CODE_AQUIRE_ERROR = 414;

    /**
     * 获取短信验证码成功
     */
    int SMS_CODE_AQUIRE_SUCCESS = 114;

    /**
     * 短信注册获取验证码错误
     */
    int SMS_CODE_FOR_MOBILE_REGISTER_ERROR = 428;

    /**
     * 短信注册获取验证码成功
     */
    int SMS_CODE_FOR_MOBILE_REGISTER_SUCCESS = 125;

    /**
     * 邮箱注册发送短信验证码失败
     */
    int SMS_CODE_FOR_REGISTER_EMAIL_USER_ERROR = 430;

    /**
     * 邮箱注册发送短信验证码成功
     */
    int SMS_CODE_FOR_REGISTER_EMAIL_USER_SUCCESS = 127;

    /**
     * 手机邮箱注册发送短信验证码失败
     */
    int SMS_CODE_FOR_REGISTER_MOBILE_MAIL_USER_ERROR = 431;

    /**
     * 手机邮箱注册发送短信验证码成功
     */
    int SMS_CODE_FOR_REGISTER_MOBILE_MAIL_USER_SUCCESS = 128;

    /**
     * 校验短信验证码错误
     */
    int SMS_CODE_VERTIFY_ERROR = 415;

    /**
     * 校验短信验证码成功
     */
    int SMS_CODE_VERTIFY_SUCCESS = 115;

    /**
     * QQ登录
     */
    int TENCENT_QQ = 1;

    /**
     * 获取手机号码失败
     */
    int TRY_GET_PHONE_NUMBER_ERROR = 441;

    /**
     * 获取手机号码成功
     */
    int TRY_GET_PHONE_NUMBER_SUCCESS = 138;

    /**
     * 检查用户邮箱是否已经存在错误

     */
    int QUERY_EMAIL_USER_EXIST_ERROR = 432;

    /**
     * 检查用户邮箱是否已经存在成功

     */
    int QUERY_EMAIL_USER_EXIST_SUCCESS = 129;

    /**
     * 检查手机号邮箱账号是否已经存在错误
     */
    int QUERY_MOBILE_MAIL_USER_EXIST_ERROR = 433;

    /**
     * 检查手机号邮箱账号是否已经存在成功
     */
    int QUERY_MOBILE_MAIL_USER_EXIST_SUCCESS = 130;

    /**
     * snapchat登录

     */
    int SNAPCHAT_LOGIN = 0x76;

    /**
     * facebook登录

     */
    int FACEBOOK_LOGIN = 0x6c;

    /**
     * 微信登录
     */
    int TENCENT_WECHAT = 13;

    /**
     * 新浪微博
     */
    int SINA_WEIBO = 3;

    /**
     * twitter登录

     */
    int TWITTER_LOGIN = 0x6d;

    /**
     * zalo登录

     */
    int ZALO_LOGIN = 0x74;

    /**
     * 注册邮箱用户失败

     */
    int REGISTER_EMAIL_USER_ERROR = 434;

    /**
     * 注册邮箱用户成功

     */
    int REGISTER_EMAIL_USER_SUCCESS = 131;

    /**
     * 手机邮箱注册失败

     */
    int REGISTER_MOBILE_MAIL_USER_ERROR = 435;

    /**
     * 手机邮箱注册成功

     */
    int REGISTER_MOBILE_MAIL_USER_SUCCESS = 132;

    /**
     * 无网络

     */
    int NO_NETWORK_ERROR = 501;

    /**
     * 网络异常

     */
    int NETWORK_EXCEPTION_ERROR = 502;

    /**
     * google登录
     *
     * @param activity current activity
     */
    int loginByGoogle(Activity activity);

    /**
     * 退出登录
     *
     * @param currentActivity current activity
     */
    void logout(Activity currentActivity);

    /**
     * 设置语言

     *
     * @param language String
     * @return int
     */
    int setLanguage(String language);

    /**
     * 初始化App
     *
     */
    int requestInitMobApp();

    /**
     * 请求短信验证码
     *
     * @param entryType String 当前入口类型
     * @param mobile    String 手机号
     * @return int
     */
    int aquireSmsCode(String mobile, String entryType);

    /**
     * 校验短信验证码
     *
     * @param entryType    String 当前入口类型
     * @param mobile       String 手机号
     * @param smsTokenCode String 短信token
     * @return int
     */
    int vertifySmsCode(String mobile, String entryType, String smsTokenCode);

    /**
     * 发送邮箱验证码

     *
     * @param defaultEmail 用户邮箱
     * @return int
     */
    int sendMailVerifyCode(String defaultEmail);

    /**
     * 校验邮箱验证码

     *
     * @param entryType 当前入口 String
     * @param emailCode String
     * @return int
     */
    int loginByMailVerifyCode(String entryType, String emailCode);

    /**
     * The parameters match Activity.onActivityResult, so the host's values can be passed through
     * unchanged.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * snapchat loginView的插入
     */
    int ursSignInWithSnapchat(Context context, ViewGroup preSetView);

    /**
     * Overload without a container view; the ViewGroup variant above is the one that inserts the
     * Snapchat login view.
     */
    int ursSignInWithSnapchat(Context context);

    /**
     * twitter 登录核心调用
     *
     * @param twitterSessionResponse ApiResponse
     * @return int
     */
    int ursSignInWithTwitter(ApiResponse<TwitterSession> twitterSessionResponse);

    /**
     * facebook 登录核心调用
     *
     * @param loginResult LoginResult
     * @return int
     */
    int ursSignInWithFacebook(LoginResult loginResult);

    /**
     * line 登录核心调用

     *
     * @param loginResult LineLoginResult
     * @return int
     */
    int ursSignInWithLine(LineLoginResult loginResult);

    /**
     * zalo 登录核心调用

     *
     * @param activity Activity
     * @return int
     */
    int ursSignInWithZalo(Activity activity);

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    Context getApplicationContext();
}
