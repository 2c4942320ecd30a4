/*
 * Binds the children of the view_share_content_selfie_1 layout to typed fields, so callers can
 * reach the course blur panel, gradients, date text, course info, three metric views and three
 * stats views without doing their own lookups. inflate adds the layout's children straight into a
 * given parent and passes that parent to bind. bind looks up each required ID in a fixed order and
 * either builds the binding or throws, naming the first ID it could not find. The fields are final
 * and set once in the constructor, and getRoot returns the view that bind was given.
 */
package fitness.online.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fitness.online.app.R;
import fitness.online.app.activity.prileTec.share.selfie.widget.ShareMetricSelfieView;
import fitness.online.app.activity.prileTec.share.widget.ShareCourseInfoView;
import fitness.online.app.activity.prileTec.share.widget.ShareStatsView;
import fitness.online.app.view.blur.RoundedBlurView;

public final class ViewShareContentSelfie1Binding implements ViewBinding {
  /**
   * This is the view passed to bind. After inflate it is the caller's parent ViewGroup, because
   * the layout's children are added into that parent rather than under a new root of their own.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RoundedBlurView blurViewCourse;

  @NonNull
  public final View gradient1;

  @NonNull
  public final View gradient2;

  /**
   * This is a ConstraintLayout helper. It is held here so callers can act on it as one view,
   * unlike gradient1 and gradient2, which are kept as separate fields.
   */
  @NonNull
  public final Group groupGradients;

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
   * The constructor only stores the references and performs no null or type checks. bind is the
   * path that guarantees every argument was found in the tree.
   */
  public ViewShareContentSelfie1Binding(@NonNull View rootView,
      @NonNull RoundedBlurView blurViewCourse, @NonNull View gradient1, @NonNull View gradient2,
      @NonNull Group groupGradients, @NonNull TextView tvDate,
      @NonNull ShareCourseInfoView viewCourseInfo,
      @NonNull ShareMetricSelfieView viewMetricsCalories,
      @NonNull ShareMetricSelfieView viewMetricsDuration,
      @NonNull ShareMetricSelfieView viewMetricsPulse, @NonNull ShareStatsView viewStatsCardio,
      @NonNull ShareStatsView viewStatsReps, @NonNull ShareStatsView viewStatsWeight) {
    this.rootView = rootView;
    this.blurViewCourse = blurViewCourse;
    this.gradient1 = gradient1;
    this.gradient2 = gradient2;
    this.groupGradients = groupGradients;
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
  public static ViewShareContentSelfie1Binding bind(@NonNull View rootView) {
    // This holds the ID currently being looked up. When a lookup fails and control leaves the
    // block, it still names the missing view for the error message below.
    int id;
    // A break from this labeled block skips the return at its end and falls through to the throw.
    // The only way to get past the block without returning is for a lookup to yield null.
    missingId: {
      // barrierMetrics and barrierStats must be present, or bind fails. They are only checked and
      // are not stored in any field of the binding.
      id = R.id.barrierMetrics;
      // If a view with this ID exists but is not a Barrier, the cast throws ClassCastException
      // instead of taking the missing-view path.
      Barrier barrierMetrics = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierMetrics == null) {
        break missingId;
      }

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

      id = R.id.gradient1;
      View gradient1 = ViewBindings.findChildViewById(rootView, id);
      if (gradient1 == null) {
        break missingId;
      }

      id = R.id.gradient2;
      View gradient2 = ViewBindings.findChildViewById(rootView, id);
      if (gradient2 == null) {
        break missingId;
      }

      id = R.id.groupGradients;
      Group groupGradients = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupGradients == null) {
        break missingId;
      }

      // ivLogo is required in the same way as the barriers but is never exposed. A layout without
      // it still fails to bind.
      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      // This line is reached only after all fourteen lookups have returned non-null. Three of the
      // views found, the two barriers and ivLogo, are dropped here.
      return new ViewShareContentSelfie1Binding(rootView, blurViewCourse, gradient1, gradient2,
          groupGradients, tvDate, viewCourseInfo, viewMetricsCalories, viewMetricsDuration,
          viewMetricsPulse, viewStatsCardio, viewStatsReps, viewStatsWeight);
    }
    // getResourceName turns the numeric ID into its full name. For example, if tvDate was absent,
    // the result has the form package:id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException rather than a checked exception, so
    // callers need no try block but will crash on a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout's children are merged into parent, so the returned binding's root is parent itself.
   * Every ID is then searched under parent, including any children it already held.
   */
  @NonNull
  public static ViewShareContentSelfie1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime. This explicit check gives a clear "parent" message
    // before inflate or bind would touch a null value.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null,
    // which is why no addView call follows.
    inflater.inflate(R.layout.view_share_content_selfie_1, parent);
    return ViewShareContentSelfie1Binding.bind(parent);
  }
}
