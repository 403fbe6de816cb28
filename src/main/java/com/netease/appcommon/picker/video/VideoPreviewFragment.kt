package com.netease.appcommon.picker.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.netease.appcommon.R
import unnamed.FeedVideoState
import unnamed.ViewIds

/**
 * Plays the video of the FeedVideoState passed under "key_video_config": muted when the state
 * asks for it, started at once when autoPlay is set, and tapping toggles pause. Its confirm button
 * hands "key_select_confirm" back, by which the picker takes the video; its delete button hands
 * "key_video_delete" back, by which the post drops it.
 */
class VideoPreviewFragment : Fragment() {

    private var videoView: VideoView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val state = arguments?.getSerializable("key_video_config") as? FeedVideoState
        val root = FrameLayout(inflater.context)
        val video = VideoView(inflater.context)
        root.addView(video, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        videoView = video
        state?.videoMeta?.videoUrl?.let { video.setVideoPath(it) }
        video.setOnPreparedListener { player ->
            if (state?.muted == true) {
                player.setVolume(0f, 0f)
            }
            player.isLooping = true
            if (state?.autoPlay == true) {
                video.start()
            }
        }
        fun button(text: Int, key: String, gravity: Int) = TextView(inflater.context).apply {
            setText(text)
            setPadding(40, 40, 40, 40)
            setOnClickListener {
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(key, true))
                requireActivity().finish()
            }
        }.also { root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity)) }
        button(R.string.common_confirm, "key_select_confirm", Gravity.BOTTOM or Gravity.END)
        button(R.string.common_delete, "key_video_delete", Gravity.TOP or Gravity.END).id = ViewIds.videoDeleteIcon
        root.setOnClickListener {
            if (video.isPlaying) video.pause() else video.start()
        }
        return root
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        videoView?.stopPlayback()
        videoView = null
    }
}
