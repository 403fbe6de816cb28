/*
 * Demo screen that plays one remote video in a DemoVideoTextureView, with a seek bar and a single
 * play/pause button. A main-thread Handler runs progressRunnable once a second to copy the
 * player's position onto the seek bar, scaled to maxProgress steps. restartProgressTimer and
 * stopProgressTimer start and end that loop as playback starts, pauses or completes, and when the
 * activity stops or is destroyed. Releasing the seek bar maps its position back to a player
 * position. startPlayback installs a state callback on the view before it hands over the data
 * source and starts preparing.
 */
package com.netease.cloudmusic.video.demo.videoplay

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.netease.cloudmusic.utils.ToastHelper
import timber.log.Timber
import unnamed.R
import unnamed.ScanCallback
import unnamed.VideoDataSource

class DemoVideoActivity : AppCompatActivity() {
    private var textureView: DemoVideoTextureView? = null
    private var seekBar: AppCompatSeekBar? = null
    private var playButton: AppCompatTextView? = null
    private val videoUrl =
        "http://video.example/demo.mp4?wsSecret=YOUR_WS_SECRET&wsTime=1652783602"
    /**
     * Seek bar resolution: positions are scaled between 0 and this value in both directions.
     */
    private val maxProgress = 1000

    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after every run, so once posted it keeps ticking until stopProgressTimer
     * removes it; with no view it skips the update but still reposts.
     */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            val mPlayer = textureView

            if (mPlayer != null) {
                seekBar?.let {
                    // Multiplied as Long so the product cannot overflow Int; e.g. position 30000
                    // of duration 120000 gives 1000 * 30000 / 120000 = 250.
                    var currentProgress: Int = (maxProgress.toLong() * mPlayer.getCurrentPosition() / mPlayer.getDuration()).toInt()
                    it.progress = currentProgress
                    Timber.d("vvvvv mPlayTimeRunnable: "+it.progress+"， "+mPlayer.getCurrentPosition())

                }
            }
            /*每隔1秒发送事件*/
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Clearing first keeps a single chain pending, since every posted copy would go on reposting
     * itself.
     */
    private fun restartProgressTimer() {
        stopProgressTimer()
        handler.postDelayed(progressRunnable, 1000)
    }

    fun initViews() {
        textureView = findViewById <DemoVideoTextureView>( R.id.demoVideoTextureView)
        seekBar = findViewById <AppCompatSeekBar>( R.id.demoSeekBar)


        seekBar?.max = maxProgress
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Seeks only when the finger lifts, not while dragging; e.g. progress 250 of 1000 on a
            // 120000 duration seeks to 120000 * 250 / 1000 = 30000.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                textureView?:return
                seekBar?:return
                textureView!!.seekTo(((textureView!!.getDuration().toLong() * seekBar.progress) / (maxProgress)).toInt())

            }

        })
        playButton = findViewById <AppCompatTextView>(R.id.demoPlayBtn)
        playButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                textureView ?: return
                // An active paused player resumes and an active playing one pauses. An inactive
                // player starts over through startPlayback, which builds a new data source. The
                // label and the progress loop are switched to match in each case.
                if (textureView!!.isPlayerActive()) {
                    if (textureView!!.isPaused()) {
                        playButton?.text = "停止播放"
                        restartProgressTimer()
                        textureView!!.resumePlayback()
                    } else {
                        playButton?.text = "开始播放"
                        stopProgressTimer()
                        textureView!!.pause()
                    }
                } else {
                    playButton?.text = "停止播放"
                    startPlayback()
                }
            }
        })
    }

    fun startPlayback() {
        restartProgressTimer()
        // Each start builds a new source whose first argument is the current time in milliseconds
        // as text.
        var mDataSource = VideoDataSource(System.currentTimeMillis().toString(), videoUrl, 1000000, "MV", 720 )
        textureView?.let {
            it.visibility = View.VISIBLE
                // onCompleted is the one callback that changes state: it resets the label, stops
                // the player and ends the progress loop; the others only toast, log or do nothing.
                it.setVideoStateCallback(object : ScanCallback{
                    override fun onStart(errCode: Int) {
                        ToastHelper.showToast("结束缓冲视频")

                    }

                    override fun onTextChange(
                        type: Int,
                        text: String?
                    ) {
                    }

                    override fun onCompleted() {
                        playButton?.text = "开始播放"
                        textureView?.stop()
                        //播放完成，设置按钮
                        stopProgressTimer()
                    }

                    override fun onPause() {
                    }

                    override fun onError(errCode: Int) {
                    }

                    override fun onPositionChange(
                        arg0: Int,
                        arg1: Int
                    ) {
                        Timber.d("视频数据准备好，可以开始播放了")
                    }

                    override fun onResume() {
                        ToastHelper.showToast("开始缓冲视频")
                    }

                    override fun onRangeUpdate(p1: Int, duration: Int) {
                        Timber.d("视频播放错误，错误码："+p1)
                    }

                    override fun onSizeChange(newVideoWidth: Int, newVideoHeight: Int) {

                    }

                    override fun onCancel() {
                        Timber.d("显示视频第一帧")
                    }

                })
            // Must come before prepareAndPlay, which hands this source to the player.
            it.setDataSource(mDataSource)
            it.prepareAndPlay()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.demo_video_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title ="视频播放Demo"
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopProgressTimer()
        // Stops the player and gives up audio focus.
        textureView?.reset()
    }

    override fun onStop() {
        super.onStop()
        // The label is left as it was; the next tap still resumes, because onClick checks the
        // player's paused state, not the label.
        textureView?.pause()
        stopProgressTimer()
    }

    private fun stopProgressTimer() {
        // Passing null removes every pending callback and message on this handler, and
        // progressRunnable is the only thing this class posts to it.
        handler.removeCallbacksAndMessages(null)
    }

}
