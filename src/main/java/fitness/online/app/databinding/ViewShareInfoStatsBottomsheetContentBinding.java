/*
 * Wraps a layout whose only view is a RecyclerView at its root. inflate creates the list,
 * optionally adds it to a parent, and calls bind, which casts the root and stores the same object
 * as both rootView and recyclerView.
 */
package fitness.online.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fitness.online.app.R;

public final class ViewShareInfoStatsBottomsheetContentBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public ViewShareInfoStatsBottomsheetContentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareInfoStatsBottomsheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The list is inflated with no parent and is not attached. The caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareInfoStatsBottomsheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view to parent, which lets the attachToParent
    // flag alone decide whether the addView below runs.
    View root = inflater.inflate(R.layout.view_share_info_stats_bottomsheet_content, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and a null parent then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareInfoStatsBottomsheetContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the list is the root itself. A root of any other type makes this
    // cast throw ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ViewShareInfoStatsBottomsheetContentBinding((RecyclerView) rootView, recyclerView);
  }
}
