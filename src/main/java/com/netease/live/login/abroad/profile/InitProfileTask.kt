/*
 * Sends profile initialisation data as a login task: runTask passes the request map to
 * MiddleUserLoginDataSource.initProfile and forwards the result Resource to the inner callback.
 * describe reports the map that went in and the result that came out, so the request contents show
 * up in the task's description.
 */
package com.netease.live.login.abroad.profile

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.network.MiddleUserLoginDataSource
import com.netease.live.login.meta.UrsInitConfig
import unnamed.CoroutineContextHolder
import unnamed.RequestCallback3
import unnamed.Resource
import unnamed.getErrorMessage
import unnamed.describeResult

class InitProfileTask(scope: CoroutineContextHolder, private val config: UrsInitConfig) :
    BaseLoginTask<Map<String, Any>, Resource<Map<String, Any>, Any>>(scope) {

    private val network by lazy { MiddleUserLoginDataSource(scope, config) }

    /**
     * paramIn is printed with toString and paramOut with describeResult.
     */
    override fun describe(): String {
        // param and result are nullable here, so a task that has not run yet prints them as null.
        return "TaskName:${getName()} { paramIn = ${param?.toString()}, paramOut = ${result?.describeResult()} }\n"
    }

    override fun getName() = "InitProfileTask"

    override fun runTask(
        param: Map<String, Any>,
        innerCallback: RequestCallback3<Resource<Map<String, Any>, Any>>
    ) {
        // The same map the caller gave to process is sent as is, with no copying or filtering
        // here.
        network.initProfile(param) {
            if (it.isSuccess) {
                innerCallback.success(it)
            }
            // Runs independently of the success branch; when getErrorMessage yields "" and msg is
            // null, logError gets an empty message.
            if (it.isError) {
                // Prefer the text derived from the error, then the resource message.
                innerCallback.logError(
                    it.code,
                    getErrorMessage(it.error, ApplicationWrapper.getInstance()).ifEmpty { null } ?: it.msg ?: "",
                    it.error
                )
            }
        }
    }

}
