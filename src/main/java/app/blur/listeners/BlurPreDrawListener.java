package app.blur.listeners;

import android.view.ViewTreeObserver;

import eightbitlab.com.blurview.RenderNodeBlurController;

public final class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final RenderNodeBlurController blurController;

    public BlurPreDrawListener(RenderNodeBlurController controller) {
        this.blurController = controller;
    }

    @Override
    public final boolean onPreDraw() {
        final RenderNodeBlurController controller = blurController;
        controller.target.getLocationOnScreen(controller.targetLocation);
        controller.blurView.getLocationOnScreen(controller.blurViewLocation);
        controller.updateRenderNodeProperties();
        // Returning true lets the frame draw. Both screen positions are refreshed and the render node is placed
        // before every draw pass.
        return true;
    }

}
