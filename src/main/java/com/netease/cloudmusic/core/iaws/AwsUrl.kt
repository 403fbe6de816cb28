/*
 * Pairs an optional list of hosts with a URI string.
 */
package com.netease.cloudmusic.core.iaws

import com.netease.cloudmusic.INoProguard

data class AwsUrl(val hosts:List<String>? = null,val uri:String? = ""):INoProguard
