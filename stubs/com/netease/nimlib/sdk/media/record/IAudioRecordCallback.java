// Stand-in for the IM SDK's IAudioRecordCallback (com.netease.nimlib.sdk.media.record): the events of a voice
// recording.
package com.netease.nimlib.sdk.media.record;

import java.io.File;

public interface IAudioRecordCallback {
    void onRecordReady();

    void onRecordStart(File file, RecordType type);

    void onRecordSuccess(File file, long length, RecordType type);

    void onRecordFail();

    void onRecordCancel();

    void onRecordReachedMaxTime(int maxTime);
}
