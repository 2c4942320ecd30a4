package app.selfie;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ScalePageTransformer implements ViewPager2.PageTransformer {
    @Override // androidx.viewpager2.widget.ViewPager2.PageTransformer
    public final void transformPage(View view, float position) {
        float abs = Math.abs(position);
        // Clamp so pages one width or more from the centre all keep the smallest scale.
        if (abs > 1.0f) {
            abs = 1.0f;
        }
        // Pages shrink slightly as they move away from the centre.
        float f2 = 1.0f - (0.07999998f * abs);
        // Example: position 0.5 gives 1 - 0.04 = 0.96; at ±1 or beyond the scale stays about 0.92.
        view.setScaleX(f2);
        view.setScaleY(f2);
    }
}
