/*
 * Formats log items into text lines and appends them to files in a per-tag subdirectory. The
 * active file's name ends in "_now.log". When that file reaches maxFileSize, it is renamed so its
 * name ends in the current millis, and a new active file is started. The companion parses these
 * names back into tag and time range, so callers can select the files that match a set of tags and
 * overlap a time window.
 */
package com.netease.live.im.recall.logcommand

import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import unnamed.LogConfig
import unnamed.LogFileEntry
import unnamed.LogItem2

class LogFileWriter(private val config: LogConfig, private val tag: String) {

    /**
     * Each tag gets its own subdirectory, and listLogFiles scans exactly one directory level below
     * the root.
     */
    private val logDir = File(config.logDirPath + File.separatorChar + tag)
    private val filePrefix = buildString { // 文件名前缀，形如 xxx_xxx_[tag]_
        append(config.appName)
        append('_')
        append(config.processName)
        append('_')
        append('[')
        append(tag)
        append(']')
        append('_')
    }

    private var currentFile: File? = null
    private var writer: BufferedWriter? = null
    /**
     * This starts at 0, so the first formatted item is always preceded by an empty line.
     */
    private var lastTimestamp = 0L


    private fun formatItem(item: LogItem2): String {
        val timestamp = TIMESTAMP_FORMAT.format(Date(item.timestamp))
        val level = priorityLabel(item.priority)
        val tag = tagOf(item)
        val timeGap = item.timestamp - lastTimestamp
        // A gap of at least one second inserts an empty line. For example, items at 10:00:00.200
        // and 10:00:01.200 are separated, while 10:00:00.200 and 10:00:01.100 are not.
        val startLine = when {
            timeGap >= 1000 -> "\n"
            else -> ""
        }
        val endLine = when {
            // A multi-line message gets an extra blank line after it, so it stands apart from the
            // next entry.
            item.message.contains('\n') -> "\n"
            else -> ""
        }
        lastTimestamp = item.timestamp
        return "$startLine$timestamp ${item.config.processId}-${item.threadId}(${item.threadName}) " +
                "$level/$tag: ${item.message}$endLine"
    }

    private fun prepareFile(item: LogItem2) {
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        // On first use, the writer picks up an existing active file with this prefix and the
        // "_now.log" suffix.
        if (currentFile == null) {
            currentFile = logDir.listFiles()?.asSequence()?.find {
                it.isFile && it.name.startsWith(filePrefix) && it.name.endsWith(
                    buildSuffix()
                )
            }
        }
        val current = currentFile
        // On rollover with start time 1000 and current time 5000, prefix_1000_now.log is renamed
        // to prefix_1000_5000.log, which matches the head and rear groups that matchLogFile reads.
        if (current != null && current.length() >= config.maxFileSize) {
            val archived = File(logDir, buildRolledName(current.name))
            current.renameTo(archived)
            currentFile = null
        }
        if (currentFile == null) {
            // Pruning runs only when a new file is about to be created. If the directory holds
            // more than maxFileCount files, only the one with the oldest modification time is
            // deleted.
            logDir.listFiles()?.filter { it.isFile }?.also {
                if (it.count() > config.maxFileCount) {
                    it.minByOrNull { file -> file.lastModified() }?.delete()
                }
            }
            currentFile = File(logDir, newFileName(item))
        }
    }

    /**
     * Everything from the first "_now.log" onward is replaced with "_<current millis>.log". A name
     * without that suffix is returned unchanged.
     */
    private fun buildRolledName(name: String): String {
        val suffix = buildSuffix()
        val index = name.indexOf(suffix)
        return if (index >= 0) {
            name.substring(0, index) + buildSuffix(System.currentTimeMillis())
        } else {
            name
        }
    }

    /**
     * The file is opened in append mode for each line and always closed afterwards, so prepareFile
     * must have set currentFile first.
     */
    private fun writeLine(line: String) {
        if (writer == null) {
            writer = BufferedWriter(FileWriter(currentFile!!, true))
        }
        try {
            writer?.apply {
                write(line)
                newLine()
                flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                writer?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                writer = null
            }
        }
    }

