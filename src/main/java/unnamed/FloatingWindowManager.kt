/*
 * Registers a FloatingWindowService with ServiceFacade as the DisplayQueue service.
 */
package unnamed

import com.netease.cloudmusic.livemini.FloatingWindowService

class FloatingWindowManager {

    companion object {

        fun registerFloatingWindow() {
            ServiceFacade.registerService(DisplayQueue::class.java, FloatingWindowService())
        }
    }

}
