/*
 * A Handler that, on message 1, pulls log items from a provider and writes each one through a
 * LogFileWriter chosen by the item's tag. Writers are kept in an LRU cache, so repeated tags reuse
 * a writer and writing runs on the handler's looper thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.LruCache
import com.netease.live.im.recall.logcommand.LogFileWriter

class RecallLogHandler(looper: Looper, private val fetcher: ValueProvider<List<LogItem2>>):Handler(looper){
    /**
     * Holds at most 10 writers. When a new tag is added, the least recently used writer is dropped
     * and is created again the next time its tag comes up.
     */
    private val cache = LruCache<String, LogFileWriter>(10)

    private fun getOrCreateCommand(item:LogItem2):LogFileWriter{
        // Items with the same tag share one writer.
        val fileName = LogFileWriter.tagOf(item)
        val writer = cache[fileName]
        if (writer != null) {
            return writer
        } else {
            val newWriter = LogFileWriter(item.config, fileName)
            cache.put(fileName, newWriter)
            return newWriter
        }
    }
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Messages with any other what value are ignored. Each message 1 fetches a new batch, and
        // all items in that batch are written in order.
        if(msg.what == 1){
            fetcher.invoke().forEach {
                getOrCreateCommand(it).write(it)
            }
        }
    }

    companion object
}
