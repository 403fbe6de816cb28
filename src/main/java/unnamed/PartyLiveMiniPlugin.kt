/*
 * Singleton floating view tagged party with priority 10001 that creates a fresh PartyMiniApp
 * controller on each createController call.
 */
package unnamed

import com.netease.cloudmusic.livemini.BaseFloatingView

object PartyLiveMiniPlugin : BaseFloatingView<PartyMiniApp>() {
    private var priority = 10001
    override fun createController(): PartyMiniApp = PartyMiniApp()

    override fun getPriority(): Int {
        return priority
    }

    override fun getTag(): String {
        return "party"
    }
}
