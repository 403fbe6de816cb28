/*
 * Drives voice recording for the JS bridge. startRecord checks the requested options and starts a
 * recorder that writes into an "rpcRecord" folder under the app's external files directory, and a
 * main-thread Handler stops it once the allowed duration has passed. When the recorder reports
 * completion, a background task converts the file to PCM, runs speech enhancement on it and
 * re-encodes it in place. The outcome goes back to the page as an end message or as a code 500
 * event. Recordings are later looked up by their localId, which is the file name, for playback or
 * for handing to the play callback, and release deletes the stored files and frees the recorder
 * and player.
 */
package com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.asynctask.DialogAsyncTask;
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.module.aveditor.AudioProcessor;
import com.netease.cloudmusic.module.aveditor.SpeechEnhancer;

import java.io.File;
import java.io.IOException;

import unnamed.Logger;
import unnamed.RpcJsonHelper;
import unnamed.SimplePlayer;
import unnamed.StringCallback;

public class RecordRpcHandler {

    /**
     * Message 0 on this handler is the duration timeout: startRecording schedules it and
     * stopRecorder cancels it.
     */
    private Handler handler;
    private AudioRecorder2 recorder;
    private String recordDir;
    /**
     * Millisecond timestamp of the current take as a string; it is also the file name in
     * recordDir, so the record, .pcm and .np paths are all derived from it.
     */
    private String recordId;
    private int durationSeconds;
    /**
     * When true, onCompletion skips post-processing, so no end message or failure event is sent
     * for that take.
     */
    private boolean skipCompletion;
    private SimplePlayer player;
    private StringCallback playCallback;
    private AudioRecorder2.RecorderListener recorderListener;
    private Context context;
    private BroadcastReceiver receiver;
    private JSBridgeDispatcher jsBridge;
    /**
     * Defaults that hold until startRecord overwrites them; each startRecord call recomputes
     * bitRate from sampleRate.
     */
    private int sampleRate = 8000;
    private int bitRate = 128000;
    private float gain = 0f;
    private boolean gainEnabled;

