/*
 * Implements PersistenceLogger with empty callbacks, so file, error and strategy-switch events are
 * dropped, while isEnabled always reports true.
 */
package unnamed

import com.netease.cloudmusic.core.kv.meta.PersistenceLoggerMeta

class PersistenceLoggerAdapter : PersistenceLogger {

    override fun onFileOpened(file: String?) {}

    override fun onFileClosed(file: String?) {}

    override fun onError(meta: PersistenceLoggerMeta?) {}

    override fun onStrategySwitch(type: Int, name: String?, code: Int, key: String?, message: String?) {}

    override fun isEnabled(): Boolean = true

}
