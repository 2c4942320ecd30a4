// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament.android;

import android.view.SurfaceView;

/** Tracks which surface view it is attached to. */
public class UiHelper {
    private SurfaceView attached;

    public void attachTo(SurfaceView view) {
        attached = view;
    }

    public void detach() {
        attached = null;
    }

    public boolean isAttached() {
        return attached != null;
    }
}