    public RecordRpcHandler(JSBridgeDispatcher jsBridge, Context context) {
        this.jsBridge = jsBridge;
        this.context = context;
        recordDir = createRecordDir();
        log("录音存放路径：" + recordDir);
        // Bound to the main looper, so the timeout stop runs on the main thread whichever thread
        // builds this object.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    stopRecorder();
                }
            }
        };
    }

    public RecordRpcHandler(JSBridgeDispatcher jsBridge, Activity activity) {
        this(jsBridge, (Context) activity);
    }

    @SuppressLint("StaticFieldLeak")
    private void finishRecording() {
        // 如果录制被中断没有录音文件
        final File recordFile = new File(getRecordPath());
        if (!recordFile.exists()) {
            jsBridge.dispatchEvent("startRecordCallback", RpcJsonHelper.of("code", 500));
            return;
        }

        // Intermediate files sit beside the recording: for recordId 123 they are 123.pcm and
        // 123.np.
        final File pcmFile = new File(getPcmPath());
        final File npFile = new File(getNpPath());
        new DialogAsyncTask<Void, Void, Boolean>(context) {
            @Override
            protected Boolean runTask(Void... strings) {
                // Order is recording to .pcm to enhanced .np, then re-encoded over the recording
                // path. The .pcm is deleted only after enhancement succeeds and the .np only after
                // re-encoding succeeds; a failed re-encode deletes the recording file itself.
                if (!encodePcm(recordFile, pcmFile)) {
                    return false;
                }
                if (!enhanceSpeech(pcmFile, npFile)) {
                    return false;
                }
                pcmFile.delete();
                if (decodePcm(npFile, recordFile)) {
                    npFile.delete();
                    return true;
                }
                return false;
            }

            @Override
            protected void onSuccess(Boolean success) {
                if (success) {
                    // The reported length is the configured limit in milliseconds, not a measured
                    // duration: a 10 s limit gives 10000.
                    jsBridge.dispatch(RecordHandler.createEndMessage(recordId, durationSeconds * 1000));
                } else {
                    jsBridge.dispatchEvent("startRecordCallback", RpcJsonHelper.of("code", 500));
                }
            }
        }.executeOnPool();
    }

    /**
     * Runs the enhancer over raw PCM at the current sampleRate; on failure both the input and any
     * partial output are removed, so finishRecording does no cleanup of its own.
     */
    private boolean enhanceSpeech(@NonNull File inputPcm, @NonNull File outputPcm) {
        boolean result = SpeechEnhancer.process(inputPcm.getAbsolutePath(), outputPcm.getAbsolutePath(),
                1, sampleRate,
                1);
        if (!result) {
            inputPcm.delete();
            outputPcm.delete();
        }
        return result;
    }

    private void startRecording() {
        // The recorder is built on first use and reused on later calls, along with the listener
        // attached to it.
        if (recorder == null) {
            initRecorder();
        }

        if (player != null && player.isPlaying()) {
            player.play();
            log("暂停播放音频");
        }

        // A new id for each start gives each take its own file, so earlier takes stay playable by
        // their ids.
        recordId = System.currentTimeMillis() + "";
        log("开始录音 id:" + recordId);
        recorder.start(recordDir + File.separator + recordId);
        // Success is reported as soon as recording begins; errors and the final result arrive
        // later through the listener.
        jsBridge.dispatchEvent("startRecordCallback", RpcJsonHelper.of("code", 200));
        // Drops any pending timeout left by an earlier take before scheduling this one;
        // durationSeconds 10 posts message 0 after 10000 ms, which then calls stopRecorder.
        handler.removeMessages(0);
        handler.sendMessageDelayed(handler.obtainMessage(0), durationSeconds * 1000);
    }

    private void stopRecorder() {
        if (recorder != null) {
            // Cancelling the timeout here keeps a manual stop from being followed by a second stop
            // when the delay fires.
            handler.removeMessages(0);
            recorder.stop(recorderListener);
        }
    }

    /**
     * Encodes the enhanced PCM back onto the recording path at bitRate, with the input format
     * taken from sampleRate; process returns 0 on success, and any other value deletes the output.
     */
    private boolean decodePcm(@NonNull File audioNp, @NonNull File audioMp3) {
        AudioProcessor audioProcessor = new AudioProcessor();
        audioProcessor.setInputPath(audioNp.getAbsolutePath());
        audioProcessor.setOutputPath(audioMp3.getAbsolutePath());
        audioProcessor.setPcmInputFormat(sampleRate, 1, 1);
        int result = audioProcessor.process(bitRate);
        if (result != 0) {
            audioMp3.delete();
        }
        return result == 0;
    }

    /**
     * Converts the recorded file into raw PCM at sampleRate for the enhancer; a nonzero result
     * from process deletes the partial output.
     */
    private boolean encodePcm(@NonNull File audioMp3, @NonNull File audioNp) {
        AudioProcessor audioProcessor = new AudioProcessor();
        audioProcessor.setInputPath(audioMp3.getAbsolutePath());
        audioProcessor.setOutputPath(audioNp.getAbsolutePath());
        audioProcessor.setPcmOutputFormat(sampleRate, 1, 1);
        int result = audioProcessor.process(bitRate);
        if (result != 0) {
            audioNp.delete();
        }
        return result == 0;
    }

    private void initRecorder() {
        recorderListener = new AudioRecorder2.RecorderListener() {

            @Override
            public void onError(int what, int extra) {
                log("录制过程中出错 what:" + what + " extra:" + extra);
                jsBridge.dispatchEvent("startRecordCallback", RpcJsonHelper.of("code", 500));
            }

            @Override
            public void onCompletion(int i) {
                if (!skipCompletion) {
                    log("录制停止或者完成");
                    finishRecording();
                }
            }
        };

        // Sample rate and bit rate are read from the fields at the moment the recorder is built;
        // the source, format and encoder codes go to the builder unchanged.
        recorder = new AudioRecorder2.RecorderBuilder()
                .setAudioSource(1)
                .setSampleRate(sampleRate)
                .setBitRate(bitRate)
                .setChannelCount(1)
                .setOutputFormat(6)
                .setAudioEncoder(3)
                .setListener(recorderListener)
                .build();
    }

    public void log(String msg) {
        Logger.e("NMRCTNativeRPCModule", msg);
    }

    public void reportUploadSuccess(String uploadId, String url, String requestId) {
        log("上传文件成功 localId:" + uploadId + " playUrl:" + url + " nosKey:" + requestId);
        jsBridge.dispatch(RecordHandler.createUploadEndMessage(uploadId, url, requestId));
    }

    /**
     * A failed upload and a missing file both send the same fail message with an empty url.
     */
    public void reportUploadError(String uploadId) {
        log("上传文件出错 localId: " + uploadId + "playUrl: none");
        jsBridge.dispatch(RecordHandler.createUploadFailMessage(uploadId, ""));
    }

    public void reportUploadMissing(String uploadId) {
        log("上传的文件找不到 localId: " + uploadId + "playUrl: none");
        jsBridge.dispatch(RecordHandler.createUploadFailMessage(uploadId, ""));
    }

    /**
     * Options arrive as strings from the bridge; Integer.parseInt and Float.parseFloat throw
     * NumberFormatException on non-numeric text, and that happens before recording starts.
     */
    public void startRecord(String duration, boolean skipCompletion, String sampleRate, String gain) {
        if (duration == null) {
            durationSeconds = 30;
        } else {
            // The duration is capped at 30 s: "45" becomes 30, "10" stays 10, and null means 30.
            durationSeconds = Math.min(30, Integer.parseInt(duration));
        }
        this.skipCompletion = skipCompletion;
        if (TextUtils.isEmpty(sampleRate)) {
            this.sampleRate = 8000;
        } else {
            this.sampleRate = Integer.parseInt(sampleRate);
            // Only these four rates are accepted; any other value, such as "22050", falls back to
            // 8000.
            if (this.sampleRate != 8000 && this.sampleRate != 16000 && this.sampleRate != 32000 &&
                    this.sampleRate != 48000) {
                this.sampleRate = 8000;
            }
        }
        // 16 bits per sample times one channel, so 16000 Hz gives 256000.
        this.bitRate = this.sampleRate * 16 * 1;
        if (TextUtils.isEmpty(gain)) {
            gainEnabled = false;
            this.gain = 0;
        } else {
            gainEnabled = true;
            this.gain = Float.parseFloat(gain);
        }
        startRecording();
    }

    public void uploadRecord(String localId) {
        File recordFilePath = new File(getFilePath(localId));
        // The directory check rejects ids that resolve outside recordDir. A valid file is handed
        // to playCallback with its full path, and nothing is sent if no callback is set.
        if (!isInRecordDir(localId) || !recordFilePath.exists()) {
            log("想要上传的文件不存在:" + getFilePath(localId));
            reportUploadMissing(localId);
        } else {
            if (playCallback != null) {
                playCallback.onResult(localId, getFilePath(localId));
            }
        }
    }

    private String getRecordPath() {
        return recordDir + File.separator + recordId;
    }

    private String getNpPath() {
        return recordDir + File.separator + recordId + ".np";
    }

    private String getPcmPath() {
        return recordDir + File.separator + recordId + ".pcm";
    }

    private String getFilePath(String fileName) {
        return recordDir + File.separator + fileName;
    }

    /**
     * Compares canonical paths, so an id such as "../other" resolves outside the folder and
     * returns false. Appending the separator keeps a sibling such as "rpcRecord2" from passing the
     * prefix test, and an empty id, which resolves to the folder itself, also fails.
     */
    private boolean isInRecordDir(String fileName) {
        try {
            String base = new File(recordDir).getCanonicalPath();
            String target = new File(getFilePath(fileName)).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private String createRecordDir() {
        return new File(context.getExternalFilesDir(null), "rpcRecord").getAbsolutePath();
    }

    public void release() {
        // Deletes every plain file in recordDir, so after this call playRecord answers 501 for
        // earlier ids; subdirectories are left in place.
        if (recorder != null) {
            recorder.release();
        }
        if (player != null) {
            log("释放播放器资源");
            player.release();
        }
        handler.removeCallbacksAndMessages(null);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets cleanup go on to the file deletion.
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        File recordDir = new File(this.recordDir);
        if (recordDir.exists()) {
            File[] listFiles = recordDir.listFiles();
            if (listFiles != null) {
                for (File listFile : listFiles) {
                    if (!listFile.isDirectory()) {
                        listFile.delete();
                    }
                }
            }
        }
    }

    public void stopRecording() {
        stopRecorder();
    }

    public void notifyPlayStarted() {
        sendPlayStartCallback(200);
    }

    private void sendPlayStartCallback(int code) {
        jsBridge.dispatchEvent("playStartCallback", RpcJsonHelper.of("code", code));
    }

    private void sendPlayEndCallback(int code) {
        jsBridge.dispatchEvent("playEndCallback", RpcJsonHelper.of("code", code));
    }

    public void notifyRecordReady() {
        jsBridge.dispatch(RecordHandler.createPlayEndMessage());
    }

    public SimplePlayer getPlayer() {
        return player;
    }

    public void setPlayer(SimplePlayer simplePlayer) {
        // Once a player is stored, later calls have no effect.
        if (player == null) {
            player = simplePlayer;
        }
    }

    public StringCallback getPlayCallback() {
        return playCallback;
    }

    public void setPlayCallback(StringCallback playCallback) {
        // Once a callback is stored, later calls have no effect.
        if (this.playCallback == null) {
            this.playCallback = playCallback;
        }
    }

    public void playRecord(String localId) {
        // Code 500 means no player has been supplied and 501 means the id names no file inside
        // recordDir. Otherwise the path goes to the player and no start event is sent here;
        // notifyPlayStarted sends code 200.
        if (player == null) {
            log("播放器未初始化!");
            sendPlayStartCallback(500);
            return;
        }
        File recordFilePath = new File(getFilePath(localId));
        if (!isInRecordDir(localId) || !recordFilePath.exists()) {
            log("找不到播放的音频文件:" + getFilePath(localId));
            jsBridge.dispatchEvent("playStartCallback", RpcJsonHelper.of("code", 501));
        } else {
            log("播放录音:" + getFilePath(localId));
            player.setDataSource(getFilePath(localId));
        }
    }

    public void pausePlayback() {
        // Sends playEndCallback with code 200 whenever a player exists.
        if (player != null) {
            player.play();
            sendPlayEndCallback(200);
            log("暂停播放音频");
        }
    }

    public void onCleared() {

    }
}
