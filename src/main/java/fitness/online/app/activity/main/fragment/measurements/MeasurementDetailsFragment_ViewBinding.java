/*
 * Connects a MeasurementDetailsFragment to its layout. The constructor sets fourteen measurement
 * detail item fields, the date text and the images container. For the left, center and right
 * images it then sets a typed image field and attaches a debounced click listener that calls the
 * matching handler. unbind nulls every target field, then detaches the three listeners. Unlike the
 * editable form, the images are separate fields rather than an array.
 */
package fitness.online.app.activity.main.fragment.measurements;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import fitness.online.app.R;
import fitness.online.app.view.MeasurementDetailItemView;

public class MeasurementDetailsFragment_ViewBinding implements Unbinder {
  private MeasurementDetailsFragment target;

  /**
   * Each of these keeps the view its listener was set on, so unbind can clear that listener later.
   */
  private View leftImageView;

  private View centerImageView;

  private View rightImageView;

  /**
   * target is final because the three anonymous listeners capture it.
   */
  public MeasurementDetailsFragment_ViewBinding(final MeasurementDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mdWeight = Utils.e(source, R.id.md_weight, "field 'mdWeight'", MeasurementDetailItemView.class);
    target.mdHeight = Utils.e(source, R.id.md_height, "field 'mdHeight'", MeasurementDetailItemView.class);
    target.mdMission = Utils.e(source, R.id.md_mission, "field 'mdMission'", MeasurementDetailItemView.class);
    target.mdNeck = Utils.e(source, R.id.md_neck, "field 'mdNeck'", MeasurementDetailItemView.class);
    target.mdShoulders = Utils.e(source, R.id.md_shoulders, "field 'mdShoulders'", MeasurementDetailItemView.class);
    target.mdChest = Utils.e(source, R.id.md_chest, "field 'mdChest'", MeasurementDetailItemView.class);
    target.mdWaist = Utils.e(source, R.id.md_waist, "field 'mdWaist'", MeasurementDetailItemView.class);
    target.mdBiceps = Utils.e(source, R.id.md_biceps, "field 'mdBiceps'", MeasurementDetailItemView.class);
    target.mdForearm = Utils.e(source, R.id.md_forearm, "field 'mdForearm'", MeasurementDetailItemView.class);
    target.mdWrist = Utils.e(source, R.id.md_wrist, "field 'mdWrist'", MeasurementDetailItemView.class);
    target.mdButtocks = Utils.e(source, R.id.md_buttocks, "field 'mdButtocks'", MeasurementDetailItemView.class);
    target.mdHip = Utils.e(source, R.id.md_hip, "field 'mdHip'", MeasurementDetailItemView.class);
    target.mdShin = Utils.e(source, R.id.md_shin, "field 'mdShin'", MeasurementDetailItemView.class);
    target.mdAnkle = Utils.e(source, R.id.md_ankle, "field 'mdAnkle'", MeasurementDetailItemView.class);
    target.tvDate = Utils.e(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // imagesContainer gets no listener, so unbind only nulls it.
    target.imagesContainer = Utils.d(source, R.id.images_container, "field 'imagesContainer'");
    // The value held in view feeds both mLeftImage and leftImageView, and the same view gets the
    // listener; the center and right images below follow the same three steps.
    view = Utils.d(source, R.id.left_image, "field 'mLeftImage' and method 'onLeftImageClicked'");
    target.mLeftImage = Utils.b(view, R.id.left_image, "field 'mLeftImage'", SimpleDraweeView.class);
    leftImageView = view;
    // Debounced: a tap that follows another debounced tap before the main thread returns to its
    // queue is ignored, so a double tap does not run onLeftImageClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftImageClicked();
      }
    });
    view = Utils.d(source, R.id.center_image, "field 'mCenterImage' and method 'onCenterImageClicked'");
    target.mCenterImage = Utils.b(view, R.id.center_image, "field 'mCenterImage'", SimpleDraweeView.class);
    centerImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCenterImageClicked();
      }
    });
    view = Utils.d(source, R.id.right_image, "field 'mRightImage' and method 'onRightImageClicked'");
    target.mRightImage = Utils.b(view, R.id.right_image, "field 'mRightImage'", SimpleDraweeView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightImageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MeasurementDetailsFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mdWeight = null;
    target.mdHeight = null;
    target.mdMission = null;
    target.mdNeck = null;
    target.mdShoulders = null;
    target.mdChest = null;
    target.mdWaist = null;
    target.mdBiceps = null;
    target.mdForearm = null;
    target.mdWrist = null;
    target.mdButtocks = null;
    target.mdHip = null;
    target.mdShin = null;
    target.mdAnkle = null;
    target.tvDate = null;
    // The image fields are nulled along with the rest, but their listeners stay attached until the
    // lines below clear them through the cached views.
    target.imagesContainer = null;
    target.mLeftImage = null;
    target.mCenterImage = null;
    target.mRightImage = null;

    // Each listener is removed before its cached view is dropped, since that field is the only
    // handle the binding keeps.
    leftImageView.setOnClickListener(null);
    leftImageView = null;
    centerImageView.setOnClickListener(null);
    centerImageView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
  }
}
