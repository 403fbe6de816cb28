// Stand-in for the URS login SDK's URSAPI (com.netease.loginapi.expose): names the API call a callback answers.
package com.netease.loginapi.expose;

public enum URSAPI {
    SDK_INIT,
    AQUIRE_SMS_CODE,
    VERTIFY_SMS_CODE,
    SEND_MAIL_VERIFY_CODE,
    LOGIN_BY_MAIL_VERIFY_CODE,
    LOGIN_GOOGLE,
    LOGIN_FACEBOOK,
    LOGIN_TWITTER,
    LOGIN_SNAPCHAT,
    LOGIN_LINE,
    LOGIN_ZALO
}
