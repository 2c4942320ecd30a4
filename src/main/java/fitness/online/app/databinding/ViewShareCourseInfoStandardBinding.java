/*
 * Binds the views of the view_share_course_info_standard layout to typed fields: a template group,
 * an image, four star images, a circular percentage bar and four text views. inflate merges the
 * layout's children into a parent and binds that parent. bind checks eleven IDs in order and keeps
 * every view it finds, or throws naming the first ID that is absent. The fields are final and
 * written only by the constructor.
 */
package fitness.online.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fitness.online.app.R;
import fitness.online.app.view.progressBar.circular.CirclePercentageBar;

public final class ViewShareCourseInfoStandardBinding implements ViewBinding {
  /**
   * This is the view given to bind. When created via inflate, it is the parent that received the
   * layout's children.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Group groupTemplate;

  @NonNull
  public final ImageView image;

  /**
   * ivStar1 through ivStar4 are four separate required views. Each must be found for bind to
   * succeed.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final CirclePercentageBar progressBar;

  @NonNull
  public final TextView tvComplexity;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor assigns the arguments as given and does not check them. bind is the route that
   * ensures each one was found.
   */
  public ViewShareCourseInfoStandardBinding(@NonNull View rootView, @NonNull Group groupTemplate,
      @NonNull ImageView image, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3, @NonNull ImageView ivStar4,
      @NonNull CirclePercentageBar progressBar, @NonNull TextView tvComplexity,
      @NonNull TextView tvDescription, @NonNull TextView tvPlace, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupTemplate = groupTemplate;
    this.image = image;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.progressBar = progressBar;
    this.tvComplexity = tvComplexity;
    this.tvDescription = tvDescription;
    this.tvPlace = tvPlace;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareCourseInfoStandardBinding bind(@NonNull View rootView) {
    // This keeps the ID of the lookup in progress, so a failed lookup leaves the name of the
    // missing view available after the block.
    int id;
    // Any break jumps past the return to the error lines. For example, if ivStar3 is missing,
    // ivStar4 and the later views are never looked up, and the message names ivStar3.
    missingId: {
      id = R.id.groupTemplate;
      Group groupTemplate = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTemplate == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivStar1;
      ImageView ivStar1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.ivStar2;
      ImageView ivStar2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.ivStar3;
      ImageView ivStar3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.ivStar4;
      ImageView ivStar4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // If the view with this ID is not a CirclePercentageBar, the cast throws ClassCastException
      // rather than reporting a missing ID.
      CirclePercentageBar progressBar = (CirclePercentageBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvComplexity;
      TextView tvComplexity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComplexity == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Here every view that was looked up is passed on. Unlike the selfie bindings, no required
      // view is discarded.
      return new ViewShareCourseInfoStandardBinding(rootView, groupTemplate, image, ivStar1, ivStar2,
          ivStar3, ivStar4, progressBar, tvComplexity, tvDescription, tvPlace, tvTitle);
    }
    // The int ID is resolved to a package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewShareCourseInfoStandardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Because @NonNull has no effect at runtime, a null parent is caught here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call attaches the layout's children to parent. parent
    // then serves as the root for bind.
    inflater.inflate(R.layout.view_share_course_info_standard, parent);
    return ViewShareCourseInfoStandardBinding.bind(parent);
  }
}
