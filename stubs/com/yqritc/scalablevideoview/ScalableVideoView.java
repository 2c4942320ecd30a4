// Stand-in for com.yqritc:android-scalablevideoview (the app's build of it), which Maven Central does
// not serve. Only what the app touches: a TextureView that shows the MediaPlayer `c` on its surface,
// and the playback state `e`.
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public enum State { NONE, IS_PREPARED, ERROR }

    /** The player shown on this view; null while nothing is loaded. */
    public MediaPlayer c;
    /** Where the player stands: NONE until it is prepared, ERROR after a failure. */
    public State e = State.NONE;
    private Surface surface;

    public ScalableVideoView(Context context) { this(context, null); }

    public ScalableVideoView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public ScalableVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    /** Puts the player on this view's surface, now if it exists or once it becomes available. */
    protected void attachSurface(MediaPlayer player) {
        if (surface != null && player != null) player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        attachSurface(c);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {}

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {}
}
