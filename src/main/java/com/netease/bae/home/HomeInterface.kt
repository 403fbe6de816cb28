/*
 * Declares a contract for other modules: a factory for the face-match top bar view, fed with
 * decoded FaceMatchNotify results; a binder for a chat-up plugin placed in a given layout and
 * activity; and two suspend network calls for privacy-room entry and query, each returning an
 * ApiResult.
 */
package com.netease.bae.home

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.InfoBinder
import unnamed.ViewFactory
import unnamed.XhwEntryPoint

interface HomeInterface: INoProguard {
    fun faceMatchTopbarPluginCreator(): ViewFactory<DecodeResult<FaceMatchNotify>>
    fun getChatUpPlugin(type:String, layout:ConstraintLayout,
                        activity: FragmentActivity, intent: Intent?): InfoBinder<*>

    suspend fun privacyRoomEntry(target: String, source: XhwEntryPoint): ApiResult<PrivacyRoomRelationMeta>

    suspend fun privacyRoomQuery(coroutineScope: CoroutineContextHolder, target: String,
                                 retry: Boolean, source: XhwEntryPoint): ApiResult<PrivacyRoomQueryResult?>
}
