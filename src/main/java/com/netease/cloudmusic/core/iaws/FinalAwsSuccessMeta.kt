/*
 * Upload result pairing the success key with its resolved URL.
 */
package com.netease.cloudmusic.core.iaws

import com.netease.cloudmusic.common.framework.AbsModel

data class FinalAwsSuccessMeta(var key:AwsSuccessKey? = null, var url:String? = null):AbsModel()
