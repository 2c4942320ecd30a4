/*
 * Adds the empty-state container and the create-measurement button of a MeasurementsFragment to
 * the fields set by the base refresh binding. Neither view gets a listener here, so unbind only
 * nulls the two fields before the base clears its own.
 */
package fitness.online.app.activity.main.fragment.measurements;

import android.view.View;

import butterknife.internal.Utils;

import fitness.online.app.R;
import fitness.online.app.mvp.BaseRefreshFragment_ViewBinding;

public class MeasurementsFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private MeasurementsFragment target;

  public MeasurementsFragment_ViewBinding(MeasurementsFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mEmptyViewContainer = Utils.d(source, R.id.empty_view_container, "field 'mEmptyViewContainer'");
    target.mBtnCreateMeasurement = Utils.d(source, R.id.btn_create_measurement, "field 'mBtnCreateMeasurement'");
  }

  @Override
  public void unbind() {
    MeasurementsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyViewContainer = null;
    target.mBtnCreateMeasurement = null;

    super.unbind();
  }
}
