/*
 * Describes one recorded clip: its file, its duration, and an optional record type that may be
 * null.
 */
package com.netease.bae.message.impl.input

import com.netease.cloudmusic.INoProguard
import com.netease.nimlib.sdk.media.record.RecordType

import java.io.File

data class AudioRecordData(val file: File, val duration: Long, val recordType: RecordType?) : INoProguard
