/*
 * Follows the same pattern as the dislikes binding: the base refresh binding runs first, then
 * mProgressBar is set on the target, and unbind nulls it before the base clears its own fields.
 */
package fitness.online.app.activity.main.fragment.likesDislikes.likes;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import fitness.online.app.R;
import fitness.online.app.mvp.BaseRefreshFragment_ViewBinding;

public class LikesFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private LikesFragment target;

  public LikesFragment_ViewBinding(LikesFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mProgressBar = Utils.e(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LikesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mProgressBar = null;

    super.unbind();
  }
}
