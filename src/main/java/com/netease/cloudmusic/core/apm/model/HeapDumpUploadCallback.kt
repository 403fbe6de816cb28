package com.netease.cloudmusic.core.apm.model

import java.io.File

/**
 * Takes over a stripped heap dump for upload; the file is then the callback's to delete.
 */
interface HeapDumpUploadCallback {
    fun upload(file: File)
}
