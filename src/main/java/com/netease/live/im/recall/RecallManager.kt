package com.netease.live.im.recall

import com.netease.live.im.recall.upload.RecallUploadConfig

/**
 * Holds what a log recall needs: the directories that may be collected, by key ("nim", "log",
 * ...), and where their files are uploaded.
 */
class RecallManager private constructor() {

    @Volatile
    var dirs: Map<String, Any> = emptyMap()
        private set

    @Volatile
    var uploadConfig: RecallUploadConfig? = null
        private set

    /**
     * A later call replaces both the directories and the upload config.
     */
    fun initWithUploadConfig(dirs: Map<String, Any>, uploadConfig: RecallUploadConfig) {
        this.dirs = dirs.toMap()
        this.uploadConfig = uploadConfig
    }

    companion object {
        private val INSTANCE = RecallManager()

        @JvmStatic
        var debugEnabled = false

        @JvmStatic
        fun getInstance(): RecallManager = INSTANCE
    }
}
