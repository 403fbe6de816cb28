package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo

/**
 * How a contact list makes and fills its sessions.
 *
 * @property sessionFactory sessions, messages of drafts and middle contacts of this list
 * @property filler reads and writes the session data kept in the recent contacts
 * @property contactConverter turns the IM's recent contacts into sessions
 * @property batchSize how many sessions one request to the app's server may cover
 * @property converter when set, replaces a stored session before a patch applies to it
 */
class ContactListConfig<M : AbsMessage, E : ExtendInfo, C : ContactInfo<M, E>>(
    val sessionFactory: ChatSessionFactory<M, E, C>,
    val filler: ContactListProcessor<M, E, C>,
    val contactConverter: ContactConverter<C>,
    val batchSize: Int = 20,
    val converter: ((C) -> C)? = null
) {
    /**
     * Where the list keeps its session cache.
     */
    fun cacheDir(): String = ApplicationWrapper.getInstance().filesDir.absolutePath
}
