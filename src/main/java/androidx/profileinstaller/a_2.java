/*
 * When the choreographer delivers a frame, doFrame builds a main-looper Handler (through
 * Handler28Impl on API 28 and above) and posts a StartupTask built from the stored context after a
 * random delay.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import app.startup.StartupTask;

import java.util.Random;

public final class a_2 implements Choreographer.FrameCallback {

    public final Context a;

    public a_2(ProfileInstallerInitializer installer, Context context) {
        this.a = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        final Handler handler = Build.VERSION.SDK_INT >= 28 ? ProfileInstallerInitializer.Handler28Impl.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        final Random rng = new Random();
        final int maxDelay = 1000;
        // Math.max keeps the bound positive, which nextInt requires, so the draw here is 0 to 999
        // ms.
        final int delay = rng.nextInt(Math.max(maxDelay, 1));
        // Starts the task after a randomized delay of 5 to 6 seconds
        handler.postDelayed(new StartupTask(a, 1), delay + 5_000);
    }

}
