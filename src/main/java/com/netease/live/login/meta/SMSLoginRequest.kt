/*
 * SMS login request body whose equality and hashing cover only country code, phone number and SMS
 * code.
 */
package com.netease.live.login.meta

/**
 * 短信登录请求体
 */
class SMSLoginRequest(
    val countryCode: String = "",
    val phoneNumber: String = "",
    val smsCode: String = ""
) {

    /**
     * Mutable and left out of equals and hashCode, so requests differing only in type compare
     * equal.
     */
    var type: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SMSLoginRequest) return false

        if (countryCode != other.countryCode) return false
        if (phoneNumber != other.phoneNumber) return false
        if (smsCode != other.smsCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields equals checks, so equal requests always hash alike.
        var result = countryCode.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + smsCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "{ countryCode = $countryCode, phoneNumber = $phoneNumber, smsCode = $smsCode, type = $type }"
    }
}
