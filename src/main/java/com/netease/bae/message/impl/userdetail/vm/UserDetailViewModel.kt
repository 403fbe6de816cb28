/*
 * Loads a team user's detail through a repository tied to viewModelScope and publishes the result
 * in detailLiveData. Both a failure and a success without data show a toast and publish null, so
 * observers receive a value in every outcome.
 */
package com.netease.bae.message.impl.userdetail.vm

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.userdetail.meta.TeamUserDetailMeta
import com.netease.bae.message.impl.userdetail.meta.UserInfoRequestMeta
import com.netease.bae.message.impl.userdetail.repo.TeamUserDetailRepo
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.BaseDataObserver
import unnamed.BaseViewModel
import unnamed.Resource
import unnamed.StringResources3

class UserDetailViewModel: BaseViewModel() {

    private val repo = TeamUserDetailRepo(viewModelScope)

    /**
     * 用户详情
     */
    val detailLiveData = MutableLiveData<TeamUserDetailMeta?>()

    /**
     * 请求用户详情数据接口
     */
    fun loadUserDetail(owner: Fragment, requestMeta: UserInfoRequestMeta) {
        // Every call gets a new LiveData from the repository; observing it with the fragment
        // removes the observer when that fragment is destroyed.
        val liveData = repo.request(requestMeta)
        liveData.observe(owner, UserDetailLoadCallback(owner.requireContext()))
    }


    /**
     * Resolves strings through the application instance instead of the observer's context.
     */
    private fun res(@StringRes resId: Int): String = ApplicationWrapper.getInstance().getString(resId)
    inner class UserDetailLoadCallback(context:Context):BaseDataObserver<UserInfoRequestMeta, TeamUserDetailMeta>(context){
        override fun onError(resource: Resource<UserInfoRequestMeta, TeamUserDetailMeta>?) {
            super.onError(resource)
            // When the resource or its code is missing, the toast shows [0].
            val errorCode = resource?.code?:0
            ToastHelper.showToast(res(StringResources3.common_loadingFail) + " [${errorCode}]")
            detailLiveData.value = null
        }

        override fun onSuccess(resource: Resource<UserInfoRequestMeta, TeamUserDetailMeta>?) {
            super.onSuccess(resource)
            val data = resource?.data
            if (data == null) {
                // A success with no data shows the fixed code [444] instead of a server code.
                ToastHelper.showToast(res(StringResources3.common_loadingFail) + " [444]")
                detailLiveData.value = null
            }else{
                detailLiveData.value = data
            }
        }

    }
}
