/*
 * Binds the progress bar field of a DislikesFragment on top of the fields set by the shared
 * refresh-fragment base binding, and on unbind nulls it before handing off to the base so the base
 * can clear its own fields.
 */
package fitness.online.app.activity.main.fragment.likesDislikes.dislikes;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import fitness.online.app.R;
import fitness.online.app.mvp.BaseRefreshFragment_ViewBinding;

public class DislikesFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private DislikesFragment target;

  public DislikesFragment_ViewBinding(DislikesFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mProgressBar = Utils.e(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DislikesFragment target = this.target;
    // Nulling this.target on the first call makes any later unbind fail here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;

    super.unbind();
  }
}
