/*
 * Binds the rest-time controls shared by the recommendation holders: a picker container, a no-rest
 * switch, minute and second pickers and a lock view. Subclass bindings call this constructor first
 * and this unbind last. As a result, the shared fields are set before the subclass fields and
 * cleared after them.
 */
package fitness.online.app.recycler.holder.trainings.recommend;

import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fitness.online.app.R;

public class BaseRecommendHolder_ViewBinding implements Unbinder {
    private BaseRecommendHolder target;

    public BaseRecommendHolder_ViewBinding(BaseRecommendHolder target, View source) {
        this.target = target;

        target.pickerContainer = Utils.findRequiredView(source, R.id.picker_container, "field 'pickerContainer'");
        target.noRestSwitch = Utils.e(source, R.id.no_rest_switch, "field 'noRestSwitch'", SwitchCompat.class);
        target.minutesPicker = Utils.e(source, R.id.minutes_picker, "field 'minutesPicker'", NumberPicker.class);
        target.secondsPicker = Utils.e(source, R.id.seconds_picker, "field 'secondsPicker'", NumberPicker.class);
        target.restTimeLock = Utils.findRequiredView(source, R.id.rest_time_lock, "field 'restTimeLock'");
    }

    @Override
    public void unbind() {
        BaseRecommendHolder target = this.target;
        // A null target means unbind already ran on this binding, so throwing here stops the
        // shared fields from being cleared a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickerContainer = null;
        target.noRestSwitch = null;
        target.minutesPicker = null;
        target.secondsPicker = null;
        target.restTimeLock = null;
    }
}
