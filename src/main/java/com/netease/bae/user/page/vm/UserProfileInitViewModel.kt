/*
 * Holds the state of a first-time profile setup form and sends it to the server. One
 * InitProfileMeta lives in _profile. Each update method changes that same object in place and then
 * reassigns it to the LiveData so observers hear about it. requestProfileInit then passes the
 * current object to UserProfileInitDataSource. The lazily built data sources fetch language lists
 * and config and send the blur-avatar switch; each tries the quick Retrofit factory first and
 * falls back to a plain Retrofit service if that throws.
 */
package com.netease.bae.user.page.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.meta.InitProfileMeta
import com.netease.bae.user.meta.ProfileInitResponse
import com.netease.bae.user.meta.ProfileLanguage
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.live.login.meta.MiddleThirdPartyProfile

import java.util.Calendar

import unnamed.Resource
import unnamed.fullKey

class UserProfileInitViewModel(val initProfile: MiddleThirdPartyProfile?, val initUserId: String?) : ViewModel(), INoProguard {

    /**
     * Starts with a default InitProfileMeta, so there is a value before init runs. The update
     * methods use ?.run and do nothing while the value is null.
     */
    private val _profile = MutableLiveData(InitProfileMeta())
    val profile: LiveData<InitProfileMeta> = _profile

    private val _showAvatarUri = MutableLiveData<String>()
    val showAvatarUri: LiveData<String> = _showAvatarUri

    private val _showProgress = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean> = _showProgress

    /**
     * Starts false and, unlike the other state, is exposed as mutable to callers.
     */
    val blurAvatarSwitch = MutableLiveData<Boolean>(false)

    /**
     * Created on first use, so no data source is bound to viewModelScope until a profile request
     * is made.
     */
    private val datasource by lazy {
        UserProfileInitDataSource(viewModelScope)
    }

    /**
     * Trims before checking the length, so outer spaces do not count; "  abcdefghijklmno " becomes
     * "abcdefghijkl".
     */
    private fun handleThreepartyName(name: String): String {
        var showName = name.trim()
        if (showName.length >= 12) {
            showName = showName.substring(0, 12)
        }
        return showName
    }

    init {
        if (initProfile != null) {
            val model = InitProfileMeta(initProfile.name?.let { handleThreepartyName(it) } ?: "")
            model.avatarUrl = initProfile.avatarUrl
            // Also publishes the URL to showAvatarUri. The avatarUrl rewrite inside that call goes
            // to the object _profile holds at this moment, which model then replaces.
            model.avatarUrl?.let { updateAvatarShow(it) }

            model.userId = initUserId
            _profile.value = model
        } else {
            val model = InitProfileMeta()
            model.userId = initUserId
            _profile.value = model
        }
    }

    fun checkLanguage(languages: List<ProfileLanguage>) {
        // Matches on the language code already stored in the profile. If nothing matches, or an
        // entry lacks a code or name, the profile is left unchanged.
        languages.firstOrNull { it.language == profile.value?.language }?.let {
            if (it.language != null && it.name != null) {
                updateLanguage(it.language!!, it.name!!)
            }
        }
    }

    val initLanguageSource by DataSourceFactory.lazyDataSource(viewModelScope) { _: Any? ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to a plain Retrofit service when the factory cannot create one
        val service = runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, UserProfileInitService::class.java) }
            .getOrElse { retrofit.create(UserProfileInitService::class.java) }
        service.initLanguage()
    }

    fun requestProfileInit(): LiveData<Resource<InitProfileMeta, ProfileInitResponse>>? {
        // Returns null and sends nothing when _profile has no value.
        return _profile.value?.let {
            datasource.requestProfileInit(it)
        }
    }

    fun updateAvatarKey(awsKey: AwsSuccessKey) {
        _profile.value?.run {
            avatarImgNosKey = awsKey.fullKey
            // Reassigning the same mutated instance is what notifies observers; the field change
            // alone would not.
            _profile.value = this
        }
    }

    fun updateAvatarShow(urlOrPath: String) {
        _showAvatarUri.value = urlOrPath
        _profile.value?.run {
            this.avatarUrl = if (urlOrPath.isNotEmpty()) {
                if (urlOrPath.startsWith("http")) urlOrPath else "file:///${urlOrPath}"
            } else {
                ""
            }
            _profile.value = this
        }
    }

    fun updateBirthday(year: Int, month: Int, day: Int) {
        // The Calendar starts at the current time, so hour, minute and second come from now. Month
        // is 1-based here, so month 3 sets Calendar.MONTH to 2.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        _profile.value?.run {
            this.year = year
            this.month = month
            this.day = day
            this.birthday = calendar.timeInMillis
            _profile.value = this
        }
    }

    fun updateGender(gender: Int) {
        _profile.value?.run {
            this.gender = gender
            _profile.value = this
        }
    }

    fun updateInviteCode(code: String) {
        _profile.value?.run {
            this.pullNewInviteCode = code
            _profile.value = this
        }
    }

    fun updateLanguage(code: String, language: String) {
        _profile.value?.run {
            this.language = code
            this.languageName = language
            _profile.value = this
        }
    }

    /**
     * Works like initLanguageSource, but the language code is sent as the request parameter.
     */
    val initLanguageSourceV2 by DataSourceFactory.lazyDataSource(viewModelScope) { languageCode: String ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        val service = runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, UserProfileInitService::class.java) }
            .getOrElse { retrofit.create(UserProfileInitService::class.java) }
        service.initLanguageV2(languageCode)
    }

    fun updateName(name: String) {
        _profile.value?.run {
            this.nickname = name
            _profile.value = this
        }
    }

    /**
     * Only toggles the progress indicator; the profile is not touched.
     */
    fun uploadingAvatar(show: Boolean) {
        _showProgress.value = show
    }

    val configRepo by DataSourceFactory.lazyDataSource(viewModelScope) { _: Any? ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        val service = runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, UserProfileInitService::class.java) }
            .getOrElse { retrofit.create(UserProfileInitService::class.java) }
        service.getConfig()
    }

    /**
     * The request meta is flattened into a map before it is sent.
     */
    val updateBlueAvatarSwitchRepo by DataSourceFactory.lazyDataSource(viewModelScope) { avatarMeta: UpdateBlueAvatarRequestMeta ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        val service = runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, UserProfileInitService::class.java) }
            .getOrElse { retrofit.create(UserProfileInitService::class.java) }
        service.updateBlurAvatarSwitch(avatarMeta.toMap())
    }
}
