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
        controller.d.getLocationOnScreen(controller.a);
        controller.c.getLocationOnScreen(controller.b);
        controller.e();
        // Returning true lets the frame draw. Both screen positions are refreshed and e() runs
        // before every draw pass.
        return true;
    }

}
