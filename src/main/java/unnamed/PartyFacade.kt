/*
 * Performs party setup through the static initParty. It registers chat room, system and team
 * message factories and a gift impressor on the session service. It also registers providers for
 * four party services and warms up the mic item pool.
 */
package unnamed

import android.util.Log
import com.google.android.gms.common.util.ProcessUtils
import com.netease.appcommon.webview.service.IPartyWebService
import com.netease.cloudmusic.live.demo.PartyServiceImpl
import com.netease.cloudmusic.live.demo.PartyWebServiceImpl
import com.netease.cloudmusic.live.demo.language.RoomKeys
import com.netease.cloudmusic.live.demo.mic.v2.MicItemPool
import com.netease.cloudmusic.live.demo.room.widget.IPartyService
import com.netease.cloudmusic.live.demo.sticker.manager.IStickerManager
import com.netease.cloudmusic.live.demo.sticker.manager.StickerManager
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import team.message.FamilyMessageConverter
import team.message.TeamMessageFactory
import team.message.TeamTipMessageConverter

class PartyFacade {
    companion object {
        fun initParty() {
            // Logs the current process name, showing which process ran the setup.
            Log.e(
                "jdoe",
                "partyFacede init in ${ProcessUtils.getMyProcessName()}"
            )
            ServiceLocator.instance.getService(ISessionService::class.java).apply {
                setSessionFactory(SessionTypeEnum.ChatRoom, ChatSessionFactory2())
                addFactory(SessionTypeEnum.ChatRoom, ChatMessageFactory())
                addFactory(SessionTypeEnum.System, SystemMessageFactory())

                // Three converters are added for Team sessions in this order, while ChatRoom gets
                // one session factory and one message factory.
                addFactory(SessionTypeEnum.Team, TeamMessageFactory())
                addFactory(SessionTypeEnum.Team, TeamTipMessageConverter())
                addFactory(SessionTypeEnum.Team, FamilyMessageConverter())

                addImpressor(SessionTypeEnum.ChatRoom, "", GiftSuccessMonitor())
            }

            // The lambdas construct the implementations; these calls only register them.
            ServiceFacade.registerServiceProvider(LanguageMapHolder::class.java) { RoomKeys() }
            ServiceFacade.registerServiceProvider(IPartyService::class.java) { PartyServiceImpl() }
            ServiceFacade.registerServiceProvider(IPartyWebService::class.java) { PartyWebServiceImpl() }
            ServiceFacade.registerServiceProvider(IStickerManager::class.java) { StickerManager() }
            MicItemPool.warmUp()
        }
    }
}
