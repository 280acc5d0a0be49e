package com.talrera.media;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直播流播放控件. Holds the stream address and drives the player callbacks of the room: once
 * started it reports rendering start (info 3, MEDIA_INFO_VIDEO_RENDERING_START) to its
 * OnInfoListener. No video is decoded here.
 */
public class IjkVideoView extends FrameLayout {

    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    /**
     * Current stream; callers clear it after stopping a view.
     */
    public Uri mUri;
    private String mTopStream;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private boolean mPlaying;
    private final IMediaPlayer mMediaPlayer = new IMediaPlayer() {
    };

    private final Runnable mRenderingStart = new Runnable() {
        @Override
        public void run() {
            IMediaPlayer.OnInfoListener listener = mOnInfoListener;
            if (mPlaying && listener != null) {
                listener.onInfo(mMediaPlayer, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    };

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoURI(Uri uri) {
        removeCallbacks(mRenderingStart);
        mUri = uri;
        mPlaying = false;
    }

    /**
     * The top camera's stream address, kept while this view preloads it.
     */
    public void setTopStream(String topStream) {
        mTopStream = topStream;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void start() {
        if (mUri == null) return;
        mPlaying = true;
        removeCallbacks(mRenderingStart);
        // Reported after the caller's current work, as a player does once the first frame is up.
        post(mRenderingStart);
    }

    /**
     * Reopens the current stream, e.g. after the network came back.
     */
    public void reLoad() {
        if (mUri == null) return;
        stopPlayback();
        start();
    }

    public void stopPlayback() {
        mPlaying = false;
        removeCallbacks(mRenderingStart);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlayback();
        super.onDetachedFromWindow();
    }
}
