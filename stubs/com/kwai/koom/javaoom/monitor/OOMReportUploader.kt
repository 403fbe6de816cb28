// Stand-in for KOOM (com.kwai.koom, com.kwai.performance): the memory and thread-leak monitors; no heap dumps or native hooks here, so nothing is monitored.
package com.kwai.koom.javaoom.monitor

import java.io.File

/** Receives a heap analysis report: its file and its JSON text. */
interface OOMReportUploader {
    fun upload(file: File, content: String)
}
