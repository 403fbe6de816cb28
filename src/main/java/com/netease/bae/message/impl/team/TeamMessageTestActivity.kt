/*
 * Test screen with two buttons. One creates an Advanced team through the NIM TeamService with no
 * members and an empty name field, then keeps the new team id in accId and in the "team"
 * preferences. The other routes to "team/detail" with accId as a query parameter. accId starts
 * empty on each launch, so jumping before a successful create sends an empty value.
 */
package com.netease.bae.message.impl.team

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Button
import com.netease.appcommon.base.ActivityBase
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.utils.sp.put
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.CreateTeamResult
import unnamed.LayoutIds2
import unnamed.PreferenceProvider
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ViewIds3

class TeamMessageTestActivity : ActivityBase() {

    private val createTeamButton: Button by lazy { findViewById(ViewIds3.btnCreateTeam) }

    private val jumpButton: Button by lazy { findViewById(ViewIds3.btnJump) }

    private var accId: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds2.activity_team_message_test)
        // No members are invited to the created team.
        val members: List<String> = listOf()
        createTeamButton.setOnClickListener {
            NIMClient.getService(TeamService::class.java)
                .createTeam(emptyMap(), TeamTypeEnum.Advanced, "", members)
                .setCallback(object : RequestCallback<CreateTeamResult> {
                    override fun onSuccess(result: CreateTeamResult?) {
                        // A null result stores nothing, and accId keeps its previous value.
                        result?.let {
                            Log.e("jdoe" , "accId:"+it.team?.id)
                            accId = it.team.id
                            // commit writes synchronously; this class never reads the stored id
                            // back.
                            PreferenceProvider.getPreferences("team")
                                .put("accId", accId)
                                .commit()
                        }
                    }

                    override fun onFailed(code: Int) {
                        Log.e("jdoe" , "onFailed code:"+code)
                    }

                    override fun onException(exception: Throwable?) {
                        Log.e("jdoe" , "create exception:"+exception?.stackTraceToString())
                    }
                })
        }
        jumpButton.setOnClickListener {
            // The path is built from the single segment list, and accId is added as the query
            // string.
            val uri: Uri = RouteParamUtils.buildPathUri(listOf("team/detail")).buildUpon()
                    .appendQueryParameter("accId", accId)
                    .build()
            val request = RouteRequest(this, uri)
            request.extractUriQueryParameters()
            KRouter.route(request)
        }
    }
}
