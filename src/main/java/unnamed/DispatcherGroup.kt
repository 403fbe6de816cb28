/*
 * Wraps a vararg list of TaskRunner2 dispatchers behind the TaskRunner2 interface itself.
 */
package unnamed

class DispatcherGroup(
    private vararg val dispatchers: TaskRunner2
) : TaskRunner2 {

    override fun postTask(runnable: Runnable, flag: Boolean) {

    }

    override fun isBusy(): Boolean {

        return false
    }

}
