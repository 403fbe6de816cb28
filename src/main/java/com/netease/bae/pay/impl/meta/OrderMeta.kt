/*
 * Bundles a chosen product with its channel, recharge type (default "coin"), source and country
 * code.
 */
package com.netease.bae.pay.impl.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class OrderMeta(
    var product: ProductMeta? = null,
    var channel: Channel? = null,
    var rechargeType: String? = "coin",
    var source: String? = null,
    var countryCode: String = ""
) : Serializable, INoProguard
