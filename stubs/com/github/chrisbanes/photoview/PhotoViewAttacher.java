// Stand-in for chrisbanes PhotoView (com.github.chrisbanes:PhotoView, served from JitPack, not Maven Central): only what the app calls; no gestures.
package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Keeps the zoom of one ImageView: the current scale, applied to the view's scale about a focal
 * point, optionally animated over the zoom transition duration.
 */
public class PhotoViewAttacher {
    private static final int DEFAULT_ZOOM_DURATION = 200;

    public final ImageView mImageView;
    private float scale = 1f;
    private boolean zoomEnabled = true;
    private int zoomDuration = DEFAULT_ZOOM_DURATION;
    private ValueAnimator zoomAnimator;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
    }

    public float getScale() {
        return scale;
    }

    public boolean isZoomable() {
        return zoomEnabled;
    }

    public void setZoomable(boolean zoomable) {
        zoomEnabled = zoomable;
        update();
    }

    public void setZoomTransitionDuration(int milliseconds) {
        zoomDuration = milliseconds;
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
            zoomAnimator = null;
        }
        if (animate) {
            zoomAnimator = ValueAnimator.ofFloat(this.scale, scale);
            zoomAnimator.setDuration(zoomDuration);
            zoomAnimator.addUpdateListener(animation ->
                    applyScale((Float) animation.getAnimatedValue(), focalX, focalY));
            zoomAnimator.start();
        } else {
            applyScale(scale, focalX, focalY);
        }
    }

    /** With zoom disabled the view goes back to scale 1. */
    public void update() {
        if (!zoomEnabled) {
            setScale(1f, mImageView.getWidth() / 2f, mImageView.getHeight() / 2f, false);
        }
    }

    private void applyScale(float newScale, float focalX, float focalY) {
        scale = newScale;
        mImageView.setPivotX(focalX);
        mImageView.setPivotY(focalY);
        mImageView.setScaleX(newScale);
        mImageView.setScaleY(newScale);
    }
}
