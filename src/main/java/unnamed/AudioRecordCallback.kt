package unnamed

import com.netease.nimlib.sdk.media.record.RecordType
import java.io.File

/**
 * The events of one voice recording, as the recorder reports them.
 */
interface AudioRecordCallback {

    fun onRecordReady()

    fun onRecordStart(file: File?, type: RecordType?)

    fun onRecordSuccess(file: File?, length: Long, type: RecordType?)

    fun onRecordFail()

    fun onRecordCancel()

    fun onRecordReachedMaxTime(maxTime: Int)
}
