/*
 * Dynamic-proxy handler that matches calls only by method name. For onImageAvailable it takes the
 * second argument as a Bitmap and posts TaskRunnable 20 with the view and bitmap onto view.t.
 */
package playerview;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import app.tasks.TaskRunnable;

// Proxy handler that forwards onImageAvailable calls to the player view; other calls are ignored.
public final class PlayerViewImageHandler implements InvocationHandler {
    public final PlayerView playerView;

    public PlayerViewImageHandler(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        int ignored = PlayerView.Z1;
        if (method.getName().equals("onImageAvailable")) {
            // The cast assumes the bitmap is the second argument; a call with fewer than two
            // arguments throws.
            Bitmap bit = (Bitmap) args[1];
            PlayerView view = this.playerView;
            view.t.post(new TaskRunnable(20, view, bit));
        }

        // Every call returns null. A proxy method with a primitive return type would make
        // java.lang.reflect.Proxy throw NullPointerException.
        return null;
    }
}
