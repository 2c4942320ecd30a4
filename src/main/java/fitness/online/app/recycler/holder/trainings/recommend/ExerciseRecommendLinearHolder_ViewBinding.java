/*
 * Binds a linear recommendation holder on top of the shared rest-time views. The constructor lets
 * the base binding set the shared fields first. It then looks up the weight, set and repeat
 * inputs, the repeats title, the kilogram and percent radio buttons, the comment, the save button,
 * and the weight container and deleter views. Unbind reverses this order, clearing its own fields
 * first and then the base class's.
 */
package fitness.online.app.recycler.holder.trainings.recommend;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import fitness.online.app.R;
import fitness.online.app.view.NumberEditText;

public class ExerciseRecommendLinearHolder_ViewBinding extends BaseRecommendHolder_ViewBinding {
    /**
     * Separate from the base binding's private target; set to null on unbind, so a repeated call
     * throws here before the base unbind runs.
     */
    private ExerciseRecommendLinearHolder target3;

    public ExerciseRecommendLinearHolder_ViewBinding(ExerciseRecommendLinearHolder target, View source) {
        super(target, source);

        this.target3 = target;

        target.etWeight = Utils.e(source, R.id.etWeight, "field 'etWeight'", NumberEditText.class);
        target.etSet = Utils.e(source, R.id.etSet, "field 'etSet'", NumberEditText.class);
        target.repeatsTitle = Utils.e(source, R.id.repeatsTitle, "field 'repeatsTitle'", TextView.class);
        target.etRepeat = Utils.e(source, R.id.etRepeat, "field 'etRepeat'", NumberEditText.class);
        target.btnSave = Utils.e(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.rbKg = Utils.e(source, R.id.rbKg, "field 'rbKg'", RadioButton.class);
        target.rbPercents = Utils.e(source, R.id.rbPercents, "field 'rbPercents'", RadioButton.class);
        target.etComment = Utils.e(source, R.id.etComment, "field 'etComment'", EditText.class);
        // The container and the deleter are bound as plain View, so the holder gets no
        // widget-specific type for either of them.
        target.weightContainer = Utils.findRequiredView(source, R.id.weight_container, "field 'weightContainer'");
        target.weightDeleter = Utils.findRequiredView(source, R.id.weight_deleter, "field 'weightDeleter'");
    }

    @Override
    public void unbind() {
        ExerciseRecommendLinearHolder target3 = this.target3;
        if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target3 = null;

        target3.etWeight = null;
        target3.etSet = null;
        target3.repeatsTitle = null;
        target3.etRepeat = null;
        target3.btnSave = null;
        target3.rbKg = null;
        target3.rbPercents = null;
        target3.etComment = null;
        target3.weightContainer = null;
        target3.weightDeleter = null;

        super.unbind();
    }
}
