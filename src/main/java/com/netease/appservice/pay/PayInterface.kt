package com.netease.appservice.pay

import androidx.fragment.app.FragmentActivity
import org.json.JSONObject

/**
 * The pay service that other parts of the app start a recharge through: json is the order (product,
 * channel, source, recharge type, country).
 */
interface PayInterface {
    fun pay(activity: FragmentActivity, json: JSONObject?)
}
