/*
 * Binds the views of the view_share_content_selfie_2_short layout. It requires the same sixteen
 * IDs and exposes the same twelve fields as the longer second selfie binding, but inflates a
 * different layout resource. inflate attaches the layout's children to a parent and binds that
 * parent. bind either returns a fully populated binding or throws a NullPointerException that
 * names the first absent ID. All view references are final and are fixed when the constructor
 * runs.
 */
package fitness.online.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fitness.online.app.R;
import fitness.online.app.activity.prileTec.share.selfie.widget.ShareMetricSelfieView;
import fitness.online.app.activity.prileTec.share.widget.ShareCourseInfoView;
import fitness.online.app.activity.prileTec.share.widget.ShareStatsView;
import fitness.online.app.view.blur.RoundedBlurView;
import fitness.online.app.view.charts.charts.MultilevelPieChartView;

public final class ViewShareContentSelfie2ShortBinding implements ViewBinding {
  /**
   * This refers to the view handed to bind. After inflate it is the parent group, because the
   * layout is merged into it rather than given its own root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Barrier barrierMetrics;

  @NonNull
  public final RoundedBlurView blurViewCourse;

  @NonNull
  public final View gradient;

  @NonNull
  public final MultilevelPieChartView pieChartAnalytics;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ShareCourseInfoView viewCourseInfo;

  @NonNull
  public final ShareMetricSelfieView viewMetricsCalories;

  @NonNull
  public final ShareMetricSelfieView viewMetricsDuration;

  @NonNull
  public final ShareMetricSelfieView viewMetricsPulse;

  @NonNull
  public final ShareStatsView viewStatsCardio;

  @NonNull
  public final ShareStatsView viewStatsReps;

  @NonNull
  public final ShareStatsView viewStatsWeight;

  /**
   * The constructor performs no validation. Non-null values are ensured only when the binding
   * comes from bind or inflate.
   */
  public ViewShareContentSelfie2ShortBinding(@NonNull View rootView,
      @NonNull Barrier barrierMetrics, @NonNull RoundedBlurView blurViewCourse,
      @NonNull View gradient, @NonNull MultilevelPieChartView pieChartAnalytics,
      @NonNull TextView tvDate, @NonNull ShareCourseInfoView viewCourseInfo,
      @NonNull ShareMetricSelfieView viewMetricsCalories,
      @NonNull ShareMetricSelfieView viewMetricsDuration,
      @NonNull ShareMetricSelfieView viewMetricsPulse, @NonNull ShareStatsView viewStatsCardio,
      @NonNull ShareStatsView viewStatsReps, @NonNull ShareStatsView viewStatsWeight) {
    this.rootView = rootView;
    this.barrierMetrics = barrierMetrics;
    this.blurViewCourse = blurViewCourse;
    this.gradient = gradient;
    this.pieChartAnalytics = pieChartAnalytics;
    this.tvDate = tvDate;
    this.viewCourseInfo = viewCourseInfo;
    this.viewMetricsCalories = viewMetricsCalories;
    this.viewMetricsDuration = viewMetricsDuration;
    this.viewMetricsPulse = viewMetricsPulse;
    this.viewStatsCardio = viewStatsCardio;
    this.viewStatsReps = viewStatsReps;
    this.viewStatsWeight = viewStatsWeight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareContentSelfie2ShortBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a failed lookup it still identifies the view
    // that was not found.
    int id;
    // The labeled block lets each null check leave with a single break. Code after the block runs
    // only on failure and reports the ID held in id.
    missingId: {
      id = R.id.barrierMetrics;
      Barrier barrierMetrics = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierMetrics == null) {
        break missingId;
      }

      // This lookup makes barrierStats mandatory even though the binding does not keep a reference
      // to it.
      id = R.id.barrierStats;
      Barrier barrierStats = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierStats == null) {
        break missingId;
      }

      id = R.id.blurViewCourse;
      RoundedBlurView blurViewCourse = (RoundedBlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurViewCourse == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      // guidelineContent must exist for bind to succeed. Like ivLogo just below, it is verified
      // and then dropped.
      id = R.id.guidelineContent;
      Guideline guidelineContent = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineContent == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pieChartAnalytics;
      // A view carrying this ID but of another class makes the cast throw ClassCastException,
      // which bypasses the missing-view message.
      MultilevelPieChartView pieChartAnalytics = (MultilevelPieChartView) ViewBindings.findChildViewById(rootView, id);
      if (pieChartAnalytics == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.viewCourseInfo;
      ShareCourseInfoView viewCourseInfo = (ShareCourseInfoView) ViewBindings.findChildViewById(rootView, id);
      if (viewCourseInfo == null) {
        break missingId;
      }

      id = R.id.viewMetricsCalories;
      ShareMetricSelfieView viewMetricsCalories = (ShareMetricSelfieView) ViewBindings.findChildViewById(rootView, id);
      if (viewMetricsCalories == null) {
        break missingId;
      }

      id = R.id.viewMetricsDuration;
      ShareMetricSelfieView viewMetricsDuration = (ShareMetricSelfieView) ViewBindings.findChildViewById(rootView, id);
      if (viewMetricsDuration == null) {
        break missingId;
      }

      id = R.id.viewMetricsPulse;
      ShareMetricSelfieView viewMetricsPulse = (ShareMetricSelfieView) ViewBindings.findChildViewById(rootView, id);
      if (viewMetricsPulse == null) {
        break missingId;
      }

      id = R.id.viewStatsCardio;
      ShareStatsView viewStatsCardio = (ShareStatsView) ViewBindings.findChildViewById(rootView, id);
      if (viewStatsCardio == null) {
        break missingId;
      }

      id = R.id.viewStatsReps;
      ShareStatsView viewStatsReps = (ShareStatsView) ViewBindings.findChildViewById(rootView, id);
      if (viewStatsReps == null) {
        break missingId;
      }

      id = R.id.viewStatsWeight;
      ShareStatsView viewStatsWeight = (ShareStatsView) ViewBindings.findChildViewById(rootView, id);
      if (viewStatsWeight == null) {
        break missingId;
      }

      // This is reached only when none of the sixteen lookups returned null. The guideline, logo
      // and stats barrier are left out of the result.
      return new ViewShareContentSelfie2ShortBinding(rootView, barrierMetrics, blurViewCourse,
          gradient, pieChartAnalytics, tvDate, viewCourseInfo, viewMetricsCalories,
          viewMetricsDuration, viewMetricsPulse, viewStatsCardio, viewStatsReps, viewStatsWeight);
    }
    // getResourceName expands the int ID into a readable name such as package:id/gradient for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException propagates to the caller of bind or inflate, and no
    // partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewShareContentSelfie2ShortBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs first, so a null parent fails with the message "parent" before any inflation
    // is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated children are attached to parent by this call. The binding's root therefore
    // becomes parent, and the lookups run under it.
    inflater.inflate(R.layout.view_share_content_selfie_2_short, parent);
    return ViewShareContentSelfie2ShortBinding.bind(parent);
  }
}
