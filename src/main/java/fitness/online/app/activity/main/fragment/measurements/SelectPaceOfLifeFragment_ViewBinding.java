/*
 * Sets the radio group and continue button on a SelectPaceOfLifeFragment and routes debounced
 * clicks on the button to onContinueClick. unbind nulls both fields, removes the listener, and
 * throws if called a second time.
 */
package fitness.online.app.activity.main.fragment.measurements;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fitness.online.app.R;

public class SelectPaceOfLifeFragment_ViewBinding implements Unbinder {
  private SelectPaceOfLifeFragment target;

  private View continueButtonView;

  public SelectPaceOfLifeFragment_ViewBinding(final SelectPaceOfLifeFragment target, View source) {
    this.target = target;

    View view;
    target.mPaceOfLifeRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_pace_of_life, "field 'mPaceOfLifeRadioGroup'", RadioGroup.class);
    // findRequiredView gets the button once, and castView then types that same view for
    // btnContinue. The view is also kept in continueButtonView so unbind can reach its listener.
    view = Utils.findRequiredView(source, R.id.button, "field 'btnContinue' and method 'onContinueClick'");
    target.btnContinue = Utils.castView(view, R.id.button, "field 'btnContinue'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectPaceOfLifeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaceOfLifeRadioGroup = null;
    target.btnContinue = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
