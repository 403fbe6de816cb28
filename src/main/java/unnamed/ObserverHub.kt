package unnamed

import biz.PrivacyProfileInPush

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Each getter supplies the observer for one kind of typed event, from counts and flags to privacy
 * and song sessions.
 */
interface ObserverHub {

    fun getCountObserver(): IEventObserver<Int>

    fun getEnabledObserver(): IEventObserver<Boolean>

    fun getVisibleObserver(): IEventObserver<Boolean>

    fun getPrivacyObserver(): IEventObserver<PrivacyProfileInPush>

    fun getPairObserver(): IEventObserver<KeyValuePair<String, String>>

    fun getToggleObserver(): IEventObserver<Boolean>

    fun getSongObserver(): IEventObserver<MiniSingleSession>

    fun getSwitchObserver(): IEventObserver<Boolean>

    fun getAutoObserver(): IEventObserver<Boolean>

    /** True once the user has opened the help from a chat's detail page. */
    fun detailHelpClicked(): IEventObserver<Boolean>

    /** True closes the party message screens together. */
    fun closeDialog(): IEventObserver<Boolean>

    /** True while the party room's floating entry is shown, false once it is gone. */
    fun floatingVisibility(): IEventObserver<Boolean>


}
