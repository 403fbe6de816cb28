/*
 * Maps animation classes to controllers. Controllers are registered by class, and attachViews lets
 * each one create its view in a container and records that view in the shared factory map. Later
 * animations go to the controller registered for their exact runtime class, either to show now or
 * to queue.
 */
package unnamed

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.im.AbsMessage
import com.netease.play.gift.queue.dynamic.DynamicAnim

internal class DynamicAnimRegistry(private val factory: DynamicAnimFactoryMap) {
    private val factoryMap = HashMap<Class<*>, DynamicAnimController?>()
    fun registerFactory(clazz: Class<*>, toastFactory: DynamicAnimController) {
        factoryMap[clazz] = toastFactory
    }
    /**
     * Only controllers already registered get their views created; a controller returning null
     * gets no view recorded.
     */
    fun attachViews(host: Fragment, container: FrameLayout) {
        factoryMap.keys.forEach { key ->
            factoryMap[key]?.createAnimView(host, container)?.also { view->
                factory.register(key, view)
            }
        }
    }
    fun dispatchAnim(
        anim: DynamicAnim<out AbsMessage>?,
        displaySize: DisplaySize,
        onFinished: Function1<DynamicAnim<out AbsMessage>, Unit>?
    ): Boolean {
        anim ?: return false
        val animType = anim::class.java
        // Only an exact class match counts, so a subclass of a registered class finds no
        // controller.
        val factoryType = factoryMap.keys.firstOrNull { it == animType }
        // Returns false when no controller matches or when tryShow itself reports false.
        return factoryType?.let {
            factoryMap[it]
        }?.tryShow(
            anim,
            factory,
            displaySize,
            onFinished,
        ) ?: false
    }

    fun playAnim(anim: DynamicAnim<out AbsMessage>?) {
        anim ?: return
        factoryMap[anim::class.java]?.enqueue(anim)
    }
}
