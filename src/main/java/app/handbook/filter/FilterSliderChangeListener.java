/*
 * Forwards every RangeSlider change to FilterSliderView's static handler, passing the view and the
 * slider so the handler can read the current values from the slider.
 */
package app.handbook.filter;

import com.google.android.material.slider.RangeSlider;

import fitness.online.app.feature.handbook.ui.calories.filter.FilterSliderView;

public final class FilterSliderChangeListener implements RangeSlider.OnChangeListener {
    public final FilterSliderView view;

    public FilterSliderChangeListener(FilterSliderView view) {
        this.view = view;
    }

    @Override
    public final void onValueChange(RangeSlider rangeSlider, float value, boolean fromUser) {
        FilterSliderView.onSliderValueChange(this.view, rangeSlider);
    }
}
