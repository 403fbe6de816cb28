/*
 * Holds a profile and a chat relation in LiveData. block and unblock show a toast and flip
 * inBlacklist on the current profile.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import com.netease.bae.user.i.meta.ChatRelationResponse
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserState
import com.netease.cloudmusic.utils.ToastHelper

class UserBlockViewModel : BaseViewModel() {
    private val profileLiveData = MutableLiveData<Profile>()
    private val chatRelationLiveData = MutableLiveData<ChatRelationResponse>()
    fun block() {
        ToastHelper.showToast(StringResources3.common_blockSuccess)
        // Changes the held profile in place without setting a new value, so LiveData observers are
        // not called. With no profile or userState, only the toast happens.
        profileLiveData.value?.userState?.inBlacklist = true
    }

    fun unblock() {
        ToastHelper.showToast(StringResources3.common_cancelBlockSuccess)
        profileLiveData.value?.userState?.inBlacklist = false
    }

    fun getChatRelationLiveData(): MutableLiveData<ChatRelationResponse> {
        return chatRelationLiveData
    }

    fun getProfileLiveData(): MutableLiveData<Profile> {
        return profileLiveData
    }
}