    fun write(item: LogItem2) {
        try {
            val text = formatItem(item)
            if (text.isBlank()) return
            prepareFile(item)
            writeLine(text)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun newFileName(item: LogItem2): String = "$filePrefix${System.currentTimeMillis()}${buildSuffix()}"

    companion object LogFileFinder {
        /**
         * The groups are app name, process name, bracketed tag, start millis, and an end part that
         * is either millis or "now".
         */
        private val LOG_FILE_PATTERN: Pattern =
            Pattern.compile("^(\\S+)_(\\S+)_\\[(\\S+)\\]_(\\d+)_(\\S+).log$")
        private val TIMESTAMP_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)

        data class LogInfo(val hit: Boolean = false, val name: String = "", val tag: String = "")

        private fun matchLogFile(
            name: String,
            tags: List<String>,
            start: Long,
            finish: Long
        ): LogInfo {
            val matcher = LOG_FILE_PATTERN.matcher(name)
            if (matcher.matches().not()) {
                return LogInfo()
            }
            val tag = matcher.group(3) ?: ""
            if (tag.isBlank()) {
                return LogInfo(false, name, "")
            }

            val head = matcher.group(4)
            val rear = matcher.group(5)
            // An empty tag list accepts every tag.
            if (tags.isNotEmpty() && tags.contains(tag).not()) {
                return LogInfo(false, name, tag)
            }
            // When the window is invalid, meaning a bound is non-positive or finish is not after
            // start, every name that passed the tag check counts as a hit.
            if (start <= 0L || finish <= 0L || finish <= start) {
                return LogInfo(true, name, tag)
            }

            val headTime = head?.toLongOrNull() ?: 0L
            // An active file's "now" end counts as the present moment.
            val rearTime = when (rear) {
                "now" -> System.currentTimeMillis()
                else -> rear?.toLongOrNull() ?: 0L
            }
            if (headTime <= 0L || rearTime <= 0L || rearTime <= headTime) {
                return LogInfo(false, name, tag)
            }
            // This is an overlap test. A file covering 1000–5000 hits the window 4000–9000 but
            // misses the window 6000–9000.
            val intercept = headTime <= finish && rearTime >= start
            return LogInfo(intercept, name, tag)
        }

        fun listLogFiles(
            logDir: File,
            tags: List<String>?,
            start: Long,
            finish: Long
        ): List<LogFileEntry> {
            if (logDir.exists().not() || logDir.isDirectory.not()) {
                return listOf()
            }
            val matchedTags = tags?.filter(String::isNotBlank) ?: emptyList()
            val files = logDir.listFiles() ?: return listOf<LogFileEntry>()
            // Only subdirectories of logDir are scanned, and files lying directly in logDir are
            // ignored.
            val validFiles = files.asSequence()
                .filter { it.exists() && it.isDirectory }
                .flatMap { dir ->
                    val fileNames = dir.list() ?: arrayOf<String>()
                    fileNames.asSequence().filter(String::isNotBlank)
                        .map {
                            matchLogFile(it, matchedTags, start, finish)
                        }
                        .filter(LogInfo::hit)
                        .map {
                            val file = File(dir, it.name)
                            LogFileEntry(it.tag, it.name, file)
                        }
                        .filter { it.file.exists() && it.file.isFile }
                }.toList()
            return validFiles
        }

        /**
         * The default of 0 gives "_now.log", the active-file suffix, and any positive timestamp
         * gives "_<millis>.log".
         */
        fun buildSuffix(timestamp: Long = 0L): String {
            val suffix = when {
                timestamp <= 0L -> "now"
                else -> timestamp.toString()
            }
            return "_${suffix}.log"
        }

        fun tagOf(item: LogItem2): String = when {
            // A null or blank tag is written as "{default}".
            item.tag.isNullOrBlank() -> "{default}"
            else -> item.tag
        }

        fun priorityLabel(priority: Int): String = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "A"
            else -> "-"
        }
    }
}
