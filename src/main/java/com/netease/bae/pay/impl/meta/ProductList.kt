/*
 * Wraps a possibly null list of ProductMeta entries as one serializable object.
 */
package com.netease.bae.pay.impl.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class ProductList(var products: List<ProductMeta>? = null) : Serializable, INoProguard
