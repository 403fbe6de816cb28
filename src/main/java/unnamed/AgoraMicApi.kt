package unnamed

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.imicconnect.ManageInviteModel
import com.netease.cloudmusic.imicconnect.RequestModel
import com.netease.cloudmusic.imicconnect.TokenModel
import com.netease.cloudmusic.network.retrofit.ApiResult

/**
 * Mic-seat operations for an Agora room. Every call names the room by agoraRoomNo and channel and
 * returns a LiveData holding the ApiResult. Most calls take a MicEventType that picks the kind of
 * operation.
 */
interface AgoraMicApi {
    /**
     * 登麦上下麦
     */
    fun operatePosition(action: MicEventType, agoraRoomNo: Long, userId: String, position: Int, channel: String): LiveData<ApiResult<Any>>

    /**
     * 同意/拒绝麦位申请
     */
    fun operateUser(action: MicEventType, agoraRoomNo: Long, userId: String, channel: String): LiveData<ApiResult<Any>>

    /**
     * 开关麦
     */
    fun operateRoom(action: MicEventType, agoraRoomNo: Long, channel: String): LiveData<ApiResult<Any>>

    /**
     * 踢人
     */
    fun removeUser(agoraRoomNo: Long, userId: String, channel: String): LiveData<ApiResult<Any>>

    /**
     * 获取麦位申请列表
     */
    fun fetchRequests(agoraRoomNo: Long, channel: String): LiveData<ApiResult<RequestModel>>

    /**
     * 邀请操作
     */
    fun operateInvite(action: MicEventType, agoraRoomNo: Long, channel: String): LiveData<ApiResult<Any>>

    /**
     * 获取邀请列表
     */
    fun fetchManageInvites(action: MicEventType, agoraRoomNo: Long, channel: String): LiveData<ApiResult<ManageInviteModel>>

    /**
     * 获取token
     */
    fun getToken(agoraRoomNo: Long, channel: String, suplier: String): LiveData<ApiResult<TokenModel>>

    /**
     * 通过/忽略麦位申请
     */
    fun operateRequest(action: MicEventType, agoraRoomNo: Long, channel: String): LiveData<ApiResult<RequestModel>>
}
