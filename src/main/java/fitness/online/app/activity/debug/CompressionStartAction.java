/*
 * Starts video compression for one chosen Uri when run as a no-argument callback. It launches a
 * coroutine in the fragment's lifecycle scope that runs the fragment's compression job with the
 * stored Uri, and returns Unit at once without waiting for that job.
 */
package fitness.online.app.activity.debug;

import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class CompressionStartAction implements Function0 {
    public final DebugVideoCompressFragment fragment;
    public final Uri videoUri;

    public CompressionStartAction(DebugVideoCompressFragment fragment, Uri videoUri) {
        this.fragment = fragment;
        this.videoUri = videoUri;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Using the lifecycle scope cancels the running compression when the fragment's lifecycle
        // is destroyed.
        DebugVideoCompressFragment fragment = this.fragment;
        // Runs the compression on the default dispatcher within the fragment's lifecycle
        BuildersKt.b(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getDefault(), null,
                new DebugVideoCompressFragment$startCompression$1(fragment, videoUri, null), 2);
        return Unit.INSTANCE;
    }
}
