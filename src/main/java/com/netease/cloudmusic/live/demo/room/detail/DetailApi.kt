/*
 * Declares Retrofit suspend endpoints for a room: info, enter, leave, sync, business sync, cp
 * info, a client extra report and remaining tasks. Each one is a form-encoded POST. Its body is
 * either a field map built by the caller or a single named field, and its response arrives wrapped
 * in ApiResult.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.live.demo.room.mutablePendant.task.RemainTask
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DetailApi {

	@POST("middle/sociallive/room/info")
	@FormUrlEncoded
	suspend fun getRoom(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<RoomDetail>

	@POST("middle/sociallive/room/enter")
	@FormUrlEncoded
	suspend fun enter(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<RoomRelation>

	//离开房间
	@POST("middle/sociallive/room/leave")
	@FormUrlEncoded
	suspend fun leaveRoom(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

	//获取房间内操作列表
	@POST("middle/sociallive/room/sync")
	@FormUrlEncoded
	suspend fun sync(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<RoomSync>

	//获取房间内操作列表
	@POST("gmoyi/room/sync")
	@FormUrlEncoded
	suspend fun bizSync(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<PartyRoomSync>

	//获取房间其他业务信息
	@POST("/api/gmoyi/voice/room/cp/info")
	@FormUrlEncoded
	suspend fun getCpInfo(@Field("liveRoomNo") liveRoomNo: Long): ApiResult<CpInfo>

	//上报进房时的客户端信息
	@POST("gmoyi/room/enter/extra")
	@FormUrlEncoded
	suspend fun reportExtra(@Field("extra") extra: String): ApiResult<Map<String, String>>

	//获取房间任务信息
	@POST("gmoyi/room/task/remain")
	@FormUrlEncoded
	suspend fun remain(@Field("liveRoomNo") liveRoomNo: Long): ApiResult<RemainTask>
}
