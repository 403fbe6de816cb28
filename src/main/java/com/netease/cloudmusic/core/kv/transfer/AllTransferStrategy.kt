/*
 * Copies every entry of a named file from one storage strategy to another in the background,
 * starting at most one copy per file name. transfer checks and records the name under a lock on
 * pendingFiles, then launches realTransfer on GlobalCoroutineScope and returns without waiting.
 * realTransfer resolves both stores through StrategyRegistry, reads everything with getAll2 and
 * writes it with saveAll. Error text from both steps is collected and reported to callback. Names
 * are never removed from pendingFiles here, so a later call for the same file does nothing.
 */
package com.netease.cloudmusic.core.kv.transfer

import com.netease.cloudmusic.core.kv.meta.PersistenceError
import com.netease.cloudmusic.core.kv.meta.PersistenceSuccess
import com.netease.cloudmusic.core.kv.meta.PersistenceSuccessWithError
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.StrategyRegistry
import unnamed.PersistenceLogger

internal object AllTransferStrategy {

    // Files already scheduled for transfer; each file is transferred at most once.
    private val pendingFiles = ConcurrentLinkedDeque<String>()

    /**
     * Optional receiver of error reports; when null, failures are silently dropped.
     */
    var callback: PersistenceLogger? = null

    fun transfer(fileName: String, fromStrategy: String, toStrategy: String, strategy: Int) {
        // The contains-then-add pair must run under one lock, because two threads could otherwise
        // both see "absent" and start two transfers of the same file.
        synchronized(pendingFiles) {
            if (pendingFiles.contains(fileName)) {
                return
            }
            pendingFiles.add(fileName)
        }
        // Validation and copying run inside the launched coroutine, so exceptions thrown by
        // realTransfer never reach the caller of transfer, and the name stays recorded even if the
        // copy fails.
        GlobalCoroutineScope.launch {
            coroutineScope {
                realTransfer(fileName, fromStrategy, toStrategy, strategy)
            }
        }
    }

    private suspend fun realTransfer(fileName: String, tagFrom: String, tagTo: String, innerUseStrategy: Int) {
        coroutineScope {
            if (tagFrom.isNullOrEmpty() || tagTo.isNullOrEmpty()) {
                throw IllegalArgumentException("tag-from and tag-to must not is null")
            }
            if (fileName.isNullOrEmpty()) {
                throw IllegalArgumentException("source file name must not is null")
            }
            val kvProvider = StrategyRegistry
            val kvStoreFrom = kvProvider.getStrategy(tagFrom, innerUseStrategy)
            val kvStoreTo = kvProvider.getStrategy(tagTo, innerUseStrategy)
            var data: Map<String, Any>? = null
            val errorStringBuilder = StringBuilder()
            // A plain success yields data, a success with error yields data plus error text, and
            // an error yields only text, leaving data null.
            when (val result = kvStoreFrom.getAll2(fileName, true)) {
                is PersistenceSuccess<*> -> {
                    data = result.result as Map<String, Any>?
                }
                is PersistenceSuccessWithError<*> -> {
                    data = result.result as Map<String, Any>?
                    errorStringBuilder.append(result.error)
                }
                is PersistenceError<*> -> {
                    errorStringBuilder.append(result.error)
                }
            }
            // Nothing is written when the read produced no map, so a failed read never overwrites
            // the target.
            if (data != null) {
                when (val writeResult = kvStoreTo.saveAll(fileName, data, true)) {
                    is PersistenceSuccess<*> -> {

                    }
                    is PersistenceSuccessWithError<*> -> {
                        errorStringBuilder.append(writeResult.error)
                    }
                    is PersistenceError<*> -> {
                        errorStringBuilder.append(writeResult.error)
                    }
                }
            }
            // Only runs when a step reported an error, so a fully successful transfer produces no
            // report.
            if (errorStringBuilder.isNotEmpty()) {
                callback?.onWriteFinish(errorStringBuilder.toString(), tagFrom, tagTo, fileName)
            }
        }
    }
}
