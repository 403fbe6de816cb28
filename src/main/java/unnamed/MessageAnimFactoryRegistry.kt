/*
 * Dispatches animation creation to a factory registered for the message's runtime class, returning
 * null when none is registered.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.play.gift.queue.dynamic.DynamicAnim

class MessageAnimFactoryRegistry : DynamicAnimFactory2<AbsMessage> {

    private val factories = HashMap<Class<*>, DynamicAnimFactory2<AbsMessage>>()


    override fun createAnim(message: AbsMessage): DynamicAnim<AbsMessage>? {
        // Lookup uses the exact class, so a subclass of a registered class finds no factory.
        return factories[message::class.java]?.createAnim(message)
    }

    fun registerFactory(clazz: Class<*>, factory: DynamicAnimFactory2<*>) {
        // Unchecked cast; registering the same class again replaces the earlier factory.
        factories[clazz] = factory as DynamicAnimFactory2<AbsMessage>
    }
}
