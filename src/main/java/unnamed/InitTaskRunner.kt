package unnamed

import com.netease.init.StartupManager

object InitTaskRunner {

    /**
     * Hands the group's steps to StartupManager, which runs each on its own thread once the steps
     * it depends on have finished. Launch permission is settled by then.
     */
    fun run(group: DelayedInitTask) {
        StartupManager.runTriggerTasks(group.triggerType, true)
    }
}
