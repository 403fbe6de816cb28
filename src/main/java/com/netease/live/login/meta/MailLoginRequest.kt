/*
 * Wraps the email request fields, with value equality written by hand over all three fields.
 */
package com.netease.live.login.meta

/**
 * 邮箱登录、获取验证码、绑定请求封装
 */
class MailLoginRequest(
        /** 邮箱地址 */
        val mailAddress: String = "",
        /** 对于验证码登录或者绑定为邮箱验证码，为密码登录则需要传密码 */
        val mailVerificationCode: String = "",
        /** 中国 86 */
        val mailLanguage: String = ""
) {

    /**
     * Two requests are equal only when the address, the code and the language all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MailLoginRequest) return false

        if (mailAddress != other.mailAddress) return false
        if (mailVerificationCode != other.mailVerificationCode) return false
        if (mailLanguage != other.mailLanguage) return false

        return true
    }

    /**
     * Combines the same three fields that `equals` compares, so equal requests always produce
     * equal hashes. Each step multiplies the running result by 31 before adding the next field's
     * hash.
     */
    override fun hashCode(): Int {
        var result = mailAddress.hashCode()
        result = 31 * result + mailVerificationCode.hashCode()
        result = 31 * result + mailLanguage.hashCode()
        return result
    }

    override fun toString() = "{ mailAddress = $mailAddress, mailVerificationCode = $mailVerificationCode"
}
