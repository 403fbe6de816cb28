// Stand-in for the alpha-video player SDK's view (com.netease.cloudmusic.alphavideo.AlphaVideoTextureView):
// a TextureView that plays a local video file once. The SDK's alpha-channel compositing is not rebuilt:
// the file is played as it is through MediaPlayer on the view's surface, with the same listener calls
// (prepared, started, finished) that the app's queues wait on.
package com.netease.cloudmusic.alphavideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

public class AlphaVideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /** Playback events; onPrepared returns whether to start playing. */
    public interface VideoListener {
        boolean onPrepared(long time, int width, int height);

        int[] computeSize(int viewW, int viewH, int videoW, int videoH);

        void onVideoStart(long time, int width, int height);

        void onVideoFinished();
    }

    /** The surface that the player draws on. */
    public interface Renderer {
        Surface getSurface();
    }

    private VideoListener listener;
    private MediaPlayer player;
    private Surface surface;
    private String pendingSource;
    private float volume = 1f;
    private int videoWidth;
    private int videoHeight;

    public AlphaVideoTextureView(Context context) {
        this(context, null);
    }

    public AlphaVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /** Plays the local file; waits for the surface when it is not ready yet. */
    public void play(String source) {
        pendingSource = source;
        if (surface != null) {
            startPlayer();
        }
    }

    private void startPlayer() {
        String source = pendingSource;
        pendingSource = null;
        if (source == null) {
            return;
        }
        releasePlayer();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(source);
            mp.setSurface(surface);
            mp.setVolume(volume, volume);
            mp.setOnPreparedListener(p -> {
                videoWidth = p.getVideoWidth();
                videoHeight = p.getVideoHeight();
                long duration = p.getDuration();
                if (listener == null || listener.onPrepared(duration, videoWidth, videoHeight)) {
                    p.start();
                    if (listener != null) {
                        listener.onVideoStart(duration, videoWidth, videoHeight);
                    }
                }
            });
            mp.setOnCompletionListener(p -> finished());
            mp.setOnErrorListener((p, what, extra) -> {
                finished();
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            finished();
        }
    }

    private void finished() {
        releasePlayer();
        if (listener != null) {
            listener.onVideoFinished();
        }
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
            finished();
        }
    }

    /** Drops the current video without telling the listener. */
    public void reset() {
        pendingSource = null;
        releasePlayer();
    }

    public void release() {
        reset();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (pendingSource != null) {
            startPlayer();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
