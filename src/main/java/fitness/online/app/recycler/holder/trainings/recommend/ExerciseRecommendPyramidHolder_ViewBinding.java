/*
 * Binds a pyramid recommendation holder after the base binding has set the shared rest-time views.
 * It adds a save button, a repeats label, repeat and weight layouts, plus and minus controls,
 * kilogram and percent radio buttons and a comment field. Unbind nulls these, then delegates to
 * the base unbind so both layers end up cleared.
 */
package fitness.online.app.recycler.holder.trainings.recommend;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import fitness.online.app.R;

public class ExerciseRecommendPyramidHolder_ViewBinding extends BaseRecommendHolder_ViewBinding {
    private ExerciseRecommendPyramidHolder target4;

    public ExerciseRecommendPyramidHolder_ViewBinding(ExerciseRecommendPyramidHolder target, View source) {
        super(target, source);

        this.target4 = target;

        target.btnSave = Utils.e(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.tvRepeats = Utils.e(source, R.id.tv_repeats, "field 'tvRepeats'", TextView.class);
        target.llRepeats = Utils.e(source, R.id.llRepeats, "field 'llRepeats'", LinearLayout.class);
        target.llWeight = Utils.e(source, R.id.llWeight, "field 'llWeight'", LinearLayout.class);
        // The plus and minus controls are looked up as plain View, so any view type placed under
        // those ids satisfies the binding.
        target.btnPlus = Utils.findRequiredView(source, R.id.btnPlus, "field 'btnPlus'");
        target.btnMinus = Utils.findRequiredView(source, R.id.btnMinus, "field 'btnMinus'");
        target.rbKg = Utils.e(source, R.id.rbKg, "field 'rbKg'", RadioButton.class);
        target.rbPercents = Utils.e(source, R.id.rbPercents, "field 'rbPercents'", RadioButton.class);
        target.etComment = Utils.e(source, R.id.etComment, "field 'etComment'", EditText.class);
    }

    @Override
    public void unbind() {
        ExerciseRecommendPyramidHolder target4 = this.target4;
        // This check runs before anything is cleared, so a repeated unbind throws without reaching
        // super.unbind.
        if (target4 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target4 = null;

        target4.btnSave = null;
        target4.tvRepeats = null;
        target4.llRepeats = null;
        target4.llWeight = null;
        target4.btnPlus = null;
        target4.btnMinus = null;
        target4.rbKg = null;
        target4.rbPercents = null;
        target4.etComment = null;

        super.unbind();
    }
}
