/*
 * Plays a single video into this TextureView through one MediaPlayer that is created lazily and
 * reused. setDataSource creates or resets the player, and hands it a Surface straight away if the
 * texture already exists. The texture callbacks attach a fresh Surface when the texture appears
 * and detach and free it when the texture goes, so player and texture may come up in either order.
 * prepare and start use the player without a null check, so setDataSource must run before them.
 * release drops the player, and the next setDataSource makes a new one.
 */
package com.talrera.module.main.welcome;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * 欢迎页视频广告: a TextureView that plays one video with its own MediaPlayer. Set the source,
 * then prepare; start once prepared.
 */
public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Null until the first setDataSource and again after release.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The one Surface that wraps the current texture; it is released whenever it is replaced, so
     * at most one stays alive.
     */
    private Surface surface;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * A player that already exists is reset so it accepts a new data source; a new player gets a
     * surface only if the texture is already available, otherwise onSurfaceTextureAvailable
     * supplies one.
     */
    private MediaPlayer player() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            if (isAvailable()) {
                mediaPlayer.setSurface(newSurface(getSurfaceTexture()));
            }
        } else {
            mediaPlayer.reset();
        }
        return mediaPlayer;
    }

    private Surface newSurface(SurfaceTexture surfaceTexture) {
        // Frees the previous wrapper before wrapping the new texture.
        if (surface != null) surface.release();
        surface = new Surface(surfaceTexture);
        return surface;
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        player().setDataSource(context, uri);
    }

    public void prepare(MediaPlayer.OnPreparedListener listener) {
        mediaPlayer.setOnPreparedListener(listener);
        // Returns at once; the listener fires when the player is ready, and start should wait for
        // it.
        mediaPlayer.prepareAsync();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        // Listeners set before the first setDataSource are dropped, because no player exists yet.
        if (mediaPlayer != null) mediaPlayer.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        if (mediaPlayer != null) mediaPlayer.setOnErrorListener(listener);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        if (mediaPlayer != null) mediaPlayer.setOnInfoListener(listener);
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(newSurface(surfaceTexture));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player lets go of the Surface before it is released. Returning true lets the
        // TextureView free the SurfaceTexture itself.
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
