/*
 * Wires upload and playback behaviour into the "file" and "record" JS bridge handlers of a
 * dispatcher. register fills only slots that are still null, so hooks that are already set are
 * kept, and a repeat call changes nothing once they exist. Files that are picked go to the S3
 * upload service with the file bucket and the caller's upload ID. Finished recordings go to the
 * record bucket and report back through the record handler. RecordPlaybackController plays
 * recordings through a player view model and forwards its play status to that same handler.
 */
package com.netease.appcommon.jsb

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.netease.appcommon.webview.handler.jsbridge.ImagePickerHandler
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.record.RecordHandler
import com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.record.RecordRpcHandler
import com.netease.cloudmusic.media.player.PlayStatus
import com.netease.cloudmusic.video.easyaudioplayer.viewmodel.PlayerViewModel2
import unnamed.AuthLauncher
import unnamed.UploadCallback
import unnamed.FilePathSource
import unnamed.PlayerConfig
import unnamed.ServiceLocator
import unnamed.SimplePlayer
import unnamed.StringCallback
import unnamed.UploadEndpoints
import unnamed.fullKey

class FileUploadJsbRegistrar {
    fun register(dispatcher: JSBridgeDispatcher) {
        val fileHandler: ImagePickerHandler? =
            dispatcher.getHandler("file") as? ImagePickerHandler
        // When no "file" handler exists, the safe call yields null, so this condition is true but
        // the assignment below does nothing.
        if (fileHandler?.imageCropper == null) {
            fileHandler?.imageCropper = AuthLauncher { context, uploadId, path, callback ->
                uploadFile(context, uploadId, path, callback)
            }
        }

        val recorderHandler: RecordHandler? =
            dispatcher.getHandler("record") as? RecordHandler
        recorderHandler?.let {
            val recorder = it.getRecorder()
            if (recorder.playCallback == null) {
                recorder.playCallback = RecordUploadListener(recorder)
            }
            // The player is built only when the dispatcher has a host activity or fragment,
            // because the controller needs a lifecycle owner. Without one, player stays null.
            if (recorder.player == null) {
                val activity = dispatcher.activity as? FragmentActivity
                val fragment = dispatcher.fragment
                if (activity != null || fragment != null) {
                    recorder.player = RecordPlaybackController(
                        fragment,
                        activity,
                        recorder
                    )
                }
            }
        }
    }

    private fun uploadFile(
        context: Context,
        uploadId: String,
        path: String,
        callback: AuthLauncher.Callback2
    ) {
        // The callback receives the upload ID read back from the success key's config, together
        // with the local path, the returned URL, the full key and the resource ID as a string.
        val config =
            AwsS3UploadConfig.newBuilder().withBucketType(UploadEndpoints.fileBucketType()).withUploadId(uploadId)
                .build()
        ServiceLocator.requireService(IAwsS3UploadService::class.java)
            .upload(
                path,
                config,
                object : UploadCallback() {
                    override fun onSuccess(key: AwsSuccessKey, url: String) {
                        callback.onSuccess(
                            key.config.uploadId,
                            path,
                            url,
                            key.fullKey,
                            key.uploadMeta.resourceId.toString()
                        )
                    }

                    override fun onFailure(
                        e: Throwable?,
                        config: AwsS3UploadConfig
                    ) {
                        // The error reports the upload ID from the config handed to onFailure. A
                        // null throwable gives a null message.
                        callback.onError(config.uploadId, path, e?.message)
                    }
                }
            )
    }

    class RecordUploadListener(private val recorder: RecordRpcHandler) : StringCallback {
        override fun onResult(id: String, path: String) {
            // Unlike uploadFile, no upload ID is set here. The result is matched back to the
            // recording through the id passed to onResult.
            val config =
                AwsS3UploadConfig.newBuilder().withBucketType(UploadEndpoints.recordBucketType()).build()
            ServiceLocator.requireService(IAwsS3UploadService::class.java)
                .upload(
                    path,
                    config,
                    object : UploadCallback() {
                        override fun onSuccess(key: AwsSuccessKey, url: String) {
                            recorder.reportUploadSuccess(
                                id, url, key.fullKey
                            )
                        }

                        override fun onFailure(
                            e: Throwable?,
                            config: AwsS3UploadConfig
                        ) {
                            recorder.reportUploadError(id)
                        }
                    }
                )
        }
    }

    class RecordPlaybackController(
        fragment: Fragment?,
        activity: FragmentActivity?,
        recordHelper: RecordRpcHandler
    ) :
        SimplePlayer {
        private val viewModel = PlayerViewModel2()

        init {
            // The fragment wins as lifecycle owner, while the context prefers the activity. If
            // both are null, the block below is skipped and the view model keeps no owner or
            // context.
            val owner: LifecycleOwner? = fragment ?: activity
            var context = activity
            owner?.let {
                viewModel.lifecycleOwner = it
                // Reaching this with a null activity means the owner is the fragment, so the !!
                // holds. requireActivity throws if that fragment is not attached.
                context = context ?: fragment!!.requireActivity()
                viewModel.context = context!!
                viewModel.state = PlayerConfig.create()
                // Observing with the owner ties status updates to its lifecycle, so they stop once
                // it is destroyed.
                viewModel.statusLiveData
                    .observe(it) { status: PlayStatus? ->
                        onPlayStatusChanged(recordHelper, status)
                    }
            }
        }

        private fun onPlayStatusChanged(
            recordHelper: RecordRpcHandler,
            status: PlayStatus?
        ) {
            // Playing maps to notifyPlayStarted, stopped maps to notifyRecordReady, and error maps
            // to onCleared. Any other status, and null, is ignored.
            when (status) {
                PlayStatus.STATUS_PLAYING -> {
                    recordHelper.notifyPlayStarted()
                }

                PlayStatus.STATUS_STOPPED -> {
                    recordHelper.notifyRecordReady()
                }

                PlayStatus.STATUS_ERROR -> {
                    recordHelper.onCleared()
                }

                else -> {}
            }
        }

        override fun setDataSource(path: String) {
            // Exceptions from building the source or starting playback are printed and swallowed,
            // so the caller gets no error signal.
            try {
                viewModel.play(
                    FilePathSource(
                        path
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        override fun play() {
            viewModel.player.start()
        }

        override fun isPlaying() = viewModel.isPlaying

        override fun release() {
            viewModel.player.release()
        }
    }
}
