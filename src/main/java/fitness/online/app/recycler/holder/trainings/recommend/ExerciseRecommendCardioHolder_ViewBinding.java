/*
 * Binds a cardio recommendation holder. The superclass constructor first sets the base rest-time
 * views, then this class adds the time, pulse range, comment and save fields. The minute and
 * second pickers are assigned again here from the same ids the base binding already used. Unbind
 * clears this class's fields before handing off to the base unbind.
 */
package fitness.online.app.recycler.holder.trainings.recommend;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import butterknife.internal.Utils;

import fitness.online.app.R;
import fitness.online.app.view.NumberEditText;

public class ExerciseRecommendCardioHolder_ViewBinding extends BaseRecommendHolder_ViewBinding {
    /**
     * Kept apart from the base class's private target, so each level can detect its own repeated
     * unbind.
     */
    private ExerciseRecommendCardioHolder target2;

    public ExerciseRecommendCardioHolder_ViewBinding(ExerciseRecommendCardioHolder target, View source) {
        super(target, source);

        this.target2 = target;

        target.etTime = Utils.e(source, R.id.etTime, "field 'etTime'", NumberEditText.class);
        target.etMinPulse = Utils.e(source, R.id.etMinPulse, "field 'etMinPulse'", NumberEditText.class);
        target.etMaxPulse = Utils.e(source, R.id.etMaxPulse, "field 'etMaxPulse'", NumberEditText.class);
        target.etComment = Utils.e(source, R.id.etComment, "field 'etComment'", EditText.class);
        target.btnSave = Utils.e(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.minutesPicker = Utils.e(source, R.id.minutes_picker, "field 'minutesPicker'", NumberPicker.class);
        target.secondsPicker = Utils.e(source, R.id.seconds_picker, "field 'secondsPicker'", NumberPicker.class);
    }

    @Override
    public void unbind() {
        ExerciseRecommendCardioHolder target2 = this.target2;
        // On a second unbind this check throws before super.unbind is reached, so the base fields
        // are left untouched.
        if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        target2.etTime = null;
        target2.etMinPulse = null;
        target2.etMaxPulse = null;
        target2.etComment = null;
        target2.btnSave = null;
        target2.minutesPicker = null;
        target2.secondsPicker = null;

        super.unbind();
    }
}
