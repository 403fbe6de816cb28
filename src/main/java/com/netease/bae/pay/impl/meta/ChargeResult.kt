/*
 * Shared constants for client type, purchase type and payment channel.
 */
package com.netease.bae.pay.impl.meta

const val Client_Type_Android = "android"
const val TYPE_COIN = "coin"
const val TYPE_VIP = "vip"
const val Channel_Google_Pay = "google"
