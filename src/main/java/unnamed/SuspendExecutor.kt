/*
 * Suspend executor contract plus a bridge that passes an executor's class and params to
 * DataSourceDispatcher, either awaiting a result or only submitting.
 */
package unnamed

import com.netease.cloudmusic.datasource.DataSourceDispatcher

interface SuspendExecutor<P, R> {
    suspend fun execute(params: P): R

    object ExecutorBridge {
        suspend fun <P, R> dispatch(executor: SuspendExecutor<P, R>, params: P): R {
            return DataSourceDispatcher.execute(executor.javaClass, params)
        }

        suspend fun <P, R> dispatchUnit(executor: SuspendExecutor<P, R>, params: P) {
            DataSourceDispatcher.submit(executor.javaClass, params)
        }
    }
}
