/*
 * Implements both contact converters as pass-throughs: each convert returns the very object it
 * receives.
 */
package unnamed

import com.netease.live.im.contact.Contact
import com.netease.live.im.contact.MiddleContact

internal object IdentityContactMapper : MiddleContactConverter<MiddleContact>, ContactConverter<Contact> {
    override fun convert(input: MiddleContact): MiddleContact {
        return input
    }

    override fun convert(input: Contact): Contact {
        return input
    }
}
