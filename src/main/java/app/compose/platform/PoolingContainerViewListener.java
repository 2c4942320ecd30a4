package app.compose.platform;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.customview.poolingcontainer.PoolingContainerListener;

public final class PoolingContainerViewListener implements PoolingContainerListener {
    public final AbstractComposeView view;

    public PoolingContainerViewListener(AbstractComposeView view) {
        this.view = view;
    }

    /**
     * Runs whenever the pooling container calls onRelease(), and hands straight off to the view's
     * disposeComposition().
     */
    @Override
    public final void onRelease() {
        this.view.disposeComposition();
    }
}
