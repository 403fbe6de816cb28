/*
 * Syncs the main activity's home filter and Middle East flag with profile data. When the user's
 * config value is true, a new FilterConfig is posted only if the filter is unset or its gender or
 * language differs. The function then switches to IoDispatcher.main() to set the country flag and
 * start the welcome task.
 */
package com.netease.bae

import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import kotlinx.coroutines.withContext
import unnamed.IoDispatcher
import unnamed.UserConfigStore

suspend fun MainActivity.filterConfigCoroutine(it: Profile, middleEast: Profile) {

    // Keep the home filter in line with the user's gender and recommend language
    if (UserConfigStore.instance.get(Session.instance.userId).value() as Boolean) {
        val filterConfig = vm.filterConfig.value
        // Female maps to 1 and every other profile maps to 2.
        val gender = if (it.isFemale) 1 else 2
        val language = Session.getRecommendLanguage()
        if (filterConfig == null || gender != filterConfig.gender || language != filterConfig.language) {
            vm.filterConfig
                .postValue(FilterConfig(gender, language))
        }
    }

    withContext(IoDispatcher.main()) {
        // A missing userInfo or country value becomes false.
        vm.middleEastCountryData.value =
            middleEast.userInfo?.middleEastCountry ?: false

        newFemaleWelcomeTask.start()
    }
}
