/*
 * Connects a CreateOrEditMeasurementFragment to its inflated layout. The constructor fills the
 * fourteen editable measurement fields, the date text and two three-slot arrays on the target. It
 * also attaches debounced click listeners that forward taps on the date row, the three images and
 * the three upload-error views to the fragment's handler methods. The views that carry listeners
 * are kept in private fields so that unbind can detach those listeners after nulling every target
 * field, and a binding can be unbound only once.
 */
package fitness.online.app.activity.main.fragment.measurements;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import fitness.online.app.R;
import fitness.online.app.view.MeasurementEditableDetailItemView;

public class CreateOrEditMeasurementFragment_ViewBinding implements Unbinder {
  private CreateOrEditMeasurementFragment target;

  /**
   * Each of these seven fields keeps the view a listener was set on, so unbind can remove that
   * listener without going back to the layout.
   */
  private View dateContainerView;

  private View errorUploadLeftImageView;

  private View errorUploadCenterImageView;

  private View errorUploadRightImageView;

  private View leftImageView;

  private View centerImageView;

  private View rightImageView;

  /**
   * source is the root of the inflated layout, and target is final because the anonymous listeners
   * below capture it and call its handlers on each click.
   */
  public CreateOrEditMeasurementFragment_ViewBinding(final CreateOrEditMeasurementFragment target, View source) {
    this.target = target;

    View view;
    target.medWeight = Utils.e(source, R.id.med_weight, "field 'medWeight'", MeasurementEditableDetailItemView.class);
    target.medHeight = Utils.e(source, R.id.med_height, "field 'medHeight'", MeasurementEditableDetailItemView.class);
    target.medNeck = Utils.e(source, R.id.med_neck, "field 'medNeck'", MeasurementEditableDetailItemView.class);
    target.medShoulders = Utils.e(source, R.id.med_shoulders, "field 'medShoulders'", MeasurementEditableDetailItemView.class);
    target.medChest = Utils.e(source, R.id.med_chest, "field 'medChest'", MeasurementEditableDetailItemView.class);
    target.medWaist = Utils.e(source, R.id.med_waist, "field 'medWaist'", MeasurementEditableDetailItemView.class);
    target.medBiceps = Utils.e(source, R.id.med_biceps, "field 'medBiceps'", MeasurementEditableDetailItemView.class);
    target.medForearm = Utils.e(source, R.id.med_forearm, "field 'medForearm'", MeasurementEditableDetailItemView.class);
    target.medWrist = Utils.e(source, R.id.med_wrist, "field 'medWrist'", MeasurementEditableDetailItemView.class);
    target.medButtocks = Utils.e(source, R.id.med_buttocks, "field 'medButtocks'", MeasurementEditableDetailItemView.class);
    target.medHip = Utils.e(source, R.id.med_hip, "field 'medHip'", MeasurementEditableDetailItemView.class);
    target.medShin = Utils.e(source, R.id.med_shin, "field 'medShin'", MeasurementEditableDetailItemView.class);
    target.medAnkle = Utils.e(source, R.id.med_ankle, "field 'medAnkle'", MeasurementEditableDetailItemView.class);
    target.medMission = Utils.e(source, R.id.med_mission, "field 'medMission'", MeasurementEditableDetailItemView.class);
    target.mDateTv = Utils.e(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    // From here on, each block stores the view and attaches a DebouncingOnClickListener, so a tap
    // that follows another debounced tap before the main thread runs again is ignored rather than
    // calling the handler twice.
    view = Utils.d(source, R.id.date_container, "method 'onDateClicked'");
    dateContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateClicked();
      }
    });
    // The three error views map left, center and right to separate reload handlers, so the
    // fragment learns which slot to retry without reading the view id.
    view = Utils.d(source, R.id.error_upload_left_image, "method 'onReloadLeftImageClicked'");
    errorUploadLeftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadLeftImageClicked();
      }
    });
    view = Utils.d(source, R.id.error_upload_center_image, "method 'onReloadCenterImageClicked'");
    errorUploadCenterImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadCenterImageClicked();
      }
    });
    view = Utils.d(source, R.id.error_upload_right_image, "method 'onReloadRightImageClicked'");
    errorUploadRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadRightImageClicked();
      }
    });
    // Taps on the images themselves go to a different set of handlers than the error views above,
    // one per slot.
    view = Utils.d(source, R.id.left_image, "method 'onLeftImageClick'");
    leftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftImageClick();
      }
    });
    view = Utils.d(source, R.id.center_image, "method 'onCenterImageClick'");
    centerImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCenterImageClick();
      }
    });
    view = Utils.d(source, R.id.right_image, "method 'onRightImageClick'");
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightImageClick();
      }
    });
    // Both arrays are filled in left, center, right order, so index 0 is the left slot and index 2
    // the right, and the fragment can walk images and error views with one index.
    target.mImages = Utils.g(new SimpleDraweeView[]{
        Utils.e(source, R.id.left_image, "field 'mImages'", SimpleDraweeView.class),
        Utils.e(source, R.id.center_image, "field 'mImages'", SimpleDraweeView.class),
        Utils.e(source, R.id.right_image, "field 'mImages'", SimpleDraweeView.class)});
    target.mErrorUploadImages = Utils.g(new View[]{
        Utils.d(source, R.id.error_upload_left_image, "field 'mErrorUploadImages'"),
        Utils.d(source, R.id.error_upload_center_image, "field 'mErrorUploadImages'"),
        Utils.d(source, R.id.error_upload_right_image, "field 'mErrorUploadImages'")});
  }

  /**
   * Nothing is passed on to a base binding here, because this class implements Unbinder itself
   * rather than extending one.
   */
  @Override
  public void unbind() {
    CreateOrEditMeasurementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first means a second unbind call hits the check above and throws instead
    // of running again.
    this.target = null;

    target.medWeight = null;
    target.medHeight = null;
    target.medNeck = null;
    target.medShoulders = null;
    target.medChest = null;
    target.medWaist = null;
    target.medBiceps = null;
    target.medForearm = null;
    target.medWrist = null;
    target.medButtocks = null;
    target.medHip = null;
    target.medShin = null;
    target.medAnkle = null;
    target.medMission = null;
    target.mDateTv = null;
    target.mImages = null;
    target.mErrorUploadImages = null;

    // Each listener is removed before its cached view field is nulled, since that field is the
    // binding's only handle on the view.
    dateContainerView.setOnClickListener(null);
    dateContainerView = null;
    errorUploadLeftImageView.setOnClickListener(null);
    errorUploadLeftImageView = null;
    errorUploadCenterImageView.setOnClickListener(null);
    errorUploadCenterImageView = null;
    errorUploadRightImageView.setOnClickListener(null);
    errorUploadRightImageView = null;
    leftImageView.setOnClickListener(null);
    leftImageView = null;
    centerImageView.setOnClickListener(null);
    centerImageView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
  }
}
