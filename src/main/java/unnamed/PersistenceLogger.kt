/*
 * Callback hooks for a persistence layer: flush, sync, writes, errors, file open and close,
 * release and strategy switches. Most hooks have empty default bodies, so implementers override
 * only what they need. They must supply onError, onFileOpened, onFileClosed, onStrategySwitch and
 * isEnabled.
 */
package unnamed

import com.netease.cloudmusic.core.kv.meta.PersistenceLoggerMeta

interface PersistenceLogger {

    fun onFlush(meta: PersistenceLoggerMeta?) {}

    fun onSync(meta: PersistenceLoggerMeta?) {}

    //==================
    //  write调用
    //==================
    fun onWriteStart(meta: PersistenceLoggerMeta?) {}

    /**
     * Unlike the other hooks this takes plain strings, the message, both strategy names and the
     * file name, instead of a meta.
     */
    fun onWriteFinish(
        msg: String,
        fromStrategy: String,
        toStrategy: String,
        fileName: String
    ) {
    }

    //==================
    //  异常
    //==================
    fun onError(meta: PersistenceLoggerMeta?)

    //==================
    //  生命周期
    //==================
    fun onFileOpened(mode: String?)

    fun onFileClosed(mode: String?)

    fun onClose(meta: PersistenceLoggerMeta?) {}

    fun onRelease(meta: PersistenceLoggerMeta?) {}

    //==================
    //  Update
    //==================
    fun onStrategySwitch(
        type: Int,
        key: String?,
        oldStrategy: Int,
        strategy: String?,
        mode: String?
    )

    fun isEnabled(): Boolean
}
