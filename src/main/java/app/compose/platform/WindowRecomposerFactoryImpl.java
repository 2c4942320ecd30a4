/*
 * Builds the Recomposer for a window's root view through Compose's lifecycle-aware factory. It
 * passes an empty coroutine context, so no extra context elements are added, and null for the last
 * argument.
 */
package app.compose.platform;

import android.view.View;

import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.platform.WindowRecomposerFactory;
import androidx.compose.ui.platform.WindowRecomposer_androidKt;

import kotlin.coroutines.EmptyCoroutineContext;

public final class WindowRecomposerFactoryImpl implements WindowRecomposerFactory {
    @Override
    public final Recomposer createRecomposer(View windowRoot) {
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        return WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(windowRoot, context, null);
    }
}
