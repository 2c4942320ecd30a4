/*
 * Binds the view_fitness_model layout to typed fields. inflate loads the layout and hands the root
 * to bind. bind looks up each required child by ID and builds the binding only when every one is
 * found. The root must be a ConstraintLayout holding two ImageViews, two overlay views and a
 * ModelRenderLayout. Any absent child ends in a NullPointerException that names its ID.
 */
package fitness.online.app.analytics.modelviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fitness.online.app.R;
import fitness.online.app.analytics.modelviewer.annotation.ModelRenderLayout;

public final class ViewFitnessModelBinding implements ViewBinding {
  @NonNull
  public final ImageView btnFullscreen;

  @NonNull
  public final ImageView btnResetCamera;

  @NonNull
  public final View fadeOverlay;

  @NonNull
  public final ModelRenderLayout layoutModelRender;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View transitionOverlay;

  public ViewFitnessModelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnFullscreen,
      @NonNull ImageView btnResetCamera, @NonNull View fadeOverlay,
      @NonNull ModelRenderLayout layoutModelRender, @NonNull View transitionOverlay) {
    this.rootView = rootView;
    this.btnFullscreen = btnFullscreen;
    this.btnResetCamera = btnResetCamera;
    this.fadeOverlay = fadeOverlay;
    this.layoutModelRender = layoutModelRender;
    this.transitionOverlay = transitionOverlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFitnessModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFitnessModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and is added by hand only when attachToParent is
    // true; in that case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_fitness_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFitnessModelBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // the missing view's ID for the error below.
    missingId: {
      id = R.id.btnFullscreen;
      ImageView btnFullscreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btnResetCamera;
      ImageView btnResetCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnResetCamera == null) {
        break missingId;
      }

      id = R.id.fadeOverlay;
      View fadeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fadeOverlay == null) {
        break missingId;
      }

      id = R.id.layoutModelRender;
      ModelRenderLayout layoutModelRender = (ModelRenderLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutModelRender == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.transitionOverlay;
      View transitionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (transitionOverlay == null) {
        break missingId;
      }

      return new ViewFitnessModelBinding(rootView1, btnFullscreen, btnResetCamera,
          fadeOverlay, layoutModelRender, transitionOverlay);
    }
    // Turns the numeric ID into its resource name, so the message says which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
