/*
 * Gives the generic ApiResult a concrete class whose payload is a nullable ActiveRequest.
 */
package com.netease.bae.starter

import biz.pelvivio.ActiveRequest
import com.netease.cloudmusic.network.retrofit.ApiResult

class InitData : ApiResult<ActiveRequest?>()
