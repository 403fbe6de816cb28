/*
 * Sends each DynamicAnim to the transformer registered for its runtime class; register fills the
 * map and transform looks it up.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.play.gift.queue.dynamic.DynamicAnim

class DynamicAnimFactoryMap : AnimTransformer {

    private val factoryMap = hashMapOf<Class<*>, AnimTransformer>()

    override fun transform(
        dynamic: DynamicAnim<out AbsMessage>
    ): InfoBinder<DynamicAnim<out AbsMessage>>? {
        // Lookup uses the exact class, so a subclass of a registered class, or any unregistered
        // class, gets null.
        return factoryMap[dynamic::class.java]?.transform(dynamic)
    }

    fun register(clazz: Class<*>, holderFactory: AnimTransformer) {
        // Registering the same class again replaces the earlier transformer.
        factoryMap[clazz] = holderFactory
    }
}
